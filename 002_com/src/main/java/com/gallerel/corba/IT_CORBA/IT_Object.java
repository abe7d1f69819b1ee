package com.gallerel.corba.IT_CORBA;

/**
 * The object references the ORB creates; their calls go to the IORProxy delegate.
 */
public interface IT_Object extends org.omg.CORBA.Object
{
} // interface IT_Object
