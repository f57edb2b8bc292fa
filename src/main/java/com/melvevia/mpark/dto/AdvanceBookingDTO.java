/*
 * Carries one advance booking between layers as a plain mutable bean: the space, account, vehicle
 * number, start and end times and two transaction ids. Each setter stores whatever it receives, so
 * no ordering between start and end time is enforced here.
 */
package com.melvevia.mpark.dto;

import java.util.Date;

public class AdvanceBookingDTO {

	private Long id;
	private Long parkingLotSpaceId;
	private Long accountId;
	/**
	 * The three Date fields are stored and returned by reference, so a caller that mutates a Date
	 * it passed in or got back also changes this object.
	 */
	private Date startDateTime;
	private Date endDateTime;
	private Date updatedOn;
	private String vehicleNumber;
	/**
	 * Both transaction ids are wrapper Longs and read null until set, so an unset link can be told
	 * apart from any numeric id.
	 */
	private Long custTxnId;
	private Long attendantTxnId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParkingLotSpaceId() {
		return parkingLotSpaceId;
	}

	public void setParkingLotSpaceId(Long parkingLotSpaceId) {
		this.parkingLotSpaceId = parkingLotSpaceId;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Date getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(Date startDateTime) {
		this.startDateTime = startDateTime;
	}

	public Date getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(Date endDateTime) {
		this.endDateTime = endDateTime;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public Long getCustTxnId() {
		return custTxnId;
	}

	public void setCustTxnId(Long custTxnId) {
		this.custTxnId = custTxnId;
	}

	public Long getAttendantTxnId() {
		return attendantTxnId;
	}

	public void setAttendantTxnId(Long attendantTxnId) {
		this.attendantTxnId = attendantTxnId;
	}

}
