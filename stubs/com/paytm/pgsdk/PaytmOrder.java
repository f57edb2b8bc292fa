// Stand-in for the Paytm SDK (com.paytm.pgsdk, not served by any registry): only the members EbankingFragment uses.
package com.paytm.pgsdk;

import java.util.HashMap;

// An order: the request parameters (MID, ORDER_ID, TXN_AMOUNT, ...).
public class PaytmOrder {

	final HashMap<String, String> requestParamMap;

	public PaytmOrder(HashMap<String, String> inRequestParamMap) {
		requestParamMap = inRequestParamMap;
	}
}
