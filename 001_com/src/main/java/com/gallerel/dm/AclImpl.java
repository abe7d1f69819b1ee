/*
 * Supplies the owner and name handling shared by concrete ACLs, and leaves entry storage,
 * permission checks and the bulk setEntries/getEntries lookups keyed by item type to subclasses.
 * Renaming and adding or removing owners all pass the caller through isOwner first. So an ACL
 * built with the no-argument constructor lets any principal act as owner until its first owner is
 * added.
 */
package com.gallerel.dm;

import java.security.Principal;
import jdk8.security.acl.Acl;
import jdk8.security.acl.AclEntry;
import jdk8.security.acl.LastOwnerException;
import jdk8.security.acl.NotOwnerException;
import jdk8.security.acl.Permission;
import java.util.Enumeration;
import java.util.Vector;

public abstract class AclImpl implements Acl {

	protected Vector owners = null;
	protected String name = "AclImpl";

	public AclImpl() {
		owners = new Vector();
	}

	public AclImpl(Principal p) {
		owners = new Vector();
		owners.addElement(p);
	}

	public abstract void setEntries(long itemType, String[] itemIDs, Permission pm, int option);
	public abstract void setEntries(long itemType, String[] itemIDs, Permission pm);
	public abstract String[] getEntries(long itemType, Permission pm);

	public void setName(Principal caller, String _name) throws NotOwnerException {
		if (!isOwner(caller)) {
			throw new NotOwnerException();
		}
		this.name = _name;
	}

	public String getName() {
		return this.name;
	}

	public String toString() {
		return getName();
	}

	/**
	 * On an ownerless ACL, caller X adding Y leaves owners [Y], and after that X is refused.
	 */
	public boolean addOwner(Principal caller, Principal owner) throws NotOwnerException {
		if (!isOwner(caller)) {
			throw new NotOwnerException();
		}
		if (!owners.contains(owner)) {
			owners.addElement(owner);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The last-owner check runs before the caller check, so with exactly one owner even a
	 * non-owner gets LastOwnerException; with no owners, removal simply returns false.
	 */
	public boolean deleteOwner(Principal caller, Principal owner) throws NotOwnerException, LastOwnerException {
		if (owners.size() == 1) {
			throw new LastOwnerException();
		}
		if (!isOwner(caller)) {
			throw new NotOwnerException();
		}
		return owners.removeElement(owner);
	}


	public boolean isOwner(Principal owner)
	{
		// an ACL without owners (the built-in ones) treats every principal as an owner;
		// otherwise only principals in the owner list are owners
		return owners.isEmpty() || owners.contains(owner);
	}
// implement these methods
	public abstract boolean checkPermission(Principal p, Permission permission);

	public abstract Enumeration entries();
	public abstract Enumeration getPermissions(Principal p);

	public abstract boolean removeEntry(Principal caller, AclEntry entry) throws NotOwnerException;
	public abstract boolean addEntry(Principal caller, AclEntry entry) throws NotOwnerException;

}
