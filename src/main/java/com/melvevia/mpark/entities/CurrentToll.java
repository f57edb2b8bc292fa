/*
 * Carries one price entry keyed by svrId, parking lot and vehicle class, together with a duration,
 * through plain getters and setters with no checks.
 */
package com.melvevia.mpark.entities;

public class CurrentToll
{
	private int id,svrId,parkingLotId,vehicleClassId,duration;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSvrId() {
		return svrId;
	}

	public void setSvrId(int svrId) {
		this.svrId = svrId;
	}

	/**
	 * The price is a string declared between the accessors. It starts as null and must be parsed
	 * by the caller before any calculation.
	 */
	private String price;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getParkingLotId() {
		return parkingLotId;
	}

	public void setParkingLotId(int parkingLotId) {
		this.parkingLotId = parkingLotId;
	}

	public int getVehicleClassId() {
		return vehicleClassId;
	}

	public void setVehicleClassId(int vehicleClassId) {
		this.vehicleClassId = vehicleClassId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

}
