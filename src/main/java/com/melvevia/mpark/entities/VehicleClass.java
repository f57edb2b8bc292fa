/*
 * Holds a vehicle class with its id, svrPkId, a country id and two description strings, through
 * plain accessors with no checks.
 */
package com.melvevia.mpark.entities;

public class VehicleClass
{
	private int id;
	private int svrPkId;
	/**
	 * countryId is a String while the other ids are ints, so it defaults to null rather than 0.
	 */
	private String countryId;
	private String description;
	private String descriptionH;
	public int getId() {
		return id;
	}
	public String getDescriptionH() {
		return descriptionH;
	}
	public void setDescriptionH(String descriptionH) {
		this.descriptionH = descriptionH;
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
	public String getCountryId() {
		return countryId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
	/**
	 * Declared after its accessors; field order has no effect on behaviour, and the flag starts at
	 * 0.
	 */
	private int isSynched;
}
