package org.omg.MessageRouting;

/**
 * Object reference type of the IDL interface RouterAdmin.
 */
public interface RouterAdmin extends RouterAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
