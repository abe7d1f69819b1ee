/*
 * Component interface whose accessors return a raw byte array and a CompoundSecMechList.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.Component;

import org.omg.CSIIOP.CompoundSecMechList;

public interface CSIComponent
    extends Component
{

    public abstract byte[] data();

    public abstract CompoundSecMechList mechanism_list();
}
