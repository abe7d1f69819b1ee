package com.gallerel.security.service;

import com.gallerel.security.common.AuthManagerException;

/**
 * Thrown when the Security Cluster has not completed initialization.
 */

public class ClusterNotInitializedException extends AuthManagerException
{

    /**
     * Construct a new instance of ClusterNotInitializedException. 
     * @param msg A short description of the exception.
     */

    public ClusterNotInitializedException(String msg)
    {
        super(msg);
    }
}
