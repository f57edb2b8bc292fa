// Stand-in for the Paytm SDK (com.paytm.pgsdk, not served by any registry): only the members EbankingFragment uses.
// Billing stand-in: no payment is made; a transaction answers unpaid (TXN_FAILURE) unless a test has called
// setPaysForTesting(true).
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {

	private static boolean paysForTesting = false;
	private PaytmOrder mOrder;

	public static PaytmPGService getProductionService() {
		return new PaytmPGService();
	}

	// for tests only: true makes the next transactions paid
	public static void setPaysForTesting(boolean pays) {
		paysForTesting = pays;
	}

	public void initialize(PaytmOrder inOrder, Object inCertificate) {
		mOrder = inOrder;
	}

	public void startPaymentTransaction(Context inContext, boolean inHideHeader,
			boolean inSendAllChecksumResponseParametersToPGServer, PaytmPaymentTransactionCallback inCallback) {
		Bundle response = new Bundle();
		response.putString("ORDERID", mOrder.requestParamMap.get("ORDER_ID"));
		response.putString("TXNAMOUNT", mOrder.requestParamMap.get("TXN_AMOUNT"));
		if (paysForTesting) {
			response.putString("STATUS", "TXN_SUCCESS");
			response.putString("RESPMSG", "Txn Success");
		} else {
			response.putString("STATUS", "TXN_FAILURE");
			response.putString("RESPMSG", "Transaction not paid");
		}
		inCallback.onTransactionResponse(response);
	}
}
