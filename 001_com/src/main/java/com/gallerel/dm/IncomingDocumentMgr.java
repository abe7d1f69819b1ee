/*
 * Lazily created singleton that checks a sender's credentials and picks a document handler by
 * content type.
 */
package com.gallerel.dm;

import com.gallerel.ug.UserGroupManager;
import com.gallerel.util.ConsoleHandler;

public class IncomingDocumentMgr
{

	public IncomingDocumentMgr()
	{
	}

	public static IncomingDocumentMgr getInstance()
	{
		if (mgr == null)
			synchronized (incomingDocumentMgrClass != null ? incomingDocumentMgrClass : (incomingDocumentMgrClass = lookupClass("com.gallerel.dm.IncomingDocumentMgr")))
			{
				if (mgr == null)
					mgr = new IncomingDocumentMgr();
			}
		return mgr;
	}

	/**
	 * Null or empty usernames fail, server requests pass without a password check, and otherwise
	 * the UserGroupManager decides; any exception from it counts as failure.
	 */
	public boolean authenticateUser(String username, String password, boolean fromServer)
	{
		// the password itself is never written to the log
		System.err.println((new StringBuffer()).append("Username,password,fromServer").
			append(username != null ? username : "").
			append(" : ").append(password != null ? "********" : "").
			append(" : ").append(fromServer).toString());
		if (username == null || username.equals(""))
			return false;
		if (fromServer)
		{
			ConsoleHandler.trace("Request from server.....", 256);
			return true;
		}
		boolean retval = false;
		try
		{
			if (!UserGroupManager.getInstance().authenticateUser(username, password))
				retval = false;
			else
				retval = true;
		}
		catch (Exception e)
		{
			retval = false;
			System.err.println("Invalid USER!!!!!");
		}
		return retval;
	}

	public IncomingDocumentHandler getIncomingDocumentHandler(String contentType)
	{
		// The type is trimmed but compared case-sensitively: " application/xdi " gets an
		// XdiIncomingDocumentHandler, while "application/XDI" or null gets null.
		if (contentType != null && contentType.trim().equals("application/xdi"))
			return new XdiIncomingDocumentHandler();
		else
			return null;
	}

	public static IncomingDocumentMgr mgr = null;
	static Class incomingDocumentMgrClass; // synthetic field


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
