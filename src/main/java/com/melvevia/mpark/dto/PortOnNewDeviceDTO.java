/*
 * Carries the previous and new phone numbers along with an email and password for moving an
 * account to another device. The class has accessors only and makes no checks.
 */
package com.melvevia.mpark.dto;

public class PortOnNewDeviceDTO {

	/**
	 * Both numbers are kept as text, so a leading zero or plus sign survives unchanged.
	 */
	private String previousPhoneNumber;
	private String newPhoneNumber;
	private String email;
	private String password;

	public String getPreviousPhoneNumber() {
		return previousPhoneNumber;
	}

	public void setPreviousPhoneNumber(String previousPhoneNumber) {
		this.previousPhoneNumber = previousPhoneNumber;
	}

	public String getNewPhoneNumber() {
		return newPhoneNumber;
	}

	public void setNewPhoneNumber(String newPhoneNumber) {
		this.newPhoneNumber = newPhoneNumber;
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
}
