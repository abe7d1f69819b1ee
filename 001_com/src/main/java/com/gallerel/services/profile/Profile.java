/*
 * Abstract base for the profile tree nodes, each holding string attributes, a parameter table and
 * an ordered list of child nodes. Subclass constructors replace the empty attribute table with the
 * caller's. The tree grows through addChildProfile, which rejects a child whose non-null name
 * matches a sibling's. It is read through the getters or dumped by debugPrint, which recurses
 * through the children.
 */
package com.gallerel.services.profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class Profile
{
	public static final String		ATTR_NAME = "name";
	public static final String		ATTR_VALUE = "value";
	public static final String		ATTR_TYPE = "type";
	public static final String		ATTR_SCHEME = "scheme";

	/**
	 * Attribute and parameter values are cast to String when read, so only String values may be
	 * stored here.
	 */
	protected Hashtable				theAttributes;
	protected Hashtable				theParameters;
	protected Vector				theChildVector;

	public							Profile()
	{

		theAttributes = new Hashtable();
		theParameters = new Hashtable();
		theChildVector = new Vector();
	}

	/**
	 * Returns the live table, not a copy, so changes made by the caller alter this profile.
	 */
	public Hashtable				getAttributes()
										throws Exception
	{

		return theAttributes;
	}

	public Hashtable				getParameters()
										throws Exception
	{

		return theParameters;
	}

	public void						addParameter(String theKey
										, String theValue)
										throws Exception
	{

		theParameters.put(theKey, theValue);

	}

	public String					getAttributeName()
										throws Exception
	{

		return (String)theAttributes.get(ATTR_NAME);
	}

	public String					getAttributeValue()
										throws Exception
	{

		return (String)theAttributes.get(ATTR_VALUE);
	}

	public String					getAttributeType()
										throws Exception
	{

		return (String)theAttributes.get(ATTR_TYPE);
	}

	public String					getAttributeScheme()
										throws Exception
	{

		return (String)theAttributes.get(ATTR_SCHEME);
	}

	public Vector					getChildVector()
										throws Exception
	{

		return theChildVector;
	}

	/**
	 * Appends theProfile after checking its name against every existing child with an exact
	 * compareTo. For example, with children named "a" and "b", adding another "b" throws. A child
	 * whose name is null is always appended and never matched.
	 */
	public void						addChildProfile(Profile theProfile)
										throws Exception
	{

		int							theInteger;
		Profile						theTempProfile;
		String						theString;
		Exception					theException;

		String						theName = null;

		theName = theProfile.getAttributeName();
		if (theName != null)
		{
			for (theInteger = 0; theInteger <= theChildVector.size() - 1;
				theInteger++)
			{
				theTempProfile = (Profile)theChildVector.elementAt(theInteger);
				theString = theTempProfile.getAttributeName();
				if (theString != null && theString.compareTo(theName) == 0)
				{
					theException = new Exception("Duplicate name \"" + theName
						+ "\" in system profile.");
					throw theException;
				}
			}
		}
		theChildVector.add(theProfile);
	}

	/**
	 * Prints this node's class name, then its attributes and its parameters, each on one line and
	 * only when non-empty, in Hashtable key order, which is unspecified. Then prints each child
	 * with the indent widened by two spaces.
	 */
	public void						debugPrint(String theIndent)
										throws Exception
	{

		Enumeration					theEnumeration;
		String						theKey;
		String						theValue;
		int							theInteger;
		Profile						theProfile;

		theEnumeration = null;
		theKey = null;
		theValue = null;

		System.out.println(theIndent + " class: " + getClass().getName());

		theEnumeration = theAttributes.keys();
		if (theEnumeration.hasMoreElements() == true)
		{
			System.out.print(theIndent + "attributes: ");
			while (theEnumeration.hasMoreElements() == true)
			{
				theKey = (String)theEnumeration.nextElement();
				theValue = (String)theAttributes.get(theKey);
				System.out.print(theKey + "=\"" + theValue + "\" ");
			}
			System.out.println("");
		}

		theEnumeration = theParameters.keys();
		if (theEnumeration.hasMoreElements() == true)
		{
			System.out.print(theIndent + "parameters: ");
			while (theEnumeration.hasMoreElements() == true)
			{
				theKey = (String)theEnumeration.nextElement();
				theValue = (String)theParameters.get(theKey);
				System.out.print(theKey + "=\"" + theValue + "\" ");
			}
			System.out.println("");
		}

		for (theInteger = 0; theInteger <= theChildVector.size() - 1;
			theInteger++)
		{
			theProfile = (Profile)theChildVector.elementAt(theInteger);
			theProfile.debugPrint(theIndent + "  ");
		}
	}
}
