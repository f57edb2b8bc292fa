/*
 * Holds one vehicle model row as strings. VehicleModelHandler creates one per "row" and fills it
 * through the setters with trimmed element text. Each getter returns what its setter last stored,
 * or null if that element never appeared in the row.
 */
package com.melvevia.mpark.xmlhandler;

public class VModelList {

    // Get Vehicle Model.
    private String ID;
    private String VehicleMakeId;
    private String Description;
    private String DescriptionH;
    /**
     * CreatedOn, ModifiedOn, UPDATED_ON and IsActive are kept as raw text, with no date or boolean
     * parsing here, so any conversion is left to the reader.
     */
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsActive;
    private String UPDATED_ON;

    //getter and setter methods
    public String getID() {
        return ID;
    }
    /**
     * Setters store the value as given; VehicleModelHandler passes trimmed strings, possibly empty
     * when an element has no text.
     */
    public void setID(String value) {
        this.ID = value;
    }

    public String getVehicleMakeId() {
        return VehicleMakeId;
    }
    public void setVehicleMakeId(String value) {
        this.VehicleMakeId = value;
    }

    public String getDescription() {
        return Description;
    }
    public void setDescription(String value) {
        this.Description = value;
    }

    public String getDescriptionH() {
        return DescriptionH;
    }
    public void setDescriptionH(String value) {
        this.DescriptionH = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }
    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }
    public void setCreatedOn(String value) {
        this.CreatedOn = value;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }
    public void setModifiedBy(String value) {
        this.ModifiedBy = value;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }
    public void setModifiedOn(String value) {
        this.ModifiedOn = value;
    }

    public String getIsActive() {
        return IsActive;
    }
    public void setIsActive(String value) {
        this.IsActive = value;
    }

    public String getUPDATED_ON() {
        return UPDATED_ON;
    }
    public void setUPDATED_ON(String value) {
        this.UPDATED_ON = value;
    }
}
