/*
 * Joins array-definition operations with IDLType into one object reference type.
 */
package org.omg.CORBA;

public interface ArrayDef extends ArrayDefOperations, IDLType 
{
} // interface ArrayDef
