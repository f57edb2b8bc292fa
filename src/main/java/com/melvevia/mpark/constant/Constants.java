/*
 * Holds shared constants: string keys, one date format, and arrays that list the column names of
 * each local table. Every member is a public static final that other classes read directly. The
 * only work done here is building the SimpleDateFormat once, when the class loads. Code that reads
 * cursors by position depends on the order of names in each array, as the note on the country
 * table shows, so order matters as much as spelling.
 */
package com.melvevia.mpark.constant;

import java.text.SimpleDateFormat;

public class Constants {

	/**
	 * Each key string equals its field name except UserPass, whose value is "Password". Renaming a
	 * field keeps the string, but changing a string makes lookups that use the old value stop
	 * matching.
	 */
	public static final String TollBoothSync = "TollBoothSync";
	public static final String SleepCycles = "SleepCycles";
	public static final String ParkingLotsSync = "ParkingLotsSync";
	public static final String UserPass = "Password";
	public static final String alarmRunning = "alarmRunning";
	public static final String isPairingReceiverRegistered = "isPairingReceiverRegistered";
	public static final String isScanningSvceRunning = "isScanningSvceRunning";
	public static final String settingsBoothServiceStop = "settingsBoothServiceStop";

	/**
	 * The pattern puts day, then month, then a four-digit year, then a 24-hour time to the second.
	 * Formatting and parsing both go through this single shared instance.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Each array starts with the local row id. Inserting a name in the middle shifts every later
	 * index by one.
	 */
	public static final String[] tblUser_Column = { "Id", "Pk_UId", "AccountId", "FirstName", "LastName", "Email", "Password",
			"Street", "City", "State", "PostalCode", "Phone", "Organization", "DriverLicense", "Country", "CurrentBalance",
			"LastTransactionby", "isSynched" };

	/**
	 * For example, LicensePlateNumber sits at index 7 here. Adding a name before it would move it
	 * to 8 and break any reader that still uses 7.
	 */
	public static final String[] tblVehicle_Column = { "Id", "Pk_VId", "TypeId", "Type", "Make", "Model", "Year",
			"LicensePlateNumber", "isExempt", "isDeleted", "isSynched" };

	public static final String[] tblVehicleClass_Column = { "Id", "SvrPk_Id", "Country_Id", "Description", "DescriptionH",
			"isSynched" };

	public static final String[] tblVehicleMake_Column = { "Id", "SvrPk_Id", "Fk_Id", "VehicleClassId", "Description",
			"DescriptionH", "isSynched" };

	public static final String[] tblVehicleModel_Column = { "Id", "SvrPk_Id", "Fk_Id", "VehicleMakeId", "Description",
			"DescriptionH", "isSynched" };

	public static final String[] tblTransactions_Column = { "Id", "SvrPk_Id", "SvrPk_TxnSId", "Date", "Time", "Amount",
			"Merchant", "isSynched" };

	// cursorToCountry reads isSynched from index 5
	public static final String[] tblCountry_Column = { "Id", "SvrPk_Id", "Prefix", "Name", "NameHindi", "isSynched",
			"ShortName" };

	public static final String[] tblTollPlazas_Column = { "Id", "SvrId", "DESCRIPTION", "LOCATION", "STREET", "CITY",
			"STATE_NAME", "LATITUDE", "LONGITUDE", "isSynched" };

	/**
	 * Only three names, with no server id and no sync flag.
	 */
	public static final String[] tblCellOperator_Column = { "Id", "Code", "Name" };

	public static final String[] tblTowerBTS_Column = { "Id", "SvrId", "ParkingLotId", "OperatorId", "LId",
			"IsLocalServer" };

	/**
	 * Upload state is tracked by IsUpload instead of an isSynched column.
	 */
	public static final String[] tblGatewayTrn_Column = { "Id", "WalletType", "WalletFaceValue", "WalletAccountId",
			"IsUpload" };

	public static final String[] tblWallet_Column = { "Id", "SvrId", "Balance", "Name", "AccountID", "ClientId",
			"ClientName", "isSynched" };

	/**
	 * Twenty-six names, with token at index 24 and isSynched last at index 25.
	 */
	public static final String[] tblBoomAction_Column = { "Id", "SvrId", "timeIn", "timeUpdated", "phoneMac", "wifiZone",
			"phoneNumber", "boomSVCE", "validCustomer", "updatedByServer", "txnComplete", "pressToGo", "openGate",
			"tollDeducted", "balance", "txnId", "direction", "directionType", "accountId", "parkingLotsId", "tollBoothsId",
			"phoneId", "vehicleId", "clientId", "token", "isSynched" };

	public static final String[] tblInTollZone_Column = { "Id", "TIME_IN", "TIME_OUT", "ENOUGH_IN_ACCT", "TOLLPAID",
			"AMOUNTDUE", "AMOUNTPAID", "TRANSACTIONS_ID", "PHONE_ID", "VEHICLES_ID", "PARKING_LOT_ID", "FROM_WALLET",
			"TO_WALLET", "EXP_LIC_FRAG", "MAX_SIGNAL", "DIRECTION" };

	public static final String[] tblTollBooths_Column = { "Id", "SvrPk_Id", "parking_lot_id", "is_in", "is_out",
			"relay_ip", "router_ip", "relay_no", "commCodes", "BeaconMacAddress", "isSynched" };

	/**
	 * There is no isSynched column here, unlike most arrays in this class. All names are upper
	 * case, and IS_REGISTERED is the last of 26, at index 25.
	 */
	public static final String[] tblParkingLots_Column = { "ID", "DESCRIPTION", "LOCATION", "STREET", "CITY", "STATE_NAME",
			"LATITUDE", "LONGITUDE", "CELLPHONE_TOWERID", "EMERGENCY_CONTACTS_ID", "TOTAL_SPOTS", "SPOTS_IN_USE",
			"AUTHORITY", "CHARGES_COMMENT", "CONDITIONS", "CLIENT_ID", "LEVEL_WAY", "LEVEL_BLOCK", "LEVEL_SPACE",
			"UPDATED_ON", "BOOKING_DAYS", "RADIUS", "OPENTIME", "CLOSETIME", "COUNTRY", "IS_REGISTERED" };

	public static final String[] tblCustomerTrans_Column = { "Id", "SvrId", "TollPlazaId", "WalletId", "TollBoothId",
			"VehicleId", "PhoneId", "TransPartnerId", "CreateDateTime", "OutDateTime", "Amount", "Balance", "Exempt",
			"IsComplete", "IsSynched" };

	public static final String[] tblNotificationMessgaes_Column = { "Id", "Parking", "Message", "Time", "IsSynched" };

	/**
	 * DURATION is singular here, while CurrentTollsDTO names its matching field durations.
	 */
	public static final String[] currentTolls_Column = { "ID", "SVRId", "PRICE", "PARKING_LOT_ID", "VEHICLE_CLASS_ID",
			"DURATION" };

	public static final String[] tblContact_Column = { "Contact_Id", "Client_Id", "Firstname", "Lastname", "Email", "Phone",
			"Altphone", "IsSynched" };
}
