package com.gallerel.isf.binding;

import com.gallerel.isfx.common.BindingElement;

/**
 * define an interface that sub classes need to implement to create Authz Decision Req messages
 *
 */
public interface AuthzDecisionBindingElement extends BindingElement 
{
    /**
     * Builds an authz decision request from the token and the request data; an unknown token type
     * or data type is reported through an exception.
     */
    public boolean renderAuthzDecision( Token authzData, Object authzRequestData ) 
	throws UnsupportedTokenType, UnsupportedAuthzData;

}
