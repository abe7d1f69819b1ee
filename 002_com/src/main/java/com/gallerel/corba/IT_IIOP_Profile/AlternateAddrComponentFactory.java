package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.ComponentFactory;

public interface AlternateAddrComponentFactory extends ComponentFactory
{
    /**
     * port is a signed short, so values above 32767 appear negative.
     */
    AlternateAddrComponent get_alternate_addr_component(String host, short port);
} // interface AlternateAddrComponentFactory
