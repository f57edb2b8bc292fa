/*
 * Mutable holder for one toll message, with an id, a plaza name, the message text and its time,
 * each read and written through plain getters and setters with no checks.
 */
package com.melvevia.mpark.dto;

public class TollMessagesDTO {

	private Long tollMessageId;
	private String plazaName;
	private String tollMessage;
	/**
	 * Kept as text; nothing here parses or validates it.
	 */
	private String tollTime;

	public Long getTollMessageId() {
		return tollMessageId;
	}

	public void setTollMessageId(Long tollMessageId) {
		this.tollMessageId = tollMessageId;
	}

	public String getPlazaName() {
		return plazaName;
	}

	public void setPlazaName(String plazaName) {
		this.plazaName = plazaName;
	}

	public String getTollMessage() {
		return tollMessage;
	}

	public void setTollMessage(String tollMessage) {
		this.tollMessage = tollMessage;
	}

	public String getTollTime() {
		return tollTime;
	}

	public void setTollTime(String tollTime) {
		this.tollTime = tollTime;
	}
}
