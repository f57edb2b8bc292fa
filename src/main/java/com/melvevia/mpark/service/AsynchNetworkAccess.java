/*
 * Runs off the UI thread after a plaza booth is detected. It waits for network access, sends each
 * stored boom action for a parking lot to the server, and reacts to the reply. doInBackground
 * takes four params in fixed order (Context, Long lot id, String Bluetooth MAC, String parking
 * name) and stores the context in the static mContext, which checkPessageData then uses. On a
 * success reply, checkPessageData stops the booth scanner service, polls until the transaction is
 * complete and opens ConfirmPaymentActivity with a filled-in message; on an error reply,
 * PushMessageActivity shows the server text. Results reach other screens through their static
 * fields.
 */
package com.melvevia.mpark.service;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.BoomActionDTO;
import com.melvevia.mpark.dto.StatusBoomDTO;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.screen.ConfirmPaymentActivity;
import com.melvevia.mpark.screen.PayProceedActivityB;
import com.melvevia.mpark.screen.PushMessageActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AsynchNetworkAccess extends AsyncTask<Object, Void, StatusBoomDTO> {
	/**
	 * Static, so it holds the context of the latest run and is shared by every instance;
	 * checkPessageData relies on doInBackground having set it first.
	 */
	public static Context mContext;
	static final int IP_ADDRESS_LENGTH = 32; // 4 bytes of 8 binary digits;

	private boolean blnVersionStatus = false;
	private ActivityOptions bndlanimation;

	private ProgressDialog mBusyIndicator1;
	public static boolean blnIsService = false;
	/**
	 * 3 * 60 * 1000 gives 180000 ms, three minutes.
	 */
	private static long BOOTH_SERVICE_START_DELAY = 3 * 60 * 1000; // Milliseconds

	@Override
	protected StatusBoomDTO doInBackground(Object... params) {
		Boolean blnTransStatus = false;
		StatusBoomDTO statusBoomDTO = new StatusBoomDTO();
		// Parameters are cast by position, so passing them in another order or type throws
		// ClassCastException here before any work starts.
		mContext = (Context) params[0];
		long lngParkingLotId = (Long) params[1];
		String bluetoothMAC = (String) params[2];
		String strParkingName = (String) params[3];
		try {
			int cnt = 0;

			// Network wait in three stages sharing one counter: 20 checks 20 s apart (up to about
			// 6.7 minutes), then up to 80 more checks a minute apart, then up to 900 checks five
			// minutes apart. After 1000 checks, or an interrupt caught below, processing goes on
			// even without network.
			while (!MparkNetworking.isNetworkAvailable(mContext) && cnt < 20) {
				Thread.sleep(20000);
				cnt++;
			}
			while (!MparkNetworking.isNetworkAvailable(mContext) && cnt < 100) {
				Thread.sleep(60000);
				cnt++;
			}
			while (!MparkNetworking.isNetworkAvailable(mContext) && cnt < 1000) {
				Thread.sleep(300000);
				cnt++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<BoomAction> lstBoomAction = new ArrayList<BoomAction>();
		// The empty list built above is replaced by the stored boom actions for this lot; an empty
		// result skips all server work and returns the initial empty StatusBoomDTO.
		lstBoomAction = BussinessLogic.getAllBoomAction(mContext, lngParkingLotId);
		if (!lstBoomAction.isEmpty()) {
			// The attempt counter is declared outside the loop over actions and is never reset, so
			// all actions together get at most 11 server calls; once it passes 10, later actions
			// are not sent.
			int intMessage = 0;
			for (BoomAction boomAction : lstBoomAction) {
				blnTransStatus = false;

				while (!blnTransStatus && intMessage <= 10) {
					intMessage++;
					Resources.writeLogFile(mContext,
							"Service >> Device on Plaza >> In Device On Toll Plaza and webservice called.");
					// A null reply counts as a failed attempt, and the call is repeated straight
					// away with no pause.
					statusBoomDTO = BussinessLogic.setFinalBoomService(boomAction, mContext);
					if (statusBoomDTO != null) {
						Resources.setPrintLine("Press To Go >> Device on Plaza >> Status DTO not null.");
						PushMessageActivity.strTollPlaza = statusBoomDTO.getName() != null
								? statusBoomDTO.getName() : "";
						blnTransStatus = true;
						break;
					} else {
						Resources.setPrintLine("Press To Go >> Device on Plaza >> Status DTO null.");
						Resources.writeLogFile(mContext,
								"Service >> Device on Plaza >> I AM HERE not successfully set.");
					}
				}

				if (blnTransStatus) {
					Resources.setPrintLine("Press To Go >> Device on Plaza >> blnTransStatus>> true.");
					// Status type is compared ignoring case; a value other than success or error
					// leaves the action stored and shows nothing.
					if (statusBoomDTO.getStatusType().equalsIgnoreCase("success")) {
						Resources.setPrintLine("Press To Go >> Device on Plaza >> Status DTO success.");
						BoomActionDTO boomActionDTO = statusBoomDTO.getBoomActionDTO();
						Resources.writeLogFile(mContext,
								"Press To Go >> Device on Plaza >> Got UPDATED_BY_SERVER >>> " + blnTransStatus);
						// Both branches poll the same way; only the BOOM_SVCE case also hands the
						// plaza name to PayProceedActivityB.
						if (boomActionDTO.isBoomSVCE()) {
							boolean blnTransactinCompleteFlag = false;
							Resources.writeLogFile(mContext,
									"Press To Go >> Device on Plaza >> Got BOOM_SVCE is "
											+ boomActionDTO.isBoomSVCE());
							PayProceedActivityB.strParkingName = statusBoomDTO.getName() != null ? statusBoomDTO
									.getName() : "";

							checkPessageData(boomActionDTO.getId(), bluetoothMAC,
									blnTransactinCompleteFlag, strParkingName);
						} else if (!boomActionDTO.isBoomSVCE()) {
							boolean blnTransactinCompleteFlag = false;
							Resources.writeLogFile(mContext,
									"Press To Go >> Device on Plaza >> Got BOOM_SVCE is "
											+ boomActionDTO.isBoomSVCE());
							checkPessageData(boomActionDTO.getId(), bluetoothMAC,
									blnTransactinCompleteFlag, strParkingName);
						}
						// The stored action is removed only after a success reply and the polling,
						// so actions that fail or get an error stay stored for a later run.
						BussinessLogic.deleteBoomAction(mContext, boomAction);

					} else {
						Resources.setPrintLine("Press To Go >> Device on Plaza >> Status DTO error.");
						if (statusBoomDTO.getStatusType().equalsIgnoreCase("error")) {
							// The message is handed over through static fields of
							// PushMessageActivity, not Intent extras, so these must be set before
							// startActivity.
							PushMessageActivity.lstTollMessages = null;
							PushMessageActivity.numCall = 2;
							PushMessageActivity.strMessageToShow = statusBoomDTO.getText();
							final Intent intent = new Intent(mContext, PushMessageActivity.class);
							// NEW_TASK is needed because mContext may be a non-Activity context
							// such as a service; REORDER_TO_FRONT brings an existing instance
							// forward instead of stacking another.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							// blnVersionStatus starts false and nothing in this class sets it, so
							// the plain startActivity call is the one taken.
							if (blnVersionStatus) {
								mContext.startActivity(intent, bndlanimation.toBundle());
							} else {
								mContext.startActivity(intent);
							}
							MparkSchedulingService.transitComplete = true;
						}
					}
				}
			}
		}
		// Returns the reply for the last action handled, which is null if that action's final
		// attempt failed.
		return statusBoomDTO;

	}

	/**
	 * Returns true only when a poll reports the transaction complete; a null or non-success reply,
	 * or an exception, returns false. The flag parameter is false at both call sites, so dto is
	 * refreshed by getBoomAction(id, context) on each pass.
	 */
	private boolean checkPessageData(long lngSvrPkId, String bluetoothMAC, boolean blnTransactinCompleteFlag,
			String strParkingName) {

		String strMessageToShowMX = "";
		BoomActionDTO boomActionDTO = null;
		StatusBoomDTO dto = null;
		boolean blnRespStatus = false;
		boolean blnTxnComplete = false;
		/*
		 * Disable the scanners as soon as the relationship with the server
		 * is established.
		 */
		if (Resources.isMparkBoothServiceRunning(mContext)) {
			// Saving discoveryFinished as true before stopping the booth service records that
			// scanning ended at this point.
			MparkPreferences.savePreferences("discoveryFinished", true, mContext);
			Resources.stopMparkBoothService(mContext, false);
		}
		try {
			// Polls with no delay while replies are success but not yet complete; it exits on
			// completion, a null reply or any other status.
			while (!blnTxnComplete) {

				if (!blnTransactinCompleteFlag) {
					dto = BussinessLogic.getBoomAction(lngSvrPkId, mContext);
				} else {
					BussinessLogic.getBoomAction(mContext, lngSvrPkId);
				}

				if (dto == null) {
					Resources.writeLogFile(mContext, "Press To Go >> Clear Flag>> 7");
					break;
				}
				if (dto.getStatusType().equalsIgnoreCase("success")) {
					boomActionDTO = dto.getBoomActionDTO();
					blnTxnComplete = boomActionDTO.isTxnComplete();
					if (blnTxnComplete) {
						blnRespStatus = blnTxnComplete;
						break;
					}
				} else {
					Resources.writeLogFile(mContext, "Press To Go >> Clear Flag>> 53");
					break;
				}
			}
		
			// After the loop, a success dto always means the transaction completed, because
			// success without completion keeps polling.
			if (dto != null && dto.getStatusType().equalsIgnoreCase("success")) {
				boomActionDTO = dto.getBoomActionDTO();
				// A direction type above zero builds a payment receipt from the server's amounts;
				// zero or below shows the parking-entry message instead.
				if (boomActionDTO.getDirectionType() > 0) {
					Resources.writeLogFile(mContext, "Press To Go >> {Mixed Lane} - Got Transaction complete flag.");
					String strTxtPaymentReceived = mContext.getResources().getString(R.string.PaymentConfirmation);
					long lngExitTime = boomActionDTO.getTimeUpdated().getTime();
					long lngEntryTime = boomActionDTO.getTimeIn().getTime();
					long diff = lngExitTime - lngEntryTime;
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
					dateFormat.setTimeZone(TimeZone.getDefault());
					String strPDateTime = dateFormat.format(boomActionDTO.getTimeUpdated());
					// Duration example: entry 10:00 and exit 11:40 give 100 minutes, shown as 1.67
					// hrs (100/60 = 1.666…, times 100 rounds to 167, divided by 100). A stay of 45
					// minutes stays as "45 mins".
					long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
					double dblHour = 0;
					String strPDuration = "";
					if (diffMinutes < 60) {
						strPDuration = diffMinutes + " mins";
					} else {
						dblHour = diffMinutes / 60.0;
						dblHour = Math.round(dblHour * 100) / 100.0;
						strPDuration = dblHour + " hrs";
					}
					// Amounts are shown with at least one integer digit and exactly two decimals,
					// so 5 becomes 5.00.
					DecimalFormat df = new DecimalFormat("####0.00");
					// Placeholders in the PaymentConfirmation string are replaced one after
					// another; a placeholder the string lacks is simply skipped.
					strMessageToShowMX = strTxtPaymentReceived.toString().trim()
							.replace("|ACCOUNTNUMBER|", "" + boomActionDTO.getAccountId()).toString().trim()
							.replace("|AMOUNT|", "" + df.format(boomActionDTO.getTollDeducted())).toString().trim()
							.replace("|BALANCE|", "" + df.format(boomActionDTO.getBalance())).toString().trim()
							.replace("|TRANSACTIONID|", "" + boomActionDTO.getTxnId()).toString().trim()
							.replace("|DATETIME|", "" + strPDateTime).toString().trim()
							.replace("|PDURATION|", "" + strPDuration);
						ConfirmPaymentActivity.strMessage = strMessageToShowMX;
						Resources.setSetBalance(boomActionDTO);
						final Intent intent = new Intent(mContext, ConfirmPaymentActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (blnVersionStatus) {
							mContext.startActivity(intent, bndlanimation.toBundle());
						} else {
							mContext.startActivity(intent);
						}
				} else {
					String strParkingLeave = mContext.getResources().getString(R.string.parkingInMsg);
					// The date here is Date.toString() of the current time, not the dd/MM/yyyy
					// HH:mm format used for receipts.
					strParkingLeave = strParkingLeave.toString().trim()
							.replace("|DATETIME|", "" + new Date()).toString().trim()
							.replace("|PARKINGNAME|", strParkingName);
					ConfirmPaymentActivity.strMessage = strParkingLeave;
					final Intent intent = new Intent(mContext, ConfirmPaymentActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (blnVersionStatus) {
						mContext.startActivity(intent, bndlanimation.toBundle());
					} else {
						mContext.startActivity(intent);
					}

				}
			}
			// Set after any poll that does not throw, including a null or non-success reply.
			MparkSchedulingService.transitComplete = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blnRespStatus;
	}
}
