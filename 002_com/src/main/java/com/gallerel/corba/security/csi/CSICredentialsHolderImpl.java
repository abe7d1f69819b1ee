package com.gallerel.corba.security.csi;

/**
 * Holds one credentials object, which starts out as null.
 */
public class CSICredentialsHolderImpl
{
    public CSICredentialsHolderImpl()
    {
        value = null;
    }

    protected CSICredentialsImpl value;

}
