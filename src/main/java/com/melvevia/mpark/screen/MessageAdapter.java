package com.melvevia.mpark.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.User;

import java.util.ArrayList;

/**
 * This Adapter to bind Message in Notification screen.
 * 
 * 
 */
public class MessageAdapter extends ArrayAdapter<MessageEntity> {
	static AlertDialog alert;
	private ArrayList<MessageEntity> data = new ArrayList<MessageEntity>();

	/** The context. */
	Context VLcontext;

	/** The layout resource id. */
	int layoutResourceId;
	final Dialog dialog = null;
	private MessageHolder holder;

	private MessageEntity temp;
	/**
	 * This constructor calls the super class constructor with following
	 * parameters.
	 * 
	 * @param context
	 *            - The Context.
	 * @param layoutResourceId
	 *            - The resource Id.
	 * @param data
	 *            - The Data List.
	 */
	public MessageAdapter(Context context, int layoutResourceId,
			ArrayList<MessageEntity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		VLcontext = getContext();

		this.data = data;
	}

	/**
	 * This method returns the View after binding data with resource Id.
	 * 
	 * @param position
	 *            - The item position.
	 * @param convertView
	 *            - The View.
	 * @param parent
	 *            - The ViewGroup.
	 * @return View - The view.
	 * 
	 * 
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		holder = null;

		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new MessageHolder();
			holder.parking = (TextView) row.findViewById(R.id.textview_parking);
			holder.message = (TextView) row.findViewById(R.id.textview_message);
			holder.time = (TextView) row.findViewById(R.id.textview_time);

			 holder.user = new User();

			row.setTag(holder);

		} else {
			holder = (MessageHolder) row.getTag();

		}

		final MessageEntity current = data.get(position);
		holder.parking.setText(current.getParking());
		holder.message.setText(current.getMessage());
		holder.time.setText(current.getTime());

		temp = this.getItem(position);

		holder.user = current.getUser();

		return row;

	}

	/**
	 * 
	 * <h>MessageHolder</h>
	 * <p>
	 * This class is the holder class for binding data with resource Id.
	 * </p>
	 * 
	 */
	static class MessageHolder {

		TextView parking;
		TextView message;
		TextView time;

		User user;
	}

}
