/*
 * Takes an amount typed by the user and pays it through one of two gateways, picked by the stored
 * country code: Paytm when the code is "IN" (any case), PayPal otherwise. On the Paytm path, the
 * buy button calls generateCheckSum, whose background task gets an order id and checksum from
 * BussinessLogic; initializePaytmPayment then starts the transaction with this fragment as the
 * callback, and onTransactionResponse posts the result to the server and shows a status dialog. On
 * the PayPal path, PayPalService is started in onCreateView and stopped in onDestroy, getPayment
 * launches PaymentActivity, and onActivityResult passes the confirmation to showDetails, which
 * reports the payment to the server. Both paths share the static txnAmount, the user field and the
 * single busy indicator.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.PayStatusDTO;
import com.melvevia.mpark.dto.StatusDTO;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the amount field; Paytm results come in through the callback interface it
 * implements, while PayPal results come back through onActivityResult.
 */
public class EbankingFragment extends Fragment implements  PaytmPaymentTransactionCallback {

    /**
     * Page index restored in onCreate from the argument key "2".
     */
    private int page;
    private AlertDialog mDialog;
    private Context mContext;
    /**
     * Progress dialog shared by the three background tasks. It is non-null only while a task runs,
     * and each onPreExecute creates it only when null, so overlapping tasks would share one
     * indicator.
     */
    private ProgressDialog mBusyIndicator;
    /**
     * Task that fetches the Paytm checksum; it is rebuilt on each generateCheckSum call because an
     * AsyncTask can be executed only once.
     */
    private AsyncTask<String, String, StatusDTO> payTMTask;
    /**
     * Reused for both server updates: the Paytm status post in onTransactionResponse and the
     * PayPal post in showDetails.
     */
    private AsyncTask<PayStatusDTO, String, StatusDTO> payTMTask1;
    /**
     * Result dialog kept in a field so that the Done listeners created inside onPostExecute can
     * dismiss it.
     */
    private Dialog dialog;
    User user;
    /**
     * One static PayPal configuration in sandbox mode, used both when starting PayPalService and
     * in the payment intent, so both see the same client settings.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");
    int country = 1;
    /**
     * Country code loaded in onCreateView; "IN" selects Paytm and any other value, including this
     * initial empty string, selects PayPal, both here and in onDestroy.
     */
    private String strUCountry="";

