/*
 * Joins attribute-definition operations with Contained into one object reference type.
 */
package org.omg.CORBA;

public interface AttributeDef extends AttributeDefOperations, Contained 
{
} // interface AttributeDef
