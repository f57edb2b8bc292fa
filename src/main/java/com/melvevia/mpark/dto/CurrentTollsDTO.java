/*
 * Holds one price entry tied to a parking lot and a vehicle class, plus a duration count. The
 * class has accessors only.
 */
package com.melvevia.mpark.dto;

public class CurrentTollsDTO {

	/**
	 * The ids are boxed Longs and stay null until set. Unboxing a null id into a long throws
	 * NullPointerException.
	 */
	private Long id;
	private Long parkingLotId;
	private Long vehicleClassId;
	/**
	 * Price is text, so it must be parsed before any arithmetic.
	 */
	private String price;
	/**
	 * This is a primitive int, so an unset value reads 0.
	 */
	private int durations;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParkingLotId() {
		return parkingLotId;
	}

	public void setParkingLotId(Long parkingLotId) {
		this.parkingLotId = parkingLotId;
	}

	public Long getVehicleClassId() {
		return vehicleClassId;
	}

	public void setVehicleClassId(Long vehicleClassId) {
		this.vehicleClassId = vehicleClassId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getDurations() {
		return durations;
	}

	public void setDurations(int durations) {
		this.durations = durations;
	}
}
