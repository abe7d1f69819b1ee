package com.gallerel.isf.service;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedAuthzData;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.types.NotFound;

/**
 * Renders authorization decisions for a token through the service's named
 * authorization decision binding elements.
 **/
public interface AuthzDecisionService extends Service
{
    /** The service type under which the service manager registers this service. **/
    public static final String SERVICE_TYPE = "AuthzDecisionService";

    /**
     * Asks the binding element named bindingElementName for a decision on token. params is
     * untyped, so what it must contain depends on that element.
     */
    public boolean renderAuthzDecision(String bindingElementName, Token token, Object params)
        throws NotFound, BadParam, UnsupportedTokenType, UnsupportedAuthzData;
}
