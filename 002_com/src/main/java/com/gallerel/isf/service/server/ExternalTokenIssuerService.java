package com.gallerel.isf.service.server;

import com.gallerel.isf.service.Service;

/**
 * Issues a token for a user that was authenticated outside the service.
 **/
public interface ExternalTokenIssuerService extends Service, ServerService
{
    /**
     * tokenType picks the form of the token issued for userAuthData.
     */
    public MarshaledToken issueExternallyAuthenticatedToken(Object userAuthData, String tokenType)
        throws IssueExternalTokenFailedException, UnsupportedUserDataException;
}
