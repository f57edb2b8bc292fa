/*
 * Binds upcoming-parking entries to list rows that show the lot name, the vehicle number and a
 * start date/time split across two text views, and gives each row a delete button. Deleting takes
 * two background requests: the first asks the server and, on a "success" status, shows a yes/no
 * dialog with the server's text. Choosing yes sends the second request, which on success removes
 * the entry from the backing list and refreshes the list. A non-success status from either request
 * shows a "No Parking Available" dialog. The fields statusDTO, user, mBusyIndicator and tempNew
 * carry state between getView and these callbacks.
 */
package com.melvevia.mpark.screen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.StatusDTO;
import com.melvevia.mpark.dto.StatusVehicleDTO;
import com.melvevia.mpark.dto.UpcomingParkingDTO;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;

public class UpcomingParkingAdapter extends ArrayAdapter<UpcomingParkingEntity> {

	/**
	 * Layout resource inflated once for each newly created row.
	 */
	int layoutResourceId;
	private String strResult = "";
	private ProgressDialog mBusyIndicator;
	/**
	 * Set from getContext(), the context given to super; used for preferences, dialogs and the
	 * progress indicator.
	 */
	Context VLcontext;
	/**
	 * Reassigned on every getView call, either to a new holder or to the one stored in the row's
	 * tag.
	 */
	private ParkingHolder holder;
	/**
	 * Holds the same list passed to super, so removing from it and calling notifyDataSetChanged
	 * drops the row from the adapter.
	 */
	private ArrayList<UpcomingParkingEntity> data = new ArrayList<UpcomingParkingEntity>();
	private ArrayList<UpcomingParkingEntity> parkingArray = new ArrayList<UpcomingParkingEntity>();

	private UpcomingParkingEntity tempNew;
	private ListView parkingList;
	/**
	 * Each click builds a new task and overwrites these fields, so they only ever reference the
	 * most recent requests.
	 */
	private AsyncTask<String, String, String> mTaskDelete;
	private AsyncTask<String, String, String> mTaskDeleteNew;
	private UpcomingParkingAdapter upcomingParkingAdapter;
	StatusDTO statusDTO;
	StatusVehicleDTO statusVehicleDTO;
	User user;

