package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.dm.AclEntryImpl;
import com.gallerel.dm.AclImpl;
import com.gallerel.dm.DMException;
import com.gallerel.dm.RepositoryPermission;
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
import jdk8.security.acl.AclEntry;
import jdk8.security.acl.NotOwnerException;
import jdk8.security.acl.Permission;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
  * An ACL for the Repository whose entries are stored in the database
  * (tables auth_repository_useracl and auth_repository_groupacl).  This class
  * extends <code>AclImpl</code> and works with <code>RepositoryPermission</code>
  * objects.  User and group entries are cached in memory; the database is
  * queried when the caches are not valid.
  *
  * @see com.gallerel.dm.AclImpl
  */
public class dbRepositoryAcl extends AclImpl {

//===========================================================================
// private members
//===========================================================================

  // list of admins of this Repository
  private Vector adminUsers = new Vector();

  // cache for ALL (user,dbID,permission) triplets defined in auth_repository_useracl
  private Hashtable userCache = new Hashtable();
  private boolean ucValid = false;

  // cache for ALL (group,dbID,permission) triplets defined in auth_repository_groupacl
  private Hashtable groupCache = new Hashtable();
  private boolean gcValid = false;


  // Debugging flag
  private static final boolean _debug =
    Debug.getSysDebugValue ("com.gallerel.dm.dbImpl");

//===========================================================================
// constructors
//===========================================================================

  /**
    * Creates an empty <code>ACL</code> object without an owner.
    *
    */
  public dbRepositoryAcl() {
    super();
    name = "dbRepositoryAcl";
    // Admins are read before the caches are loaded; neither depends on the other, and a failed
    // cache load leaves the flags false so the first check retries it.
    readAdminUsers();  // read list of repository admin users
    initializeCaches();
  }

  /**
    * Creates an empty <code>ACL</code> object.
    *
    * @param p The default owner of the ACL.
    */
  public dbRepositoryAcl(Principal p) {
    super(p);
    name = "dbRepositoryAcl";
    readAdminUsers(); // read list of repository admin users
    initializeCaches();
  }

//===========================================================================
// private methods
//===========================================================================

  //---------------------------------------------------------------------------
  // readAdminUsers
  //---------------------------------------------------------------------------
  private void readAdminUsers()
  {
      try{
          // get the group-name for admins of the repository
          String adminGroupName = XDIProp.getProp()
              .getProperty("dm.acl.admin.groupname");

          // A null or missing group name is passed straight to getUserIds; any exception lands in
          // the catch below and leaves no admins.
          Enumeration enumeration =
              UserGroupManager.getInstance().getUserIds(adminGroupName);

          if (enumeration != null)
          {
              // collect the user ids of the admins into adminUsers
              while (enumeration.hasMoreElements())
              {
                   Object user = enumeration.nextElement();

                   // Null ids are dropped so contains() in checkPermission compares only real ids.
                   if (user != null)
                       adminUsers.addElement(user);
              }
          }
      } catch (Exception e) {
          e.printStackTrace();
          ConsoleHandler.trace(name+", Unable to read adminUsers: " + e.getMessage(),
                               256);
          // On failure the admin list is reset to empty, so no user passes the admin shortcut, not
          // even one that was added before the error.
          adminUsers = new Vector();
      }
  }

//===========================================================================
// public methods
//===========================================================================

  /**
    * Reads the ids of the Users or Groups that hold the given permission.
    *
    * @return An array of strings or null if the operation is unsupported.
    * @param resourceType 3 for <b>Users</b>, 4 for <b>Groups</b>.
    * @param p a RepositoryPermission.
    */
  public String[] getEntries(long resourceType,
                             Permission p)
  {
    // extract the permission part
    RepositoryPermission rp = null;
    try {
      // A failed cast returns null, the same value used for an unsupported resource type.
      rp = (RepositoryPermission)p;
    } catch (Exception e) { return null; }

    if( resourceType == 3L ) {
      // read the user entries from the database
      return dbGetUserEntries(rp.getDBID(),rp.getAccessType());

    } else if( resourceType == 4L ) {
      // read the group entries from the database
      return dbGetGroupEntries(rp.getDBID(),rp.getAccessType());
    }
    // Any resourceType other than 3 (users) or 4 (groups) gets null.
    return null;
  }

  /**
    * Replaces the Users or Groups that hold the given permission.
    *
    * @param resourceType 3 for <b>Users</b>, 4 for <b>Groups</b>.
    * @param ids An array of strings representing <b>user ids</b> or <b>group ids</b>.
    * @param p a RepositoryPermission.
    */
  public void setEntries(long resourceType,
                         String[] ids,
                         Permission p) {

    // extract the permission part
    RepositoryPermission rp = null;
    try {
      rp = (RepositoryPermission)p;
    } catch (Exception e) { return; }

    if( resourceType == 3L ) {
      // The old entries for this (dbID, access type) are cleared before the new ids are written,
      // so the ids array replaces the set rather than adding to it; a failed clear is not checked
      // and the inserts still run.
      dbClearUserEntries(rp.getDBID(),rp.getAccessType()); // first delete all of the old entries
      // A null ids array throws here, after the clear has already run; an empty array leaves no
      // entries.
      for( int i=0; i < ids.length; i++) {
        dbSetUserEntry(ids[i],rp.getDBID(),rp.getAccessType());
      }

    } else if( resourceType == 4L ) {

      dbClearGroupEntries(rp.getDBID(),rp.getAccessType()); // first delete all of the old entries
      for( int i=0; i < ids.length; i++) {
        dbSetGroupEntry(ids[i],rp.getDBID(),rp.getAccessType());
      }

    }
    return;
  }

