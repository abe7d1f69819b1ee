/*
 * Renders a select tag whose options come either from an enumeration of Option objects or from
 * parallel value and name arrays. Extra tag attributes are kept in a table created on first use
 * and printed after name, size and multiple. Before draw, setSelectedValue or setSelectedValues
 * chooses which option values get the selected attribute, and getSelected tests each option
 * against them. When an enumeration was given, it takes precedence over the arrays, and draw reads
 * it through, so a later draw prints no options from it.
 */
package com.gallerel.html;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/** <strong>Not Immutable. Option variables are immutable</strong>
 *  This class implements <b>select</b> tag component.
 */
public class Choice extends Component 
{
   public static final String ONCHANGE = "ONCHANGE";

   Enumeration fSelection;
   String fName;
   boolean fMultiple;
   int fSize;

   String[] fValues, fNames;
   
   /** Stores the values of the options to be marked as selected */
   String[] fSelectedValues;
   
   Hashtable properties;

   public Choice(String name, Enumeration selection,
      boolean multiple, int size)
   {
      fName = name;
      fSelection = selection;
      fMultiple = multiple;
      fSize = size;
      fValues = null;
      properties = null;
   }

   /**
    * Uses one array for both values and display names, so each option shows its own value.
    */
   public Choice(String name, String[] values, boolean multiple, int size)
   {
      fName = name;
      fSelection = null;
      fSize = size;
      fMultiple = multiple;

      fValues = values;
      fNames = values;
      properties = null;
   }

   /**
    * values and names are parallel; draw loops over values.length, so names must be at least that
    * long.
    */
   public Choice(String name, String[] values,
	 String[] names, 
	 boolean multiple, int size)
   {
      fName = name;
      fSelection = null;
      fSize = size;
      fMultiple = multiple;

      fValues = values;
      fNames = names;
      properties = null;
   }
   

   public void setSelectedValue (String value)
   {
       if (value == null)
           throw new IllegalArgumentException ("value cannot be null.");
       // Replaces any earlier selection with this single value.
       fSelectedValues = new String[] { value };
   }
   
   public void setSelectedValues (String[] values)
   {
       // A null array clears the selection; every element must be non-null, since getSelected
       // calls equals on it.
       fSelectedValues = values;
   }
    
    /** Sets a property for <b>select</b> tag */
    public void setProperty(String property, String value)
    {
        if (property == null)
            return;
        
        // The table is created on first use, and getProperty and removeProperty treat a missing
        // table as empty.
        if (properties == null)
            properties = new Hashtable(10);
        // Hashtable rejects null values, so passing a null value throws NullPointerException here.
        properties.put (property, value);
    }
    
    
    /** removes the given property if found */
    public void removeProperty(String property)
    {
        if (property == null || properties== null)
            return;
        properties.remove(property);
    }
    
    /**
     *  Gets the property associated with the select tag 
     */
    public Object getProperty(String property)
    {
        if (property == null || properties == null)
            return null;
        return properties.get(property);
    }
    
    public void draw(PrintWriter out) 
    {
        out.print("<select name=\""+ fName +
	           "\" size=" + fSize 
                   + (fMultiple ? " multiple " : "") );
        
        if (properties != null)
        {
            Enumeration keys = properties.keys();
            if (keys != null)
            while (keys.hasMoreElements())
            {
                Object key = keys.nextElement();
                Object value = properties.get (key);
                // Properties print in Hashtable order after the fixed attributes, for example
                // ONCHANGE="submit()".
                out.print (" " +key+ "=\"" + (value == null? "" : value) + "\"");
            }
        }
        
        out.println(">");
        
        // The enumeration is checked first; the arrays are used only when no enumeration was given
        // and both arrays are set.
        if (fSelection != null)
            while (fSelection.hasMoreElements())
            {
               Option option = (Option)(fSelection.nextElement());
               out.println("<option value=\"" + option.getValue() + "\""+
			getSelected(option.getValue())+">" +
			option.getName() + "</option>");
            }
        else
           if (fValues != null && fNames != null)
             for (int i=0; i<fValues.length; i++)
             {
                out.println("<option value=\"" + fValues [i] + "\"" + 
                           getSelected (fValues[i]) +
                           ">" + fNames [i] + "</option>");   
             }
      out.println("</select>");
    }
    
    private String getSelected (String value)
    {
      String selected = "";
      if (fSelectedValues != null)
      {
        // A linear scan that stops at the first match; an unmatched value returns the empty
        // string, so no attribute is printed.
        for (int i=0; i<fSelectedValues.length; i++)
        {
	  if (fSelectedValues[i].equals(value))
	    {
	      selected = " selected ";
              break;
            }
	}
      }
      return selected;
    }
    
    public void printStyle(PrintWriter out)
    {
    }                
}
