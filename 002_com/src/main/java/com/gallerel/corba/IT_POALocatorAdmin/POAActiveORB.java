package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Object reference type of the IDL interface POAActiveORB.
 */
public interface POAActiveORB extends POAActiveORBOperations, com.gallerel.corba.IT_LocatorAdmin.ActiveORB {
}
