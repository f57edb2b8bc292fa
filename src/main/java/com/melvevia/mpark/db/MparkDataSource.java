/*
 * Moves app entities into and out of the tables of a local SQLite database. There is one group of
 * methods per table, covering users, vehicles with their classes, makes and models, toll and
 * parking data, wallets, transactions, notifications and contacts. A create method copies the
 * entity's fields into ContentValues, inserts them and reads the new row back. An update method
 * writes by key and reads the row back, detail and get methods run a caller-written where clause
 * and return the first match or a list, and a delete method removes one row by key. Rows become
 * entities through private mappers that read columns by position, so each mapper depends on the
 * matching column array in Constants keeping the same order. Apart from the delete methods, each
 * public method catches any Exception and reports failure as null or as a list holding the rows
 * read so far.
 */
package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.entities.CellOperator;
import com.melvevia.mpark.entities.Contact;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.entities.CurrentToll;
import com.melvevia.mpark.entities.CustomerTrans;
import com.melvevia.mpark.entities.GatewayTrns;
import com.melvevia.mpark.entities.InTollZone;
import com.melvevia.mpark.entities.NotificationMessages;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.entities.TollPlazas;
import com.melvevia.mpark.entities.TowerBTS;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.entities.VehicleClass;
import com.melvevia.mpark.entities.VehicleMake;
import com.melvevia.mpark.entities.VehicleModel;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

// Reads and writes users, vehicles and vehicle classes in the local database.
public class MparkDataSource {
    /**
     * The only state this object keeps. Every method asks it for a writable database at the moment
     * it needs one, including the detail and get methods that only read, instead of holding an
     * SQLiteDatabase in a field.
     */
    private MparkDatabase dbHelper;

    /**
     * Only stores the helper returned by MparkDatabase.getInstance for this context; this
     * constructor itself runs no query against any table.
     */
    public MparkDataSource(Context context) {
        dbHelper = MparkDatabase.getInstance(context);
    }


    /**
     * Writes a new User row from userobj and returns the row as stored, so the caller receives the
     * Id the database assigned. Id is not among the values, while Pk_UId and AccountId come from
     * the entity. Any failure yields null. For example, if insert returns -1, the lookup "Id = -1"
     * finds nothing, the mapper's first getInt on the empty cursor throws, and the catch turns
     * that into a null result.
     */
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
            // A null licence is stored as an empty string, so a user created without one reads
            // back with "" rather than null. updateUser passes the value through unchanged, so a
            // later update with a null licence stores NULL instead.
            String licence = "";
            if(userobj.getDriverLicense() != null){
                licence = userobj.getDriverLicense();
            }
            values.put("DriverLicense", licence);
            values.put("Country", userobj.getCountry());
            values.put("CurrentBalance", userobj.getCurrentBalance());
            values.put("LastTransactionby", userobj.getLastTransactionBy());
            values.put("isSynched", userobj.getIsSynched());

            // insert returns the new row id, and the query below looks that number up in the Id
            // column, so the read-back finds the row only when Id holds the same value as that row
            // id.
            long insertId = db.insert("User", null, values);
            cursor=db.query("User",Constants.tblUser_Column,"Id = "+insertId,null,null,null,null);
            // The result of moveToFirst is not checked. When no row came back, cursorToUser throws
            // on its first read and the method returns null through the catch.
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

    /**
     * Rewrites all seventeen mapped columns of the row whose Id equals userobj.getId(), then reads
     * that row again so the caller sees what is actually stored. The updated-row count is ignored.
     * With an Id that matches no row nothing changes, the re-read is empty, mapping throws, and
     * null is returned.
     */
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

            // Unlike createUser there is no null check here. A null licence overwrites the stored
            // one with NULL, and cursorToUser then reads it back as null.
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

