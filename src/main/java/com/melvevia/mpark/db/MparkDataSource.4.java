package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.CellOperator;
import com.melvevia.mpark.entities.TollPlazas;
import com.melvevia.mpark.entities.TowerBTS;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {
	private MparkDatabase dbHelper;

	public Transations detailTransations(String sql) {

		Cursor cursor = null;
		Transations transactions = null;

		try {

			cursor = dbHelper.getWritableDatabase().query("Transactions",
					Constants.tblTransactions_Column, sql.trim(), null, null,
					null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.moveToFirst();
					transactions = cursorToTransations(cursor);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return transactions;
	}


	public List<Transations> getTransations(String sql) {
		List<Transations> transations = null;
		Cursor cursor = null;
		Transations transation;

		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();

			transations = new ArrayList<Transations>();

			cursor = database.query("Transactions",
					Constants.tblTransactions_Column, sql, null, null, null,
					null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				transation = cursorToTransations(cursor);
				transations.add(transation);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return transations;
	}


	private Transations cursorToTransations(Cursor cursor) {
		Transations transations = new Transations();
		transations.setId(cursor.getInt(0));
		transations.setSvrPk_Id(cursor.getInt(1));
		transations.setSvrPk_TxnSId(cursor.getInt(2));
		transations.setDate(cursor.getString(3));
		transations.setTime(cursor.getString(4));
		transations.setAmount(cursor.getString(5));
		transations.setMerchant(cursor.getString(6));
		transations.setIsSynched(cursor.getInt(7));
		return transations;
	}

	//===================================TollPlazas=======================================
	public TollPlazas createTollPlazas(TollPlazas tollPlazas) {

		TollPlazas newTollPlazas = null;
		Cursor cursor = null;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("SvrId", tollPlazas.getTollPlazaId());
			values.put("DESCRIPTION", tollPlazas.getDescription());
			values.put("LOCATION", tollPlazas.getLocation());
			values.put("STREET", tollPlazas.getStreet());
			values.put("CITY", tollPlazas.getCity());
			values.put("STATE_NAME", tollPlazas.getStateName());
			values.put("LATITUDE", tollPlazas.getLatitude());
			values.put("LONGITUDE", tollPlazas.getLongitude());
			values.put("isSynched", tollPlazas.getIsSynched());

			long insertId = database.insert("TollPlazas", null, values);

			cursor = database.query("TollPlazas", Constants.tblTollPlazas_Column, "Id = " + insertId, null, null, null, null);

			cursor.moveToFirst();
			newTollPlazas = cursorToTollPlazas(cursor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newTollPlazas;
	}

	public TollPlazas updateTollPlazas(TollPlazas tollPlazas) {

		TollPlazas newTollPlazas = null;
		Cursor cursor = null;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues content = new ContentValues();

			content.put("SvrId", tollPlazas.getTollPlazaId());
			content.put("DESCRIPTION", tollPlazas.getDescription());
			content.put("LOCATION", tollPlazas.getLocation());
			content.put("STREET", tollPlazas.getStreet());
			content.put("CITY", tollPlazas.getCity());
			content.put("STATE_NAME", tollPlazas.getStateName());
			content.put("LATITUDE", tollPlazas.getLatitude());
			content.put("LONGITUDE", tollPlazas.getLongitude());
			content.put("isSynched", tollPlazas.getIsSynched());

			database.update("TollPlazas", content, "Id='" + tollPlazas.getId() + "'", null);

			// re-read the updated row by its own id
			cursor = database.query("TollPlazas", Constants.tblTollPlazas_Column, "Id = " + tollPlazas.getId(), null, null, null, null);

			cursor.moveToFirst();
			newTollPlazas = cursorToTollPlazas(cursor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newTollPlazas;
	}

	public void deleteTollPlazas(TollPlazas tollPlazas) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = tollPlazas.getId();
		Resources.setPrintLine("User deleted with id: " + id);
		database.delete("TollPlazas", "Id = " + id, null);
	}

	public TollPlazas detailTollPlazas(String sql) {

		Cursor cursor = null;
		TollPlazas tollPlazas = null;

		try {

			cursor = dbHelper.getWritableDatabase().query("TollPlazas", Constants.tblTollPlazas_Column, sql.trim(), null, null, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.moveToFirst();
					tollPlazas = cursorToTollPlazas(cursor);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return tollPlazas;
	}

	public List<TollPlazas> getTollPlazas(String sql) {

		List<TollPlazas> listTollPlazas = null;
		Cursor cursor = null;
		TollPlazas tollPlazas;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();

			listTollPlazas = new ArrayList<TollPlazas>();

			cursor = database.query("TollPlazas", Constants.tblTollPlazas_Column, sql, null, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				tollPlazas = cursorToTollPlazas(cursor);
				listTollPlazas.add(tollPlazas);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return listTollPlazas;
	}

	private TollPlazas cursorToTollPlazas(Cursor cursor) {
		TollPlazas tollPlazas = new TollPlazas();
		tollPlazas.setId(cursor.getInt(0));
		tollPlazas.setTollPlazaId(cursor.getInt(1));
		tollPlazas.setDescription(cursor.getString(2));
		tollPlazas.setLocation(cursor.getString(3));
		tollPlazas.setStreet(cursor.getString(4));
		tollPlazas.setCity(cursor.getString(5));
		tollPlazas.setStateName(cursor.getString(6));
		tollPlazas.setLatitude(cursor.getString(7));
		tollPlazas.setLongitude(cursor.getString(8));
		tollPlazas.setIsSynched(cursor.getInt(9));
		return tollPlazas;
	}

	//===================================CellOperator=======================================
	public CellOperator createCellOperator(CellOperator cellOperator) {

		CellOperator newCellOperator = null;
		Cursor cursor = null;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("Code", cellOperator.getCode());
			values.put("Name", cellOperator.getName());

			long insertId = database.insert("CellOperator", null, values);

			cursor = database.query("CellOperator", Constants.tblCellOperator_Column, "Id = " + insertId, null, null, null, null);

			cursor.moveToFirst();
			newCellOperator = cursorToCellOperator(cursor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newCellOperator;
	}

	public CellOperator updateCellOperator(CellOperator cellOperator) {

		CellOperator newCellOperator = null;
		Cursor cursor = null;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues content = new ContentValues();

			content.put("Code", cellOperator.getCode());
			content.put("Name", cellOperator.getName());

			database.update("CellOperator", content, "Id='" + cellOperator.getId() + "'", null);

			// re-read the updated row by its own id
			cursor = database.query("CellOperator", Constants.tblCellOperator_Column, "Id = " + cellOperator.getId(), null, null, null, null);

			cursor.moveToFirst();
			newCellOperator = cursorToCellOperator(cursor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newCellOperator;
	}

	public void deleteCellOperator(CellOperator cellOperator) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = cellOperator.getId();
		Resources.setPrintLine("CellOperator deleted with id: " + id);
		database.delete("CellOperator", "Id = " + id, null);
	}

	public CellOperator detailCellOperator(String sql) {

		Cursor cursor = null;
		CellOperator cellOperator = null;

		try {

			cursor = dbHelper.getWritableDatabase().query("CellOperator", Constants.tblCellOperator_Column, sql.trim(), null, null, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.moveToFirst();
					cellOperator = cursorToCellOperator(cursor);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return cellOperator;
	}

	public List<CellOperator> getCellOperator(String sql) {

		List<CellOperator> listCellOperator = null;
		Cursor cursor = null;
		CellOperator cellOperator;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();

			listCellOperator = new ArrayList<CellOperator>();

			cursor = database.query("CellOperator", Constants.tblCellOperator_Column, sql, null, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cellOperator = cursorToCellOperator(cursor);
				listCellOperator.add(cellOperator);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return listCellOperator;
	}

	private CellOperator cursorToCellOperator(Cursor cursor) {
		CellOperator cellOperator = new CellOperator();
		cellOperator.setId(cursor.getInt(0));
		cellOperator.setCode(cursor.getInt(1));
		cellOperator.setName(cursor.getString(2));
		return cellOperator;
	}

	//===================================TowerBTS=======================================
	public TowerBTS createTowerBTS(TowerBTS towerBTS) {

		TowerBTS newTowerBTS = null;
		Cursor cursor = null;

		try {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("SvrId", towerBTS.getSvrId());
			values.put("ParkingLotId", towerBTS.getParkingLotId());
			values.put("OperatorId", towerBTS.getOperatorId());
			values.put("LId", towerBTS.getLid());
			values.put("IsLocalServer", towerBTS.getIsLocalServer());

			long insertId = database.insert("TowerBTS", null, values);

			cursor = database.query("TowerBTS", Constants.tblTowerBTS_Column, "Id = " + insertId, null, null, null, null);

			cursor.moveToFirst();

			newTowerBTS = cursorToTowerBTS(cursor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return newTowerBTS;
	}

}
