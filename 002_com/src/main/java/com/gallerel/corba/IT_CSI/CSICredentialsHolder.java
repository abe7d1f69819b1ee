/*
 * An object interface, not a Streamable holder, that returns the array of CSI credentials it
 * holds.
 */
package com.gallerel.corba.IT_CSI;

public interface CSICredentialsHolder
    extends org.omg.CORBA.Object
{
    // Operations and attributes
    CSICredentials[] csi_credentials();

}
