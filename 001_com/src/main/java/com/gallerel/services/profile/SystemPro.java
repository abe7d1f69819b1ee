/*
 * A system node in the profile tree whose children are TransportPro nodes, kept in the inherited
 * child vector and found by their name attribute.
 */
package com.gallerel.services.profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SystemPro
	extends
		Profile
{
	public							SystemPro(Hashtable theHashtable)
										throws Exception
	{

		theAttributes = theHashtable;
	}

	public Vector					getTransportPro()
										throws Exception
	{

		return getChildVector();
	}

	/**
	 * Returns the first child whose name equals theName exactly, or null if none does; a child
	 * that is not a TransportPro makes the cast throw.
	 */
	public TransportPro				getTransportPro(String theName)
										throws Exception
	{

		Vector						theVector;
		Enumeration					theEnumeration;
		TransportPro				theTransportPro;
		String						theString;

		theVector = null;
		theEnumeration = null;
		theTransportPro = null;

		theString = null;

		theVector = getTransportPro();
		theEnumeration = theVector.elements();
		while (theEnumeration.hasMoreElements() == true)
		{
			theTransportPro = (TransportPro)theEnumeration.nextElement();
			theString = theTransportPro.getAttributeName();
			if (theString.compareTo(theName) == 0)
			{
				return theTransportPro;
			}
		}

		return null;
	}
}
