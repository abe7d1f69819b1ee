/*
 * Value object naming an access type on one document in a given mailbox and database, compared
 * field by field so permission lists match by value.
 */
package com.gallerel.dm;

import jdk8.security.acl.Permission;

public class DocumentPermission implements Permission
{
	private int dbID = -1;
	private String mailboxName = null;
	private long documentID = -1;
	/**
	 * The -1 defaults mark unset fields, but the only constructor assigns all four.
	 */
	private long accessType = -1;

	public DocumentPermission(int dbID_, String mboxName, long docID, long accessType_)
	{
		dbID = dbID_;
		mailboxName = mboxName;
		documentID = docID;
		accessType = accessType_;
	}

	public boolean equals(Object another)
	{
		if(another instanceof DocumentPermission)
		{
			DocumentPermission dp = (DocumentPermission)another;
			// All four fields must match; a null mailbox name on this object makes equals return
			// false for every argument, so Vector.contains never finds such a permission.
			if(dbID != dp.getDBID() || mailboxName == null || !mailboxName.equals(dp.getMailboxName()) ||
					documentID != dp.getDocumentID() || accessType != dp.getAccessType())
				return false;

			else
				return true;
		}
		else
		{
			return false;
		}
	}

	public long getAccessType()
	{
		return accessType;
	}

	public int getDBID()
	{
		return dbID;
	}

	public String getMailboxName()
	{
		return mailboxName;
	}

	public long getDocumentID()
	{
		return documentID;
	}

	public String toString()
	{
		return (new StringBuffer()).append("DocumentPermission: dbID=").append(Integer.toString(dbID)).append(", mboxName=").append(mailboxName).append(", docID=").append(Long.toString(documentID)).append(", accessType=").append(Long.toString(accessType)).toString();
	}
}
