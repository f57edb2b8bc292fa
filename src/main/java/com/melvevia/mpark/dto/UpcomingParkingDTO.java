/*
 * Mutable holder for one upcoming parking entry, with an id, the lot name, the vehicle number and
 * the start time, exposed through unchecked getters and setters.
 */
package com.melvevia.mpark.dto;

import java.util.Date;

public class UpcomingParkingDTO {

	private long id;
	private String parkingLotName;
	private String vehicleNumber;
	/**
	 * The setter keeps the caller's Date reference, so later changes to that Date object show
	 * through the getter.
	 */
	private Date startDateTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getParkingLotName() {
		return parkingLotName;
	}

	public void setParkingLotName(String parkingLotName) {
		this.parkingLotName = parkingLotName;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public Date getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(Date startDateTime) {
		this.startDateTime = startDateTime;
	}
}
