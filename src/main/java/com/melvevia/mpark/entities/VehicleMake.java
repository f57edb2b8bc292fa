/*
 * Holds a vehicle make tied to a vehicle class through vehicleClassId, along with fkId, svrPkId,
 * two description strings and an isSynched flag. The accessors only store and return values, so
 * nothing checks that vehicleClassId refers to an existing class.
 */
package com.melvevia.mpark.entities;

public class VehicleMake 
{
	private int id;
	private int svrPkId;
	/**
	 * Both ints default to 0 when unset, and callers cannot tell that apart from a real id of 0.
	 */
	private int fkId;
	private int vehicleClassId;
	private String description;
	private String descriptionH;
	private int isSynched;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSvrPkId() {
		return svrPkId;
	}
	public void setSvrPkId(int svrPkId) {
		this.svrPkId = svrPkId;
	}
	public int getFkId() {
		return fkId;
	}
	public void setFkId(int fkId) {
		this.fkId = fkId;
	}
	public int getVehicleClassId() {
		return vehicleClassId;
	}
	public void setVehicleClassId(int vehicleClassId) {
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
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}


}
