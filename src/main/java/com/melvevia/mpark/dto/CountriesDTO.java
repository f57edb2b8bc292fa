/*
 * Holds one country entry: an int id, a name, a second name field, a prefix and a short name, all
 * through plain accessors. StatusDTO carries a list of these.
 */
package com.melvevia.mpark.dto;

public class CountriesDTO {

	/**
	 * The id is an int rather than a long, unlike most ids in these classes, so it cannot hold
	 * values above Integer.MAX_VALUE.
	 */
	private int countryId;
	private String name;
	private String prefix;
	private String nameHindi;
	private String shortName;

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getNameHindi() {
		return nameHindi;
	}

	public void setNameHindi(String nameHindi) {
		this.nameHindi = nameHindi;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
