/*
 * Describes one parking space with its way and block ids, their descriptions, the way color, the
 * space number and usage indicators, all exposed through getters and setters.
 */
package com.melvevia.mpark.dto;

public class ParkingLotSpacesDTO {

	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly, bypassing the setters.
	 */
	Long id;
	Long wayId;
	Long blockId;

	String wayDesc;
	String wayColor;
	Integer spaceNumber;
	String blockDesc;

	/**
	 * reserved and inUse are Integer, not boolean, so they can hold null or any integer and are
	 * not limited to two states.
	 */
	Integer reserved;
	Integer inUse;
	boolean isActive;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getWayId() {
		return wayId;
	}

	public void setWayId(Long wayId) {
		this.wayId = wayId;
	}

	public Long getBlockId() {
		return blockId;
	}

	public void setBlockId(Long blockId) {
		this.blockId = blockId;
	}

	public String getWayDesc() {
		return wayDesc;
	}

	public void setWayDesc(String wayDesc) {
		this.wayDesc = wayDesc;
	}

	public String getWayColor() {
		return wayColor;
	}

	public void setWayColor(String wayColor) {
		this.wayColor = wayColor;
	}

	public String getBlockDesc() {
		return blockDesc;
	}

	public void setBlockDesc(String blockDesc) {
		this.blockDesc = blockDesc;
	}

	public Integer getSpaceNumber() {
		return spaceNumber;
	}

	public void setSpaceNumber(Integer spaceNumber) {
		this.spaceNumber = spaceNumber;
	}

	public Integer getReserved() {
		return reserved;
	}

	public void setReserved(Integer reserved) {
		this.reserved = reserved;
	}

	public Integer getInUse() {
		return inUse;
	}

	public void setInUse(Integer inUse) {
		this.inUse = inUse;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

}
