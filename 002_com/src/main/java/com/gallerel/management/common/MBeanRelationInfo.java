/*
 * Models one node of an MBean tree for display: a JMX object name string, a display name, two icon
 * names and a list of child nodes. When no display name is given, it is taken from the name= key
 * of the object name. hasChildren reports children when the child list is non-empty or when the
 * flag from setHasChildren is set, even with an empty list.
 */
package com.gallerel.management.common;

import java.util.Enumeration;
import java.util.Vector;

public class MBeanRelationInfo {
	private String _name;
	private String _objectName;
	private Vector _children;
	private String _smallIconName;
	private String _largeIconName;
	private boolean _hasChildren;

	public MBeanRelationInfo(String objectName){
		this(objectName, null);
	}

	public MBeanRelationInfo(String objectName, String name)
	{
		_children = new Vector();
		// A null name means derive it, e.g. "d:type=Server,name=main" gives "main".
		if (name == null) 
			_name = parseName(objectName);
		else 
			_name = name;
		_objectName = objectName;
	}
	
	public String getDisplayName()
	{
		return _name;
	}

	public void setDisplayName(String displayName)
	{
		_name = displayName;
	}
	
	public String getObjectName()
	{
		return _objectName;
	}
	
	public void addChild(MBeanRelationInfo child)
	{
		// A child already present per Vector.contains is skipped, so repeated adds keep one entry.
		if(!_children.contains(child))
			_children.addElement(child);
	}
	
	public Enumeration getChildren()
	{
		return _children.elements();
	}
	
	public boolean hasChildren()
	{
		return !_children.isEmpty() || _hasChildren;
	}
	
	public void setHasChildren(){
		_hasChildren = true;
	}
	
	public int hashCode()
	{
		// Hashing uses only the object name, which therefore must be non-null.
		return _objectName.hashCode();
	}
	
	public String getSmallIconName()
	{
		return _smallIconName;
	}
	
	public void setSmallIconName(String iconName)
	{
		_smallIconName = iconName;
	}
	
	public String getLargeIconName()
	{
		return _largeIconName;
	}
	
	public void setLargeIconName(String iconName)
	{
		_largeIconName = iconName;
	}	

	public static String parseType(String objectName)
	{
		String name = "Unknown";
		// "d:type=Server,name=a" yields "Server"; with no type= key the result is "Unknown".
		int index = objectName.indexOf("type=");
		if(index >= 0) 
		{
			name = objectName.substring(index + 5);
			int commaIndex = name.indexOf(",");
            if(commaIndex > 0)
                name = name.substring(0, commaIndex);
		}
        return name.trim();
	}

	public static String parseName(String objectName) 
	{
		String name = objectName;
		// Without a name= key the whole object name, trimmed, is returned.
		int index = objectName.indexOf("name=");
		if(index >= 0) 
		{
			name = objectName.substring(index + 5);
			int commaIndex = name.indexOf(",");
            if(commaIndex > 0)
                name = name.substring(0, commaIndex);
		}
        return name.trim();
	}

}
