package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Object reference type of the IDL interface Endpoint.
 */
public interface Endpoint extends EndpointOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
