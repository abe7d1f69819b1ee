/*
 * Builds a SchemaType from a QName; its getType always returns 4.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

public class PrimitiveType extends SchemaType
{
	public PrimitiveType (QName name)
	{
		super (name);
	}

	public short getType()
	{
		return 4;
	}
}