  /**
    * Replaces the Users or Groups that hold the given permission.
    *
    * @param resourceType 3 for <b>Users</b>, 4 for <b>Groups</b>.
    * @param ids An array of strings representing <b>user ids</b> or <b>group ids</b>.
    * @param p a RepositoryPermission.
    * @param isArchived not used by this implementation.
    */
  public void setEntries(long resourceType,
                         String[] ids,
                         Permission p,
                         int isArchived) {

    // extract the permission part
    RepositoryPermission rp = null;
    try {
      rp = (RepositoryPermission)p;
    } catch (Exception e) { return; }

    if( resourceType == 3L ) {
      // Same replace-by-clear order as the three-argument overload; isArchived does not affect it.
      dbClearUserEntries(rp.getDBID(),rp.getAccessType()); // first delete all of the old entries
      for( int i=0; i < ids.length; i++) {
        dbSetUserEntry(ids[i],rp.getDBID(),rp.getAccessType());
      }

    } else if( resourceType == 4L ) {

      dbClearGroupEntries(rp.getDBID(),rp.getAccessType()); // first delete all of the old entries
      for( int i=0; i < ids.length; i++) {
        dbSetGroupEntry(ids[i],rp.getDBID(),rp.getAccessType());
      }

    }
    return;
  }

  /**
    * Adds an ACL entry to this ACL. An entry
    * associates a principal (a <code>User</code> or a
    * <code>Group</code>) with permissions (RepositoryPermission
    * objects). Each permission is written to the database and the cache.
    *
    * @param caller the principal invoking this method. It must be an
    * owner of this ACL.
    *
    * @param entry the ACL entry to add to this ACL.
    *
    * @return true on success, false if the principal is neither a User nor a
    * Group, or the method fails to add a permission to the database.
    *
    * @exception NotOwnerException if the caller principal passed
    * in is not an owner of this ACL.
    *
    */
  public boolean addEntry(Principal caller, AclEntry entry)
    throws NotOwnerException
  {
    if (!isOwner(caller)) {
      throw new NotOwnerException();
    }

    // extract list of permissions from AclEntry
    Enumeration e = entry.permissions();
    RepositoryPermission rp = null;
    if ( entry.getPrincipal() instanceof User) // this is a User acl
    {
      while(e.hasMoreElements()) // iterate through the permissions for this AclEntry
      {
        try {
          rp = (RepositoryPermission)(e.nextElement());
        } catch (Exception ex) { continue; }

        // add it to the database
        if (!dbSetUserEntry(entry.getPrincipal().getName(),rp.getDBID(),rp.getAccessType()))
          return false; // the call to the database failed -- return false
      }
    } else if ( entry.getPrincipal() instanceof Group ) // this is a Group acl
    {
      while(e.hasMoreElements()) // iterate through the permissions for this AclEntry
      {
        try {
          rp = (RepositoryPermission)(e.nextElement());
        } catch (Exception ex) { continue; }

        // add it to the database
        if (!dbSetGroupEntry(entry.getPrincipal().getName(),rp.getDBID(),rp.getAccessType()))
          return false; // the call to the database failed -- return false
      }
    } else // invalid Principal -- return false!!!
    {
      return false;
    }

    return true;
  }

  /**
    * Removes an ACL entry from this ACL.
    *
    * @param caller the principal invoking this method. It must be an
    * owner of this ACL.
    *
    * @param entry the ACL entry to be removed from this ACL.
    *
    * @return true on success, false if the principal is neither a User nor a
    * Group or a removal fails.
    *
    * @exception NotOwnerException if the caller principal passed
    * in is not an owner of this ACL.
    */
  public boolean removeEntry(Principal caller, AclEntry entry)
    throws NotOwnerException
  {
    if (!isOwner(caller)) {
      throw new NotOwnerException();
    }

    // extract list of permissions from AclEntry
    RepositoryPermission rp = null;
    Enumeration e = entry.permissions();
    if ( entry.getPrincipal() instanceof User) // this is a User acl
    {
      while(e.hasMoreElements()) // iterate through the permissions for this AclEntry
      {
        // Unlike addEntry, this cast is outside the try, so a non-RepositoryPermission element
        // throws ClassCastException to the caller instead of returning false.
        rp = (RepositoryPermission)(e.nextElement());
        // remove this entry from the database
        try {
          // dbRemoveUserEntry reports failure by returning false rather than throwing, so its
          // result is checked here as well as thrown exceptions.
          if (!dbRemoveUserEntry(entry.getPrincipal().getName(),rp.getDBID(),rp.getAccessType()))
            return false;
        } catch (Exception ex)
        {
          return false;
        }
      }
    } else if ( entry.getPrincipal() instanceof Group ) // this is a Group acl
    {
      while(e.hasMoreElements()) // iterate through the permissions for this AclEntry
      {
        rp = (RepositoryPermission)(e.nextElement());
        // remove this entry from the database
        try {
          if (!dbRemoveGroupEntry(entry.getPrincipal().getName(),rp.getDBID(),rp.getAccessType()))
            return false;
        } catch (Exception ex)
        {
          return false;
        }
      }
    } else // invalid Principal -- return false!!!
    {
      return false;
    }

    return true;
  }

  /**
    * Gets an enumeration of the permissions for the specified entity P.
    * The returned enumeration set contains objects of type
    * RepositoryPermission.
    *
    * @param p the Principal (<code>User</code> or <code>Group</code>).
    *
    * @return An enumeration of the permissions for the specified entity.
    * The returned set contains the RepositoryPermission objects corresponding
    * to the rows in the database.
    * @see com.gallerel.dm.RepositoryPermission
    */
  public Enumeration getPermissions(Principal p) {

    // return list for a user
    if ( p instanceof User) return dbGetUserPermissions(p.getName());

    // return list for a group
    else if ( p instanceof Group) return dbGetGroupPermissions(p.getName());

    // A null principal throws NullPointerException here.
    ConsoleHandler.trace("dbRepositoryAcl.getPermissions(), Invalid Principal object: "+p.getName(),
                          256);

    Vector empty = new Vector();
    return empty.elements();
  }

