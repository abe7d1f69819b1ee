/*
 * Component factory that builds a CSIComponent from a mechanism list and a byte array.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.ComponentFactory;

import org.omg.CSIIOP.CompoundSecMechList;

public interface CSIComponentFactory
    extends ComponentFactory
{

    public abstract CSIComponent get_csi_component(CompoundSecMechList mechanismList, byte data[]);
}
