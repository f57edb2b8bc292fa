/*
 * Links a tower record to an operator and a parking lot through int ids, plus an int isLocalServer
 * marker. The accessors only store and return values, and every field defaults to 0.
 */
package com.melvevia.mpark.entities;

public class TowerBTS
{
	private int id,lid,svrId,operatorId,parkingLotId;
	
	/**
	 * Held as an int rather than a boolean, so any value can be stored and none is rejected.
	 */
	private int isLocalServer;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLid() {
		return lid;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	public int getSvrId() {
		return svrId;
	}

	public void setSvrId(int svrId) {
		this.svrId = svrId;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	public int getParkingLotId() {
		return parkingLotId;
	}

	public void setParkingLotId(int parkingLotId) {
		this.parkingLotId = parkingLotId;
	}

	

	public int getIsLocalServer() {
		return isLocalServer;
	}

	public void setIsLocalServer(int isLocalServer) {
		this.isLocalServer = isLocalServer;
	}


}
