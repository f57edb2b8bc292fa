/*
 * Carries one exemption type as a plain bean, with its id, a client id, a name and a description,
 * each behind one getter and one setter.
 */
package com.melvevia.mpark.dto;

public class ExemptTypeDTO {
	
	/**
	 * Both ids are primitive long, so unset values read 0 rather than null.
	 */
	private long exemptTypeId;
	private long clientId;
	private String exemptTypeName;
	private String description;

	public long getExemptTypeId() {
		return exemptTypeId;
	}

	public void setExemptTypeId(long exemptTypeId) {
		this.exemptTypeId = exemptTypeId;
	}

	public long getClientId() {
		return clientId;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
	}

	public String getExemptTypeName() {
		return exemptTypeName;
	}

	public void setExemptTypeName(String exemptTypeName) {
		this.exemptTypeName = exemptTypeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	


}
