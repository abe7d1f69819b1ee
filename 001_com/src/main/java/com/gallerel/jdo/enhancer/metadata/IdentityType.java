/*
 * Type-safe enumeration of identity types with exactly three instances, created here through the
 * private constructor; the package-level string constants are shared with the parsing helper,
 * which matches input against them.
 */
package com.gallerel.jdo.enhancer.metadata;

/**
 * identity-type     = "application" | "datastore" | "none"
 */
public class IdentityType {
	
	private String identityType;
	
	private IdentityType (String identityType) {
		this.identityType = identityType;
	}
	
	static final String _APPLICATION = "application";
	public static final IdentityType APPLICATION = 
		new IdentityType(_APPLICATION);

	static final String _DATASTORE = "datastore";
	public static final IdentityType DATASTORE = 
		new IdentityType(_DATASTORE);

	static final String _NONE = "none";
	public static final IdentityType NONE = 
		new IdentityType(_NONE);
		
	/**
	 * Wraps the name, so the datastore constant prints as [IdentityType: datastore].
	 */
	public String toString() {
		return new StringBuffer().append("[IdentityType: ").append(identityType).append("]").toString();
	}
	
	public boolean isApplication() {
		return _APPLICATION.equals(identityType);
	}
	
	public boolean isDatastore() {
		return _DATASTORE.equals(identityType);
	}
	
	public boolean isNone() {
		return _NONE.equals(identityType);
	}
}
