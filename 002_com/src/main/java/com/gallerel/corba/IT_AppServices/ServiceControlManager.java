package com.gallerel.corba.IT_AppServices;

/**
 * Object reference type of the IDL interface ServiceControlManager.
 */
public interface ServiceControlManager extends ServiceControlManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
