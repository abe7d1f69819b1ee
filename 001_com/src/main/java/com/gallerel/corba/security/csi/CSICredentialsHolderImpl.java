/*
 * Holder that returns the credentials array passed to its constructor; the array is stored as
 * given, neither copied nor checked, so a null stays null.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsHolder;

import org.omg.CORBA.LocalObject;

public class CSICredentialsHolderImpl extends LocalObject implements CSICredentialsHolder
{
    private CSICredentials[] m_csi_credentials;

    public CSICredentialsHolderImpl(CSICredentials[] creds)
    {
        this.m_csi_credentials = creds;
    }

    public CSICredentials[] csi_credentials()
    {
        return m_csi_credentials;
    }

}
