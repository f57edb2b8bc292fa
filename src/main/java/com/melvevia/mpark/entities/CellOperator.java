/*
 * Mutable record of a cell operator with an id, an integer code and a name, each exposed through a
 * plain getter and setter.
 */
package com.melvevia.mpark.entities;

public class CellOperator
{
	private int id;
	private int code;
	private String name;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
