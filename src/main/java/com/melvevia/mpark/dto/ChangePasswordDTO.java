/*
 * Carries an account id together with the old and new passwords for a password change. Its methods
 * only read or write fields.
 */
package com.melvevia.mpark.dto;

public class ChangePasswordDTO {

	/**
	 * This is a boxed Long, so an unset id is null rather than 0.
	 */
	private Long accountId;
	private String newPassword;
	private String oldPassword;

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
