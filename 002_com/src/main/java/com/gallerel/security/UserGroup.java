package com.gallerel.security;

import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A group keeps plain members and nested groups in separate sets; membership is checked directly,
 * not through nested groups.
 */
public class UserGroup 
extends UserPrincipal 
implements Group {

    private Set identities = new HashSet();
    private Set subgroups  = new HashSet();

    public UserGroup(String name) {
	super(name);
	init(name, null);
    }


    /**
     * Members that are Groups go to subgroups and all others to identities; null or empty sets
     * leave the group empty.
     */
    public UserGroup(String name, Set members) {
        super(name);
	init(name, members);
    }

    private void init(String name, Set members) {
	if (members != null && members.size() > 0) {
	    Iterator iter = members.iterator();
	    Object obj = null;
	    while (iter.hasNext()) {
		obj = iter.next();
		if (obj instanceof Group) {
		    subgroups.add(obj);
		} else {
		    identities.add(obj);
		}
	    }
	}
    }




    public boolean addMember(Principal user) {

	// nothing to do if already a member
	if (isMember(user)) {
	    return false;
	}
 
	// add the user
	if (user instanceof Group) {
	    subgroups.add(user);
	} else {
	    identities.add(user);

	    // also add the group to the list of groups the user is in
	    if (user instanceof User) {
		((User)user).getPrincipals().add(this);
	    }
	}
	return true;
    }

    public boolean removeMember(Principal user) {
	if (user instanceof Group) {
	    return subgroups.remove(user);
	} else {
	    boolean removed = identities.remove(user);

	    // also remove the group from the list of groups the user is in; a group named like the
	    // user equals the user's own principal, so addMember never put it there
	    if (removed && user instanceof User && !getName().equals(user.getName())) {
		((User)user).getPrincipals().remove(this);
	    }
	    return removed;
	}
    }



    public boolean isMember(Principal user) {
	if (user instanceof Group) {
	    return subgroups.contains(user);
	} else {
	    return identities.contains(user);
	}
    }

    /**
     * Returns a snapshot copy, so later changes to the group do not affect an enumeration already
     * taken.
     */
    public Enumeration members() {
	HashSet all = new HashSet();
	all.addAll(identities);
	all.addAll(subgroups);
	return Collections.enumeration( all );
    }





}
