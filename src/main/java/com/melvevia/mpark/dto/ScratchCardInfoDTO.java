/*
 * Holds four text fields for a scratch card: code, face value, originator and issue date.
 */
package com.melvevia.mpark.dto;

public class ScratchCardInfoDTO {

	private String scratchCardCode;
	private String faceValue;
	private String originator;
	/**
	 * Unlike ScratchCardDTO, the issue date here is a String, so any conversion from a Date
	 * happens before setIssueDate is called.
	 */
	private String issueDate;
	
	
	public String getScratchCardCode() {
		return scratchCardCode;
	}
	public void setScratchCardCode(String scratchCardCode) {
		this.scratchCardCode = scratchCardCode;
	}
	public String getFaceValue() {
		return faceValue;
	}
	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}
	public String getOriginator() {
		return originator;
	}
	public void setOriginator(String originator) {
		this.originator = originator;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	
	
}
