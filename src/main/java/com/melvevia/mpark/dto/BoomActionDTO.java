/*
 * Gathers the state of one boom-gate event in a mutable bean. It records the lot, booth, account,
 * phone, vehicle and client involved, along with timestamps, a balance and the deducted toll. It
 * also holds integer direction codes, a set of boolean status flags, Wi-Fi zone and phone MAC
 * strings, a description, a token and a transaction id. Each getter returns its field and each
 * setter overwrites it, with no validation or derived values. Any ordering between flags such as
 * openGate and txnComplete is decided by callers.
 */
package com.melvevia.mpark.dto;

import java.util.Date;

public class BoomActionDTO {
	private Long id;
	private Long parkingLotsId;
	private Long tollBoothsId;
	private Long accountId;

	private Date timeIn;
	private Date timeUpdated;
	/**
	 * balance and tollDeducted are primitive doubles stored independently. The class never
	 * subtracts one from the other, and both read 0.0 until set.
	 */
	private double balance;
	private double tollDeducted;

	/**
	 * These are plain ints with no range check. An unset direction or directionType reads 0, so
	 * callers cannot tell 0 as a code from a value that was never set.
	 */
	private int direction;
	private int directionType;
	/**
	 * Every boolean from here to wifirelay starts false, so pressToGo, openGate, validCustomer and
	 * txnComplete all report false until their setters are called.
	 */
	private boolean pressToGo;
	private boolean openGate;
	private boolean boomSVCE;
	private boolean validCustomer;
	private boolean updatedByServer;
	private boolean txnComplete;
	private boolean wifirelay;
	private String wifiZone;
	private String phoneMac;
	private String phoneNumber;
	
	private Long phoneId;
	private Long vehicleId;
	private Long clientId;

	private String description;
	private String token;

	
	/**
	 * Unlike the primitive fields, txnId is a wrapper Long and reads null until a transaction id
	 * is assigned.
	 */
	private Long txnId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getTimeIn() {
		return timeIn;
	}

	public void setTimeIn(Date timeIn) {
		this.timeIn = timeIn;
	}

	public Date getTimeUpdated() {
		return timeUpdated;
	}

	public void setTimeUpdated(Date timeUpdated) {
		this.timeUpdated = timeUpdated;
	}

	public String getPhoneMac() {
		return phoneMac;
	}

	public void setPhoneMac(String phoneMac) {
		this.phoneMac = phoneMac;
	}

	public String getWifiZone() {
		return wifiZone;
	}

	public void setWifiZone(String wifiZone) {
		this.wifiZone = wifiZone;
	}

	public boolean isBoomSVCE() {
		return boomSVCE;
	}

	public void setBoomSVCE(boolean boomSVCE) {
		this.boomSVCE = boomSVCE;
	}

	public boolean isValidCustomer() {
		return validCustomer;
	}

	public void setValidCustomer(boolean validCustomer) {
		this.validCustomer = validCustomer;
	}

	public boolean isUpdatedByServer() {
		return updatedByServer;
	}

	public void setUpdatedByServer(boolean updatedByServer) {
		this.updatedByServer = updatedByServer;
	}

	public boolean isTxnComplete() {
		return txnComplete;
	}

	public void setTxnComplete(boolean txnComplete) {
		this.txnComplete = txnComplete;
	}

	public boolean isPressToGo() {
		return pressToGo;
	}

	public void setPressToGo(boolean pressToGo) {
		this.pressToGo = pressToGo;
	}

	public boolean isOpenGate() {
		return openGate;
	}

	public void setOpenGate(boolean openGate) {
		this.openGate = openGate;
	}

	public double getTollDeducted() {
		return tollDeducted;
	}

	public void setTollDeducted(double tollDeducted) {
		this.tollDeducted = tollDeducted;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public Long getTxnId() {
		return txnId;
	}

	public void setTxnId(Long txnId) {
		this.txnId = txnId;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getDirectionType() {
		return directionType;
	}

	public void setDirectionType(int directionType) {
		this.directionType = directionType;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Long getParkingLotsId() {
		return parkingLotsId;
	}

	public void setParkingLotsId(Long parkingLotsId) {
		this.parkingLotsId = parkingLotsId;
	}

	public Long getTollBoothsId() {
		return tollBoothsId;
	}

	public void setTollBoothsId(Long tollBoothsId) {
		this.tollBoothsId = tollBoothsId;
	}

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isWifirelay() {
		return wifirelay;
	}

	/**
	 * The parameter is named withwifi but is stored in wifirelay, and isWifirelay returns it
	 * unchanged.
	 */
	public void setWifirelay(boolean withwifi) {
		this.wifirelay = withwifi;
	}
}
