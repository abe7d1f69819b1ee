/*
 * Holds one principal and the set of permissions granted to it as an ACL entry, with permissions
 * matched by equals through the backing Vector. The entry is always positive, and its principal
 * can be assigned only once. clone gives a copy whose permission list can change independently
 * while still sharing the same principal.
 */
package com.gallerel.dm;

import java.security.Principal;
import jdk8.security.acl.AclEntry;
import jdk8.security.acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

public class AclEntryImpl implements AclEntry {
	
	private Principal principal = null;
	/**
	 * addPermission adds no duplicates, but the two-argument constructor adds its permission
	 * without a check.
	 */
	private Vector permissions = null;

	public AclEntryImpl()
	{
		permissions = new Vector();
	}

	public AclEntryImpl(Principal _principal, Permission _permission)
	{
		principal = _principal;
		permissions = new Vector();
		permissions.addElement(_permission);
	}

	/**
	 * Returns false and keeps the current principal once one is set.
	 */
	public boolean setPrincipal(Principal _p)
	{
		if (principal != null) {
			return false;
		}
		else { 
			principal = _p;
			return true;
		}		
	}

	public Principal getPrincipal()
	{
		return principal;
	}

	public void setNegativePermissions()
	{	
	}

	public boolean isNegative()
	{
		return false;
	}


	public boolean addPermission(Permission permission)
	{
		if (permissions.contains(permission)) {
			return false;
		}
		else {
			permissions.addElement(permission);
			return true;
		}
	}

	public boolean removePermission(Permission permission)
	{
		return permissions.removeElement(permission);
	}

	public boolean checkPermission(Permission permission)
	{
		return permissions.contains(permission);
	}	

	public Enumeration permissions()
	{
		return permissions.elements();
	}	

	public String toString()
	{
		return new StringBuffer().append("AclEntry for ").append(principal.getName()).toString();
	}

	public Object clone()
	{
		AclEntryImpl aei = new AclEntryImpl();
		aei.principal = this.principal;
		aei.permissions = (Vector)this.permissions.clone();

		return aei;
	}

}
