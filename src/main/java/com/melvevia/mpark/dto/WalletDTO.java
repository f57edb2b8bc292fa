/*
 * Mutable holder for one wallet: its id, the owning client and account ids, the balance, the
 * client's name and the wallet's name, through unchecked getters and setters.
 */
package com.melvevia.mpark.dto;

public class WalletDTO {

	private Long walletId;
	private Long clientId;
	private Long accountId;
	/**
	 * Balance is a String, so a caller must parse it before any arithmetic, and nothing here
	 * checks its format.
	 */
	private String balance;
	private String clientName;
	private String walletName;

	public Long getWalletId() {
		return walletId;
	}

	public void setWalletId(Long walletId) {
		this.walletId = walletId;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getWalletName() {
		return walletName;
	}

	public void setWalletName(String walletName) {
		this.walletName = walletName;
	}
}
