/*
 * Component interface that exposes a host name and a short port.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.Component;

public interface AlternateAddrComponent
    extends Component
{

    public abstract short port();

    public abstract String host();
}
