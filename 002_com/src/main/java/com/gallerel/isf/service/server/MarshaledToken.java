package com.gallerel.isf.service.server;

import com.gallerel.isf.binding.Token;

/**
 * Simple value object that is used to return a marshaled value for a token 
 * and the token type.
 **/
public class MarshaledToken
{
    /**
     * Constructs an instance of a MarshaledToken object.
     * 
     * @param token_type The type of the token.
     * @param value The binary value for the marshaled token.
     * 
     **/
    public MarshaledToken(String token_type, byte[] value)
    {
        // This form leaves orig_token null; the other constructor leaves type and token null.
        type = token_type;
        // The array is stored by reference, so later changes by the caller show through getToken.
        token = value;
    }

    /**
     * Constructs an instance of a MarshaledToken object.
     * 
     * @param orig_token The original token.
     * 
     **/
    public MarshaledToken(Token orig_token)
    {
        // Only the original token is kept here, so getType and getToken return null for such
        // instances.
        this.orig_token = orig_token;
    }

    /**
     * Returns the token_type value.
     * 
     * @return The token_type value. 
     *     
     **/
    public String getType()
    {
        return type;
    }
    
    /**
     * Returns the token value.
     * 
     * @return The token value.      
     *     
     **/
    public byte[] getToken()
    {
        return token;
    }
    
    /**
     * Returns the original token.
     * 
     * @return Token The original token.     
     *     
     **/
    public Token getOriginalToken()
    {
        return orig_token;
    }
    
    private String type = null;
    private byte[] token = null;
    private Token orig_token = null;
}
