/*
 * Renders an A tag whose attributes come from a table filled by the constructor and the setters,
 * followed by the link text and the closing tag.
 */
package com.gallerel.html;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/** Implements a <a ...> tag.
 */
public class Anchor extends Component
{
    /**
     * Each attribute name appears once, so calling setName or setTarget twice keeps the last
     * value; Hashtable keeps no fixed order, so attribute order in the output may vary.
     */
    private Hashtable attributes = new Hashtable();
    private String fValue = null;

    public Anchor (String href, String value)
    {
        attributes.put ("HREF", href);
        fValue = value;
    }
    
    /**
     * Builds an anchor with no HREF, for example one used only as a named target through setName.
     */
    public Anchor (String value)
    {
        fValue = value;
    }

    public void setName (String name)
    {
        attributes.put("NAME", name);
    }
   
    public void setTarget (String target)
    {
        attributes.put ("TARGET", target);
    }
    
    public void draw(PrintWriter out)
    {
      Enumeration keys = attributes.keys();
      String attr, value;

      out.print ("<A");
      while (keys.hasMoreElements())
      {
          attr = (String) keys.nextElement();
          value = (String) attributes.get (attr);
          out.print (" " + attr + "=\"" + value + "\"");
      } 
	
      out.print (">");
      // The text is printed as given, so a null value prints the word null.
      out.print (fValue);
      out.println ("</A>");
    }

    public void printStyle(PrintWriter out)
    {
    }

}
