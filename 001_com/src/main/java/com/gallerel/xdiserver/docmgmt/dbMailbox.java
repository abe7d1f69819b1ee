/*
 * Mailbox whose objects also carry a reference to the Repository that holds them. The full
 * constructor and updateAttributes both pass every mailbox attribute except the repository to the
 * Mailbox base class, in the same order, and then store the repository locally, so the two must be
 * kept in step when attributes are added. The protected no-arg constructor lets subclasses fill
 * fields themselves.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.services.docmgmt.Mailbox;
import com.gallerel.services.docmgmt.Repository;

import java.util.Date;

public class dbMailbox extends Mailbox
{

    /**
     * Kept here rather than in the base class; set by the constructor and updateAttributes, and
     * assigned directly by dbMailboxHandle.
     */
    protected Repository repository_ = null;
    /**
     * Static final, so the system debug setting for this key is read once, when the class loads.
     */
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.dm.dbImpl");
    
    protected dbMailbox() {}

    public dbMailbox( String name,
		      String description,
		      String creator,
		      Date dateCreated,
		      Date dateModified,
		      int docCount,
		      boolean archivable,
		      long docLifetimeForArchive,
		      long docCountForArchive,
		      long docLifetimeForPurge,
		      long docCountForPurge,
		      Date docDateForPurge,
		      long startDeliveryTime, long deliveryInterval,
		      String scheduleType,
		      String notifyEmail,
		      long retryInterval, long retryTimes,
		      int deliveryPriority,
		      String encryptionType,
		      Repository repository,
		      int mailboxID)     
    {
	super( name, description, creator, dateCreated, dateModified, docCount,
	       archivable, docLifetimeForArchive,
	       docCountForArchive, docLifetimeForPurge, docCountForPurge, docDateForPurge,
	       startDeliveryTime, deliveryInterval, scheduleType, notifyEmail,
	       retryInterval, retryTimes, deliveryPriority, encryptionType, mailboxID);
	repository_ = repository;
    }

    public void updateAttributes( String name,
		      String description,
		      String creator,
		      Date dateCreated,
		      Date dateModified,
		      int docCount,
		      boolean archivable,
		      long docLifetimeForArchive,
		      long docCountForArchive,
		      long docLifetimeForPurge,
		      long docCountForPurge,
		      Date docDateForPurge,
		      long startDeliveryTime, long deliveryInterval,
		      String scheduleType,
		      String notifyEmail,
		      long retryInterval, long retryTimes,
		      int deliveryPriority,
		      String encryptionType,
		      Repository repository,
		      int mailboxID) 
    {
	    
	super.updateAttributes( name, description, creator, dateCreated, dateModified, docCount,
	       archivable, docLifetimeForArchive,
	       docCountForArchive, docLifetimeForPurge, docCountForPurge, docDateForPurge,
	       startDeliveryTime, deliveryInterval, scheduleType, notifyEmail,
	       retryInterval, retryTimes, deliveryPriority, encryptionType, mailboxID);
	// Replacing the repository on update mirrors the constructor, so an updated mailbox can point
	// to a different repository.
	repository_ = repository;
    }

}
