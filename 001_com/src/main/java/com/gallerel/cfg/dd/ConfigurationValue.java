/*
 * Holds a named, typed configuration value as a list of strings. The type is lowercased at
 * construction and decides rendering: "list" and "classpath" show every element, other types only
 * the first. getValue hands out a copy, while setValue swaps in the caller's list and returns the
 * old one. Equality compares id, type and the rendered string.
 */
package com.gallerel.cfg.dd;

import java.util.Iterator;
import java.util.LinkedList;

public class ConfigurationValue
{
    // construction ...
    public ConfigurationValue(String id,String type)
    {
        this.id    = id;
        // A null type throws NullPointerException here.
        this.type  = type.toLowerCase();
        this.value = new LinkedList();
    }

    public String getId()
    { return id; }

    public String getType()
    { return type; }

    /**
     * This is a shallow copy: callers cannot change this list through it, but they share its
     * elements.
     */
    public LinkedList getValue()
    { return (LinkedList)this.value.clone(); }

    /**
     * Obtain the string representation of the value. 
     */
    public String getValueStr() 
     {
	StringBuffer returnBuff = new StringBuffer();
  	 if("list".equals(this.type) || "classpath".equals(this.type))    
	 {
	    Iterator listIt = this.value.iterator();
	    while(listIt.hasNext())
	     {
	      returnBuff.append((String)listIt.next());
	      if(listIt.hasNext())
	       {
		returnBuff.append(", ");
	       }
	    }
	 }
	 else // return the first value
	 {
	  if(!this.value.isEmpty())
	    {
	       // Elements are cast to String, so a non-String element throws ClassCastException. For
	       // example, type "int" holding ["8", "9"] yields "8".
	       returnBuff.append((String)this.value.getFirst());
	    }
	 }
	 return returnBuff.toString();
    }

 /**
  * Set a value for the configuration value.
  */
   
    public synchronized LinkedList setValue(LinkedList replacement)
    {
        LinkedList old = this.value;
        // The replacement is stored as given, not copied, so later changes by the caller show
        // through.
        this.value = replacement;

        return old;
    }


    /**
     * Compare ConfigurationValue objects for equality. 
     */ 
    public boolean equals(Object obj) 
     {
	if(obj == this)
	 {
	  return true;
	 }

	if(obj instanceof ConfigurationValue)
	 {
	  ConfigurationValue e_cfg_value = (ConfigurationValue)obj;
    
	  // Rendered strings are compared, so for a non-list type only the first element matters:
	  // ["1","2"] and ["1"] are equal.
	  return(this.getId().equals(e_cfg_value.getId()) &&
                this.getType().equals(e_cfg_value.getType()) &&
                this.getValueStr().equals(e_cfg_value.getValueStr()));
	 }
	else
       {
	 return false;
       }
     }

    /**
     * Obtain the string representation of the configuration value. 
     */ 
    public String toString() 
     {
        StringBuffer retString = new StringBuffer();
    
        retString.append(this.type);
	retString.append(" ");
	retString.append(this.id);
	retString.append(" = ");
	 if("list".equals(this.type) || "classpath".equals(this.type))
  	{
  	    retString.append("[ ");
  	    Iterator i = this.value.iterator();
  	    while(i.hasNext())
	    {
		retString.append("\"");
  		retString.append((String)i.next());
		retString.append("\"");
  		if(i.hasNext())
		{
		    retString.append(", ");
		}
  	    }
  	    retString.append(" ]");
	}
	else
	{
	    if("string".equals(this.type))
		{
		    retString.append("\"");
		}
	    if(!this.value.isEmpty())
	    {
	    // This appends the whole list's toString, e.g. [8], not just the first element as
	    // getValueStr does.
	    retString.append(this.value.toString());
	    }
	    if("string".equals(this.type))
		{
		    retString.append("\"");
		}
	}
        return retString.toString();
    } 

    private String id;
    private String type;
    private LinkedList value;
}
