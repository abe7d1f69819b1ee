package org.omg.SecurityLevel2;

/**
 * Object reference type of the IDL interface SecurityManager.
 */
public interface SecurityManager extends SecurityManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
