/*
 * Holds fourteen text fields that describe one payment status, each with a plain getter and setter
 * that store and return the value with no parsing, validation or conversion. Nothing here computes
 * or checks any field, so every rule about their contents lives with whoever fills or reads the
 * object.
 */
package com.melvevia.mpark.dto;

public class PayStatusDTO {

	/**
	 * Field names are all upper case, so the accessors are getMID/setMID and so on; under the
	 * JavaBeans decapitalize rule a name whose first two letters are capitals keeps its case, so
	 * the property read from getMID stays MID.
	 */
	private String MID;
	private String TXNID;
	private String ORDERID;
	private String BANKTXNID;
	/**
	 * The amount is a String, so any sum or comparison needs the caller to parse it first; no
	 * number format is enforced.
	 */
	private String TXNAMOUNT;
	private String CURRENCY;
	private String STATUS;
	private String RESPCODE;
	private String RESPMSG;
	private String GATEWAYNAME;
	private String BANKNAME;
	private String PAYMENTMODE;
	/**
	 * Stored exactly as set; this class neither computes nor verifies it.
	 */
	private String CHECKSUMHASH;
	/**
	 * The date is text, not a Date, so its format is whatever the setter was given.
	 */
	private String TXNDATE;
	
	public String getMID() {
		return MID;
	}
	/**
	 * The parameter mID differs from the field MID only in case, so the bare assignment hits the
	 * field without needing this.
	 */
	public void setMID(String mID) {
		MID = mID;
	}
	public String getTXNID() {
		return TXNID;
	}
	public void setTXNID(String tXNID) {
		TXNID = tXNID;
	}
	public String getORDERID() {
		return ORDERID;
	}
	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}
	public String getBANKTXNID() {
		return BANKTXNID;
	}
	public void setBANKTXNID(String bANKTXNID) {
		BANKTXNID = bANKTXNID;
	}
	public String getTXNAMOUNT() {
		return TXNAMOUNT;
	}
	public void setTXNAMOUNT(String tXNAMOUNT) {
		TXNAMOUNT = tXNAMOUNT;
	}
	public String getCURRENCY() {
		return CURRENCY;
	}
	public void setCURRENCY(String cURRENCY) {
		CURRENCY = cURRENCY;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getRESPCODE() {
		return RESPCODE;
	}
	public void setRESPCODE(String rESPCODE) {
		RESPCODE = rESPCODE;
	}
	public String getRESPMSG() {
		return RESPMSG;
	}
	public void setRESPMSG(String rESPMSG) {
		RESPMSG = rESPMSG;
	}
	
	public String getGATEWAYNAME() {
		return GATEWAYNAME;
	}
	public void setGATEWAYNAME(String gATEWAYNAME) {
		GATEWAYNAME = gATEWAYNAME;
	}
	public String getBANKNAME() {
		return BANKNAME;
	}
	public void setBANKNAME(String bANKNAME) {
		BANKNAME = bANKNAME;
	}
	public String getPAYMENTMODE() {
		return PAYMENTMODE;
	}
	public void setPAYMENTMODE(String pAYMENTMODE) {
		PAYMENTMODE = pAYMENTMODE;
	}
	public String getCHECKSUMHASH() {
		return CHECKSUMHASH;
	}
	public void setCHECKSUMHASH(String cHECKSUMHASH) {
		CHECKSUMHASH = cHECKSUMHASH;
	}
	public String getTXNDATE() {
		return TXNDATE;
	}
	public void setTXNDATE(String tXNDATE) {
		TXNDATE = tXNDATE;
	}
}
