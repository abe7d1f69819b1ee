/*
 * Stores and checks per-document access rights for users and groups in a database, as an ACL built
 * on AclImpl. Writes (clear, set, remove) go through stored procedures, while reads build SELECT
 * statements that join the mailbox, document-instance and user or group ACL tables.
 * checkPermission tries, in order: the containing mailbox's ACL, the admin user list loaded at
 * construction or the configured admin group name, and then the per-user stored procedure or the
 * group ACL table. Every database method borrows a connection from one lazily created shared pool
 * and hands it back in a finally block. Failures are logged and turned into false, null or an
 * empty enumeration rather than thrown, except NotOwnerException.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.dm.AclEntryImpl;
import com.gallerel.dm.AclImpl;
import com.gallerel.dm.Authenticator;
import com.gallerel.dm.DMException;
import com.gallerel.dm.DocumentPermission;
import com.gallerel.dm.MailboxPermission;
import com.gallerel.dm.dbImpl.dbUtil;
import com.gallerel.ug.Group;
import com.gallerel.ug.User;
import com.gallerel.ug.UserGroupManager;
import com.gallerel.ug.dbGroup;
import com.gallerel.ug.dbUser;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.xdi.XDIProp;

import java.security.Principal;
import jdk8.security.acl.Acl;
import jdk8.security.acl.AclEntry;
import jdk8.security.acl.NotOwnerException;
import jdk8.security.acl.Permission;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps no entries in memory; each add, remove, read or check goes straight to the database, so
 * two instances always see the same stored entries. The only per-instance state is the admin user
 * list, which is read once in each constructor.
 */
public class dbDocumentAcl extends AclImpl
{
    /**
     * User IDs of the configured admin group, filled by readAdminUsers. checkPermission matches a
     * User principal's name against it with Vector.contains, so the stored elements must compare
     * equal to those name strings.
     */
    private Vector adminUsers = new Vector();
    /**
     * Read once per class load; only getGroups consults it, to print when a user belongs to no
     * groups.
     */
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.dm.dbImpl");
    /**
     * One pool shared by every instance, set on the first getConnection call. freeConnection and
     * each safeFree call read it directly, so they rely on getConnection having run first.
     */
    private static DBConnectionPool _pool = null;

    /**
     * Constructor
     */
    public dbDocumentAcl()
    {
        
        // This constructor sets no owner, so whether addEntry and removeEntry accept a caller
        // depends on what isOwner does with an unset owner.
        name = "dbDocumentAcl";
        //read the members of the admin group
        readAdminUsers();
    }

    /**
     * Create an empty Acl with the specified Owner Principal
     */
    public dbDocumentAcl(Principal owner)
    {
        // The owner recorded here is what isOwner compares against in addEntry and removeEntry
        // before anything is written or deleted.
        super(owner);
        name = "dbDocumentAcl";
        //read the members of the admin group
        readAdminUsers();
    }
    /**
     * read the admin users from the configured admin group
     */
    private void readAdminUsers()
    {
        try
        {
            // Uses the same property key that checkPermission reads when the principal is a Group,
            // so one setting drives both admin shortcuts.
            String adminGroupName = XDIProp.getProp().getProperty("dm.acl.admin.groupname");
            Enumeration _adminUsers = UserGroupManager.getInstance().getUserIds(adminGroupName);
            // A null enumeration leaves the list empty, so no user gets the admin shortcut in
            // checkPermission.
            if(_adminUsers != null)
            {
                Object a = null;
                while(_adminUsers.hasMoreElements())
                {
                    a = _adminUsers.nextElement();
                    // Null IDs are skipped so the list holds only real IDs for the contains test.
                    if(a == null)
                        continue;
                    adminUsers.addElement(a);
                }
            }
         
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ConsoleHandler.trace(name+", Unable to read adminUsers: "+e.getMessage(),256);
            // Any failure replaces the list with an empty Vector, dropping IDs already added, so
            // the admin shortcut is either fully loaded or off, never partial.
            adminUsers = new Vector();
        }
    }
    
