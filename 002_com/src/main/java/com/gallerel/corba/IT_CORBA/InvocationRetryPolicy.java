package com.gallerel.corba.IT_CORBA;

public interface InvocationRetryPolicy extends org.omg.CORBA.Policy
{
    /**
     * Returns the retry limits and delay together as one struct.
     */
    InvocationRetryPolicyValue value();
} // interface InvocationRetryPolicy
