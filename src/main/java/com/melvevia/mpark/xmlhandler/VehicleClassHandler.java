/*
 * Turns SAX events into a list of VClassList records. A "vehicle_class" start makes a new list,
 * and a "row" start makes a new record. Each recognised field's end tag stores the trimmed
 * buffered text into that record, and the "row" end adds it to the list. Every end tag clears the
 * buffer.
 */
package com.melvevia.mpark.xmlhandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VehicleClassHandler extends DefaultHandler {
    private ArrayList<VClassList> classLists;
    private VClassList classList;
    boolean currentElement = false;
    String currentValue = "";

    /**
     * Null until a "vehicle_class" start is seen; a second root start discards the rows gathered
     * so far.
     */
    public ArrayList<VClassList> getVClassList()
    {
        return classLists;
    }

    @Override
    public void startElement(
            String uri,
            String localName,
            String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;

        // Case-sensitive here, but endElement compares names ignoring case.
        if (qName.equals("vehicle_class")) {
            classLists = new ArrayList<>();
        } else if (qName.equals("row")) {
            classList = new VClassList();
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        currentElement = false;

        /** set value */
        if (qName.equalsIgnoreCase("ID"))
        {
            // A field end tag before any row start finds classList still null, so fields must sit
            // inside a row.
            classList.setID(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("DESCRIPTION")) {
            classList.setDESCRIPTION(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("DESCRIPTION_H")) {
            classList.setDESCRIPTION_H(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("AXEL_NUMBER")) {
            classList.setAXEL_NUMBER(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("UPDATED_ON")) {
            classList.setUPDATED_ON(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("row")) {
            // Adds the same object that the field branches filled; the next "row" start replaces
            // the reference rather than reusing it.
            classLists.add(classList);
        }
        currentValue = "";

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(currentElement){
            // Text is buffered only while currentElement is true, so whitespace after a closing
            // tag is skipped, while whitespace after an opening tag is kept until trim removes it.
            currentValue=currentValue+new String(ch, start, length);
        }
    }

}
