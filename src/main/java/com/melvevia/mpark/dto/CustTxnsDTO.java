/*
 * Holds one customer transaction as a mutable bean. Partner and phone ids are BigInteger; vehicle,
 * wallet, booth and lot ids are Long. It also keeps create and out times, an amount and balance,
 * and exempt and completion flags, and its accessors neither copy nor check values.
 */
package com.melvevia.mpark.dto;

import java.math.BigInteger;
import java.util.Date;

public class CustTxnsDTO {

	private Long id;
	/**
	 * BigInteger ids can hold values beyond the range of long, unlike the Long ids that follow.
	 */
	private BigInteger transPartnerId;
	private BigInteger phoneId;
	private Long vehiclesId;
	private Long walletId;

	private Long tollBoothsId;
	private Long parkingLotId;
	/**
	 * Both Date fields are kept and returned by reference.
	 */
	private Date createDatetime;
	private Date outDatetime;
	/**
	 * These wrapper Doubles read null until set, so unboxing getAmount or getBalance into a double
	 * before a value is assigned throws NullPointerException.
	 */
	private Double amount;
	private Double balance;
	private boolean exempt;
	private boolean isComplete;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public Long getVehiclesId() {
		return vehiclesId;
	}

	public void setVehiclesId(Long vehiclesId) {
		this.vehiclesId = vehiclesId;
	}

	public Long getWalletId() {
		return walletId;
	}

	public void setWalletId(Long walletId) {
		this.walletId = walletId;
	}

	public Long getTollBoothsId() {
		return tollBoothsId;
	}

	public void setTollBoothsId(Long tollBoothsId) {
		this.tollBoothsId = tollBoothsId;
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

	/**
	 * The field is named isComplete, yet the bean property formed by isComplete and setComplete is
	 * complete.
	 */
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public Long getParkingLotId() {
		return parkingLotId;
	}

	public void setParkingLotId(Long parkingLotId) {
		this.parkingLotId = parkingLotId;
	}

}
