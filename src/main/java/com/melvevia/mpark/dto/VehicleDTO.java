/*
 * Mutable holder for one vehicle's data: its ids and class, description, axle text, plate, make,
 * model, year, color, an exempt flag, the owning account and a token, all set and read without
 * checks.
 */
package com.melvevia.mpark.dto;

public class VehicleDTO {

	/**
	 * Boxed Long, so it can be null when unset, unlike the primitive exempt flag, which defaults
	 * to false.
	 */
	private Long vehicleId;
	private Long vehicleClassId;
	private String description;
	/**
	 * Kept as a String; nothing here checks that it holds a number.
	 */
	private String axelNumber;
	private String licenseplate;
	private String make;
	private String vehicleModel;
	/**
	 * Year is text, not a number, and no format is enforced.
	 */
	private String year;
	private String color;
	/**
	 * Primitive boolean, false until set; its getter uses the isExempt form for booleans.
	 */
	private boolean exempt;
	private Long accountId;
	/**
	 * Only stored and returned here; this class does nothing else with it.
	 */
	private String token;

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public Long getVehicleClassId() {
		return vehicleClassId;
	}

	public void setVehicleClassId(Long vehicleClassId) {
		this.vehicleClassId = vehicleClassId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAxelNumber() {
		return axelNumber;
	}

	public void setAxelNumber(String axelNumber) {
		this.axelNumber = axelNumber;
	}

	public String getLicenseplate() {
		return licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		this.licenseplate = licenseplate;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isExempt() {
		return exempt;
	}

	public void setExempt(boolean exempt) {
		this.exempt = exempt;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
