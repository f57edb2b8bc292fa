/*
 * Describes one vehicle class with its descriptions, axelNumber, sort_By value and a nested list
 * of MakeVehicleDTO entries. Together with MakeVehicleDTO and ModelVehicleDTO it forms the top of
 * a class, make and model tree.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class ClassVehicleDTO {

	private String description;
	private Long vehicleClassId;
	private String descriptionH;
	private String axelNumber;
	/**
	 * The list is stored and returned by reference and is null until set. Callers must check for
	 * null before iterating, and any edits they make to the list show through this object.
	 */
	private List<MakeVehicleDTO> makeVehicleDTOs;
	private Integer sort_By;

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

	public String getAxelNumber() {
		return axelNumber;
	}

	public void setAxelNumber(String axelNumber) {
		this.axelNumber = axelNumber;
	}

	public List<MakeVehicleDTO> getMakeVehicleDTOs() {
		return makeVehicleDTOs;
	}

	public void setMakeVehicleDTOs(List<MakeVehicleDTO> makeVehicleDTOs) {
		this.makeVehicleDTOs = makeVehicleDTOs;
	}

	public Integer getSort_By() {
		return sort_By;
	}

	public void setSort_By(Integer sort_By) {
		this.sort_By = sort_By;
	}

}
