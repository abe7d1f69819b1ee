package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.ComponentFactory;

/**
 * Builds SSL components; an implementation registers it for the SSL tag.
 */
public interface SSLComponentFactory extends ComponentFactory
{
    /**
     * Returns the SSL component for these support flags, requirement flags and port.
     */
    SSLComponent get_ssl_component(short target_supports, short target_requires, short port);
} // interface SSLComponentFactory
