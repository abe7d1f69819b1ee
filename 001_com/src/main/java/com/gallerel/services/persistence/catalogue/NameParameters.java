package com.gallerel.services.persistence.catalogue;

/**
 * NameParameters can be used to pass parameters to JDBCCatalogueProcedures
 * for getting id from names.  The errcode and errmsg hold the error state.
 */
public class NameParameters {
    final String p_tp_name;
    long p_tp_id;
    long p_type_id;
    int errcode;
    String errmsg;

    /**
     * The ids are left at zero until a lookup fills them.
     */
    public NameParameters(String name) {
        p_tp_name = name;
        errcode = 0;
        errmsg = "";
    }

}
