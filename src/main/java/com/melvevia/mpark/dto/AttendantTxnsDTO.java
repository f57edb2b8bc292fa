/*
 * Describes one attendant-side parking transaction as a mutable bean. It holds ids for account,
 * vehicle, lot, space, booking, wallet and exempt type, in and out times and operators, photo and
 * recording strings, an amount and several flags. Every accessor reads or writes exactly one field
 * with no checks. Keeping inTime consistent with outTime, or isExcempt consistent with
 * exemptTypeId, is left to callers.
 */
package com.melvevia.mpark.dto;

import java.util.Date;

public class AttendantTxnsDTO {

	private Long id;
	private Long accountId;
	private Long vehicleClassId;
	
	private Long vehicleId;
	/**
	 * This primitive boolean, like the others below, defaults to false. A freshly built object
	 * therefore reports no wallet deduction, not parked and not exempt until the matching setter
	 * runs.
	 */
	private boolean isWalletDeduction;
	private Long bookingId;
	private Long spaceId;
	private Long exemptTypeId;

	private String vehicleNumber;
	private String mobileNumber;
	private Long userWalletId;

	/**
	 * The field name starts with a capital letter; setParkingLotId can assign it without this
	 * because its parameter name differs in case.
	 */
	private Long ParkingLotId;
	private Date inTime;
	private Date outTime;
	private String recordings;
	private String inPhoto;
	private String outPhoto;
	private Long inByOperator;
	private Long outByOperator;
	private boolean isParked;
	private boolean isExcempt;
	/**
	 * This is a primitive double, so an unset amount reads 0.0 rather than null and cannot be told
	 * apart from a zero charge.
	 */
	private double amount;
	/**
	 * It is kept as a String, so leading zeros or non-digit characters survive unchanged.
	 */
	private String randomNumber;
	private Date updatedOn;



	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public Long getVehicleClassId() {
		return vehicleClassId;
	}

	public void setVehicleClassId(Long vehicleClassId) {
		this.vehicleClassId = vehicleClassId;
	}

	public Long getParkingLotId() {
		return ParkingLotId;
	}

	public void setParkingLotId(Long parkingLotId) {
		ParkingLotId = parkingLotId;
	}

	/**
	 * inTime and outTime are held by reference, so mutating a Date passed to or returned from
	 * these accessors changes this object.
	 */
	public Date getInTime() {
		return inTime;
	}

	public void setInTime(Date inTime) {
		this.inTime = inTime;
	}

	public Date getOutTime() {
		return outTime;
	}

	public void setOutTime(Date outTime) {
		this.outTime = outTime;
	}

	public String getRecordings() {
		return recordings;
	}

	public void setRecordings(String recordings) {
		this.recordings = recordings;
	}

	public String getInPhoto() {
		return inPhoto;
	}

	public void setInPhoto(String inPhoto) {
		this.inPhoto = inPhoto;
	}

	public String getOutPhoto() {
		return outPhoto;
	}

	public void setOutPhoto(String outPhoto) {
		this.outPhoto = outPhoto;
	}

	public Long getInByOperator() {
		return inByOperator;
	}

	public void setInByOperator(Long inByOperator) {
		this.inByOperator = inByOperator;
	}

	public Long getOutByOperator() {
		return outByOperator;
	}

	public void setOutByOperator(Long outByOperator) {
		this.outByOperator = outByOperator;
	}

	/**
	 * Following the JavaBeans pattern for booleans, isParked and setParked expose a property named
	 * parked while the field keeps its is prefix. isExcempt and isWalletDeduction follow the same
	 * shape.
	 */
	public boolean isParked() {
		return isParked;
	}

	public void setParked(boolean isParked) {
		this.isParked = isParked;
	}

	public boolean isExcempt() {
		return isExcempt;
	}

	public void setExcempt(boolean isExcempt) {
		this.isExcempt = isExcempt;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getRandomNumber() {
		return randomNumber;
	}

	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}

	public Long getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(Long spaceId) {
		this.spaceId = spaceId;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public boolean isWalletDeduction() {
		return isWalletDeduction;
	}

	public void setWalletDeduction(boolean isWalletDeduction) {
		this.isWalletDeduction = isWalletDeduction;
	}

	public Long getUserWalletId() {
		return userWalletId;
	}

	public void setUserWalletId(Long userWalletId) {
		this.userWalletId = userWalletId;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public Long getExemptTypeId() {
		return exemptTypeId;
	}

	public void setExemptTypeId(Long exemptTypeId) {
		this.exemptTypeId = exemptTypeId;
	}

}
