/*
 * Turns three XML assets into vehicle lookup entities: classes from vehicle_class.xml, makes from
 * vehiclemakes.xml and models from vehiclemodel.xml. Each method follows the same path: it opens
 * the asset, lets a SAX XMLReader drive the matching handler, reads the handler's list of string
 * rows, and copies the needed fields into new entities marked isSynched = 1. The methods are
 * independent and share no state. Errors are caught and printed. Each method returns null when
 * setup or parsing fails, and a list holding only the rows before the first bad one when a
 * conversion fails.
 */
package com.melvevia.mpark.constant;

import android.content.Context;
import android.content.res.AssetManager;

import com.melvevia.mpark.entities.VehicleClass;
import com.melvevia.mpark.entities.VehicleMake;
import com.melvevia.mpark.entities.VehicleModel;
import com.melvevia.mpark.xmlhandler.VClassList;
import com.melvevia.mpark.xmlhandler.VMakeList;
import com.melvevia.mpark.xmlhandler.VModelList;
import com.melvevia.mpark.xmlhandler.VehicleClassHandler;
import com.melvevia.mpark.xmlhandler.VehicleMakeHandler;
import com.melvevia.mpark.xmlhandler.VehicleModelHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class VehicleData {
	
	/**
	 * Parses vehicle_class.xml; each row id becomes the server key through setSvrPkId, and a row
	 * whose id is not an integer ends the loop through the catch.
	 */
	public static List<VehicleClass>getVehicleClass(Context context){
		List<VehicleClass>vehicleClass = null;
        AssetManager assetManager = context.getAssets();
        try{
	        InputStream inputStream = assetManager.open("vehicle_class.xml");
	        SAXParserFactory spf=SAXParserFactory.newInstance();
	        SAXParser sp=spf.newSAXParser();
	        XMLReader xr=sp.getXMLReader();
	        VehicleClassHandler myXMLHandler=new VehicleClassHandler();
	        xr.setContentHandler(myXMLHandler);
	        xr.parse(new InputSource(inputStream));
	        ArrayList<VClassList> objects = myXMLHandler.getVClassList();
	        
	        vehicleClass = new ArrayList<VehicleClass>();
	        
	        for (VClassList obj : objects) {
				
	        	VehicleClass vClass = new VehicleClass();
	        	
	        	String id = obj.getID();
				String description = obj.getDESCRIPTION();
				String descriptionH = obj.getDESCRIPTION_H();
				String countryId = obj.getAXEL_NUMBER();
				String updatedOn = obj.getUPDATED_ON();
				
				vClass.setSvrPkId(Integer.parseInt(id));
				vClass.setDescription(description);
				vClass.setDescriptionH(descriptionH);
				// The country id is filled from the row's AXEL_NUMBER value, kept as the string
				// read from the XML.
				vClass.setCountryId(countryId);
				vClass.setIsSynched(1);
				vehicleClass.add(vClass);
			}
	        inputStream.close();
        }catch(Exception e){ e.printStackTrace(); }
		return vehicleClass;
	}

	/**
	 * Parses vehiclemakes.xml into VehicleMake entities tied to their class through
	 * VehicleClassId, which must parse as an integer just like the row id.
	 */
	public static List<VehicleMake>getVehicleMake(Context context){
		List<VehicleMake>vehicleMake=null;
        AssetManager assetManager = context.getAssets();
        try{
        InputStream inputStream = assetManager.open("vehiclemakes.xml");
        SAXParserFactory spf=SAXParserFactory.newInstance();
        SAXParser sp=spf.newSAXParser();
        XMLReader xr=sp.getXMLReader();
        VehicleMakeHandler myXMLHandler=new VehicleMakeHandler();
        xr.setContentHandler(myXMLHandler);
        xr.parse(new InputSource(inputStream));
        ArrayList<VMakeList> objects = myXMLHandler.getVMakeList();
        
        vehicleMake = new ArrayList<VehicleMake>();
        
        for (VMakeList obj : objects) {
        	VehicleMake vMake = new VehicleMake();
        	
        	String id = obj.getID();
			String vclassId = obj.getVehicleClassId();
			String countryId = obj.getCountryId();
			String description = obj.getDescription();
			String descriptionH = obj.getDescriptionH();
			String createdBy = obj.getCreatedBy();
			String createdOn = obj.getCreatedOn();
			String modifiedBy = obj.getModifiedBy();
			String modifiedOn = obj.getModifiedOn();
			String isActive = obj.getIsActive();
			String updatedOn = obj.getUPDATED_ON();
			
			vMake.setSvrPkId(Integer.parseInt(id));
			vMake.setDescription(description);
			vMake.setDescriptionH(descriptionH);
			// Fk_Id is set to 0, the same value the VehicleMake table declares as its column
			// default.
			vMake.setFkId(0);
			vMake.setIsSynched(1);
			vMake.setVehicleClassId(Integer.parseInt(vclassId));
			
			vehicleMake.add(vMake);
		}
        inputStream.close();
        }catch(Exception e){ e.printStackTrace(); }
		return vehicleMake;
	}
	
	/**
	 * Parses vehiclemodel.xml into VehicleModel entities tied to their make through VehicleMakeId.
	 */
	public static List<VehicleModel>getVehicleModel(Context context){
		List<VehicleModel> vehicleModel =null;
        AssetManager assetManager = context.getAssets();
        try{
        InputStream inputStream = assetManager.open("vehiclemodel.xml");
        SAXParserFactory spf=SAXParserFactory.newInstance();
        SAXParser sp=spf.newSAXParser();
        XMLReader xr=sp.getXMLReader();
        VehicleModelHandler myXMLHandler=new VehicleModelHandler();
        xr.setContentHandler(myXMLHandler);
        xr.parse(new InputSource(inputStream));
        ArrayList<VModelList> objects = myXMLHandler.getVModelList();
        
        vehicleModel = new ArrayList<VehicleModel>();
        
        for (VModelList obj : objects) {
        	VehicleModel vModel = new VehicleModel();
        	
        	String id = obj.getID();
        	String vmakeId = obj.getVehicleMakeId();
			String description = obj.getDescription();
			String descriptionH = obj.getDescriptionH();
			String createdBy = obj.getCreatedBy();
			String createdOn = obj.getCreatedOn();
			String modifiedBy = obj.getModifiedBy();
			String modifiedOn = obj.getModifiedOn();
			String isActive = obj.getIsActive();
			String updatedOn = obj.getUPDATED_ON();
			
			// Only the model id is trimmed before parsing, so an id such as " 42 " becomes 42. The
			// make id below must already be bare digits, or Integer.parseInt fails and the catch
			// ends the loop.
			vModel.setSvrPkId(Integer.parseInt(id.trim()));
			vModel.setDescription(description);
			vModel.setDescriptionH(descriptionH);
			vModel.setFkId(0);
			vModel.setIsSynched(1);
			vModel.setVehicleMakeId(Integer.parseInt(vmakeId));
			
			vehicleModel.add(vModel);
		}
        inputStream.close();
        }catch(Exception e){ e.printStackTrace();}
        
		return vehicleModel;
	}

}
