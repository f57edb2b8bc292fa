/*
 * Reads vehicle model rows from SAX events into a list of VModelList objects. A "vehiclemodel"
 * start creates the list, each "row" start makes a new record, and field end tags set the record's
 * properties from the trimmed text buffered since the previous end tag. A "row" end adds the
 * record to the list. A row missing a field leaves that property null.
 */
package com.melvevia.mpark.xmlhandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VehicleModelHandler extends DefaultHandler {
    private ArrayList<VModelList> modelLists;
    private VModelList modelList;
    boolean currentElement = false;
    /**
     * Shared text buffer: appended to by characters and emptied at the end of every element.
     */
    String currentValue = "";

    /**
     * Null before the "vehiclemodel" start; the reference is the handler's own list.
     */
    public ArrayList<VModelList> getVModelList()
    {
        return modelLists;
    }

    @Override
    public void startElement(
            String uri,
            String localName,
            String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;

        // The root start is case-sensitive; if it never appears, the first "row" end calls add on
        // a null list.
        if (qName.equals("vehiclemodel")) {
            modelLists = new ArrayList<>();
        } else if (qName.equals("row")) {
            modelList = new VModelList();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        currentElement = false;

        /** set value */
        if (qName.equalsIgnoreCase("ID"))
        {
            // Trim removes whitespace buffered after the row's start tag and around the value; "\n
            // <ID> 5 </ID>" stores "5".
            modelList.setID(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("VehicleMakeId")) {
            // Matching ignores case, so "VEHICLEMAKEID" also reaches this setter.
            modelList.setVehicleMakeId(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("Description")) {
            modelList.setDescription(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("DescriptionH")) {
            modelList.setDescriptionH(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("CreatedBy")) {
            modelList.setCreatedBy(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("CreatedOn")) {
            modelList.setCreatedOn(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("ModifiedBy")) {
            modelList.setModifiedBy(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("ModifiedOn")) {
            modelList.setModifiedOn(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("IsActive")) {
            modelList.setIsActive(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("UPDATED_ON")) {
            modelList.setUPDATED_ON(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("row")) {
            // The record is added only when its row closes, so a row still open when parsing stops
            // is not in the list.
            modelLists.add(modelList);
        }
        // Runs after every end tag, matched or not, so each element's value starts empty.
        currentValue = "";

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(currentElement){
            // Appends because SAX may split one text run across calls; "Cor" then "olla" yields
            // "Corolla".
            currentValue=currentValue+new String(ch, start, length);
        }
    }

}
