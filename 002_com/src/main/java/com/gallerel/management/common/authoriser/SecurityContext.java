package com.gallerel.management.common.authoriser;

/**
 * The Security Context borrows terminology from the J2EE Spec to try to handle
 *  security across both the CLIPIL and JMX environments.
 * The Security Context is designed to store the security information required
 * all of that is required by an authorisation engine to successfully
 * authorise command invocations.
 * <p>
 * All fields for a Security Context need to be set before client libraries attempt to make
 * a call to an ESF server. If any information is missing or incorrect, the updating design will
 * have fields to reflect this. Therefore, server implementations should be able to detect this
 * based on a general policy (such a "if no information is set for any required element, the
 * access is rejected.
 */
public class SecurityContext
{
/**
 * Gets the security context information on the current thread
 */
    public static RequestedOperation getSecurityData()
    { return (RequestedOperation)m_data.get(); }


/**
 * Sets the security context information on the current thread
 */
    public static void setSecurityData(RequestedOperation req)
    {
        // The value stays bound to this thread until it is replaced; pooled threads keep it across
        // requests unless it is reset.
        m_data.set(req);
    }

    private static ThreadLocal m_data = new ThreadLocal();
}
