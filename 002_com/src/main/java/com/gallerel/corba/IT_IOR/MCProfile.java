package com.gallerel.corba.IT_IOR;

/**
 * The multiple-components profile.
 */
public interface MCProfile extends EndpointProfile, StandardProfile
{
} // interface MCProfile
