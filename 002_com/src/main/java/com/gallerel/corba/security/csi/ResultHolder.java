package com.gallerel.corba.security.csi;

/**
 * Holder for a Result.
 *
 *
 */

class ResultHolder
{
    public ResultHolder()
    {}
    
    /**
     * Starts null; a Result must be assigned before its fields are read.
     */
    protected Result value = null;
}
