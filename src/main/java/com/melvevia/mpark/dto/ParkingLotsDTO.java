/*
 * Holds the full record of one parking lot, each field behind a plain getter and setter. It covers
 * capacity, address, coordinates, tower and contacts references, the owning client, opening hours,
 * booking days and three level labels. Its fields match most names in
 * Constants.tblParkingLots_Column, though the spelling style differs, for example cellphoneTowerid
 * for CELLPHONE_TOWERID. RADIUS and COUNTRY from that array have no field here. StatusDTO carries
 * a list of these.
 */
package com.melvevia.mpark.dto;

public class ParkingLotsDTO {

	/**
	 * This is a primitive long, so an unset id reads 0.
	 */
	private long parkingId;
	private String description;
	private String authority;
	private String chargesComment;
	private String conditions;
	/**
	 * No free count is stored; it is total minus in use, for example 120 - 95 = 25. Nothing here
	 * keeps spotsInUse within totalSpots.
	 */
	private int totalSpots;
	private int spotsInUse;
	private String location;
	private String street;
	private String city;
	private String stateName;
	private String cellphoneTowerid;
	/**
	 * This is a single String, not a list of ContactDTO as in AvailableParkingsDTO.
	 */
	private String emergencyContacts;
	/**
	 * This is a primitive long, so 0 means either client 0 or never set.
	 */
	private long clientId;
	/**
	 * Coordinates are text and must be parsed before use; a blank or malformed value fails only at
	 * parse time.
	 */
	private String latitude;
	private String longitude;
	/**
	 * The update time is kept as text, with no format enforced by this class.
	 */
	private String updatedOn;
	private boolean registered;
	/**
	 * This is a plain int, and nothing here limits its range.
	 */
	private int bookingDays;
	/**
	 * Opening and closing times are separate strings. Comparing them as strings only matches time
	 * order when both use the same zero-padded format.
	 */
	private String openTime;
	private String closeTime;
	/**
	 * The three level fields are independent strings, and this class checks no structure between
	 * them.
	 */
	private String levelWay;
	private String levelBlock;
	private String levelSpace;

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

	public long getClientId() {
		return clientId;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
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

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

	public boolean getRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	public int getBookingDays() {
		return bookingDays;
	}

	public void setBookingDays(int bookingDays) {
		this.bookingDays = bookingDays;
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
}
