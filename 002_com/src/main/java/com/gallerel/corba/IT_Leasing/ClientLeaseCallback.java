/*
 * Typed CORBA reference for the client lease callback, combining its operations with the CORBA
 * Object and IDLEntity contracts.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.portable.IDLEntity;

public interface ClientLeaseCallback extends ClientLeaseCallbackOperations, org.omg.CORBA.Object, IDLEntity
{
}
