package com.gallerel.corba.IT_AppServices;

/**
 * Object reference type of the IDL interface ServicePlugIn.
 */
public interface ServicePlugIn extends ServicePlugInOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