  /**
     * Returns an enumeration of the entries in this ACL.
     *
     * @return an empty enumeration; listing entries is not implemented.
     */
  public Enumeration entries() {
    Vector v = new Vector();
    // return its elements
    return(v.elements());
  }

  /**
    * Checks whether the given Principal (<code>User</code> or
    * <code>Group</code>) holds the given <code>RepositoryPermission</code>.
    * Admin users and the admin group always have permission.
    *
    * @param p the Principal to check.
    * @param permission a RepositoryPermission object.
    *
    * @return <code>true</code> if the Principal has the Repository permission, <code>false</code> otherwise.
    */
  public boolean checkPermission(Principal p, Permission permission) {

    RepositoryPermission rp = null;
    try {
      rp = (RepositoryPermission)permission;
    } catch (Exception e) {
      ConsoleHandler.trace("dbRepositoryAcl.checkPermission(), unknown permission type!",
                            256);
      return false;
    }

    // Stays false for a principal that is neither a User nor a Group.
    boolean b = false; // preset for error
    if ( p instanceof User) {

      // if the userid passed in is an admin user, return true, else, check the acl
      if (adminUsers.contains(p.getName()))
      {
        ConsoleHandler.trace("dbRepositoryAcl.dbCheckPermission, returning true for admin user.",
                              256);
        return true;
      } else { // this is not an admin, so check the acl
        long start = System.currentTimeMillis();
        b = dbCheckUser(p.getName(),rp.getDBID(),rp.getAccessType());
        long end = System.currentTimeMillis();
        ConsoleHandler.trace("dbRepositoryAcl.dbCheckPermission, time to checkPermission: "+Long.toString(end-start),
                              256);
      }

    } else if ( p instanceof Group)
    {
        // if the groupid passed in is an admin, return true, else, check the acl
        String adminGroupName = XDIProp.getProp()
            .getProperty("dm.acl.admin.groupname");
        // Compared with equals on the principal's name, so a null adminGroupName simply never
        // matches.
        if (p.getName().equals(adminGroupName))
        {
          ConsoleHandler.trace("dbRepositoryAcl.dbCheckPermission, returning true for admin group.",
                                256);
          return true;
        } else { // this is not the admin, so check the acl
          b = dbCheckGroup(p.getName(),rp.getDBID(),rp.getAccessType());
        }
    }
    else{
      ConsoleHandler.trace("dbRepositoryAcl.checkPermission(), Invalid Principal object: "+p.getName(),
                            256);
    }

    return b;
  }


  //-------------------------------------------------------------------------
  // initializeCaches()
  //-------------------------------------------------------------------------
  protected boolean initializeCaches()
  {
    // grab a connection and make the calls
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.initializeCaches, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return false;
      }
    Statement       stmt       = null;
    ResultSet       rs         = null;

    try
    {
        long start = System.currentTimeMillis();
        // make the call to get all of the user entries
        StringBuffer query = new StringBuffer();
        query.append("SELECT acl.user_id, db.db_id, acl.access_type ");
        query.append("FROM auth_repository_useracl acl, dm_db db ");
        query.append("WHERE acl.db_id=db.db_id");
        stmt = conn.createStatement();
        start = System.currentTimeMillis();
        rs = stmt.executeQuery(query.toString());
        long end = System.currentTimeMillis();
        userCache.clear();
        String userID=null; int dbID;long mode=0L;
        // Each row adds to the permission list stored for its user id; addUserCacheEntry drops
        // duplicate (dbID, mode) pairs, so repeated rows leave one entry.
        while(rs.next())
        {
          userID = rs.getString(1);
          dbID = rs.getInt(2);
          mode = rs.getLong(3);
          // add to the user cache
          addUserCacheEntry(userID,dbID,mode);
        }
        end = System.currentTimeMillis();
        ConsoleHandler.trace("dbRepositoryAcl.initializeCaches, time to cache users: "+Long.toString(end-start),
                              256);

        // free the resultset and statement for the next query
        pool.safeFree(rs,stmt); rs=null;stmt=null;

        // make the call to get all of the group entries
        start = System.currentTimeMillis();
        query = new StringBuffer();
        query.append("SELECT acl.group_id, db.db_id, acl.access_type ");
        query.append("FROM auth_repository_groupacl acl, dm_db db ");
        query.append("WHERE acl.db_id=db.db_id");
        stmt = conn.createStatement();
        rs = stmt.executeQuery(query.toString());
        groupCache.clear();
        String groupID=null;
        while(rs.next())
        {
          groupID = rs.getString(1);
          dbID = rs.getInt(2);
          mode = rs.getLong(3);
          // add to the group cache
          addGroupCacheEntry(groupID,dbID,mode);
        }
        end = System.currentTimeMillis();
        ConsoleHandler.trace("dbRepositoryAcl.initializeCaches, time to cache groups: "+Long.toString(end-start),
                               256);

        // Both flags are set only after both queries have finished, so a failure part way leaves
        // the caches marked invalid and the next check retries the full load.
        ucValid = true; gcValid = true;
        return(true);

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.initializeCache, unexpected exception: "+exc.getMessage(),
                              256);

