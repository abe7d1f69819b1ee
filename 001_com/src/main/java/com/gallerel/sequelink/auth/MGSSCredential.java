/*
 * A credential handle, with usage constants for initiating, accepting or both; dispose releases
 * whatever the credential holds.
 */
package com.gallerel.sequelink.auth;

public interface MGSSCredential {

    public static final int MGSS_CREDUSAGE_BOTH = 0;
    public static final int MGSS_CREDUSAGE_INITIATE = 1;
    public static final int MGSS_CREDUSAGE_ACCEPT = 2;

    public void dispose()
        throws   MGSSException;
}
