/*
 * Abstract access point for repositories and their mailboxes, with one process-wide instance
 * created on first use. getInstance loads a fixed implementation class by name through reflection,
 * so that class must be on the classpath with an accessible no-argument constructor. The abstract
 * methods cover creating, changing, removing and listing repositories and mailboxes, as well as
 * transaction-type lookup. main starts the bootstrap server from a properties directory and runs
 * the instance's selfTest.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.dm.DMException;
import com.gallerel.dm.NameIDPair;
import com.gallerel.dm.TransactionSortOrder;
import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.InvalidRepositoryNameException;
import com.gallerel.exception.RepositoryAlreadyExistException;
import com.gallerel.exception.XDIException;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;

import java.util.Date;
import java.util.Enumeration;

/**
 * Repository manager
 */
public abstract class RepositoryManager {       
    /**
     * Shared instance, set by getInstance; it stays null for as long as the implementation cannot
     * be loaded.
     */
    private static RepositoryManager instance_ = null;     
    
    public RepositoryManager() {
    }
    
    public abstract Enumeration getTransactionTypes(String repName, String mbName,
    	String functional_group,
        TransactionSortOrder order)  throws DMException;
    
    public abstract Repository createRepository (String repName,String description, int type,
        String createdBy, boolean allowBackup)throws  DBConnectionException,
        RepositoryAlreadyExistException,InvalidRepositoryNameException;
        
    public abstract Repository changeRepository(String oldName, String newName,
        String desc, String passwd, int type,
        String amsClientName , boolean allowBackup) throws DMException;
        
    public abstract int removeRepository(String repName) throws DMException;
    
    public abstract Enumeration listRepositories() throws DMException;
    
    public abstract String[] getRepositoryNameSeq() throws DMException;    
    
    public abstract Repository getRepository (String repName) throws DMException;
    
    public abstract Mailbox createMailbox (String repName, String mbName, 
        String description, String encryptionType,                                                                            
        boolean archivable,long docLifetimeForArchive,long docCountForArchive,
        long docLifetimeForPurge, long docCountForPurge,Date docDateForPurge,
        long startDeliveryTime, long deliveryInterval,String scheduleType,
        String notifyEmail,long retryInterval, long retryTimes,
        int deliveryPriority, String encrytionType) throws DMException;
        
    public abstract Mailbox changeMailbox (String repName, String oldName, 
        String newName, String description, String oldEncryptionType, 
        String newEncryptionType,
        boolean archivable,long docLifetimeForArchive,long docCountForArchive,
        long docLifetimeForPurge, long docCountForPurge,Date docDateForPurge,
        long startDeliveryTime, long deliveryInterval,String scheduleType,
        String notifyEmail,long retryInterval, long retryTimes,
        int deliveryPriority, String encrytionType) throws DMException;            
        
    public abstract void removeMailbox (String repName, String mbName)
        throws DMException;
    
    public abstract int removeMB(String mbName) throws DMException;
    
    public abstract Enumeration listMailboxes(String repName) throws DMException;
    
    public abstract Enumeration listMailboxes(String repName, int type,boolean archived) 
        throws DMException;
    
    public abstract String[] listMailboxNames(String repName) throws DMException;
    
    /**
     * Second name for listMailboxNames, so overriding that method changes both.
     */
    public String[] getMailboxNameSeq(String repName) 
        throws DMException {
        return listMailboxNames(repName);
    }
    
    public abstract NameIDPair[] getMailboxNameID(String repName )
        throws DMException;
        
    public abstract NameIDPair[] getAllMailboxNameID()
        throws DMException;
    
    public abstract Mailbox getMailbox (String repName, String mbName)
        throws DMException; 
        
    /**
     * Cached Class object of RepositoryManager itself, used only as the lock object in
     * getInstance.
     */
    static Class repositoryManagerClass;
    /**
     * Turns a missing class into NoClassDefFoundError carrying the same message, so callers need
     * not handle ClassNotFoundException.
     */
    static Class classForName(String className){
        try{
            return Class.forName(className);
        }catch (ClassNotFoundException cnfe){
            throw new NoClassDefFoundError(cnfe.getMessage());
        }  
    }        
        
    /**
     * Double-checked lazy creation: the outer null test skips locking once instance_ is set, and
     * the inner test, under the class lock, stops two threads that both saw null from each
     * creating a manager. If getImplementation returns null, the field stays null, this call
     * returns null, and the next call tries again.
     */
    public static RepositoryManager getInstance() {
        if (instance_ == null) {
            synchronized (repositoryManagerClass==null ? 
                (repositoryManagerClass = classForName("com.gallerel.services.docmgmt.RepositoryManager")):
                repositoryManagerClass) {
                if (instance_ == null) {                    
                        instance_ = getImplementation();
                }
            }
        }
        return instance_;
    }
   
    /**
     * Loads and instantiates the named implementation class. Any failure, whether a missing class,
     * a constructor exception or a wrong type, prints its stack trace and yields null instead of
     * throwing.
     */
    static private RepositoryManager getImplementation() {
        RepositoryManager instance = null;            
        try {
            String name = "com.gallerel.xdiserver.docmgmt.dbRepositoryManager";
            Class cls = Class.forName(name);
            instance = (RepositoryManager) cls.newInstance();
        }
        catch (Exception ex) {            
            ex.printStackTrace();
        }
        return instance;         
    }

    public abstract void selfTest();

    /**
     * argv[0]: the properties directory (workflow.properties, bootstrap.properties).
     */
    public static void main(String [] argv) throws InstantiationException {
        // The bootstrap server and exception initialization run before the manager is created and
        // tested. With no argument this line raises ArrayIndexOutOfBoundsException, and a null
        // instance makes selfTest fail with NullPointerException.
        BootstrapServer.startWithoutLicense(argv[0]);
        XDIException.initialize();
        RepositoryManager manager = RepositoryManager.getInstance();
        manager.selfTest();         
    } 
}
