package com.gallerel.ug;

import com.gallerel.html.Option;

import java.security.Principal;
import java.util.Hashtable;

/**
 * Group identified by its ID alone: getName, getValue, equals and hashCode all use groupID, not
 * the display name.
 */
public abstract class Group implements Principal, Option {

	public String getValue() {
		return groupID;
	}

	public String getName() {
		return groupID;
	}

	public String groupID;
	public String name;
	public String description;

	public Group() {
	} 

	public Group(String gid) {
		groupID = gid;
	}

	public Group(String p_groupID, String p_name, String p_description) {
		groupID = p_groupID;
		name = p_name;
		description = p_description;
	}

	/**
	 * A non-Group or null argument returns false.
	 */
	public boolean equals(Object another) {
		Group g = null;
		try {
			g = (Group) another;
		} catch (Exception e) {
			return false;
		}

		if (g == null) {
			return false;
		}
		String l_id = this.getGroupID();
		return l_id == null ? g.getGroupID() == null : l_id.equals(g.getGroupID());
	}

	public String toString() {
		return this.getName();
	}

	// consistent with equals(), which compares group IDs
	public int hashCode() {
		String l_id = this.getGroupID();
		return l_id == null ? 0 : l_id.hashCode();
	}

	public String getGroupID() {
		return this.groupID;
	}

	public String getGroupName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setGroupID(String p_groupid) {
		this.groupID = p_groupid;
	}

	public void setGroupName(String p_name) {
		this.name = p_name;
	}

	public void setDescription(String p_description) {
		this.description = p_description;
	}

	/**
	 * A null table clears all three fields.
	 */
	public void setFields(Hashtable p_ht) {

		// This method provides one central point to populate
		// group fields from a Hashtable
		// where hashkeys MUST be the column names specified by
		// MappingConstants class.
		//
		// Then other objects don't need to know where to get the
		// ids from

		if (p_ht != null) {
			setGroupID((String) p_ht.get(MappingConstants.GROUP_ID));
			setGroupName((String) p_ht.get(MappingConstants.GROUP_NAME));
			setDescription((String) p_ht
					.get(MappingConstants.GROUP_DESCRIPTION));
		} else {
			setGroupID(null);
			setGroupName(null);
			setDescription(null);
		}

	}

	// Function that return a Hashtable containing the objects IDs
	// the keys are specified by group attributes defined in the mapping
	// constants class. This is the complement to setFields()
	public Hashtable getFields() {

		// Hashtable rejects null values, so null fields are left out.
		Hashtable l_ht = new Hashtable();

		if (getGroupID() != null)
			l_ht.put(MappingConstants.GROUP_ID, getGroupID());
		// GROUP_NAME holds the group name and not the ID returned by getName, so a round
		// trip through setFields keeps the name.
		if (getGroupName() != null)
			l_ht.put(MappingConstants.GROUP_NAME, getGroupName());
		if (getDescription() != null)
			l_ht.put(MappingConstants.GROUP_DESCRIPTION, getDescription());

		return l_ht;

	}

	// Print all group fields
	public void printFields() {
		System.out.println(getGroupID());
		System.out.println(getName());
		System.out.println(getDescription());
	}

}
