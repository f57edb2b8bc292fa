/*
 * Bundles a status type and text with a name and amount, a user and parking lot both as nested
 * DTOs and as bare ids, and thirteen lists of related records such as wallets, vehicles, bookings,
 * toll transactions, lot spaces and scratch cards. Every member is a reference type and starts
 * null, so an absent list cannot be told apart from one the producer never set. It mirrors
 * StatusOperatorDTO but adds imeiNumber, userId, parkingLotId and lists of scratch cards, toll
 * messages and exempt types.
 */
package com.melvevia.mpark.dto;

import java.util.List;

public class StatusAttendantDTO {
	/**
	 * A boxed Long, so null means the id is unset rather than 0.
	 */
	private Long id;
	private String statusType;
	private String text;
	private String name;
	/**
	 * The amount is null until set, so unboxing it into a double without a null check throws
	 * NullPointerException.
	 */
	private Double amount;
	/**
	 * Only this DTO, not StatusOperatorDTO, carries imeiNumber; it is kept as text exactly as
	 * given.
	 */
	private String imeiNumber;
	/**
	 * The user and parking lot can travel here as nested DTOs or as the ids in userId and
	 * parkingLotId below. The class does not keep the two in step, so one can be set without the
	 * other.
	 */
	private UserDTO userDTO;
	private ParkingLotsDTO parkingLotsDTO;
	private String authority;
	private String chargesComment;
	private String conditions;
	
	private Long userId;
	private Long parkingLotId;
	/**
	 * Each list is held by reference: the setter keeps the caller's list and the getter returns
	 * that same list, so a change made through either side shows in both.
	 */
	private List<WalletDTO> walletDTOs;
	private List<VehicleDTO> vehicleDTOs;
	/**
	 * The field is advBookingDTOs, so its accessors and property use that abbreviated name.
	 */
	private List<AdvanceBookingDTO> advBookingDTOs;
	/**
	 * This list is named countries, without the DTOs suffix the other lists use, so its accessor
	 * is getCountries.
	 */
	private List<CountriesDTO> countries;
	private List<VehicleClassDTO> vehicleClassDTOs;
	private List<TollTransactionsDTO> tollTransactions;
	private List<AttendantTxnsDTO> attendantTxnsDTOs;
	private List<CurrentTollsDTO> currentTollsDTOs;
	/**
	 * The accessors here are getSpacesDTOs/setSpacesDTOs, while StatusOperatorDTO names them
	 * getParkingLotSpacesDTOs/setParkingLotSpacesDTOs. Code that copies between the two must map
	 * these names by hand.
	 */
	private List<ParkingLotSpacesDTO> spacesDTOs;
	private List<TxnScratchCardDTO> txnScratchCardDTOs;
	/**
	 * This list and the two after it exist only in this class, not in StatusOperatorDTO.
	 */
	private List<ScratchCardDTO> scratchCardDTOs;
	private List<TollMessagesDTO> messagesDTOs;
	private List<ExemptTypeDTO> exemptTypeDTOs;
	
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
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	
	public UserDTO getUserDTO() {
		return userDTO;
	}
	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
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
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getParkingLotId() {
		return parkingLotId;
	}
	public void setParkingLotId(Long parkingLotId) {
		this.parkingLotId = parkingLotId;
	}
	
	public String getImeiNumber() {
		return imeiNumber;
	}
	public void setImeiNumber(String imeiNumber) {
		this.imeiNumber = imeiNumber;
	}
	
	
	public ParkingLotsDTO getParkingLotsDTO() {
		return parkingLotsDTO;
	}
	public void setParkingLotsDTO(ParkingLotsDTO parkingLotsDTO) {
		this.parkingLotsDTO = parkingLotsDTO;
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
	public List<AdvanceBookingDTO> getAdvBookingDTOs() {
		return advBookingDTOs;
	}
	public void setAdvBookingDTOs(List<AdvanceBookingDTO> advBookingDTOs) {
		this.advBookingDTOs = advBookingDTOs;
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
	public List<TollTransactionsDTO> getTollTransactions() {
		return tollTransactions;
	}
	public void setTollTransactions(List<TollTransactionsDTO> tollTransactions) {
		this.tollTransactions = tollTransactions;
	}
	
	public List<AttendantTxnsDTO> getAttendantTxnsDTOs() {
		return attendantTxnsDTOs;
	}
	public void setAttendantTxnsDTOs(List<AttendantTxnsDTO> attendantTxnsDTOs) {
		this.attendantTxnsDTOs = attendantTxnsDTOs;
	}
	public List<CurrentTollsDTO> getCurrentTollsDTOs() {
		return currentTollsDTOs;
	}
	public void setCurrentTollsDTOs(List<CurrentTollsDTO> currentTollsDTOs) {
		this.currentTollsDTOs = currentTollsDTOs;
	}
	public List<ParkingLotSpacesDTO> getSpacesDTOs() {
		return spacesDTOs;
	}
	public void setSpacesDTOs(List<ParkingLotSpacesDTO> spacesDTOs) {
		this.spacesDTOs = spacesDTOs;
	}
	public List<TxnScratchCardDTO> getTxnScratchCardDTOs() {
		return txnScratchCardDTOs;
	}
	public void setTxnScratchCardDTOs(List<TxnScratchCardDTO> txnScratchCardDTOs) {
		this.txnScratchCardDTOs = txnScratchCardDTOs;
	}
	public List<ScratchCardDTO> getScratchCardDTOs() {
		return scratchCardDTOs;
	}
	public void setScratchCardDTOs(List<ScratchCardDTO> scratchCardDTOs) {
		this.scratchCardDTOs = scratchCardDTOs;
	}
	public List<TollMessagesDTO> getMessagesDTOs() {
		return messagesDTOs;
	}
	public void setMessagesDTOs(List<TollMessagesDTO> messagesDTOs) {
		this.messagesDTOs = messagesDTOs;
	}
	public List<ExemptTypeDTO> getExemptTypeDTOs() {
		return exemptTypeDTOs;
	}
	public void setExemptTypeDTOs(List<ExemptTypeDTO> exemptTypeDTOs) {
		this.exemptTypeDTOs = exemptTypeDTOs;
	}
	
}
