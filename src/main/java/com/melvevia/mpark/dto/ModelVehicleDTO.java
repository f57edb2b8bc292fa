/*
 * Represents one vehicle model, the leaf of the class, make and model tree, tied to its make
 * through vehicleMakeId.
 */
package com.melvevia.mpark.dto;

public class ModelVehicleDTO {

	private Long id;
	/**
	 * This wrapper Long reads null until set, and nothing here checks it against any
	 * MakeVehicleDTO id.
	 */
	private Long vehicleMakeId;
	private String description;
	private String descriptionH;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getVehicleMakeId() {
		return vehicleMakeId;
	}

	public void setVehicleMakeId(Long vehicleMakeId) {
		this.vehicleMakeId = vehicleMakeId;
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
