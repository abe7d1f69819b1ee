package com.gallerel.management.service.security;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.management.IT_ManagementService.RoleMapPOA;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.common.authoriser.BasicPrincipal;
import com.gallerel.management.common.authoriser.Role;
import com.gallerel.management.common.authoriser.RoleNames;
import com.gallerel.management.common.authoriser.RoleNamesFactory;
import com.gallerel.management.common.authoriser.RoleSet;
import com.gallerel.management.common.util.EventLogWrapper;
import com.gallerel.management.service.util.EventIds;

import java.io.IOException;
import java.security.Principal;
import java.util.Iterator;
import java.util.LinkedList;

import org.omg.CORBA.Any;
import org.omg.CORBA.StringHolder;

/**
 * The server side implementation of the RoleMap interface.
 * 
 *
 */
class RoleMapImpl extends RoleMapPOA 
{
	/**
	 * Construction never fails on a missing or unreadable roles database. It logs the problem and
	 * continues, and init() later creates the default roles if the administrator role is absent.
	 */
	RoleMapImpl(Configuration config, EventLogWrapper log)
	{
		String filename = null;
		m_roleSet = new RoleSet();
		
		m_log = log;
		
		// Any failure in the configuration lookup is treated the same as an unset key.
		try
		{
			// Get the configuration info for this security plugin.
			StringHolder filenameHolder = new StringHolder();
			if (config.get_string(ROLE_DBASE_KEY, filenameHolder))
			{
				// A blank or whitespace-only value counts as unset, so it is reported as "no
				// database specified" rather than as a failed load.
				filename = filenameHolder.value.trim();
				if (filename.length() == 0)
				{
					filename = null;
				}
			}
		}
		catch (Exception ex)
		{
			// assert: no configuration information for this key
			filename = null;
		}
		
		if (filename != null)
		{
			try
			{
				// Both load failures are only logged; the service still starts with whatever the
				// role set holds.
				m_roleSet.loadFromFile(filename);				
			}
			catch (IOException ex)
			{
				// assert: couldn't load persisted role set
				m_log.reportMessage(EventIds.NO_ROLES_DB, 
					EventIds.NO_ROLES_DB_PRIO, new Object[] 
					{ filename });
			}
			catch (RoleSet.RoleSetTampered rex)
			{
				// assert: the roles database has been tampered with
				m_log.reportMessage(EventIds.ROLEMAP_TAMPERED, 
					EventIds.ROLEMAP_TAMPERED_PRIO, new Object[] 
					{ filename });
			}
		}
		else
		{
			// assert: no dbase file specified
			m_log.reportMessage(EventIds.NO_ROLES_DB_SPECIFIED, 
				EventIds.NO_ROLES_DB_SPECIFIED_PRIO, new Object[] 
				{ ROLE_DBASE_KEY });
		}
	}

	/**
	 * Get a list of all role names registered with the
	 * IONA Management Service Security Service which can
	 * be assigned to one or more users.
	 */
	public String[] get_all_rolenames() throws ManagementException
	{
		String[] retval = null;

		// Names are gathered into a list first because the iterator gives no count to size the
		// array. The order follows getAllRoles().
		Iterator allRoles = m_roleSet.getAllRoles();
		LinkedList roleNameList = new LinkedList();
		
		while (allRoles.hasNext())
		{
			Role currentRole = (Role) allRoles.next();
			roleNameList.addLast(currentRole.getName());
		}
		
		Iterator allRoleNames = roleNameList.iterator();
		retval = new String[roleNameList.size()];
		int i = 0;

		while (allRoleNames.hasNext())
		{
			retval[i++] = (String) allRoleNames.next();
		}

		return retval;
	}

