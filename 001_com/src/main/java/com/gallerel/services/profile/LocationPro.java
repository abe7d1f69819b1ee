/*
 * A location node in the profile tree whose children are SystemPro nodes, kept in the inherited
 * child vector and found by their name attribute.
 */
package com.gallerel.services.profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LocationPro
	extends
		Profile
{
	public							LocationPro(Hashtable theHashtable)
										throws Exception
	{

		theAttributes = theHashtable;
	}

	public Vector					getSystemPro()
										throws Exception
	{

		return getChildVector();
	}

	/**
	 * Scans the children in order and returns the first whose name equals theName exactly
	 * (case-sensitive), or null when none matches; a child that is not a SystemPro makes the cast
	 * throw.
	 */
	public SystemPro				getSystemPro(String theName)
										throws Exception
	{

		Vector						theVector;
		Enumeration					theEnumeration;
		SystemPro					theSystemPro;
		String						theString;

		theVector = null;
		theEnumeration = null;
		theSystemPro = null;

		theString = null;

		theVector = getSystemPro();
		theEnumeration = theVector.elements();
		while (theEnumeration.hasMoreElements() == true)
		{
			theSystemPro = (SystemPro)theEnumeration.nextElement();
			theString = theSystemPro.getAttributeName();
			if (theString.compareTo(theName) == 0)
			{
				return theSystemPro;
			}
		}

		return null;
	}
}
