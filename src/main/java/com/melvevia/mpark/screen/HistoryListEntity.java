/*
 * Holds one history row: an id, four display strings, the transaction and user behind it, and
 * whether its check box is ticked, which the adapter reads and updates.
 */
package com.melvevia.mpark.screen;

import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.User;

public class HistoryListEntity {

	/* Simple entity class passed in a list to the adapter */

	int pkId;
	String DateTime, Type, Amount, Merchant;

	Transations transations;

	User user;

	/**
	 * Starts false, but the constructor always overwrites it from the check argument.
	 */
	private boolean isChecked = false;

	public HistoryListEntity(int pkId, String DateTime, String Type,
			String Amount, String Merchant, Transations transations, User user,
			Boolean check) {

		this.pkId = pkId;
		this.DateTime = DateTime;
		this.Type = Type;
		this.Amount = Amount;
		this.Merchant = Merchant;

		this.transations = transations;

		this.user = user;
		// The Boolean argument is unboxed here, so a null check argument throws
		// NullPointerException.
		this.isChecked = check;
	}

	public int getPkId() {
		return pkId;
	}

	public void setPkId(int pkId) {
		this.pkId = pkId;
	}

	public String getDateTime() {
		return DateTime;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getMerchant() {
		return Merchant;
	}

	public void setMerchant(String merchant) {
		Merchant = merchant;
	}

	public Transations getTransations() {
		return transations;
	}

	public void setTransations(Transations transations) {
		this.transations = transations;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Equality looks only at the merchant, so two rows with the same merchant but different ids or
	 * amounts count as equal, for example in list contains or remove calls.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		HistoryListEntity that = (HistoryListEntity) o;

		if (!Merchant.equals(that.Merchant))
			return false;

		return true;
	}

	@Override
	public int hashCode() {

		// Hashes the merchant alone, so rows that equals treats as equal also get equal hash
		// codes.
		return Merchant.hashCode();
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
