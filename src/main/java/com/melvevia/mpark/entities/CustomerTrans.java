/*
 * Records one customer transaction at a toll plaza and booth. It links wallet, vehicle, phone and
 * partner ids with entry and exit times, an amount, a balance and status flags. The accessors
 * store and return values unchanged with no validation, so nothing ties outDatetime to
 * createDatetime or balance to amount.
 */
package com.melvevia.mpark.entities;

public class CustomerTrans
{
	private int id;

	private int tollPlazaId;
	private int walletId;
	private int tollBoothId;
	private int vehicleId;
	private int phoneId;
	private int transPartnerId;
	/**
	 * Both timestamps are plain strings; outDatetime stays null until it is set.
	 */
	private String createDatetime,outDatetime;
	/**
	 * amount and balance are boxed Double values, so they start as null. Assigning an unset getter
	 * result to a primitive double throws NullPointerException.
	 */
	private Double amount,balance;
	/**
	 * exempt, isComplete and isSynched are int flags that default to 0, and svrId also reads 0
	 * until it is assigned.
	 */
	private int exempt,isComplete,isSynched,svrId;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTollPlazaId() {
		return tollPlazaId;
	}

	public void setTollPlazaId(int tollPazaId) {
		this.tollPlazaId = tollPazaId;
	}

	public int getWalletId() {
		return walletId;
	}

	public void setWalletId(int walletId) {
		this.walletId = walletId;
	}

	public int getTollBoothId() {
		return tollBoothId;
	}

	public void setTollBoothId(int tollBoothId) {
		this.tollBoothId = tollBoothId;
	}

	public int getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public int getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(int phoneId) {
		this.phoneId = phoneId;
	}

	public int getTransPartnerId() {
		return transPartnerId;
	}

	public void setTransPartnerId(int transPartnerId) {
		this.transPartnerId = transPartnerId;
	}

	public String getCreateDatetime() {
		return createDatetime;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public String getOutDatetime() {
		return outDatetime;
	}

	public void setOutDatetime(String outDatetime) {
		this.outDatetime = outDatetime;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public int getExempt() {
		return exempt;
	}

	public void setExempt(int exempt) {
		this.exempt = exempt;
	}

	public int getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(int isComplete) {
		this.isComplete = isComplete;
	}

	public int getIsSynched() {
		return isSynched;
	}

	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}

	public int getSvrId() {
		return svrId;
	}

	public void setSvrId(int svrId) {
		this.svrId = svrId;
	}
}
