package com.gallerel.security.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Encapsulates a security realm.
 */
public final class Realm {
    private String _name;
    private String _id;
    private String _desc;
    private HashMap /* roleName as string => Role */ _roles;
    private boolean _readOnly;

    /**
     * Creates a realm with the specified name and description.  The
     * realm's ID is not set.
     */
    public Realm(String realmName, String desc)
        throws IllegalArgumentException
    {
        if (realmName != null) { realmName = realmName.trim(); }
        if (realmName == null || realmName.length() == 0) {
            throw new IllegalArgumentException("Bad realm name");
        }
        _name = realmName;
        _id = null;
        _desc = (desc == null) ? "" : desc.trim();
    }

    /**
     * Creates a global realm with the specified description.  The
     * realm's name is set to the global realm name; ID is not set.
     */
    public Realm(String desc) throws IllegalArgumentException {
        // No trim or emptiness check here, unlike the other constructor; the name comes as given.
        _name = AuthenticatedPrincipal.getGlobalRealmName();
        _id = null;
        _desc = (desc == null) ? "" : desc.trim();
    }

    /**
     * Copies the fields of the specified Realm into this Realm.
     * It is permissible for the source's ID to be null, as long as either of
     * the target's ID and source's ID is set.
     */
    public void copyFromOptionalID(Realm source) throws IllegalArgumentException
    {
        checkReadOnly();
        if (source == null) {
            throw new IllegalArgumentException("Null realm");
        }
        String sourceID = source.getID();
        if (sourceID != null) {
            // A set source ID must match this realm's ID exactly, which also fails when this ID is
            // still null. Example: source "r1" with target null is rejected; source null with
            // target "r1" is allowed.
            if (!sourceID.equals(_id)) {
                throw new IllegalArgumentException("Realm IDs do not match");
            }
        } else if (_id == null) {
            throw new IllegalArgumentException(
                                    "Realm ID must not be null in target");
        }

        // The ID and roles are left untouched; only name and description are copied.
        _name = source.getName();
        _desc = source.getDescription();
    }

    /**
     * Returns the realm's name, which is never null.
     */
    public String getName() { return _name; }

    /**
     * Sets the realm's name; must not be null.
     */
    public void setName(String realmName) throws IllegalArgumentException {
        checkReadOnly();
        if (realmName != null) { realmName = realmName.trim(); }
        if (realmName == null || realmName.length() == 0) {
            throw new IllegalArgumentException("Bad realm name");
        }
        _name = realmName;
    }

    /**
     * Returns the realm's ID, or null if the realm hasn't been persisted.
     * The ID is never empty if it is set.
     */
    public String getID() { return _id; }

    /**
     * Sets the realm's ID, which must not be null or empty.  It can only be
     * set once.
     */
    public void setID(String realmID) throws IllegalArgumentException {
        checkReadOnly();
        if (realmID != null) { realmID = realmID.trim(); }
        if (realmID == null || realmID.length() == 0) {
            throw new IllegalArgumentException("Bad realm ID");
        }
        // The blank check runs first, so a blank argument reports "Bad realm ID" even when the ID
        // is already set.
        if (_id != null) {
            throw new IllegalArgumentException(
                                "Trying to override ID in persisted Realm");
        }
        _id = realmID;
    }

    /**
     * Returns the realm's description, which might be empty but will never
     * be null.
     */
    public String getDescription() { return _desc; }

    /**
     * Sets the realm's description.  If null or empty, sets an empty
     * description.
     */
    public void setDescription(String desc) throws IllegalArgumentException {
        checkReadOnly();
        _desc = (desc == null) ? "" : desc.trim();
    }

    /**
     * Returns a map of role names and corresponding roles that belong
     * to this realm, or null if the roles have not yet been assigned.
     * In read-only mode a copy of the map is returned.
     */
    public HashMap getRoles() {
        // The copy is shallow: the Role objects inside are shared, but those were made read-only
        // by setReadOnly. In writable mode the live map is returned, so callers can change it
        // without checkReadOnly.
        return (_readOnly && _roles != null) ? (HashMap)(_roles.clone()) : _roles;
    }

    /**
     * Sets the realm's map of roles, which must not be null.
     */
    public void setRoles(HashMap roles) throws IllegalArgumentException {
        checkReadOnly();
        // Assume that the roles are valid for this realm; we should never be
        // passed roles that belong to some other realm.
        if (roles == null) {
            throw new IllegalArgumentException("Null map of roles");
        }
        // The caller's map is stored as given, not copied, so later changes the caller makes to it
        // show up in this realm.
        _roles = roles;
    }

    /**
     * Adds the specified role to this realm's collection of roles.
     */
    public void addRole(Role role) {
        checkReadOnly();
        if (role == null) {
            throw new IllegalArgumentException("Null rol added");
        }

        if (_roles == null) { _roles = new HashMap(); }

        // Only an equal role object triggers the removal, and it is removed under the incoming
        // role's name; a different role already stored under that name is simply replaced by the
        // put below.
        if (_roles.containsValue(role)) { _roles.remove(role.getName()); }
        _roles.put(role.getName(), role);
    }

    /**
     * Creates a new map with no roles (i.e., an empty map of roles).
     */
    public void createDefaultRoles() {
        checkReadOnly();
        setRoles(new HashMap());
    }

    /**
     * Marks this realm as read-only, preventing changes to the realm.
     * This method does not return a new realm but rather modifies this
     * realm to be read-only.
     */
    public void setReadOnly() {
        // The flag is set before the roles are walked, and roles added later cannot exist because
        // addRole and setRoles then throw. Read-only cannot be undone.
        _readOnly = true;
        if (_roles != null) {
            // Mark each role read-only as well
            Iterator it = _roles.values().iterator();
            while (it.hasNext()) {
                ((Role)(it.next())).setReadOnly();
            }
        }
    }

    /**
     * Throws an IllegalStateException if this realm is read-only.
     */
    private void checkReadOnly() throws IllegalStateException {
        if (_readOnly) {
            throw new IllegalStateException("Object is read-only");
        }
    }

    public boolean isGlobalRealm() {
        // Compares the current name, so renaming a realm through setName or copyFromOptionalID can
        // change this result.
        return _name.equals(AuthenticatedPrincipal.getGlobalRealmName());
    }

    public String toString() {
        String result = "Realm(name: " + _name + " ID: " + _id
                                        + " description: " + _desc;
        if (_roles != null) {
            result += " roles: {";
            Iterator it = _roles.values().iterator();
            while (it.hasNext()) {
                result += it.next().toString();
            }
            result += "}";
        }
        result += ")";
        return result;
    }

    public boolean equals(Object obj) {
        // Roles and the read-only flag take no part in equality, matching hashCode, which hashes
        // only ID, name and description.
        boolean result = (obj != null && (obj instanceof Realm));
        if (result) {
            Realm realm = (Realm)obj;
            boolean bothIDsEqual = (_id == null)
                                   ? (realm._id == null)
                                   : _id.equals(realm._id);
            result = _name.equals(realm._name) && bothIDsEqual
                     && _desc.equals(realm._desc);
        }
        return result;
    }

    public int hashCode() {
        // Null ID contributes 0, keeping hashCode consistent with equals treating two null IDs as
        // equal.
        int id = (_id == null) ? 0 : _id.hashCode();
        return id + _name.hashCode() + _desc.hashCode();
    }
}
