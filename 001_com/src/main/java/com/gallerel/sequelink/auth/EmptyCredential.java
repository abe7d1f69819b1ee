package com.gallerel.sequelink.auth;

/**
 *
 * This implements an empty credential for use with other MGSS provider
 * implementations.
 *
 * It will have its methods as no ops to satisfy the common MGSS credential
 * interface.
 *
 */

public class EmptyCredential implements MGSSCredential {


    /**
     * Both providers return this credential because the host logon mechanisms need no credential
     * material.
     */
    public EmptyCredential() {

    }

    public void dispose()
        throws   MGSSException {
        // We have nothing to clean up
        //
    }

}