	/**
	 * Register a new role name with the IONA Management Service Security Service.
	 * User names assigned to the specified role may be granted privileges to
	 * perform process management.
	 *
	 * @param rolename The name of the role to be registered with the process
	 * manager. If the role already exists, an exception is thrown. Role names
	 * are case-sensitive.
	 * @throws com.gallerel.management.JMXRemote.ManagementException
	 */
	public void add_role(String rolename) throws ManagementException
	{
		boolean result = false;

		try
		{
			result = m_roleSet.addRoleName(rolename);
		}
		catch (IOException ex)
		{
			// assert: disk io error
			m_log.reportMessage(EventIds.ERROR_COMMITING_ROLEMAP, 
				EventIds.ERROR_COMMITING_ROLEMAP_PRIO, new Object[] 
				{ "add_role()" });
			// The IOException is only logged, tagged with the operation name; the caller gets a
			// generic internal error.
			throw new ManagementException("com.gallerel.managementex.internalerror", new Property[] { });
		}
		
		if (result)
		{
			m_log.reportMessage(EventIds.ADDED_ROLE, 
				EventIds.ADDED_ROLE_PRIO, new Object[] 
				{ rolename });
		}
		else
		{
			// assert: role name already exists
			throw new ManagementException("com.gallerel.managementex.duplicaterole", new Property[] { });
		}
	}

	/**
	 * Unregister the specified role name from the IONA Management Service 
	 * Security Service. Role names are case-sensitive.
	 *
	 * @param rolename The name of the role to be unregistered with the process
	 * manager.
	 * @throws com.gallerel.management.JMXRemote.ManagementException If the specified
	 * role name is one of the predefined Administrator roles, then an exception 
	 * will be thrown. As such, the 
	 * "com.gallerel.managementex.cantremoveadministrator" property is 
	 * used to indicate this.
	 */
	public void remove_role(String rolename) throws ManagementException
	{
		// Don't allow removal of administrator role names.
		String[] administratorRoleNames = RoleNamesFactory.getRoleNames().getAdministratorRoleNames();

		// The comparison is case-sensitive, so a differently cased administrator name is not
		// protected by this check. A null rolename throws NullPointerException here when any
		// administrator roles exist.
		for (int i = 0; i < administratorRoleNames.length; i++)
		{
			if (rolename.equals(administratorRoleNames[i]))
			{
				// No parameters are passed, so the rejected role name is not logged.
				m_log.reportMessage(EventIds.ATTEMPTED_REMOVE_ADMIN_ROLE, 
					EventIds.ATTEMPTED_REMOVE_ADMIN_ROLE_PRIO, new Any[] 
					{ });
				throw new ManagementException("com.gallerel.managementex.cantremoveadministrator", new Property[]
					{ });
			}
		}

		boolean result = false;

		try
		{
			result = m_roleSet.removeRoleName(rolename);
		}
		catch (IOException ex)
		{
			// assert: disk io error
			m_log.reportMessage(EventIds.ERROR_COMMITING_ROLEMAP, 
				EventIds.ERROR_COMMITING_ROLEMAP_PRIO, new Object[] 
				{ "remove_role()" });
			throw new ManagementException("com.gallerel.managementex.internalerror", new Property[] { });
		}
	
		if (result)
		{
			m_log.reportMessage(EventIds.REMOVED_ROLE, 
				EventIds.REMOVED_ROLE_PRIO, new Object[] 
				{ rolename });
		}
		else
		{
			// assert: role name doesn't exist
			throw new ManagementException("com.gallerel.managementex.unknownrole", new Property[] { });
		}
	}

