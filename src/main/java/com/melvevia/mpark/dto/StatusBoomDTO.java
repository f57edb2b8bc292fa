/*
 * Wraps one BoomActionDTO with a status type, text and name, the same three header fields that
 * StatusDTO starts with. It has accessors only.
 */
package com.melvevia.mpark.dto;

public class StatusBoomDTO {

	private String statusType;
	private String text;
	private String name;
	/**
	 * This reference stays null unless set.
	 */
	private BoomActionDTO boomActionDTO;

	public String getStatusType() {
		return statusType;
	}

	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BoomActionDTO getBoomActionDTO() {
		return boomActionDTO;
	}

	public void setBoomActionDTO(BoomActionDTO boomActionDTO) {
		this.boomActionDTO = boomActionDTO;
	}
}
