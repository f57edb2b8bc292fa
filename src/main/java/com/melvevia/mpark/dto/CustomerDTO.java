/*
 * Carries a customer profile: names, email, postal address, phone, organization, driver's licence,
 * account and phone ids, and country name. Every field is a String, ids included. Each accessor
 * just reads or writes one field with no checks. StatusDTO holds one of these.
 */
package com.melvevia.mpark.dto;

public class CustomerDTO {

	private String firstname;
	private String lastname;
	private String email;
	private String password;
	private String street;
	private String city;
	private String stateName;
	private String postalCode;
	private String phone;
	private String organization;
	private String driversLicense;
	/**
	 * The account and phone ids are text here, while RegistrationDTO keeps them as Long. Moving
	 * values between the two classes needs Long.valueOf or toString, and a non-numeric string
	 * makes Long.valueOf throw NumberFormatException.
	 */
	private String accountId;
	private String phoneId;
	/**
	 * The country is given as a name string, not as the int id that CountriesDTO uses.
	 */
	private String countryName;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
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

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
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

	public String getDriversLicense() {
		return driversLicense;
	}

	public void setDriversLicense(String driversLicense) {
		this.driversLicense = driversLicense;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