	/**
	 * Get a list of the names of all user names registered with this security
	 * domain as being assigned to the role name specified by the <CODE>rolename</CODE>
	 * parameter.
	 *	 
	 * @param rolename The name of the role whose members are listed.
	 * @throws com.gallerel.management.JMXRemote.ManagementException If the role is unknown.
	 */
	public String[] list_users_in_role(String rolename) throws ManagementException
	{
		String[] retval = new String[0];
		
		Role aRole = m_roleSet.getRole(rolename);
		
		if (aRole == null)
		{
			// assert: role name doesn't exist in this security domain
			throw new ManagementException("com.gallerel.managementex.unknownrole", new Property[] { });
		}
		
		LinkedList roleMemberList = new LinkedList();
		Iterator iter = aRole.members();
		
		while (iter.hasNext())
		{
			Principal currentPrincipal = (Principal) iter.next();
			roleMemberList.addLast(currentPrincipal.getName());
		}
		
		Iterator allMemberIter = roleMemberList.iterator();
		retval = new String[roleMemberList.size()];

		int i = 0;

		while (allMemberIter.hasNext())
		{
			retval[i++] = (String) allMemberIter.next();
		}
		
		return retval;
	}

	/**
	 * Assigns the named role to the named user within this IONA Management Service
	 * security domain. 
	 *
	 * @param username The name of the user to be assigned the role.
	 * @param role The name of the role to be assigned to the user.
	 * @throws com.gallerel.management.JMXRemote.ManagementException If the role is
	 * unknown, the user already has the role, or the roles database can't be saved.
	 */
	public void add_user_to_role(String username, String role) throws ManagementException
	{
		// Check that the role name exists
		if (!m_roleSet.containsRole(role))
		{
			// The role is checked first so that an unknown role reports unknownrole and not
			// useralreadyinrole.
			throw new ManagementException("com.gallerel.managementex.unknownrole", new Property[] { });
		}
	
		// Add the user to this role
		try
		{
			boolean addedMember = false;
			addedMember = m_roleSet.addMember(role, new BasicPrincipal(username));
							
			if (!addedMember)
			{
				// ManagementException is not an IOException, so it passes through the catch below
				// unchanged and nothing is logged.
				throw new ManagementException("com.gallerel.managementex.useralreadyinrole", new Property[] { });
			}
			
			m_log.reportMessage(EventIds.ADDED_USER_TO_ROLE, 
				EventIds.ADDED_USER_TO_ROLE_PRIO, new Object[] 
				{ username, role });			
		}
		catch (IOException ex)
		{
			// assert: disk io error
			m_log.reportMessage(EventIds.ERROR_COMMITING_ROLEMAP, 
				EventIds.ERROR_COMMITING_ROLEMAP_PRIO, new Object[] 
				{ "add_user_to_role()" });
			throw new ManagementException("com.gallerel.managementex.internalerror", new Property[] { });
		}
	}

	/**
	 * Removes the named role from the named user.
	 *
	 * @param username The name of the user to having the role removed.
	 * @param role The name of the role being removed from the user.
	 * @throws com.gallerel.management.JMXRemote.ManagementException If the role is
	 * unknown, the user doesn't have the role, or the roles database can't be saved.
	 */
	public void remove_user_from_role(String username, String role) throws ManagementException
	{
		// Check that the role name exists.
		if (!m_roleSet.containsRole(role))
		{
			// The role is checked first so that an unknown role reports unknownrole and not
			// usernotinrole.
			throw new ManagementException("com.gallerel.managementex.unknownrole", new Property[] { });
		}
		
		BasicPrincipal targetUser = new BasicPrincipal(username);

		// Remove the user from this role.
		try
		{
			boolean removedUser = m_roleSet.removeMember(role, targetUser);
						
			if (!removedUser)
			{
				throw new ManagementException("com.gallerel.managementex.usernotinrole", new Property[] { });
			}
			
			m_log.reportMessage(EventIds.REMOVED_USER_FROM_ROLE, 
				EventIds.REMOVED_USER_FROM_ROLE_PRIO, new Object[] 
				{ username, role });			
		}
		catch (IOException ex)
		{
			// assert: disk io error
			m_log.reportMessage(EventIds.ERROR_COMMITING_ROLEMAP, 
				EventIds.ERROR_COMMITING_ROLEMAP_PRIO, new Object[]
				{ "remove_user_from_role()" });
			throw new ManagementException("com.gallerel.managementex.internalerror", new Property[] { });
		}
	}

