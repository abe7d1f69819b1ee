package com.gallerel.management.common.authoriser;

import java.security.Principal;

public interface RequestedOperation
{
    /**
     * AuthorisationEngine compares these levels numerically, so their relative order is part of
     * the authorisation rule.
     */
    public static final int NONE = 0;
    public static final int READ = 1;
    public static final int MODIFY = 2;
    /**
     * Used only as an initial value in AuthorisationEngine before any level is read.
     */
    public static final int UNKNOWN = 3;

    public String getTarget();

    public Principal requestingPrincipal();

    /**
     * Returns the requested level of access
     * These constants are defined by the interface
     * @return READ or MODIFY only.
     */
    public int requestedLevelOfAccess();

}
