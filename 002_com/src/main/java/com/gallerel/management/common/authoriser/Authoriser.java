package com.gallerel.management.common.authoriser;

/** The Authoriser interface is the interface through which all
 * authorisation calls are made.
 * Authoriser objects should only be returned by the factory class <code>AuthorisationEngineFactory</code>.
 */
public interface Authoriser
{
    /**
     * Is the requested operation authorised
     * @return true if it is authorised. False otherwise
     */
    public boolean isAuthorised(RequestedOperation op);
}
