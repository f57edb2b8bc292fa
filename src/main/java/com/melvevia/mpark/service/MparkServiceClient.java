/*
 * Builds request URLs for the remote service and returns the parsed replies. Each URL starts from
 * the serviceUrl string resource plus a mapping resource, then adds a query parameter, name/value
 * data, or slash-separated path segments encoded with URLEncoder in UTF-8. Every request goes
 * through HttpRequest with GET and is read back as a JSON object, a JSON array or a string. Most
 * methods let IOException and JSONException reach the caller; getCountries alone turns failures
 * into an empty array.
 */
package com.melvevia.mpark.service;

import android.content.Context;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.service.HttpRequest.Method;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MparkServiceClient {

	/**
	 * Used to look up string resources (base URL, mappings and parameter keys) and to write the
	 * log file.
	 */
	private Context mContext;
	/**
	 * Assigned only by loginUser; the other methods build a fresh HttpRequest for each call.
	 */
	private HttpRequest httpRequest;

	public MparkServiceClient(Context context) {
		super();
		this.mContext = context;
	}
	
	/**
	 * User name and password are trimmed and sent as name/value data keyed by the userKey and
	 * passKey resources; the log shows the user name but masks the password.
	 */
	public JSONObject loginUser(String strUser,String strPass) throws IOException, JSONException
	{
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.loginMapping);
		url+=svsUrl;
		Resources.setPrintLine("Login >> url = " + url);
		Resources.setPrintLine("Login >> strUser.trim() = " + strUser.trim());
		Resources.setPrintLine("Login >> strPass.trim() = ****");
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair(mContext.getResources().getString(R.string.userKey), strUser.trim()));
		postParams.add(new BasicNameValuePair(mContext.getResources().getString(R.string.passKey), strPass.trim()));
		httpRequest=new HttpRequest(url);
		JSONObject jsonResponse=httpRequest.prepare(Method.GET)
        .withData(postParams)
        .sendAndReadJSON(); 
		
		return jsonResponse;
	}
	
	public JSONArray getCountries() throws IOException, JSONException
	{
		// Starts as an empty array so that, when the request or parsing fails, the catch below
		// returns it with length 0 instead of throwing.
		JSONArray rootArray =new JSONArray();
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.countriesMapping);
		url+=svsUrl;
		Resources.setPrintLine("getCountries >> = " + url);
		try {
			rootArray=new HttpRequest(url).prepare(Method.GET).sendAndReadJSONArray(); 			
		} catch (Exception e) {
			Resources.setPrintLine(e.getMessage());
		}
		return rootArray;
	}
	
	public JSONArray getVehicleClasses(String vClass) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.vehicleClassesMapping);
		url+=svsUrl;
		// The class name is trimmed and encoded into one query parameter named by the classKey
		// resource; for example "Sport Car" is sent as Sport+Car.
		url +="?"+mContext.getResources().getString(R.string.classKey)+"="+URLEncoder.encode(vClass.trim(), "UTF-8");		
		Resources.setPrintLine("getVehicleClasses >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		
		return rootArray;
	}

	public JSONArray getVehicleMakes(int vclass) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.vehicleMakesMapping);
		url+=svsUrl;
		// The int is appended as is, since digits need no encoding.
		url +="?"+mContext.getResources().getString(R.string.makeKey)+"="+vclass;		
		Resources.setPrintLine("getVehicleMakes >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		
		return rootArray;
	}
	
	public JSONArray getVehicleModel(int vMake) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.vehicleModelMapping);
		url+=svsUrl;
		url +="?"+mContext.getResources().getString(R.string.modelKey)+"="+vMake;		
		Resources.setPrintLine("Login >> url = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 			
		
		return rootArray;
	}
	
	/**
	 * The registration JSON is trimmed and sent as one name/value pair under the reg_Key resource;
	 * the full JSON text is also printed to the log.
	 */
	public JSONObject registerUser(String strRegJson) throws IOException, JSONException
	{
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.regMapping);
		url+=svsUrl;
		Resources.setPrintLine("Login >> url = " + url);
		Resources.setPrintLine("Login >> strRegJson.trim() = " + strRegJson.trim());
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair(mContext.getResources().getString(R.string.reg_Key), strRegJson.trim()));	
		JSONObject jsonResponse=new HttpRequest(url)
	       .withData(postParams)
	       .prepare(Method.GET)
	       .sendAndReadJSON(); 	
		return jsonResponse;
	}
	
	/**
	 * Same request shape as registerUser, using the vehicleAddMapping path and the vehicleAddKey
	 * parameter.
	 */
	public JSONObject addVehicle(String strRegJson) throws IOException, JSONException
	{
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.vehicleAddMapping);
		url+=svsUrl;
		Resources.setPrintLine("Login >> url = " + url);
		Resources.setPrintLine("Login >> strRegJson.trim() = " + strRegJson.trim());
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair(mContext.getResources().getString(R.string.vehicleAddKey), strRegJson.trim()));	
		JSONObject jsonResponse=new HttpRequest(url)
	       .withData(postParams)
	       .prepare(Method.GET)
	       .sendAndReadJSON(); 	
		return jsonResponse;
	}
	
	/**
	 * Same request shape as registerUser, using the vehicleUpdateMapping path and the
	 * vehicleUpdateKey parameter.
	 */
	public JSONObject updateVehicle(String strRegJson) throws IOException, JSONException
	{
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.vehicleUpdateMapping);
		url+=svsUrl;
		Resources.setPrintLine("Login >> url = " + url);
		Resources.setPrintLine("Login >> strRegJson.trim() = " + strRegJson.trim());
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair(mContext.getResources().getString(R.string.vehicleUpdateKey), strRegJson.trim()));	
		JSONObject jsonResponse=new HttpRequest(url)
	       .withData(postParams)
	       .prepare(Method.GET)
	       .sendAndReadJSON(); 	
		return jsonResponse;
	}
	
	/**
	 * Same request shape as registerUser, using the vehicleListMapping path and the vehicleListKey
	 * parameter.
	 */
	public JSONObject listVehicle(String strRegJson) throws IOException, JSONException
	{
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.vehicleListMapping);
		url+=svsUrl;
		Resources.setPrintLine("Login >> url = " + url);
		Resources.setPrintLine("Login >> strRegJson.trim() = " + strRegJson.trim());
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair(mContext.getResources().getString(R.string.vehicleListKey), strRegJson.trim()));	
		JSONObject jsonResponse=new HttpRequest(url)
	       .withData(postParams)
	       .prepare(Method.GET)
	       .sendAndReadJSON(); 	
		return jsonResponse;
	}
	
	/**
	 * Each argument becomes one encoded path segment and the URL ends in a slash: "Main Lot", "G1"
	 * and "AA:BB" give ".../Main+Lot/G1/AA%3ABB/". If encoding throws, the trace is printed and
	 * the request is still sent with the segments appended so far.
	 */
	public JSONArray sendDeviceOnTollPlaza(String strTollPlaza,String strGateName,String strMacId) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.deviceOnTollMapping);
		url+=svsUrl;
		try {
			url+="/"+URLEncoder.encode(strTollPlaza, "UTF-8");
			url+="/"+URLEncoder.encode(strGateName, "UTF-8");
			url+="/"+URLEncoder.encode(strMacId, "UTF-8")+"/";
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Resources.setPrintLine("sendDeviceOnTollPlaza >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		return rootArray;
	}
	
	/**
	 * The caller supplies the complete URL, which is sent without change or encoding.
	 */
	public JSONArray sendDeviceOnBoom(String url) throws IOException, JSONException
	{
		Resources.setPrintLine("sendDeviceOnBoomURL >> = " + url);
		JSONArray rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		return rootArray;
	}
	
	public JSONArray getServerData(String strUserId) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.checkDataMapping);
		url+=svsUrl;
		try {
			// The user id segment is followed by a trailing slash, whereas deleteServerData ends
			// right after the id.
			url+="/"+URLEncoder.encode(strUserId, "UTF-8")+"/";
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Resources.setPrintLine("sendDeviceOnTollPlaza >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		return rootArray;
	}
	
	public JSONArray deleteServerData(String strUserId) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.checkDeleteMapping);
		url+=svsUrl;
		try {
			url+="/"+URLEncoder.encode(strUserId, "UTF-8");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Resources.setPrintLine("sendDeviceOnTollPlaza >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		return rootArray;
	}
	
	
	/**
	 * press_to_go is appended as the text "true" or "false"; the reply is read as a plain string
	 * and counts as success when "true" occurs anywhere in it, so a reply of {"ok":true} returns
	 * true.
	 */
	public boolean pressToGoOne(String strUserId,boolean press_to_go) throws IOException, JSONException
	{
		boolean blnReturn = false;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.deviceOnBoomMapping);
		url+=svsUrl;
		try {
			url+="/"+URLEncoder.encode(strUserId, "UTF-8");
			url+="/"+press_to_go+"/";
			Resources.writeLogFile(mContext,"Setting Press To Go >>> " + url);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Resources.setPrintLine("Tomas Press to Go >>> sendDeviceOnTollPlaza >> = " + url);
		
		String strResponse=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadString(); 
		if(strResponse.indexOf("true")>-1)
		{
			blnReturn=true;
		}
		return blnReturn;
	}
	
	/**
	 * Extends the three-argument form with laneNumber and boothId as plain segments, so lane 2 and
	 * booth 7 end the URL with "/2/7/"; the full URL is also written to the log file.
	 */
	public JSONArray sendDeviceOnTollPlaza(String strTollPlaza,String strGateName,String strMacId,int laneNumber,int boothId) throws IOException, JSONException
	{
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.deviceOnTollMapping);
		url+=svsUrl;
		try {
			url+="/"+URLEncoder.encode(strTollPlaza, "UTF-8");
			url+="/"+URLEncoder.encode(strGateName, "UTF-8");
			url+="/"+URLEncoder.encode(strMacId, "UTF-8");
			url+="/"+laneNumber;
			url+="/"+boothId+"/";
			Resources.writeLogFile(mContext,"Setting I AM HERE with URL >>> " + url);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Resources.setPrintLine("sendDeviceOnTollPlaza >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray(); 
		return rootArray;
	}	
	
	/**
	 * Builds its URL from the boomPressToGo mapping, the encoded user and the press_to_go value,
	 * and counts any non-empty JSON array reply as success; an empty array returns false.
	 */
	public boolean pressToGoOne(String strUser,String strParkingName, String strMacId,int laneNumber,int boothId,
			boolean press_to_go) throws IOException, JSONException
	{
		boolean blnReturn = false;
		JSONArray rootArray =null;
		String url =mContext.getResources().getString(R.string.serviceUrl);
		String svsUrl =mContext.getResources().getString(R.string.boomPressToGo);
		url+=svsUrl;
		try {
			url+="/"+URLEncoder.encode(strUser, "UTF-8");
			url+="/"+press_to_go+"/";
			Resources.writeLogFile(mContext,"Setting Press To Go >>> " + url);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Resources.setPrintLine("Tomas Press to Go >>> sendDeviceOnTollPlaza >> = " + url);
		rootArray=new HttpRequest(url).prepare(Method.GET)
	       .sendAndReadJSONArray();
		if(rootArray.length()>0)
		{
			blnReturn=true;
		}		
		return blnReturn;
	}

}
