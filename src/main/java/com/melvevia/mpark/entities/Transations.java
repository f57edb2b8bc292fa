/*
 * Mutable record of one transaction: a local id, two further int ids, date and time as separate
 * strings, the amount as text, the merchant and a sync flag, all through plain accessors.
 */
package com.melvevia.mpark.entities;

public class Transations
{
	private int id;
	private int svrPk_Id;
	private int svrPk_TxnSId;
	/**
	 * Date and time are kept apart as Strings, so ordering by them needs parsing or a fixed text
	 * format.
	 */
	private String date;
	private String time;
	/**
	 * Amount is text; parse it before any arithmetic.
	 */
	private String amount;
	private String merchant;
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSvrPk_Id() {
		return svrPk_Id;
	}
	public void setSvrPk_Id(int svrPk_Id) {
		this.svrPk_Id = svrPk_Id;
	}
	public int getSvrPk_TxnSId() {
		return svrPk_TxnSId;
	}
	public void setSvrPk_TxnSId(int svrPk_TxnSId) {
		this.svrPk_TxnSId = svrPk_TxnSId;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getMerchant() {
		return merchant;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
