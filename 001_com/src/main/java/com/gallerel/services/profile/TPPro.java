/*
 * The level directly below SystemProfile in the profile tree; its children are LocationPro nodes,
 * held in the inherited child vector and matched by name.
 */
package com.gallerel.services.profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TPPro
	extends
		Profile
{
	public							TPPro(Hashtable theHashtable)
										throws Exception
	{

		theAttributes = theHashtable;
	}

	public Vector					getLocationPro()
										throws Exception
	{

		return getChildVector();
	}

	/**
	 * Scans the children in order and returns the first whose name equals theName exactly, or null
	 * when none matches; a child that is not a LocationPro makes the cast throw.
	 */
	public LocationPro				getLocationPro(String theName)
										throws Exception
	{

		Vector						theVector;
		Enumeration					theEnumeration;
		LocationPro					theLocationPro;
		String						theString;

		theVector = null;
		theEnumeration = null;
		theLocationPro = null;

		theString = null;

		theVector = getLocationPro();
		theEnumeration = theVector.elements();
		while (theEnumeration.hasMoreElements() == true)
		{
			theLocationPro = (LocationPro)theEnumeration.nextElement();
			theString = theLocationPro.getAttributeName();
			if (theString.compareTo(theName) == 0)
			{
				return theLocationPro;
			}
		}

		return null;
	}
}
