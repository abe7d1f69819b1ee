/*
 * Carries a template ID, and optionally a user name and a tp name, into the CatalogueProcedures
 * check-out, undo and delete calls by ID. The other IDs start at 0, and the error state starts as
 * errcode 0 with an empty errmsg.
 */
package com.gallerel.services.persistence.catalogue;

/**
 * Parameters for checking out, undoing and deleting templates by ID.
 */

public class CheckOutTemplateParameters {
    long p_template_id = 0;
    long p_template_type_id = 0;
    String p_tp_name = "";
    String p_user_name = "";
    long p_prev_template_id = 0;
    int errcode = 0;
    String errmsg = "";

    public CheckOutTemplateParameters(long template_id, String user_name, String tp_name) {
        p_template_id = template_id;
        p_tp_name = tp_name;
        p_user_name = user_name;
        p_prev_template_id = 0;
        p_template_type_id = 0;
        errcode = 0;
        errmsg = "";
    }

    /**
     * Leaves p_tp_name empty rather than null.
     */
    public CheckOutTemplateParameters(long template_id, String user_name) {
        p_template_id = template_id;
        p_tp_name = "";
        p_user_name = user_name;
        p_prev_template_id = 0;
        p_template_type_id = 0;
        errcode = 0;
        errmsg = "";
    }

    /**
     * Both names start as empty strings.
     */
    public CheckOutTemplateParameters(long template_id) {
        p_template_id = template_id;
        p_tp_name = "";
        p_user_name = "";
        p_prev_template_id = 0;
        p_template_type_id = 0;
        errcode = 0;
        errmsg = "";
    }

}
