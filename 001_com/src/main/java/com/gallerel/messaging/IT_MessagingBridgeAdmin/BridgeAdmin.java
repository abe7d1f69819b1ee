/*
 * Declares the remote BridgeAdmin object type by joining BridgeAdminOperations with the CORBA
 * object and IDL entity types.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public interface BridgeAdmin extends BridgeAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
