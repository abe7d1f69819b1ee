package com.gallerel.services.persistence.catalogue;

/**
 * Holds the parameters to the stored procs.
 */
public class TypeParameters
{
    /**
     * Parameter holder for the type stored procedure. p_type_id is set later, and errcode and
     * errmsg start at 0 and "".
     */
    final String p_type;
    long p_type_id;
    int errcode;
    String errmsg;

    public TypeParameters(String type)
    {
        this.p_type = type;
        this.errcode = 0;
        this.errmsg = "";
    }
}
