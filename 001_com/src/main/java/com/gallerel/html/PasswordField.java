package com.gallerel.html;

import java.io.PrintWriter;

/**
 * The PasswordField class represents a password input field in an HTML
 * document, possibly on an HTML form.
 */

public class PasswordField extends TextField 
{
  // ------------------------------------------------------------
  // Constructors

  /**
   * Creates a PasswordField with a particular name and initial value.
   */
  public PasswordField(String name, String value, int length, int maxLength)
  {
    // TextField stores the fields; only draw differs.
    super(name, value, length, maxLength);
  } // PasswordField



  // ------------------------------------------------------------
  // Public Methods

  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out) 
  {
    // Only size, name and value are written. setEditable has no effect here, and a null value
    // renders as empty.
    out.println("<input type=password"+
                " size="+fLength+
                " name=\""+escapeAttribute(fName)+"\""+
                " value=\""+(fValue==null?"":escapeAttribute(fValue))+"\">");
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

                       
} // class PasswordField
