/*
 * Mutable record of one wallet as kept locally: a local id and a second id, the balance as text,
 * the wallet name, account and client ids, the client's name and a sync flag.
 */
package com.melvevia.mpark.entities;

public class Wallets
{
	private int id;
	private int svrId;
	/**
	 * Balance is a String; JavaScriptBalance copies it into its JSON output unchanged.
	 */
	private String balance;
	private String name;
	private int accountId;
	private int clientId;
	private String clientName;
	/**
	 * Int flag; any value is accepted.
	 */
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSvrId() {
		return svrId;
	}
	public void setSvrId(int svrId) {
		this.svrId = svrId;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getAccountId() {
		return accountId;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public int getClientId() {
		return clientId;
	}
	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
