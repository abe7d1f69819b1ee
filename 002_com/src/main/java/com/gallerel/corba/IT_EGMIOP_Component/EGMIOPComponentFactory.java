/*
 * Component factory with one added method that builds an EGMIOPComponent from two bytes, a string
 * and a short port.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public interface EGMIOPComponentFactory extends com.gallerel.corba.IT_IOR.ComponentFactory {
    public com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent get_egmiop_component 
        (byte lh, byte rh, java.lang.String ident, short port);
}
