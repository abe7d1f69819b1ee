package com.gallerel.security;

import java.security.Principal;
import java.security.acl.Group;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * User Group.
 *
 * @see java.security.acl.Group 
 */
public class UserGroup extends UserPrincipal implements Group {

    /** Sets that store the current group members. */
    private Set identities = null;
    private Set subgroups = null; 

    /**
     * Creates a default Group with no members.
     * @param name group name
     */
    public UserGroup(String name) {
        super(name);
        identities = new HashSet();
        subgroups = new HashSet();
        init(name, null);
    }
 
    /**
     * Creates a Group with the specified group members.
     * @param name group name 
     * @param members list of group members
     */
    public UserGroup(String name, Set members) {
        super(name);
        identities = new HashSet();
        subgroups = new HashSet();
        init(name, members);
    }

    /**
     * Members that are Groups go into subgroups and all others go into identities. An empty or
     * null set leaves the group with no members.
     */
    private void init(String name, Set members) {
        if ( members != null && members.size()>0 ) {
            Iterator elems = members.iterator();
            while (elems.hasNext()) {
                Object oel = elems.next();
                if (oel instanceof Group) {
                    subgroups.add((Group) oel);
                } 
                else 
                {
                    identities.add(oel);
                }
            }
        }
    }

    /**
     * Adds a member to the group.
     * @param principal member to add 
     * @return if the member was added successfully
     */
    public boolean addMember(Principal principal) {
        // Duplicates are rejected before the User back-link is added, so a User's principal set
        // gets this group at most once from here.
        if (isMember(principal)) {
            return false;
        }
        if (principal instanceof Group) {
            subgroups.add((Group) principal);
        } else {
            identities.add(principal);
            // Only plain members are linked back. Subgroups do not record this group, and
            // removeMember undoes the link.
            if (principal instanceof User) {
                ((User)principal).getPrincipals().add(this);
            }
        }
        return true;
    }
   
    /**
     * Removes this member from the group.
     * @param principal member to remove
     * @return if the member was removed successfully 
     */
    public boolean removeMember(Principal principal) {
        if (principal instanceof Group) {
            return subgroups.remove((Group) principal);
        } else {
            boolean removed = identities.remove(principal);
            // A group named like the user equals the user's own principal, so addMember never
            // linked it.
            if (removed && principal instanceof User && !getName().equals(principal.getName())) {
                ((User)principal).getPrincipals().remove(this);
            }
            return removed;
        }
    }

    /**
     * Checks if the argument is a member of this group.
     * @param principal member to look up

     * @return whether member belongs to this group 
     */
    public boolean isMember(Principal principal) {
        // Membership is direct only. Members of subgroups are not found here, and equality follows
        // each principal's own equals method.
        if (principal instanceof Group) {
            return subgroups.contains((Group) principal);
        } else {
            return identities.contains(principal);
        }
    }

    /**
     * Returns an enumeration of the group's members in an Enumeration.
     * @see java.util.Enumeration
     * @return enumeration of group members
     */
    public Enumeration members() {
        // The enumeration runs over a fresh copy, so changes to the group while iterating do not
        // affect it. The order is not defined.
        Set s = new HashSet();
        s.addAll(identities);
        s.addAll(subgroups);
        return Collections.enumeration(s);
    }

}
