/*
 * Holds one contact person for a client: names, email and two phone numbers, with plain accessors
 * and no checks. Lists of it hang off AvailableParkingsDTO.
 */
package com.melvevia.mpark.dto;

public class ContactDTO {

	/**
	 * Both ids are primitive longs that default to 0, so a stored 0 looks the same as a missing
	 * id.
	 */
	private long contctId;
	private long clientId;
	private String firstname;
	private String lastname;
	private String email;
	private String phone;
	/**
	 * This second number is kept apart from phone, and either one may be null.
	 */
	private String altPhone;

	public long getContctId() {
		return contctId;
	}

	public void setContctId(long contctId) {
		this.contctId = contctId;
	}

	public long getClientId() {
		return clientId;
	}

	public void setClientId(long clientId) {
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
}
