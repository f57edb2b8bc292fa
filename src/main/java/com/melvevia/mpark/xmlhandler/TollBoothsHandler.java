/*
 * Builds a list of TollBoothsList records from SAX events. A "RelayMACAddresses" start creates a
 * fresh list, and each "row" start creates a new record. Each known field's end tag writes the
 * trimmed collected text into that record, and a "row" end appends the record to the list. The
 * root must open before any row closes, because the list is only created there.
 */
package com.melvevia.mpark.xmlhandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TollBoothsHandler extends DefaultHandler {
    private ArrayList<TollBoothsList> tollBoothsLists;
    private TollBoothsList tollBoothsList;
    /**
     * True from any start tag until the next end tag. Whitespace between a closing tag and the
     * next opening tag is therefore never collected.
     */
    boolean currentElement = false;
    String currentValue = "";

    /**
     * Returns the handler's own list. It is null before the root start tag is seen, and it is
     * replaced if another root start arrives.
     */
    public ArrayList<TollBoothsList> getTollBoothsList()
    {
        return tollBoothsLists;
    }

    @Override
    public void startElement(
            String uri,
            String localName,
            String qName,
            Attributes attributes) throws SAXException {
        currentElement = true;

        // Start names are matched case-sensitively, while endElement ignores case. A "ROW" start
        // therefore creates no new record, yet its end tag still appends the current one.
        if (qName.equals("RelayMACAddresses")) {
            tollBoothsLists = new ArrayList<>();
        } else if (qName.equals("row")) {
            tollBoothsList = new TollBoothsList();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        currentElement = false;

        /** set value */
        if (qName.equalsIgnoreCase("ID"))
        {
            // currentValue is not cleared on start tags, so text after "<row>" joins the field's
            // text. For example, "\n  <ID> 7 </ID>" collects "\n   7 ", and trim stores "7".
            tollBoothsList.setId(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("PARKING_LOT_ID")) {
            tollBoothsList.setParkingLotId(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("IS_IN")) {
            tollBoothsList.setIsIn(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("IS_OUT")) {
            tollBoothsList.setIsOut(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("RELAY_NO")) {
            tollBoothsList.setRelayNo(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("RELAY_IP")) {
            tollBoothsList.setRelayIp(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("ROUTER_IP")) {
            tollBoothsList.setRouterIp(currentValue.trim());
        }
        else if (qName.equalsIgnoreCase("row")) {
            tollBoothsLists.add(tollBoothsList);
        }
        // Runs for every end tag, matched or not, so each field starts from an empty buffer.
        currentValue = "";

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(currentElement){
            // SAX may deliver one text run in several calls, so chunks are appended; "A" then "BC"
            // yields "ABC".
            currentValue=currentValue+new String(ch, start, length);
        }
    }

}
