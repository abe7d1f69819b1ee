/*
 * Security credentials that also report their CSI credentials type.
 */
package com.gallerel.corba.IT_CSI;

public interface CSICredentials
    extends org.omg.SecurityLevel2.Credentials
{
    // Operations and attributes
    CSICredentialsType csi_credentials_type();

}
