/*
 * Reads SAX AttributeList values by attribute name.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.AttributeList;

public class AttributeListHelper
{
	public static Map getAttributes(AttributeList attributeList)
	{
		Map attributes = new HashMap();
		for(int i = 0; i < attributeList.getLength(); i++)
		{
			// A repeated attribute name keeps its last value in the map.
			attributes.put(attributeList.getName(i), attributeList.getValue(i));
		}
		return attributes;
	}

	public static String getAttribute(AttributeList attributeList, String name)
	{
		for(int i = 0; i < attributeList.getLength(); i++)
		{
			if(attributeList.getName(i).equals(name))
			{
				return attributeList.getValue(i);
			}
		}
		// A missing attribute yields the empty string rather than null, and when a name repeats
		// the first match wins.
		return "";
	}
}
