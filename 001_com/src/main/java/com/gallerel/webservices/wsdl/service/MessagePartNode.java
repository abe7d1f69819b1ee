package com.gallerel.webservices.wsdl.service;

import com.gallerel.webservices.wsdl.schema.SchemaType;

/**
 * Node representing a 'part' element in WSDL 1.1. There is no 'part' element in WSDL 2.0.
 *
 * The TypeNode represents a SchemaType which may be a builtin primitive element or defined in the
 * attached schema.
 *
 * @see        SchemaType
 */

public interface MessagePartNode extends Node {
	/**
	 * Sets the schema type this part is defined by, which may be a builtin primitive or a type
	 * from the attached schema.
	 */
	public void setDef (SchemaType primitive);
	/**
	 * @return TypeNode defined in this document. The TypeNode may refer to the "root" primitive types
	 * or user defined types.
	 */
	public TypeNode getType();
}
