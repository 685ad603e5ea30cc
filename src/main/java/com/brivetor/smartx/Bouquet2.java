package com.brivetor.smartx;

/**
 * Plain bean for a series bouquet. The spinners show it through an ArrayAdapter, which writes
 * toString(), so that returns the name.
 */
public class Bouquet2 {

	private String id;
	private String type;
	private String name;

	/**
	 * No argument is checked, so a null name comes back from toString() as null.
	 */
	public Bouquet2(String id, String type, String name) {
		this.id = id;
		this.type = type;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
