package com.gallerel.isf.service;

import com.gallerel.isf.binding.MarshalException;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnmarshalException;
import com.gallerel.isf.types.NotFound;

/**
 * Converts <code>Token</code>s to and from their encoded form through the
 * service's named token binding elements.
 **/
public interface TokenService extends Service
{
    /** The service type under which the service manager registers this service. **/
    public static final String SERVICE_TYPE = "TokenService";

    /**
     * binding names the token binding element to use. marshalToken below does the reverse
     * conversion, turning a Token back into bytes.
     */
    public Token unmarshalToken(String binding, byte[] token_data)
        throws BadParam, NotFound, UnmarshalException;

    public byte[] marshalToken(String binding, Token token)
        throws BadParam, NotFound, MarshalException;
}
