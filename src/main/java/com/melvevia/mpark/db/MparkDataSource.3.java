package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.VehicleModel;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {

    private MparkDatabase dbHelper;

    private VehicleModel cursorToVehicleModel(Cursor cursor) {

        VehicleModel model = new VehicleModel();
        model.setId(cursor.getInt(0));
        model.setSvrPkId(cursor.getInt(1));
        model.setFkId(cursor.getInt(2));
        model.setVehicleMakeId(cursor.getInt(3));
        model.setDescription(cursor.getString(4));
        model.setDescriptionH(cursor.getString(5));
        model.setIsSynched(cursor.getInt(6));
        return model;
    }

    public Countries createCountry(Countries country) {
        Cursor cursor = null;
        Countries newCountry = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", country.getSvrPkId());
            values.put("Prefix", country.getPrefix());
            values.put("Name", country.getName());
            values.put("NameHindi", country.getNameHindi());
            values.put("ShortName", country.getShortName());
            values.put("isSynched", country.getIsSynched());
            long insertId = database.insert("Countries", null, values);
            cursor = database.query("Countries", Constants.tblCountry_Column,
                    "Id = " + insertId, null, null, null, null);
            cursor.moveToFirst();
            newCountry = cursorToCountry(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return newCountry;
    }

    public Countries updateCountry(Countries country) {
        final String updateID = "Id";
        Cursor cursor = null;
        Countries newCountry = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", country.getSvrPkId());
            values.put("Prefix", country.getPrefix());
            values.put("Name", country.getName());
            values.put("NameHindi", country.getNameHindi());
            values.put("ShortName", country.getShortName());
            values.put("isSynched", country.getIsSynched());
            database.update("Countries", values, updateID + "='" + country.getId() + "'", null);
            cursor = database.query("Countries", Constants.tblCountry_Column,
                    "Id = " + country.getId(), null, null, null, null);
            cursor.moveToFirst();
            newCountry = cursorToCountry(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return newCountry;
    }

    public void deleteCountry(Countries country) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = country.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        database.delete("Countries", "Id = " + id, null);
    }

    public Countries detailCountry(String mQuery) {
        Cursor cursor = null;
        Countries country = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("Countries",
                    Constants.tblCountry_Column, mQuery.trim(),
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                country = cursorToCountry(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return country;
    }

    public List<Countries> getCountry(String mQuery) {
        List<Countries> allProducts = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            allProducts = new ArrayList<Countries>();

            cursor = db.query("Countries",
                    Constants.tblCountry_Column, mQuery, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Countries country = cursorToCountry(cursor);
                allProducts.add(country);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allProducts;

    }

    private Countries cursorToCountry(Cursor cursor) {
        Countries country = new Countries();
        country.setId(cursor.getInt(0));
        country.setSvrPkId(cursor.getInt(1));
        country.setPrefix(cursor.getString(2));
        country.setName(cursor.getString(3));
        country.setNameHindi(cursor.getString(4));
        country.setShortName(cursor.getString(4));
        country.setIsSynched(cursor.getInt(5));
        return country;
    }

    public TollBooths createTollBooths(TollBooths booths) {
        Cursor cursor = null;
        TollBooths newTollBooths = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Id", booths.getId());
            values.put("SvrPk_Id", booths.getSvrPkId());
            values.put("parking_lot_id", booths.getParkingLotId());
            values.put("is_in", booths.getIsIn());
            values.put("is_out", booths.getIsOut());
            values.put("relay_ip", booths.getRelayIp());
            values.put("relay_no", booths.getRelayNo());
            values.put("router_ip", booths.getRouterIp());
            values.put("commCodes", booths.getCommCodes());
            values.put("BeaconMacAddress", booths.getBeaconMacAddress());
            values.put("isSynched", booths.getIsSynched());
            long insertId = database.insert("toll_booths", null, values);
            cursor = database.query("toll_booths", Constants.tblTollBooths_Column,
                    "Id = " + insertId, null, null, null, null);
            cursor.moveToFirst();
            newTollBooths = cursorToTollBooths(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return newTollBooths;
    }

    public TollBooths updateTollBooths(TollBooths booths) {
        final String updateID = "Id";
        Cursor cursor = null;
        TollBooths newTollBooths = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Id", booths.getId());
            values.put("SvrPk_Id", booths.getSvrPkId());
            values.put("parking_lot_id", booths.getParkingLotId());
            values.put("is_in", booths.getIsIn());
            values.put("is_out", booths.getIsOut());
            values.put("relay_ip", booths.getRelayIp());
            values.put("relay_no", booths.getRelayNo());
            values.put("router_ip", booths.getRouterIp());
            values.put("commCodes", booths.getCommCodes());
            values.put("BeaconMacAddress", booths.getBeaconMacAddress());
            values.put("isSynched", booths.getIsSynched());
            database.update("toll_booths", values, updateID + "='" + booths.getId() + "'", null);
            cursor = database.query("toll_booths", Constants.tblTollBooths_Column,
                    "Id = " + booths.getId(), null, null, null, null);
            cursor.moveToFirst();
            newTollBooths = cursorToTollBooths(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return newTollBooths;
    }

    public void deleteTollBooths(TollBooths booths) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = booths.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        database.delete("toll_booths", "Id = " + id, null);
    }

    public TollBooths detailTollBooths(String mQuery) {
        Cursor cursor = null;
        TollBooths booths = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("toll_booths",
                    Constants.tblTollBooths_Column, mQuery.trim(),
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                booths = cursorToTollBooths(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return booths;
    }

    public ArrayList<TollBooths> getTollBooths(String mQuery) {
        ArrayList<TollBooths> allTollBooths = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            allTollBooths = new ArrayList<TollBooths>();
            cursor = db.query("toll_booths",
                    Constants.tblTollBooths_Column, mQuery, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TollBooths booths = cursorToTollBooths(cursor);
                allTollBooths.add(booths);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allTollBooths;

    }

    private TollBooths cursorToTollBooths(Cursor cursor) {
        TollBooths booths = new TollBooths();
        booths.setId(cursor.getLong(0));
        booths.setSvrPkId(cursor.getInt(1));
        booths.setParkingLotId(cursor.getLong(2));
        booths.setIsIn(cursor.getInt(3));
        booths.setIsOut(cursor.getInt(4));
        booths.setRouterIp(cursor.getString(5));
        booths.setRelayIp(cursor.getString(6));
        booths.setRelayNo(cursor.getInt(7));
        booths.setCommCodes(cursor.getString(8));
        booths.setBeaconMacAddress(cursor.getString(9));
        booths.setIsSynched(cursor.getInt(10));
        return booths;
    }

    public Transations createTransations(Transations transations) {
        Cursor cursor = null;
        Transations trans = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", transations.getSvrPk_Id());
            values.put("SvrPk_TxnSId", transations.getSvrPk_TxnSId());
            values.put("Date", transations.getDate());
            values.put("Time", transations.getTime());
            values.put("Amount", transations.getAmount());
            values.put("Merchant", transations.getMerchant());
            values.put("isSynched", transations.getIsSynched());
            long insertId = database.insert("Transactions", null, values);
            cursor = database.query("Transactions", Constants.tblTransactions_Column,
                    "Id = " + insertId, null, null, null, null);
            cursor.moveToFirst();
            trans = cursorToTransations(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return trans;
    }

    public Transations updateTransations(Transations transations) {
        final String updateID = "Id";
        Cursor cursor = null;
        Transations trans = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", transations.getSvrPk_Id());
            values.put("SvrPk_TxnSId", transations.getSvrPk_TxnSId());
            values.put("Date", transations.getDate());
            values.put("Time", transations.getTime());
            values.put("Amount", transations.getAmount());
            values.put("Merchant", transations.getMerchant());
            values.put("isSynched", transations.getIsSynched());
            database.update("Transactions", values, updateID + "='" + transations.getId() + "'", null);
            cursor = database.query("Transactions", Constants.tblTransactions_Column,
                    "Id = " + transations.getId(), null, null, null, null);
            cursor.moveToFirst();
            trans = cursorToTransations(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return trans;
    }

    public void deleteTransations(Transations transations) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = transations.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        database.delete("Transactions", "Id = " + id, null);
    }

}
