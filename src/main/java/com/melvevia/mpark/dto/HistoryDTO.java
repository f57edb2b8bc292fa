/*
 * Holds one past transaction: two server ids, the date and time as separate strings, an amount and
 * a merchant. Its fields follow tblTransactions_Column in Constants, minus the local Id and
 * isSynched.
 */
package com.melvevia.mpark.dto;

public class HistoryDTO {

	private Long svrPk_Id;
	private Long svrPk_TxnSId;
	private String date;
	private String time;
	/**
	 * The amount is text, so each value must be parsed before summing, and a blank string fails
	 * the parse.
	 */
	private String amount;
	private String merchant;

	public Long getSvrPk_Id() {
		return svrPk_Id;
	}

	public void setSvrPk_Id(Long svrPk_Id) {
		this.svrPk_Id = svrPk_Id;
	}

	public Long getSvrPk_TxnSId() {
		return svrPk_TxnSId;
	}

	public void setSvrPk_TxnSId(Long svrPk_TxnSId) {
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
}
