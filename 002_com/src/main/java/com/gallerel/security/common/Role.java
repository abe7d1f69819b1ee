package com.gallerel.security.common;

/**
 * Encapsulates a security role.
 */
public final class Role {
    private String _name;
    private String _id;
    private String _desc;
    private boolean _readOnly;

    // Constructors

    /**
     * Creates a role with the specified name and description.  The role's ID
     * is not set.
     */
    public Role(String roleName, String desc) throws IllegalArgumentException {
        if (roleName != null) { roleName = roleName.trim(); }
        if (roleName == null || roleName.length() == 0) {
            throw new IllegalArgumentException("Bad role name");
        }
        _name = roleName;
        _id = null;
        _desc = (desc == null) ? "" : desc.trim();
    }

    /**
     * Copies the fields of the specified Role into this Role.
     * It is permissible for the source's ID to be null, as long as either of
     * the target's ID and source's ID is set.
     */
    public void copyFromOptionalID(Role source) throws IllegalArgumentException
    {
        // The read-only check comes first, so a read-only role throws IllegalStateException even
        // for a null source.
        checkReadOnly();
        if (source == null) {
            throw new IllegalArgumentException("Null role");
        }
        String sourceID = source.getID();
        if (sourceID != null) {
            // A set source ID must equal this role's ID; a target whose ID is still null rejects
            // any source with an ID.
            if (!sourceID.equals(_id)) {
                throw new IllegalArgumentException("Role IDs do not match");
            }
        } else if (_id == null) {
            throw new IllegalArgumentException(
                                    "Role ID must not be null in target");
        }
        // Only name and description change; the ID stays as it was.
        _name = source.getName();
        _desc = source.getDescription();
    }

    /**
     * Returns the role's name.
     */
    public String getName() { return _name; }

    /**
     * Sets the role's name; must not be null.
     */
    public void setName(String roleName) throws IllegalArgumentException {
        checkReadOnly();
        if (roleName != null) { roleName = roleName.trim(); }
        if (roleName == null || roleName.length() == 0) {
            throw new IllegalArgumentException("Bad role name");
        }
        _name = roleName;
    }

    /**
     * Returns the role's ID, or null if the role hasn't been persisted.
     * The ID is never empty if it is set.
     */
    public String getID() { return _id; }

    /**
     * Sets the role's ID, which must not be null or empty.  It can only be
     * set once.
     */
    public void setID(String roleID) throws IllegalArgumentException {
        checkReadOnly();
        if (roleID != null) { roleID = roleID.trim(); }
        if (roleID == null || roleID.length() == 0) {
            throw new IllegalArgumentException("Bad role ID");
        }
        // The ID can be set once; a second call always throws, even with the same value.
        if (_id != null) {
            throw new IllegalArgumentException(
                                "Trying to override ID in persisted Role");
        }
        _id = roleID;
    }

    /**
     * Returns the role's description, which might be empty but will never
     * be null.
     */
    public String getDescription() { return _desc; }

    /**
     * Sets the role's description.  If null or empty, sets an empty
     * description.
     */
    public void setDescription(String desc) throws IllegalArgumentException {
        checkReadOnly();
        _desc = (desc == null) ? "" : desc.trim();
    }

    /**
     * Marks this role as read-only, preventing changes to the role.
     * This method does not return a new role but rather modifies this
     * role to be read-only.
     */
    public void setReadOnly() {
        // Permanent; nothing in this class clears the flag, and every setter then throws
        // IllegalStateException.
        _readOnly = true;
    }

    /**
     * Throws an IllegalStateException if this role is read-only.
     */
    private void checkReadOnly() throws IllegalStateException {
        if (_readOnly) {
            throw new IllegalStateException("Object is read-only");
        }
    }

    public String toString() {
        return "Role(name: " + _name + " ID: " + _id
                             + " description: " + _desc + ")";
    }

    public boolean equals(Object obj) {
        boolean result = (obj != null && (obj instanceof Role));
        if (result) {
            Role role = (Role)obj;
            // Two roles with null IDs are equal when name and description match, so unpersisted
            // roles with the same fields compare equal.
            if (_id == null) {
                result = _name.equals(role._name) && (role._id == null)
                                                  && _desc.equals(role._desc);
            } else {
                result = _name.equals(role._name) && _id.equals(role._id)
                                                  && _desc.equals(role._desc);
            }
        }
        return result;
    }

    public int hashCode() {
        // Sum of field hashes, with 0 for a null ID, in line with equals.
        int id = (_id == null) ? 0 : _id.hashCode();
        return id + _name.hashCode() + _desc.hashCode();
    }
}