    /**
     * Removes the row whose Id equals userobj.getId(), after logging the id through
     * Resources.setPrintLine. There is no try block, so a failure to open the database or to run
     * the delete reaches the caller. An Id with no row deletes nothing and raises no error.
     */
    public void deleteUser(User userobj) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = userobj.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        db.delete("User", "Id = " + id, null);
    }

    /**
     * cond is a raw where clause without the WHERE keyword, for example "Pk_UId = 12", and is
     * trimmed before use. Returns the first matching User, or null when nothing matches. With
     * several matches and no ORDER BY, which row comes first is left to SQLite. A null cond throws
     * at trim inside the try and also gives null.
     */
    public User detailUser(String cond){
        User user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor= db.query("User", Constants.tblUser_Column, cond.trim(), null, null, null, null);
            // moveToFirst in the condition already places the cursor on the first row, so the call
            // inside the block only repeats that positioning.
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

    /**
     * Returns every User that matches cond. A null cond gives all rows, since query treats a null
     * selection as no filter, and no match gives an empty list. If mapping fails partway, the list
     * holds the users read so far. Null comes back only when the database itself cannot be
     * obtained, because the list is created after that step.
     */
    public List<User> getUser(String cond){
        List<User> user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            user = new ArrayList<User>();
            cursor=db.query("User",Constants.tblUser_Column,cond,null,null,null,null);
            cursor.moveToFirst();
            // On an empty cursor moveToFirst returns false and isAfterLast is already true, so the
            // loop body never runs and the list stays empty.
            while (!cursor.isAfterLast()) {
                User entity = null;
                entity = cursorToUser(cursor);
                user.add(entity);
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

    /**
     * Reads columns by position, not by name, so Constants.tblUser_Column must list them in this
     * exact order, from the Id at 0 through the sync flag at 17. The caller must have moved the
     * cursor onto a row; on an empty or exhausted cursor the first getInt throws.
     */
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

    /**
     * Same flow as createUser for the Vehicle table. The ten values from the entity are inserted,
     * the database assigns Id, and the stored row is returned. Null comes back if insert fails or
     * the new row cannot be found under its row id.
     */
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

    /**
     * Rewrites the ten mapped Vehicle columns of the row whose Id is vehicleobj.getId() and
     * returns the re-read row; an Id with no row gives an empty re-read and so null. isDeleted is
     * an ordinary column here, so setting it through this method keeps the row in the table,
     * whereas deleteVehicle removes it.
     */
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

    /**
     * Removes the Vehicle row by Id after logging the id; exceptions are not caught, and an Id
     * with no row changes nothing.
     */
    public void deleteVehicle(Vehicle vehicleobj) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = vehicleobj.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        db.delete("Vehicle", "Id = " + id, null);
    }

    /**
     * The only detail method with bound arguments: each ? in cond is filled, in order, from args.
     * For example, cond "LicensePlateNumber = ?" with args {"X123"} compares the plate as text.
     * Called with cond alone, args is an empty array, which suits a clause without placeholders.
     * Returns the first match, or null for no match, a null cond or any error.
     */
    public Vehicle detailVehicle(String cond, String... args){
        Vehicle vehicle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor= db.query("Vehicle", Constants.tblVehicle_Column, cond.trim(), args, null, null, null);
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

    /**
     * List counterpart of detailVehicle, without bound arguments. cond is used untrimmed, a null
     * cond returns every vehicle, and an error partway leaves the vehicles gathered so far in the
     * list.
     */
    public List<Vehicle> getVehicle(String cond){
        List<Vehicle> vehicle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            vehicle = new ArrayList<Vehicle>();
            cursor=db.query("Vehicle",Constants.tblVehicle_Column,cond,null,null,null,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Vehicle entity = null;
                entity = cursorToVehicle(cursor);
                vehicle.add(entity);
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

    /**
     * Positional mapper for Constants.tblVehicle_Column, from the Id at 0 through the sync flag at
     * 10. Year is held as text, and the exempt, deleted and sync flags are read as ints.
     */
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

    /**
     * Inserts a VehicleClass row holding the server key, country id, both descriptions and the
     * sync flag, lets the database assign Id, and returns the stored row, or null on any failure.
     */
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


	// Database fields

    public VehicleClass updateVehicleClass(VehicleClass m) {
        // Rewrites the five mapped columns of an existing VehicleClass row, chosen by m.getId(),
        // and returns the row as re-read afterwards.
        Cursor cursor = null;
        VehicleClass vc = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", m.getSvrPkId());
            values.put("Country_Id", m.getCountryId());
            values.put("Description", m.getDescription());
            values.put("DescriptionH", m.getDescriptionH());
            values.put("isSynched", m.getIsSynched());
            // The updated-row count is ignored; if no row has this Id, the re-read below is empty,
            // mapping throws, and null is returned.
            database.update("VehicleClass", values, "Id='" + m.getId() + "'", null);

            cursor = database.query("VehicleClass",
                    Constants.tblVehicleClass_Column, "Id = " + m.getId(), null,
                    null, null, null);
            cursor.moveToFirst();
            vc = cursorToVehicleClass(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return vc;
    }

    /**
     * Deletes only this one VehicleClass row by Id, after logging the id. VehicleMake rows that
     * carry its id in VehicleClassId are left as they are, and exceptions reach the caller.
     */
    public void deleteVehicleClass(VehicleClass vehicleClass) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();

		long id = vehicleClass.getId();
		Resources.setPrintLine("User deleted with id: " + id);
        database.delete("VehicleClass", "Id = " + id, null);
	}

    /**
     * Trims the caller's where clause and returns the first VehicleClass it matches. Returns null
     * for no match, for a null query, or when any step throws.
     */
    public VehicleClass detailVehicleClass(String query) {
        Cursor cursor = null;
        VehicleClass vc = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            cursor = database.query("VehicleClass",
                    Constants.tblVehicleClass_Column, query.trim(), null, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                vc = cursorToVehicleClass(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return vc;
    }

    /**
     * Lists the VehicleClass rows matching query, or all of them for a null query. An empty table
     * yields an empty list, and a failure while reading leaves the classes mapped so far.
     */
    public List<VehicleClass> getVehicleClass(String query) {
        Cursor cursor = null;
        List<VehicleClass> vcList = null;
        VehicleClass t;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            vcList = new ArrayList<VehicleClass>();
            cursor = database.query("VehicleClass",
                    Constants.tblVehicleClass_Column, query, null,
                    null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                t = cursorToVehicleClass(cursor);
                vcList.add(t);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return vcList;
    }

    /**
     * Expects positions 0 to 5 of Constants.tblVehicleClass_Column to hold the id, server key,
     * country id, the two descriptions and the sync flag, in that order. The country id is read as
     * a string.
     */
    private VehicleClass cursorToVehicleClass(Cursor cursor) {
        VehicleClass vc = new VehicleClass();
        vc.setId(cursor.getInt(0));
        vc.setSvrPkId(cursor.getInt(1));
        vc.setCountryId(cursor.getString(2));
        vc.setDescription(cursor.getString(3));
        vc.setDescriptionH(cursor.getString(4));
        vc.setIsSynched(cursor.getInt(5));
        return vc;
    }

    /**
     * Inserts a VehicleMake row that points at its class through VehicleClassId, with Fk_Id
     * written as given. Returns the row as stored, with its database-assigned Id, or null on any
     * failure.
     */
    public VehicleMake createVehicleMake(VehicleMake vm) {
        Cursor cursor = null;
        VehicleMake m = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", vm.getSvrPkId());
            values.put("Fk_Id", vm.getFkId());
            values.put("VehicleClassId", vm.getVehicleClassId());
            values.put("Description", vm.getDescription());
            values.put("DescriptionH", vm.getDescriptionH());
            values.put("isSynched",vm.getIsSynched());

            long insertId = database.insert("VehicleMake", null, values);
            cursor = database.query("VehicleMake",
                    Constants.tblVehicleMake_Column, "Id = "
                            + insertId, null, null, null, null);
            cursor.moveToFirst();
            m = cursorToVehicleMake(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return m;
    }

    /**
     * Rewrites the six mapped VehicleMake columns of the row with vm.getId() and returns it
     * re-read, so a changed VehicleClassId is visible in the result. An Id that matches no row
     * gives null.
     */
    public VehicleMake updateVehicleMake(VehicleMake vm) {
        Cursor cursor = null;
        VehicleMake m = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", vm.getSvrPkId());
            values.put("Fk_Id", vm.getFkId());
            values.put("VehicleClassId", vm.getVehicleClassId());
            values.put("Description", vm.getDescription());
            values.put("DescriptionH", vm.getDescriptionH());
            values.put("isSynched",vm.getIsSynched());

            database.update("VehicleMake", values, "Id='" + vm.getId() + "'", null);

            cursor = database.query("VehicleMake",
                    Constants.tblVehicleMake_Column, "Id = " + vm.getId(), null,
                    null, null, null);
            cursor.moveToFirst();
            m = cursorToVehicleMake(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return m;
    }

    /**
     * Deletes the VehicleMake row by Id after logging it. VehicleModel rows that carry its id in
     * VehicleMakeId are not touched, and errors are not caught.
     */
    public void deleteVehicleMake(VehicleMake vm) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = vm.getId();
		Resources.setPrintLine("User deleted with id: " + id);
        database.delete("VehicleMake", "Id = " + id, null);
	}

    /**
     * Returns the first VehicleMake matching the trimmed where clause. Returns null when there is
     * no match, when the clause is null, or when the query fails.
     */
    public VehicleMake detailVehicleMake(String query) {
        Cursor cursor = null;
        VehicleMake m = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            cursor = database.query("VehicleMake",
                    Constants.tblVehicleMake_Column, query.trim(), null, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                m = cursorToVehicleMake(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return m;
    }

    /**
     * Lists matching makes; for example getVehicleMake("VehicleClassId = 3") returns the makes
     * stored under class 3, in no guaranteed order since no ORDER BY is given. A null query lists
     * all makes.
     */
    public List<VehicleMake> getVehicleMake(String query) {
        Cursor cursor = null;
        List<VehicleMake> vmList = null;
        VehicleMake t;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            vmList = new ArrayList<VehicleMake>();
            cursor = database.query("VehicleMake",
                    Constants.tblVehicleMake_Column, query, null, null, null,
                    null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                t = cursorToVehicleMake(cursor);
                vmList.add(t);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return vmList;
    }

    /**
     * Positional mapper over Constants.tblVehicleMake_Column: the id, server key, Fk_Id, class id,
     * the two descriptions and the sync flag at positions 0 to 6.
     */
    private VehicleMake cursorToVehicleMake(Cursor cursor) {
        VehicleMake vm = new VehicleMake();
        vm.setId(cursor.getInt(0));
        vm.setSvrPkId(cursor.getInt(1));
        vm.setFkId(cursor.getInt(2));
        vm.setVehicleClassId(cursor.getInt(3));
        vm.setDescription(cursor.getString(4));
        vm.setDescriptionH(cursor.getString(5));
        vm.setIsSynched(cursor.getInt(6));
        return vm;
    }

    /**
     * Inserts a VehicleModel row tied to its make through VehicleMakeId and returns it as stored,
     * or null if the insert or the read-back by row id fails.
     */
    public VehicleModel createVehicleModel(VehicleModel vm) {
        Cursor cursor = null;
        VehicleModel m = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", vm.getSvrPkId());
            values.put("Fk_Id", vm.getFkId());
            values.put("VehicleMakeId", vm.getVehicleMakeId());
            values.put("Description", vm.getDescription());
            values.put("DescriptionH", vm.getDescriptionH());
            values.put("isSynched",vm.getIsSynched());

            long insertId = database.insert("VehicleModel", null, values);
            cursor = database.query("VehicleModel",
                    Constants.tblVehicleModel_Column, "Id = "
                            + insertId, null, null, null, null);
            cursor.moveToFirst();
            m = cursorToVehicleModel(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return m;
    }

    /**
     * Rewrites the six mapped VehicleModel columns of the row with vm.getId() and returns the
     * re-read row. Null is returned when no row has that Id or any step throws.
     */
    public VehicleModel updateVehicleModel(VehicleModel vm) {
        Cursor cursor = null;
        VehicleModel m = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SvrPk_Id", vm.getSvrPkId());
            values.put("Fk_Id", vm.getFkId());
            values.put("VehicleMakeId", vm.getVehicleMakeId());
            values.put("Description", vm.getDescription());
            values.put("DescriptionH", vm.getDescriptionH());
            values.put("isSynched",vm.getIsSynched());

            database.update("VehicleModel", values, "Id='" + vm.getId() + "'", null);

            cursor = database.query("VehicleModel",
                    Constants.tblVehicleModel_Column, "Id = " + vm.getId(), null,
                    null, null, null);
            cursor.moveToFirst();
            m = cursorToVehicleModel(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return m;
    }

    /**
     * Deletes the VehicleModel row by Id after logging it; failures propagate to the caller.
     */
    public void deleteVehicleModel(VehicleModel vm) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = vm.getId();
		Resources.setPrintLine("User deleted with id: " + id);
        database.delete("VehicleModel", "Id = " + id, null);
	}

    /**
     * Returns the first VehicleModel matching the trimmed where clause, or null for no match, a
     * null clause or an error.
     */
    public VehicleModel detailVehicleModel(String query) {
        Cursor cursor = null;
        VehicleModel m = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            cursor = database.query("VehicleModel",
                    Constants.tblVehicleModel_Column, query.trim(), null, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                m = cursorToVehicleModel(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return m;
    }

    /**
     * Lists matching models, for example getVehicleModel("VehicleMakeId = 5") for the models of
     * make 5. A null query returns all models.
     */
    public List<VehicleModel> getVehicleModel(String query) {
        Cursor cursor = null;
        List<VehicleModel> vmList = null;
        VehicleModel t;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            vmList = new ArrayList<VehicleModel>();
            cursor = database.query("VehicleModel",
                    Constants.tblVehicleModel_Column, query, null, null, null,
                    null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                t = cursorToVehicleModel(cursor);
                vmList.add(t);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return vmList;
    }



    /**
     * Positional mapper with the same layout as cursorToVehicleMake, except that position 3 is
     * read as the make id.
     */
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

    /**
     * Inserts a Countries row with the server key, dialling prefix, names and sync flag, then
     * returns the stored row with its assigned Id, or null when anything fails.
     */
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

    /**
     * Rewrites the six mapped columns of the Countries row with country.getId() and returns it
     * re-read. An Id that matches no row makes the re-read empty, so null is returned.
     */
    public Countries updateCountry(Countries country) {
        // Name of the key column used in the update's where clause; with getId() equal to 4 the
        // clause reads "Id='4'".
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

    /**
     * Deletes the Countries row by Id after logging it. Other tables that store a country id are
     * not changed here, and exceptions are not caught.
     */
    public void deleteCountry(Countries country) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = country.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        database.delete("Countries", "Id = " + id, null);
    }

    /**
     * Returns the first country matching the trimmed clause, for example "ShortName = 'IN'", or
     * null when nothing matches, the clause is null, or an error occurs.
     */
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

    /**
     * Lists the countries matching mQuery, or every country when it is null. On an error the list
     * holds the countries read so far.
     */
    public List<Countries> getCountry(String mQuery) {
        List<Countries> allCountries = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            allCountries = new ArrayList<Countries>();

            cursor = db.query("Countries",
                    Constants.tblCountry_Column, mQuery, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Countries country = cursorToCountry(cursor);
                allCountries.add(country);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allCountries;

    }

    /**
     * ContentValues writes by name, so the order of the puts does not matter, but this read is by
     * position. ShortName comes from position 6 and the sync flag from position 5, so
     * Constants.tblCountry_Column must place them there.
     */
    private Countries cursorToCountry(Cursor cursor) {
        Countries country = new Countries();
        country.setId(cursor.getInt(0));
        country.setSvrPkId(cursor.getInt(1));
        country.setPrefix(cursor.getString(2));
        country.setName(cursor.getString(3));
        country.setNameHindi(cursor.getString(4));
        country.setShortName(cursor.getString(6));
        country.setIsSynched(cursor.getInt(5));
        return country;
    }

    /**
     * Unlike most create methods, the Id is taken from the entity rather than left for the
     * database to assign. The relay, router and beacon settings of the booth are stored alongside
     * it, and the row id that insert reports is then used for the read-back.
     */
    public TollBooths createTollBooths(TollBooths booths) {
        Cursor cursor = null;
        TollBooths newTollBooths = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Because Id is written explicitly, inserting a booth whose Id already exists fails
            // when Id is a unique key. In that case insert returns -1 and the method returns null.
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

    /**
     * Id is among the values and equals the id in the where clause, so the key is rewritten to
     * itself while the other ten columns take the entity's values. Returns the re-read booth, or
     * null.
     */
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

    /**
     * Deletes the toll_booths row by Id after logging it; nothing here handles an exception.
     */
    public void deleteTollBooths(TollBooths booths) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = booths.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        database.delete("toll_booths", "Id = " + id, null);
    }

    /**
     * Returns the first booth matching the trimmed clause, or null for no match, a null clause or
     * a failure.
     */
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

    /**
     * Returns an ArrayList rather than a List. For example, getTollBooths("parking_lot_id = 2")
     * collects the booths of lot 2, and a null clause returns all booths.
     */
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

    /**
     * Id and parking lot id are read as longs. The relay ip comes from position 5, the router ip
     * from 6 and the relay number from 7, so Constants.tblTollBooths_Column must follow that order
     * rather than the order of the puts.
     */
    private TollBooths cursorToTollBooths(Cursor cursor) {
        TollBooths booths = new TollBooths();
        booths.setId(cursor.getLong(0));
        booths.setSvrPkId(cursor.getInt(1));
        booths.setParkingLotId(cursor.getLong(2));
        booths.setIsIn(cursor.getInt(3));
        booths.setIsOut(cursor.getInt(4));
        booths.setRelayIp(cursor.getString(5));
        booths.setRouterIp(cursor.getString(6));
        booths.setRelayNo(cursor.getInt(7));
        booths.setCommCodes(cursor.getString(8));
        booths.setBeaconMacAddress(cursor.getString(9));
        booths.setIsSynched(cursor.getInt(10));
        return booths;
    }

    /**
     * Stores the entity in the table named Transactions, with the two server keys, date and time
     * text, amount, merchant and sync flag, and returns the stored row or null.
     */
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

    /**
     * Rewrites the seven mapped columns of the Transactions row with transations.getId(), using
     * the updateID column name in the where clause, and returns the row re-read, or null.
     */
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

    /**
     * Deletes the Transactions row by Id after logging it; errors reach the caller.
     */
    public void deleteTransations(Transations transations) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = transations.getId();
        Resources.setPrintLine("User deleted with id: " + id);
        database.delete("Transactions", "Id = " + id, null);
    }


	/**
	 * Returns the first transaction matching the trimmed sql clause, or null. The database is
	 * obtained inline in the query call, so a failure to open it is caught by the same handler.
	 */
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


	/**
	 * Lists transactions matching sql, or all of them when sql is null. If reading fails partway,
	 * the transactions mapped so far are returned.
	 */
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


	/**
	 * Positional mapper: the id and two server keys as ints, date, time, amount and merchant as
	 * strings, and the sync flag at position 7.
	 */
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

		// The entity's getTollPlazaId value is stored in the SvrId column, and cursorToTollPlazas
		// reads it back into setTollPlazaId from position 1. A new Id is assigned by the database,
		// and null is returned if the insert or the read-back fails.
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

	/**
	 * Rewrites the nine mapped TollPlazas columns of the row with tollPlazas.getId() and returns
	 * the stored version. If no row has that Id, the re-read is empty and null comes back.
	 */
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

	/**
	 * Deletes the TollPlazas row by Id after logging it; exceptions propagate.
	 */
	public void deleteTollPlazas(TollPlazas tollPlazas) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = tollPlazas.getId();
		Resources.setPrintLine("User deleted with id: " + id);
		database.delete("TollPlazas", "Id = " + id, null);
	}

	/**
	 * Returns the first plaza matching the trimmed clause, or null when nothing matches, the
	 * clause is null, or the query throws.
	 */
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

	/**
	 * Lists the plazas matching sql, or all plazas for a null clause, with the entries read before
	 * any failure kept in the list.
	 */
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

	/**
	 * Positional mapper whose latitude and longitude, at positions 7 and 8, are read as strings,
	 * so any numeric use of them parses them elsewhere.
	 */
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

		// Only Code and Name are written; the database assigns Id, and the stored row is read back
		// through its row id.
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

	/**
	 * Rewrites Code and Name of the CellOperator row with cellOperator.getId() and returns the row
	 * re-read, or null when no row matched or an error occurred.
	 */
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

	/**
	 * Deletes the CellOperator row by Id after logging it; errors are not caught.
	 */
	public void deleteCellOperator(CellOperator cellOperator) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = cellOperator.getId();
		Resources.setPrintLine("CellOperator deleted with id: " + id);
		database.delete("CellOperator", "Id = " + id, null);
	}

	/**
	 * Returns the first operator matching the trimmed clause, for example "Code = 40", or null.
	 */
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

	/**
	 * Lists matching operators, or all operators when sql is null; partial results survive a
	 * failure during reading.
	 */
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

	/**
	 * Three-column mapper: the id at 0, Code read as an int at 1, and Name at 2.
	 */
	private CellOperator cursorToCellOperator(Cursor cursor) {
		CellOperator cellOperator = new CellOperator();
		cellOperator.setId(cursor.getInt(0));
		cellOperator.setCode(cursor.getInt(1));
		cellOperator.setName(cursor.getString(2));
		return cellOperator;
	}

	//===================================TowerBTS=======================================
	public TowerBTS createTowerBTS(TowerBTS towerBTS) {

		// Inserts a TowerBTS row linking a server id, parking lot, operator, LId and the
		// IsLocalServer flag. Returns the stored row with its assigned Id, or null on failure.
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


	// Database fields

	/**
	 * TowerBTS Table
	 */
	public TowerBTS updateTowerBTS(TowerBTS towerbts) {
		// Rewrites the five mapped TowerBTS columns of the row with towerbts.getId() and returns
		// the re-read row, or null when nothing matched or any step threw.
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

			// Returning inside the try still runs the finally block, so the cursor is closed after
			// the entity has been filled and before the caller receives it.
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

	/**
	 * Deletes the TowerBTS row by Id after logging it; exceptions reach the caller.
	 */
	public void deleteTowerBTS(TowerBTS towerbts) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = towerbts.getId();
		Resources.setPrintLine("TowerBTS deleted with id: " + id);
		database.delete("TowerBTS", "Id = "
				+ id, null);
	}

	/** reading the Record **/
	public TowerBTS detailTowerBTS(String selectionargument) {
		// Returns the first TowerBTS matching the trimmed clause, for example "ParkingLotId = 2
		// AND OperatorId = 1", or null.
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
		// Lists the TowerBTS rows matching params, or all of them when params is null, keeping
		// what was read before any error.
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

	/**
	 * Six-position mapper over Constants.tblTowerBTS_Column; every field, including the
	 * IsLocalServer flag, is read as an int.
	 */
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
		// Inserts a GatewayTrn row with wallet type, face value, wallet account id and the
		// IsUpload flag. This table carries IsUpload in place of the isSynched flag used by most
		// others. Returns the stored row or null.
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

			// The return inside the try still passes through the finally block, which closes the
			// cursor once the entity has been built.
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
		// Rewrites the four mapped columns of the GatewayTrn row with gatewaytrn.getId(), for
		// example flipping IsUpload, and returns the row as re-read, or null.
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

	/**
	 * Deletes the GatewayTrn row by Id after logging it; no exception handling.
	 */
	public void deleteGatewayTrn(GatewayTrns gatewaytrn) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = gatewaytrn.getId();
		Resources.setPrintLine("GatewayTrn deleted with id: " + id);
		database.delete("GatewayTrn", "Id"
				+ " = " + id, null);
	}

	/** reading the Record **/
	public GatewayTrns detailGatewayTrn(String selectionargument) {
		// Returns the first GatewayTrn matching the trimmed clause, for example "IsUpload = 0", or
		// null.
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
		// Lists the GatewayTrn rows matching params, or all when params is null; on error the rows
		// read so far are returned.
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

	/**
	 * Positional mapper: the id at 0, wallet type and face value as strings, then the account id
	 * and IsUpload as ints.
	 */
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
		// Inserts a Wallets row with server id, balance, name, account and client details and the
		// sync flag, and returns the stored row with its assigned Id, or null on failure.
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

			// The cursor is closed by the finally block as this value is returned.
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
		// Rewrites the seven mapped Wallets columns of the row with wallets.getId() and returns
		// the re-read row. Null is returned if the Id matches no row or any step fails.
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

	/**
	 * Deletes the Wallets row by Id after logging it; failures are not caught.
	 */
	public void deleteWallet(Wallets wallets) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = wallets.getId();
		Resources.setPrintLine("Wallets deleted with id: " + id);
		database.delete("Wallets", "Id = "
				+ id, null);
	}

	/** reading the Record **/
	public Wallets detailWallet(String selectionargument) {
		// Returns the first wallet matching the trimmed clause, for example "AccountID = 9", or
		// null for no match or an error.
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
		// Lists the wallets matching params, or all wallets for a null clause, with partial
		// results kept if reading fails.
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

		
	// Database fields
	
	
	private Wallets cursorToWallet(Cursor cursor) {
		
		// The balance at position 2 is read as a string. The same layout is repeated by
		// cursorToWalletEntity, so both mappers must change together if Constants.tblWallet_Column
		// is reordered.
		Wallets wallets = new Wallets();
		
		wallets.setId(cursor.getInt(0));
		wallets.setSvrId(cursor.getInt(1));
		wallets.setBalance(cursor.getString(2));
		wallets.setName(cursor.getString(3));
		wallets.setAccountId(cursor.getInt(4));
		wallets.setClientId(cursor.getInt(5));
		wallets.setClientName(cursor.getString(6));
		wallets.setIsSynched(cursor.getInt(7));
		
		return wallets;
		
	}
	
	/**
	 * Inserts a BoomAction row from the entity's 26 values, covering timing, phone identity, gate
	 * state flags, toll and balance text, ids and token. Returns the row read back through its new
	 * row id, or null on failure.
	 */
	public BoomAction createBoomAction(BoomAction act) {
		
		BoomAction newAct = null;
		Cursor cursor= null;
		
		try{
			
			SQLiteDatabase database = dbHelper.getWritableDatabase();		
			ContentValues values = new ContentValues();
				values.put("SvrId", act.getSvrId());
				values.put("timeIn", act.getTimeIn());
				values.put("timeUpdated", act.getTimeUpdated());
				values.put("phoneMac", act.getPhoneMac());
				values.put("wifiZone", act.getWifiZone());
				values.put("phoneNumber", act.getPhoneNumber());
				values.put("boomSVCE", act.getBoomSVCE());
				values.put("validCustomer", act.getValidCustomer());
				values.put("updatedByServer", act.getUpdatedByServer());
				values.put("txnComplete", act.getTxnComplete());
				values.put("pressToGo", act.getPressToGo());
				values.put("openGate", act.getOpenGate());
				values.put("tollDeducted", act.getTollDeducted());
				values.put("balance", act.getBalance());
				values.put("txnId", act.getTxnId());
				values.put("direction", act.getDirection());
				values.put("directionType", act.getDirectionType());
				values.put("accountId", act.getAccountId());
				values.put("parkingLotsId", act.getParkingLotsId());
				values.put("tollBoothsId", act.getTollBoothsId());
				values.put("phoneId", act.getPhoneId());
				values.put("vehicleId", act.getVehicleId());
				values.put("description", act.getDescription());
				values.put("clientId", act.getClientId());
				values.put("token", act.getToken());
				values.put("isSynched", act.getIsSynched());
				
				// The row id returned here is looked up in the Id column, so the read-back depends
				// on Id holding that same number.
				long insertId = database.insert("BoomAction", null, values);
				cursor = database.query("BoomAction",Constants.tblBoomAction_Column, "Id = " + insertId, null,null, null, null);
				cursor.moveToFirst();
				newAct = cursorToBoomAction(cursor);				
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
			return newAct;
		}
	
	/**
	 * Rewrites the 26 BoomAction columns of the row with act.getId(), for example after the gate
	 * opens, and returns the row as re-read. An Id with no row yields null.
	 */
	public BoomAction updateBoomAction(BoomAction act){
		
		BoomAction newAct = null;
		Cursor cursor= null;
		
		try{
			SQLiteDatabase database = dbHelper.getWritableDatabase();		
			ContentValues values = new ContentValues();
				values.put("SvrId", act.getSvrId());
				values.put("timeIn", act.getTimeIn());
				values.put("timeUpdated", act.getTimeUpdated());
				values.put("phoneMac", act.getPhoneMac());
				values.put("wifiZone", act.getWifiZone());
				values.put("phoneNumber", act.getPhoneNumber());
				values.put("boomSVCE", act.getBoomSVCE());
				values.put("validCustomer", act.getValidCustomer());
				values.put("updatedByServer", act.getUpdatedByServer());
				values.put("txnComplete", act.getTxnComplete());
				values.put("pressToGo", act.getPressToGo());
				values.put("openGate", act.getOpenGate());
				values.put("tollDeducted", act.getTollDeducted());
				values.put("balance", act.getBalance());
				values.put("txnId", act.getTxnId());
				values.put("direction", act.getDirection());
				values.put("directionType", act.getDirectionType());
				values.put("accountId", act.getAccountId());
				values.put("parkingLotsId", act.getParkingLotsId());
				values.put("tollBoothsId", act.getTollBoothsId());
				values.put("phoneId", act.getPhoneId());
				values.put("vehicleId", act.getVehicleId());
				values.put("description", act.getDescription());
				values.put("clientId", act.getClientId());
				values.put("token", act.getToken());
				values.put("isSynched", act.getIsSynched());
				
				database.update("BoomAction", values, "Id='" + act.getId() +"'", null);
				// read back the updated row by its id
				cursor = database.query("BoomAction",Constants.tblBoomAction_Column, "Id = " + act.getId(), null,null, null, null);
				cursor.moveToFirst();
				newAct = cursorToBoomAction(cursor);
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}				
			}
			return newAct;
	
	}
		
	/**
	 * Deletes the BoomAction row by Id after logging it; exceptions propagate.
	 */
	public void deleteBoomAction(BoomAction act){
		
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = act.getId();
		Resources.setPrintLine("BoomAction deleted with id: " + id);
		database.delete("BoomAction", "Id = " + id, null); 
		
	}
	
	/**
	 * Returns the first BoomAction matching the trimmed clause, for example "txnComplete = 0", or
	 * null when nothing matches or the query fails.
	 */
	public BoomAction detailBoomAction(String  where){
		BoomAction act = null;
		Cursor cursor= null;
		
		try{
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			
			cursor = database.query("BoomAction",Constants.tblBoomAction_Column, where.trim() , null,null, null, null);

			if(cursor != null){
				if(cursor.moveToFirst()){
					
					cursor.moveToFirst();
					act = cursorToBoomAction(cursor);					
					
				}
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null){
				cursor.close();
			}
		}
		return act;
		
	}
	
	/**
	 * Lists the BoomAction rows matching where, or all rows when where is null. Without an ORDER
	 * BY their order is whatever SQLite returns.
	 */
	public List<BoomAction> getBoomAction(String where) {
		
		List<BoomAction> actList = null;
		Cursor cursor = null;
		
		try{
			
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			actList = new ArrayList<BoomAction>();
			
			cursor = database.query("BoomAction",Constants.tblBoomAction_Column, where , null,null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
			  BoomAction act = cursorToBoomAction(cursor);
			  actList.add(act);
			  cursor.moveToNext();
			}
			
		}catch(Exception e){
			
			e.printStackTrace();
			
		}finally
		{
			if(cursor != null)					
				cursor.close();
		}
		
		return actList;
		
	}
	
	
	/**
	 * Reads positions 0 to 25 of Constants.tblBoomAction_Column in this order. The flag columns
	 * come back as ints, while toll deducted, balance and token come back as strings.
	 */
	private BoomAction cursorToBoomAction(Cursor cursor) {
		
		BoomAction act = new BoomAction();
		
		act.setId(cursor.getInt(0));
		act.setSvrId(cursor.getInt(1));
		act.setTimeIn(cursor.getString(2));
		act.setTimeUpdated(cursor.getString(3));
		act.setPhoneMac(cursor.getString(4));
		act.setWifiZone(cursor.getString(5));
		act.setPhoneNumber(cursor.getString(6));
		act.setBoomSVCE(cursor.getInt(7));
		act.setValidCustomer(cursor.getInt(8));
		act.setUpdatedByServer(cursor.getInt(9));
		act.setTxnComplete(cursor.getInt(10));
		act.setPressToGo(cursor.getInt(11));
		act.setOpenGate(cursor.getInt(12));
		act.setTollDeducted(cursor.getString(13));
		act.setBalance(cursor.getString(14));
		act.setTxnId(cursor.getInt(15));
		act.setDirection(cursor.getInt(16));
		act.setDirectionType(cursor.getInt(17));
		act.setAccountId(cursor.getInt(18));
		act.setParkingLotsId(cursor.getInt(19));		
		act.setTollBoothsId(cursor.getInt(20));
		act.setPhoneId(cursor.getInt(21));
		act.setVehicleId(cursor.getInt(22));
		act.setClientId(cursor.getInt(23));
		act.setToken(cursor.getString(24));
		act.setIsSynched(cursor.getInt(25));
		
		return act;
		
	}
	
	/**
	 * Inserts an in_tollzone row with the Id taken from the entity plus entry and exit times,
	 * payment state, linked ids, wallets, signal and direction. Returns the row read back through
	 * the row id insert reports, or null.
	 */
	public InTollZone createInTollZone(InTollZone zone){
		
			InTollZone newZone = null;
			Cursor cursor= null;
			
			try{
				
				SQLiteDatabase database = dbHelper.getWritableDatabase();		
				ContentValues values = new ContentValues();
					// Id comes from the entity, so the caller chooses the key. The read-back below
					// finds the row only if the Id column holds the row id that insert returns.
					values.put("Id", zone.getId());
					values.put("TIME_IN", zone.getTimeIn());
					values.put("TIME_OUT", zone.getTimeOut());
					values.put("ENOUGH_IN_ACCT", zone.isEnoughInAcct() );
					values.put("TOLLPAID", zone.isTollPaid() );
					values.put("AMOUNTDUE", zone.getAmountDue());
					values.put("AMOUNTPAID ", zone.getAmountPaid());
					values.put("PHONE_ID",zone.getPhoneId());
					values.put("TRANSACTIONS_ID",zone.getTransactionsId());
					values.put("VEHICLES_ID",zone.getVehiclesId());
					values.put("PARKING_LOT_ID",zone.getParkingLotId());
					values.put("FROM_WALLET",zone.getFromWallet());
					values.put("TO_WALLET",zone.getToWallet());
					values.put("EXP_LIC_FRAG",zone.getExpLicFrag());
					values.put("MAX_SIGNAL",zone.getMaxSignal());
					values.put("DIRECTION",zone.getDirection());
					
					long insertId = database.insert("in_tollzone", null, values);
					cursor = database.query("in_tollzone",Constants.tblInTollZone_Column, "Id = " + insertId, null,null, null, null);
					cursor.moveToFirst();
					newZone = cursorToInTollZone(cursor);				
					
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					if(cursor != null){
						cursor.close();
					}
				}
				return newZone;
						
	}
	
	
	/**
	 * Rewrites the mapped in_tollzone columns of the row with zone.getId() and returns the row as
	 * re-read, or null on any failure or when no row matched.
	 */
	public InTollZone updateInTollZone(InTollZone zone){

		InTollZone newZone = null;
		Cursor cursor= null;
		
		try{
			
			SQLiteDatabase database = dbHelper.getWritableDatabase();		
			ContentValues values = new ContentValues();
				values.put("Id", zone.getId());
				values.put("TIME_IN", zone.getTimeIn());
				values.put("TIME_OUT", zone.getTimeOut());
				values.put("ENOUGH_IN_ACCT", zone.isEnoughInAcct() );
				values.put("TOLLPAID", zone.isTollPaid() );
				values.put("AMOUNTDUE", zone.getAmountDue());
				values.put("AMOUNTPAID ", zone.getAmountPaid());
				values.put("PHONE_ID",zone.getPhoneId());
				values.put("TRANSACTIONS_ID",zone.getTransactionsId());
				values.put("VEHICLES_ID",zone.getVehiclesId());
				values.put("PARKING_LOT_ID",zone.getParkingLotId());
				values.put("FROM_WALLET",zone.getFromWallet());
				values.put("TO_WALLET",zone.getToWallet());
				values.put("EXP_LIC_FRAG",zone.getExpLicFrag());
				values.put("MAX_SIGNAL",zone.getMaxSignal());
				values.put("DIRECTION",zone.getDirection());
				
				database.update("in_tollzone",values,"Id='" + zone.getId() +"'",null);
				// read back the updated row by its id
				cursor = database.query("in_tollzone",Constants.tblInTollZone_Column, "Id = " + zone.getId(), null,null, null, null);
				
				// The inner try covers only mapping and closes the cursor in its own finally
				// block. The outer catch handles failures of the database call, the update or the
				// query, none of which leave an open cursor.
				try{
					cursor.moveToFirst();
					newZone = cursorToInTollZone(cursor);				
					
				}catch(Exception e){
					e.printStackTrace();
				}finally
				{					
					if(cursor != null){
						cursor.close();
					}
				}
						
			}catch(Exception e){
				e.printStackTrace();
			}
			return newZone;
				
	}
	
	/**
	 * Deletes the in_tollzone row by Id after logging it; nothing is caught.
	 */
	public void deleteInTollZone(InTollZone zone){
		
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = zone.getId();
		Resources.setPrintLine("InTollZone deleted with id: " + id);
		database.delete("in_tollzone", "Id = " + id, null);
		
	}
	
	/**
	 * Returns the first in_tollzone row matching the trimmed clause, for example "PARKING_LOT_ID =
	 * 2 AND TIME_OUT IS NULL", or null. A null clause fails at trim and is caught by the outer
	 * handler.
	 */
	public InTollZone detailInTollZone(String where){
		InTollZone zone = null;
		Cursor cursor= null;
		
		try{
			SQLiteDatabase database = dbHelper.getWritableDatabase();		
			
			cursor = database.query("in_tollzone",Constants.tblInTollZone_Column, where.trim(), null,null, null, null);
			// The inner try closes the cursor whether or not mapping succeeds; the outer catch
			// covers the database call, the trim and the query.
			try{
				if(cursor != null){
					if(cursor.moveToFirst()){
						
						cursor.moveToFirst();
						zone = cursorToInTollZone(cursor);					
						
					}
				}
					
			}catch(Exception e){
				e.printStackTrace();
			}
			finally
			{
				if(cursor != null){
					cursor.close();
				}
			}
			
						
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return zone;
		
	}
	

    /**
     * Lists the parking_lots rows matching whereClause, or every lot when it is null. Each row is
     * mapped through cursorToParkingLots, so the column array must list the 26 columns in that
     * mapper's order.
     */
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
        // Selects the 26 lot columns in the exact order cursorToParkingLots reads them. Because
        // the filter is on a toll_booths column, a lot with no booth has a NULL RELAY_IP and never
        // matches, so only lots with a matching booth come back.
        String where = "SELECT L.ID,\nL.DESCRIPTION,\nL.LOCATION,\nL.STREET,\nL.CITY,\nL.STATE_NAME,\nL.LATITUDE,\nL.LONGITUDE,\nL.CELLPHONE_TOWERID,\nL.EMERGENCY_CONTACTS_ID,\nL.TOTAL_SPOTS,\nL.SPOTS_IN_USE,\nL.AUTHORITY,\nL.CHARGES_COMMENT,\nL.CONDITIONS,\nL.CLIENT_ID,\nL.LEVEL_WAY,\nL.LEVEL_BLOCK,\nL.LEVEL_SPACE,\nL.UPDATED_ON,\nL.BOOKING_DAYS,\nL.RADIUS,\nL.OPENTIME,\nL.CLOSETIME,\nL.COUNTRY,\nL.IS_REGISTERED\nFROM parking_lots L\nLEFT OUTER JOIN toll_booths T on L.ID=T.PARKING_LOT_ID\nwhere T.RELAY_IP LIKE ?";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // busio_ip is bound to the ? rather than pasted into the SQL text, so quotes in it are
            // compared as text, while % and _ in it still act as LIKE wildcards.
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

    /**
     * Returns the first lot matching the trimmed clause, for example "ID = 7", or null for no
     * match, a null clause or any error.
     */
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

    /**
     * The key here is the ID column taken from getParkingId, not the Id used by most tables. The
     * row is deleted after logging, and errors are not caught.
     */
    public void deleteParkingLots(ParkingLots lot) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        long id = lot.getParkingId();
        Resources.setPrintLine("ParkingLots deleted with id: " + id);
        database.delete("parking_lots", "ID = " + id, null);
    }

    /**
     * Inserts a parking_lots row whose ID is taken from pl.getParkingId() and returns the stored
     * row. A failed insert gives -1, the lookup "ID = -1" is empty, and null is returned.
     */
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
            // Long.valueOf makes both spot counts Long objects before they are stored; the mapper
            // reads them back with getInt.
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

    /**
     * Rewrites the mapped parking_lots columns of the row whose ID is pl.getParkingId(). ID is
     * also among the values, with that same number, so the key stays unchanged. Returns the row
     * re-read, or null if no row has that ID.
     */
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

    /**
     * Positional mapper for the 26 lot columns. ID and CLIENT_ID are read as longs, the spot
     * counts, booking days and registration flag as ints, and every other field as a string.
     */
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

    /**
     * Lists the in_tollzone rows matching where, or all of them for a null clause. On an error the
     * rows already mapped are returned.
     */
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

    /**
     * Positional mapper: ids as longs, the account and toll-paid flags and both amounts as ints,
     * the licence fragment as a string, and signal and direction as ints.
     */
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

    /**
     * Inserts a CustomerTrans row with its plaza, wallet, booth, vehicle, phone and partner ids,
     * entry and exit times, amounts and status flags. Returns the stored row looked up by the row
     * id insert reports, or null on failure.
     */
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

            // The cursor is opened inside the try and closed right after mapping; this method has
            // no finally block.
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


	// ************************************** Customer Transaction method
	// start***********************************************************
	public CustomerTrans updateCustomerTrans(CustomerTrans objEntity) {
		// Rewrites the fourteen mapped CustomerTrans columns of the row with objEntity.getId(),
		// for example to set IsComplete and OutDateTime, then returns the re-read row, or null if
		// no row matched or any step threw.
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

	/**
	 * Deletes the CustomerTrans row by Id after logging the id; errors propagate to the caller.
	 */
	public void deleteCustomerTrans(CustomerTrans objEntity) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = objEntity.getId();
		Resources.setPrintLine("Toll Message deleted with id: " + id);
		database.delete("CustomerTrans", "Id"
				+ " = " + id, null);
	}

	/**
	 * Returns the first CustomerTrans matching the trimmed clause, for example "IsComplete = 0",
	 * or null; the cursor is closed on both the found and not-found paths.
	 */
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

	/**
	 * Lists the CustomerTrans rows matching strCondition, or all rows when it is null. An error
	 * partway returns the entries mapped so far.
	 */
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

	/**
	 * Positional mapper in which Amount and Balance, at positions 10 and 11, are read as doubles,
	 * so fractional values survive.
	 */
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
	
	/**
	 * Same query and result as getWallet, built through cursorToWalletEntity; a null strCondition
	 * lists every wallet.
	 */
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
				Wallets entity = cursorToWalletEntity(cursor);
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

	/**
	 * Reads the same eight positions as cursorToWallet, so both must stay in step with
	 * Constants.tblWallet_Column.
	 */
	private Wallets cursorToWalletEntity(Cursor cursor) {
		Wallets entity = new Wallets();
		entity.setId(cursor.getInt(0));
		entity.setSvrId(cursor.getInt(1));
		entity.setBalance(cursor.getString(2));
		entity.setName(cursor.getString(3));
		entity.setAccountId(cursor.getInt(4));
		entity.setClientId(cursor.getInt(5));
		entity.setClientName(cursor.getString(6));
		entity.setIsSynched(cursor.getInt(7));
		return entity;
	}


	// ************************************** Notification messages method
	// start***********************************************************
		
	public NotificationMessages createNotificationMessages(
			NotificationMessages objEntity) {
		// Inserts a row into the table spelled NotificationMessgaes, with the Id taken from the
		// entity plus parking, message, time and sync flag. Returns the stored row, or null on
		// failure.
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
			// The new row is found by SQLite's built-in rowid, which is exactly the value insert
			// returns, so this read-back does not depend on what the Id column holds.
			Cursor cursor = database.query("NotificationMessgaes",
					Constants.tblNotificationMessgaes_Column,
					"rowid = " + insertId, null, null,
					null, null);
			cursor.moveToFirst();
			res = cursorToNotificationMessgaes(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Rewrites the five mapped NotificationMessgaes columns of the row with objEntity.getId(),
	 * then reads it back by Id. Returns null when no row matched or any step failed.
	 */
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

	/**
	 * Deletes the NotificationMessgaes row by Id after logging it; errors reach the caller.
	 */
	public void deleteNotificationMessages(NotificationMessages objEntity) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = objEntity.getId();
		Resources.setPrintLine("Toll Message deleted with id: " + id);
		database.delete("NotificationMessgaes", "Id"
				+ " = " + id, null);
	}

	/**
	 * Returns the first notification matching the trimmed clause, for example "IsSynched = 0", or
	 * null.
	 */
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

	/**
	 * Returns an ArrayList of the notifications matching strCondition, or all of them for a null
	 * clause, keeping partial results on error.
	 */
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

	/**
	 * Five-position mapper: the id as an int, then parking, message and time as strings, then the
	 * sync flag.
	 */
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
			
			// Inserts a current_tolls row with server id, price, parking lot, vehicle class and
			// duration; the database assigns ID, and the stored row is read back. Returns null on
			// failure.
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
				
				// The row id from insert is looked up in the ID column; a failed insert gives -1,
				// which finds no row and ends in null.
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

		/**
		 * Rewrites the five mapped current_tolls columns of the row whose ID is
		 * objCurrentToll.getId() and returns the row re-read, or null.
		 */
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

		/**
		 * Deletes the current_tolls row by ID after logging it; no exception handling.
		 */
		public void deleteCurrentToll(CurrentToll objCurrentToll) {

			SQLiteDatabase database = dbHelper.getWritableDatabase();
			long id = objCurrentToll.getId();
			Resources.setPrintLine("CurrentToll deleted with id: " + id);
			database.delete("current_tolls", "ID"
					+ " = " + id, null);
		}
		
		/**
		 * Returns the first toll matching the trimmed clause, for example "PARKING_LOT_ID = 2 AND
		 * VEHICLE_CLASS_ID = 1", or null when nothing matches or the query fails.
		 */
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
		/**
		 * Lists every current_tolls row, since the selection passed to query is null; an empty
		 * table gives an empty list.
		 */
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

		

		/**
		 * Unlike the no-argument version, the clause is trimmed first, so a null strCondition
		 * throws inside the try and the empty list created just before is returned.
		 */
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
		
		/**
		 * orderby is passed as the ORDER BY text, for example "PRICE DESC" to list the highest
		 * price first; a null orderby leaves the order to SQLite.
		 */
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
		/**
		 * Positional mapper: price at position 2 is a string, while the id, server id, lot id,
		 * class id and duration are ints.
		 */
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
		// Inserts a Contact row keyed by Contact_Id and Client_Id from the entity, both wrapped
		// with Long.valueOf, plus names, email, phones and sync flag. Returns the stored row, or
		// null when the insert or read-back fails.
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
			// The new row is read back by SQLite's rowid, the value insert returns, because the
			// key columns here are supplied by the caller rather than assigned.
			Cursor cursor = database.query("Contact",
					Constants.tblContact_Column, "rowid"
							+ " = " + insertId, null, null, null, null);
			cursor.moveToFirst();
			res = cursorToContact(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;

	}

	/**
	 * Unlike the other update methods, the row is matched on Contact_Id instead of Id. Contact_Id
	 * is also among the values, so the key is rewritten to itself, and the method returns the
	 * contact re-read by that key.
	 */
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
			// Any failure, including an empty re-read when no row has that Contact_Id, returns
			// null here without printing a stack trace.
			return null;
		}
	}

	/**
	 * Deletes by Contact_Id, the same key updateContact uses; the id is logged first and
	 * exceptions are not caught.
	 */
	public void deleteContact(Contact objEntity) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = objEntity.getContctId();
		Resources.setPrintLine("Contact deleted with id: " + id);
		database.delete("Contact", "Contact_Id"
				+ " = " + id, null);
	}

	/**
	 * Returns the first contact matching the trimmed clause, for example "Client_Id = 3", or null
	 * when nothing matches or the query fails.
	 */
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

	/**
	 * Position 0 is read as the contact id, so Constants.tblContact_Column must begin with
	 * Contact_Id. The remaining seven positions hold the client id, names, email, phones and sync
	 * flag in that order.
	 */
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
