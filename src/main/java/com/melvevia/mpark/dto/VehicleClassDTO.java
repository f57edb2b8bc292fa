/*
 * Holds a vehicle class id with two description texts, description and descriptionH, and an
 * axelNumber kept as a String.
 */
package com.melvevia.mpark.dto;

public class VehicleClassDTO {

	private String description;
	/**
	 * axelNumber is text, so any numeric comparison needs the caller to parse it.
	 */
	private String axelNumber;
	/**
	 * A boxed Long, so null marks an unset id.
	 */
	private Long vehicleClassId;
	private String descriptionH;
	
	public String getDescriptionH() {
		return descriptionH;
	}
	public void setDescriptionH(String descriptionH) {
		this.descriptionH = descriptionH;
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
	
	
}