        return(false);
    } finally
    {
        pool.safeFree(rs,stmt,conn);
    }
  }

  //-------------------------------------------------------------------------
  // addUserCacheEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected synchronized void addUserCacheEntry(String userID, int dbID,long mode)
  {
    RepositoryPermission rp = new RepositoryPermission(dbID,mode);

    Vector v = (Vector)userCache.get(userID);
    if (v == null) v = new Vector();

    // add the permission if it does not exist in this vector
    if (!v.contains(rp))
    {
      v.addElement(rp);
      // The vector is put into the table only when a new element is added; a newly created vector
      // for an existing permission is never stored.
      userCache.put(userID,v);
    }
    return;
  }

  //-------------------------------------------------------------------------
  // removeUserCacheEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected synchronized void removeUserCacheEntry(String userID, int dbID,long mode)
  {
    RepositoryPermission rp = new RepositoryPermission(dbID,mode);

    Vector v = (Vector)userCache.get(userID);
    // For an unknown user a throwaway vector is used, so removal is a no-op; an emptied vector
    // stays in the table as an empty list.
    if (v == null) v = new Vector();
    v.removeElement(rp);
    return;
  }

  //-------------------------------------------------------------------------
  // addGroupCacheEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected synchronized void addGroupCacheEntry(String groupID, int dbID,long mode)
  {
    RepositoryPermission rp = new RepositoryPermission(dbID,mode);

    Vector v = (Vector)groupCache.get(groupID);
    if (v == null) v = new Vector();

    // add the permission if it does not exist in this vector
    if (!v.contains(rp))
    {
      v.addElement(rp);
      groupCache.put(groupID,v);
    }
    return;
  }

  //-------------------------------------------------------------------------
  // removeGroupCacheEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected synchronized void removeGroupCacheEntry(String groupID, int dbID,long mode)
  {
    RepositoryPermission rp = new RepositoryPermission(dbID,mode);

    Vector v = (Vector)groupCache.get(groupID);
    // Same as the user version: removal for an unknown group changes nothing.
    if (v == null) v = new Vector();
    v.removeElement(rp);
    return;
  }

  //-------------------------------------------------------------------------
  // dbClearUserEntries(int,long)
  //-------------------------------------------------------------------------
  protected boolean dbClearUserEntries(int dbID,long mode)
  {
    // grab a connection and make the calls
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbClearUserEntry, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return false;
      }

    boolean retVal=false;
    CallableStatement stmt       = null;

    try
    {
        String query = "{call Authenticator.clearRepositoryUserEntries(?,?,?,?)}" ;
        stmt     = conn.prepareCall( query );

        stmt.setInt(1,dbID);
        stmt.setLong(2,mode);
        stmt.registerOutParameter(3, java.sql.Types.NUMERIC); // error code
        stmt.registerOutParameter(4, java.sql.Types.VARCHAR); // message

        stmt.executeUpdate();

        int errcode = stmt.getInt(3);
        String errmsg  = stmt.getString(4);

        // check return code
        if (errcode < 0)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbClearUserEntries, call failed: "+errmsg,
                                  256);
            retVal = false;
        } else {  retVal = true; }

        // mark the cache bit invalid
        ucValid = false;
        return(retVal);

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbClearUserEntry, unexpected exception: "+exc.getMessage(),
                              256);
        return(false);
    } finally
    {
        pool.safeFree(stmt,conn);
    }
  }

  //-------------------------------------------------------------------------
  // dbClearGroupEntries(int,long)
  //-------------------------------------------------------------------------
  protected boolean dbClearGroupEntries(int dbID,long mode)
  {
    // grab a connection and make the calls
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbClearGroupEntry, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return false;
      }

    boolean retVal=false;
    CallableStatement stmt       = null;

    try
    {
        String query = "{call Authenticator.clearRepositoryGroupEntries(?,?,?,?)}" ;
        stmt     = conn.prepareCall( query );

        stmt.setInt(1,dbID);
        stmt.setLong(2,mode);
        stmt.registerOutParameter(3, java.sql.Types.NUMERIC); // error code
        stmt.registerOutParameter(4, java.sql.Types.VARCHAR); // message

        stmt.executeUpdate();

        int errcode = stmt.getInt(3);
        String errmsg  = stmt.getString(4);

        // check return code
        if (errcode < 0)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbClearGroupEntries, call failed: "+errmsg,
                                  256);
            retVal = false;
        } else {  retVal = true; }

        // mark the cache bit invalid
        gcValid = false;
        return(retVal);

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbClearGroupEntry, unexpected exception: "+exc.getMessage(),
                              256);
        return(false);
    } finally
    {
        pool.safeFree(stmt,conn);
    }
  }

  //-------------------------------------------------------------------------
  // dbSetUserEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected boolean dbSetUserEntry(String userID,int dbID,long mode)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbSetUserEntry, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return false;
      }

    boolean retVal=false;
    CallableStatement stmt       = null;

    try
    {
        String query = "{call Authenticator.setRepositoryUserEntry(?,?,?,?,?)}" ;
        stmt     = conn.prepareCall( query );

        stmt.setString(1,userID);
        stmt.setInt(2,dbID);
        stmt.setLong(3,mode);
        stmt.registerOutParameter(4, java.sql.Types.NUMERIC); // error code
        stmt.registerOutParameter(5, java.sql.Types.VARCHAR); // message

        stmt.executeUpdate();

        int errcode = stmt.getInt(4);
        String errmsg  = stmt.getString(5);

        // check return code
        if (errcode < 0)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbSetUserEntry, call failed: "+errmsg,
                                  256);
            retVal = false;
        } else
        {   retVal = true;
            // add to the user cache
            addUserCacheEntry(userID,dbID,mode);
        }

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbSetUserEntry, unexpected exception: "+exc.getMessage(),
                              256);
        retVal = false;
    } finally
    {
        pool.safeFree(stmt,conn);
    }
    return(retVal);
  }

  //-------------------------------------------------------------------------
  // dbSetGroupEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected boolean dbSetGroupEntry(String groupID,int dbID,long mode)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbSetGroupEntry, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return false;
      }

    boolean retVal=false;
    CallableStatement stmt       = null;

    try
    {
        String query = "{call Authenticator.setRepositoryGroupEntry(?,?,?,?,?)}" ;
        stmt     = conn.prepareCall( query );

        stmt.setString(1,groupID);
        stmt.setInt(2,dbID);
        stmt.setLong(3,mode);
        stmt.registerOutParameter(4, java.sql.Types.NUMERIC); // error code
        stmt.registerOutParameter(5, java.sql.Types.VARCHAR); // message

        stmt.executeUpdate();

        int errcode = stmt.getInt(4);
        String errmsg  = stmt.getString(5);

        // check return code
        if (errcode < 0)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbSetGroupEntry, call failed: "+errmsg,
                                  256);
            retVal = false;
        } else
        {   retVal = true;
            // add to the group cache
            addGroupCacheEntry(groupID,dbID,mode);
        }

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbSetGroupEntry, unexpected exception: "+exc.getMessage(),
                              256);
        retVal = false;
    } finally
    {
        pool.safeFree(stmt,conn);
    }
    return(retVal);
  }

  //-------------------------------------------------------------------------
  // dbRemoveUserEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected boolean dbRemoveUserEntry(String userID,int dbID,long mode)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbRemoveUserEntry, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg,
                              256);
        return false;
      }

    boolean retVal=false;
    CallableStatement stmt       = null;

    try
    {
        String query = "{call Authenticator.removeRepositoryUserEntry(?,?,?,?,?)}" ;
        stmt     = conn.prepareCall( query );

        stmt.setString(1,userID);
        stmt.setInt(2,dbID);
        stmt.setLong(3,mode);
        stmt.registerOutParameter(4, java.sql.Types.NUMERIC); // error code
        stmt.registerOutParameter(5, java.sql.Types.VARCHAR); // message

        stmt.executeUpdate();

        int errcode = stmt.getInt(4);
        String errmsg  = stmt.getString(5);

        // check return code
        if (errcode < 0)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbRemoveUserEntry, call failed: "+errmsg,
                                  256);
            retVal = false;
        } else
        {   retVal = true;

            // remove the corresponding entry from the cache
            removeUserCacheEntry(userID,dbID,mode);
        }

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbRemoveUserEntry, unexpected exception: "+exc.getMessage(),
                              256);
        retVal = false;
    } finally
    {
        pool.safeFree(stmt,conn);
    }
    return(retVal);
  }

  //-------------------------------------------------------------------------
  // dbRemoveGroupEntry(String,int,long)
  //-------------------------------------------------------------------------
  protected boolean dbRemoveGroupEntry(String groupID,int dbID,long mode)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbRemoveGroupEntry, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return false;
      }

    boolean retVal=false;
    CallableStatement stmt       = null;

    try
    {
        String query = "{call Authenticator.removeRepositoryGroupEntry(?,?,?,?,?)}" ;
        stmt     = conn.prepareCall( query );

        stmt.setString(1,groupID);
        stmt.setInt(2,dbID);
        stmt.setLong(3,mode);
        stmt.registerOutParameter(4, java.sql.Types.NUMERIC); // error code
        stmt.registerOutParameter(5, java.sql.Types.VARCHAR); // message

        stmt.executeUpdate();

        int errcode = stmt.getInt(4);
        String errmsg  = stmt.getString(5);

        // check return code
        if (errcode < 0)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbRemoveGroupEntry, call failed: "+errmsg,
                                  256);
            retVal = false;
        } else
        {   retVal = true;
            // remove the corresponding entry from the cache
            removeGroupCacheEntry(groupID,dbID,mode);
        }

    } catch (Exception exc)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbRemoveGroupEntry, unexpected exception: "+exc.getMessage(),
                              256);
        retVal = false;
    } finally
    {
        pool.safeFree(stmt,conn);
    }
    return(retVal);
  }


  //-------------------------------------------------------------------------
  // dbCheckGroup(String,int,long)
  //-------------------------------------------------------------------------
  protected boolean dbCheckGroup(String groupID,int dbID,long mode)
  {

    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    // If the reload fails, the direct query below is used, so a group check still works when the
    // cache cannot be built.
    if (!gcValid) initializeCaches();

    // enter this block of code if the cache is valid
    if (gcValid)
    {
        RepositoryPermission rp = new RepositoryPermission(dbID,mode);

        Vector v = (Vector)groupCache.get(groupID);
        // A group with no cached entries is denied without consulting the database.
        if (v == null) return false;
        // check whether the permission is cached for this group
        if (v.contains(rp))
        {
          return true;
        } else
        {
          return false;
        }
    } else // this is the case in which the cache is not used
    {
        Connection conn       = pool.getConnection();

        if (conn == null) {
            String msg = "dbRepositoryAcl.dbCheckGroup, got null connection from ConnectionPool!";
            ConsoleHandler.trace(msg, 256);
            return false;
          }

        // build the query
        StringBuffer query = new StringBuffer();
        query.append("SELECT acl.group_id ");
        query.append("FROM dm_db db, auth_repository_groupacl acl ");
        query.append("WHERE db.db_id=");
        query.append(dbID);
        query.append(" AND db.db_id=acl.db_id ");
        query.append("AND acl.group_id='");
        // The group id is escaped before being placed inside the quoted literal; dbID and mode are
        // numbers and are appended directly.
        query.append(dbUtil.escapeString(groupID));
        query.append("' AND acl.access_type=");
        query.append(mode);

        ConsoleHandler.trace("dbRepositoryAcl.dbCheckGroup, query=" + query.toString(),
                              256);

        Statement       stmt       = null;
        ResultSet       rs         = null;

        try
        {
            boolean retVal=false;
            stmt = conn.createStatement();

            long start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            long end = System.currentTimeMillis();
            ConsoleHandler.trace("dbRepositoryAcl.dbCheckGroup, time to execute query: "+Long.toString(end-start),
                                  256);

            // Any matching row grants permission; the row contents are not read.
            if (rs.next()) /* the group_id exists */
            {
                retVal = true;
                ConsoleHandler.trace("dbRepositoryAcl.dbCheckGroup, returning true",
                                      256);

            } else
            {
                ConsoleHandler.trace("dbRepositoryAcl.dbCheckGroup, returning false",
                                      256);
            }
            return(retVal);
        } catch (Exception exc)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbCheckGroup, unexpected exception: "+exc.getMessage(),
                                  256);
            return(false);
        } finally
        {
            pool.safeFree(rs,stmt,conn);
        }
    }
  }

  //-------------------------------------------------------------------------
  // dbGetUserEntries(int,long)
  //-------------------------------------------------------------------------
  protected String[] dbGetUserEntries(int dbID,long mode)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbGetUserEntries, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return null;
      }

    // build the query
        StringBuffer query = new StringBuffer();
        query.append("SELECT acl.user_id ");
        query.append("FROM dm_db db, auth_repository_useracl acl ");
        query.append("WHERE db.db_id=");
        query.append(dbID);
        query.append(" AND db.db_id=acl.db_id ");
        // The leading space gives a doubled space in the SQL text, which the database ignores.
        query.append(" AND acl.access_type=");
        query.append(mode);
        ConsoleHandler.trace("dbRepositoryAcl.dbGetUserEntries, query=" + query.toString(),
                              256);
        // get the userids
        Statement       stmt               = null;
        ResultSet       rs                 = null;

        try
         {
            stmt = conn.createStatement();

            Vector v = new Vector();
            long start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            while ( rs.next() )
            {
                // add the userid of the user to the Vector
                v.addElement(rs.getString(1));
            }

            // create an array with the userids
            String[] retVal2 = new String[v.size()]; v.copyInto(retVal2);
            long end = System.currentTimeMillis();
            ConsoleHandler.trace("dbRepositoryAcl.dbGetUserEntries, time to build group list: "+Long.toString(end-start),
                                  256);
            return(retVal2);

        } catch (Exception e)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbGetUserEntries, unexpected exception: "+e.getMessage(),
                                  256);
            return(null);
        } finally
        {
            pool.safeFree(rs,stmt,conn);
        }
  }

  //-------------------------------------------------------------------------
  // dbGetGroupEntries(int,long)
  //-------------------------------------------------------------------------
  protected String[] dbGetGroupEntries(int dbID,long mode)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbGetGroupEntries, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        return null;
      }

    // build the query
        StringBuffer query = new StringBuffer();
        query.append("SELECT acl.group_id ");
        query.append("FROM dm_db db, auth_repository_groupacl acl ");
        query.append("WHERE db.db_id=");
        query.append(dbID);
        query.append(" AND db.db_id=acl.db_id ");
        query.append(" AND acl.access_type=");
        query.append(mode);
        ConsoleHandler.trace("dbRepositoryAcl.dbGetGroupEntries, query=" + query.toString(),
                              256);
        // get the groupids
        Statement       stmt               = null;
        ResultSet       rs                 = null;

        try
        {
            stmt = conn.createStatement();

            Vector v = new Vector();
            long start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());
            while ( rs.next() )
            {
                // add the groupid of the group to the Vector
                v.addElement(rs.getString(1));
            }

            // create an array with the groupids
            String[] retVal2 = new String[v.size()]; v.copyInto(retVal2);
            long end = System.currentTimeMillis();
            ConsoleHandler.trace("dbRepositoryAcl.dbGetGroupEntries, time to build group list: "+Long.toString(end-start),
                                  256);
            return(retVal2);

        } catch (Exception e)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbGetGroupEntries, unexpected exception: "+e.getMessage(),
                                  256);
            return(null);
        } finally
        {
            pool.safeFree(rs,stmt,conn);
        }
  }

  //-------------------------------------------------------------------------
  // dbGetGroupPermissions(String) -- from the database
  //-------------------------------------------------------------------------
  protected Enumeration dbGetGroupPermissions(String group_id)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbGetGroupPermissions, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        Vector empty = new Vector();
        return empty.elements();
      }

    try
    {
        // The helper frees its own statement and result set; only the connection is freed in the
        // finally block here.
        Vector permList = dbGetGroupPermissionList(pool,conn,group_id);
        return(permList.elements());
    } catch (Exception e)
    {
        ConsoleHandler.trace("dbRepositoryAcl.dbGetGroupPermissions, unexpected exception: "+e.getMessage(),
                              256);
        Vector permList = new Vector();
        return(permList.elements()); // empty for error
    } finally
    {
        pool.safeFree(conn);
    }
  }

  //-------------------------------------------------------------------------
  // dbGetGroupPermissionList(String) -- from the database
  //-------------------------------------------------------------------------
  protected Vector dbGetGroupPermissionList(DBConnectionPool pool, Connection conn,
                                            String group_id)
    throws SQLException
  {
    // get the list in the database
        Statement       stmt               = conn.createStatement();
        StringBuffer query = new StringBuffer();
        query.append("SELECT db.db_id, acl.access_type ");
        query.append("FROM dm_db db, auth_repository_groupacl acl ");
        query.append("WHERE db.db_id=acl.db_id ");
        query.append("AND acl.group_id='");
        query.append(dbUtil.escapeString(group_id));
        query.append("'");

        ConsoleHandler.trace("dbRepositoryAcl.dbGetGroupPermissionList, query=" + query.toString(),
                              256);

        // execute the query
        long start = System.currentTimeMillis();
        ResultSet rs = stmt.executeQuery(query.toString());
        long end = System.currentTimeMillis();
        ConsoleHandler.trace("dbRepositoryAcl.dbGetGroupPermissionList, time to execute query: "+Long.toString(end-start),
                              256);

        Vector v = new Vector();
        RepositoryPermission rp =null;int dbID=-1;long mode=-1L;
        while (rs.next() )
        {
          dbID = rs.getInt(1); mode = rs.getLong(2);
          rp   = new RepositoryPermission(dbID,mode);
          v.addElement(rp);
        }
        // Freed only on success; if the query throws, the statement is left for the caller's
        // exception path, which releases just the connection.
        pool.safeFree(rs,stmt);
        return(v);
  }


  //-------------------------------------------------------------------------
  // dbGetUserPermissions(String) -- from the database
  //-------------------------------------------------------------------------
  protected Enumeration dbGetUserPermissions(String user_id)
  {
    // grab a connection and make the call
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn       = pool.getConnection();

    if (conn == null) {
        String msg = "dbRepositoryAcl.dbGetUserPermissions, got null connection from ConnectionPool!";
        ConsoleHandler.trace(msg, 256);
        Vector empty = new Vector();
        return empty.elements();
      }

    // get the list in the database
        StringBuffer query = new StringBuffer();
        query.append("SELECT db.db_id, acl.access_type ");
        query.append("FROM dm_db db, auth_repository_useracl acl ");
        query.append("WHERE db.db_id=acl.db_id ");
        query.append("AND acl.user_id='");
        query.append(dbUtil.escapeString(user_id));
        query.append("'");

        ConsoleHandler.trace("dbRepositoryAcl.dbGetUserPermissions, query=" + query.toString(),
                              256);


        Statement       stmt               = null;
        ResultSet       rs                 = null;

        try
        {
            stmt = conn.createStatement();

            long start = System.currentTimeMillis();
            rs = stmt.executeQuery(query.toString());

            Vector v = new Vector();
            RepositoryPermission rp =null;int dbID=-1;long mode=-1L;
            while (rs.next() )
            {
              dbID = rs.getInt(1); mode = rs.getLong(2);
              rp   = new RepositoryPermission(dbID,mode);
              v.addElement(rp);
            }
            // Freed early so the group queries below can run on the same connection; the finally
            // block frees them again.
            pool.safeFree(rs,stmt);
            long end = System.currentTimeMillis();
            ConsoleHandler.trace("dbRepositoryAcl.dbGetUserPermissions, time to get execute query: "+Long.toString(end-start),
                                  256);

            /* get the list of groups that this user is a member of */
            start = System.currentTimeMillis();
            Enumeration groups = UserGroupManager.getInstance().getGroupIds(user_id);
            String g=null;Vector temp=null;rp=null;
            if (groups != null){
               while(groups.hasMoreElements())
               {
                  g = (String)groups.nextElement();
                  if (g==null) continue;
                  // The group lists are merged into the user's own list, skipping permissions
                  // already present, so each (dbID, mode) pair appears once.
                  temp = dbGetGroupPermissionList(pool,conn,g);

                  for (int i=0;i<temp.size();i++)
                  {
                    rp = (RepositoryPermission)temp.elementAt(i);
                    if (!v.contains(rp)) v.addElement(rp);
                  }
               }
            }
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbRepositoryAcl.dbGetUserPermissions, time to get group permission list: "+Long.toString(end-start),
                                  256);

            return(v.elements());
        } catch (Exception e)
        {
            ConsoleHandler.trace("dbRepositoryAcl.dbGetUserPermissions, unexpected exception: "+e.getMessage(),
                                  256);
            Vector v = new Vector();
            return(v.elements()); // empty
        } finally
        {
            pool.safeFree(rs,stmt,conn);
        }
  }

  //-------------------------------------------------------------------------
  // getGroups
  //-------------------------------------------------------------------------
  protected String getGroups(String userID) throws DMException
  {
    // enumerate the group id from the group-user list
    long start = System.currentTimeMillis();
    Enumeration groupIds = UserGroupManager.getInstance().getGroupIds(userID);
    long end = System.currentTimeMillis();
    ConsoleHandler.trace("dbRepositoryAcl.getGroups, time to getgroups: "+Long.toString(end-start),
                          256);

    // create a '|'-separated string of the groups
    if ((groupIds == null) || (!groupIds.hasMoreElements()))
    {
      if (_debug) System.out.println ("User is a member of no groups!");
      return(null); // if the user is not a member of any group, return null
    }

    StringBuffer groups = new StringBuffer();
    String g=null; boolean first=true;
    while(groupIds.hasMoreElements())
    {
      g = (String)groupIds.nextElement();
      if (g==null) continue;
      if (first) first = false;
      else groups.append('|');

      // add the current groupid to this temporary string
      groups.append(g);
    }
    // first is still true when every id returned was null, so an all-null enumeration counts as no
    // groups.
    if (first)
    {return(null);} // if all the strings returned were NULL
    else return(groups.toString());
  }

  //-------------------------------------------------------------------------
  // dbCheckGroups
  //-------------------------------------------------------------------------
  protected boolean dbCheckGroups(Enumeration groups, int dbID, long mode)
  {
    // This reloads both caches at once; if the reload fails, gcValid stays false and this method
    // returns false without querying the database directly.
    if (!gcValid) initializeCaches();

    // enter this block of code if the cache is valid
    if (gcValid)
    {
        String gid=null; RepositoryPermission rp=null;
        Vector v = null; RepositoryPermission temp=null;
        while(groups.hasMoreElements())
        {
            gid = (String)groups.nextElement();
            if (gid == null) continue;

            rp = new RepositoryPermission(dbID,mode);
            v  = (Vector)groupCache.get(gid);

            // Groups with no cached entries are skipped rather than ending the search.
            if (v == null) continue;

            // check the permission
            for (int i=0;i<v.size();i++)
            {
              temp = (RepositoryPermission)v.elementAt(i);
              if (rp.equals(temp)) return true;
            }
        }
        return false;
    } else
    {
      return false; // cache is invalid and error -- return false
    }
  }

  //-------------------------------------------------------------------------
  // dbCheckUser
  //-------------------------------------------------------------------------
  protected boolean dbCheckUser(String userID, int dbID, long mode)
  {
    boolean b = false;

    // FIRST check whether this user is in any groups
    // which have permission to this repository
    long start = System.currentTimeMillis();
    Enumeration groups = null;
    try{
       long start2 = System.currentTimeMillis();
       groups = UserGroupManager.getInstance().getGroupIds(userID);
      long end2 = System.currentTimeMillis();
      ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, time to retrieve groups: "+Long.toString(end2-start2),
                            256);
    } catch (DMException dme)
    {
      ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, unexpected exception while getting group list: "+dme.getMessage(),
                            256);
      return false;
    }
    if (groups==null || (!groups.hasMoreElements()))
    {
        // output a log message if there are no groups to which this user is a member
        ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, user is not member of any groups!",
                              256, 0);
    } else // check the permissions of this user's groups in the cache
    {
        // This consumes the enumeration returned by the user-group manager, so it cannot be walked
        // again later in this method.
        b = dbCheckGroups(groups,dbID,mode);
    }


    if (b) // found in the groups cache
    {
        long end = System.currentTimeMillis();
        ConsoleHandler.trace("dbRepositoryAcl.dbCheckser, time to (successfully) search groups: "+Long.toString(end-start),
                              256, 0);
        return true;
    } // else
    long end = System.currentTimeMillis();
    ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, time to (unsuccessfully) search groups: "+Long.toString(end-start),
                          256, 0);

    // the permission is not valid in the groups list, so check the individual user list
    if (!ucValid) initializeCaches();

    // enter this block of code if the cache is valid
    if (ucValid)
    {
        RepositoryPermission rp = new RepositoryPermission(dbID,mode);

        Vector v = (Vector)userCache.get(userID);
        // A user with no cached entries is denied here; the stored procedure path below is used
        // only when the cache could not be loaded.
        if (v == null) return false;
        // check whether the permission is cached for this user
        if (v.contains(rp))
        {
          return true;
        } else
        {
          return false;
        }
    } else // this is the case in which the cache is not used
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn       = pool.getConnection();

        if (conn == null) {
            String msg = "dbRepositoryAcl.dbCheckUser, got null connection from ConnectionPool!";
            ConsoleHandler.trace(msg, 256);
            return false;
          }

        b = false; // default to false
        CallableStatement stmt       = null;

        try
        {
            String query = "{call Authenticator.checkUserRepositoryPermission(?,?,?,?,?,?)}" ;
            stmt     = conn.prepareCall( query );

            stmt.setString(1,userID);
            // The first call passes an empty group list so the procedure checks the user's own
            // entries only; the group list is sent only on the second call, after that first call
            // reports no match.
            stmt.setString(2,""); // no group list on the first call
            stmt.setInt(3,dbID);
            stmt.setLong(4,mode);
            stmt.registerOutParameter(5, java.sql.Types.NUMERIC); // error code
            stmt.registerOutParameter(6, java.sql.Types.VARCHAR); // message

            start = System.currentTimeMillis();
            stmt.executeUpdate();
            int errcode = stmt.getInt(5);
            String errmsg  = stmt.getString(6);
            end = System.currentTimeMillis();
            ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, time to make call: "+Long.toString(end-start),
                                  256);

            // check return code: <=0 means no match for the user alone, 1 means permitted
            if (errcode<=0)
            {
                // if there is no match, then check against the list of groups
                // to which the user is a member
                ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, call returned zero: "+errmsg+
                    ".  Checking groups.",
                    256);

                // free the old statement, get the list of groups, and reset the statement
                pool.safeFree(stmt);stmt=null;
                // getGroups joins the user's group ids with '|', for example groups "editors" and
                // "readers" become "editors|readers"; null here means the user has no named
                // groups, so the second call is skipped and the check fails.
                String groupList = getGroups(userID);
                if (groupList == null) return false; // return false if there are no groups

                // reset the statement and check for membership in the groups list
                    stmt     = conn.prepareCall( query );

                    stmt.setString(1,userID);
                    stmt.setString(2,groupList); // search based on group list
                    stmt.setInt(3,dbID);
                    stmt.setLong(4,mode);
                    stmt.registerOutParameter(5, java.sql.Types.NUMERIC); // error code
                    stmt.registerOutParameter(6, java.sql.Types.VARCHAR); // message

                    start = System.currentTimeMillis();
                    stmt.executeUpdate();
                    errcode = stmt.getInt(5);
                    errmsg  = stmt.getString(6);
                    if (errcode <= 0)
                    {   b = false;}
                    else
                    {   b = true;}
            } else if (errcode == 1 )
            {
                ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, call returned 1: "+errmsg,
                                      256);
                b = true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            ConsoleHandler.trace("dbRepositoryAcl.dbCheckUser, unexpected exception: "+e.getMessage(),
                                  256);
            b = false;
        } finally
        {
            pool.safeFree(stmt,conn);
        }
        return(b);
    }
  }

