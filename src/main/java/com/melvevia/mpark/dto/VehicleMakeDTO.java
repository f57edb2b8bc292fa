/*
 * Holds a vehicle make's id, the vehicle class id it refers to, and two description texts,
 * description and descriptionH.
 */
package com.melvevia.mpark.dto;

public class VehicleMakeDTO {

	private Long id;
	/**
	 * Refers to a class only by a Long id, the same type as VehicleClassDTO's vehicleClassId; no
	 * link to that object is kept here.
	 */
	private Long vehicleClassId;
	private String description;
	private String descriptionH;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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
	public String getDescriptionH() {
		return descriptionH;
	}
	public void setDescriptionH(String descriptionH) {
		this.descriptionH = descriptionH;
	}
	
	
}
