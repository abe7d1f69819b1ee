package com.gallerel.webservices.wsdl.service;

/**
 * <code>TypeNode</code> represents a data type. This is used as
 * as a wrapper for primitive data type (simpleTypes), user-defined datatypes (complexTypes),
 * or elements.
 * This object may be a member of a containing node.
 *
 * @see      ServiceNode
 */


public interface TypeNode extends Node
{
	 /**
	  * Kind codes returned by getType(); they start at 1, and Restriction and Facet mark parts of
	  * a type definition rather than whole types.
	  */
	 public static final short SimpleType = 1;
	 public static final short ComplexType = 2;
	 public static final short Element = 3;
	 public static final short Primitive = 4;
	 public static final short Attribute = 5;
	 public static final short AttributeGroup = 6;
	 public static final short Restriction = 7;
	 public static final short Facet = 8;

	/**
	 * @return the kind of this type (SimpleType, ComplexType, Element, ...)
	 */
	 public short getType();
}