    /**
     * 
     * @param resourceType  should be 3 for user and 4 for group
     * @return
     */
    public String [] getEntries(long resourceType, Permission p)
    {
        DocumentPermission dp = null;
        try
        {
            // A permission of any other type fails this cast, and the method returns null instead
            // of throwing.
            dp = (DocumentPermission)p;
        }
        catch(Exception e)
        {
            return null;
        }
        
        // The doc comment's codes hold here: 3 reads user entries, 4 reads group entries, and any
        // other value returns null. The user list also folds in the members of groups that hold
        // the same access type.
        if(resourceType == 3L)
        {
            return dbGetUserEntries(dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),dp.getAccessType());
        }
        else if(resourceType == 4L)
        {
            return dbGetGroupEntries(dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),dp.getAccessType());
        }
        else 
            return null;
            
    }
    /**
     * set the user or group entries that have access to this document for the given accessType
     * @param resourceType
     * @param ids   an array of usersIDs or groupIDs
     * @param p p should be of type DocumentPermission
     * @param isArchived  this should be always 0
     */
    public void setEntries(long resourceType, String [] ids, Permission p, int isArchived)
    {
        // Same cast guard as getEntries: a permission of another type means nothing is cleared or
        // written.
        DocumentPermission dp = null;
        try
        {
            dp = (DocumentPermission)p;
        }
        catch(Exception e)
        {
            return;
        }
        
        // Replace semantics: for code 3 every user entry of the document for this access type is
        // cleared, then each ID is written; code 4 does the same for groups; other codes do
        // nothing. For ids {"a","b"} with access type 2, all type-2 user entries go and "a" and
        // "b" are inserted. Results of the clear and set calls are not checked, so an empty array
        // only clears, and a failed insert just leaves that ID out.
        if(resourceType == 3L)
        {
            //clear the current entries for this access type
            dbClearUserEntries(dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),
                    dp.getAccessType(),isArchived);
            //add each user
            for(int i = 0; i < ids.length; i++)
                dbSetUserEntry(ids[i],dp.getDBID(),dp.getMailboxName(),
                        dp.getDocumentID(),dp.getAccessType(),isArchived);
        }
        else if(resourceType == 4L)
        {
            //clear the current entries
            dbClearGroupEntries(dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),
                                dp.getAccessType(),isArchived);
            //add each group
            for(int i = 0; i < ids.length; i++)
                dbSetGroupEntry(ids[i],dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),
                                dp.getAccessType(),isArchived);
        }
            
    }
    
    /**
     * @see setEntries()
     * this takes no isArchived argument
     */
    public void setEntries(long resourceType, String [] ids, Permission p)
    {
        // Delegates with isArchived 0, the same flag addEntry writes.
        setEntries(resourceType, ids, p,0);
    }
    
    /**
     * @see AclImpl.addEntry
     * @param caller
     * @param entry
     * @return
     * @throws NotOwnerException
     */
    public boolean addEntry(Principal caller, AclEntry entry)
        throws NotOwnerException
    {
        // Every entry written by addEntry carries this archive flag of 0.
        int notArchived = 0;
        // The owner check comes before any permission is read or written, so a rejected caller
        // leaves the database untouched.
        if(!isOwner(caller)) 
            throw new NotOwnerException();
    
        //get all the permissions associated with the entry
        Enumeration e = entry.permissions();
        DocumentPermission dp = null;
        // The principal's class picks the table: a User goes through the user procedure, a Group
        // through the group procedure, and any other principal falls to the final return false
        // with nothing written.
        if(entry.getPrincipal() instanceof User)
        {
            while(e.hasMoreElements())
            {
                try
                {
                    // Permissions that are not DocumentPermission are skipped. The first failed
                    // write returns false at once; writes done for earlier permissions stay in
                    // place.
                    dp = (DocumentPermission)e.nextElement();
                }
                catch(Exception ex1)
                {
                    continue;
                }
                //set users entries
                if(!dbSetUserEntry(entry.getPrincipal().getName(),dp.getDBID(),dp.getMailboxName(),
                        dp.getDocumentID(),dp.getAccessType(),notArchived))
                    return false;    
            }
            // Reached only when each DocumentPermission was written, including when the entry
            // holds no permissions at all.
            return true;
        }
        else if(entry.getPrincipal() instanceof Group)
        {
            while(e.hasMoreElements())
            {
                try
                {
                    // Same skip rule as the user branch; the group's name is what the group
                    // procedure receives as its ID.
                    dp = (DocumentPermission)e.nextElement();
                }
                catch(Exception ex2)
                {
                    continue;
                }
                //set group entries
                if(!dbSetGroupEntry(entry.getPrincipal().getName(),dp.getDBID(),dp.getMailboxName(),
                        dp.getDocumentID(),dp.getAccessType(),notArchived))
                    return false;    
            }
            // True once every group write succeeded or there was nothing to write.
            return true;
        }
            
        // A principal that is neither User nor Group is refused without any database call.
        return false;
       
    }
    
    /**
     * @see AclImpl.removeEntry()
     * @param caller
     * @param entry
     * @return
     * @throws NotOwnerException
     */
    public boolean removeEntry(Principal caller, AclEntry entry)
        throws NotOwnerException
    {
        // Same owner rule as addEntry: a non-owner gets NotOwnerException before any delete is
        // attempted.
        if(!isOwner(caller)) 
            throw new NotOwnerException();
        DocumentPermission dp = null;
    
        //get all the permissions associated with the entry
        Enumeration e = entry.permissions();
        // Dispatch mirrors addEntry. Each permission's document ID and access type pick the single
        // row that is removed for the principal's name.
        if(entry.getPrincipal() instanceof User)
        {
            while(e.hasMoreElements())
            {
                dp = (DocumentPermission)e.nextElement();
                //remove the user from entry
                try
                {
                    // A failed remove, whether reported or thrown, makes this return false.
                    if(!dbRemoveUserEntry(entry.getPrincipal().getName(),dp.getDBID(),dp.getMailboxName(),
                        dp.getDocumentID(),dp.getAccessType()))
                        return false;
                }
                catch(Exception ex1)
                {
                    return false;
                }
            }
            // True once every permission was removed, including an entry with no permissions.
            return true;
        }
        else if(entry.getPrincipal() instanceof Group)
        {
            // Group removal follows the same order: each permission in turn, stopping at the first
            // failure.
            while(e.hasMoreElements())
            {
                dp = (DocumentPermission)e.nextElement();
                //remove the group from entry
                try
                {
                    if(!dbRemoveGroupEntry(entry.getPrincipal().getName(),dp.getDBID(),dp.getMailboxName(),
                        dp.getDocumentID(),dp.getAccessType()))
                        return false;
                }
                catch(Exception ex2)
                {
                    return false;
                }
            }
            // Deletes done before a failure are not undone, so a false result can still leave some
            // of the group's entries removed.
            return true;
        }
        // Unknown principal types remove nothing.
        return false;
    }
    
    /**
     * @see AclImpl.getPermissions(), AclEntryImpl.permissions()
     */
    public Enumeration getPermissions(Principal p)
    {
        // A User's enumeration holds its direct document permissions plus those of each group it
        // belongs to; a Group's holds only the group's own rows.
        if(p instanceof User)
            return dbGetUserPermissions(p.getName());
        else if(p instanceof Group)
            return dbGetGroupPermissions(p.getName());
        else
        {
            // Other principal types get an empty enumeration, after a trace that reads the
            // principal's name.
            ConsoleHandler.trace("dbDocumentAcl.getPermissions(), Invalid Principal object: "+
                    p.getName(),256);
            return new Vector().elements();
        }
    }

    /**
     * don't need this, use the dbGetUserEntries and dbGetGroupEntries instead
     */
    public Enumeration entries()
    {
        // Always empty; stored entries are reached through getEntries, getPermissions or
        // checkPermission instead.
        return new Vector().elements();
    }
    /**
     * check if this document ACL grants the given permissiong to this user
     * @param p - this should be either a User object or Group object
     * @param permission - this should be of type documentPermission
     */
    public boolean checkPermission(Principal p, Permission permission)
    {
        DocumentPermission dp = null;
        try
        {
            // Any permission that is not a DocumentPermission is denied, with a trace.
            dp = (DocumentPermission)permission;
           
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.checkPermission(), unknown permission type!",256);
            return false;
        }
        boolean b = false;
        
    
        // Timing is logged only on the User path, after the per-user check.
        long start=0, end=0;
        start = System.currentTimeMillis();
        //First check to see if this user has permission for the containing mailbox
        try
        {
            // The mailbox check runs only when the permission names a positive database ID and a
            // non-empty mailbox. For DocumentPermission(5,"mbox2",1,0) it asks the mailbox ACL
            // about MailboxPermission(5,"mbox2",0), carrying the document's access type over to
            // the mailbox.
            if(dp.getDBID() > 0 && dp.getMailboxName() != null && !dp.getMailboxName().equals(""))
            {
                Acl acl = Authenticator.getMailboxACL();
                b = acl.checkPermission(p,new MailboxPermission(dp.getDBID(),dp.getMailboxName(),dp.getAccessType()));
                if(b)
                {
                    ConsoleHandler.trace("dbDocumentAcl.dbCheckPermission, user has access to mailbox!",256);
                    // Mailbox access grants document access outright; no document entry is read.
                    return true;
                }
            }
        }
        catch(Exception e)
        {
            // An exception from the mailbox ACL denies access at once, without trying the admin or
            // document checks; a plain false result falls through to them.
            e.printStackTrace();
            ConsoleHandler.trace("dbDocumentAcl.dbCheckPermission, unable to check user mailbox permission: "+e.getMessage(),256);
            return false;
        }
        //if the user or group has admin access, return true
        if(p instanceof User)
        {
            // Admin users match by name against the list loaded at construction, so later changes
            // to the admin group are not seen by this instance.
            if(adminUsers.contains(p.getName()))
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckPermission, returning true for admin user.",256);
                return true;
            }
            //check the user's entries
            b = dbCheckUser(p.getName(),dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),dp.getAccessType());
            // Covers the span from the start of the mailbox check to the end of the per-user call.
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbCheckPermission, time to checkPermission: "+Long.toString(end - start),256);
            return b;
        }
        else if(p instanceof Group)
        {
            // The property is reread on every group check, so a Group whose name equals the
            // configured admin group is granted access without a database call.
            String adminGroupName = XDIProp.getProp().getProperty("dm.acl.admin.groupname");
            if(p.getName().equals(adminGroupName))
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckPermission, returning true for admin group.",256);
                return true;
            }
            //check the group's entries
            return dbCheckGroup(p.getName(),dp.getDBID(),dp.getMailboxName(),dp.getDocumentID(),dp.getAccessType());
        }
        else
        {
            ConsoleHandler.trace("dbDocumentAcl.checkPermission(), Invalid Principal object: "+
                                        p.getName(),256);
            // Principals that are neither User nor Group are denied.
            return false;
        }
    }
    

    /**
     * --------------------------------------------------
     * DATABASE METHODS
     * --------------------------------------------------
     */
    /**
     * get a  connection from the connection pool
     * @return
     */
    private static Connection getConnection() throws InstantiationException, SQLException
    {
        //get connection
        if (_pool == null)
        {
            // Double-checked creation: the pool is set only once even if several threads call in
            // at the same time, and later calls skip the lock.
            synchronized (dbDocumentAcl.class)
            {
                if (_pool == null)
                    _pool = DBConnectionPool.getInstance();
            }
        }
        // A null return is possible; each caller tests for it and treats it as a failure.
        return _pool.getConnection();
    }
    /**
     * Hands the connection back to the shared pool; _pool must already have been set by
     * getConnection.
     */
    private static void freeConnection(Connection conn)
    {
        _pool.freeConnection(conn);
    }
    /**
     * clear the user entries of docID for mode access 
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @param isArchived
     * @return
     */
    protected boolean dbClearUserEntries(int dbID, String mbName, long docID, long mode, int isArchived)
    {
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;
        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearUserEntry, got null connection from ConnectionPool!",256);
                return false;
            }
            // The procedure gets the document ID, access type and archive flag; dbID and mbName
            // are not sent. Parameter 4 returns a numeric status and parameter 5 a message.
            String query = "{call Authenticator.clearDocumentUserEntries(?,?,?,?,?)}";
            stmt = conn.prepareCall(query);
            stmt.setLong(1,docID);
            stmt.setLong(2,mode);
            stmt.setInt(3,isArchived);
            stmt.registerOutParameter(4,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(5,java.sql.Types.VARCHAR);

            stmt.executeUpdate();

            //check values
            int errcode = stmt.getInt(4);
            String errmsg = stmt.getString(5);
            // Only a negative status counts as failure; zero or any positive value is success.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearUserEntries, call failed: "+errmsg,256);
                retVal = false;
            }
            else
                retVal = true;
            // A close failure is only logged and does not change retVal; safeFree in the finally
            // block gets the statement as well.
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearUserEntry, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbClearUserEntry, unexpected exception: "+ex.getMessage(),256);
            // Any exception, including one from getConnection, returns false; the finally block
            // still returns the connection.
            return false;
        }
        finally
        {
            // rs is never assigned in this method, so safeFree receives null for it along with the
            // statement and connection.
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    /**
     * clear the group entries of docID for mode access 
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @paran isArchived
     * @return
     */
    protected boolean dbClearGroupEntries(int dbID, String mbName, long docID, long mode, int isArchived)
    {
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;
        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearGroupEntry, got null connection from ConnectionPool!",256);
                return false;
            }
            // Same five-parameter layout as the user clear: document ID, access type, archive flag
            // in; numeric status and message out.
            String query = "{call Authenticator.clearDocumentGroupEntries(?,?,?,?,?)}";
            stmt = conn.prepareCall(query);

            stmt.setLong(1,docID);
            stmt.setLong(2,mode);
            stmt.setInt(3,isArchived);
            stmt.registerOutParameter(4,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(5,java.sql.Types.VARCHAR);

            stmt.executeUpdate();

            //check values
            int errcode = stmt.getInt(4);
            String errmsg = stmt.getString(5);
            // Negative status means failure; any other status is success.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearGroupEntries, call failed: "+errmsg,256);
                retVal = false;
            }
            else
                retVal = true;

            // As in the user clear, a close error is traced and the status result stands.
            try
            {
                stmt.close();

            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearGroupEntry, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbClearGroupEntry, unexpected exception: "+ex.getMessage(),256);
            // Exceptions turn into false, and the finally block still releases the pooled
            // connection.
            return false;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    /**
     * set the access for userID for mode on docID
     * @param userID
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @param isArchived
     * @return
     */
    protected boolean dbSetUserEntry(String userID, int dbID, String mbName, long docID, long mode, int isArchived)
    {
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;

        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbClearGroupEntry, got null connection from ConnectionPool!",256);
                return false;
            }
            // Six parameters: user ID, document ID, access type and archive flag in; numeric
            // status out at 5 and message out at 6. dbID and mbName are not passed to the
            // procedure.
            String query = "{call Authenticator.setDocumentUserEntry(?,?,?,?,?,?)}";
            stmt = conn.prepareCall(query);
            stmt.setString(1,userID);
            stmt.setLong(2,docID);
            stmt.setLong(3,mode);
            stmt.setInt(4,isArchived);
            stmt.registerOutParameter(5,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(6,java.sql.Types.VARCHAR);

            stmt.executeUpdate();

            //check values
            int errcode = stmt.getInt(5);
            String errmsg = stmt.getString(6);
            // A negative status fails the write, which makes addEntry return false at once;
            // setEntries ignores the result.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbSetUserEntry, call failed: "+errmsg,256);
                retVal = false;
            }
            else
                retVal = true;

            // The close here is separate from safeFree in finally; a failure to close is only
            // traced.
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbSetUserEntry, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbSetUserEntry, unexpected exception: "+ex.getMessage(),256);
            // An exception yields false, which addEntry treats the same as a failed procedure
            // status.
            return false;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    /**
     * Set the groupID's entry for the docID
     * @param groupID
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @param isArchived
     * @return
     */
    protected boolean dbSetGroupEntry(String groupID, int dbID, String mbName, long docID, long mode, int isArchived)
    {
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;

        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbSetGroupEntry, got null connection from ConnectionPool!",256);
                return false;
            }

            // Same layout as the user set, with the group ID first.
            String query = "{call Authenticator.setDocumentGroupEntry(?,?,?,?,?,?)}";
            stmt = conn.prepareCall(query);
            stmt.setString(1,groupID);
            stmt.setLong(2,docID);
            stmt.setLong(3,mode);
            stmt.setInt(4,isArchived);
            stmt.registerOutParameter(5,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(6,java.sql.Types.VARCHAR);

            stmt.executeUpdate();

            //check values
            int errcode = stmt.getInt(5);
            String errmsg = stmt.getString(6);
            // Only a negative status is a failure.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbSetGroupEntry, call failed: "+errmsg,256);
                retVal = false;
            }
            else
                retVal = true;

            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbSetGroupEntry, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbSetGroupEntry, unexpected exception: "+ex.getMessage(),256);
            // Exceptions become false; the pooled connection is still released below.
            return false;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    /**
     * Remove the userID's entry for the given docID.
     * @param userID
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @return
     */
    protected boolean dbRemoveUserEntry(String userID, int dbID, String mbName, long docID, long mode)
    {
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;

        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbRemoveUserEntry, got null connection from ConnectionPool!",256);
                return false;
            }
            // Five parameters: user ID, document ID, access type in; status and message out.
            // Archived rows are not singled out, since no flag is passed.
            String query = "{call Authenticator.removeDocumentUserEntry(?,?,?,?,?)}";
            stmt = conn.prepareCall(query);
            stmt.setString(1,userID);
            stmt.setLong(2,docID);
            stmt.setLong(3,mode);
            stmt.registerOutParameter(4,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(5,java.sql.Types.VARCHAR);

            stmt.executeUpdate();

            //check values
            int errcode = stmt.getInt(4);
            String errmsg = stmt.getString(5);
            // A negative status reports failure, which removeEntry passes on as false.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbRemoveUserEntry, call failed: "+errmsg,256);
                retVal = false;
            }
            else
                retVal = true;
            
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbRemoveUserEntry, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbRemoveUserEntry, unexpected exception: "+ex.getMessage(),256);
            // A thrown error also yields false, so removeEntry's own catch only sees exceptions
            // raised outside this method.
            return false;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    
    /**
     * remove the group's entry for the docID
     * @param groupID
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @return
     */
    protected boolean dbRemoveGroupEntry(String groupID, int dbID, String mbName, long docID, long mode)
    {
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;

        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbRemoveGroupEntry, got null connection from ConnectionPool!",256);
                return false;
            }

            // Mirrors the user remove, with the group ID first.
            String query = "{call Authenticator.removeDocumentGroupEntry(?,?,?,?,?)}";
            stmt = conn.prepareCall(query);
            stmt.setString(1,groupID);
            stmt.setLong(2,docID);
            stmt.setLong(3,mode);
            stmt.registerOutParameter(4,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(5,java.sql.Types.VARCHAR);

            stmt.executeUpdate();

            //check values
            int errcode = stmt.getInt(4);
            String errmsg = stmt.getString(5);
            // Negative status fails the remove; zero or positive succeeds.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbRemoveGroupEntry, call failed: "+errmsg,256);
                retVal = false;
            }
            else
                retVal = true;

            try
            {
                stmt.close();

            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbRemoveGroupEntry, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbRemoveGroupEntry, unexpected exception: "+ex.getMessage(),256);
            // Exceptions are logged and returned as false after the finally block frees resources.
            return false;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    /**
     * Checks all the groups in the list and returns true if any of them have the access privilege for the document
     * @param groups   enumeration of groupID (String)
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @return
     */
    protected boolean dbCheckGroups(Connection conn, Enumeration groups, int dbID, String mbName, long docID, long mode)
    {
        
        // Builds one query that ORs every group ID, so a single round trip answers whether any of
        // the groups holds the access type. For groups "a" and "b" the clause becomes
        // (acl.group_id='a' OR acl.group_id='b' ). Each ID and the mailbox name go through
        // dbUtil.escapeString before being placed between quotes.
        String g = null;
        StringBuffer query = new StringBuffer();
        query.append("SELECT acl.group_id ");
        query.append("FROM dm_mailbox mb, ds_instances dsi, auth_document_groupacl acl ");
        query.append("WHERE mb.db_id=");
        query.append(dbID);
        query.append(" AND mb.mailbox_name='");
        query.append(dbUtil.escapeString(mbName));
        query.append("' AND mb.mailbox_id=dsi.mailbox_id ");
        query.append("AND dsi.ds_id=");
        query.append(docID);
        query.append(" AND dsi.ds_id=acl.ds_id ");
        query.append("AND (");
        
        // first decides whether " OR " goes before the next term; null IDs are skipped without
        // affecting it.
        boolean first = true;
        while(groups.hasMoreElements())
        {
            g = (String)groups.nextElement();
            if(g == null)
                continue;
            if(!first)
               query.append(" OR ");
            else 
                first = false;
            query.append("acl.group_id='");
            query.append(dbUtil.escapeString(g));
            query.append("' ");
        }
        query.append(") AND acl.access_type=");
        query.append(mode);
        ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, query="+query.toString(),256);
        
        try
        {
            boolean retVal = false;
            // Runs on the caller's connection and never frees it; only the result set and
            // statement are closed here, so the caller keeps ownership of the connection.
            Statement stmt = conn.createStatement();
            ResultSet rs = null;
            long start=0,end=0;
            start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, time to execute query: "+Long.toString(end - start),256);
            // One matching row is enough; the row's content is not read.
            if(rs.next())
            {
                retVal = true;
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, returning true",256);
            }
            else
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, returning false",256);
            
            try
            {
                rs.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, unable to close statement: "+sqlex.getMessage(),256);
            }
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, unable to close statement: "+sqlex.getMessage(),256);
            }
            // The value is returned only after both closes have been tried, each of whose failures
            // is just traced.
            return retVal;
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbCheckGroups, unexpected exception: "+e.getMessage(),256);
            // On any exception the answer is false; a statement opened before the failure is not
            // closed on this path.
            return false;
        }
    }
    
    /**
     * check the group permissions
     */
    protected boolean dbCheckGroup(String groupID, int dbID, String mbName, long docID, long mode)
    {
        
        // Same join as dbCheckGroups, narrowed to one group ID; the connection comes from the pool
        // and is released in finally.
        Connection conn=null;
        Statement stmt = null;
        ResultSet rs = null;
        StringBuffer query = new StringBuffer();
        query.append("SELECT acl.group_id ");
        query.append("FROM dm_mailbox mb, ds_instances dsi, auth_document_groupacl acl ");
        query.append("WHERE mb.db_id=");
        query.append(dbID);
        query.append(" AND mb.mailbox_name='");
        query.append(dbUtil.escapeString(mbName));
        query.append("' AND mb.mailbox_id=dsi.mailbox_id ");
        query.append("AND dsi.ds_id=");
        query.append(docID);
        query.append(" AND dsi.ds_id=acl.ds_id ");
        query.append("AND acl.group_id='");
        query.append(dbUtil.escapeString(groupID));
        query.append("' AND acl.access_type=");
        query.append(mode);
        ConsoleHandler.trace("dbDocumentAcl.dbCheckGroup, query="+query.toString(),256);
        
        try
        {
            boolean retVal = false;
            long start=0,end=0;
            //get connection
            conn = getConnection();
            // With no connection the group is denied rather than an error being raised.
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroup, got null connection from ConnectionPool!",256);
                return false;
            }
            stmt = conn.createStatement();

            start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbCheckGroup, time to execute query: "+Long.toString(end - start),256);
            // Any matching row grants access.
            if(rs.next())
            {
                retVal = true;
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroup, returning true",256);
            }
            else
                ConsoleHandler.trace("dbDocumentAcl.dbCheckGroup, returning false",256);
            // Returning from inside try still runs the finally block that frees the result set,
            // statement and connection.
            return  retVal;
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbCheckGroup, unexpected exception: "+e.getMessage(),256);
            // Exceptions deny access.
            return false;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
    }
    /**
     * Get all users who have permission for the document with the given mode,
     * including the members of groups that have it
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @return
     */
    protected String [] dbGetUserEntries(int dbID, String mbName, long docID, long mode)
    {
        Connection conn=null;
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            // This query fetches only the users listed directly on the document for this access
            // type; group members are added afterwards.
            StringBuffer query = new StringBuffer();
            query.append("SELECT acl.user_id ");
            query.append("FROM dm_mailbox mb, ds_instances dsi, auth_document_useracl acl ");
            query.append("WHERE dsi.ds_id=");
            query.append(docID);
            query.append(" AND mb.db_id=");
            query.append(dbID);
            query.append(" AND mb.mailbox_name='");
            query.append(dbUtil.escapeString(mbName));
            query.append("' AND mb.mailbox_id=dsi.mailbox_id ");
            query.append("AND dsi.ds_id=acl.ds_id ");
            query.append("AND acl.access_type=");
            query.append(mode);
            ConsoleHandler.trace("dbDocumentAcl.dbGetUserEntries, query="+query.toString(),256);
        
        
            //get connection
            conn = getConnection();
            // A missing connection returns null, not an empty array, the same as an exception.
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetUserEntries, got null connection from ConnectionPool!",256);
                return null;
            }
            stmt = conn.createStatement();
            Vector v = new Vector();
            long start = 0, end = 0;
            start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            // Direct rows are appended as they come, without duplicate checks, so the array begins
            // with the direct users in query order.
            while(rs.next())
                v.addElement(rs.getString(1));
            //get all the groups who have access and list all their users
            //get the groups
            String [] groups = dbGetGroupEntries(dbID,mbName,docID,mode);
            // dbGetGroupEntries takes its own pooled connection while this method still holds one,
            // so each call uses two connections at once.
            Enumeration users = null;
            String userID = null;
            // Each group's members come from UserGroupManager and are added only if not already
            // present. Example: direct users {u1}, group g1 with members {u1,u2} gives {u1,u2}.
            for(int i =0; i < groups.length; i++)
            {
                users = UserGroupManager.getInstance().getUserIds(groups[i]);
                if(users != null)
                {
                    while(users.hasMoreElements())
                    {
                        userID = (String) users.nextElement();
                        if(userID == null)
                            continue;
                        if(!v.contains(userID))
                            v.addElement(userID);
                    }
                }    
            }
            // The Vector's order is kept: direct users first, then group members in group order.
            String [] retVal = new String[v.size()];
            v.copyInto(retVal);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbGetUserEntries, time to build group list: "+Long.toString(end - start),256);
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetUserEntries, unable to close statement: "+sqlex.getMessage(),256);
            }
            // The statement is closed first, and safeFree in finally also receives it.
            return retVal;
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbGetUserEntries, unexpected exception: "+e.getMessage(),256);
            // Any failure gives null, which getEntries passes straight back to its caller.
            return null;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
    }
    /**
     * get all the groups who have permission for the given document with the access
     * type given by mode
     * @param dbID the database ID
     * @param mbName name of mailbox
     * @param docID  document ID
     * @param mode   document access type
     * @return an array of groupIDs who have permission to perform mode on docID
     */
    protected String [] dbGetGroupEntries(int dbID, String mbName, long docID, long mode)
    {
        
        Connection conn=null;
        Statement stmt = null;
        ResultSet rs = null;
        
        try
        {
            // The ACL rows are matched by database ID, mailbox name, document ID and access type.
            StringBuffer query = new StringBuffer();
            query.append("SELECT acl.group_id ");
            query.append("FROM dm_mailbox mb, ds_instances dsi, auth_document_groupacl acl ");
            query.append("WHERE mb.db_id=");
            query.append(dbID);
            query.append(" AND mb.mailbox_name='");
            query.append(dbUtil.escapeString(mbName));
            query.append("' AND mb.mailbox_id=dsi.mailbox_id ");
            query.append("AND dsi.ds_id=");
            query.append(docID);
            query.append(" AND dsi.ds_id=acl.ds_id ");
            query.append("AND acl.access_type=");
            query.append(mode);
            ConsoleHandler.trace("dbDocumentAcl.dbGetGroupEntries, query="+query.toString(),256);
        
        
            //get connection
            conn = getConnection();
            // As with the user list, a missing connection yields null.
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetGroupEntries, got null connection from ConnectionPool!",256);
                return null;
            }
            stmt = conn.createStatement();
            Vector v = new Vector();
            long start=0, end=0;
            start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            while(rs.next())
            {
                v.addElement(rs.getString(1));
            }
            // When no rows match, the result is a zero-length array, which callers can tell apart
            // from the null returned on failure.
            String [] retVal = new String[v.size()];
            v.copyInto(retVal);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbGetGroupEntries, time to build group list: "+Long.toString(end - start),256);
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetGroupEntries, unable to close statement: "+sqlex.getMessage(),256);
            }
            // The statement is closed before returning; safeFree runs again in finally.
            return retVal;
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbGetGroupEntries, unexpected exception: "+e.getMessage(),256);
            // null on any exception; dbGetUserEntries relies on a non-null array when it reads
            // groups.length.
            return null;
        }
        finally
        {
            _pool.safeFree(rs,stmt,conn);
        }
    }
    
    /**
     * get the groups permission list
     */
    protected Enumeration dbGetGroupPermissions(String group_id)
    {
        // Borrows one connection, delegates the query, and always returns the connection through
        // the single-argument safeFree.
        Connection conn = null;
        try
        {
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetGroupPermissions, got null connection from ConnectionPool!",256);
                return new Vector().elements();
            }
            // Exceptions thrown by the list query reach the catch below and become an empty
            // enumeration.
            Vector v = dbGetGroupPermissionList(conn,group_id);
            return v.elements();
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbGetGroupPermissions, unexpected exception: "+e.getMessage(),256);
            return new Vector().elements();
        }
        finally
        {
            // Runs on success and failure alike, so the connection is returned even after the
            // query throws.
            _pool.safeFree(conn);
        }
    }
    /**
     * get the group's permission list
     */
    protected Vector dbGetGroupPermissionList(Connection conn, String group_id) throws SQLException
    {
        // Uses the caller's connection and lets SQLException propagate; the caller owns both the
        // connection and the error handling. Only data sources whose ds_type is 0 are listed.
        Statement stmt = conn.createStatement();
        StringBuffer query = new StringBuffer();
        query.append("SELECT mb.db_id, mb.mailbox_name, ds.ds_id, acl.access_type ");
        query.append("FROM dm_mailbox mb, data_sources ds, ds_instances dsi, auth_document_groupacl acl ");
        query.append("WHERE ds.ds_type=0 ");
        query.append("AND  ds.ds_id=dsi.ds_id ");
        query.append("AND  mb.mailbox_id=dsi.mailbox_id ");
        query.append("AND ds.ds_id=acl.ds_id ");
        query.append("AND acl.group_id='");
        query.append(dbUtil.escapeString(group_id));
        query.append("'");
        ConsoleHandler.trace("dbDocumentAcl.dbGetGroupPermissionList, query="+query.toString(),256);
        
        ResultSet rs = null;
        long start=0, end=0;
        start = System.currentTimeMillis();
        rs = stmt.executeQuery(query.toString());
        end = System.currentTimeMillis();
        ConsoleHandler.trace("dbDocumentAcl.dbGetGroupPermissionList, time to execute query: "+Long.toString(end - start),256);
        Vector v = new Vector();
        DocumentPermission dp = null;
        int dbID = -1;
        String mbName = null;
        long docID = -1L;
        long mode = -1L;
        // Each row becomes a DocumentPermission built in the same (database ID, mailbox, document
        // ID, access type) order that checkPermission reads from one.
        while(rs.next())
        {
            dbID = rs.getInt(1);
            mbName = rs.getString(2);
            docID = rs.getLong(3);
            mode = rs.getLong(4);
            dp = new DocumentPermission(dbID,mbName,docID,mode);
            v.addElement(dp);
        }
        // The result set and statement are closed here because the caller only frees the
        // connection.
        try
        {
            rs.close();
        }
        catch(SQLException sqlex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbGetGroupPermissionList, unable to close statement: "+sqlex.getMessage(),256);
        }
        try
        {
            stmt.close();
        }
        catch(SQLException sqlex)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbGetGroupPermissionList, unable to close statement: "+sqlex.getMessage(),256);
        }
        // Reached after both closes, whose failures are only traced.
        return v;
    }
    /**
     * get the permission list for the given user
     * @param user_id
     * @return
     */
    protected Enumeration dbGetUserPermissions(String user_id)
    {
        Connection conn=null;
        Statement stmt = null;
        ResultSet rs = null;
        // First collects the user's own rows with the same filters as dbGetGroupPermissionList,
        // then appends the permissions of each group from UserGroupManager.
        StringBuffer query = new StringBuffer();
        query.append("SELECT mb.db_id, mb.mailbox_name, ds.ds_id, acl.access_type ");
        query.append("FROM dm_mailbox mb, data_sources ds, ds_instances dsi, auth_document_useracl acl ");
        query.append("WHERE ds.ds_type=0 ");
        query.append("AND ds.ds_id=dsi.ds_id ");
        query.append("AND dsi.mailbox_id=mb.mailbox_id ");
        query.append("AND ds.ds_id=acl.ds_id ");
        query.append("AND acl.user_id='");
        query.append(dbUtil.escapeString(user_id));
        query.append("'");
        ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, query="+query.toString(),256);
        
        try
        {
            //get connection
            conn = getConnection();
            // A missing connection gives an empty enumeration, so callers cannot tell it from a
            // user with no permissions.
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, got null connection from ConnectionPool!",256);
                return new Vector().elements();
            }
            stmt = conn.createStatement();

            long start=0, end=0;
            start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            Vector v = new Vector();
            DocumentPermission dp = null;
            int dbID = -1;
            String mbName = null;
            long docID = -1L;
            long mode = -1L;
            // Direct rows are added without duplicate checks.
            while(rs.next())
            {
                dbID = rs.getInt(1);
                mbName = rs.getString(2);
                docID = rs.getLong(3);
                mode = rs.getLong(4);
                dp = new DocumentPermission(dbID,mbName,docID,mode);
                v.addElement(dp);
            }
            // The direct-query result set and statement are closed before the group loop reuses
            // the same connection.
            try
            {
                rs.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, unable to close statement: "+sqlex.getMessage(),256);
            }
            try
            {
                stmt.close();
            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, unable to close statement: "+sqlex.getMessage(),256);
            }
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, time to get execute query: "+Long.toString(end - start),256);
            //get all the perms associated with the user's groups
            start = System.currentTimeMillis();
            // Group permissions are queried on the same connection, one call per group, so a user
            // in many groups costs one query each.
            Enumeration groups = UserGroupManager.getInstance().getGroupIds(user_id);
            String g = null;
            Vector temp = null;
            dp = null;
            if(groups != null)
            {
                while(groups.hasMoreElements())
                {
                    g = (String)groups.nextElement();
                    if(g == null)
                        continue;
                    // A SQLException from a group query ends the whole method in the catch below,
                    // dropping the direct rows already found.
                    temp = dbGetGroupPermissionList(conn,g);
                    for(int i = 0; i < temp.size(); i++)
                    {
                        dp = (DocumentPermission)temp.elementAt(i);
                        // Duplicates are filtered with Vector.contains, so whether two permissions
                        // merge depends on DocumentPermission's equals.
                        if(!v.contains(dp))
                            v.addElement(dp);    
                    }
                }
            }
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, time to get group permission list: "+Long.toString(end - start),256);
            //return the enumeration
            return v.elements();
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.dbGetUserPermissions, unexpected exception: "+e.getMessage(),256);
            // Any failure gives an empty enumeration rather than a partial list.
            return new Vector().elements();
        }
        finally
        {
            // safeFree gets the first result set and statement, which were already closed above,
            // together with the connection.
            _pool.safeFree(rs,stmt,conn);
        }
    }
    
    /** 
     * lookup the document id, returns -1 on error
     * @param conn
     * @param dbID
     * @param mbName
     * @return
     */
    protected int lookupDocumentID(Connection conn, int dbID, String mbName, long docID)
    {
        // Confirms the document exists in the named mailbox of that database and returns its ds_id
        // as an int; -1 means no match or an error.
        StringBuffer query = new StringBuffer();
        query.append("SELECT ds.ds_id ");
        query.append("FROM dm_mailbox mb, data_sources ds, ds_instances dsi ");
        query.append("WHERE mb.db_id=");
        query.append(dbID);
        query.append(" AND mb.mailbox_name='");
        query.append(dbUtil.escapeString(mbName));
        query.append("' AND mb.mailbox_id=dsi.mailbox_id ");
        query.append("AND ds.ds_id=dsi.ds_id ");
        query.append("AND ds.ds_id=");
        query.append(docID);
        ConsoleHandler.trace("dbDocumentAcl.lookupDocumentID, query="+query.toString(),256);
        
        int retVal = -1;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            // The caller's connection is used and left open; only the statement and result set are
            // released below.
            stmt = conn.createStatement();
            long start=0,end=0;
            start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.lookupDocumentID, time to execute query: "+Long.toString(end - start),256);
            // Only the first row is read; a missing row gives -1, the same value as an exception.
            if(rs.next())
                retVal = rs.getInt(1);
            else
            {
                ConsoleHandler.trace("dbDocumentAcl.lookupDocumentID, no documentID found for documentID="+docID,256);
                retVal = -1;
            }
        }
        catch(Exception e)
        {
            ConsoleHandler.trace("dbDocumentAcl.lookupDocumentID, unexpected exception: "+e.getMessage(),256);
            retVal = -1;
        }
        finally
        {
            // Frees the statement and result set through the pool instance fetched here, not
            // through the _pool field.
            DBConnectionPool.getInstance().safeFree(rs,stmt);
        }
        
        return retVal;
    }
    /**
     * get a | separated string of groups the user belongs to (or null if empty)
     * @param userID
     * @return
     * @throws DMException
     */
    protected String getGroups(String userID) throws DMException
    {
        // The lookup is timed because it runs on the second pass of each dbCheckUser call.
        long start = System.currentTimeMillis();
        Enumeration groupIds = UserGroupManager.getInstance().getGroupIds(userID);
        long end = System.currentTimeMillis();
        ConsoleHandler.trace("dbDocumentAcl.getGroups, time to getgroups: "+Long.toString(end - start),256);
        // Null is returned for no groups so the caller can pass it as the procedure's group list
        // argument.
        if(groupIds == null || !groupIds.hasMoreElements())
        {
            if(_debug)
                System.out.println("User is a member of no groups!");
            return null;
        }
            
        StringBuffer groups = new StringBuffer();
        String g = null;
        boolean first = true;
        // Null IDs are skipped; the rest are joined with '|'. For groups "sales" and "ops" the
        // result is "sales|ops".
        while(groupIds.hasMoreElements())
        {
            g = (String)groupIds.nextElement();
            if(g == null)
                continue;
            if(first)
                first = false;
            else
                groups.append('|');
            groups.append(g);
        }
        // first is still true only when every ID was null, which also yields null.
        if(first)
            return null;
        else
            return groups.toString();
    }
    
    /**
     * check the user's permission on the document, first directly and then
     * through the user's groups
     * @param userID    cannot be null
     * @param dbID
     * @param mbName
     * @param docID
     * @param mode
     * @return          true if user has permission, false otherwise
     */
    protected boolean dbCheckUser(String userID, int dbID, String mbName, long docID, long mode)
    {
      
        Connection conn=null;
        CallableStatement stmt = null;
        ResultSet rs = null;
        boolean retVal = false;
        
        try
        {
            //get connection
            conn = getConnection();
            if(conn == null)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, got null connection from ConnectionPool!",256);
                return false;
            }

            // Parameters: user ID, a group list, document ID and access type in; status out at 5
            // and message out at 6. The first call sends an empty group list, so only the user's
            // own entries can match; dbID and mbName are not sent.
            String query = "{call Authenticator.checkUserDocPermission(?,?,?,?,?,?)}";
            stmt = conn.prepareCall(query);
            stmt.setString(1,userID);
            stmt.setString(2,"");
            stmt.setLong(3,docID);
            stmt.setLong(4,mode);
            stmt.registerOutParameter(5,java.sql.Types.NUMERIC);
            stmt.registerOutParameter(6,java.sql.Types.VARCHAR);
            long start=0,end=0;
            start = System.currentTimeMillis();
            stmt.executeUpdate();
            int errcode = stmt.getInt(5);
            String errmsg = stmt.getString(6);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, time to make call: "+Long.toString(end - start),256);
            // A negative first status denies access.
            if(errcode < 0)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, call returned -1: "+errmsg,256);
                retVal = false;
            }
            else if(errcode == 0)
            {
                // A zero status leads to a second call that also sends the user's groups, so group
                // lookup costs are paid only when the direct check finds nothing.
                ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, call returned zero: "+errmsg,256);
                //make the call with the list of groups
                try
                {
                    // The first statement is closed before the variable is reused, since the
                    // finally block only sees the last statement.
                    stmt.close();
                }
                catch(Exception sqx) { }
                //get the list of groups
                String groupList = getGroups(userID);
                
                
                // The group list may be null when the user has no groups, and it is passed as is.
                stmt = conn.prepareCall(query);
                stmt.setString(1,userID);
                stmt.setString(2,groupList);
                stmt.setLong(3,docID);
                stmt.setLong(4,mode);
                stmt.registerOutParameter(5,java.sql.Types.NUMERIC);
                stmt.registerOutParameter(6,java.sql.Types.VARCHAR);
                start= System.currentTimeMillis();
                stmt.executeUpdate();
                errcode = stmt.getInt(5);
                errmsg = stmt.getString(6);
                // On the second call only a positive status grants access; zero or negative
                // denies.
                if(errcode <= 0)
                    retVal = false;
                else
                    retVal = true;
            }
            else if(errcode == 1)
            {
                // A status of 1 grants access without looking at groups. A first status above 1
                // matches no branch and leaves retVal false.
                ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, call returned 1: "+errmsg,256);
                retVal = true;
            }
            try
            {
                // Closes whichever statement was used last; a close error is only traced.
                stmt.close();

            }
            catch(SQLException sqlex)
            {
                ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, unable to close statement: "+sqlex.getMessage(),256);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            ConsoleHandler.trace("dbDocumentAcl.dbCheckUser, unexpected exception: "+ex.getMessage(),256);
            // Exceptions, including a DMException from getGroups, deny access.
            return false;
        }
        finally
        {
            // Frees the last statement and the connection; rs is never assigned here.
            _pool.safeFree(rs,stmt,conn);
        }
        return retVal;
    }
    
    /**
     * Manual exercise of the class against a live database: it stores one group entry and one user
     * entry, then prints the result of a series of checkPermission calls and logs their timings.
     */
    public static void main(String [] args)
    {
        // Properties must be loaded before the constructor runs, because the constructor reads the
        // admin group property.
        XDIProp.initialize("d:/app/XDI-Server/properties");
        dbDocumentAcl acl = new dbDocumentAcl();
        long start=0, end=0;
        start = System.currentTimeMillis();
        //create group 
        Group g = new dbGroup("group1",null,"group1.desc");
        //create document permission
        DocumentPermission dp = new DocumentPermission(1,"mailbox1",1,0);
        
        //create entry
        AclEntryImpl entry = new AclEntryImpl(g,dp);
        
        //add entry for a user
        User u = new dbUser();
        // The user principal's name is what addEntry passes as the user ID to the stored
        // procedure.
        u.setUserID("testuser");
        // Database ID 5, mailbox "mbox2", document 1, access type 0.
        DocumentPermission dp2 = new DocumentPermission(5,"mbox2",1,0);
        // This entry pairs the user principal with dp2, so addEntry takes its User branch.
        AclEntryImpl entry2 = new AclEntryImpl(u,dp2);
        try
        {

            long start2=0,end2=0;
            start2 = System.currentTimeMillis();
            // The caller is null, so each add depends on how isOwner treats null; a
            // NotOwnerException ends the run in the catch below.
            acl.addEntry(null,entry);
            end2 = System.currentTimeMillis();
            ConsoleHandler.trace("*********dbDocumentAcl, time to addEntry: "+Long.toString(end2 - start2),256);
            start2 = System.currentTimeMillis();
            acl.addEntry(null,entry2);
            end2 = System.currentTimeMillis();
            ConsoleHandler.trace("*********dbDocumentAcl, time to addEntry: "+Long.toString(end2 - start2),256);
            start2 = System.currentTimeMillis();
            // Asks for exactly the permission stored for the user, so it should print that the
            // user has permission if the add succeeded, or if the mailbox or admin checks grant it
            // first.
            if(acl.checkPermission(u,new DocumentPermission(5,"mbox2",1,0)))
                System.out.println(u.toString()+" has permission on document");
            else
                System.out.println(u.toString()+" DOESN'T have permission on document");
            end2 = System.currentTimeMillis();
            ConsoleHandler.trace("*********dbDocumentAcl, time to check user permission: "+Long.toString(end2 - start2),256);
            start2 = System.currentTimeMillis();
            // Same database and mailbox as the group entry, but document 2, which no entry above
            // names, so a grant here can only come from the mailbox, admin or stored-procedure
            // paths.
            if(acl.checkPermission(u,new DocumentPermission(1,"mailbox1",2,0)))
                System.out.println(u.toString()+" has permission on document");
            else
                System.out.println(u.toString()+" DOESN'T have permission on document");
            end2 = System.currentTimeMillis();
            ConsoleHandler.trace("*********dbDocumentAcl, time to check user permission: "+Long.toString(end2 - start2),256);
            start2 = System.currentTimeMillis();
            // The group principal goes through the admin-group name test and then dbCheckGroup.
            if(acl.checkPermission(g,new DocumentPermission(1,"mailbox1",2,0)))
                System.out.println(g.toString()+" has permission on document");
            else
                System.out.println(g.toString()+" DOESN'T have permission on document");
            end2 = System.currentTimeMillis();
            ConsoleHandler.trace("*********dbDocumentAcl, time to check group permission: "+Long.toString(end2 - start2),256);
            start2 = System.currentTimeMillis();
            // Access type 3 was not stored for either document above.
            if(acl.checkPermission(g,new DocumentPermission(5,"mbox2",3,0)))
                System.out.println(g.toString()+" has permission on document");
            else
                System.out.println(g.toString()+" DOESN'T have permission on document");
            end2 = System.currentTimeMillis();
            ConsoleHandler.trace("*********dbDocumentAcl, time to check group permission: "+Long.toString(end2 - start2),256);
            // The remaining calls vary the access type; the ones named here were not stored by the
            // adds above.
            if(acl.checkPermission(u,new DocumentPermission(5,"mbox2",4,0)))
                System.out.println(u.toString()+" has permission on document");
            else
                System.out.println(u.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(u,new DocumentPermission(1,"mailbox1",2,0)))
                System.out.println(u.toString()+" has permission on document");
            else
                System.out.println(u.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(g,new DocumentPermission(1,"mailbox1",5,0)))
                System.out.println(g.toString()+" has permission on document");
            else
                System.out.println(g.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(g,new DocumentPermission(5,"mbox2",1,0)))
                System.out.println(g.toString()+" has permission on document");
            else
                System.out.println(g.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(u,new DocumentPermission(5,"mbox2",6,0)))
                System.out.println(u.toString()+" has permission on document");
            else
                System.out.println(u.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(u,new DocumentPermission(1,"mailbox1",7,0)))
                System.out.println(u.toString()+" has permission on document");
            else
                System.out.println(u.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(g,new DocumentPermission(1,"mailbox1",8,0)))
                System.out.println(g.toString()+" has permission on document");
            else
                System.out.println(g.toString()+" DOESN'T have permission on document");
            if(acl.checkPermission(g,new DocumentPermission(5,"mbox2",1,0)))
                System.out.println(g.toString()+" has permission on document");
            else
                System.out.println(g.toString()+" DOESN'T have permission on document");
            
            
            
                    
         
            // end measures the whole first set from the start taken before the entries were built.
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl, total time to run first set: "+Long.toString(end - start),256);
            
            //build a list of user ids
            start = System.currentTimeMillis();
            Vector v = new Vector();
            // Builds 50 IDs, user3 through user52.
            for(int i = 3; i < 53; i++)
                v.addElement("user"+Integer.toString(i));
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl, time to build plist: "+Long.toString(end - start),256);
            start = System.currentTimeMillis();
            // The IDs are copied into an array; the surrounding timing covers only this copy.
            String [] ids = new String[v.size()];
            v.copyInto(ids);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl, time to add entries: "+Long.toString(end - start),256);
            
            start = System.currentTimeMillis();
            // Called twice with identical arguments so the two timings can be compared.
            acl.dbCheckUser("testuser",4,"testmailbox",1,0);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl, time to call dbCheckUser: "+Long.toString(end - start),256);
            start = System.currentTimeMillis();
            acl.dbCheckUser("testuser",4,"testmailbox",1,0);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbDocumentAcl, time to call dbCheckUser: "+Long.toString(end - start),256);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    

        
    }

}
