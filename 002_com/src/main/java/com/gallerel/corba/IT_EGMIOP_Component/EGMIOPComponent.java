/*
 * Component subtype that exposes a major and a minor version byte, an address string and a short
 * port.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public interface EGMIOPComponent extends com.gallerel.corba.IT_IOR.Component {
    public byte version_major();
    public byte version_minor();
    public java.lang.String address();
    public short port();
}
