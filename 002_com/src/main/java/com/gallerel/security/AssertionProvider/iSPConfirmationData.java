package com.gallerel.security.AssertionProvider;

/**
 * Abstract class to be extended by specific confirmation data objects. The specific confirmation
 * data objects are either:  NamePasswordAuth, CertificateAuth, or SsoTokenAuth
 *
 */

public abstract class iSPConfirmationData {

    /**
    * Returns the principal id.
    *
    * @return principal id
    */
    public abstract String getPrincipalId();


    /**
     * Returns the specific confirmation data to be sent on the AuthenticationRequest.  This data
     * will be of the format expected for the specified confirmation method.
     *
     * @return confirmation data
     */
    public abstract String getConfirmationData();


    /**
     * Returns the confirmation method to be sent on the AuthenticationRequest.
     *
     * @return  confirmation method
     */
    public abstract int getConfirmationMethod();


}
