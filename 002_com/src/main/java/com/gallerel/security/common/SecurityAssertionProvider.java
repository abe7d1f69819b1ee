package com.gallerel.security.common;

import java.io.ByteArrayInputStream;

/**
 * Builds SAML authentication requests and parses authentication responses.
 */
public class SecurityAssertionProvider {

    private final IS2Request request = new IS2Request();
    private final IS2Response response = new IS2Response();
    /**
     * The user ID argument is not used; the request is built from the
     * credential.
     */
    public String createAuthenticationRequest(final String userId,
                                              final UserCredential credential)
    {
        // A fresh string is built from the shared request object on each call.
        return request.createAuthenticationRequest(credential).toString();
    }

    public String createAuthenticationRequest(final UserCredential credential)
    {
        // Throws NullPointerException when credential is null.
        return createAuthenticationRequest(credential.getUserID(), credential);
    }

    public AuthenticatedPrincipal processAuthenticationResponse(final String xml)
    {
        // getBytes uses the platform default charset, so non-ASCII XML may decode differently
        // across platforms.
        return response.parse(new ByteArrayInputStream(xml.getBytes()));
    }
}
