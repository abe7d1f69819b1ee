/*
 * Declares a single predicate that accepts or rejects a type code.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.TypeCode;

public interface TypeFilter 
{

    boolean isSupportedType(TypeCode type);
}
