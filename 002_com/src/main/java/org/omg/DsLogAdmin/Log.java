package org.omg.DsLogAdmin;

/**
 * Object reference type of the IDL interface Log.
 */
public interface Log extends LogOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
