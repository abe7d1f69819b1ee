package com.gallerel.corba.IT_CosTransactions;

/**
 * Constant with the value 5 of type short.
 */
public interface SERVER_SIDE 
{
    public static final short value = (short)(5);
} // end interface SERVER_SIDE
