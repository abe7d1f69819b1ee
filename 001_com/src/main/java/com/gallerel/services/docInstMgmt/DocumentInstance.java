package com.gallerel.services.docInstMgmt;

import com.gallerel.services.docmgmt.Document;

public interface DocumentInstance extends Document
{
    // properties of a document instance
    public static final int NAME = 1;
    public static final int STANDARD = 2;
    public static final int STD_VER = 3;
    public static final int BIZ_TRAN = 4;
    public static final int DATE_CREATED = 5;
    public static final int DATE_MODIFIED = 6;
    public static final int OWNER = 7;
    public static final int MAILBOX = 8;
    public static final int REPOSITORY = 9;
    public static final int TRADING_PARTNER = 10;

     public String getStandard();
     public String getStdVer();
     public String getBizTran();

     public String getMBName();
     public String getReposName();

    public String getFromTPName();
    public String getToTPName();

    public boolean isOutbound();    // whether document is part of an outbound transaction
    /**
     * Reported from the 'Y' or 'N' flag column of the search query.
     */
    public boolean hasAttachments();

    public String getProcEngID();   // ID of the engine that processed the doc
    public String getProcessID();   // ID assigned the doc by the engine
}
