/*
 * Holds one toll booth row as strings, each with a getter and setter. TollBoothsHandler fills
 * every field except isSynched and commCodes, always with trimmed text.
 */
package com.melvevia.mpark.xmlhandler;

public class TollBoothsList {

    /**
     * Values stay as the raw element text with no parsing or checks, so numbers, flags and IP
     * strings reach callers unconverted.
     */
    private String id;
    private String parking_lot_id;
    private String is_in;
    private String is_out;
    private String relay_no;
    private String relay_ip;
    private String router_ip;
    /**
     * TollBoothsHandler never sets these two, so they stay null unless a caller assigns them.
     */
    private String isSynched,commCodes;

    //getter and setter methods
    public String getId()
    {
        return id;
    }
    /**
     * Setters store whatever they receive, including null or an empty string.
     */
    public void setId(String value)
    {
        this.id = value;
    }

    public String getParkingLotId()
    {
        return parking_lot_id;
    }
    public void setParkingLotId(String value)
    {
        parking_lot_id = value;
    }

    public String getIsIn()
    {
        return is_in;
    }
    public void setIsIn(String value)
    {
        is_in = value;
    }

    public String getIsOut()
    {
        return is_out;
    }
    public void setIsOut(String value)
    {
        this.is_out = value;
    }

    public String getRelayNo()
    {
        return relay_no;
    }
    public void setRelayNo(String value)
    {
        this.relay_no = value;
    }

    public String getRelayIp()
    {
        return relay_ip;
    }
    public void setRelayIp(String value)
    {
        this.relay_ip = value;
    }

    public String getRouterIp()
    {
        return router_ip;
    }
    public void setRouterIp(String value)
    {
        this.router_ip = value;
    }
    public String getIsSynched(){
        return isSynched;
    }
    public void setIsSynched(String value){
        isSynched=value;
    }
    public String getCommCodes(){
        return commCodes;
    }
    public void setCommCodes(String value){
        commCodes=value;
    }
  
}
