/*
 * Holds a customer transaction much like CustTxnsDTO, but adds updatedOn and spaceId. It keeps the
 * numeric ids as primitive long, while phone and partner ids stay BigInteger. Every accessor is a
 * direct read or write of one field.
 */
package com.melvevia.mpark.dto;

import java.math.BigInteger;
import java.util.Date;

public class CustomerTransDTO {

	/**
	 * Because these ids are primitive long, an unset id reads 0 and a caller cannot pass null.
	 * Passing a null Long from CustTxnsDTO into one of these setters throws NullPointerException
	 * when it is unboxed.
	 */
	private long id;
	private BigInteger phoneId;

	private BigInteger transPartnerId;
	private long vehicleId;
	private long parkingLotId;

	private long walletId;
	/**
	 * This is named tollBoothId, where CustTxnsDTO uses tollBoothsId, so the accessor names differ
	 * when mapping between the two classes.
	 */
	private long tollBoothId;
	private Date updatedOn;
	private long spaceId;

	/**
	 * These Date fields, like updatedOn, are stored and returned by reference.
	 */
	private Date createDatetime;
	private Date outDatetime;
	/**
	 * Unlike the long ids, amount and balance are wrapper Doubles that read null until set.
	 */
	private Double amount;
	private Double balance;
	private boolean exempt;
	private boolean isComplete;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Date getCreateDatetime() {
		return createDatetime;
	}

	public void setCreateDatetime(Date createDatetime) {
		this.createDatetime = createDatetime;
	}

	public Date getOutDatetime() {
		return outDatetime;
	}

	public void setOutDatetime(Date outDatetime) {
		this.outDatetime = outDatetime;
	}

	public long getParkingLotId() {
		return parkingLotId;
	}

	public void setParkingLotId(long parkingLotId) {
		this.parkingLotId = parkingLotId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public BigInteger getTransPartnerId() {
		return transPartnerId;
	}

	public void setTransPartnerId(BigInteger transPartnerId) {
		this.transPartnerId = transPartnerId;
	}

	public BigInteger getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(BigInteger phoneId) {
		this.phoneId = phoneId;
	}

	public long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public long getWalletId() {
		return walletId;
	}

	public void setWalletId(long walletId) {
		this.walletId = walletId;
	}

	public long getTollBoothId() {
		return tollBoothId;
	}

	public void setTollBoothId(long tollBoothId) {
		this.tollBoothId = tollBoothId;
	}

	public boolean isExempt() {
		return exempt;
	}

	public void setExempt(boolean exempt) {
		this.exempt = exempt;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public long getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(long spaceId) {
		this.spaceId = spaceId;
	}

	

}
