package com.gallerel.html;

import java.io.PrintWriter;

/**
 * The HiddenField class represents a hidden input field in an HTML document,
 * possibly on an HTML form.
 */

public class HiddenField extends Component 
{
  // ------------------------------------------------------------
  // Instance variables

  /**
   * The value of the hidden field
   */
  private String fValue=null;

 
  /**
   * The name of the hidden field.  Using both name and value allows
   * more than one hidden field to be included on one form.
   */
  private String fName=null;



  // ------------------------------------------------------------
  // Constructors

  /**
   * Create a HiddenField with the specified name and value.
   */
  public HiddenField(String name, String value)
  {
    fName=name;
    fValue=value;
  } // HiddenField



  // ------------------------------------------------------------
  // Public Methods

  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out) 
  {
    // Name and value are escaped for the double-quoted attributes. A null name or value is written
    // as "null".
    out.println("<input type=hidden"+
                " name=\""+escapeAttribute(fName)+"\""+
                " value=\""+escapeAttribute(fValue)+"\">");
  }


  /**
   * Encodes a string for use inside a quoted attribute value.
   */
  private static String escapeAttribute(String s)
  {
    // Null passes through, and each character is replaced at most once.
    if (s == null)
    {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&':  sb.append("&amp;");  break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }
                       

  public void printStyle(PrintWriter out) 
  { 
  } 

} // class HiddenField