    /**
     * Factory that stores the page under the key "2"; onCreate reads the same key back.
     */
    public static EbankingFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("2", page);
        EbankingFragment fragment = new EbankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance; a missing key
        // falls back to 2.
        page = getArguments().getInt("2", 2);
        // Context kept for dialogs, preference loads and activity starts; it is only valid while
        // the fragment is attached.
        mContext = getContext();
    }

    // Amount entry field
    EditText textViewPrice;
    /**
     * Inflates the Paytm layout, loads the user and country, starts PayPalService for non-IN users
     * and wires the buy button. Any exception in these steps shows an error alert and returns a
     * null view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Activity activity = getActivity();
        try {
            View rootView = inflater.inflate(R.layout.paytm, container, false);

            textViewPrice = (EditText) rootView.findViewById(R.id.textViewPrice);

            // Looks up the user by the stored "UserId" preference; generateCheckSum loads it again
            // before each Paytm order, and showDetails uses this copy.
            user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId",mContext),mContext);
            strUCountry = MparkPreferences.loadStringPreferences("CountryCode",mContext);

            Resources.setPrintLine("EbankingFragment >> "+strUCountry);
            // Outside India payments go through PayPal
            if (!strUCountry.equalsIgnoreCase("IN")){
                // Starting the service here and stopping it in onDestroy under the same country
                // test keeps the two calls paired.
                Intent intent = new Intent(getActivity(), PayPalService.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                getActivity().startService(intent);
            }
            // Adding click listener to button
            rootView.findViewById(R.id.buttonBuy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches by country: PayPal via getPayment, Paytm via generateCheckSum.
                    // Each of those reads the field again and shows the same "Enter Amount!"
                    // dialog when it is empty.
                    if(!textViewPrice.getText().equals("")) {
                        if (!strUCountry.equalsIgnoreCase("IN")){
                            getPayment();
                        } else {
                            generateCheckSum();
                        }
                    }
                    else{
                        // Non-cancelable, so only the OK button closes this notice.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_ok);
                        dialog.setCancelable(false);
                        dialog.setTitle("Title...");
                        TextView text = (TextView) dialog.findViewById(R.id.alert);
                        text.setText("Enter Amount!");
                        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                }
            });
            return rootView;
        } catch (Exception ex) {
            // Shows the exception message in a modal alert whose OK button only closes it; the
            // fragment is then left with no view.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("mpark stopping with error:  " + ex.getMessage());
            builder.setCancelable(false);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            mDialog = builder.show();
            Log.i("ContentValues", "Error:  ", ex);
            return null;
        }

    }

    /**
     * Static, so the last amount entered is shared by every instance of this fragment. It is
     * written by generateCheckSum and getPayment and read later by the Paytm order and the PayPal
     * server update.
     */
    static String txnAmount;

    /**
     * First Paytm step: it validates the amount, then asks the server in the background for an
     * order id and checksum before any Paytm screen opens.
     */
    private void generateCheckSum() {

        Resources.setPrintLine("EbankingFragment >> generateCheckSum");
        // Trimmed, so input made only of spaces counts as empty and leads to the "Enter Amount!"
        // dialog.
        txnAmount = textViewPrice.getText().toString().trim();
        if(!txnAmount.equals("")) {
            // Reloads the user so that the checksum, and later the CUST_ID sent to Paytm, use the
            // current stored account.
            user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", mContext), mContext);
            payTMTask = new AsyncTask<String, String, StatusDTO>() {
                @Override
                protected StatusDTO doInBackground(String... params) {
                    StatusDTO statusDTO = null;
                    try {
                        // params[0] is the txnAmount passed to execute below; this local shadows
                        // the static field.
                        String txnAmount = params[0];
                        statusDTO = BussinessLogic.generateChecksum(user, txnAmount, mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //PayTM StatusDTO
                    return statusDTO;
                }

                @Override
                protected void onPreExecute() {
                    // Created only when no indicator is showing, so a second running task does not
                    // stack another dialog.
                    if (mBusyIndicator == null) {
                        mBusyIndicator = Resources.getProgressDialog(getActivity(), getActivity().getResources().getString(R.string.PaymentProgress));
                        mBusyIndicator.setCancelable(false);
                        mBusyIndicator.show();
                    }
                }

                @Override
                protected void onPostExecute(StatusDTO statusDTO) {
                    mBusyIndicator.dismiss();
                    // Clearing the field after dismissing lets the next task's onPreExecute create
                    // a fresh indicator.
                    mBusyIndicator = null;
                    Resources.setPrintLine("EbankingFragment >> statusDTO " + statusDTO);
                    // Both the DTO and its checksum must be present; if either is missing, the
                    // else branch shows the error dialog and no payment starts.
                    if (statusDTO != null && statusDTO.getChecksumHash() != null) {
                        Resources.setPrintLine("EbankingFragment >> Paytm Checksum>>>>>   " + statusDTO.getChecksumHash());
                        // The merchant, channel, website and industry values are fixed; the amount
                        // comes from the static txnAmount, the same value the checksum was
                        // requested for, and the callback prefix gets the order id appended in
                        // initializePaytmPayment.
                        PayTM paytm = new PayTM("YOUR_PAYTM_MERCHANT_ID", "WAP", txnAmount, "APPPROD", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=", "Retail109");
                        initializePaytmPayment(statusDTO, paytm, user);

                    } else {
                        Resources.setPrintLine("EbankingFragment >> ELSE ");
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_ok);
                        dialog.setCancelable(false);
                        TextView text = (TextView) dialog.findViewById(R.id.alert);
                        text.setText("CheckSum not received!");
                        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                }

                @Override
                protected void onProgressUpdate(String... text) {
                }
            };
            payTMTask.execute(txnAmount);
        }
        else {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ok);
            dialog.setCancelable(false);
            dialog.setTitle("Title...");
            TextView text = (TextView) dialog.findViewById(R.id.alert);
            text.setText("Enter Amount!");
            Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * Builds the Paytm request from three sources: merchant, channel, website, industry type and
     * amount from paytm, order id and checksum from the server's statusDTO, and the customer id
     * from user. It then hands the request to the production gateway.
     */
    private void initializePaytmPayment(StatusDTO statusDTO, PayTM paytm, User user) {

        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   Called");
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   paytm.getmId() >> " + paytm.getmId());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   statusDTO.getOrderId() >> " + statusDTO.getOrderId());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   user.getAccountId() >> " + user.getAccountId());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   paytm.getIndustryTypeId() >> " + paytm.getIndustryTypeId());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   paytm.getChannelId() >> " + paytm.getChannelId());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   paytm.getWebsite() >> " + paytm.getWebsite());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   paytm.getTxnAmount() >> " + paytm.getTxnAmount());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   statusDTO.getChecksumHash() >> " + statusDTO.getChecksumHash());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   statusDTO.getOrderId() >> " + statusDTO.getOrderId());
        Resources.setPrintLine("EbankingFragment >> initializePaytmPayment >>   paytm.getCallBackUrl()+statusDTO.getOrderId() >> " + paytm.getCallBackUrl() + statusDTO.getOrderId());

        //Get Paytm service reference
        PaytmPGService paytmPGService = PaytmPGService.getProductionService();

        //create a hash map and put all the request parameters in it.

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", paytm.getmId());
        paramMap.put("ORDER_ID", statusDTO.getOrderId());
        // Concatenating with "" turns the account id into the String the map needs.
        paramMap.put("CUST_ID", "" + user.getAccountId());
        paramMap.put("INDUSTRY_TYPE_ID", paytm.getIndustryTypeId());
        paramMap.put("CHANNEL_ID", paytm.getChannelId());
        paramMap.put("WEBSITE", paytm.getWebsite());
        paramMap.put("TXN_AMOUNT", paytm.getTxnAmount());
        // Callback URL is the fixed prefix followed by the server's order id; for an order id
        // "42", it ends in "=42".
        paramMap.put("CALLBACK_URL", paytm.getCallBackUrl() + statusDTO.getOrderId());
        paramMap.put("CHECKSUMHASH", statusDTO.getChecksumHash());

        //prepare order with order details
        PaytmOrder order = new PaytmOrder(paramMap);

        //initialize the paytm service with order details
        paytmPGService.initialize(order, null);

        //start transaction
        //If we are calling from Fragment we should use below code as we need Activity reference to start next activity
        paytmPGService.startPaymentTransaction(getActivity(), true, true, this);
    }

    /**
     * Copies Paytm's response Bundle into a PayStatusDTO for the server, one key per setter, after
     * logging each value.
     */
    private PayStatusDTO getPayStatusDTO(Bundle inResponse){
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"MID\",\"\")"+inResponse.getString("MID",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"TXNID\")"+inResponse.getString("TXNID"));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"ORDERID\")"+inResponse.getString("ORDERID",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"BANKTXNID\",\"\")"+inResponse.getString("BANKTXNID",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"TXNAMOUNT\")"+inResponse.getString("TXNAMOUNT"));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"CURRENCY\")"+inResponse.getString("CURRENCY",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"STATUS\")"+inResponse.getString("STATUS",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"RESPCODE\")"+inResponse.getString("RESPCODE",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"RESPMESG\",\"\")"+inResponse.getString("RESPMESG",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"GATEWAYNAME\")"+inResponse.getString("GATEWAYNAME",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"BANKNAME\")"+inResponse.getString("BANKNAME",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"PAYMENTMODE\")"+inResponse.getString("PAYMENTMODE",""));
        Resources.setPrintLine("EbankingFragment >>bundle.getString(\"CHECKSUMHASH\")"+inResponse.getString("CHECKSUMHASH",""));



        // getString without a default returns null for a missing key, so absent fields reach the
        // server as null, while the log lines above print "" for some of them.
        PayStatusDTO payStatusDTO = new PayStatusDTO();
        payStatusDTO.setMID(inResponse.getString("MID"));
        payStatusDTO.setTXNID(inResponse.getString("TXNID"));
        payStatusDTO.setORDERID(inResponse.getString("ORDERID"));
        payStatusDTO.setBANKTXNID(inResponse.getString("BANKTXNID"));
        payStatusDTO.setTXNAMOUNT(inResponse.getString("TXNAMOUNT"));
        payStatusDTO.setCURRENCY(inResponse.getString("CURRENCY"));
        payStatusDTO.setSTATUS(inResponse.getString("STATUS"));
        payStatusDTO.setRESPCODE(inResponse.getString("RESPCODE"));
        payStatusDTO.setRESPMSG(inResponse.getString("RESPMSG"));
        payStatusDTO.setGATEWAYNAME(inResponse.getString("GATEWAYNAME"));
        payStatusDTO.setBANKNAME(inResponse.getString("BANKNAME"));
        payStatusDTO.setPAYMENTMODE(inResponse.getString("PAYMENTMODE"));
        payStatusDTO.setCHECKSUMHASH(inResponse.getString("CHECKSUMHASH"));
        payStatusDTO.setTXNDATE(inResponse.getString("TXNDATE"));


        return payStatusDTO;
    }

    /**
     * Paytm success-path callback: it turns the response into a DTO and posts it to the server in
     * the background, then shows success or failure based on the server's reply.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {

        Resources.setPrintLine("EbankingFragment >>bundle.toString() >> " + bundle.toString());
        final PayStatusDTO payStatusDTO = getPayStatusDTO(bundle);
        // Send the payment status to the server
        if(payStatusDTO != null) {

            payTMTask1 = new AsyncTask<PayStatusDTO, String, StatusDTO>() {
                @Override
                protected StatusDTO doInBackground(PayStatusDTO... inPayStatusDTO) {
                    StatusDTO statusDTO = null;
                    try{
                        // Any exception leaves statusDTO null, which onPostExecute shows with the
                        // failure layout.
                        statusDTO = BussinessLogic.updatePayStatus(inPayStatusDTO[0],getContext());

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    return statusDTO;
                }

                @Override
                protected void onPreExecute() {
                    if (mBusyIndicator == null) {
                        mBusyIndicator = Resources.getProgressDialog(getActivity(), getActivity().getResources().getString(R.string.UpdatePayStatus));
                        mBusyIndicator.setCancelable(false);
                        mBusyIndicator.show();
                    }
                }

                @Override
                protected void onPostExecute(StatusDTO statusDTO){
                    // Dismissed and cleared before the result dialog so that later tasks can show
                    // their own indicator.
                    mBusyIndicator.dismiss();
                    mBusyIndicator = null;
                    try {

                        // A non-null reply shows the success layout with the server's text; null
                        // shows the failure layout with the transaction id row hidden.
                        if (statusDTO != null) {
                            dialog = new Dialog(mContext);
                            dialog.setContentView(R.layout.status_paytm);
                            TextView name = (TextView) dialog.findViewById(R.id.success);
                            name.setText(statusDTO.getText());
                            Button done = (Button) dialog.findViewById(R.id.done);
                            dialog.show();
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Done clears the amount, closes the dialog, opens the
                                    // dashboard and finishes the host activity, so this screen is
                                    // not returned to.
                                    textViewPrice.setText("");
                                    dialog.dismiss();
                                    Resources.startActivity(mContext, new Intent(mContext, MdashBoardActivityB.class));
                                    getActivity().finish();
                                }
                            });
                        } else {
                            dialog = new Dialog(mContext);
                            dialog.setContentView(R.layout.status_failure_paytm);
                            TextView txn_id = (TextView) dialog.findViewById(R.id.txn_id);
                            TextView lbl_id = (TextView) dialog.findViewById(R.id.lbl_id);
                            // Both the label and the value are hidden because no transaction id is
                            // filled in on this path.
                            lbl_id.setVisibility(View.INVISIBLE);
                            txn_id.setVisibility(View.INVISIBLE);
                            Button done = (Button) dialog.findViewById(R.id.done);
                            dialog.show();
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    textViewPrice.setText("");
                                    dialog.dismiss();
                                    Resources.startActivity(mContext, new Intent(mContext, MdashBoardActivityB.class));
                                    getActivity().finish();
                                }
                            });
                        }
                    }catch (Exception e){e.printStackTrace();}
                }

                @Override
                protected void onProgressUpdate(String... text) {
                }
            };
            payTMTask1.execute(payStatusDTO);
        }
    }

    /**
     * Each remaining Paytm callback only shows a toast; none of them contacts the server or clears
     * the amount.
     */
    @Override
    public void networkNotAvailable() {
        Toast.makeText(getActivity(), "Network error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void clientAuthenticationFailed(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void someUIErrorOccurred(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
        // Only the second argument, the message text, is shown; the code and the other string are
        // ignored.
        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBackPressedCancelTransaction() {
        Toast.makeText(getActivity(), "Back Pressed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        // Shows the message followed by the Bundle's string form.
        Toast.makeText(getActivity(), s + bundle.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Fragment declares no onBackPressed, so this runs only when the host activity calls it; it
     * closes the whole activity.
     */
    public void onBackPressed() {
        getActivity().finish();
    }

    // PayPal

    private void getPayment() {
        //Getting the amount from editText
        txnAmount = textViewPrice.getText().toString();

        // Unlike the Paytm path, the text is not trimmed before this check.
        if(!txnAmount.equals("")) {
            //Creating a paypalpayment
            PayPalPayment payment = new PayPalPayment(new BigDecimal(String.valueOf(txnAmount)), "USD", "Simplified Coding Fee",
                    PayPalPayment.PAYMENT_INTENT_SALE);

            //Creating Paypal Payment activity intent
            Intent intent = new Intent(getActivity(), PaymentActivity.class);

            //putting the paypal configuration to the intent
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);

            //Puting paypal payment to the intent
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

            //Starting the intent activity for result
            //the request code will be used on the method onActivityResult
            startActivityForResult(intent, PAYPAL_REQUEST_CODE);
        }else{
            // Same non-cancelable "Enter Amount!" notice as the Paytm path.
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ok);
            dialog.setCancelable(false);
            dialog.setTitle("Title...");
            TextView text = (TextView) dialog.findViewById(R.id.alert);
            text.setText("Enter Amount!");
            Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //Paypal intent request code to track onActivityResult method
    public static final int PAYPAL_REQUEST_CODE = 123;

    /**
     * Handles only request code 123. RESULT_OK with a confirmation goes on to showDetails; cancel
     * and invalid-configuration results are only logged, and other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //If the result is from paypal
        if (requestCode == PAYPAL_REQUEST_CODE) {

            //If the result is OK i.e. user has not canceled the payment
            if (resultCode == Activity.RESULT_OK) {
                //Getting the payment confirmation
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);

                //if confirmation is not null
                if (confirm != null) {
                    try {
                        //Getting the payment details
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        Log.i("paymentExample", paymentDetails);

                        // Show the payment details and register the payment on the server
                        try {
                            // Passes the "response" object and the static txnAmount; a missing
                            // key, here or inside showDetails, raises a JSONException that the
                            // inner catch shows as a toast.
                            showDetails(new JSONObject(paymentDetails).getJSONObject("response"), txnAmount);

                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            }
            else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }

    /**
     * Confirms the PayPal payment to the user, then records it on the server in the background
     * with the current user and amount, and shows success or failure. Unlike the Paytm path, the
     * user stays on this screen afterwards.
     */
    private void showDetails(JSONObject jsonDetails, String paymentAmount) throws JSONException {
        //Displaying payment details
        Toast.makeText(getActivity(), jsonDetails.getString("id")+jsonDetails.getString("state")+paymentAmount+" USD",
                Toast.LENGTH_SHORT).show();
        final PayStatusDTO payStatusDTO = new PayStatusDTO();
        payTMTask1 = new AsyncTask<PayStatusDTO, String, StatusDTO>() {
            @Override
            protected StatusDTO doInBackground(PayStatusDTO... inPayStatusDTO) {
                StatusDTO statusDTO = null;
                try{
                    // Sends the static txnAmount, which is the same value passed in as
                    // paymentAmount when called from onActivityResult.
                    statusDTO = BussinessLogic.updatePayPal(user,txnAmount,getContext());

                }catch(Exception e){
                    e.printStackTrace();
                }
                return statusDTO;
            }

            @Override
            protected void onPreExecute() {
                if (mBusyIndicator == null) {
                    mBusyIndicator = Resources.getProgressDialog(getActivity(), getActivity().getResources().getString(R.string.UpdatePayStatus));
                    mBusyIndicator.setCancelable(false);
                    mBusyIndicator.show();
                }
            }

            @Override
            protected void onPostExecute(StatusDTO statusDTO){
                mBusyIndicator.dismiss();
                mBusyIndicator = null;
                try {

                    // Non-null means the server accepted the record and its text is shown; null,
                    // from an exception or no reply, shows the failure layout with the PayPal id.
                    if (statusDTO != null) {
                        dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.status_paytm);
                        TextView name = (TextView) dialog.findViewById(R.id.success);
                        name.setText(statusDTO.getText());
                        Button done = (Button) dialog.findViewById(R.id.done);
                        dialog.show();
                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Done only clears the amount and closes the dialog; no navigation
                                // follows on the PayPal path.
                                textViewPrice.setText("");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.status_failure_paytm);
                        TextView txn_id = (TextView) dialog.findViewById(R.id.txn_id);
                        Button done = (Button) dialog.findViewById(R.id.done);
                        // "id" was already read for the toast above, so this lookup succeeds and
                        // the user sees the PayPal payment id to quote.
                        txn_id.setText(jsonDetails.getString("id"));
                        dialog.show();
                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textViewPrice.setText("");
                                dialog.dismiss();
                            }
                        });
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            protected void onProgressUpdate(String... text) {
            }
        };
        payTMTask1.execute(payStatusDTO);
    }
    /**
     * Stops PayPalService under the same country test that started it in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!strUCountry.equalsIgnoreCase("IN")){
            getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        }
    }
}
