package com.gallerel.jdbc.slvprt;

/**
 * One grammar production, holding its right-hand side length and its left-side symbol.
 */
public class SSYaccTableProd{
    public int m_size;
    public int m_leftside;

    public SSYaccTableProd(int size, int leftside){
        m_size = size;
        m_leftside = leftside;
    }

    
    /**
     * Returns the production's leftside symbol.
     */

    public int leftside()
    {
        return m_leftside;
    }

    /**
     * Returns the production's size.
     */

    public int size()
    {
        return m_size;
    }
}
