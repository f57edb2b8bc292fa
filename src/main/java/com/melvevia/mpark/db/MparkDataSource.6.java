package com.melvevia.mpark.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.entities.InTollZone;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class MparkDataSource {
		
	// Database fields
	private MparkDatabase dbHelper;
	
	
	private Wallets cursorToWallet(Cursor cursor) {
		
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
		
	public void deleteBoomAction(BoomAction act){
		
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = act.getId();
		Resources.setPrintLine("BoomAction deleted with id: " + id);
		database.delete("BoomAction", "Id = " + id, null); 
		
	}
	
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
	
	public InTollZone createInTollZone(InTollZone zone){
		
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
	
	public void deleteInTollZone(InTollZone zone){
		
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		long id = zone.getId();
		Resources.setPrintLine("InTollZone deleted with id: " + id);
		database.delete("in_tollzone", "Id = " + id, null);
		
	}
	
	public InTollZone detailInTollZone(String where){
		InTollZone zone = null;
		Cursor cursor= null;
		
		try{
			SQLiteDatabase database = dbHelper.getWritableDatabase();		
			
			cursor = database.query("in_tollzone",Constants.tblInTollZone_Column, where.trim(), null,null, null, null);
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
	
}