//===========================================================================
// test code
//===========================================================================

  /**
    * Simple manual test: checks a user's permission and lists group entries.
    */
  public static void main(String[] args) {
    XDIProp.initialize( "d:/iona/XDI-Server/properties" );
    dbRepositoryAcl acl = new dbRepositoryAcl();

    Group g = new dbGroup(args[0],null,"group1.desc");
    // The AclEntryImpl objects built here are discarded and never added to the ACL; the check
    // below reads only stored entries.
    RepositoryPermission mbp = new RepositoryPermission(3,0L);
    new AclEntryImpl(g,mbp);

    User u = new dbUser();
    u.setUserID(args[0]);
    RepositoryPermission mbp2 = new RepositoryPermission(3,0L);
    new AclEntryImpl(u,mbp2);

    try {

      long start = System.currentTimeMillis();
      if (acl.checkPermission(u,new RepositoryPermission(3,0L)))
      {
        System.out.println(u.toString()+" has permission on repository");
      } else
      {
        System.out.println(u.toString()+" DOESN'T have permission on repository");
      }

      // getEntries returns null on error, in which case out.length throws and is caught below.
      String[] out = acl.getEntries(4L,new RepositoryPermission(2,0L));
      for (int i=0;i<out.length;i++)
      {
        System.out.println(out[i]);
      }
      long end = System.currentTimeMillis();
      ConsoleHandler.trace("dbRepositoryAcl, time to execute main: "+Long.toString(end-start),
                            256);


    } catch (Exception e) {
      e.printStackTrace();
    }

    return;
  }
}
