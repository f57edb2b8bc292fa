/*
 * Carries one scratch card record: its code, face value, originator, issue date and audit dates,
 * plus the client, user, account, parking and vehicle-class ids it refers to. Ids are primitive
 * longs, so an unset id reads as 0 rather than null, while the text and date fields default to
 * null. Accessors store and return the values directly, including the mutable Date objects.
 */
package com.melvevia.mpark.dto;

import java.util.Date;

public class ScratchCardDTO {

	private long id;
	private long clientId;
	private String scratchCardCode;
	/**
	 * Face value is text, not a number; callers parse it before doing any arithmetic.
	 */
	private String faceValue;
	private String originator;
	/**
	 * The getters return the stored Date object itself, so mutating a returned Date also changes
	 * this DTO.
	 */
	private Date issueDate;
	private long createdByUser;
	private long issuedToAccount;
	/**
	 * The field is isIssued, but the accessors are isIssued()/setIssued(), so the bean property
	 * name is issued.
	 */
	private boolean isIssued;
	private Date createdOn;
	private Date updatedOn;
	private long parkingId;
	private long vehicleClassId;
	private String codeType;
	/**
	 * codeType and codeDeduction are free text; this class defines no fixed set of values for
	 * them.
	 */
	private String codeDeduction;
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getClientId() {
		return clientId;
	}
	public void setClientId(long clientId) {
		this.clientId = clientId;
	}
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
	public Date getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}
	public long getCreatedByUser() {
		return createdByUser;
	}
	public void setCreatedByUser(long createdByUser) {
		this.createdByUser = createdByUser;
	}
	public long getIssuedToAccount() {
		return issuedToAccount;
	}
	public void setIssuedToAccount(long issuedToAccount) {
		this.issuedToAccount = issuedToAccount;
	}
	public boolean isIssued() {
		return isIssued;
	}
	public void setIssued(boolean isIssued) {
		this.isIssued = isIssued;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	public Date getUpdatedOn() {
		return updatedOn;
	}
	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}
	public long getParkingId() {
		return parkingId;
	}
	public void setParkingId(long parkingId) {
		this.parkingId = parkingId;
	}
	public long getVehicleClassId() {
		return vehicleClassId;
	}
	public void setVehicleClassId(long vehicleClassId) {
		this.vehicleClassId = vehicleClassId;
	}
	public String getCodeType() {
		return codeType;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public String getCodeDeduction() {
		return codeDeduction;
	}
	public void setCodeDeduction(String codeDeduction) {
		this.codeDeduction = codeDeduction;
	}
	
}
