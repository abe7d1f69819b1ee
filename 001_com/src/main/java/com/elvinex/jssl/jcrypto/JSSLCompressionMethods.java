package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.CompressionMethod;

/**
 * J/SSL compression method values. These can be used in the property
 * vector when constructing support services objects.
 */

public class JSSLCompressionMethods {
	/**
	 * Only holds constants, so instances are not allowed.
	 */
	private JSSLCompressionMethods () {
	}

	/**
	 * The null compression method (no compression).
	 */

	public final static CompressionMethod[] Null = {
		CompressionMethod.NULL
	};
}
