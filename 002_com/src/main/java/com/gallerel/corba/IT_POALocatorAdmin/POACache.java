/*
 * Typed CORBA object reference for the POA cache: the cache operations plus the standard object
 * methods.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.portable.IDLEntity;

public interface POACache extends POACacheOperations, org.omg.CORBA.Object, IDLEntity 
{
}
