package com.gallerel.xdiserver.docmgmt;

import com.gallerel.dm.AclEntryImpl;
import com.gallerel.dm.AclImpl;
import com.gallerel.dm.Authenticator;
import com.gallerel.dm.DMException;
import com.gallerel.dm.MailboxPermission;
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
import jdk8.security.acl.Acl;
import jdk8.security.acl.AclEntry;
import jdk8.security.acl.NotOwnerException;
import jdk8.security.acl.Permission;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This ACL maintains MailboxPermissions in a database.
 */
public class dbMailboxAcl extends AclImpl
{
	//The ones we need to treat as administrators.  These have full privileges
	//for everything.
	private Vector adminUsers  = new Vector();

	private Hashtable userCache = new Hashtable();
	private boolean ucValid = false;

	private Hashtable groupCache = new Hashtable();
	private boolean gcValid = false;

	/** Constructor */
	public dbMailboxAcl()
	{
		super();
		name = "dbMailboxAcl";

		//First, read in any admins that might be defined.
		readAdminUsers();

		initializeCaches();
	}

	public dbMailboxAcl(Principal p)
	{
		super(p);
		name = "dbMailboxAcl";

		//First, read in any admins that might be defined.
		readAdminUsers();

		initializeCaches();
	}

	/**
	 * This method will read the group of administrator users and store them
	 * in a shared vector.  Remember that they will have special privileges
	 * (aka "Super User Status") when checking permissions.
	 */
	private void readAdminUsers()
	{
		try
		{
			//Get the name of the admin group from the properties file.
			String adminGroupName = XDIProp.getProp().getProperty("dm.acl.admin.groupname");

			//Ask the user/group manager for the user ids who are members
			//of this group.
			Enumeration e = UserGroupManager.getInstance().getUserIds(adminGroupName);
			if (e != null)
			{
				//Cycle through the enumeration and add users to the collection
				while (e.hasMoreElements())
				{
					Object obj = e.nextElement();
					// Null ids from the group manager are dropped so that contains() in
					// checkPermission compares only real names.
					if (obj != null)
						adminUsers.addElement(obj);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ConsoleHandler.trace(name + ", Unable to read adminUsers: " + e.getMessage(), 256);
			adminUsers = new Vector();
		}

		return;
	}

	/**
	 * resourceType 3 selects user entries and 4 selects group entries. The result is null for a
	 * non-MailboxPermission, any other type, a missing connection or a query error. It is an empty
	 * array when no rows match.
	 */
	public String[] getEntries(long resourceType, Permission p)
	{
		//Cast the permission to the appropriate type.
		MailboxPermission mbp = null;
		try
 {
			mbp = (MailboxPermission)p;
		}
		catch (Exception e)
		{
			ConsoleHandler.trace("dbMailboxAcl.getEntries(), received an invalid permission type: " + p.toString(), 256);
			return null;
		}

		if (resourceType == 3L)
		{
			return dbGetUserEntries(mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
		}
		else if (resourceType == 4L)
		{
			return dbGetGroupEntries(mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
		}
		else
		{
			ConsoleHandler.trace("dbMailboxAcl.getEntries(), received an invalid resource type: " + Long.toString(resourceType), 256);
			return null;
		}
	}
	
	/**
	 * Replaces all entries of one kind for the mailbox and access type: the rows are cleared
	 * first, then each id is inserted. Each step takes its own pooled connection and the results
	 * are not checked. A failed insert therefore leaves the mailbox with fewer entries, or none,
	 * and the caller is not told. ids must be non-null. A non-MailboxPermission is ignored
	 * silently.
	 */
	public void setEntries(long resourceType, String[] ids, Permission p)
	{
		//Cast the permission to the appropriate type.
		MailboxPermission mbp = null;
		try
 {
			mbp = (MailboxPermission)p;
		}
		catch (Exception e)
		{
			return;
		}

		//First, we have to clear the values, then we can just add
		//each one...
		if (resourceType == 3L)
		{
			dbClearUserEntries(mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			for (int i = 0; i < ids.length; i++)
			{
				dbSetUserEntry(ids[i], mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			}
		}
		else if (resourceType == 4L)
		{
			dbClearGroupEntries(mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			for (int i = 0; i < ids.length; i++)
			{
				dbSetGroupEntry(ids[i], mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			}
		}
	}

	/**
	 * Behaves exactly like the three-argument setEntries.
	 */
	public void setEntries(long resourceType, String[] ids, Permission p, int isArchived)
	{
		//Cast the permission to the appropriate type.
		MailboxPermission mbp = null;
		try
 {
			mbp = (MailboxPermission)p;
		}
		catch (Exception e)
		{
			return;
		}

		//First, we have to clear the values, then we can just add
		//each one...
		if (resourceType == 3L)
		{
			dbClearUserEntries(mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			for (int i = 0; i < ids.length; i++)
			{
				dbSetUserEntry(ids[i], mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			}
		}
		else if (resourceType == 4L)
		{
			dbClearGroupEntries(mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			for (int i = 0; i < ids.length; i++)
			{
				dbSetGroupEntry(ids[i], mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
			}
		}
	}

	/**
	 * Only the owner may add entries. Elements that are not MailboxPermission are skipped. The
	 * loop stops at the first failed insert, and rows already written for earlier permissions stay
	 * in place. Principals that are neither User nor Group return false.
	 */
	public boolean addEntry(Principal caller, AclEntry entry)
		throws NotOwnerException
	{
		if (! isOwner(caller))
			throw new NotOwnerException();

		//The entry could actually be for a RepositoryPermission.  Get the permissions.
		Enumeration e = entry.permissions();
		MailboxPermission mbp = null;

		//If the principal is a user, we just add the users who are in
		//the fields for the entry.
		if (entry.getPrincipal() instanceof User)
		{
			while (e.hasMoreElements())
			{
				try
 {
					mbp = (MailboxPermission)e.nextElement();
				}
				catch (Exception ex)
				{
					continue;
				}
				if (! dbSetUserEntry(entry.getPrincipal().getName(), mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType()))
					return false;
			}
			return true;
		}
		else if (entry.getPrincipal() instanceof Group)
		{
			while (e.hasMoreElements())
			{
				try
 {
					mbp = (MailboxPermission)e.nextElement();
				}
				catch (Exception ex)
				{
					continue;
				}
				if (! dbSetGroupEntry(entry.getPrincipal().getName(), mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType()))
					return false;
			}
			return true;
		}
		else
			return false;
	}

	/**
	 * Only the owner may remove entries. Elements that are not MailboxPermission are logged and
	 * skipped. The loop stops at the first failed delete, and rows already deleted stay deleted.
	 */
	public boolean removeEntry(Principal caller, AclEntry entry)
		throws NotOwnerException
	{
		if (! isOwner(caller))
			throw new NotOwnerException();

		//The entry could contain a range of permissions - remove each of them.
		MailboxPermission mbp = null;
		Enumeration e = entry.permissions();

		//If the principal is a user, we remove the user's entries for each
		//permission; likewise for a group.
		if (entry.getPrincipal() instanceof User)
		{
			while (e.hasMoreElements())
			{
				try
 {
					mbp = (MailboxPermission)e.nextElement();
				}
				catch (Exception ex)
				{
					ConsoleHandler.trace("dbMailboxAcl.removeEntry(), received an invalid permission type", 256);
					continue;
				}
				if (! dbRemoveUserEntry(entry.getPrincipal().getName(), mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType()))
					return false;
			}
			return true;
		}
		else if (entry.getPrincipal() instanceof Group)
		{
			while (e.hasMoreElements())
			{
				try
 {
					mbp = (MailboxPermission)e.nextElement();
				}
				catch (Exception ex)
				{
					ConsoleHandler.trace("dbMailboxAcl.removeEntry(), received an invalid permission type", 256);
					continue;
				}
				if (! dbRemoveGroupEntry(entry.getPrincipal().getName(), mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType()))
					return false;
			}
			return true;
		}
		else
			return false;
	}

	/**
	 * For a user, the result includes the permissions from every group the user belongs to. For a
	 * group, it includes only the group's own rows. An unknown principal type gives an empty
	 * enumeration.
	 */
	public Enumeration getPermissions(Principal p)
	{
		if (p instanceof User)
		{
			return dbGetUserPermissions(p.getName());
		}
		else if (p instanceof Group)
		{
			return dbGetGroupPermissions(p.getName());
		}
		else
		{
			ConsoleHandler.trace("dbMailboxAcl.getPermissions(), Invalid Principal object: " + p.getName(), 256);
			return new Vector().elements();
		}
	}

	/**
	 * Always empty; entries are not enumerated from the database.
	 */
	public Enumeration entries()
	{
		//We generally won't be using this method, so I'm not going to implement it.
		return new Vector().elements();
	}

	/**
	 * Order of checks: repository ACL, then the admin user list, then the configured admin group
	 * name, then the per-mailbox entries. Any exception from the repository check denies access
	 * rather than continuing to the later checks.
	 */
	public boolean checkPermission(Principal p, Permission permission)
	{
		//Check the type of the permission.  Cast it to be ready.
		MailboxPermission mbp = null;
		try
 {
			mbp = (MailboxPermission)permission;
		}
		catch (Exception e)
		{
			ConsoleHandler.trace("dbMailboxAcl.checkPermission(), received an invalid permission type: " + permission.toString(), 256);
			return false;
		}

		//First, check for RepositoryPermsision.  If an administrator has such a permission, the
		//user gets access.
		boolean granted = false;

		long start = System.currentTimeMillis();

		try
		{
			//Check the permission.  If the user is an administrator, this will
			//automatically grant access, saving us a trip to the database to
			//continue authorization.
			Acl acl = Authenticator.getRepositoryACL();
			// Any principal granted the matching RepositoryPermission (same dbID and access type)
			// gets every mailbox in that repository, without a mailbox lookup.
			granted = acl.checkPermission(p, new RepositoryPermission(mbp.getDBID(), mbp.getAccessType()));
			if (granted)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbCheckPermission, access granted to repository!", 256);
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ConsoleHandler.trace("dbMailboxAcl.dbCheckPermission, unable to check repository permission: " + e.getMessage(), 256);
			return false;
		}

		//Just return true for a super user.  Saves us a lot of time!
		if (p instanceof User)
		{
			//Check the admin user list.
			if (adminUsers.contains(p.getName()))
			{
				ConsoleHandler.trace("dbMailboxAcl.dbCheckPermission, returning true for admin user.", 256);
				return true;
			}

			//Otherwise, let's check the user's basic permission.
			return dbCheckUser(p.getName(), mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
		}
		else if (p instanceof Group)
		{
			//Get the admin group name and check for a match.  Otherwise, lookup the
			//permission for the group.
			String adminGroupName = XDIProp.getProp().getProperty("dm.acl.admin.groupname");
			if (p.getName().equals(adminGroupName))
			{
				ConsoleHandler.trace("dbMailboxAcl.dbCheckPermission, returning true for admin group.", 256);
				return true;
			}
			else
				return dbCheckGroup(p.getName(), mbp.getDBID(), mbp.getMailboxName(), mbp.getAccessType());
		}
		else
		{
			ConsoleHandler.trace("dbMailboxAcl.checkPermission(), Invalid Principal object: " + p.getName(), 256);
			return false;
		}
	}

	//Loads the user and group permission caches from the database.
	protected boolean initializeCaches()
	{
			//Get a connection
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.initializeCaches, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Build the query and retrieve the contents...
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				//First, do the table for users.
				long start = System.currentTimeMillis();
				StringBuffer query = new StringBuffer();
				query.append("SELECT acl.user_id, mb.db_id, mb.mailbox_name, acl.access_type ");
				query.append("FROM auth_mailbox_useracl acl, dm_mailbox mb ");
				query.append("WHERE acl.mailbox_id=mb.mailbox_id");
				stmt = conn.createStatement();

				int dbID = 0;
				String mbName = null;
				long mode = 0;
				start = System.currentTimeMillis();
				rs = stmt.executeQuery(query.toString());
				long end = System.currentTimeMillis();
				userCache.clear();

				while (rs.next())
				{
					String userID = rs.getString(1);
					dbID = rs.getInt(2);
					mbName = rs.getString(3);
					mode = rs.getLong(4);
					addUserCacheEntry(userID, dbID, mbName, mode);
				}

				end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.initializeCaches, time to cache users: " + Long.toString(end - start), 256);
			
				//Free the handle
				pool.safeFree(rs, stmt);
				rs = null;
				stmt = null;

				start = System.currentTimeMillis();
				query = new StringBuffer();
				query.append("SELECT acl.group_id, mb.db_id, mb.mailbox_name, acl.access_type ");
				query.append("FROM auth_mailbox_groupacl acl, dm_mailbox mb ");
				query.append("WHERE acl.mailbox_id=mb.mailbox_id");
				stmt = conn.createStatement();
				rs = stmt.executeQuery(query.toString());

				//Cycle and add the values
				groupCache.clear();
				while (rs.next())
				{
					String groupID = rs.getString(1);
					dbID = rs.getInt(2);
					mbName = rs.getString(3);
					mode = rs.getLong(4);
					addGroupCacheEntry(groupID, dbID, mbName, mode);
				}

				end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.initializeCaches, time to cache groups: " + Long.toString(end - start), 256);

				// Returns false, with the flags untouched, on a null connection or any exception.
				ucValid = true;
				gcValid = true;
				return true;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.initializeCache, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(rs, stmt, conn);
			}
	}

	/**
	 * Adds one permission under userID unless an equal one is already present, so repeated rows or
	 * repeated calls leave a single entry. The vector is put into the table only when something
	 * was added. For a new userID that always happens, because the fresh vector cannot already
	 * contain the entry.
	 */
	protected synchronized void addUserCacheEntry(String userID, int dbID, String mbName, long mode)
	{
		//Create the object with the given information.
		MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);

		//Now, get the vector stored under the userID
		Vector v = (Vector)userCache.get(userID);
		if (v == null)
			v = new Vector();

		//If the MailboxPermission is not already in the collection, add
		//it now.
		if (! v.contains(mbp))
		{
			v.addElement(mbp);
			userCache.put(userID, v);
		}
	}

	/**
	 * Removes one matching permission if present. An emptied vector stays in the table, and
	 * lookups then treat that user like one with no entries.
	 */
	protected synchronized void removeUserCacheEntry(String userID, int dbID, String mbName, long mode)
	{
		//Build the MailboxPermission object
		MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);

		//Remove the entry.  If the vector is not found, just return
		Vector v = (Vector)userCache.get(userID);
		if (v == null)
			return;

		v.removeElement(mbp);
	}

	/**
	 * Same rules as addUserCacheEntry, applied to the group cache.
	 */
	protected synchronized void addGroupCacheEntry(String groupID, int dbID, String mbName, long mode)
	{
		//Create the object with the given information.
		MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);

		//Now, get the vector stored under the groupID
		Vector v = (Vector)groupCache.get(groupID);
		if (v == null)
			v = new Vector();

		//If the MailboxPermission is not already in the collection, add
		//it now.
		if (! v.contains(mbp))
		{
			v.addElement(mbp);
			groupCache.put(groupID, v);
		}
	}

	/**
	 * Same rules as removeUserCacheEntry, applied to the group cache.
	 */
	protected synchronized void removeGroupCacheEntry(String groupID, int dbID, String mbName, long mode)
	{
		//Build the MailboxPermission object
		MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);

		//Remove the entry.  If the vector is not found, just return
		Vector v = (Vector)groupCache.get(groupID);
		if (v == null)
			return;

		v.removeElement(mbp);
	}

	/**
	 * This method removes all rows associated with the specified resource.
	 */
	protected boolean dbClearUserEntries(int dbID, String mbName, long mode)
	{
			//Get a connection.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbClearUserEntry, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Now, store everything in the database.
			boolean retVal = false;
			CallableStatement stmt = null;
			try
			{
				String query = "{call Authenticator.clearMailboxUserEntries(?,?,?,?,?)}";
				stmt = conn.prepareCall(query);
				stmt.setInt(1, dbID);
				stmt.setString(2, mbName);
				stmt.setLong(3, mode);
				stmt.registerOutParameter(4, Types.NUMERIC);
				stmt.registerOutParameter(5, Types.VARCHAR);
				stmt.executeUpdate();

				int errcode = stmt.getInt(4);
				String errmsg = stmt.getString(5);
				// Only a negative code counts as failure; zero or a positive code is success.
				if (errcode < 0)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbClearUserEntries, call failed: " + errmsg, 256);
					retVal = false;
				}
				else
					retVal = true;

				//Invalidate the user cache.
				ucValid = false;
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbClearUserEntry, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(stmt, conn);
			}
	}

	/**
	 * This method removes all rows associated with the specified resource.
	 */
	protected boolean dbClearGroupEntries(int dbID, String mbName, long mode)
	{
			//Get a connection.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbClearGroupEntry, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Now, store everything in the database.
			boolean retVal = false;
			CallableStatement stmt = null;
			try
			{
				String query = "{call Authenticator.clearMailboxGroupEntries(?,?,?,?,?)}";
				stmt = conn.prepareCall(query);
				stmt.setInt(1, dbID);
				stmt.setString(2, mbName);
				stmt.setLong(3, mode);
				stmt.registerOutParameter(4, Types.NUMERIC);
				stmt.registerOutParameter(5, Types.VARCHAR);
				stmt.executeUpdate();

				int errcode = stmt.getInt(4);
				String errmsg = stmt.getString(5);
				if (errcode < 0)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbClearGroupEntries, call failed: " + errmsg, 256);
					retVal = false;
				}
				else
					retVal = true;

				//Invalidate the group cache
				gcValid = false;
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbClearGroupEntry, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(stmt, conn);
			}
	}

	/**
	 * Inserts one user row through a stored procedure. The cache is updated only after the call
	 * reports success, so a failed call leaves the cache unchanged.
	 */
	protected boolean dbSetUserEntry(String userID, int dbID, String mbName, long mode)
	{
			//Get a connection.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbSetUserEntry, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Now, store everything in the database.
			boolean retVal = false;
			CallableStatement stmt = null;
			try
			{
				String query = "{call Authenticator.setMailboxUserEntry(?,?,?,?,?,?)}";
				stmt = conn.prepareCall(query);
				stmt.setString(1, userID);
				stmt.setInt(2, dbID);
				stmt.setString(3, mbName);
				stmt.setLong(4, mode);
				stmt.registerOutParameter(5, Types.NUMERIC);
				stmt.registerOutParameter(6, Types.VARCHAR);
				stmt.executeUpdate();

				int errcode = stmt.getInt(5);
				String errmsg = stmt.getString(6);
				if (errcode < 0)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbSetUserEntry, call failed: " + errmsg, 256);
					retVal = false;
				}
				else
				{
					addUserCacheEntry(userID, dbID, mbName, mode);
					retVal = true;
				}
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbSetUserEntry, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(stmt, conn);
			}
	}

	/**
	 * Group counterpart of dbSetUserEntry. The group cache is updated only on success.
	 */
	protected boolean dbSetGroupEntry(String groupID, int dbID, String mbName, long mode)
	{
			//Get a connection.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbSetGroupEntry, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Now, store everything in the database.
			boolean retVal = false;
			CallableStatement stmt = null;
			try
			{
				String query = "{call Authenticator.setMailboxGroupEntry(?,?,?,?,?,?)}";
				stmt = conn.prepareCall(query);
				stmt.setString(1, groupID);
				stmt.setInt(2, dbID);
				stmt.setString(3, mbName);
				stmt.setLong(4, mode);
				stmt.registerOutParameter(5, Types.NUMERIC);
				stmt.registerOutParameter(6, Types.VARCHAR);
				stmt.executeUpdate();

				int errcode = stmt.getInt(5);
				String errmsg = stmt.getString(6);
				if (errcode < 0)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbSetGroupEntry, call failed: " + errmsg, 256);
					retVal = false;
				}
				else
				{
					addGroupCacheEntry(groupID, dbID, mbName, mode);
					retVal = true;
				}
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbSetGroupEntry, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(stmt, conn);
			}
	}

	/**
	 * Deletes one user row through a stored procedure. The matching cache entry is removed only
	 * after the call reports success.
	 */
	protected boolean dbRemoveUserEntry(String userID, int dbID, String mbName, long mode)
	{
			//Get a connection.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbRemoveUserEntry, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Now, store everything in the database.
			boolean retVal = false;
			CallableStatement stmt = null;
			try
			{
				String query = "{call Authenticator.removeMailboxUserEntry(?,?,?,?,?,?)}";
				stmt = conn.prepareCall(query);
				stmt.setString(1, userID);
				stmt.setInt(2, dbID);
				stmt.setString(3, mbName);
				stmt.setLong(4, mode);
				stmt.registerOutParameter(5, Types.NUMERIC);
				stmt.registerOutParameter(6, Types.VARCHAR);
				stmt.executeUpdate();

				int errcode = stmt.getInt(5);
				String errmsg = stmt.getString(6);
				if (errcode < 0)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbRemoveUserEntry, call failed: " + errmsg, 256);
					retVal = false;
				}
				else
				{
					removeUserCacheEntry(userID, dbID, mbName, mode);
					retVal = true;
				}
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbRemoveUserEntry, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(stmt, conn);
			}
	}

	/**
	 * Group counterpart of dbRemoveUserEntry.
	 */
	protected boolean dbRemoveGroupEntry(String groupID, int dbID, String mbName, long mode)
	{
			//Get a connection.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbRemoveGroupEntry, got null connection from ConnectionPool!", 256);
				return false;
			}

			//Now, store everything in the database.
			boolean retVal = false;
			CallableStatement stmt = null;
			try
			{
				String query = "{call Authenticator.removeMailboxGroupEntry(?,?,?,?,?,?)}";
				stmt = conn.prepareCall(query);
				stmt.setString(1, groupID);
				stmt.setInt(2, dbID);
				stmt.setString(3, mbName);
				stmt.setLong(4, mode);
				stmt.registerOutParameter(5, Types.NUMERIC);
				stmt.registerOutParameter(6, Types.VARCHAR);
				stmt.executeUpdate();

				int errcode = stmt.getInt(5);
				String errmsg = stmt.getString(6);
				if (errcode < 0)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbRemoveGroupEntry, call failed: " + errmsg, 256);
					retVal = false;
				}
				else
				{
					removeGroupCacheEntry(groupID, dbID, mbName, mode);
					retVal = true;
				}
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbRemoveGroupEntry, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(stmt, conn);
			}
	}

	/**
	 * This method will check the user's permissions on a per group basis.
	 * If the user's group membership does not enable them to access the
	 * mailbox in the right fashino, then the user's direct permission
	 * will be checked.
	 */
	protected boolean dbCheckUser(String userID, int dbID, String mbName, long mode)
	{
			//First, get a list of all of the groups that this user
			//is a member of.We will do that by calling out 
			//to the UserGroupManager.  If the user is not found, then
			//nothing will be returned.
			boolean retVal = false;

			long start = System.currentTimeMillis();
			long end = 0;
			Enumeration groups = null;
			
			try
			{
				long fetchStart = System.currentTimeMillis();
				groups = UserGroupManager.getInstance().getGroupIds(userID);
				long fetchEnd = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, time to retrieve groups: " + Long.toString(fetchEnd-fetchStart), 256);
			}
			catch (DMException dme)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, unexpected exception while getting group list: " + dme.getMessage(), 256);
				return false;
			}

			if ((groups == null) || (! groups.hasMoreElements()))
			{
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, user is not member of any groups!", 256);
			}
			else
				retVal = dbCheckGroups(groups, dbID, mbName, mode);

			//If this returns true, then there is no need to continue.  Otherwise,
			//check the user's direct permissions.
			if (retVal)
			{
				end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, time to (successfully) search groups: " + Long.toString(end - start), 256);
				return true;
			}
			else
			{
				end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, time to (unsuccessfully) search groups: " + Long.toString(end - start), 256);
			}

			//If we can use the permission cache, let's use it.
			if (! ucValid)
				initializeCaches();

			//We will look for a matching userID/mailbox combination with the
			//proper mode, in the cache if it is valid, otherwise in the database
			//by joining the two tables to match the mailbox with the database ID.
			if (ucValid)
			{
				// The cache holds only rows read by initializeCaches or written through this
				// object. Lookup is by exact equality of (dbID, mbName, mode), so a different mode
				// on the same mailbox does not match.
				MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);
				Vector v = (Vector)userCache.get(userID);
				if (v == null)
					return false;
				else if (v.contains(mbp))
					return true;
				else
					return false;
			}
			
