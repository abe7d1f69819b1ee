package com.gallerel.protocol.https;

import com.gallerel.corba.security.security_admin.SecureInvocationPolicyFactoryImpl;

/**
 * HTTPSSecureInvocationPolicyFactoryImpl
 * 
 */
public class HTTPSSecureInvocationPolicyFactoryImpl extends
        SecureInvocationPolicyFactoryImpl
{
    /*
     * Construction
     */
    public HTTPSSecureInvocationPolicyFactoryImpl()
    {
        // Pass to the base class.
        super("https");
    }

    public String toString()
    {
        return "HTTPSSecureInvocationPolicyFactoryImpl";
    }

    /** Implement Template Method to only verify HTTPS Policy Types */
    protected boolean verify_policy_type(int policyType)
    {
        // Only the HTTPS secure invocation policy type, the one registered in HTTPSPerORBState, is
        // accepted.
        return (policyType == 1230266267) ? true
                : false;
    }
}
