package com.gallerel.corba.IT_Location;

/**
 * Object reference type of the IDL interface Locator.
 */
public interface Locator extends LocatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
