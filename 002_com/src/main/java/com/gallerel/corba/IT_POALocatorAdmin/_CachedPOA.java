/*
 * Object reference type joining the CachedPOA operations with CORBA Object.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public interface _CachedPOA
    extends _CachedPOAOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface _CachedPOA
