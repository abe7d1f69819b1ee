/*
 * Carries the inputs and outputs of a template stored-procedure call as package-visible fields, so
 * code in the same package sets and reads them directly rather than through accessors. The final
 * fields are fixed by whichever constructor runs; the others stay mutable so they can be filled or
 * overwritten around a call. Every constructor starts p_version at -1, errcode at 0, errmsg as an
 * empty string and count at 0.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.services.persistence.util.DatabaseSafeInputStream;

import java.sql.Blob;

/**
 * Holds the parameters to the stored procs.
 */
public class TemplateParameters
{
    final String p_tp;
    final String p_tr_type;
    final String p_type;
    /**
     * Set to true only by the seven-argument constructor or by an explicit argument to the
     * five-argument one; the four-argument form leaves it false.
     */
    final boolean readBlob;
    /**
     * Empty in the first two constructors, supplied by the caller only in the seven-argument form.
     */
    final String p_auto_gen;
    final String p_user_name;
    /**
     * Left null unless the seven-argument constructor provides a description.
     */
    String p_desc;
    String p_direction;
    long p_template_id;
    long p_template_type_id;
    long p_version;
    long p_tp_id;
    long p_tr_id;
    DatabaseSafeInputStream dbin;
    int contentLength;
    String p_checked_out_by;
    Blob p_content;
    String p_workflow_name;
    int errcode;
    String errmsg;
    long count;

    public TemplateParameters(String tp,
                              String tr_type,
                              String type,
                              String direction,
                              boolean readBlob)
    {
        this.p_tp = tp;
        this.p_tr_type = tr_type;
        this.p_type = type;
        this.p_direction = direction;
        this.readBlob = readBlob;
        this.p_auto_gen = "";
        this.p_user_name = "";
        this.p_version = -1;
        this.errcode = 0;
        this.errmsg = "";
        this.count = 0;
    }

    /**
     * Same as the five-argument form with readBlob forced to false.
     */
    public TemplateParameters(String tp,
                              String tr_type,
                              String type,
                              String direction)
    {
        this.p_tp = tp;
        this.p_tr_type = tr_type;
        this.p_type = type;
        this.p_direction = direction;
        this.readBlob = false;
        this.p_auto_gen = "";
        this.p_user_name = "";
        this.p_version = -1;
        this.errcode = 0;
        this.errmsg = "";
        this.count = 0;
    }

    /**
     * The only constructor that sets p_auto_gen, p_user_name and p_desc from arguments, and it
     * always turns readBlob on.
     */
    public TemplateParameters(String tp,
                              String tr_type,
                              String type,
                              String direction,
                              String autoGen,
                              String userName,
                              String description)
    {
        this.p_tp = tp;
        this.p_tr_type = tr_type;
        this.p_type = type;
        this.p_direction = direction;
        this.readBlob = true;

        this.p_auto_gen = autoGen;
        this.p_user_name = userName;
        this.p_version = -1;
        this.p_desc = description;

        this.errcode = 0;
        this.errmsg = "";
        this.count = 0;
    }
}