	public UpcomingParkingAdapter(Context context, int layoutResourceId,
			ArrayList<UpcomingParkingEntity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.VLcontext = getContext();
		this.data = data;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {

		holder = null;
		// Reloaded on every getView from the stored "UserId" preference; the delete tasks read
		// this field when they run, so they use the user from the latest getView call.
		user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences(
				"UserId", VLcontext), VLcontext);
		// Only freshly inflated rows get a holder and a click listener; recycled rows reuse the
		// holder kept in their tag.
		if (row == null) {

			LayoutInflater inflater = LayoutInflater.from(getContext());

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ParkingHolder();

			holder.VehicleClass = (TextView) row.findViewById(R.id.type);

			holder.VehicleMake = (TextView) row.findViewById(R.id.make);

			holder.VehicleModel = (TextView) row.findViewById(R.id.model);
			holder.LicensePlate = (TextView) row.findViewById(R.id.license);

			Button btn = (Button) row.findViewById(R.id.img_delete);
			// The listener is attached once per inflated row, but recycled rows display other
			// positions, so the position is read from the button's tag at click time.
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String[] args = {};
					// Shadows the getView parameter; the tag is refreshed on every getView, so
					// this is the position the row currently shows.
					final int position = (Integer) v.getTag();
					tempNew = getItem(position);

					// Captured once so both requests and the later removal refer to the same
					// entry.
					final long parkingId = tempNew.getUpcomingParkingDTO()
							.getId();

					// First request asks the server to confirm the cancellation
					mTaskDelete = new AsyncTask<String, String, String>() {

						@Override
						protected void onPreExecute() {
							// A new indicator is created only when none exists, so an indicator
							// that is still showing is left in place.
							if (mBusyIndicator == null) {
								mBusyIndicator = Resources.getProgressDialog(
										VLcontext, VLcontext.getResources()
												.getString(
														R.string.ProgressUserUpdate));
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}

						}

						@Override
						protected String doInBackground(String... params) {

							statusDTO = BussinessLogic.deleteUpcomingParkings(
									user, VLcontext, parkingId);
							return statusDTO.getStatusType();

						}

						@Override
						protected void onProgressUpdate(String... values) {
						}

						@Override
						protected void onPostExecute(String strResult) {

							// Cleared after dismissing so the next task's onPreExecute creates a
							// fresh indicator.
							mBusyIndicator.dismiss();
							mBusyIndicator = null;

							System.out.println("tester >>> strResult"
									+ strResult);
							// Case-insensitive match; a null status also falls to the else branch,
							// because equalsIgnoreCase returns false for null.
							if ("success".equalsIgnoreCase(strResult)) {
								try {
									final Dialog dialog = new Dialog(VLcontext);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.dialog_parking_confirmation);
									dialog.setCancelable(false);
									dialog.setTitle("Title...");
									TextView alertTextView = (TextView) dialog
											.findViewById(R.id.alert);
									// At this point statusDTO still holds the first response, so
									// the dialog shows the server's confirmation text.
									alertTextView.setText(statusDTO.getText());

									final Button yesButton = (Button) dialog
											.findViewById(R.id.yes);
									Button noButton = (Button) dialog
											.findViewById(R.id.no);

									// Only the yes button sends the second, removing request.
									yesButton
											.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													String[] args = {};

													// Second request actually removes the entry
													mTaskDeleteNew = new AsyncTask<String, String, String>() {

														@Override
														protected void onPreExecute() {
															if (mBusyIndicator == null) {
																mBusyIndicator = Resources.getProgressDialog(
																		VLcontext,
																		VLcontext.getResources()
																				.getString(
																						R.string.ProgressUserUpdate));
																mBusyIndicator
																		.setCancelable(false);
																mBusyIndicator
																		.show();
															}

														}

														@Override
														protected String doInBackground(
																String... params) {

															statusDTO = BussinessLogic
																	.deleteUpcomingParkingsEntry(
																			user,
																			VLcontext,
																			parkingId);
															return statusDTO
																	.getStatusType();

														}

														@Override
														protected void onProgressUpdate(
																String... values) {
														}

														@Override
														protected void onPostExecute(
																String strResult) {

															mBusyIndicator
																	.dismiss();
															mBusyIndicator = null;

															System.out
																	.println("tester >>> strResult"
																			+ strResult);
															if ("success"
																	.equalsIgnoreCase(strResult)) {
																try {

																	// The confirmation dialog closes only after the
																	// second request succeeds; on failure it stays open
																	// behind the error dialog.
																	dialog.dismiss();
																	// Removes by the position captured at click time,
																	// then refreshes so the list re-renders without the
																	// entry.
																	data.remove(position);
																	UpcomingParkingAdapter.this
																					.notifyDataSetChanged();
																} catch (Exception e) {
																	e.printStackTrace();
																}

															} else {

																final Dialog dialogNew = new Dialog(
																		VLcontext);
																dialogNew.requestWindowFeature(Window.FEATURE_NO_TITLE);
																dialogNew
																		.setContentView(R.layout.dialog_ok);
																dialogNew
																		.setCancelable(false);
																dialogNew
																		.setTitle("Title...");
																TextView alertTextView = (TextView) dialogNew
																		.findViewById(R.id.alert);
																alertTextView
																		.setText("No Parking Available");

																Button ok = (Button) dialogNew
																		.findViewById(R.id.btnOk);
																ok.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		dialogNew
																				.dismiss();
																	}
																});

																dialogNew
																		.show();

															}
														}
													};

													mTaskDeleteNew
															.execute(args);

												}
											});

									noButton.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// Closes the dialog without sending the second
											// request.
											dialog.dismiss();
										}
									});

									dialog.show();

								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {

								final Dialog dialog = new Dialog(VLcontext);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_ok);
								dialog.setCancelable(false);
								dialog.setTitle("Title...");
								TextView alertTextView = (TextView) dialog
										.findViewById(R.id.alert);
								alertTextView.setText("No Parking Available");

								Button ok = (Button) dialog
										.findViewById(R.id.btnOk);
								ok.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								dialog.show();

							}

						}
					};

					mTaskDelete.execute(args);
				}
			});

			// Placeholder; it is replaced with the entry's own DTO on every getView call.
			holder.upcomingParkingDTO = new UpcomingParkingDTO();

			row.setTag(holder);

		} else {

			holder = (ParkingHolder) row.getTag();
		}

		UpcomingParkingEntity object = data.get(position);
		// The tag is updated on every call, because a recycled button may now stand for a
		// different position.
		row.findViewById(R.id.img_delete).setTag(position);
		holder.upcomingParkingDTO = object.getUpcomingParkingDTO();

		holder.VehicleClass
				.setText(holder.upcomingParkingDTO.getParkingLotName());
		holder.VehicleMake
				.setText(holder.upcomingParkingDTO.getVehicleNumber());
		try {
			// Split the start date/time text on spaces into its parts
			String dateTime = holder.upcomingParkingDTO.getStartDateTime()
					+ "";
			// Counting spaces sizes the array: n spaces give n+1 parts, and two spaces in a row
			// produce an empty part.
			int count = 0;
			for (int i = 0; i < dateTime.length(); i++) {
				if (dateTime.charAt(i) == ' ')
					count++;
			}
			String data[] = new String[count + 1];
			int j = 0;
			String string = "";
			for (int i = 0; i < dateTime.length(); i++) {
				if (dateTime.charAt(i) != ' ') {
					string = string + dateTime.charAt(i);
				} else {
					data[j] = string;
					string = "";
					++j;
				}
			}
			data[j] = string;
			// Worked example: "a b c d e f" has 5 spaces, giving 6 parts; this line shows "a b c
			// f" (parts 0, 1, 2 and the last) and the next shows "d e" (parts 3 and 4).
			holder.VehicleModel.setText(data[0] + " " + data[1] + " "
					+ data[2] + " " + data[count]);
			// Fewer than five parts throws an index exception here or on the line above, which the
			// catch handles.
			holder.LicensePlate.setText(data[3] + " " + data[4]);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback shows the whole unsplit start time and clears the second line.
			holder.VehicleModel.setText(holder.upcomingParkingDTO
					.getStartDateTime() + "");
			holder.LicensePlate.setText("");
		}

		return row;
	}

	/**
	 * Caches one row's view lookups and its current DTO, so recycled rows skip repeated
	 * findViewById calls.
	 */
	static class ParkingHolder {

		TextView VehicleClass;

		TextView VehicleMake;

		Button buttonDelete;
		TextView VehicleModel;
		TextView LicensePlate;
		UpcomingParkingDTO upcomingParkingDTO;
	}
}
