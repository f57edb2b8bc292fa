/*
 * Adapter that shows each CurrentTollEntity as a row with its toll's duration and price. getView
 * inflates the row layout only when no recycled view is passed in, caching the two TextViews in a
 * CurrentTollHolder stored as the view's tag. A recycled row reuses that holder, and each bind
 * writes the entity's values into it.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.CurrentToll;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;

import java.util.ArrayList;

public class CurrentTollAdapter extends ArrayAdapter<CurrentTollEntity>
{
    Context VLcontext;
    int layoutResourceId;
    private ArrayList<CurrentTollEntity> data = new ArrayList<CurrentTollEntity>();
    private CurrentTollHolder holder;
    User user;

    public CurrentTollAdapter(Context context, int layoutResourceId,ArrayList<CurrentTollEntity> data)
    {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.VLcontext = getContext();
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	holder = null;
    	// Runs on every row bind, looking up the user by the stored UserId preference and keeping
    	// it in the user field.
    	user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", VLcontext), VLcontext);
    	if(convertView==null)
    	{
    		LayoutInflater inflater = LayoutInflater.from(getContext());
    		convertView = inflater.inflate(layoutResourceId, parent, false);
    		holder = new CurrentTollHolder();
    		holder.TollDuration = (TextView)convertView.findViewById(R.id.duration);
    		holder.TollPrice = (TextView)convertView.findViewById(R.id.price);
    		holder.currentToll = new CurrentToll();
    		convertView.setTag(holder);
    	}
    	else
    	{
    		holder=(CurrentTollHolder)convertView.getTag();
    	}
    	// data is the same list handed to the superclass, so position stays within its item count.
    	final CurrentTollEntity entity = data.get(position);
    	
    	holder.currentToll = entity.getCurrentToll();
    	// Appending an empty string turns each value into its text form.
    	holder.TollDuration.setText(holder.currentToll.getDuration() + "");
    	holder.TollPrice.setText(holder.currentToll.getPrice() + "");
    	return convertView;
    }

    

    /**
     * Holds one row's views so that recycled rows skip findViewById.
     */
    static class CurrentTollHolder
    {
    	CurrentToll currentToll;
    	TextView TollDuration,TollPrice;
    }
}
