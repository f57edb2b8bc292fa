/*
 * Bundles a status type, text, name and amount with a nested user, a nested parking lot and ten
 * lists of related records: wallets, vehicles, bookings, countries, vehicle classes, toll and
 * attendant transactions, current tolls, lot spaces and scratch-card transactions. All members are
 * reference types and start null, and the accessors store and return them with no copying or
 * checks. It shares most fields with StatusAttendantDTO but lacks the IMEI, the id-only user and
 * lot fields, and the scratch card, message and exempt-type lists.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class StatusOperatorDTO {

	private Long id;
	private String statusType;
	private String text;
	private String name;
	/**
	 * A boxed Double that is null until set; unboxing it without a null check throws
	 * NullPointerException.
	 */
	private Double amount;
	/**
	 * The user and parking lot travel only as nested DTOs here; this class has no separate id
	 * fields for them.
	 */
	private UserDTO userDTO;
	private ParkingLotsDTO parkingLotsDTO;
	/**
	 * authority, chargesComment and conditions are free text, with no fixed values enforced here.
	 */
	private String authority;
	private String chargesComment;
	private String conditions;
	
	/**
	 * Lists are held by reference, so the list passed to a setter and the one later returned by
	 * the getter are the same object.
	 */
	private List<WalletDTO> walletDTOs;
	private List<VehicleDTO> vehicleDTOs;
	private List<AdvanceBookingDTO> advBookingDTOs;
	private List<CountriesDTO> countries;
	private List<VehicleClassDTO> vehicleClassDTOs;
	private List<TollTransactionsDTO> tollTransactions;
	private List<AttendantTxnsDTO> attendantTxnsDTOs;
	private List<CurrentTollsDTO> currentTollsDTOs;
	/**
	 * The field is spacesDTOs, but its accessors are
	 * getParkingLotSpacesDTOs/setParkingLotSpacesDTOs, so the bean property is
	 * parkingLotSpacesDTOs, not spacesDTOs.
	 */
	private List<ParkingLotSpacesDTO> spacesDTOs;
	private List<TxnScratchCardDTO> txnScratchCardDTOs;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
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
	
	public UserDTO getUserDTO() {
		return userDTO;
	}
	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
	public List<TollTransactionsDTO> getTollTransactions() {
		return tollTransactions;
	}
	public void setTollTransactions(List<TollTransactionsDTO> tollTransactions) {
		this.tollTransactions = tollTransactions;
	}
	
	public ParkingLotsDTO getParkingLotsDTO() {
		return parkingLotsDTO;
	}
	public void setParkingLotsDTO(ParkingLotsDTO parkingLotsDTO) {
		this.parkingLotsDTO = parkingLotsDTO;
	}
	
	public List<CountriesDTO> getCountries() {
		return countries;
	}
	public void setCountries(List<CountriesDTO> countries) {
		this.countries = countries;
	}
	public List<VehicleClassDTO> getVehicleClassDTOs() {
		return vehicleClassDTOs;
	}
	public void setVehicleClassDTOs(List<VehicleClassDTO> vehicleClassDTOs) {
		this.vehicleClassDTOs = vehicleClassDTOs;
	}
	
	public List<AttendantTxnsDTO> getAttendantTxnsDTOs() {
		return attendantTxnsDTOs;
	}
	public void setAttendantTxnsDTOs(List<AttendantTxnsDTO> attendantTxnsDTOs) {
		this.attendantTxnsDTOs = attendantTxnsDTOs;
	}
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public List<CurrentTollsDTO> getCurrentTollsDTOs() {
		return currentTollsDTOs;
	}
	public void setCurrentTollsDTOs(List<CurrentTollsDTO> currentTollsDTOs) {
		this.currentTollsDTOs = currentTollsDTOs;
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
	
	public List<AdvanceBookingDTO> getAdvBookingDTOs() {
		return advBookingDTOs;
	}
	public void setAdvBookingDTOs(List<AdvanceBookingDTO> advBookingDTOs) {
		this.advBookingDTOs = advBookingDTOs;
	}
	public List<WalletDTO> getWalletDTOs() {
		return walletDTOs;
	}
	public void setWalletDTOs(List<WalletDTO> walletDTOs) {
		this.walletDTOs = walletDTOs;
	}
	public List<VehicleDTO> getVehicleDTOs() {
		return vehicleDTOs;
	}
	public void setVehicleDTOs(List<VehicleDTO> vehicleDTOs) {
		this.vehicleDTOs = vehicleDTOs;
	}
	
	public void setParkingLotSpacesDTOs(List<ParkingLotSpacesDTO> spacesDTOs) {
		this.spacesDTOs = spacesDTOs;
	}
	public List<ParkingLotSpacesDTO> getParkingLotSpacesDTOs() {
		return spacesDTOs;
	}
	public List<TxnScratchCardDTO> getTxnScratchCardDTOs() {
		return txnScratchCardDTOs;
	}
	public void setTxnScratchCardDTOs(List<TxnScratchCardDTO> txnScratchCardDTOs) {
		this.txnScratchCardDTOs = txnScratchCardDTOs;
	}
	
	
}
