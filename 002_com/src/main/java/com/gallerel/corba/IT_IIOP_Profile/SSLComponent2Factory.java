package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.ComponentFactory;

public interface SSLComponent2Factory extends ComponentFactory
{
    /**
     * Takes the same four values that SSLComponent2 exposes, in the same order.
     */
    SSLComponent2 get_ssl_component(short target_supports, short target_requires, String host, short port);
} // interface SSLComponent2Factory
