package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.EndpointProfile;
import com.gallerel.corba.IT_IOR.StandardProfile;

/**
 * IIOP profile of version 1.1 and later, carrying components.
 */
public interface Profile_1_1 extends Profile_1_0, EndpointProfile, StandardProfile
{
} // interface Profile_1_1
