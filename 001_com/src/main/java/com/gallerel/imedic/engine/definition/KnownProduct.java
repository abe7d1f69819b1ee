package com.gallerel.imedic.engine.definition;

/**
 * A product that diagnostic suites are written for, known by its id and name (a suite's
 * "product" element, or an entry of the known product list).
 */
public class KnownProduct {

	/**
	 * Both start as "", so a product that was never set shows as an empty name, not null.
	 */
	private String id = "";
	private String name = "";

	public void setId( String id ) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
