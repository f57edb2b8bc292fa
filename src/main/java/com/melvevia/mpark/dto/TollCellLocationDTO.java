/*
 * Links a cell operator id and a lacId to a parking lot id, with a flag for a local server. All
 * ids are primitive longs, so unset ids read as 0.
 */
package com.melvevia.mpark.dto;

public class TollCellLocationDTO {
	
	private long id;
	private long cellOperatorId;
	private long lacId;
	private long parkingLotId;
	/**
	 * The field isLocalServer with the accessors isLocalServer()/setLocalServer gives a bean
	 * property named localServer.
	 */
	private boolean isLocalServer;
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getCellOperatorId() {
		return cellOperatorId;
	}
	public void setCellOperatorId(long cellOperatorId) {
		this.cellOperatorId = cellOperatorId;
	}
	public long getLacId() {
		return lacId;
	}
	public void setLacId(long lacId) {
		this.lacId = lacId;
	}
	public long getParkingLotId() {
		return parkingLotId;
	}
	public void setParkingLotId(long parkingLotId) {
		this.parkingLotId = parkingLotId;
	}
	public boolean isLocalServer() {
		return isLocalServer;
	}
	public void setLocalServer(boolean isLocalServer) {
		this.isLocalServer = isLocalServer;
	}
	

}
