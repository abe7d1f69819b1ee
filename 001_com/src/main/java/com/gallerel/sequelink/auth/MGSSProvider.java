package com.gallerel.sequelink.auth;

/**
 * This interface indicates that the class can be used to supply objects for
 * configuring the context for a particular authentication mechanism (specified
 * by an Object Identifier (OID)).  This can be defined as a wrapper for the
 * services given by a particular mechanism - this interface only requires that
 * one can ask the Provider for the objects that can finally generate
 * context-level token exchanges through an MgssHandle.
 */

public interface MGSSProvider
{
    /**
     * Return an array of supported mechanism OIDs.
     *
     * @return Array of OIDs
     * @exception MGSSException if the object ids of supported mechanisms could not be obtained
     */
    public String[] getMechs()
        throws MGSSException ;

    /**
     * Determines if a given mechanism OID is supported by the Provider.
     *
     * @param mec OID of the security mechanism
     * @return true if the given mechanism is supported
     * @exception MGSSException if the support of the given mechanism could not be determined
     */
    public boolean isMechSupported(String mec)
        throws MGSSException ;

    /**
     * Determines if any mechanism OID in the given array is supported.
     *
     * @param mecs Array of OIDs of security mechanisms
     * @return true if any of the given mechanisms is supported
     * @exception MGSSException if the support of the given mechanisms could not be determined
     */
    public boolean isMechSupported(String[] mecs)
        throws MGSSException ;

    /**
     * Acquire an MGSSCredential with the indicated name and mechanism OID.
     *
     * @param name  Name of the peer requesting a credentials
     * @param mec   OID representing the security mechanism being used
     * @param usage Integer indicating the credentials usage
     * @return MGSSCredential object based on the received credentials usage
     * @exception MGSSException if an acceptable credential could not be returned
     */
    public MGSSCredential acquireCredential(StringBuffer name,String mec,int usage)
        throws MGSSException;

    /**
     * Return an MGSSContext object.
     *
     * @param mec OID representing the security mechanism used
     * @param usage Integer indicating the context usage
     * @return MGSSContext object based on the received context usage
     * @exception MGSSException if an acceptable context could not be returned
     */
    public MGSSContext getSecContext(String mec, int usage)
        throws MGSSException;
}
