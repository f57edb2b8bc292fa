/*
 * Mutable record of one contact belonging to a client: first and last name, email, two phone
 * numbers and a sync flag, each read and written through getters and setters with no checks.
 */
package com.melvevia.mpark.entities;

public class Contact
{
	private int contctId;
	/**
	 * Primitive int, so an unset client id reads as 0.
	 */
	private int clientId;
	private String firstname;
	private String lastname;
	private String email;
	private String phone;
	private String altPhone;
	/**
	 * Stored as an int rather than a boolean, and this class puts no limit on its values, e.g. 0,
	 * 1 and 7 are all accepted as given.
	 */
	private int isSynched;

	public int getContctId() {
		return contctId;
	}
	public void setContctId(int contctId) {
		this.contctId = contctId;
	}
	public int getClientId() {
		return clientId;
	}
	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAltPhone() {
		return altPhone;
	}
	public void setAltPhone(String altPhone) {
		this.altPhone = altPhone;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
