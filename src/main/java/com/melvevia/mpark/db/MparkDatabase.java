/*
 * Defines the app's local SQLite schema through Android's SQLiteOpenHelper, with one shared helper
 * handed out by getInstance. SQLiteOpenHelper calls onCreate to build all twenty tables when the
 * database file does not exist yet. It calls onUpgrade when the stored version is lower than
 * DATABASE_VERSION. The upgrade path keeps nothing: it drops every table and runs onCreate again,
 * so all local rows are lost on each version change.
 */
package com.melvevia.mpark.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MparkDatabase extends SQLiteOpenHelper {

	/**
	 * File name passed to SQLiteOpenHelper; the database is stored under this name in the app's
	 * private database directory.
	 */
	public static final String DATABASE_NAME = "mpark.db";
	/**
	 * Raising this number, for example from 4 to 5, makes the next open call onUpgrade and wipe
	 * all tables. Lowering it reaches SQLiteOpenHelper's default onDowngrade, which throws because
	 * this class does not override it.
	 */
	private static final int DATABASE_VERSION = 4;

	/**
	 * Lazily created singleton; the synchronized getInstance ensures two threads cannot build two
	 * helpers.
	 */
	private static MparkDatabase instance;
	
	/**
	 * Private, so every caller goes through getInstance; the helper only records the name and
	 * version here and does not open the file until a readable or writable database is requested.
	 */
	private MparkDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Only the context from the first call is kept; later calls return the same helper whatever
	 * context they pass.
	 */
	public static synchronized MparkDatabase getInstance(Context context){
		if(instance==null)
			instance =  new MparkDatabase(context);
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table User(Id integer primary key autoincrement, Pk_UId integer DEFAULT 0, AccountId integer DEFAULT 0, FirstName text not null, LastName text not null, Email text not null, Password text not null, Street text not null, City text not null, State text not null, PostalCode text not null, Phone text not null, Organization text not null, DriverLicense text not null, Country text not null, CurrentBalance integer DEFAULT 0, LastTransactionby text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table Vehicle(Id integer primary key autoincrement, Pk_VId integer DEFAULT 0, TypeId integer DEFAULT 0, Type text not null, Make text not null, Model text not null, Year text not null, LicensePlateNumber text not null, isExempt integer DEFAULT 0, isDeleted integer DEFAULT 0, isSynched integer DEFAULT 0);");
		db.execSQL("create table VehicleClass(Id integer primary key autoincrement, SvrPk_Id integer DEFAULT 0, Country_Id integer DEFAULT 0, Description text not null, DescriptionH text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table VehicleMake(Id integer primary key autoincrement, SvrPk_Id integer DEFAULT 0, Fk_Id integer DEFAULT 0, VehicleClassId integer DEFAULT 0, Description text not null, DescriptionH text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table VehicleModel(Id integer primary key autoincrement, SvrPk_Id integer DEFAULT 0, Fk_Id integer DEFAULT 0, VehicleMakeId integer DEFAULT 0, Description text not null, DescriptionH text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table Transactions(Id integer primary key autoincrement, SvrPk_Id integer DEFAULT 0, SvrPk_TxnSId integer DEFAULT 0, Date text not null, Time text not null, Amount text not null, Merchant text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table Countries(Id integer primary key autoincrement, SvrPk_Id integer DEFAULT 0, Prefix text not null, Name text not null, NameHindi text not null, ShortName text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table TollPlazas(Id integer primary key autoincrement, SvrId integer DEFAULT 0, DESCRIPTION text not null, LOCATION text not null, STREET text not null, CITY text not null, STATE_NAME text not null, LATITUDE text not null, LONGITUDE text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table CellOperator(Id integer primary key autoincrement, Code integer DEFAULT 0, Name text not null);");
		db.execSQL("create table TowerBTS(Id integer primary key autoincrement, SvrId integer DEFAULT 0, ParkingLotId integer DEFAULT 0, OperatorId integer DEFAULT 0, LId integer DEFAULT 0, IsLocalServer integer DEFAULT 0);");
		db.execSQL("create table GatewayTrn(Id integer primary key autoincrement, WalletType text not null, WalletFaceValue text not null, WalletAccountId integer DEFAULT 0, IsUpload integer DEFAULT 0);");
		// Wallets.AccountID defaults to 99 rather than 0 when an insert leaves it out.
		db.execSQL("create table Wallets(Id integer primary key autoincrement, SvrId integer DEFAULT 0, Balance text not null, Name text not null, AccountID integer DEFAULT 99, ClientId integer DEFAULT 0, ClientName text not null, isSynched integer DEFAULT 0);");
		db.execSQL("create table BoomAction(Id integer primary key autoincrement, SvrId integer DEFAULT 0, timeIn text not null, timeUpdated text not null, phoneMac text not null, wifiZone text not null, phoneNumber text not null, boomSVCE integer DEFAULT 0, validCustomer integer DEFAULT 0, updatedByServer integer DEFAULT 0, txnComplete integer DEFAULT 0, pressToGo integer DEFAULT 0, openGate integer DEFAULT 0, tollDeducted text not null, balance text not null, txnId integer DEFAULT 0, direction integer DEFAULT 0, directionType integer DEFAULT 0, accountId integer DEFAULT 0, parkingLotsId integer DEFAULT 0, tollBoothsId integer DEFAULT 0, phoneId integer DEFAULT 0, vehicleId text not null DEFAULT Desc, description integer DEFAULT 0, clientId integer DEFAULT 0, token text not null, isSynched integer DEFAULT 0);");
		db.execSQL("CREATE TABLE in_tollzone(Id integer primary key autoincrement, SvrId integer DEFAULT 0, TIME_IN text not null, TIME_OUT text not null, ENOUGH_IN_ACCT integer DEFAULT 0, TOLLPAID integer DEFAULT 0, AMOUNTDUE text not null, AMOUNTPAID  text not null, PHONE_ID integer DEFAULT 0, TRANSACTIONS_ID integer DEFAULT 0, VEHICLES_ID integer DEFAULT 0, PARKING_LOT_ID integer DEFAULT 0, FROM_WALLET integer DEFAULT 0, TO_WALLET integer DEFAULT 0, EXP_LIC_FRAG text not null, MAX_SIGNAL text not null, DIRECTION integer DEFAULT 0, isSynched integer DEFAULT 0);");
		// toll_booths holds the fields TollBoothData fills, with is_in and relay_no defaulting to
		// 1; commCodes and BeaconMacAddress have no default and must be supplied.
		db.execSQL("CREATE TABLE toll_booths(Id integer primary key autoincrement, SvrPk_Id integer DEFAULT 0, parking_lot_id integer DEFAULT 0, is_in integer DEFAULT 1, is_out integer DEFAULT 0, relay_ip text not null, router_ip text not null, relay_no integer DEFAULT 1, commCodes text not null, BeaconMacAddress text not null, isSynched integer DEFAULT 0);");
		// Unlike the other tables, parking_lots gives every text column a default, so inserts may
		// omit any of them; RADIUS is stored as text with the default '0'.
		db.execSQL("CREATE TABLE parking_lots(ID integer primary key autoincrement, DESCRIPTION text DEFAULT '', AUTHORITY text DEFAULT '', CHARGES_COMMENT text DEFAULT '', CONDITIONS text DEFAULT '', TOTAL_SPOTS integer DEFAULT 0, SPOTS_IN_USE integer DEFAULT 0, LOCATION text DEFAULT '', STREET text DEFAULT '', CITY text DEFAULT '', STATE_NAME text DEFAULT '', CELLPHONE_TOWERID integer DEFAULT 0, EMERGENCY_CONTACTS_ID text DEFAULT '', CLIENT_ID integer DEFAULT 0, LATITUDE text DEFAULT '', LONGITUDE text DEFAULT '', UPDATED_ON text DEFAULT '2016-10-10 00:00:00.0',IS_REGISTERED integer DEFAULT 0,BOOKING_DAYS integer DEFAULT 0,OPENTIME text DEFAULT '',CLOSETIME text DEFAULT '',LEVEL_WAY text DEFAULT '',LEVEL_BLOCK text DEFAULT '',LEVEL_SPACE text DEFAULT '',COUNTRY text DEFAULT '',RADIUS text DEFAULT '0');");
		db.execSQL("create table CustomerTrans ( Id integer primary key autoincrement, SvrId integer not null, TollPlazaId integer not null, WalletId integer not null, TollBoothId integer not null, VehicleId integer not null, PhoneId integer not null, TransPartnerId integer not null, CreateDateTime text not null, OutDateTime text not null,  Amount text not null, Balance text not null, Exempt text not null, IsComplete text not null, IsSynched integer DEFAULT 0);");
		// Id here is a plain not-null column with no uniqueness constraint, so duplicate Id values
		// are accepted.
		db.execSQL("create table NotificationMessgaes ( Id integer not null, Parking text not null, Message text not null, Time text not null, IsSynched integer DEFAULT 0);");
		db.execSQL("create table current_tolls(ID integer primary key autoincrement, SVRId integer DEFAULT 0, PRICE text not null, PARKING_LOT_ID integer DEFAULT 0, VEHICLE_CLASS_ID integer DEFAULT 0, DURATION integer DEFAULT 0);");
		// Contact_Id is likewise not unique, and the table has no autoincrement key of its own.
		db.execSQL("create table Contact ( Contact_Id integer not null, Client_Id integer not null, Firstname text not null, Lastname text not null, Email text not null, Phone text not null, Altphone text not null, IsSynched integer DEFAULT 0);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every version change takes this path whatever oldVersion is, so nothing is migrated: all
		// data is deleted even when only one table changed.
		Log.w(MparkDatabase.class.getName(),"Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
		// Each table created in onCreate has a DROP here. A table added there must be added here
		// too, or an upgrade would leave it in place and its plain CREATE TABLE in onCreate would
		// fail because the table already exists.
		db.execSQL("DROP TABLE IF EXISTS User");
		db.execSQL("DROP TABLE IF EXISTS Vehicle");
		db.execSQL("DROP TABLE IF EXISTS VehicleClass");
		db.execSQL("DROP TABLE IF EXISTS VehicleMake");
		db.execSQL("DROP TABLE IF EXISTS VehicleModel");
		db.execSQL("DROP TABLE IF EXISTS Transactions");
		db.execSQL("DROP TABLE IF EXISTS Countries");
		db.execSQL("DROP TABLE IF EXISTS TollPlazas");
		db.execSQL("DROP TABLE IF EXISTS CellOperator");
		db.execSQL("DROP TABLE IF EXISTS TowerBTS");
		db.execSQL("DROP TABLE IF EXISTS GatewayTrn");
		db.execSQL("DROP TABLE IF EXISTS Wallets");
		db.execSQL("DROP TABLE IF EXISTS BoomAction");
		db.execSQL("DROP TABLE IF EXISTS in_tollzone");
		db.execSQL("DROP TABLE IF EXISTS parking_lots");
		db.execSQL("DROP TABLE IF EXISTS toll_booths");
		db.execSQL("DROP TABLE IF EXISTS CustomerTrans");
		db.execSQL("DROP TABLE IF EXISTS NotificationMessgaes");
		db.execSQL("DROP TABLE IF EXISTS current_tolls");
		db.execSQL("DROP TABLE IF EXISTS Contact");
		// Rebuilds the full schema at the new version after the drops, within the same upgrade
		// transaction.
		onCreate(db);
	}

}
