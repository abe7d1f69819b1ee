package com.gallerel.corba.IT_IOR;

/**
 * A profile of a tag that no factory knows, kept as its octets.
 */
public interface DefaultProfile extends Profile
{
} // interface DefaultProfile
