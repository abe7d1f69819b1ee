package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

/**
 * Represents an unsupported schema type. The name/qname of this node should be the same as the name
 * of the unsupported type. It is never reported as supported.
 */

public class UnsupportedSchemaType extends SchemaType {
	
	/**
	 * Constructor for UnsupportedSchemaType
	 */
	public UnsupportedSchemaType(QName qname) {
		super(qname);
	}
	/**
	 * @see com.gallerel.webservices.wsdl.schema.SchemaType#getType()
	 */
	public short getType() {
		return 15;
	}
	public boolean isTypeSupported() {
		return false;
	}
	/**
	 * Does nothing on purpose, so isTypeSupported always returns false.
	 */
	public void setTypeSupported(boolean supported) {
	}
}
