/*
 * Binds VehicleListEntity rows to a recycled row layout using a cached VehicleHolder. Each row's
 * checkbox mirrors whether the vehicle is in the static VehicleListActivity.vehicleArrToDelete,
 * and toggling it adds or removes that vehicle there. The edit button stores the vehicle in the
 * static VehicleAddActivity.currVehicleUpdate, starts VehicleAddActivity and finishes the host
 * activity.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.VehicleListEntity;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;

public class VehicleListAdapter extends ArrayAdapter<VehicleListEntity> {

	int layoutResourceId;
	Context VLcontext;
	private ArrayList<VehicleListEntity> data = new ArrayList<VehicleListEntity>();

	public VehicleListAdapter(Context context, int layoutResourceId,
			ArrayList<VehicleListEntity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		// This is the context passed to super; the edit handler casts it to Activity, so the
		// adapter must be built with an Activity context.
		this.VLcontext = getContext();
		this.data = data;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		VehicleHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new VehicleHolder();
			holder.VehicleClass = (TextView) row.findViewById(R.id.type);
			holder.VehicleMake = (TextView) row.findViewById(R.id.make);
			holder.VehicleModel = (TextView) row.findViewById(R.id.model);
			holder.LicensePlate = (TextView) row.findViewById(R.id.license);
			holder.check = (CheckBox) row.findViewById(R.id.checkbox);
			holder.edit = (ImageButton) row.findViewById(R.id.img_edit);
			row.setTag(holder);
		} else {
			holder = (VehicleHolder) row.getTag();
		}

		final VehicleListEntity item = data.get(position);
		holder.VehicleClass.setText(item.getVehicleClass());
		holder.VehicleMake.setText(item.getVehicleMake());
		holder.VehicleModel.setText(item.getVehicleModel());
		holder.LicensePlate.setText(item.getLicensePlate());

		// The old listener is detached before setChecked. Otherwise, setting the state on a
		// recycled row would fire the previous item's listener and add or remove the wrong
		// vehicle.
		holder.check.setOnCheckedChangeListener(null);
		holder.check.setChecked(VehicleListActivity.vehicleArrToDelete.contains(item.getVehicle()));
		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The contains check keeps each vehicle in the shared delete list at most
					// once.
					if (!VehicleListActivity.vehicleArrToDelete.contains(item.getVehicle()))
						VehicleListActivity.vehicleArrToDelete.add(item.getVehicle());
				} else {
					VehicleListActivity.vehicleArrToDelete.remove(item.getVehicle());
				}
			}
		});

		holder.edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Resources.setPrintLine("VehicleListAdapter >> edit >> " + item.getLicensePlate());
				// The selected vehicle goes through a static field, which must be set before
				// VehicleAddActivity starts so that screen can read it.
				VehicleAddActivity.currVehicleUpdate = item.getVehicle();
				Resources.startActivity(VLcontext, new Intent(VLcontext, VehicleAddActivity.class));
				((Activity) VLcontext).finish();
			}
		});

		return row;
	}

	static class VehicleHolder {
		TextView VehicleClass, VehicleMake, VehicleModel, LicensePlate;
		CheckBox check;
		ImageButton edit;
	}
}
