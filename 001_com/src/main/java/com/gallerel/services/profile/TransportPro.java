/*
 * A transport node, the lowest level of the profile tree, that reads its settings from string
 * attributes. Flag getters return true only on an exact, case-sensitive match: "I" for direction
 * and "true" for the modes. Numeric getters parse their attribute and fall back to 0 when it is
 * absent. A SystemAdapterManager can be attached after construction.
 */
package com.gallerel.services.profile;

import com.gallerel.adapter.SystemAdapterManager;

import java.util.Hashtable;

public class TransportPro
	extends
		Profile
{
	// "I" = inbound
	public static final String		ATTR_DIRECTION = "direction";
	public static final String		ATTR_BATCHMODE = "batchmode";
	public static final String		ATTR_PROXYMODE = "proxymode";
	public static final String		ATTR_STATEMODE = "statemode";
	public static final String		ATTR_BATCHSIZE = "batchsize";
	public static final String		ATTR_BATCHCOUNT = "batchcount";
	public static final String		ATTR_INTERVAL = "interval";
	public static final String		ATTR_CLASS = "class";

	/**
	 * Null from construction until setSystemAdapterManager is called.
	 */
	protected SystemAdapterManager	theSystemAdapterManager;

	public							TransportPro(Hashtable theHashtable)
										throws Exception
	{

		theAttributes = theHashtable;

		theSystemAdapterManager = null;
	}

	/**
	 * A missing direction, or any value other than exactly "I", such as "i" or "O", counts as not
	 * inbound.
	 */
	public boolean					isInbound()
										throws Exception
	{

		String						theString;

		theString = null;

		theString = (String)theAttributes.get(ATTR_DIRECTION);
		if (theString == null || theString.compareTo("I") != 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Only the exact string "true" enables batch mode; "TRUE", "yes" or a missing attribute all
	 * give false.
	 */
	public boolean					isBatchMode()
										throws Exception
	{

		String						theString;

		theString = null;

		theString = (String)theAttributes.get(ATTR_BATCHMODE);
		if (theString == null || theString.compareTo("true") != 0)
		{
			return false;
		}
		return true;
	}

	public boolean					isProxy()
										throws Exception
	{

		String						theString;

		theString = null;

		theString = (String)theAttributes.get(ATTR_PROXYMODE);
		if (theString == null || theString.compareTo("true") != 0)
		{
			return false;
		}
		return true;
	}

	public boolean					isStatefull()
										throws Exception
	{

		String						theString;

		theString = null;

		theString = (String)theAttributes.get(ATTR_STATEMODE);
		if (theString == null || theString.compareTo("true") != 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * An absent batchsize gives 0; otherwise the text is parsed as a decimal int, so "25" gives
	 * 25, while " 25" or "abc" throws NumberFormatException.
	 */
	public int						getBatchSize()
										throws Exception
	{

		String						theString;
		Integer						theInteger;

		theString = null;
		theInteger = null;

		theString = (String)theAttributes.get(ATTR_BATCHSIZE);
		if (theString == null)
		{
			return 0;
		}
		theInteger = new Integer(theString);
		return theInteger;
	}

	/**
	 * Same default and parsing as getBatchSize, applied to the batchcount attribute.
	 */
	public int						getBatchCount()
										throws Exception
	{

		String						theString;
		Integer						theInteger;

		theString = null;
		theInteger = null;

		theString = (String)theAttributes.get(ATTR_BATCHCOUNT);
		if (theString == null)
		{
			return 0;
		}
		theInteger = new Integer(theString);
		return theInteger;
	}

	/**
	 * Reads the attribute named "interval", with the same 0 default and parsing rules as
	 * getBatchSize.
	 */
	public int						getBatchInterval()
										throws Exception
	{

		String						theString;
		Integer						theInteger;

		theString = null;
		theInteger = null;

		theString = (String)theAttributes.get(ATTR_INTERVAL);
		if (theString == null)
		{
			return 0;
		}
		theInteger = new Integer(theString);
		return theInteger;
	}

	/**
	 * Returns null when no class attribute was supplied.
	 */
	public String					getAttributeClass()
										throws Exception
	{

		return (String)theAttributes.get(ATTR_CLASS);
	}

	public SystemAdapterManager		getSystemAdapterManager()
										throws Exception
	{

		return theSystemAdapterManager;
	}

	public void						setSystemAdapterManager(
										SystemAdapterManager theTempSystemAdapterManager)
										throws Exception
	{

		theSystemAdapterManager = theTempSystemAdapterManager;
	}
}
