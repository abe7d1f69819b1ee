package com.gallerel.isf.service;

import com.gallerel.isf.binding.Token;

/**
 * This interface represents a record in the token cache.
 **/
public interface TokenCacheRecord 
{
    /**
     * Returns the token associated with this cache entry.
     * 
     * @return The token associated with this cache entry.
     */
    Token getToken(); 
    
    /**
     * This method replaces the token associated with this cache record with the
     * specified Token instance.
     * 
     * @param token A <code>Token</code> instance that will replace the original
     *              token associated with the cache record.
     */
    void setToken(Token token); 

    /**
     * This method returns the token expiry time in milliseconds.
     * 
     * @return The token expiry time in milliseconds.
     */
    long getExpiry(); 

}
