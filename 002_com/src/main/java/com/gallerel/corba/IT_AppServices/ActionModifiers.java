package com.gallerel.corba.IT_AppServices;

/**
 * Local interface ActionModifiers, handed to each Service action; callers use it only as a type.
 */
public interface ActionModifiers extends org.omg.CORBA.Object
{
} // interface ActionModifiers
