/*
 * Holds one gate or boom event as a mutable record: ids for the vehicle, account, client, booth,
 * lot and phone, plus times and network details kept as text, a set of int status flags and the
 * amounts involved. Every member is a plain getter or setter with no validation or derived value.
 * Callers can assign fields in any order, and the object keeps whatever they set, including null
 * strings and zero ids.
 */
package com.melvevia.mpark.entities;

public class BoomAction
{
	/**
	 * These six ids are long while the record's own id and svrId are int, so copying a value from
	 * one group into the other needs a narrowing cast in one direction.
	 */
	private long vehicleId,accountId,clientId,tollBoothsId,parkingLotsId,phoneId;
	/**
	 * Times are stored as strings and are neither parsed nor checked here, so ordering or
	 * comparing them depends entirely on the format the caller writes.
	 */
	private String timeIn,timeUpdated,phoneMac,wifiZone,phoneNumber,token,description;
	/**
	 * openGate, txnComplete, isSynched and the other markers are ints rather than booleans, so any
	 * value can be stored; a new object starts with all of them at 0 until a setter runs.
	 */
	private int id,openGate,pressToGo,txnComplete,updatedByServer,validCustomer,boomSVCE,isSynched,svrId;
	private int txnId;
	/**
	 * The money values are text, so tollDeducted and balance must be parsed by the caller before
	 * any arithmetic. An unset value is null, not zero.
	 */
	private String tollDeducted;
	private String balance;
	/**
	 * The direction values are ints with no range check, and both start at 0.
	 */
	private int direction,directionType;
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getId()
	{
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSvrId() {
		return svrId;
	}
	public void setSvrId(int svrId) {
		this.svrId = svrId;
	}
	public String getTimeIn() {
		return timeIn;
	}
	public void setTimeIn(String timeIn) {
		this.timeIn = timeIn;
	}
	public String getTimeUpdated() {
		return timeUpdated;
	}
	public void setTimeUpdated(String timeUpdated) {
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
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public int getBoomSVCE() {
		return boomSVCE;
	}
	public void setBoomSVCE(int boomSVCE) {
		this.boomSVCE = boomSVCE;
	}
	public int getValidCustomer() {
		return validCustomer;
	}
	public void setValidCustomer(int validCustomer) {
		this.validCustomer = validCustomer;
	}
	public int getUpdatedByServer() {
		return updatedByServer;
	}
	public void setUpdatedByServer(int updatedByServer) {
		this.updatedByServer = updatedByServer;
	}
	public int getTxnComplete() {
		return txnComplete;
	}
	public void setTxnComplete(int txnComplete) {
		this.txnComplete = txnComplete;
	}
	public int getPressToGo() {
		return pressToGo;
	}
	public void setPressToGo(int pressToGo) {
		this.pressToGo = pressToGo;
	}
	public int getOpenGate() {
		return openGate;
	}
	public void setOpenGate(int openGate) {
		this.openGate = openGate;
	}
	
	public String getTollDeducted() {
		return tollDeducted;
	}
	public void setTollDeducted(String tollDeducted) {
		this.tollDeducted = tollDeducted;
	}

	
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}

	
	
	public int getTxnId() {
		return txnId;
	}
	/**
	 * The parameter name differs from the field, so the plain assignment needs no this qualifier.
	 */
	public void setTxnId(int trxnId) {
		txnId = trxnId;
	}
	public int getDirection() {
		return direction;
	}
	public void setDirection(int dir) {
		this.direction = dir;
	}
	public int getDirectionType() {
		return directionType;
	}
	public void setDirectionType(int dirType) {
		this.directionType = dirType;
	}
	public long getAccountId() {
		return accountId;
	}
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}
	public long getParkingLotsId() {
		return parkingLotsId;
	}
	public void setParkingLotsId(long parkingLotsId) {
		this.parkingLotsId = parkingLotsId;
	}
	public long getTollBoothsId() {
		return tollBoothsId;
	}
	public void setTollBoothsId(long tollBoothsId) {
		this.tollBoothsId = tollBoothsId;
	}
	public long getPhoneId() {
		return phoneId;
	}
	public void setPhoneId(long phoneId) {
		this.phoneId = phoneId;
	}
	public long getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}
	public long getClientId() {
		return clientId;
	}
	public void setClientId(long clientId) {
		this.clientId = clientId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}

	
	
}
