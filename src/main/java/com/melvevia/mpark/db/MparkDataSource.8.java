package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.Contact;
import com.melvevia.mpark.entities.CurrentToll;
import com.melvevia.mpark.entities.CustomerTrans;
import com.melvevia.mpark.entities.NotificationMessages;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {
	private MparkDatabase dbHelper;

	// ************************************** Customer Transaction method
	// start***********************************************************
	public CustomerTrans updateCustomerTrans(CustomerTrans objEntity) {
		SQLiteDatabase database;
		ContentValues values;
		CustomerTrans res = null;
		try {
			database = dbHelper.getWritableDatabase();
			values = new ContentValues();
			values.put("SvrId", objEntity.getSvrId());
			values.put("TollPlazaId",
					objEntity.getTollPlazaId());
			values.put("WalletId",
					objEntity.getWalletId());
			values.put("TollBoothId",
					objEntity.getTollBoothId());
			values.put("VehicleId",
					objEntity.getVehicleId());
			values.put("PhoneId",
					objEntity.getPhoneId());
			values.put("TransPartnerId",
					objEntity.getTransPartnerId());
			values.put("CreateDateTime",
					objEntity.getCreateDatetime());
			values.put("OutDateTime",
					objEntity.getOutDatetime());
			values.put("Amount",
					objEntity.getAmount());
			values.put("Balance",
					objEntity.getBalance());
			values.put("Exempt",
					objEntity.getExempt());
			values.put("IsComplete",
					objEntity.getIsComplete());
			values.put("IsSynched",
					objEntity.getIsSynched());
			database.update("CustomerTrans", values,
					"Id = '"
							+ objEntity.getId() + "'", null);
			// reload the updated row by its id
			Cursor cursor = database.query("CustomerTrans",
					Constants.tblCustomerTrans_Column,
					"Id = " + objEntity.getId(), null,
					null, null, null);
			cursor.moveToFirst();
			res = cursorToCustomerTrans(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public void deleteCustomerTrans(CustomerTrans objEntity) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = objEntity.getId();
		Resources.setPrintLine("Toll Message deleted with id: " + id);
		database.delete("CustomerTrans", "Id"
				+ " = " + id, null);
	}

	public CustomerTrans detailCustomerTrans(String strCondition) {
		CustomerTrans entity = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("CustomerTrans",
					Constants.tblCustomerTrans_Column, strCondition.trim(),
					null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				entity = cursorToCustomerTrans(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public List<CustomerTrans> getCustomerTrans(String strCondition) {
		List<CustomerTrans> _listCustomerTrans = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			_listCustomerTrans = new ArrayList<CustomerTrans>();
			Cursor cursor = database.query("CustomerTrans",
					Constants.tblCustomerTrans_Column, strCondition, null,
					null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CustomerTrans entity = cursorToCustomerTrans(cursor);
				_listCustomerTrans.add(entity);
				cursor.moveToNext();
			}
			// make sure to close the cursor
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _listCustomerTrans;
	}

	private CustomerTrans cursorToCustomerTrans(Cursor cursor) {
		CustomerTrans entity = new CustomerTrans();
		entity.setId(cursor.getInt(0));
		entity.setSvrId(cursor.getInt(1));
		entity.setTollPlazaId(cursor.getInt(2));
		entity.setWalletId(cursor.getInt(3));
		entity.setTollBoothId(cursor.getInt(4));
		entity.setVehicleId(cursor.getInt(5));

		entity.setPhoneId(cursor.getInt(6));
		entity.setTransPartnerId(cursor.getInt(7));
		entity.setCreateDatetime(cursor.getString(8));
		entity.setOutDatetime(cursor.getString(9));
		entity.setAmount(cursor.getDouble(10));
		entity.setBalance(cursor.getDouble(11));
		entity.setExempt(cursor.getInt(12));
		entity.setIsComplete(cursor.getInt(13));
		entity.setIsSynched(cursor.getInt(14));
		return entity;
	}
	
	public List<Wallets> getWallet1(String strCondition) {
		List<Wallets> _listWallet= null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			_listWallet = new ArrayList<Wallets>();
			Cursor cursor = database.query("Wallets",
					Constants.tblWallet_Column, strCondition, null, null,
					null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Wallets entity = cursorToRoadStatusCategories(cursor);
				_listWallet.add(entity);
				cursor.moveToNext();
			}
			// make sure to close the cursor
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _listWallet;
	}

	private Wallets cursorToRoadStatusCategories(Cursor cursor) {
		Wallets entity = new Wallets();
		entity.setId(cursor.getInt(0));
		entity.setSvrId(cursor.getInt(1));
		entity.setBalance(cursor.getString(2));
		entity.setName(cursor.getString(3));
		entity.setAccountId(cursor.getInt(4));
		entity.setClientId(cursor.getInt(5));
		entity.setClientName(cursor.getString(5));
		entity.setIsSynched(cursor.getInt(5));
		return entity;
	}


	// ************************************** Notification messages method
	// start***********************************************************
		
	public NotificationMessages createNotificationMessages(
			NotificationMessages objEntity) {
		SQLiteDatabase database;
		ContentValues values;
		long insertId = 0;
		NotificationMessages res = null;
		try {
			database = dbHelper.getWritableDatabase();
			values = new ContentValues();
			values.put("Id", objEntity.getId());
			values.put("Parking", objEntity.getParking());
			values.put("Message",
					objEntity.getMessage());
			values.put("Time", objEntity.getTime());
			values.put("IsSynched",
					objEntity.getIsSynched());

			insertId = database.insert("NotificationMessgaes", null,
					values);
			Cursor cursor = database.query("NotificationMessgaes",
					Constants.tblNotificationMessgaes_Column,
					"Id = " + insertId, null, null,
					null, null);
			cursor.moveToFirst();
			res = cursorToNotificationMessgaes(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public NotificationMessages updateNotificationMessages(
			NotificationMessages objEntity) {
		SQLiteDatabase database;
		ContentValues values;
		NotificationMessages res = null;
		try {
			database = dbHelper.getWritableDatabase();
			values = new ContentValues();
			values.put("Id", objEntity.getId());
			values.put("Parking", objEntity.getParking());
			values.put("Message",
					objEntity.getMessage());
			values.put("Time",
					objEntity.getTime());
			values.put("IsSynched",
					objEntity.getIsSynched());

			database.update("NotificationMessgaes", values,
					"Id = '"
							+ objEntity.getId() + "'", null);
			// reload the updated row by its id
			Cursor cursor = database.query("NotificationMessgaes",
					Constants.tblNotificationMessgaes_Column,
					"Id = " + objEntity.getId(), null, null,
					null, null);
			cursor.moveToFirst();
			res = cursorToNotificationMessgaes(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public void deleteNotificationMessages(NotificationMessages objEntity) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = objEntity.getId();
		Resources.setPrintLine("Toll Message deleted with id: " + id);
		database.delete("NotificationMessgaes", "Id"
				+ " = " + id, null);
	}

	public NotificationMessages detailNotificationMessages(String strCondition) {
		NotificationMessages entity = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("NotificationMessgaes",
					Constants.tblNotificationMessgaes_Column, strCondition.trim(),
					null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				entity = cursorToNotificationMessgaes(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public ArrayList<NotificationMessages> getNotificationMessages(
			String strCondition) {
		ArrayList<NotificationMessages> _list = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			_list = new ArrayList<NotificationMessages>();
			cursor = database.query("NotificationMessgaes",
					Constants.tblNotificationMessgaes_Column, strCondition, null, null,
					null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				NotificationMessages entity = cursorToNotificationMessgaes(cursor);
				_list.add(entity);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return _list;
	}

	private NotificationMessages cursorToNotificationMessgaes(Cursor cursor) {
		NotificationMessages entity = new NotificationMessages();
		entity.setId(cursor.getInt(0));
		entity.setParking(cursor.getString(1));
		entity.setMessage(cursor.getString(2));
		entity.setTime(cursor.getString(3));
		entity.setIsSynched(cursor.getInt(4));
		return entity;
	}
	
	// ************************************** Current Tolls table method
		// start***********************************************************
		public CurrentToll createCurrentToll(CurrentToll objCurrentToll) {
			
			SQLiteDatabase database;
			ContentValues values;
			CurrentToll res = null;
			long insertId = 0;
			try {
				database = dbHelper.getWritableDatabase();
				
				values = new ContentValues();
				values.put("SVRId", objCurrentToll.getSvrId());
				values.put("PRICE",objCurrentToll.getPrice());
				values.put("PARKING_LOT_ID",
						objCurrentToll.getParkingLotId());
				values.put("VEHICLE_CLASS_ID",
						objCurrentToll.getVehicleClassId());
				values.put("DURATION", objCurrentToll.getDuration());
				
				insertId = database.insert("current_tolls", null,
						values);
				Cursor cursor = database.query("current_tolls",
						Constants.currentTolls_Column,
						"ID = " + insertId, null, null,
						null, null);
				cursor.moveToFirst();
				res = cursorToCurrentToll(cursor);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		public CurrentToll updateCurrentToll(CurrentToll objCurrentToll) {
			SQLiteDatabase database;
			ContentValues values;
			CurrentToll res = null;
			try {
				database = dbHelper.getWritableDatabase();
				values = new ContentValues();
				values.put("SVRId", objCurrentToll.getSvrId());
				values.put("PRICE",objCurrentToll.getPrice());
				values.put("PARKING_LOT_ID",
						objCurrentToll.getParkingLotId());
				values.put("VEHICLE_CLASS_ID",
						objCurrentToll.getVehicleClassId());
				values.put("DURATION", objCurrentToll.getDuration());
				
				database.update("current_tolls", values,
						"ID='" + objCurrentToll.getId() + "'", null);
				// reload the updated row by its id
				Cursor cursor = database
						.query("current_tolls", Constants.currentTolls_Column,
								"ID = " + objCurrentToll.getId(), null, null, null,
								null);
				cursor.moveToFirst();
				res = cursorToCurrentToll(cursor);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		public void deleteCurrentToll(CurrentToll objCurrentToll) {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			long id = objCurrentToll.getId();
			Resources.setPrintLine("CurrentToll deleted with id: " + id);
			database.delete("current_tolls", "ID"
					+ " = " + id, null);
		}
		
		public CurrentToll detailCurrentToll(String strCondition) {
			CurrentToll entity = null;
			try {
				SQLiteDatabase database = dbHelper.getWritableDatabase();
				Cursor cursor = database.query("current_tolls",
						Constants.currentTolls_Column, strCondition.trim(), null, null,
						null, null);
				if (cursor != null && cursor.moveToFirst()) {
					cursor.moveToFirst();
					entity = cursorToCurrentToll(cursor);
				}
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return entity;
		}
		public List<CurrentToll> getCurrentTolls() {
			List<CurrentToll> _listcurrenttoll = null;

			try {
				SQLiteDatabase database = dbHelper.getWritableDatabase();
				_listcurrenttoll = new ArrayList<CurrentToll>();
				Cursor cursor = database.query("current_tolls",
						Constants.currentTolls_Column, null, null, null, null, null);

				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					CurrentToll entity = cursorToCurrentToll(cursor);
					_listcurrenttoll.add(entity);
					cursor.moveToNext();
				}
				// make sure to close the cursor
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return _listcurrenttoll;
		}

		

		public List<CurrentToll> getCurrentTolls(String strCondition) {
			List<CurrentToll> _listcurrenttoll = null;

			try {
				SQLiteDatabase database = dbHelper.getWritableDatabase();
				_listcurrenttoll = new ArrayList<CurrentToll>();
				Cursor cursor = database.query("current_tolls",
						Constants.currentTolls_Column, strCondition.trim(), null, null,
						null, null);

				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					CurrentToll entity = cursorToCurrentToll(cursor);
					_listcurrenttoll.add(entity);
					cursor.moveToNext();
				}
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return _listcurrenttoll;
		}
		
		public List<CurrentToll> getCurrentTolls(String strCondition, String orderby) {
			List<CurrentToll> _listcurrenttoll = null;

			try {
				SQLiteDatabase database = dbHelper.getWritableDatabase();
				_listcurrenttoll = new ArrayList<CurrentToll>();
				Cursor cursor = database.query("current_tolls",
						Constants.currentTolls_Column, strCondition.trim(), null, null,
						null, orderby);

				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					CurrentToll entity = cursorToCurrentToll(cursor);
					_listcurrenttoll.add(entity);
					cursor.moveToNext();
				}
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return _listcurrenttoll;
		}
		private CurrentToll cursorToCurrentToll(Cursor cursor) {
			CurrentToll entity = new CurrentToll();
			entity.setId(cursor.getInt(0));
			entity.setSvrId(cursor.getInt(1));
			entity.setPrice(cursor.getString(2));
			entity.setParkingLotId(cursor.getInt(3));
			entity.setVehicleClassId(cursor.getInt(4));
			entity.setDuration(cursor.getInt(5));
			return entity;
		}
	
	
	
	
	// ************************************** Contact table method
	// start***********************************************************
	public Contact createContact(Contact objEntity) {
		SQLiteDatabase database;
		ContentValues values;
		Contact res = null;
		long insertId = 0;
		try {
			database = dbHelper.getWritableDatabase();
			values = new ContentValues();
			values.put("Contact_Id", Long.valueOf(objEntity.getContctId()));
			values.put("Client_Id", Long.valueOf(objEntity.getClientId()));
			values.put("Firstname", objEntity.getFirstname());
			values.put("Lastname", objEntity.getLastname());
			values.put("Email", objEntity.getEmail());
			values.put("Phone", objEntity.getPhone());
			values.put("Altphone", objEntity.getAltPhone());
			values.put("IsSynched", objEntity.getIsSynched());

			insertId = database
					.insert("Contact", null, values);
			Cursor cursor = database.query("Contact",
					Constants.tblContact_Column, "Contact_Id"
							+ " = " + insertId, null, null, null, null);
			cursor.moveToFirst();
			res = cursorToContact(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;

	}

	public Contact updateContact(Contact objEntity) {
		Contact res = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Contact_Id", Long.valueOf(objEntity.getContctId()));
			values.put("Client_Id", Long.valueOf(objEntity.getClientId()));
			values.put("Firstname", objEntity.getFirstname());
			values.put("Lastname", objEntity.getLastname());
			values.put("Email", objEntity.getEmail());
			values.put("Phone", objEntity.getPhone());
			values.put("Altphone", objEntity.getAltPhone());
			values.put("IsSynched", objEntity.getIsSynched());

			database.update("Contact", values,
					"Contact_Id='"
							+ objEntity.getContctId() + "'", null);
			// reload the updated row by its id
			Cursor cursor = database.query("Contact",
					Constants.tblContact_Column, "Contact_Id"
							+ " = " + objEntity.getContctId(), null, null, null, null);
			cursor.moveToFirst();
			res = cursorToContact(cursor);
			cursor.close();
			return res;
		} catch (Exception e) {
			return null;
		}
	}

	public void deleteContact(Contact objEntity) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = objEntity.getContctId();
		Resources.setPrintLine("Contact deleted with id: " + id);
		database.delete("Contact", "Contact_Id"
				+ " = " + id, null);
	}

	public Contact detailContact(String strCondition) {
		Contact entity = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("Contact",
					Constants.tblContact_Column, strCondition.trim(), null,
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				entity = cursorToContact(cursor);
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	private Contact cursorToContact(Cursor cursor) {
		Contact entity = new Contact();
		entity.setContctId(cursor.getInt(0));
		entity.setClientId(cursor.getInt(1));
		entity.setFirstname(cursor.getString(2));
		entity.setLastname(cursor.getString(3));
		entity.setEmail(cursor.getString(4));

		entity.setPhone(cursor.getString(5));
		entity.setAltPhone(cursor.getString(6));
		entity.setIsSynched(cursor.getInt(7));
		return entity;
	}
}
