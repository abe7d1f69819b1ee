/*
 * Object-key profile interface that exposes major and minor version bytes, a host and a port.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.ObjectKeyProfile;

public interface Profile_1_0
    extends ObjectKeyProfile
{

    public abstract byte version_major();

    public abstract byte version_minor();

    public abstract String host();

    public abstract short port();
}
