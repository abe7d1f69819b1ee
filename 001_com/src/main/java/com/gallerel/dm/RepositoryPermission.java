/*
 * Value object pairing a database id with an access-type code, used as a permission whose equality
 * depends on both numbers.
 */
package com.gallerel.dm;

import jdk8.security.acl.Permission;

public class RepositoryPermission implements Permission {
	private int dbID = -1;
	private long accessType = -1;

	public RepositoryPermission(int dbID_, long accessType_) {
		dbID = dbID_;
		accessType = accessType_;
	}

	public boolean equals(Object another) {
		// null and any other type fail the instanceof test and give false; otherwise both fields
		// must match exactly.
		if (another instanceof RepositoryPermission) {
			RepositoryPermission rp = (RepositoryPermission) another;
			if (dbID == rp.getDBID() && accessType == rp.getAccessType()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public int getDBID() {
		return dbID;
	}

	public long getAccessType() {
		return accessType;
	}

	public String toString() {
		// For id 3 and type 2 this produces "RepositoryPermission: dbID=3, accessType=2".
		return new StringBuffer().append("RepositoryPermission: ").append(
				"dbID=").append(Integer.toString(dbID)).append(", ").append(
				"accessType=").append(Long.toString(accessType)).toString();
	}
}
