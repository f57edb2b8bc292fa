/*
 * Static string constants for payment gateway request parameters; CALLBACK_URL ends with an
 * ORDER_ID= query parameter that has no value yet.
 */
package com.melvevia.mpark.constant;

public class PayTMConstants {
    public static final String M_ID ="YOUR_PAYTM_MERCHANT_ID";
    public static final String WEBSITE="APPPROD";
    public static final String INDUSTRY_TYPE_ID="Retail109";
    public static final String CHANNEL_ID="WAP";
    public static final String CALLBACK_URL ="https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

}
