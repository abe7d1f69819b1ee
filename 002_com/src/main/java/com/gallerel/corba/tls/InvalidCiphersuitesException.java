/*
 * A checked exception that gathers unrecognised ciphersuite names, starting with the one given to
 * the constructor. More names can be added later, and toString prints them after a fixed prefix.
 */
package com.gallerel.corba.tls;

import java.util.ArrayList;

public final class InvalidCiphersuitesException extends java.lang.Exception
{
    public InvalidCiphersuitesException(String bad_cipher)
    {
        super("");
        m_invalid_ciphers = new ArrayList( 20 );
        add_invalid_cipher( bad_cipher );
    } 
    
    private InvalidCiphersuitesException() {}
    
    public String toString()
    {
        return "Unrecognised ciphers: " + invalid_ciphers_string();
    }
    
    public void add_invalid_cipher(String bad_cipher)
    {
        m_invalid_ciphers.add( bad_cipher );
    }
    
    public String invalid_ciphers_string()
    {
        StringBuffer buffer = new StringBuffer( 512 );
        for (int i=0; i<m_invalid_ciphers.size(); i++)
        {
            buffer.append( m_invalid_ciphers.get( i ) );
            // The separator is added only between entries, so ["A", "B"] gives "A, B".
            if( i < m_invalid_ciphers.size() - 1 )
            {
                buffer.append( ", " );
            }
        }
        return buffer.toString();
    }
    
    private ArrayList m_invalid_ciphers;
}
