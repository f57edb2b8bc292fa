/*
 * Holds one vehicle-list row: a User, a Vehicle object, and flat copies of the id, class, make,
 * model and plate, all filled by the constructor. Each field has its own setter, so setVehicle
 * leaves the flat fields unchanged and callers must update both sides to keep them consistent.
 */
package com.melvevia.mpark.entities;

public class VehicleListEntity 
{
	/**
	 * Package-private, like every field here, so classes in the same package can read and write it
	 * without the accessors.
	 */
	com.melvevia.mpark.entities.Vehicle Vehicle;
	User user;
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public com.melvevia.mpark.entities.Vehicle getVehicle() {
		return Vehicle;
	}
	public void setVehicle(com.melvevia.mpark.entities.Vehicle Vehicle) {
		this.Vehicle = Vehicle;
	}

	public int getPkVId() {
		return pkVId;
	}
	public void setPkVId(int pkVId) {
		this.pkVId = pkVId;
	}
	int pkVId;
	String VehicleClass;
	String VehicleMake;
	String VehicleModel;
	
	public String getVehicleClass() {
		return VehicleClass;
	}
	public void setVehicleClass(String vehicleClass) {
		VehicleClass = vehicleClass;
	}
	public String getVehicleMake() {
		return VehicleMake;
	}
	public void setVehicleMake(String vehicleMake) {
		VehicleMake = vehicleMake;
	}
	public String getVehicleModel() {
		return VehicleModel;
	}
	public void setVehicleModel(String vehicleModel) {
		VehicleModel = vehicleModel;
	}
	public String getLicensePlate() {
		return LicensePlate;
	}
	public void setLicensePlate(String licensePlate) {
		LicensePlate = licensePlate;
	}
	String LicensePlate;
	/**
	 * Stores each argument as given, with no null checks or copying; vehicleId goes into pkVId.
	 */
	public VehicleListEntity( User user,
			Vehicle vc,int vehicleId,
			String vehicleClass,
			String vehicleMake,
			String vehicleModel,
			String licensePlate)
	{
		Vehicle=vc;
		pkVId=vehicleId;
		VehicleClass=vehicleClass;
		VehicleMake=vehicleMake;
		VehicleModel=vehicleModel;
		LicensePlate=licensePlate;
		this.user=user;
	}
}
