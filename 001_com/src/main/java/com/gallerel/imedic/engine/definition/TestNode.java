package com.gallerel.imedic.engine.definition;

/**
 * A named node of a diagnostic suite: the suite, its groups and their diagnostics. Name and
 * description are bound from the suite document's "name" and "description" nodes.
 */
public class TestNode {

	/**
	 * One fixed namespace shared by all suite nodes.
	 */
	private static final String NAMESPACE = "http://www.gallerel.com/support/Medic/DiagnosticSuite";

	private String name = "";
	private String description = "";

	public TestNode() {
	}

	/**
	 * Copies the name and description of rhs.
	 */
	public TestNode( TestNode rhs ) {
		// Strings are immutable, so sharing them with rhs is enough.
		this.name = rhs.name;
		this.description = rhs.description;
	}

	/**
	 * Returns the namespace of the diagnostic suite documents.
	 */
	public static String getNamespace() {
		return NAMESPACE;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDescription( String description ) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * A node prints as its name.
	 */
	public String toString() {
		return name;
	}
}
