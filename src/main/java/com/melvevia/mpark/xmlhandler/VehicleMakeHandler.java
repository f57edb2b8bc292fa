/*
 * Collects vehicle make rows from SAX events into a list of VMakeList objects. A "vehiclemakes"
 * start creates the list, each "row" start creates a record, and each recognised field's end tag
 * copies the trimmed text gathered since the last end tag into that record. A "row" end appends
 * the record. The root must open before the first row closes, since add needs the list.
 */
package com.melvevia.mpark.xmlhandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VehicleMakeHandler extends DefaultHandler {
    private ArrayList<VMakeList> makeLists;
    private VMakeList makeList;
    /**
     * Set on each start tag and cleared on each end tag; characters appends only while it is true.
     */
    boolean currentElement = false;
    String currentValue = "";

    /**
     * Returns the live list field, or null if no "vehiclemakes" start was seen.
     */
    public ArrayList<VMakeList> getVMakeList()
    {
        return makeLists;
    }

    @Override
    public void startElement(
            String uri,
            String localName,
            String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;

        // Case-sensitive, so a "VehicleMakes" or "Row" start creates nothing, although the
        // matching end tags below ignore case.
        if (qName.equals("vehiclemakes")) {
            makeLists = new ArrayList<>();
        } else if (qName.equals("row")) {
            makeList = new VMakeList();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        currentElement = false;

        /** set value */
        if (qName.equalsIgnoreCase("ID"))
        {
            // Names are compared ignoring case, so "id", "Id" and "ID" all land here. Values are
            // trimmed: a buffer of "\n    12 " becomes "12".
            makeList.setID(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("VehicleClassId")) {
            makeList.setVehicleClassId(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("CountryId")) {
            makeList.setCountryId(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("Description")) {
            // "Description" and "DescriptionH" are distinct names, so equalsIgnoreCase sends each
            // to its own setter.
            makeList.setDescription(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("DescriptionH")) {
            makeList.setDescriptionH(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("CreatedBy")) {
            makeList.setCreatedBy(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("CreatedOn")) {
            makeList.setCreatedOn(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("ModifiedBy")) {
            makeList.setModifiedBy(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("ModifiedOn")) {
            makeList.setModifiedOn(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("IsActive")) {
            makeList.setIsActive(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("UPDATED_ON")) {
            makeList.setUPDATED_ON(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("row")) {
            // Elements inside a row that match no branch are ignored, apart from clearing the
            // buffer.
            makeLists.add(makeList);
        }
        // Clearing after every end tag, including unknown ones, stops one element's text from
        // leaking into the next.
        currentValue = "";

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(currentElement){
            // One text node may arrive in several calls, so the pieces are concatenated; "Toy"
            // then "ota" gives "Toyota".
            currentValue=currentValue+new String(ch, start, length);
        }
    }

}
