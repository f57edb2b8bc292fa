/*
 * Holds one account's identifiers and a primary-account flag as a mutable bean, with one getter
 * and one setter per field and nothing validated or derived.
 */
package com.melvevia.mpark.dto;

public class AccountDTO {

	private Long accountId;
	private String accNumber;
	private Long cusomerId;
	private Long clientId;
	/**
	 * This is a primitive, so it reads false until setPrimaryAcc is called, whereas the Long ids
	 * above stay null until set.
	 */
	private boolean primaryAcc;

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getAccNumber() {
		return accNumber;
	}

	public void setAccNumber(String accNumber) {
		this.accNumber = accNumber;
	}

	public Long getCusomerId() {
		return cusomerId;
	}

	public void setCusomerId(Long cusomerId) {
		this.cusomerId = cusomerId;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public boolean isPrimaryAcc() {
		return primaryAcc;
	}

	public void setPrimaryAcc(boolean primaryAcc) {
		this.primaryAcc = primaryAcc;
	}

}
