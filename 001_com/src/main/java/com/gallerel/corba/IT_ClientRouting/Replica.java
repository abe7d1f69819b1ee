package com.gallerel.corba.IT_ClientRouting;

/**
 * Local interface Replica; callers use it only as a type.
 */
public interface Replica extends org.omg.CORBA.Object
{
}
