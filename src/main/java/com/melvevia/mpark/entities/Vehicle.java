/*
 * Mutable record of a vehicle: a local id, a second id kept as pkVId, a type id and type name,
 * make, model, year, license plate and three int flags for exempt, deleted and synched, each
 * behind a plain getter and setter.
 */
package com.melvevia.mpark.entities;

public class Vehicle
{
	private int id;
	private int pkVId;
	private int typeId;
	private String type;
	private String make;
	private String model;
	private String year;
	private String licensePlateNumber;
	/**
	 * These flags are ints, unlike the boolean exempt in VehicleDTO, so converting between the two
	 * needs a rule such as non-zero meaning true; this class accepts any value.
	 */
	private int isExempt;
	private int isDeleted;
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPkVId() {
		return pkVId;
	}
	public void setPkVId(int pkVId) {
		this.pkVId = pkVId;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMake() {
		return make;
	}
	public void setMake(String make) {
		this.make = make;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getLicensePlateNumber() {
		return licensePlateNumber;
	}
	public void setLicensePlateNumber(String licensePlateNumber) {
		this.licensePlateNumber = licensePlateNumber;
	}
	public int getIsExempt() {
		return isExempt;
	}
	public void setIsExempt(int isExempt) {
		this.isExempt = isExempt;
	}
	public int getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
