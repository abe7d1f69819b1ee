package com.gallerel.corba.IT_ClientRouting;

/**
 * Local interface LoadBalancer; callers use it only as a type.
 */
public interface LoadBalancer extends org.omg.CORBA.Object
{
}
