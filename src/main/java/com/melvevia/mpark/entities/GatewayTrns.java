/*
 * Mutable record of a wallet gateway entry, holding its type, face value, wallet account id and an
 * upload flag, each behind a plain getter and setter.
 */
package com.melvevia.mpark.entities;

public class GatewayTrns
{
	private int id;
	private String walletType;
	/**
	 * Face value is a String, so callers must parse it before doing arithmetic.
	 */
	private String walletFaceValue;
	private int walletAccountId;
	/**
	 * Int flag, 0 when unset; no range is enforced.
	 */
	private int isUpload;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getWalletType() {
		return walletType;
	}
	public void setWalletType(String walletType) {
		this.walletType = walletType;
	}
	public String getWalletFaceValue() {
		return walletFaceValue;
	}
	public void setWalletFaceValue(String walletFaceValue) {
		this.walletFaceValue = walletFaceValue;
	}
	public int getWalletAccountId() {
		return walletAccountId;
	}
	public void setWalletAccountId(int walletAccountId) {
		this.walletAccountId = walletAccountId;
	}
	public int getIsUpload() {
		return isUpload;
	}
	public void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}
}
