package com.gallerel.jdbc.slvprt;

public class SSYaccTableHeader{
    public int type;
    public int numRows;
    public int prodOrLar;
    public int rowOffset;
    public int prodOffset;

    /**
     * Returns the number of LARs in the table.
     */

    public int numLars()
    {
        // An arithmetic shift, so a set top bit gives a negative count.
        return (prodOrLar & 0xffff0000) >> 16;
    }

    /**
     * Returns the number of productions in the table.
     */

    public int numProds()
    {
        return (prodOrLar & 0x0000ffff);
    }
}
