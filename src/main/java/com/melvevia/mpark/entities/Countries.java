/*
 * Mutable record of a country, holding a local id, a second id kept as svrPkId, a prefix, the name
 * in two forms, a short name and a sync flag, all behind plain getters and setters.
 */
package com.melvevia.mpark.entities;

public class Countries
{
	private int id;
	private int svrPkId;
	/**
	 * Prefix is text, so any leading plus sign or zeros are kept exactly as given.
	 */
	private String prefix;
	private String name;
	private String nameHindi;
	private String shortName;
	/**
	 * An int flag with no range enforced here.
	 */
	private int isSynched;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSvrPkId() {
		return svrPkId;
	}
	public void setSvrPkId(int svrPkId) {
		this.svrPkId = svrPkId;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public int getIsSynched() {
		return isSynched;
	}
	public void setIsSynched(int isSynched) {
		this.isSynched = isSynched;
	}
}
