package com.gallerel.services.profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SystemProfile
	extends
		Profile
{
	public							SystemProfile(Hashtable theHashtable)
										throws Exception
	{

		theAttributes = theHashtable;
	}

	public Vector					getTPPro()
										throws Exception
	{

		return getChildVector();
	}

	/**
	 * Returns the first TPPro child whose name equals theName exactly, or null if none matches.
	 */
	public TPPro					getTPPro(String theName)
										throws Exception
	{

		Vector						theVector;
		Enumeration					theEnumeration;
		TPPro						theTPPro;
		String						theString;

		theVector = null;
		theEnumeration = null;
		theTPPro = null;

		theString = null;

		theVector = getTPPro();
		theEnumeration = theVector.elements();
		while (theEnumeration.hasMoreElements() == true)
		{
			theTPPro = (TPPro)theEnumeration.nextElement();
			theString = theTPPro.getAttributeName();
			if (theString.compareTo(theName) == 0)
			{
				return theTPPro;
			}
		}

		return null;
	}

	/**
	 * Takes each profile's name attribute and delegates, so a profile with no name makes the
	 * string overload throw.
	 */
	public static String			getURI(TPPro theTPPro
										, LocationPro theLocationPro
										, SystemPro theSystemPro
										, TransportPro theTransportPro)
										throws Exception
	{

		String						theURI = null;

		theURI = getURI(theTPPro.getAttributeName()
			, theLocationPro.getAttributeName()
			, theSystemPro.getAttributeName()
			, theTransportPro.getAttributeName());

		return theURI;
	}

	public static String			getURI(String theTPProName
										, String theLocationProName
										, String theSystemProName
										, String theTransportProName)
										throws Exception
	{

		String						theURI = null;

		if (theTPProName == null || theLocationProName == null
			|| theSystemProName == null || theTransportProName == null)
		{
			Exception				theException = null;

			theException = new Exception(
				"getURI() can not have null parameters.");
			throw theException;
		}

		theURI = "system://" + theTPProName
			+ "/" + theLocationProName
			+ "/" + theSystemProName
			+ "/" + theTransportProName;

		return theURI;
	}

	public TransportPro				getTransportPro(String theURI)
										throws Exception
	{

		int							thePosition;
		Exception					theException;
		StringTokenizer				theStringTokenizer;

		String						theTPProName;
		TPPro						theTPPro;
		String						theLocationProName;
		LocationPro					theLocationPro;
		String						theSystemProName;
		SystemPro					theSystemPro;
		String						theTransportProName;
		TransportPro				theTransportPro;

		thePosition = -1;
		theException = null;
		theStringTokenizer = null;

		theTPProName = null;
		theTPPro = null;
		theLocationProName = null;
		theLocationPro = null;
		theSystemProName = null;
		theSystemPro = null;
		theTransportProName = null;
		theTransportPro = null;

		thePosition = theURI.indexOf("://");
		if (thePosition == -1)
		{
			theException = new Exception(
				"SystemProfile.getTransportPro(): invalid URI = "
				+ theURI);
			throw theException;
		}

		// Only the text after the first "://" is used, so the scheme itself is not checked.
		theURI = theURI.substring(thePosition + "://".length());

		// StringTokenizer skips empty tokens, so "A//B" yields A then B. Fewer than four segments
		// make nextToken throw NoSuchElementException, and segments after the fourth are ignored.
		theStringTokenizer = new StringTokenizer(theURI, "/");

		theTPProName = theStringTokenizer.nextToken();
		theTPPro = getTPPro(theTPProName);

		theLocationProName = theStringTokenizer.nextToken();
		theLocationPro = theTPPro.getLocationPro(theLocationProName);

		theSystemProName = theStringTokenizer.nextToken();
		theSystemPro = theLocationPro.getSystemPro(theSystemProName);

		theTransportProName = theStringTokenizer.nextToken();
		theTransportPro = theSystemPro.getTransportPro(theTransportProName);

		return theTransportPro;
	}
}
