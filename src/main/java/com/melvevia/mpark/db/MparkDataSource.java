package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.entities.VehicleClass;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

// Reads and writes users, vehicles and vehicle classes in the local database.
public class MparkDataSource {
    private MparkDatabase dbHelper;

    public MparkDataSource(Context context) {
        dbHelper = MparkDatabase.getInstance(context);
    }


    public User createUser(User userobj) {
        User user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Pk_UId", userobj.getPkUId());
            values.put("AccountId", userobj.getAccountId());
            values.put("FirstName", userobj.getFirstName());
            values.put("LastName", userobj.getLastName());
            values.put("Email", userobj.getEmail());
            values.put("Password", userobj.getPassword());
            values.put("Street", userobj.getStreet());
            values.put("City", userobj.getCity());
            values.put("State", userobj.getState());
            values.put("PostalCode", userobj.getPostalCode());
            values.put("Phone", userobj.getPhone());
            values.put("Organization", userobj.getOrganization());
            String licence = "";
            if(userobj.getDriverLicense() != null){
                licence = userobj.getDriverLicense();
            }
            values.put("DriverLicense", licence);
            values.put("Country", userobj.getCountry());
            values.put("CurrentBalance", userobj.getCurrentBalance());
            values.put("LastTransactionby", userobj.getLastTransactionBy());
            values.put("isSynched", userobj.getIsSynched());

            long insertId = db.insert("User", null, values);
            cursor=db.query("User",Constants.tblUser_Column,"Id = "+insertId,null,null,null,null);
            cursor.moveToFirst();
            user=cursorToUser(cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    public User updateUser(User userobj){
        User user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("Pk_UId", userobj.getPkUId());
            values.put("AccountId", userobj.getAccountId());
            values.put("FirstName", userobj.getFirstName());
            values.put("LastName", userobj.getLastName());
            values.put("Email", userobj.getEmail());
            values.put("Password", userobj.getPassword());
            values.put("Street", userobj.getStreet());
            values.put("City", userobj.getCity());
            values.put("State", userobj.getState());
            values.put("PostalCode", userobj.getPostalCode());
            values.put("Phone", userobj.getPhone());
            values.put("Organization", userobj.getOrganization());

            values.put("DriverLicense", userobj.getDriverLicense());
            values.put("Country", userobj.getCountry());
            values.put("CurrentBalance", userobj.getCurrentBalance());
            values.put("LastTransactionby", userobj.getLastTransactionBy());
            values.put("isSynched", userobj.getIsSynched());

            db.update("User", values,"Id='"+userobj.getId()+"'",null);

            cursor=db.query("User",Constants.tblUser_Column,"Id = "+userobj.getId(),null,null,null,null);
            cursor.moveToFirst();
            user=cursorToUser(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    public void deleteUser(User userobj) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = userobj.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        db.delete("User", "Id = " + id, null);
    }

    public User detailUser(String cond){
        User user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor= db.query("User", Constants.tblUser_Column, cond.trim(), null, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                cursor.moveToFirst();
                user = cursorToUser(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    public List<User> getUser(String cond){
        List<User> user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            user = new ArrayList<User>();
            cursor=db.query("User",Constants.tblUser_Column,cond,null,null,null,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                User comment = null;
                comment = cursorToUser(cursor);
                user.add(comment);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    private User cursorToUser(Cursor cursor) {
        User user = new User();
        user.setId(cursor.getInt(0));
        user.setPkUId(cursor.getInt(1));
        user.setAccountId(cursor.getInt(2));
        user.setFirstName(cursor.getString(3));
        user.setLastName(cursor.getString(4));
        user.setEmail(cursor.getString(5));
        user.setPassword(cursor.getString(6));
        user.setStreet(cursor.getString(7));
        user.setCity(cursor.getString(8));
        user.setState(cursor.getString(9));
        user.setPostalCode(cursor.getString(10));
        user.setPhone(cursor.getString(11));
        user.setOrganization(cursor.getString(12));
        user.setDriverLicense(cursor.getString(13));
        user.setCountry(cursor.getString(14));
        user.setCurrentBalance(cursor.getInt(15));
        user.setLastTransactionBy(cursor.getString(16));
        user.setIsSynched(cursor.getInt(17));
        return user;
    }

    public Vehicle createVehicle(Vehicle vehicleobj) {
        Vehicle vehicle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Pk_VId", vehicleobj.getPkVId());
            values.put("TypeId", vehicleobj.getTypeId());
            values.put("Type", vehicleobj.getType());
            values.put("Make", vehicleobj.getMake());
            values.put("Model", vehicleobj.getModel());
            values.put("Year", vehicleobj.getYear());
            values.put("LicensePlateNumber", vehicleobj.getLicensePlateNumber());
            values.put("isExempt", vehicleobj.getIsExempt());
            values.put("isDeleted", vehicleobj.getIsDeleted());
            values.put("isSynched", vehicleobj.getIsSynched());

            long insertId = db.insert("Vehicle", null, values);
            cursor=db.query("Vehicle",Constants.tblVehicle_Column,"Id = "+insertId,null,null,null,null);
            cursor.moveToFirst();
            vehicle=cursorToVehicle(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vehicle;
    }

    public Vehicle updateVehicle(Vehicle vehicleobj){
        Vehicle vehicle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("Pk_VId", vehicleobj.getPkVId());
            values.put("TypeId", vehicleobj.getTypeId());
            values.put("Type", vehicleobj.getType());
            values.put("Make", vehicleobj.getMake());
            values.put("Model", vehicleobj.getModel());
            values.put("Year", vehicleobj.getYear());
            values.put("LicensePlateNumber", vehicleobj.getLicensePlateNumber());
            values.put("isExempt", vehicleobj.getIsExempt());
            values.put("isDeleted", vehicleobj.getIsDeleted());
            values.put("isSynched", vehicleobj.getIsSynched());

            db.update("Vehicle",values,"Id='"+vehicleobj.getId()+"'",null);

            cursor=db.query("Vehicle",Constants.tblVehicle_Column,"Id = "+vehicleobj.getId(),null,null,null,null);
            cursor.moveToFirst();
            vehicle=cursorToVehicle(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vehicle;
    }

    public void deleteVehicle(Vehicle vehicleobj) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = vehicleobj.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        db.delete("Vehicle", "Id = " + id, null);
    }

    public Vehicle detailVehicle(String cond){
        Vehicle vehicle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor= db.query("Vehicle", Constants.tblVehicle_Column, cond.trim(), null, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                cursor.moveToFirst();
                vehicle = cursorToVehicle(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vehicle;
    }

    public List<Vehicle> getVehicle(String cond){
        List<Vehicle> vehicle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            vehicle = new ArrayList<Vehicle>();
            cursor=db.query("Vehicle",Constants.tblVehicle_Column,cond,null,null,null,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Vehicle comment = null;
                comment = cursorToVehicle(cursor);
                vehicle.add(comment);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vehicle;
    }

    private Vehicle cursorToVehicle(Cursor cursor) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(cursor.getInt(0));
        vehicle.setPkVId(cursor.getInt(1));
        vehicle.setTypeId(cursor.getInt(2));
        vehicle.setType(cursor.getString(3));
        vehicle.setMake(cursor.getString(4));
        vehicle.setModel(cursor.getString(5));
        vehicle.setYear(cursor.getString(6));
        vehicle.setLicensePlateNumber(cursor.getString(7));
        vehicle.setIsExempt(cursor.getInt(8));
        vehicle.setIsDeleted(cursor.getInt(9));
        vehicle.setIsSynched(cursor.getInt(10));
        return vehicle;
    }

    public VehicleClass createVehicleClass(VehicleClass vcobj) {
        VehicleClass vc = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", vcobj.getSvrPkId());
            values.put("Country_Id", vcobj.getCountryId());
            values.put("Description", vcobj.getDescription());
            values.put("DescriptionH", vcobj.getDescriptionH());
            values.put("isSynched", vcobj.getIsSynched());

            long insertId = db.insert("VehicleClass", null, values);
            cursor=db.query("VehicleClass",Constants.tblVehicleClass_Column,"Id = "+insertId,null,null,null,null);
            cursor.moveToFirst();
            vc=cursorToVehicleClass(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vc;
    }

}
