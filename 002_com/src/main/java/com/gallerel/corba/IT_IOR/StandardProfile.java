package com.gallerel.corba.IT_IOR;

/**
 * A profile that carries tagged components.
 */
public interface StandardProfile extends Profile
{
    /**
     * The tagged components carried inside this profile.
     */
    Component[] components();
} // interface StandardProfile
