/*
 * Represents one vehicle make, linked to a class by vehicleClassId and holding its ModelVehicleDTO
 * list. It sits between ClassVehicleDTO and ModelVehicleDTO in the class, make and model tree.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class MakeVehicleDTO {

	private Long id;

	private String description;

	private Long vehicleClassId;

	private String descriptionH;

	/**
	 * The list is stored and returned by reference with no copy. It stays null until
	 * setModelVehicleDTOs runs, so an unset make has no list rather than an empty one.
	 */
	private List<ModelVehicleDTO> modelVehicleDTOs;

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

	public List<ModelVehicleDTO> getModelVehicleDTOs() {
		return modelVehicleDTOs;
	}

	public void setModelVehicleDTOs(List<ModelVehicleDTO> modelVehicleDTOs) {
		this.modelVehicleDTOs = modelVehicleDTOs;
	}

}
