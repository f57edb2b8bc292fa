/*
 * Describes one booth: its lot, whether it handles entry or exit, a relay number, relay and router
 * addresses, a direction type, codes and a beacon MAC address. The fields use underscore names,
 * but the accessors expose camelCase names. Code that maps by field name therefore sees different
 * names than the getters.
 */
package com.melvevia.mpark.entities;

public class TollBooths
{
	/**
	 * id is a boxed Long and stays null until it is set, while svrPkId is a primitive long that
	 * defaults to 0.
	 */
	private Long id;

	private long svrPkId;
	private long  parking_lot_id;
	private int is_in;
	private int is_out;
	private int relay_no;
	/**
	 * Both addresses are kept as text with no format check.
	 */
	private String relay_ip,router_ip;
	private int isSynched;
	private int directionType;
	private String commCodes,beaconMacAddress;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getSvrPkId() {
		return svrPkId;
	}

	public void setSvrPkId(long svrPkId) {
		this.svrPkId = svrPkId;
	}

	/**
	 * Boxes the primitive field, so it never returns null; an unset lot reads as 0.
	 */
	public Long getParkingLotId() {
		return parking_lot_id;
	}

	/**
	 * The Long argument is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setParkingLotId(Long parkingLotId) {	
		
		this.parking_lot_id = parkingLotId;
	}

	public int getIsIn() {
		return is_in;
	}

	public void setIsIn(int isIn) {		
		this.is_in = isIn;
	}

	public int getIsOut() {
		return is_out;
	}

	public void setIsOut(int isOut) {		
		this.is_out = isOut;
	}

	
	
	public int getRelayNo() {
		return relay_no;
	}

	public void setRelayNo(int relayNo) {		
		this.relay_no = relayNo;
	}

	public String getRelayIp() {
		return relay_ip;
	}

	public void setRelayIp(String relayIp) {
		this.relay_ip = relayIp;
	}

	public String getRouterIp() {
		return router_ip;
	}

	public void setRouterIp(String routerIp) {		
		this.router_ip = routerIp;
	}

	public int getIsSynched() {
		return isSynched;
	}

	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}

	
	
	
	public int getDirectionType() {
		return directionType;
	}

	public void setDirectionType(int directionType) {
		this.directionType = directionType;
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
