/*
 * Identifies a mapping by four final names and carries package-visible fields for IDs, version,
 * description, check-out user, content and error state, all of which stay writable within the
 * package.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.services.persistence.util.DatabaseSafeInputStream;

import java.sql.Blob;

/**
 * MappingParameters class
 * contains the parameter values needed to
 * lookup specific mapping information in the catalogue service
 */

public class MappingParameters {
    final String p_tp;
    final String p_src_tr;
    final String p_dest_tr;
    final String p_template_type;
    String p_desc;
    String p_user_name;
    long p_template_id;
    long p_template_type_id;
    long p_version;    
    long p_src_tr_id;
    long p_dest_tr_id;
    long p_tp_id;
    long p_src_tp_id;
    long p_dest_tp_id;
    String p_checked_out_by;
    int errcode;
    String errmsg;
    /**
     * The stream and its length sit beside the Blob in p_content; none of these is set by the
     * constructors.
     */
    DatabaseSafeInputStream dbin;
    int contentLength;
    Blob p_content;

    /**
     * Delegates to the next constructor with a null description.
     */
    public MappingParameters(String tp, String src_tr, String dest_tr, String template_type, String user_name) {
        this(tp,src_tr,dest_tr,template_type,user_name, null);
    }

    public MappingParameters(String tp, String src_tr, String dest_tr, String template_type, String user_name, String desc) {
        p_tp = tp;
        p_src_tr = src_tr;
        p_dest_tr = dest_tr;
        p_template_type = template_type;
        p_user_name = user_name;
        p_desc = desc;
        errcode = 0;
        errmsg = "";
        // The version starts at -1 here, while the third constructor takes it from the caller.
        p_version = -1;
    }

    /**
     * Leaves p_desc null and sets the user name to "" instead of taking one.
     */
    public MappingParameters(String tp, String src_tr, String dest_tr, String template_type, int version) {
        p_tp = tp;
        p_src_tr = src_tr;
        p_dest_tr = dest_tr;
        p_template_type = template_type;
        p_user_name = "";
        errcode = 0;
        errmsg = "";
        p_version = version;
    }

}
