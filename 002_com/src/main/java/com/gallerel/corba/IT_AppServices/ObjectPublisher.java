package com.gallerel.corba.IT_AppServices;

/**
 * Object reference type of the IDL interface ObjectPublisher.
 */
public interface ObjectPublisher extends ObjectPublisherOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
