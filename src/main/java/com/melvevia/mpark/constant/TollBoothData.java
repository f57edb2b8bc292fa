/*
 * Builds the list of toll booths from the XML asset RelayMACAddresses.xml that ships with the app.
 * A SAX XMLReader streams the asset into a TollBoothsHandler, which collects rows of string
 * fields, and each row is then parsed into a TollBooths entity. Every exception is caught and
 * printed, so the caller learns of failure only from the return value. It is null if anything
 * fails before the list is created, and otherwise holds the rows converted up to the first
 * failure.
 */
package com.melvevia.mpark.constant;

import android.content.Context;
import android.content.res.AssetManager;

import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.xmlhandler.TollBoothsHandler;
import com.melvevia.mpark.xmlhandler.TollBoothsList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TollBoothData {
	public static List<TollBooths>getTollBooths(Context context){
		List<TollBooths>tollBooths = null;
        AssetManager assetManager = context.getAssets();
        try{
        InputStream inputStream = assetManager.open("RelayMACAddresses.xml");
        SAXParserFactory spf=SAXParserFactory.newInstance();
        SAXParser sp=spf.newSAXParser();
        XMLReader xr=sp.getXMLReader();
        TollBoothsHandler myXMLHandler=new TollBoothsHandler();
        xr.setContentHandler(myXMLHandler);
        xr.parse(new InputSource(inputStream));
        ArrayList<TollBoothsList> objects = myXMLHandler.getTollBoothsList();
        
        tollBooths = new ArrayList<TollBooths>();
	        for (TollBoothsList obj : objects) {
				
				TollBooths tollBooth = new TollBooths();
	        	
	        	String strId = obj.getId();
				String isIn = obj.getIsIn();
				String isOut = obj.getIsOut();
				String ploteId = obj.getParkingLotId();
				String relayNo = obj.getRelayNo();
				String relayIp = obj.getRelayIp();
				String routerIp = obj.getRouterIp();
				
				// Long.parseLong and Integer.parseInt throw NumberFormatException on null, blank
				// or non-numeric text; that jumps to the catch below and drops this row and every
				// later one.
				tollBooth.setId(Long.parseLong(strId));
				tollBooth.setIsIn(Integer.parseInt(isIn));
				tollBooth.setIsOut(Integer.parseInt(isOut));
				tollBooth.setParkingLotId(Long.parseLong(ploteId));
				tollBooth.setRelayIp(relayIp);
				tollBooth.setRelayNo(Integer.parseInt(relayNo));
				tollBooth.setRouterIp(routerIp);
				tollBooth.setIsSynched(1);
				tollBooths.add(tollBooth);
				Resources.setPrintLine("Toll Booth Data>> >> strId >> "+strId);
			}
	        inputStream.close();
        }catch(Exception e){ e.printStackTrace();}
        
		return tollBooths;
	}
}
