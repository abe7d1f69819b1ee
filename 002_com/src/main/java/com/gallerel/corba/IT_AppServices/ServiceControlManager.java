package com.gallerel.corba.IT_AppServices;

/**
 * Local interface ServiceControlManager; callers use it only as a type.
 */
public interface ServiceControlManager extends org.omg.CORBA.Object
{
} // interface ServiceControlManager
