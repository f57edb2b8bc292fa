/*
 * Describes one toll booth: its id, the plaza id it belongs to, in, out and operator flags, a
 * relay number, relay and router IP text, a sync flag, an update time, comm codes and a beacon MAC
 * address. Several accessors do not follow the field names, which changes the property names seen
 * by anything that introspects the class.
 */
package com.melvevia.mpark.dto;

import java.util.Date;

public class TollBoothsDTO {

	private Long id;
	private boolean isOut;
	private boolean isIn;
	private Long tollPlazasId;
	private int relayNo;
	/**
	 * Both IP addresses are plain strings with no format check.
	 */
	private String relayIP;
	private String routerIP;
	private boolean isForOperator;
	private boolean isSynched;
	private Date updatedOn;
	private String commCodes;
	private String beaconMacAddress;
	
	/**
	 * The id field is exposed as the property tollBoothsId, not id.
	 */
	public Long getTollBoothsId() {
		return id;
	}
	public void setTollBoothsId(Long id) {
		this.id = id;
	}
	
	/**
	 * Returns the plaza id, so the property is called tollPlazas even though it holds only a Long
	 * id, not a plaza object.
	 */
	public Long  getTollPlazas() {
		return tollPlazasId;
	}
	public void setTollPlazas(Long tollPlazas) {
		this.tollPlazasId = tollPlazas;
	}
	
	public int getRelayNo() {
		return relayNo;
	}
	public void setRelayNo(int relayNo) {
		this.relayNo = relayNo;
	}
	
	/**
	 * This boolean getter and the two like it use the get prefix, so the properties are out, in
	 * and forOperator rather than isOut, isIn and isForOperator.
	 */
	public boolean getOut() {
		return isOut;
	}
	public void setOut(boolean out) {
		this.isOut = out;
	}
	
	public boolean getIn() {
		return isIn;
	}
	public void setIn(boolean in) {
		this.isIn = in;
	}
	
	public String getRelayIP() {
		return relayIP;
	}
	public void setRelayIP(String relayIP) {
		this.relayIP = relayIP;
	}
	
	public String getRouterIP() {
		return routerIP;
	}
	public void setRouterIP(String routerIP) {
		this.routerIP = routerIP;
	}
	
	public boolean getForOperator() {
		return isForOperator;
	}
	public void setForOperator(boolean forOperator) {
		this.isForOperator = forOperator;
	}
	
	/**
	 * Named getIsSynched/setIsSynched, so this property is isSynched, unlike the other flags.
	 */
	public boolean getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(boolean isSynched) {
		this.isSynched = isSynched;
	}
	
	public Date getUpdatedOn() {
		return updatedOn;
	}
	/**
	 * The setter is setUpdateOn while the getter is getUpdatedOn. A JavaBeans introspector
	 * therefore sees updatedOn as read-only and updateOn as write-only.
	 */
	public void setUpdateOn(Date updateOn) {
		this.updatedOn = updateOn;
	}
	
	public String getCommCodes() {
		return commCodes;
	}
	public void setCommCodes(String commCodes) {
		this.commCodes = commCodes;
	}
	public String getBeaconMacAddress() {
		return beaconMacAddress;
	}
	public void setBeaconMacAddress(String beaconMacAddress) {
		this.beaconMacAddress = beaconMacAddress;
	}
	
	
}
