/*
 * Mutable record for one notification: an int id, the parking name, the message text, a time kept
 * as a string and an int sync flag, each exposed through a plain getter and setter with no checks.
 */
package com.melvevia.mpark.entities;

public class NotificationMessages
{
	private int id;
	private String parking;
	private String message;
	private String time;
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getParking() {
		return parking;
	}
	public void setParking(String parking) {
		this.parking = parking;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
