package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.GatewayTrns;
import com.melvevia.mpark.entities.TowerBTS;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {

	// Database fields
	private MparkDatabase dbHelper;

	/**
	 * TowerBTS Table
	 */
	public TowerBTS updateTowerBTS(TowerBTS towerbts) {
		TowerBTS newTowerBTS = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues updatevalues = new ContentValues();
			updatevalues.put("SvrId", towerbts.getSvrId());
			updatevalues.put("ParkingLotId",
					towerbts.getParkingLotId());
			updatevalues.put("OperatorId",
					towerbts.getOperatorId());
			updatevalues.put("LId", towerbts.getLid());
			updatevalues.put("IsLocalServer", towerbts.getIsLocalServer());

			// updating row:
			database.update("TowerBTS", updatevalues,
					"Id='" + towerbts.getId() + "'",
					null);

			cursor = database.query("TowerBTS",
					Constants.tblTowerBTS_Column, "Id"
							+ " = " + towerbts.getId(), null, null, null, null);

			cursor.moveToFirst();
			newTowerBTS = cursorToTowerBTS(cursor);

			return newTowerBTS;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newTowerBTS;
	}

	public void deleteTowerBTS(TowerBTS towerbts) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = towerbts.getId();
		Resources.setPrintLine("TowerBTS deleted with id: " + id);
		database.delete("TowerBTS", "Id = "
				+ id, null);
	}

	/** reading the Record **/
	public TowerBTS detailTowerBTS(String selectionargument) {
		Cursor cursor = null;
		TowerBTS newTowerBTS = null;

		try {
			cursor = dbHelper.getWritableDatabase().query(
					"TowerBTS", Constants.tblTowerBTS_Column,
					selectionargument.trim(), null, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				newTowerBTS = cursorToTowerBTS(cursor);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newTowerBTS;

	}

	/** fetching the matching Records **/
	public List<TowerBTS> getTowerBTS(String params) {
		TowerBTS mTowerBTS = null;
		List<TowerBTS> TowerBTSList = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			TowerBTSList = new ArrayList<TowerBTS>();

			cursor = database.query("TowerBTS",
					Constants.tblTowerBTS_Column, params, null, null, null,
					null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mTowerBTS = cursorToTowerBTS(cursor);
				TowerBTSList.add(mTowerBTS);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return TowerBTSList;
	}

	private TowerBTS cursorToTowerBTS(Cursor cursor) {

		TowerBTS mTowerBTS = new TowerBTS();
		mTowerBTS.setId(cursor.getInt(0));
		mTowerBTS.setSvrId(cursor.getInt(1));
		mTowerBTS.setParkingLotId(cursor.getInt(2));
		mTowerBTS.setOperatorId(cursor.getInt(3));
		mTowerBTS.setLid(cursor.getInt(4));
		mTowerBTS.setIsLocalServer(cursor.getInt(5));

		return mTowerBTS;
	}

	/**
	 * gatewayTrn table Creation
	 */
	public GatewayTrns createGatewayTrn(GatewayTrns gatewaytrn) {
		GatewayTrns newGGatewayTrn = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("WalletType",
					gatewaytrn.getWalletType());
			values.put("WalletFaceValue",
					gatewaytrn.getWalletFaceValue());
			values.put("WalletAccountId",
					gatewaytrn.getWalletAccountId());
			values.put("IsUpload", gatewaytrn.getIsUpload());
			// inserting row:
			long insertId = database
					.insert("GatewayTrn", null, values);

			cursor = database.query("GatewayTrn",
					Constants.tblGatewayTrn_Column, "Id"
							+ " = " + insertId, null, null, null, null);

			cursor.moveToFirst();
			newGGatewayTrn = cursorToGatewayTrn(cursor);

			return newGGatewayTrn;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newGGatewayTrn;
	}

	/**
	 * gatewayTrn table Update
	 */
	public GatewayTrns updateGatewayTrn(GatewayTrns gatewaytrn) {
		GatewayTrns newGGatewayTrn = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues updatevalues = new ContentValues();
			updatevalues.put("WalletType",
					gatewaytrn.getWalletType());
			updatevalues.put("WalletFaceValue",
					gatewaytrn.getWalletFaceValue());
			updatevalues.put("WalletAccountId",
					gatewaytrn.getWalletAccountId());
			updatevalues.put("IsUpload", gatewaytrn.getIsUpload());

			// updating row:
			database.update("GatewayTrn", updatevalues,
					"Id='" + gatewaytrn.getId() + "'",
					null);

			cursor = database.query("GatewayTrn",
					Constants.tblGatewayTrn_Column, "Id"
							+ " = " + gatewaytrn.getId(), null, null, null, null);

			cursor.moveToFirst();
			newGGatewayTrn = cursorToGatewayTrn(cursor);

			return newGGatewayTrn;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newGGatewayTrn;
	}

	public void deleteGatewayTrn(GatewayTrns gatewaytrn) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = gatewaytrn.getId();
		Resources.setPrintLine("GatewayTrn deleted with id: " + id);
		database.delete("GatewayTrn", "Id"
				+ " = " + id, null);
	}

	/** reading the Record **/
	public GatewayTrns detailGatewayTrn(String selectionargument) {
		Cursor cursor = null;
		GatewayTrns newGatewayTrns = null;

		try {
			cursor = dbHelper.getWritableDatabase().query(
					"GatewayTrn", Constants.tblGatewayTrn_Column,
					selectionargument.trim(), null, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				newGatewayTrns = cursorToGatewayTrn(cursor);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newGatewayTrns;

	}

	/** fetching the matching Records **/
	public List<GatewayTrns> getGatewayTrn(String params) {
		GatewayTrns mGatewayTrn = null;
		List<GatewayTrns> GatewayTrnList = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			GatewayTrnList = new ArrayList<GatewayTrns>();

			cursor = database.query("GatewayTrn",
					Constants.tblGatewayTrn_Column, params, null, null, null,
					null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mGatewayTrn = cursorToGatewayTrn(cursor);
				GatewayTrnList.add(mGatewayTrn);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return GatewayTrnList;
	}

	private GatewayTrns cursorToGatewayTrn(Cursor cursor) {
		GatewayTrns mGatewayTrns = new GatewayTrns();
		mGatewayTrns.setId(cursor.getInt(0));
		mGatewayTrns.setWalletType(cursor.getString(1));
		mGatewayTrns.setWalletFaceValue(cursor.getString(2));
		mGatewayTrns.setWalletAccountId(cursor.getInt(3));
		mGatewayTrns.setIsUpload(cursor.getInt(4));

		return mGatewayTrns;
	}

	/**
	 * Wallets table Creation
	 */
	public Wallets createWallet(Wallets wallets) {
		Wallets newWallets = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("SvrId", wallets.getSvrId());
			values.put("Balance", wallets.getBalance());
			values.put("Name", wallets.getName());
			values.put("AccountID", wallets.getAccountId());
			values.put("ClientId", wallets.getClientId());
			values.put("ClientName", wallets.getClientName());
			values.put("isSynched", wallets.getIsSynched());
			
			// inserting row:
			long insertId = database.insert("Wallets", null, values);

			cursor = database.query("Wallets",
					Constants.tblWallet_Column, "Id = "
							+ insertId, null, null, null, null);

			cursor.moveToFirst();
			newWallets = cursorToWallet(cursor);

			return newWallets;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newWallets;
	}

	/**
	 * Wallets table Update
	 */
	public Wallets updateWallet(Wallets wallets) {
		Wallets newWallets = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues updatevalues = new ContentValues();
			updatevalues.put("SvrId", wallets.getSvrId());
			updatevalues.put("Balance", wallets.getBalance());
			updatevalues.put("Name", wallets.getName());
			updatevalues.put("AccountID", wallets.getAccountId());
			updatevalues.put("ClientId", wallets.getClientId());
			updatevalues.put("ClientName", wallets.getClientName());
			updatevalues.put("isSynched", wallets.getIsSynched());
			
			// updating row:
			database
					.update("Wallets", updatevalues,
							"Id='" + wallets.getId() + "'", null);

			cursor = database.query("Wallets",
					Constants.tblWallet_Column, "Id = "
							+ wallets.getId(), null, null, null, null);

			cursor.moveToFirst();
			newWallets = cursorToWallet(cursor);

			return newWallets;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newWallets;
	}

	public void deleteWallet(Wallets wallets) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = wallets.getId();
		Resources.setPrintLine("Wallets deleted with id: " + id);
		database.delete("Wallets", "Id = "
				+ id, null);
	}

	/** reading the Record **/
	public Wallets detailWallet(String selectionargument) {
		Cursor cursor = null;
		Wallets newWallets = null;

		try {
			cursor = dbHelper.getWritableDatabase().query("Wallets",
					Constants.tblWallet_Column, selectionargument.trim(), null,
					null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				newWallets = cursorToWallet(cursor);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return newWallets;

	}

	/** fetching the matching Records **/
	public List<Wallets> getWallet(String params) {
		Wallets mWallets = null;
		List<Wallets> WalletList = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			WalletList = new ArrayList<Wallets>();

			cursor = database.query("Wallets",
					Constants.tblWallet_Column, params, null, null, null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mWallets = cursorToWallet(cursor);
				WalletList.add(mWallets);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Make sure to close the cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return WalletList;
	}

}
