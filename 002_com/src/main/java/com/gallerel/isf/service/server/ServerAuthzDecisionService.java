package com.gallerel.isf.service.server;

import com.gallerel.isf.binding.UnsupportedAuthzData;
import com.gallerel.isf.service.AuthzDecisionService;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.types.NotFound;

/**
 * Extension to the normal AuthzDecision Service interface that supports
 * the upload of new authorization data by a client almost immediately
 * after creation.
 **/
public interface ServerAuthzDecisionService extends AuthzDecisionService, 
    ServerService
{
    /**
     * If the current instance of AuthzDecisionService understands the
     * token to have supplied the require authorization policy data then
     * return true, otherwise return false.
     *
     * @param domain A <code>String</code> containing the domain key.
     * @param type A <code>String</code> containing the authorization policy data
     *             type being retrieved.
     * @param key An <code>object</code> containing the key.
     * @param value A <code>object</code> containing the data.
     * @return <code>true</code> if the data was available for the key, domain, type
     *   and authentication token or <code>false</code> if the value was not available.
     * @exception NotFound If the data is not present in the caller's context.
     * @exception BadParam If the type or key is invalid.
     * @exception UnsupportedAuthzData If the data type is unsupported.
     **/
    public boolean getAuthzPolicyData(String domain, String type, Object key, Object value)
        throws NotFound, BadParam, UnsupportedAuthzData;
}
