/*
 * Lists the user's notifications. On creation it inflates the layout and wires the back arrow to
 * finish the activity. It then loads all notifications through BussinessLogic and turns each into
 * a MessageEntity in messageArray, which a MessageAdapter binds to the ListView. When nothing
 * comes back, one placeholder row saying there are no new notifications is shown instead.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.NotificationMessages;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;

import java.util.ArrayList;

public class Notification extends AppBaseActivity {

	/** The message list view. */
	ListView messageList;

	/** The user. */
	private User user;

	/** The message adapter. */
	private MessageAdapter messageAdapter;
	/**
	 * Set to true once the list has been filled, with data or with the placeholder row.
	 */
	private boolean blnTableAvailable = false;
	/** The message array. */
	private ArrayList<MessageEntity> messageArray = new ArrayList<MessageEntity>();
	private ArrayList<NotificationMessages> arrMessages;

	Context mContext;

	private ImageView back_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		mContext = this;

		messageList = (ListView) findViewById(R.id.list);
		back_button = (ImageView) findViewById(R.id.back_button);

		back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}

		});
		// onCreate already runs on the UI thread, so runOnUiThread executes this at once, and the
		// notifications are read before onCreate returns.
		runOnUiThread(new Runnable() {
			public void run() {

				arrMessages = BussinessLogic
						.getAllNotifications(mContext);

				if(arrMessages!=null && arrMessages.size()>0){
					addNewData(arrMessages);
				}else{
					// A null or empty result gets a single entry carrying only the text, with
					// empty message and time.
					messageArray.add(new MessageEntity("There are no new Notifications", "", "", user));

					messageAdapter = new MessageAdapter(Notification.this,
							R.layout.notification_list, messageArray);

					messageAdapter.notifyDataSetChanged();
					messageList.setItemsCanFocus(false);

					messageList.setAdapter(messageAdapter);
				}
				
				blnTableAvailable=true;
				

			}
		});
	}

	/**
	 * This method is used for adding Data in the list view.
	 * 
	 * @param arrayList
	 *            - The notification messages.
	 */
	private void addNewData(ArrayList<NotificationMessages> arrayList) {

		try
		{

			// Each notification maps its parking, message and time in order, appended after
			// anything already in messageArray.
			for (NotificationMessages message : arrayList)
			{
				messageArray.add(new MessageEntity(message.getParking(), message.getMessage(), message
						.getTime(), user));
			}

			// A new adapter over the accumulated list replaces any adapter already set on the
			// ListView.
			messageAdapter = new MessageAdapter(this,R.layout.notification_list, messageArray);

			messageAdapter.notifyDataSetChanged();
			messageList.setItemsCanFocus(false);

			messageList.setAdapter(messageAdapter);

		} catch (Exception ex)
		{
			// A failure while mapping or binding is only printed, so the list may be left without
			// a new adapter.
			ex.printStackTrace();
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
