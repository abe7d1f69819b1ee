package com.gallerel.corba.tls;

/**
 * Wraps an int selector for Ciphersuite.constrain_ciphersuites. Both constants are 0 and
 * non-final, so the two modes are indistinguishable by value.
 */
class ConstraintType
{
    public static int KEEP_FULL_MATCHES = 0;
    public static int REMOVE_PARTIAL_MATCHES = 0;
    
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
