/*
 * Another response envelope, holding a status type and text, an otp string, and four lists:
 * ClassVehicleDTO, AvailableParkingsDTO, ParkingInfo and UpcomingParkingDTO entries. Accessors
 * only assign or return references, so each list stays null until set and is shared with whoever
 * set it.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class StatusVehicleDTO {

	/**
	 * Unlike StatusDTO and StatusBoomDTO, this class has no name field.
	 */
	private String statusType;
	private String text;
	/**
	 * otp is a plain String with no format or expiry handled here.
	 */
	private String otp;
	private List<ClassVehicleDTO> classVehicleDTOs;
	/**
	 * StatusDTO lists the same element type, so code that reads parking entries can take them from
	 * either response.
	 */
	private List<AvailableParkingsDTO> availableParkingsDTOs;
	private List<ParkingInfo> parkingInfos;
	private List<UpcomingParkingDTO> upcomingParkingDTOs;

	public String getStatusType() {
		return statusType;
	}

	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public List<ClassVehicleDTO> getClassVehicleDTOs() {
		return classVehicleDTOs;
	}

	public void setClassVehicleDTOs(List<ClassVehicleDTO> classVehicleDTOs) {
		this.classVehicleDTOs = classVehicleDTOs;
	}

	public List<AvailableParkingsDTO> getAvailableParkingsDTOs() {
		return availableParkingsDTOs;
	}

	public void setAvailableParkingsDTOs(List<AvailableParkingsDTO> availableParkingsDTOs) {
		this.availableParkingsDTOs = availableParkingsDTOs;
	}

	public List<ParkingInfo> getParkingInfos() {
		return parkingInfos;
	}

	/**
	 * The list is stored as given, so a null argument leaves the field null.
	 */
	public void setParkingInfos(List<ParkingInfo> parkingInfos) {
		this.parkingInfos = parkingInfos;
	}

	public List<UpcomingParkingDTO> getUpcomingParkingDTOs() {
		return upcomingParkingDTOs;
	}

	public void setUpcomingParkingDTOs(List<UpcomingParkingDTO> upcomingParkingDTOs) {
		this.upcomingParkingDTOs = upcomingParkingDTOs;
	}
}
