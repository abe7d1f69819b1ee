/*
 * Declares the remote Bridge object type by joining its operations interface with the CORBA object
 * and IDL entity types.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public interface Bridge extends BridgeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