			StringBuffer query = new StringBuffer();
			query.append("SELECT acl.user_id ");
			query.append("FROM dm_mailbox mb, auth_mailbox_useracl acl ");

			query.append("WHERE mb.db_id=? ");
			query.append("AND mb.mailbox_id=acl.mailbox_id ");
			query.append("AND mb.mailbox_name=? ");
			query.append("AND acl.user_id=? ");
			query.append("AND acl.access_type=?");
			
			ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, query=" + query.toString(), 256);

			//Perform the query and check the ResultSet.  If there is a row there, return true.  Otherwise, return false.
			DBConnectionPool pool = null;
			Connection conn = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try
			{
				//Get a database connection.
				pool = DBConnectionPool.getInstance();
				conn = pool.getConnection();
				if (conn == null)
				{
					ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, got null connection from ConnectionPool!", 256);
					return false;
				}
				
				//Perform the query.
				stmt = conn.prepareStatement(query.toString());
				stmt.setInt(1, dbID);
				stmt.setString(2, mbName);
				stmt.setString(3, userID);
				stmt.setLong(4, mode);
				start = System.currentTimeMillis();
				rs = stmt.executeQuery();
				end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, time to execute query: " + Long.toString(end - start), 256);

				//Only whether any row matches is of interest.
				if (rs.next())
				{
					retVal = true;
					ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, returning true", 256);
				}
				else
					ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, returning false", 256);

				//Return the retVal
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbCheckUser, unexpected exception: " + e.getMessage(), 256);
				return false;
			}
			finally
			{
				pool.safeFree(rs, stmt, conn);
			}
	}

	/**
	 * This method builds a query to check each group with which the user
	 * is associated.  If any of them return true, then the overall result
	 * is true.
	 */
	protected boolean dbCheckGroups(Enumeration groups, int dbID, String mbName, long mode)
	{
		//If we can use the cache, do so.
		if (! gcValid)
			initializeCaches();

		if (gcValid)
		{
			// The cache path consumes the enumeration. It cannot be read again by the query path
			// below, which is only taken when this path is skipped.
			while (groups.hasMoreElements())
			{
				String gid = (String)groups.nextElement();
				if (gid == null)
					continue;

				//Get the object, see if it is there.
				MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);
				Vector v = (Vector)groupCache.get(gid);
				if (v == null)
					continue;
				else
					for (int i = 0; i < v.size(); i++)
					{
						MailboxPermission temp = (MailboxPermission)v.elementAt(i);
						if (mbp.equals(temp))
							return true;
					}
			}

			//If nothing set it to true, then it must be false.
			return false;
		}
		
		//If not, we have to go do the query
		//Get a handle to the pool once again.
		DBConnectionPool pool = DBConnectionPool.getInstance();
		Connection conn = pool.getConnection();
		if (conn == null)
		{
			ConsoleHandler.trace("dbMailboxAcl.dbCheckGroups, got null connection from ConnectionPool!", 256);
			return false;
		}

		//Build the query.
		String gid = null;
		Vector gids = new Vector();
		StringBuffer query = new StringBuffer();
		query.append("SELECT acl.group_id ");
		query.append("FROM dm_mailbox mb, auth_mailbox_groupacl acl ");
		// Parameter order is dbID, mbName, then one group id per OR term, then mode. For example,
		// with two groups the placeholders are 1=dbID, 2=mbName, 3 and 4=group ids, and mode goes
		// at index 5.
		query.append("WHERE mb.db_id=? ");
		query.append("AND mb.mailbox_id=acl.mailbox_id ");
		query.append("AND mb.mailbox_name=? ");
		query.append("AND (");

		boolean first = true;
		// Each group appends one "acl.group_id=?" joined by OR, and its id is collected in gids.
		// The placeholder count and the bound values therefore always match. This path is reached
		// from dbCheckUser only with a non-empty enumeration, so the parenthesised clause is never
		// empty.
		while (groups.hasMoreElements())
		{
			if (! first)
				query.append(" OR ");
			else
				first = false;
		
			query.append("acl.group_id=? ");
			gid = (String)groups.nextElement();
			gids.addElement(gid);
		}
		query.append(") AND acl.access_type=?");
			
		// Now go fetch the desired information...
		ConsoleHandler.trace("dbMailboxAcl.dbCheckGroups, query=" + query.toString(), 256);
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			boolean retVal = false;
			stmt = conn.prepareStatement(query.toString());
			int idx = 1;
			stmt.setInt(idx++, dbID);
			stmt.setString(idx++, mbName);
			for (int i = 0; i < gids.size(); i++)
				stmt.setString(idx++, (String)gids.elementAt(i));
			// idx has already been advanced past the last group id, so mode binds to the final
			// placeholder.
			stmt.setLong(idx, mode);
			long start = System.currentTimeMillis();
			rs = stmt.executeQuery();
			long end = System.currentTimeMillis();
			ConsoleHandler.trace("dbMailboxAcl.dbCheckGroups, time to execute query: " + Long.toString(end - start), 256);
			if (rs.next())
			{
				retVal = true;
				ConsoleHandler.trace("dbMailboxAcl.dbCheckGroups, returning true", 256);
			}
			else
				ConsoleHandler.trace("dbMailboxAcl.dbCheckGroups, returning false", 256);

			return retVal;
		}
		catch (Exception e)
		{
			ConsoleHandler.trace("dbMailboxAcl.dbCheckGroups, unexpected exception: " + e.getMessage(), 256);
			return false;
		}
		finally
		{
			pool.safeFree(rs, stmt, conn);
		}
	}

	/**
	 * Checks a group's own entry for one mailbox and access type only. Membership of the admin
	 * group is handled earlier, in checkPermission. The cache is preferred, and the database query
	 * below is used only when reloading the caches failed.
	 */
	protected boolean dbCheckGroup(String groupID, int dbID, String mbName, long mode)
	{
		//If we can use the cache, do so.
		if (! gcValid)
			initializeCaches();

		if (gcValid)
		{
			//Get the object, see if it is there.
			MailboxPermission mbp = new MailboxPermission(dbID, mbName, mode);
			Vector v = (Vector)groupCache.get(groupID);
			if (v == null)
				return false;
			else if (v.contains(mbp))
				return true;
			else
				return false;
		}

		//If not, we have to go do the query
		//Get a handle to the pool once again.
		DBConnectionPool pool = DBConnectionPool.getInstance();
		Connection conn = pool.getConnection();
		if (conn == null)
		{
			ConsoleHandler.trace("dbMailboxAcl.dbCheckGroup, got null connection from ConnectionPool!", 256);
			return false;
		}

		//Build the query.
		StringBuffer query = new StringBuffer();
		query.append("SELECT acl.group_id ");
		query.append("FROM dm_mailbox mb, auth_mailbox_groupacl acl ");
		query.append("WHERE mb.db_id=? ");
		query.append("AND mb.mailbox_id=acl.mailbox_id ");
		query.append("AND mb.mailbox_name=? ");
		query.append("AND ");
			
		query.append("acl.group_id=? ");
		query.append("AND acl.access_type=?");
			
		//Now go fetch the desired information...
		ConsoleHandler.trace("dbMailboxAcl.dbCheckGroup, query=" + query.toString(), 256);
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			boolean retVal = false;
			stmt = conn.prepareStatement(query.toString());
			stmt.setInt(1, dbID);
			stmt.setString(2, mbName);
			stmt.setString(3, groupID);
			stmt.setLong(4, mode);
			long start = System.currentTimeMillis();
			rs = stmt.executeQuery();
			long end = System.currentTimeMillis();
			ConsoleHandler.trace("dbMailboxAcl.dbCheckGroup, time to execute query: " + Long.toString(end - start), 256);
			if (rs.next())
			{
				retVal = true;
				ConsoleHandler.trace("dbMailboxAcl.dbCheckGroup, returning true", 256);
			}
			else
				ConsoleHandler.trace("dbMailboxAcl.dbCheckGroup, returning false", 256);
			return retVal;
		}
		catch (Exception e)
		{
			ConsoleHandler.trace("dbMailboxAcl.dbCheckGroup, unexpected exception: " + e.getMessage(), 256);
			return false;
		}
		finally
		{
			pool.safeFree(rs, stmt, conn);
		}
	}

	/**
	 * Lists the user ids with this exact mailbox and access type. The result is an empty array
	 * when no rows match, and null on a missing connection or an error.
	 */
	protected String[] dbGetUserEntries(int dbID, String mbName, long mode)
	{
			//Get a connection to the database.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserEntries, got null connection from ConnectionPool!", 256);
				return null;
			}

			PreparedStatement stmt = null;
			ResultSet rs = null;

			try
			{
				//Build the query.
				StringBuffer query = new StringBuffer();
				query.append("SELECT acl.user_id ");
				query.append("FROM dm_mailbox mb, auth_mailbox_useracl acl ");
				query.append("WHERE mb.db_id=? ");
				query.append("AND mb.mailbox_id=acl.mailbox_id ");
				query.append("AND mb.mailbox_name=? ");
				query.append("AND acl.access_type=?");
			
				//Attempt to run the query.
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserEntries, query=" + query.toString(), 256);

				//Allocate a statement and execute the query.
				stmt = conn.prepareStatement(query.toString());
				stmt.setInt(1, dbID);
				stmt.setString(2, mbName);
				stmt.setLong(3, mode);

				Vector v = new Vector();

				//Scan the result set, add retrieved results.
				long start = System.currentTimeMillis();
				rs = stmt.executeQuery();
				while (rs.next())
					v.addElement(rs.getString(1));

				//Copy the accumulated IDs into an array and return it.
				String[] retVal = new String[v.size()];
				v.copyInto(retVal);
				long end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserEntries, time to build group list: " + Long.toString(end - start), 256);
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserEntries, unexpected exception: " + e.getMessage(), 256);
				return null;
			}
			finally
		 {
				pool.safeFree(rs, stmt, conn);
			}
	}

	/**
	 * Group counterpart of dbGetUserEntries, with the same null and empty rules.
	 */
	protected String[] dbGetGroupEntries(int dbID, String mbName, long mode)
	{
			//Get a connection to the database.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbGetGroupEntries, got null connection from ConnectionPool!", 256);
				return null;
			}

			PreparedStatement stmt = null;
			ResultSet rs = null;

			try
			{
				//Build the query.
				StringBuffer query = new StringBuffer();
				query.append("SELECT acl.group_id ");
				query.append("FROM dm_mailbox mb, auth_mailbox_groupacl acl ");
				query.append("WHERE mb.db_id=? ");
				query.append("AND mb.mailbox_id=acl.mailbox_id ");
				query.append("AND mb.mailbox_name=? ");
				query.append("AND acl.access_type=?");
			
				//Attempt to run the query.
				ConsoleHandler.trace("dbMailboxAcl.dbGetGroupEntries, query=" + query.toString(), 256);

				//Allocate a statement and execute the query.
				stmt = conn.prepareStatement(query.toString());
				stmt.setInt(1, dbID);
				stmt.setString(2, mbName);
				stmt.setLong(3, mode);

				Vector v = new Vector();

				//Scan the result set, add retrieved results.
				long start = System.currentTimeMillis();
				rs = stmt.executeQuery();
				while (rs.next())
					v.addElement(rs.getString(1));

				//Copy the accumulated IDs into an array and return it.
				String[] retVal = new String[v.size()];
				v.copyInto(retVal);
				long end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbGetGroupEntries, time to build group list: " + Long.toString(end - start), 256);
				return retVal;
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbGetGroupEntries, unexpected exception: " + e.getMessage(), 256);
				return null;
			}
			finally
		 {
				pool.safeFree(rs, stmt, conn);
			}
	}

	/**
	 * The connection is released here, because dbGetGroupPermissionList frees only its own
	 * statement and result set.
	 */
	protected Enumeration dbGetGroupPermissions(String group_id)
	{
		//Get a connection to the database.
		DBConnectionPool pool = DBConnectionPool.getInstance();
		Connection conn = pool.getConnection();
		if (conn == null)
		{
			ConsoleHandler.trace("dbMailboxAcl.dbGetGroupPermissions, got null connection from ConnectionPool!", 256);
			return new Vector().elements();
		}

		try
		{
			Vector v = dbGetGroupPermissionList(pool, conn, group_id);
			return v.elements();
		}
		catch (Exception e)
		{
			ConsoleHandler.trace("dbMailboxAcl.dbGetGroupPermissions, unexpected exception: " + e.getMessage(), 256);
			return new Vector().elements();
		}
		finally
		{
			pool.safeFree(conn);
		}
	}

	/**
	 * Uses the caller's connection and leaves it open. The caller owns the connection and must
	 * free it. Rows are returned as read, without removing duplicates.
	 */
	protected Vector dbGetGroupPermissionList(DBConnectionPool pool, Connection conn, String group_id)
		throws SQLException
	{
		//Prepare a vector to hold the results.
		Vector v = new Vector();

		//Declare a statement and result set (in case we need it)
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			//Fetch the permissions for the group.
			StringBuffer query = new StringBuffer();
			query.append("SELECT mb.db_id, mb.mailbox_name, acl.access_type ");
			query.append("FROM dm_mailbox mb, auth_mailbox_groupacl acl ");
			query.append("WHERE mb.mailbox_id=acl.mailbox_id ");
			query.append("AND acl.group_id=?");
			ConsoleHandler.trace("dbMailboxAcl.dbGetGroupPermissionList, query=" + query.toString(), 256);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, group_id);

			//Perform the query.
			long start = System.currentTimeMillis();
			rs = stmt.executeQuery();
			long end = System.currentTimeMillis();
			ConsoleHandler.trace("dbMailboxAcl.dbGetGroupPermissionList, time to execute query: " + Long.toString(end - start), 256);

			//Cycle through the results, add them to the list, return the list when done.
			MailboxPermission mbp = null;
			int dbID = -1;
			String mbName = null;
			long mode = -1;
			while (rs.next())
			{
				dbID = rs.getInt(1);
				mbName = rs.getString(2);
				mode = rs.getLong(3);
				mbp = new MailboxPermission(dbID, mbName, mode);
				v.addElement(mbp);
			}
			return v;
		}
		finally
		{
			pool.safeFree(rs, stmt);
		}
	}

	protected Enumeration dbGetUserPermissions(String user_id)
	{
			//Get a connection to the database.
			DBConnectionPool pool = DBConnectionPool.getInstance();
			Connection conn = pool.getConnection();
			if (conn == null)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserPermissions, got null connection from ConnectionPool!", 256);
				return new Vector().elements();
			}

			//Build the query string.  First, get all of the permissions for the
			//user.
			StringBuffer query = new StringBuffer();
			query.append("SELECT mb.db_id, mb.mailbox_name, acl.access_type ");
			query.append("FROM dm_mailbox mb, auth_mailbox_useracl acl ");
			query.append("WHERE mb.mailbox_id=acl.mailbox_id ");
			query.append("AND acl.user_id=?");
			ConsoleHandler.trace("dbMailboxAcl.dbGetUserPermissions, query=" + query.toString(), 256);

			//Declare a statement and result set (in case we need it)
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try
			{
				//First, fetch the permissions for the user themself.
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, user_id);

				//Perform the query.
				long start = System.currentTimeMillis();
				rs = stmt.executeQuery();

				//Cycle through the results, add them to the list, return the list when done.
				Vector v = new Vector();
				MailboxPermission mbp = null;
				int dbID = -1;
				String mbName = null;
				long mode = -1;
				while (rs.next())
				{
					dbID = rs.getInt(1);
					mbName = rs.getString(2);
					mode = rs.getLong(3);
					mbp = new MailboxPermission(dbID, mbName, mode);
					v.addElement(mbp);
				}
				// Freed before the group lookups so that only the connection remains open while it
				// is reused for each group query. The finally block releases the connection
				// itself.
				pool.safeFree(rs, stmt);
				long end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserPermissions, time to get execute query: " + Long.toString(end - start), 256);

				//Now, we need to go get the groups to which the user belongs, THEN build a permission set.
				start = System.currentTimeMillis();
				Enumeration groups = UserGroupManager.getInstance().getGroupIds(user_id);
				String gid = null;
				Vector temp = null;
				mbp = null;
				// Group permissions are merged into the user's list only when not already present,
				// so a mailbox granted both directly and through a group appears once.
				if (groups != null)
				{
					while (groups.hasMoreElements())
					{
						gid = (String)groups.nextElement();
						if (gid == null)
							continue;

						//Get the permission list.
						temp = dbGetGroupPermissionList(pool, conn, gid);

						//Now, cycle through this list and add any result that isn't already in the list
						for (int i = 0; i < temp.size(); i++)
						{
							mbp = (MailboxPermission)temp.elementAt(i);
							if (! v.contains(mbp))
								v.addElement(mbp);
						}
					}
				}

				//Return the vector...
				end = System.currentTimeMillis();
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserPermissions, time to get group permission list: " + Long.toString(end - start), 256);
				return v.elements();
			}
			catch (Exception e)
			{
				ConsoleHandler.trace("dbMailboxAcl.dbGetUserPermissions, unexpected exception: " + e.getMessage(), 256);
				return new Vector().elements();
			}
			finally
			{
				pool.safeFree(conn);
			}
	}

	//Sample main() used for testing.
	public static void main(String[] args)
	{
		XDIProp.initialize("d:/iona/XDI-Server/properties");

		dbMailboxAcl acl = new dbMailboxAcl();

		//Create some internal objects to use in the check.

		Group g = new dbGroup(args[1], null, "group1.desc");

		MailboxPermission mbp = new MailboxPermission(5, "mbox2", 0L);
		AclEntry entry = new AclEntryImpl(g, mbp);

		User u = new dbUser();
		u.setUserID(args[0]);

		mbp = new MailboxPermission(3, "test13", 0L);
		entry = new AclEntryImpl(u, mbp);

		Enumeration perms = acl.getPermissions(u);

		//Start a timer so we can see how long this all takes
		try
		{
			long start = System.currentTimeMillis();
			long stepStart = System.currentTimeMillis();
			long stepEnd = 0;

			if (acl.checkPermission(u, new MailboxPermission(5, "foo", 0L) ) )
				System.out.println(u.toString() + " has permission on mailbox");
			else
				System.out.println(u.toString() + " DOESN'T have permission on mailbox");
			stepEnd = System.currentTimeMillis();
			ConsoleHandler.trace("*********dbMailboxAcl, time to check user permission: " + Long.toString(stepEnd - stepStart), 256);

			stepStart = System.currentTimeMillis();
			if (acl.checkPermission(u, new MailboxPermission(3, "test13", 0L)))
				System.out.println(u.toString() + " has permission on mailbox");
			else
				System.out.println(u.toString() + " DOESN'T have permission on mailbox");
			stepEnd = System.currentTimeMillis();
			ConsoleHandler.trace("*********dbMailboxAcl, time to check user permission: " + Long.toString(stepEnd - stepStart), 256);

			stepStart = System.currentTimeMillis();
			if (acl.checkPermission(g, new MailboxPermission(3, "test13", 0L)))
				System.out.println(g.toString() + " has permission on mailbox");
			else
				System.out.println(g.toString() + " DOESN'T have permission on mailbox");
			stepEnd = System.currentTimeMillis();
			ConsoleHandler.trace("*********dbMailboxAcl, time to check group permission: " + Long.toString(stepEnd - stepStart), 256);

			stepStart = System.currentTimeMillis();
			if (acl.checkPermission(g, new MailboxPermission(5, "mbox2", 0L)))
				System.out.println(g.toString() + " has permission on mailbox");
			else
				System.out.println(g.toString() + " DOESN'T have permission on mailbox");
			stepEnd = System.currentTimeMillis();
			ConsoleHandler.trace("*********dbMailboxAcl, time to check group permission: " + Long.toString(stepEnd - stepStart), 256);

			long end = System.currentTimeMillis();
			ConsoleHandler.trace("dbMailboxAcl, total time to run main: " + Long.toString(end - start), 256);
		}
		catch (Exception e) {e.printStackTrace();}

		return;
	}
}
