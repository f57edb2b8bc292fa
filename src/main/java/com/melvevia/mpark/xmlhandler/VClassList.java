/*
 * Plain string holder for one vehicle class row. VehicleClassHandler fills it through its setters
 * with trimmed element text, and callers read it back through the matching getters.
 */
package com.melvevia.mpark.xmlhandler;

/**
 * Fields are package-private, so code in this package can bypass the setters; a field whose
 * element is absent from a row stays null.
 */
public class VClassList {

    // Get Vehicle Classes.
    String ID;
    String DESCRIPTION;
    String DESCRIPTION_H;
    String AXEL_NUMBER;
    String UPDATED_ON;

    //getter and setter methods
    public String getID() {
        return ID;
    }
    public void setID(String value) {
        this.ID = value;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }
    public void setDESCRIPTION(String value) {
        this.DESCRIPTION = value;
    }

    public String getDESCRIPTION_H() {
        return DESCRIPTION_H;
    }
    public void setDESCRIPTION_H(String value) {
        this.DESCRIPTION_H = value;
    }

    public String getAXEL_NUMBER() {
        return AXEL_NUMBER;
    }
    public void setAXEL_NUMBER(String value) {
        this.AXEL_NUMBER = value;
    }

    public String getUPDATED_ON() {
        return UPDATED_ON;
    }
    public void setUPDATED_ON(String value) {
        this.UPDATED_ON = value;
    }
}
