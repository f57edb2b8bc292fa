package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.VehicleClass;
import com.melvevia.mpark.entities.VehicleMake;
import com.melvevia.mpark.entities.VehicleModel;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {

	// Database fields
	private MparkDatabase dbHelper;

    public VehicleClass updateVehicleClass(VehicleClass m) {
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

    public void deleteVehicleClass(VehicleClass user) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();

		long id = user.getId();
		Resources.setPrintLine("User deleted with id: " + id);
        database.delete("VehicleClass", "Id = " + id, null);
	}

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

    public void deleteVehicleMake(VehicleMake vm) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = vm.getId();
		Resources.setPrintLine("User deleted with id: " + id);
        database.delete("VehicleMake", "Id = " + id, null);
	}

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

    public void deleteVehicleModel(VehicleModel vm) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = vm.getId();
		Resources.setPrintLine("User deleted with id: " + id);
        database.delete("VehicleModel", "Id = " + id, null);
	}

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

}
