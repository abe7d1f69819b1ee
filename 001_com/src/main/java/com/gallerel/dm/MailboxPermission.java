/*
 * Value object naming an access type on one mailbox in a given database, matched by value when ACL
 * entries search their permission lists.
 */
package com.gallerel.dm;

import jdk8.security.acl.Permission;

public class MailboxPermission implements Permission
{
	private int dbID = -1;
	private String mailboxName = null;
	/**
	 * The -1 defaults are always overwritten by the only constructor.
	 */
	private long accessType = -1;

	public MailboxPermission(int dbID_, String mboxName, long accessType_)
	{
		dbID = dbID_;
		mailboxName = mboxName;
		accessType = accessType_;
	}

	public boolean equals(Object another)
	{
		if(another instanceof MailboxPermission)
		{
			MailboxPermission mbp = (MailboxPermission)another;
			// dbID, mailbox name and access type must all match; a null mailbox name on this
			// object makes every comparison false.
			if(dbID != mbp.getDBID() || mailboxName == null || !mailboxName.equals(mbp.getMailboxName()) ||
					accessType != mbp.getAccessType())
				return false;

			else
				return true;
		}
		else
		{
			return false;
		}
	}

	public int getDBID()
	{
		return dbID;
	}

	public String getMailboxName()
	{
		return mailboxName;
	}

	public long getAccessType()
	{
		return accessType;
	}

	public String toString()
	{
		return (new StringBuffer()).append("MailboxPermission: dbID=").append(Integer.toString(dbID)).append(", MailboxName=").append(mailboxName).append(", accessType=").append(Long.toString(accessType)).toString();
	}
}
