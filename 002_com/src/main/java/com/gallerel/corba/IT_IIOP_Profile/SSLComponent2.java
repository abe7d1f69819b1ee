package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.Component;

public interface SSLComponent2 extends Component
{
    /**
     * Two independent shorts: what the target supports and what it requires.
     */
    short target_supports();

    short target_requires();

    short port();

    String host();
} // interface SSLComponent2
