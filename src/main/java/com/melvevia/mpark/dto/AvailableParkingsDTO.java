/*
 * Plain data holder for one parking entry: capacity, address, coordinates, client, opening hours,
 * a radius and a list of contacts. Every method just reads or writes one field. Its fields are a
 * subset of those in ParkingLotsDTO, plus radius and contactDTOs, which ParkingLotsDTO lacks.
 * Lists of it appear in both StatusDTO and StatusVehicleDTO.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class AvailableParkingsDTO {

	/**
	 * This is a primitive long, so an unset id reads 0 rather than null.
	 */
	private long parkingId;
	private String description;
	private String chargesComment;
	/**
	 * No free-spot count is stored; it is totalSpots minus spotsInUse, for example 40 - 33 = 7.
	 * Nothing here checks one against the other.
	 */
	private int totalSpots;
	private int spotsInUse;
	private String location;
	private String street;
	private String city;
	private String stateName;
	/**
	 * Coordinates are kept as text and must be parsed, for example with Double.parseDouble, before
	 * any distance math. A malformed value fails only at that point.
	 */
	private String latitude;
	private String longitude;
	private long clientId;
	/**
	 * This is a primitive boolean, so an unset flag reads false.
	 */
	private boolean registered;
	private String openTime;
	private String closeTime;
	/**
	 * Radius is also text, and this class states no unit for it.
	 */
	private String radius;
	/**
	 * Stays null until set; no empty list is created by default.
	 */
	private List<ContactDTO> contactDTOs;

	public long getParkingId() {
		return parkingId;
	}

	public void setParkingId(long parkingId) {
		this.parkingId = parkingId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChargesComment() {
		return chargesComment;
	}

	public void setChargesComment(String chargesComment) {
		this.chargesComment = chargesComment;
	}

	public int getTotalSpots() {
		return totalSpots;
	}

	public void setTotalSpots(int totalSpots) {
		this.totalSpots = totalSpots;
	}

	public int getSpotsInUse() {
		return spotsInUse;
	}

	public void setSpotsInUse(int spotsInUse) {
		this.spotsInUse = spotsInUse;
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

	public long getClientId() {
		return clientId;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
	}

	public boolean getRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public List<ContactDTO> getContactDTOs() {
		return contactDTOs;
	}

	public void setContactDTOs(List<ContactDTO> contactDTOs) {
		this.contactDTOs = contactDTOs;
	}
}
