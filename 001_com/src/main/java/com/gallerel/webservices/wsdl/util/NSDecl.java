package com.gallerel.webservices.wsdl.util;

/**
 * A namespace declaration that is immutable once constructed. A null prefix is stored as an empty
 * prefix.
 */
public class NSDecl 
{	
	private final String prefix;
	private final String uri;
  	/**
  	 * Computed once, from the same "prefix:uri" text that toString() produces.
  	 */
  	private final int hashCode;
  	
	public NSDecl(String prefix, String uri) {
		if (prefix == null)
			this.prefix = "".intern();
		else
			this.prefix = prefix.intern();
		// The uri must not be null. Both strings are interned so that equals can compare
		// references.
		this.uri = uri.intern();
		hashCode = toString().hashCode();
	}

	public String getPrefix() {
		return prefix;
	}

	public String getUri() {
		return uri;
	}

	public String toString() {
		return prefix + ":" + uri;
	}

	public int hashCode() {
		// Consistent with equals: two equal declarations share the same prefix and uri, so their
		// toString() text and hash code match.
		return hashCode;
	}

	/** Equality based only on prefix and uri. */
	public boolean equals(Object obj) {
		// Set this up to compare interned instances.   Interned Strings mean we can do a
		// reference compare.
		return ((obj != null) &&
				(uri == ((NSDecl)obj).uri) &&
				(prefix == ((NSDecl)obj).prefix));
	}
}
