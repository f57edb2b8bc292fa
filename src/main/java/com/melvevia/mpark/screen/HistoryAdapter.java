/*
 * Binds a list of history rows to list item views that each hold five text fields and a check box,
 * reusing inflated views through a holder kept in the view's tag. Ticking or unticking a row's box
 * stores the state on that row's entity and adds or removes its transaction in HistoryActivity's
 * static arrTransationstoSend collection. The ticked set therefore survives scrolling and is
 * shared with that activity.
 */
package com.melvevia.mpark.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.User;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<HistoryListEntity> {

	/**
	 * The most recent row looked up by any getView call or check box callback, shared across all
	 * rows.
	 */
	private HistoryListEntity temp;
	private HistoryHolder holder;
	private ArrayList<HistoryListEntity> data = new ArrayList<HistoryListEntity>();
	int layoutResourceId;
	Context VLcontext = null;
	final Dialog dialog = null;
	static AlertDialog alert;

	public HistoryAdapter(Context context, int layoutResourceId,
			ArrayList<HistoryListEntity> historyList_Entity) {
		super(context, layoutResourceId, historyList_Entity);
		this.layoutResourceId = layoutResourceId;
		VLcontext = getContext();
		// This is the same list handed to super, so data.get and getItem are meant to return the
		// same row for a position.
		this.data = historyList_Entity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		holder = null;
		// Inflates the layout and finds the child views only when no recycled view is offered;
		// otherwise the holder saved in the tag is reused.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			view = inflater.inflate(layoutResourceId, parent, false);
			holder = new HistoryHolder();
			holder.s_no = (TextView) view.findViewById(R.id.type);
			holder.DateTime = (TextView) view.findViewById(R.id.make);
			holder.Type = (TextView) view.findViewById(R.id.model);
			holder.Amount = (TextView) view.findViewById(R.id.license);
			holder.Merchant = (TextView) view.findViewById(R.id.merchant);
			holder.check = (CheckBox) view.findViewById(R.id.checkbox);
			// Placeholder values, replaced below with the bound row's own id, transaction and
			// user.
			holder.S_no = new Integer(0);
			holder.transations = new Transations();
			holder.user = new User();
			view.setTag(holder);
		} else {
			holder = (HistoryHolder) view.getTag();
		}

		HistoryListEntity item = data.get(position);

		// Concatenating with an empty string turns the int id into text, because passing the int
		// itself to setText would be read as a resource id.
		holder.s_no.setText("" + item.getPkId());
		holder.DateTime.setText(item.getDateTime());
		holder.Type.setText(item.getType());
		holder.Amount.setText(item.getAmount());
		holder.Merchant.setText(item.getMerchant());

		temp = getItem(position);

		holder.check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The row is looked up again by the captured position, because temp may by
						// now hold a row bound later.
						temp = getItem(position);
						temp.setChecked(isChecked);
						if (isChecked) {
							// The contains check stops a transaction from being added twice.
							if (!HistoryActivity.arrTransationstoSend
									.contains(temp.getTransations()))

								HistoryActivity.arrTransationstoSend
										.add(temp.getTransations());
						} else {
							if (HistoryActivity.arrTransationstoSend
									.contains(temp.getTransations()))
								HistoryActivity.arrTransationstoSend
										.remove(temp.getTransations());

						}

					}
				});

		holder.S_no = item.getPkId();
		holder.transations = item.getTransations();
		holder.user = item.getUser();

		// The listener for this position is attached before the box is restored. If restoring
		// changes the state, the callback writes this row's own value back and updates the shared
		// collection for this row, not for the row the recycled view showed before.
		if (temp.isChecked()) {
			holder.check.setChecked(true);
		} else {
			holder.check.setChecked(false);
		}

		return view;

	}

	static class HistoryHolder {
		TextView s_no, DateTime, Type, Amount, Merchant;
		CheckBox check;
		Integer S_no;
		User user;
		Transations transations;

		public CheckBox getCheck() {
			return check;
		}

		public void setCheck(CheckBox check) {
			this.check = check;
		}

	}

}
