/*
 * Mutable record of an app user: local and second ids, an account id, name, email, password,
 * postal address, phone, organization, driver license, country, a current balance, the last
 * transaction's origin and a sync flag. Every accessor copies a field in or out with no checks or
 * transformation.
 */
package com.melvevia.mpark.entities;

public class User
{
	/**
	 * Primitive int ids read as 0 when not set, so a 0 cannot be told apart from an unset id.
	 */
	private int id;
	private int pkUId;
	private int accountId;
	private String firstName;
	private String lastName;
	private String email;
	private String password;
	private String street;
	private String city;
	private String state;
	/**
	 * Postal code is text, so leading zeros are kept.
	 */
	private String postalCode;
	/**
	 * Phone is text, so a leading plus sign or zeros survive.
	 */
	private String phone;
	private String organization;
	private String driverLicense;
	private String country;
	/**
	 * Balance is an int here, while Wallets keeps its balance as a String, so moving a value
	 * between them needs conversion, e.g. 125 here against the text "125" there.
	 */
	private int currentBalance;
	/**
	 * Free text; nothing here checks or fills it.
	 */
	private String lastTransactionBy;
	/**
	 * Int flag with no range check, defaulting to 0.
	 */
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPkUId() {
		return pkUId;
	}
	public void setPkUId(int pkUId) {
		this.pkUId = pkUId;
	}
	public int getAccountId() {
		return accountId;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	public String getDriverLicense() {
		return driverLicense;
	}
	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public int getCurrentBalance() {
		return currentBalance;
	}
	public void setCurrentBalance(int currentBalance) {
		this.currentBalance = currentBalance;
	}
	public String getLastTransactionBy() {
		return lastTransactionBy;
	}
	public void setLastTransactionBy(String lastTransactionBy) {
		this.lastTransactionBy = lastTransactionBy;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
