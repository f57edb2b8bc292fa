/*
 * Mutable record of a toll plaza: a local id, a separate plaza id, a description, address parts,
 * coordinates as text and a sync flag, each behind a plain getter and setter.
 */
package com.melvevia.mpark.entities;

public class TollPlazas
{
	/**
	 * Two int ids are kept, id and tollPlazaId; both default to 0, and nothing here ties one to
	 * the other.
	 */
	private int id;
	private int tollPlazaId;
	private String description;
	private String location;
	private String street;
	private String city;
	private String stateName;
	/**
	 * Coordinates are Strings and must be parsed before numeric use.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Int flag; any value is accepted.
	 */
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTollPlazaId() {
		return tollPlazaId;
	}
	public void setTollPlazaId(int tollPlazaId) {
		this.tollPlazaId = tollPlazaId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
