/*
 * Holds six payment request values as strings, set once in the constructor and read back through
 * getters. No setters exist, so an instance never changes after it is built.
 */
package com.melvevia.mpark.screen;

public class PayTM {

	private String mId;
	private String channelId;
	private String txnAmount;
	private String website;
	private String callBackUrl;
	private String industryTypeId;

	public PayTM(String mId, String channelId, String txnAmount, String website, String callBackUrl,
			String industryTypeId) {
		this.mId = mId;
		this.channelId = channelId;
		this.txnAmount = txnAmount;
		this.website = website;
		this.callBackUrl = callBackUrl;
		this.industryTypeId = industryTypeId;
	}

	public String getmId() {
		return mId;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * The amount stays a String exactly as it was passed in, and no parsing or range check is done
	 * here.
	 */
	public String getTxnAmount() {
		return txnAmount;
	}

	public String getWebsite() {
		return website;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public String getIndustryTypeId() {
		return industryTypeId;
	}
}
