package org.omg.DsLogAdmin;

/**
 * Object reference type of the IDL interface LogMgr.
 */
public interface LogMgr extends LogMgrOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
