/*
 * Holds the settings of one repository mailbox: identity, document count, archive and purge
 * thresholds, delivery schedule and retry policy, encryption type and numeric id. Subclasses fill
 * every field through updateAttributes, either from the full constructor or later to refresh an
 * existing object, and readers see the values only through plain getters. Before updateAttributes
 * runs, most numeric settings are -1, docCount_ is 0 and deliveryPriority_ is 1, and dates and
 * strings are null.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.util.ConsoleHandler;

import java.util.Date;

/**
 * Repository mailbox class
 */
public abstract class Mailbox {
    /* Mailbox information */
    protected String name_ = null;
    protected String description_ = null;
    protected int docCount_ = 0;
    protected String creator_ = null;
    protected java.util.Date dateCreated_ = null;
    protected java.util.Date dateModified_ = null;
    protected boolean archivable_ = false; 
    /**
     * Archive and purge thresholds by document age and by document count, with -1 as the default
     * before any value is supplied; docDateForPurge_ likewise stays null.
     */
    protected long docLifetimeForArchive_ = -1;
    protected long docCountForArchive_ = -1;
    protected long docLifetimeForPurge_ = -1;
    protected long docCountForPurge_ = -1;
    protected java.util.Date docDateForPurge_ = null;
    protected long startDeliveryTime_ = -1;
    protected long deliveryInterval_ = -1;
    protected String scheduleType_ = null;
    protected String notifyEmail_ = null;
    protected long retryInterval_ = -1;
    protected long retryTimes_ = -1;
    /**
     * Starts at 1 rather than -1, so a mailbox from the no-argument constructor still reports
     * priority 1.
     */
    protected int deliveryPriority_ = 1;
    protected String encryptionType_ = null;              
    /**
     * Numeric mailbox id returned by getGUID; -1 means none has been assigned.
     */
    protected int mailboxID_ = -1;
        
    /**
     * Field name constants for mailbox search
     */
    public static final int NAME 		= 1; 
    /**
     * Field ids 1 to 7 for mailbox search; their values overlap those of Document and Repository,
     * so callers must know which set an int refers to.
     */
    public static final int DESCRIPTION 	= 2;
    public static final int DOC_COUNT           = 3;
    public static final int OWNER               = 4;
    public static final int ENCRYPTION_TYPE     = 5;
    public static final int DATE_CREATED        = 6; 
    public static final int DATE_MODIFIED       = 7;
 
    /**
     * Leaves every field at its default so that a subclass can call updateAttributes once it has
     * the values.
     */
    protected Mailbox() {
    }
    
    /**
     * Takes all twenty-one settings in the same order as updateAttributes and hands them over
     * unchanged, so both paths set the fields identically.
     */
    protected Mailbox(String name, String description, String creator,
        Date dateCreated, Date dateModified, 
        int docCount, boolean archivable, 
        long docLifetimeForArchive, long docCountForArchive,
        long docLifetimeForPurge, long docCountForPurge,
        Date docDateForPurge,
        long startDeliveryTime, long deliveryInterval, 
        String scheduleType, String notifyEmail, long retryInterval, long retryTimes,
        int deliveryPriority, String encryptionType,
        int id) {   
            updateAttributes(name, description,creator, dateCreated,dateModified,
                docCount, archivable,
                docLifetimeForArchive,docCountForArchive,
                docLifetimeForPurge, docCountForPurge, docDateForPurge,
                startDeliveryTime,deliveryInterval,scheduleType,
                notifyEmail, retryInterval, retryTimes,
                deliveryPriority, encryptionType,id);
    }
    
    /**
     * Overwrites every field, the id included, with no validation, so null names or dates and
     * negative limits are stored as given. Dates are kept by reference: a caller that later
     * mutates a Date it passed in also changes this mailbox's date.
     */
    protected void updateAttributes(String name, String description,String creator, 
        Date dateCreated,Date dateModified,
        int docCount,boolean archivable,long docLifetimeForArchive, long docCountForArchive,
        long docLifetimeForPurge, long docCountForPurge, Date docDateForPurge,
        long startDeliveryTime, long deliveryInterval, String scheduleType,
        String notifyEmail, long retryInterval, long retryTimes,
        int deliveryPriority, String encryptionType,int id) {
            this.name_ = name;
            this.description_ = description;
            this.creator_ = creator;
            this.dateCreated_ = dateCreated;
            this.dateModified_ = dateModified;
            this.docCount_ = docCount;
            this.archivable_ = archivable;
            this.docLifetimeForArchive_ = docLifetimeForArchive;
            this.docCountForArchive_ = docCountForArchive;
            this.docLifetimeForPurge_ = docLifetimeForPurge;
            this.docCountForPurge_ = docCountForPurge;
            this.docDateForPurge_ = docDateForPurge;
            this.startDeliveryTime_ = startDeliveryTime;
            this.deliveryInterval_ = deliveryInterval;
            this.scheduleType_ = scheduleType;
            this.notifyEmail_ = notifyEmail;
            this.retryInterval_ = retryInterval;
            this.retryTimes_ = retryTimes;
            this.deliveryPriority_ = deliveryPriority;
            this.encryptionType_ = encryptionType;            
            this.mailboxID_ = id;
    }
    
    /**
     * Returns the numeric mailbox id under the name GUID, or -1 if it was never set.
     */
    public int getGUID() { return mailboxID_;}
    
    /**
     * Yields the mailbox name, or null for a mailbox built by the no-argument constructor and
     * never updated.
     */
    public String toString() { return name_; }
    public String getName() { return name_; }
    public String getCreator() { return creator_; }
    public String getDescription() { return description_; } 
    public java.util.Date getDateCreated() { return dateCreated_; }
    public java.util.Date getDateModified() { return dateModified_; }
    public int getDocumentCount() { return docCount_; }
    
    public boolean getArchivable() {return archivable_;}
    public long getDocLifetimeForArchive() {return docLifetimeForArchive_;}
    public long getDocCountForArchive() {return docCountForArchive_;}
    public long getDocLifetimeForPurge() {return docLifetimeForPurge_;}
    public long getDocCountForPurge() {return docCountForPurge_;}
    public java.util.Date getDocDateForPurge() {return docDateForPurge_;}
    
    public long getStartDeliveryTime() {return startDeliveryTime_;}
    public long getDeliveryInterval() {return deliveryInterval_;}
    public String getScheduleType() {return scheduleType_;}
    public String getNotifyEmail() {return notifyEmail_;}
    public long getRetryInterval() {return retryInterval_;}
    public long getRetryTimes() {return retryTimes_;}
    public int getDeliveryPriority() {return deliveryPriority_;}    
    
    /**
     * Unlike the other getters, this one writes a trace line on every call before returning the
     * stored type.
     */
    public String getEncryptionType() {
        ConsoleHandler.trace("db.mailbox:  calling getEncryptionType", 256);
        return encryptionType_;
    }
    
}
