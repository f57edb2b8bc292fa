/*
 * Mutable record of one stay in a zone. It holds entry and exit times, whether the account had
 * enough and whether the toll was paid, the amounts due and paid, linked transaction, phone,
 * vehicle and lot ids, wallets, a plate fragment, a signal value and a direction. Most accessors
 * only copy a field, but the two flag setters take an int and store a boolean.
 */
package com.melvevia.mpark.entities;

public class InTollZone
{
	/**
	 * Boxed Long, so it reads as null until set, whereas the primitive long ids below read as 0.
	 */
	private Long id;
	private String timeIn;
	private String timeOut;
	private boolean enoughInAcct;
	private boolean tollPaid;
	/**
	 * Whole-number amounts held as int; no unit or range is fixed here.
	 */
	private int amountDue;
	private int amountPaid;
	private long transactionsId;
	private long phoneId;
	private long vehiclesId;
	private long parkingLotId;
	private int fromWallet;
	private int toWallet;
	private String expLicFrag;
	private int maxSignal;
	private int direction;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTimeIn() {
		return timeIn;
	}
	public void setTimeIn(String timeIn) {
		this.timeIn = timeIn;
	}
	public String getTimeOut() {
		return timeOut;
	}
	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}
	public boolean isEnoughInAcct() {
		return enoughInAcct;
	}
	/**
	 * Any non-zero int becomes true, e.g. 1 or -1 give true and 0 gives false, so the setter and
	 * getter use different types.
	 */
	public void setEnoughInAcct(int enoughInAcct) {
		this.enoughInAcct = enoughInAcct != 0;
	}
	public boolean isTollPaid() {
		return tollPaid;
	}
	/**
	 * Same int-to-boolean rule: 0 means not paid and any other value means paid.
	 */
	public void setTollPaid(int tollPaid) {
		this.tollPaid = tollPaid != 0;
	}
	public int getAmountDue() {
		return amountDue;
	}
	public void setAmountDue(int amountDue) {
		this.amountDue = amountDue;
	}
	public int getAmountPaid() {
		return amountPaid;
	}
	public void setAmountPaid(int amountPaid) {
		this.amountPaid = amountPaid;
	}
	public long getTransactionsId() {
		return transactionsId;
	}
	public void setTransactionsId(long transactionsId) {
		this.transactionsId = transactionsId;
	}
	public long getPhoneId() {
		return phoneId;
	}
	public void setPhoneId(long phoneId) {
		this.phoneId = phoneId;
	}
	public long getVehiclesId() {
		return vehiclesId;
	}
	public void setVehiclesId(long vehiclesId) {
		this.vehiclesId = vehiclesId;
	}
	public long getParkingLotId() {
		return parkingLotId;
	}
	public void setParkingLotId(long parkingLotId) {
		this.parkingLotId = parkingLotId;
	}
	public int getFromWallet() {
		return fromWallet;
	}
	public void setFromWallet(int fromWallet) {
		this.fromWallet = fromWallet;
	}
	public int getToWallet() {
		return toWallet;
	}
	public void setToWallet(int toWallet) {
		this.toWallet = toWallet;
	}
	public String getExpLicFrag() {
		return expLicFrag;
	}
	public void setExpLicFrag(String expLicFrag) {
		this.expLicFrag = expLicFrag;
	}
	public int getMaxSignal() {
		return maxSignal;
	}
	public void setMaxSignal(int maxSignal) {
		this.maxSignal = maxSignal;
	}
	public int getDirection() {
		return direction;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
}
