/*
 * Mutable record describing one parking lot: its identity and owning client, address and
 * coordinates, capacity counters, texts on authority, charges and conditions, level labels,
 * booking days, radius, opening hours, country and a registration value. Every getter and setter
 * only copies a field in or out with no checks, so any limits on counts, times or coordinates must
 * be kept by callers.
 */
package com.melvevia.mpark.entities;

public class ParkingLots
{
	/**
	 * Primitive long, so a lot with no id set reads as 0.
	 */
	private long parkingId;
	private String description;
	private String location;
	private String street;
	private String city;
	private String stateName;
	/**
	 * Latitude and longitude are kept as Strings, so they must be parsed before any distance math;
	 * nothing here checks their format.
	 */
	private String latitude;
	private String longitude;
	private String cellphoneTowerid;
	private String emergencyContacts;
	/**
	 * totalSpots and spotsInUse are independent ints, and nothing here keeps spotsInUse within
	 * 0..totalSpots; free spots taken as the difference follow whatever was stored, e.g. 10 total
	 * and 12 in use give -2.
	 */
	private int totalSpots;
	private int spotsInUse;
	private String authority;
	private String chargesComment;
	private String conditions;
	private long clientId;
	private String levelWay;
	private String levelBlock;
	private String levelSpace;
	/**
	 * Kept as text with no format enforced.
	 */
	private String updatedOn;
	/**
	 * Int count with no range check; 0 when unset.
	 */
	private int bookingDays;
	/**
	 * Radius is a String, so it needs parsing before use as a number.
	 */
	private String radius;
	/**
	 * Opening and closing times are Strings, so comparing them needs parsing, and nothing here
	 * checks that opening comes before closing.
	 */
	private String openTime;
	private String closeTime;
	private String country;
	/**
	 * Stored as an int, not a boolean; any value is accepted.
	 */
	private int registered;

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
	public String getCellphoneTowerid() {
		return cellphoneTowerid;
	}
	public void setCellphoneTowerid(String cellphoneTowerid) {
		this.cellphoneTowerid = cellphoneTowerid;
	}
	public String getEmergencyContacts() {
		return emergencyContacts;
	}
	public void setEmergencyContacts(String emergencyContacts) {
		this.emergencyContacts = emergencyContacts;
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
	public String getAuthority() {
		return authority;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}
	public String getChargesComment() {
		return chargesComment;
	}
	public void setChargesComment(String chargesComment) {
		this.chargesComment = chargesComment;
	}
	public String getConditions() {
		return conditions;
	}
	public void setConditions(String conditions) {
		this.conditions = conditions;
	}
	public long getClientId() {
		return clientId;
	}
	public void setClientId(long clientId) {
		this.clientId = clientId;
	}
	public String getLevelWay() {
		return levelWay;
	}
	public void setLevelWay(String levelWay) {
		this.levelWay = levelWay;
	}
	public String getLevelBlock() {
		return levelBlock;
	}
	public void setLevelBlock(String levelBlock) {
		this.levelBlock = levelBlock;
	}
	public String getLevelSpace() {
		return levelSpace;
	}
	public void setLevelSpace(String levelSpace) {
		this.levelSpace = levelSpace;
	}
	public String getUpdatedOn() {
		return updatedOn;
	}
	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}
	public int getBookingDays() {
		return bookingDays;
	}
	public void setBookingDays(int bookingDays) {
		this.bookingDays = bookingDays;
	}
	public String getRadius() {
		return radius;
	}
	public void setRadius(String radius) {
		this.radius = radius;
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
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public int getRegistered() {
		return registered;
	}
	public void setRegistered(int registered) {
		this.registered = registered;
	}
}