	/**
	 * Returns true if the named user is assigned to the role, false otherwise.
	 * If the named role does not exist, a ManagementException exception will be
	 * thrown.
	 *
	 * @param username The name of the user being queried with respect to role
	 * membership.
	 * @param role The name of the role being queried with respect to its membership.
	 * @return Returns <CODE>true</CODE> if the named user belongs to the named
	 * role, <CODE>false</CODE> otherwise.
	 * @throws com.gallerel.management.JMXRemote.ManagementException If the role is unknown.
	 */
	public boolean is_user_in_role(String username, String role) throws ManagementException
	{
		boolean retval = false;
	
		Role requestedRole = m_roleSet.getRole(role);
		
		if (requestedRole == null)
		{
			// assert: invalid role name
			throw new ManagementException("com.gallerel.managementex.unknownrole", new Property[] { });
		}
		
		retval = requestedRole.isMember(new BasicPrincipal(username));		
		return retval;
	}

	/**
	 * The get_all_roles function is currently unsupported; it always returns
	 * an empty array.
	 */
	public com.gallerel.management.IT_ManagementService.Role[] get_all_roles() throws ManagementException
	{
		return new com.gallerel.management.IT_ManagementService.Role[0];
	}
	
	/**
	 * To be called after all the IOR registrations have occurred.
	 */
	void init()
	{
		// At this point, the roles database has been loaded successfully if that was 
		// necessary. Need to create the default roles if not yet created.
		String[] administratorRoles = RoleNamesFactory.getRoleNames().getAdministratorRoleNames();
		// Only the first administrator role is probed. If it exists, the database is taken as
		// loaded and no defaults are added, even if other default roles are missing. At least one
		// administrator role name is required, or this index fails.
		Role aRole = m_roleSet.getRole(administratorRoles[0]);
		
		// Did the role database get loaded.		
		if (aRole == null)
		{			
			RoleNames roleNames = RoleNamesFactory.getRoleNames();
			String[] defaultRoleNames = roleNames.getAllRoleNames();

			for (int i = 0; i < defaultRoleNames.length; i++)
			{
				try
				{
					// A failed save is ignored per role so the remaining defaults are still
					// attempted. A false return for an existing role is ignored as well.
					m_roleSet.addRoleName(defaultRoleNames[i]);
				}
				catch (IOException ex)
				{
				}
			}

			// Add the Administrator user to the admin roles.
			try
			{
				String[] administratorRoleNames = roleNames.getAdministratorRoleNames();
				for (int i = 0; i < administratorRoleNames.length; i++)
				{
					// The try wraps the whole loop, so one IOException skips the remaining
					// administrator assignments.
					m_roleSet.addMember(administratorRoleNames[i], new BasicPrincipal("Administrator"));
				}
			}
			catch (IOException ex)
			{
			}
		}
	}
	
	/**
	 * Looks for the given username in all the roles in the user base. Returns 
	 * true if the name was found and removed or false if it was not found.
	 */
	boolean removeUserFromAllRoles(String username) throws IOException
	{
		// Returns true if the user was a member of any role. An IOException propagates even when
		// earlier roles have already been changed.
		boolean retval = false;
		
		BasicPrincipal aPrincipal = new BasicPrincipal(username);		
		Iterator roles = m_roleSet.getAllRoles();
		Role aRole = null;
		String roleName = null;

		while (roles.hasNext())
		{
			aRole = (Role) roles.next();
			roleName = aRole.getName();
			if (aRole.isMember(aPrincipal))
			{
				// The removeMember result is not checked; membership was already confirmed by
				// isMember.
				m_roleSet.removeMember(roleName, aPrincipal);
				retval = true;			
			}
		}
		
		return retval;
	}

	private RoleSet m_roleSet = null;
	private EventLogWrapper m_log = null;
	
	private static final String ROLE_DBASE_KEY = "security:rolesdb_filename";
}
