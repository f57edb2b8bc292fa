package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.CustomerTrans;
import com.melvevia.mpark.entities.InTollZone;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {
    private MparkDatabase dbHelper;

    public List<ParkingLots> getParkingLots(String whereClause) {
        List<ParkingLots> pl = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            pl = new ArrayList<ParkingLots>();
            cursor = database.query("parking_lots",
                    Constants.tblParkingLots_Column, whereClause, null, null,
                    null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ParkingLots lots = cursorToParkingLots(cursor);
                pl.add(lots);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pl;
    }

    public ParkingLots fromTollBooth(String busio_ip) {
        ParkingLots pl = null;
        String where = "SELECT L.ID,\nL.DESCRIPTION,\nL.AUTHORITY,\nL.CHARGES_COMMENT,\nL.CONDITIONS,\nL.TOTAL_SPOTS,\nL.SPOTS_IN_USE,\nL.LOCATION,\nL.STREET,\nL.CITY,\nL.STATE_NAME,\nL.CELLPHONE_TOWERID,\nL.EMERGENCY_CONTACTS_ID,\nL.CLIENT_ID,\nL.LATITUDE,\nL.LONGITUDE,\nL.UPDATED_ON,\nL.IS_REGISTERED,\nL.BOOKING_DAYS,\nL.OPENTIME,\nL.CLOSETIME,\nL.RADIUS,\nFROM parking_lots L\nLEFT OUTER JOIN toll_booths T on L.ID=T.PARKING_LOT_ID\nwhere T.RELAY_IP LIKE ?";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            cursor = database.rawQuery(where, new String[] { "%" + busio_ip + "%" });

            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                pl = cursorToParkingLots(cursor);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pl;
    }

    public ParkingLots detailParkingLots(String where) {
        ParkingLots pl = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            cursor = database.query("parking_lots",
                    Constants.tblParkingLots_Column, where.trim(), null, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                pl = cursorToParkingLots(cursor);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pl;
    }

    public void deleteParkingLots(ParkingLots lot) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = lot.getParkingId();
        Resources.setPrintLine("ParkingLots deleted with id: " + id);
        database.delete("parking_lots", "ID = " + id, null);
    }

    public ParkingLots createParkingLots(ParkingLots pl) {
        ParkingLots newpl = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ID", pl.getParkingId());
            values.put("DESCRIPTION", pl.getDescription());
            values.put("LOCATION", pl.getLocation());
            values.put("STREET", pl.getStreet());
            values.put("CITY", pl.getCity());
            values.put("STATE_NAME", pl.getStateName());
            values.put("LATITUDE", pl.getLatitude());
            values.put("LONGITUDE", pl.getLongitude());
            values.put("CELLPHONE_TOWERID", pl.getCellphoneTowerid());
            values.put("EMERGENCY_CONTACTS_ID", pl.getEmergencyContacts());
            values.put("TOTAL_SPOTS", Long.valueOf(pl.getTotalSpots()));
            values.put("SPOTS_IN_USE", Long.valueOf(pl.getSpotsInUse()));
            values.put("AUTHORITY", pl.getAuthority());
            values.put("CHARGES_COMMENT", pl.getChargesComment());
            values.put("CONDITIONS", pl.getConditions());
            values.put("CLIENT_ID", pl.getClientId());
            values.put("LEVEL_WAY", pl.getLevelWay());
            values.put("LEVEL_BLOCK", pl.getLevelBlock());
            values.put("LEVEL_SPACE", pl.getLevelSpace());
            values.put("UPDATED_ON", pl.getUpdatedOn());
            values.put("BOOKING_DAYS", pl.getBookingDays());
            values.put("RADIUS", pl.getRadius());
            values.put("OPENTIME", pl.getOpenTime());
            values.put("CLOSETIME", pl.getCloseTime());
            values.put("COUNTRY", pl.getCountry());
            values.put("IS_REGISTERED", pl.getRegistered());
            long insertId = database.insert("parking_lots", null,
                    values);

            cursor = database.query("parking_lots",
                    Constants.tblParkingLots_Column, "ID = " + insertId,
                    null, null, null, null);
            cursor.moveToFirst();
            newpl = cursorToParkingLots(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return newpl;
    }

    public ParkingLots updateParkingLots(ParkingLots pl) {
        ParkingLots newpl = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ID", pl.getParkingId());
            values.put("DESCRIPTION", pl.getDescription());
            values.put("LOCATION", pl.getLocation());
            values.put("STREET", pl.getStreet());
            values.put("CITY", pl.getCity());
            values.put("STATE_NAME", pl.getStateName());
            values.put("LATITUDE", pl.getLatitude());
            values.put("LONGITUDE", pl.getLongitude());
            values.put("CELLPHONE_TOWERID", pl.getCellphoneTowerid());
            values.put("EMERGENCY_CONTACTS_ID", pl.getEmergencyContacts());
            values.put("TOTAL_SPOTS", Long.valueOf(pl.getTotalSpots()));
            values.put("SPOTS_IN_USE", Long.valueOf(pl.getSpotsInUse()));
            values.put("AUTHORITY", pl.getAuthority());
            values.put("CHARGES_COMMENT", pl.getChargesComment());
            values.put("CONDITIONS", pl.getConditions());
            values.put("CLIENT_ID", pl.getClientId());
            values.put("LEVEL_WAY", pl.getLevelWay());
            values.put("LEVEL_BLOCK", pl.getLevelBlock());
            values.put("LEVEL_SPACE", pl.getLevelSpace());
            values.put("UPDATED_ON", pl.getUpdatedOn());
            values.put("BOOKING_DAYS", pl.getBookingDays());
            values.put("RADIUS", pl.getRadius());
            values.put("OPENTIME", pl.getOpenTime());
            values.put("CLOSETIME", pl.getCloseTime());
            values.put("COUNTRY", pl.getCountry());
            values.put("IS_REGISTERED", pl.getRegistered());
            database.update("parking_lots",
                    values, "ID='" + pl.getParkingId() + "'", null);

            cursor = database.query("parking_lots",
                    Constants.tblParkingLots_Column, "ID = " + pl.getParkingId(),
                    null, null, null, null);
            cursor.moveToFirst();
            newpl = cursorToParkingLots(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return newpl;
    }

    private ParkingLots cursorToParkingLots(Cursor cursor) {
        ParkingLots pl = new ParkingLots();

        pl.setParkingId(cursor.getLong(0));
        pl.setDescription(cursor.getString(1));
        pl.setLocation(cursor.getString(2));
        pl.setStreet(cursor.getString(3));
        pl.setCity(cursor.getString(4));
        pl.setStateName(cursor.getString(5));
        pl.setLatitude(cursor.getString(6));
        pl.setLongitude(cursor.getString(7));
        pl.setCellphoneTowerid(cursor.getString(8));
        pl.setEmergencyContacts(cursor.getString(9));
        pl.setTotalSpots(cursor.getInt(10));
        pl.setSpotsInUse(cursor.getInt(11));
        pl.setAuthority(cursor.getString(12));
        pl.setChargesComment(cursor.getString(13));
        pl.setConditions(cursor.getString(14));
        pl.setClientId(cursor.getLong(15));
        pl.setLevelWay(cursor.getString(16));
        pl.setLevelBlock(cursor.getString(17));
        pl.setLevelSpace(cursor.getString(18));
        pl.setUpdatedOn(cursor.getString(19));
        pl.setBookingDays(cursor.getInt(20));
        pl.setRadius(cursor.getString(21));
        pl.setOpenTime(cursor.getString(22));
        pl.setCloseTime(cursor.getString(23));
        pl.setCountry(cursor.getString(24));
        pl.setRegistered(cursor.getInt(25));
        return pl;
    }

    public List<InTollZone> getInTollZone(String where) {
        List<InTollZone> intolltrans = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            intolltrans = new ArrayList<InTollZone>();
            InTollZone tc = null;

            cursor = database.query("in_tollzone",
                    Constants.tblInTollZone_Column, where, null, null, null,
                    null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                tc = cursorToInTollZone(cursor);
                intolltrans.add(tc);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return intolltrans;
    }

    private InTollZone cursorToInTollZone(Cursor cursor) {
        InTollZone tc = new InTollZone();

        tc.setId(cursor.getLong(0));
        tc.setTimeIn(cursor.getString(1));
        tc.setTimeOut(cursor.getString(2));
        tc.setEnoughInAcct(cursor.getInt(3));
        tc.setTollPaid(cursor.getInt(4));
        tc.setAmountDue(cursor.getInt(5));
        tc.setAmountPaid(cursor.getInt(6));
        tc.setTransactionsId(cursor.getLong(7));
        tc.setPhoneId(cursor.getLong(8));
        tc.setVehiclesId(cursor.getLong(9));
        tc.setParkingLotId(cursor.getLong(10));
        tc.setFromWallet(cursor.getInt(11));
        tc.setToWallet(cursor.getInt(12));
        tc.setExpLicFrag(cursor.getString(13));
        tc.setMaxSignal(cursor.getInt(14));
        tc.setDirection(cursor.getInt(15));

        return tc;
    }

    public CustomerTrans createCustomerTrans(CustomerTrans ct) {
        CustomerTrans newct = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrId", ct.getSvrId());
            values.put("TollPlazaId",
                    ct.getTollPlazaId());
            values.put("WalletId",
                    ct.getWalletId());
            values.put("TollBoothId",
                    ct.getTollBoothId());
            values.put("VehicleId",
                    ct.getVehicleId());
            values.put("PhoneId", ct.getPhoneId());
            values.put("TransPartnerId",
                    ct.getTransPartnerId());
            values.put("CreateDateTime",
                    ct.getCreateDatetime());
            values.put("OutDateTime",
                    ct.getOutDatetime());
            values.put("Amount", ct.getAmount());
            values.put("Balance", ct.getBalance());
            values.put("Exempt", ct.getExempt());
            values.put("IsComplete",
                    ct.getIsComplete());
            values.put("IsSynched",
                    ct.getIsSynched());
            long insertId = database.insert("CustomerTrans",
                    null, values);

            Cursor cursor = database.query("CustomerTrans",
                    Constants.tblCustomerTrans_Column, "Id = " + insertId,
                    null, null, null, null);
            cursor.moveToFirst();
            newct = cursorToCustomerTrans(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newct;
    }

}
