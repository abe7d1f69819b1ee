/*
 * Abstract holder for one repository's attributes together with the mailbox operations a concrete
 * store must provide. Subclasses implement creating, changing, removing, listing and fetching
 * mailboxes, each of which may fail with DMException, plus removeFromCache to drop a cached
 * mailbox by name. Apart from updateAttributes, only decrementMailboxCount alters the stored
 * mailbox count.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.dm.DMException;
import com.gallerel.dm.NameIDPair;

import java.util.Date;
import java.util.Enumeration;

public abstract class Repository {
    
    /**
    * Constants for repository type
    */
    public static final int MAILBOX = 1;
    /**
     * MAILBOX and CATALOG are the type values. type_ stays -1 until updateAttributes sets it, and
     * nothing checks that the value passed is one of these two.
     */
    public static final int CATALOG = 2;
    
    /* Repository information */
    protected  int type_ = -1;
    protected  String name_ = null;
    protected  java.util.Date  dateCreated_=null;
    protected  String description_ = null;
    protected  boolean allowBackup_ = false; 
    protected  int mailboxCount_ = 0;
    protected  long dbID_ = -1;
    protected  String createdBy_ = null;
    protected  java.util.Date  dateModified_=null;
    
    /**
     * Field Type constants for repository search
     */
    public static final int NAME 		= 1; 
    /**
     * Field ids 1 to 6 for repository search; their values coincide with the Mailbox and Document
     * ids, so they only make sense in a repository search.
     */
    public static final int DESCRIPTION 	= 2;
    public static final int MBCOUNT             = 3;
    public static final int OWNER		= 4;
    public static final int DATE_CREATED 	= 5;
    public static final int DATE_MODIFIED 	= 6;
    
    protected Repository() {}
    
    /**
     * Passes all nine values through updateAttributes in the same order.
     */
    protected Repository(String name, 
    	int type,
        Date dateCreated,
        Date dateModified,
        String description,         
        boolean allowBackup,
        int mailboxCount,
        String createdBy,
        long dbID) {
                    
        updateAttributes(name, type, dateCreated, dateModified,description,allowBackup,mailboxCount,createdBy,dbID);
    }  
    
    /**
     * Public, so any caller can overwrite every attribute at once, the database id included; dates
     * are stored by reference.
     */
    public void updateAttributes(String name, 
    	int type, 
        Date dateCreated,
        Date dateModified, 
        String description,
        boolean allowBackup,
        int mailboxCount,
        String createdBy,
        long dbID) {
             this.name_ = name;
             this.type_ = type;
             this.dateCreated_ = dateCreated; 
             this.dateModified_ = dateModified;
             this.description_ = description;
             this.allowBackup_ =  allowBackup;
             this.mailboxCount_ = mailboxCount;
             this.dbID_ = dbID;
             this.createdBy_ = createdBy;
    }
    
    public String getCreatedBy() { return createdBy_; }
    public java.util.Date getDateModified() { return dateModified_;  }
    public int getType() { return type_; }
    /**
     * Narrows the long dbID_ to int, keeping its low 32 bits: -1 stays -1, but an id of 4294967301
     * (2^32 + 5) would come back as 5.
     */
    public int getID() { return (int) dbID_; }
    public String getName() { return name_; }
    public java.util.Date getDateCreated() { return dateCreated_;  }
    public int getMailboxCount() { return mailboxCount_; }
    /**
     * Has no lower bound: called at 0 it sets the count to -1. It changes only this object's
     * counter.
     */
    public void decrementMailboxCount() { mailboxCount_--; }
    public abstract void removeFromCache(String mbName);
    public String getDescription() { return description_; }
    public boolean getAllowBackup() { return allowBackup_; }
    
    public abstract Mailbox createMailbox(String mbName,String description,  
        String owner, 
        boolean archivable,long docLifetimeForArchive,long docCountForArchive,
        long docLifetimeForPurge, long docCountForPurge,Date docDateForPurge,
        long startDeliveryTime, long deliveryInterval,String scheduleType,
        String notifyEmail,long retryInterval, long retryTimes,
        int deliveryPriority, String encrytionType) throws DMException;
        
    public abstract Mailbox changeMailbox(String oldName,
        String newName,String description, String oldEncryptionType,                                         
        String newEncryptionType,
        boolean archivable,long docLifetimeForArchive,long docCountForArchive,
        long docLifetimeForPurge, long docCountForPurge,Date docDateForPurge,
        long startDeliveryTime, long deliveryInterval,String scheduleType,
        String notifyEmail,long retryInterval, long retryTimes,
        int deliveryPriority, String encrytionType) throws DMException;

    public abstract void removeMailbox(String mbName) throws DMException;
    public abstract Enumeration listMailboxes(int mb_type, boolean archived) throws DMException;
    public abstract Enumeration listMailboxes() throws DMException;
    public abstract String[] listMailboxNames() throws DMException;
    public abstract Mailbox getMailbox(String mbName) throws DMException;
    public abstract NameIDPair[] getMailboxNameID() throws DMException;

}
