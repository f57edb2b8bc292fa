/*
 * List adapter for HistoryListEntity rows that shows each entry's id and splits its merchant text
 * into a date/time part and a merchant part. getView stores a HistoryAdapter.HistoryHolder as the
 * row tag, so recycled rows skip inflation and view lookups.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvevia.mpark.R;

import java.util.ArrayList;

public class RecentPlacesAdapter extends ArrayAdapter<HistoryListEntity> {
    Context VLcontext;
    int layoutResourceId;
    private HistoryAdapter.HistoryHolder holder;
    /**
     * Holds the same list that was passed to the superclass, so data.get and getItem in getView
     * read the same entries.
     */
    private ArrayList<HistoryListEntity> data = new ArrayList<HistoryListEntity>();
    private HistoryListEntity temp;

    public RecentPlacesAdapter(Context context, int layoutResourceId, ArrayList<HistoryListEntity> objects) {
        super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        VLcontext = getContext();
        this.data = objects;
    }

    static class HistoryHolder {
        TextView DateTime, Merchant, s_no;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        holder = null;
        // Only a new row is inflated and given a holder. A recycled row gets its holder back from
        // the tag.
        if (row == null) {
            LayoutInflater
                    inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new HistoryAdapter.HistoryHolder();

            holder.s_no = (TextView) row.findViewById(R.id.textview);
            holder.DateTime = (TextView) row.findViewById(R.id.parking);
            holder.Merchant = (TextView) row.findViewById(R.id.address);
            holder.S_no = 0;
            row.setTag(holder);
        } else {
            holder = (HistoryAdapter.HistoryHolder) row.getTag();
        }

        HistoryListEntity history = data.get(position);
        temp = getItem(position);
        // Concatenating with an empty string turns the id into text.
        holder.s_no.setText("" + temp.getPkId());
        try {
            // Text before the first comma is the date/time, the rest is the merchant
            String str = temp.getMerchant();
            String strMerchant = "", strDateTime = "";
            boolean blnDate = true;
            // Every comma is dropped, not only the first. For example, "10:30,City Mall,Gate 2"
            // gives date "10:30" and merchant "City MallGate 2". Text with no comma goes entirely
            // into the date field.
            for (int numCnt = 0; numCnt < str.length(); numCnt++) {
                if (str.charAt(numCnt) != ',') {
                    if (blnDate) {
                        strDateTime = strDateTime + str.charAt(numCnt);
                    } else {
                        strMerchant = strMerchant + str.charAt(numCnt);
                    }
                } else {
                    blnDate = false;
                }
            }
            holder.DateTime.setText(strDateTime);
            holder.Merchant.setText(strMerchant.replaceFirst(",", ""));

        } catch (Exception lEx) {
            lEx.printStackTrace();
            // If reading or splitting the text fails, the date is cleared and the raw merchant
            // text is shown instead.
            holder.DateTime.setText("");
            holder.Merchant.setText(history.getMerchant());

        }
        return row;
    }
}
