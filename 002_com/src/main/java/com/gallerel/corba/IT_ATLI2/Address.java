/*
 * Declares a CORBA object type whose single operation, literal, returns the address as a string.
 */
package com.gallerel.corba.IT_ATLI2;

public interface Address
    extends org.omg.CORBA.Object
{

    public abstract String literal();
}
