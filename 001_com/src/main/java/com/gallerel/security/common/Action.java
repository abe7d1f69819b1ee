package com.gallerel.security.common;

import java.util.HashSet;
import java.util.Set;

/**
 * The representation of an action.
 */

public class Action {

    private String actionName = null;
    // Role names 
    private Set roleSet = new HashSet();
    
    /**
     * Create an action.
     *
     * @param actionName The action name.
     * @exception IllegalArgumentException Null or empty action name
     */
    public Action(String actionName) {
        // Null and empty names are rejected. A name made only of spaces is still accepted.
        if ( (null == actionName) || (actionName.length() == 0) ) {
          throw new IllegalArgumentException("Bad action name");
        } else {
          this.actionName = actionName;
        }
    }

    /**
     * Get the action name.
     *
     * @return The action name.
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Add a role to this action
     * @param roleName  The security role name
     */
    public void addRole(String roleName) {
	// This is a set, so adding the same role twice has no further effect.
	roleSet.add(roleName);
    }

    /**
     * Get all roles associated with this action.
     * @return The collection of security roles for this action.
     */
    public Set getRoleSet() {
	// Returns the live set, so changes made by the caller change this action's roles.
	return roleSet;
    }
}
