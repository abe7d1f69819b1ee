/*
 * Names the fixed binding's WSDL extension. It holds one namespace URI with its usual prefix, nine
 * element QNames built in that namespace, and thirteen attribute-name strings for use as extensor
 * property keys.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 *	Contains FIXED BINDING specific constants
 */

public interface FIXEDConstants {
	/**
	 * Only the URI identifies the extension, because a document may bind any prefix to it. The
	 * prefix is the conventional choice for output.
	 */
	public final static String NP_WSDL_FIXED="fixed";
	public static final String NU_WSDL_FIXED = "http://schemas.gallerel.com/bindings/fixed";

	/**
	 * Each QName is built from the namespace URI and a local name only; no prefix is stored in it.
	 */
	public final static QName NE_FIXED_BINDING = new QName(NU_WSDL_FIXED, "binding");
	public final static QName NE_FIXED_OPERATION = new QName(NU_WSDL_FIXED, "operation");
	public final static QName NE_FIXED_BODY = new QName(NU_WSDL_FIXED, "body");
	public final static QName NE_FIXED_FIELD = new QName(NU_WSDL_FIXED, "field");
	public final static QName NE_FIXED_ENUM = new QName(NU_WSDL_FIXED, "enum");
	public final static QName NE_FIXED_ENUMERATION = new QName(NU_WSDL_FIXED, "enumeration");
	public final static QName NE_FIXED_SEQUENCE = new QName(NU_WSDL_FIXED, "sequence");
	public final static QName NE_FIXED_CHOICE = new QName(NU_WSDL_FIXED, "choice");
	public final static QName NE_FIXED_CASE = new QName(NU_WSDL_FIXED, "case");

	/**
	 * Attribute names are case-sensitive XML names. FORMAT here is "format" but MQConstants.FORMAT
	 * is "Format", so a class implementing both interfaces must qualify FORMAT; Java rejects an
	 * ambiguous inherited field name.
	 */
	public final static String JUSTIFICATION="justification";
	public final static String ENCODING="encoding";
	public final static String PADHEXCODE="padHexCode";
	public final static String DISCRIMINATOR="discriminator";
	public final static String NAME="name";
	public final static String SIZE="size";
	public final static String VALUE="value";
	public final static String FIXED_VALUE="fixedValue";
	public final static String FORMAT="format";
	public final static String BINDINGONLY="bindingOnly";
	public final static String OCCURS="occurs";
	public final static String COUNTER_NAME="counterName";
	public final static String DISC_NAME="discriminatorName";
}
