package com.gallerel.corba.IT_AppServices;

/**
 * Local interface ServicePlugIn; callers use it only as a type.
 */
public interface ServicePlugIn extends org.omg.CORBA.Object
{
} // interface ServicePlugIn
