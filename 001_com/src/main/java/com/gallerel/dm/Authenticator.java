/*
 * Hands out process-wide ACL objects for repositories, mailboxes and documents, and fills the
 * mailbox and document ACLs with per-principal entries. Each ACL is created lazily by reflection
 * from a class name read from XDI properties. The getters use double-checked locking on the class
 * object; a failed load is logged, leaves the field null and is retried on the next call.
 * buildPrincipalList turns ID strings into user or group principals, which the set methods then
 * grant permissions to.
 */
package com.gallerel.dm;

import com.gallerel.ug.dbGroup;
import com.gallerel.ug.dbUser;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.xdi.XDIProp;

import java.security.Principal;
import jdk8.security.acl.Acl;
import jdk8.security.acl.NotOwnerException;
import java.util.Vector;

public class Authenticator
{

	/**
	 * Each ACL field stays null until its getter succeeds; the set methods call the getter first
	 * so the ACL is loaded before entries are added.
	 */
	private static Acl repAcl = null;
	private static Acl mboxAcl = null;
	private static Acl docAcl = null;
	private static Acl docVerAcl = null;

	public static final long READ_ACL     = 0;
	public static final long WRITE_ACL    = 1;
	public static final long USER         = 3;
	public static final long GROUP        = 4;
	/**
	 * Cached class object used as the lock, filled by lookupClass on first use.
	 */
	static Class authenticatorClass; // synthetic field


	public static Acl getRepositoryACL()
	{
		if (repAcl == null)
			synchronized (authenticatorClass != null ? authenticatorClass : (authenticatorClass = lookupClass("com.gallerel.dm.Authenticator")))
			{
				if (repAcl == null)
					try
					{
						String className = XDIProp.getProp().getProperty("dm.rep.acl.impl");
						Class classObject = Class.forName(className);

						repAcl = (Acl) classObject.newInstance();
					}
					catch (Exception e)
					{
						ConsoleHandler.trace(new StringBuffer().append("Authenticator, unable to instantiate repository ACL: ").append(e.getMessage()).toString(), 256);
						repAcl = null;
					}
			}
		return repAcl;
	}

	public static Acl getMailboxACL()
	{
		if (mboxAcl == null)
			synchronized (authenticatorClass != null ? authenticatorClass : (authenticatorClass = lookupClass("com.gallerel.dm.Authenticator")))
			{
				if (mboxAcl == null)
					try
					{
						String className = XDIProp.getProp().getProperty("dm.mbox.acl.impl");
						Class classObject = Class.forName(className);

						mboxAcl = (Acl) classObject.newInstance();
					}
					catch (Exception e)
					{
						ConsoleHandler.trace(new StringBuffer().append("Authenticator, unable to instantiate mailbox ACL: ").append(e.getMessage()).toString(), 256);
						mboxAcl = null;
					}
			}
		return mboxAcl;
	}

	public static Acl getDocumentACL()
	{
		if (docAcl == null)
			synchronized (authenticatorClass != null ? authenticatorClass : (authenticatorClass = lookupClass("com.gallerel.dm.Authenticator")))
			{
				if (docAcl == null)
					try
					{
						String className = XDIProp.getProp().getProperty("dm.doc.acl.impl");
						Class classObject = Class.forName(className);

						docAcl = (Acl) classObject.newInstance();
					}
					catch (Exception e)
					{
						ConsoleHandler.trace(new StringBuffer().append("Authenticator, unable to instantiate document ACL: ").append(e.getMessage()).toString(), 256);
						docAcl = null;
					}
			}
		return docAcl;
	}

	public static void setMboxEntries(Principal plist[], int dbID, String mbName, long mode)
	{
		if (mboxAcl == null)
			getMailboxACL();
		if (plist == null)
			return;
		AclEntryImpl entry = null;
		for (int i = 0; i < plist.length; i++)
		{
			// Each principal gets its own entry with one permission and is also passed as the
			// caller, so addEntry checks ownership against that same principal; a refusal is
			// logged and the loop moves on to the next principal.
			entry = new AclEntryImpl(plist[i], new MailboxPermission(dbID, mbName, mode));
			try
			{
				mboxAcl.addEntry(plist[i], entry);
			}
			catch (NotOwnerException noe)
			{
				ConsoleHandler.trace(new StringBuffer().append("Authenticator.setMboxEntries: NotOwnerException while adding entry for ").append(plist[i].getName()).toString(), 256);
			}
		}

	}

	public static void setDocEntries(Principal plist[], int dbID, String mbName, long docID, long mode)
	{
		if (docAcl == null)
			getDocumentACL();
		if (plist == null)
			return;
		AclEntryImpl entry = null;
		for (int i = 0; i < plist.length; i++)
		{
			// Same as setMboxEntries, except the permission is also tied to a document ID.
			entry = new AclEntryImpl(plist[i], new DocumentPermission(dbID, mbName, docID, mode));
			try
			{
				docAcl.addEntry(plist[i], entry);
			}
			catch (NotOwnerException noe)
			{
				ConsoleHandler.trace(new StringBuffer().append("Authenticator.setDocEntries: NotOwnerException while adding entry for ").append(plist[i].getName()).toString(), 256);
			}
		}

	}

	public static Principal[] buildPrincipalList(long resourceType, Vector ids)
	{
		if (ids == null)
			return null;
		Principal plist[] = new Principal[ids.size()];
		// 3L and 4L are the values of USER and GROUP: type 3 with IDs [a, b] gives two dbUser
		// principals with those user IDs, and any other type returns null.
		if (resourceType == 3L)
		{
			for (int i = 0; i < ids.size(); i++)
			{
				plist[i] = new dbUser();
				((dbUser) plist[i]).setUserID((String) ids.elementAt(i));
			}

		} else
		if (resourceType == 4L)
		{
			for (int i = 0; i < ids.size(); i++)
			{
				plist[i] = new dbGroup();
				((dbGroup) plist[i]).setGroupID((String) ids.elementAt(i));
			}

		} else
		{
			plist = null;
		}
		return plist;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class surfaces as an
	 * unchecked error.
	 */
	static Class lookupClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
