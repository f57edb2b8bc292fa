package com.melvevia.mpark.screen;

import com.melvevia.mpark.entities.User;

/**
 *<h>MessageEntity</h>
 *<p>This class holds the data of one notification message shown by
 * MessageAdapter.</p>
 * 
 * 
 */
public class MessageEntity {

	/** The user. */
	User user;
	String Parking;
	String Message;
	String Time;
	private boolean checked = false;

	/**
	 * 
	 * This constructor initializes the data.
	 * 
	 * @param parking
	 *            - Parking.
	 * @param message
	 *            - Message.
	 * @param time
	 *            - Time.
	 * @param user
	 *            - user.
	 */
	public MessageEntity(String parking, String message, String time, User user) {
		this.Parking = parking;

		this.Message = message;
		this.Time = time;
		this.user = user;
		
	}

	// Setter and Getter
	/**
	 * This method returns parking.
	 * 
	 * @return String - parking.
	 */
	public String getParking() {
		return Parking;
	}

	/**
	 * This method sets parking.
	 * 
	 * @param parking
	 *            - parking.
	 */
	public void setParking(String parking) {
		Parking = parking;
	}

	/**
	 * This method returns message.
	 * 
	 * @return String - message
	 */
	public String getMessage() {
		return Message;
	}

	/**
	 * This method sets message.
	 * 
	 * @param message
	 *            - message.
	 */
	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * This method returns time.
	 * 
	 * @return String - time.
	 */
	public String getTime() {
		return Time;
	}

	/**
	 * This method sets time.
	 * 
	 * @param time
	 *            - time.
	 */
	public void setTime(String time) {
		Time = time;
	}

	

	/**
	 * This method sets user.
	 * 
	 * @param user
	 *            - user.
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * This method returns user.
	 * 
	 * @return User - user.
	 */
	public User getUser() {
		return user;
	}

}
