package com.gallerel.corba.IT_CORBA;

/**
 * A relative_expiry of 30000000 gives connection creation three seconds.
 */
public interface RelativeConnectionCreationTimeoutPolicy extends org.omg.CORBA.Policy
{
    /** Relative expiry in TimeBase::TimeT units of 100 nanoseconds. */
    long relative_expiry();
} // interface RelativeConnectionCreationTimeoutPolicy
