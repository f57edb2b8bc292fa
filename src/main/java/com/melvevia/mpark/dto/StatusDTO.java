/*
 * Acts as a general response envelope. It holds a status type, text and name; single values such
 * as an id, token, order id and checksum hash; one CustomerDTO; and a list for each kind of
 * record. Every accessor only stores or returns a reference, so the lists are the caller's own
 * objects and stay null when never set. StatusBoomDTO and StatusVehicleDTO share its leading
 * header fields but carry other payloads.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class StatusDTO {

	/**
	 * statusType is a String, not an enum, so comparisons must match the exact text that was set.
	 */
	private String statusType;
	private String text;
	private String name;
	/**
	 * This is a boxed Long, so it is null when absent.
	 */
	private Long id;
	private String token;
	/**
	 * orderId and checksumHash are plain strings; this class neither computes nor verifies the
	 * hash.
	 */
	private String orderId;
	private String checksumHash;
	/**
	 * The CustomerDTO is held by reference, so edits made through the getter change this
	 * response's data.
	 */
	private CustomerDTO customerDTO;
	/**
	 * Every list field starts null, and a for-each over a null list throws NullPointerException,
	 * so check before iterating.
	 */
	private List<VehicleDTO> vehicleDTOs;
	private List<AvailableParkingsDTO> availableParkingsDTOs;
	/**
	 * Only wallets and countries drop the DTOs suffix, so their accessors are getWallets and
	 * getCountries.
	 */
	private List<WalletDTO> wallets;
	private List<ParkingLotsDTO> parkingLotsDTOs;
	private List<TollPlazasDTO> tollPlazasDTOs;
	private List<HistoryDTO> historyDTOs;
	private List<TollCellLocationDTO> tollCellLocationDTOs;
	private List<CountriesDTO> countries;
	private List<TollBoothsDTO> tollBoothsDTOs;
	private List<CurrentTollsDTO> currentTollsDTOs;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getChecksumHash() {
		return checksumHash;
	}

	public void setChecksumHash(String checksumHash) {
		this.checksumHash = checksumHash;
	}

	public CustomerDTO getCustomerDTO() {
		return customerDTO;
	}

	public void setCustomerDTO(CustomerDTO customerDTO) {
		this.customerDTO = customerDTO;
	}

	public List<VehicleDTO> getVehicleDTOs() {
		return vehicleDTOs;
	}

	public void setVehicleDTOs(List<VehicleDTO> vehicleDTOs) {
		this.vehicleDTOs = vehicleDTOs;
	}

	public List<AvailableParkingsDTO> getAvailableParkingsDTOs() {
		return availableParkingsDTOs;
	}

	public void setAvailableParkingsDTOs(List<AvailableParkingsDTO> availableParkingsDTOs) {
		this.availableParkingsDTOs = availableParkingsDTOs;
	}

	public List<WalletDTO> getWallets() {
		return wallets;
	}

	/**
	 * The given list itself is kept, not copied, so later changes by the caller show through this
	 * object.
	 */
	public void setWallets(List<WalletDTO> wallets) {
		this.wallets = wallets;
	}

	public List<ParkingLotsDTO> getParkingLotsDTOs() {
		return parkingLotsDTOs;
	}

	public void setParkingLotsDTOs(List<ParkingLotsDTO> parkingLotsDTOs) {
		this.parkingLotsDTOs = parkingLotsDTOs;
	}

	public List<TollPlazasDTO> getTollPlazasDTOs() {
		return tollPlazasDTOs;
	}

	public void setTollPlazasDTOs(List<TollPlazasDTO> tollPlazasDTOs) {
		this.tollPlazasDTOs = tollPlazasDTOs;
	}

	public List<HistoryDTO> getHistoryDTOs() {
		return historyDTOs;
	}

	public void setHistoryDTOs(List<HistoryDTO> historyDTOs) {
		this.historyDTOs = historyDTOs;
	}

	public List<TollCellLocationDTO> getTollCellLocationDTOs() {
		return tollCellLocationDTOs;
	}

	public void setTollCellLocationDTOs(List<TollCellLocationDTO> tollCellLocationDTOs) {
		this.tollCellLocationDTOs = tollCellLocationDTOs;
	}

	public List<CountriesDTO> getCountries() {
		return countries;
	}

	public void setCountries(List<CountriesDTO> countries) {
		this.countries = countries;
	}

	public List<TollBoothsDTO> getTollBoothsDTOs() {
		return tollBoothsDTOs;
	}

	public void setTollBoothsDTOs(List<TollBoothsDTO> tollBoothsDTOs) {
		this.tollBoothsDTOs = tollBoothsDTOs;
	}

	public List<CurrentTollsDTO> getCurrentTollsDTOs() {
		return currentTollsDTOs;
	}

	public void setCurrentTollsDTOs(List<CurrentTollsDTO> currentTollsDTOs) {
		this.currentTollsDTOs = currentTollsDTOs;
	}
}
