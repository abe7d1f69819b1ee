package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Object reference type of the IDL interface EndpointAdmin.
 */
public interface EndpointAdmin extends EndpointAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
