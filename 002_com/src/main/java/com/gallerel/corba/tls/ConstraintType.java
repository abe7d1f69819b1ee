package com.gallerel.corba.tls;

/**
 * Wraps an int selector for Ciphersuite.constrain_ciphersuites. The two constants are
 * non-final and have distinct values, so the two modes can be told apart.
 */
class ConstraintType
{
    public static int KEEP_FULL_MATCHES = 0;
    public static int REMOVE_PARTIAL_MATCHES = 1;
    
    public ConstraintType(int value)
    {
        m_value = value;
    }
    
    public int value()
    {
        return m_value;
    }
    
    private int m_value;
}
