package com.gallerel.html;

import java.io.PrintWriter;

/**
 * The Textfield class represents a TextField in an HTML document,
 * possibly on an HTML form.
 */

public class TextField extends Component 
{
  // ------------------------------------------------------------
  // Instance variables

  /**
   * The value of the text field
   */
  protected String fValue=null;

 
  /**
   * The name of the text field.  Using name and value allows the
   * class to be used in an HTML form, and distinctly identified among
   * other fields.
   */
  protected String fName=null;


  /**
   * The length of the text field on the screen
   */
  protected int fLength=0;


  /**
   * The maximum number of characters which may be typed into the
   * text field - default is 0
   */
  protected int fMaxLength=0;


  /**
   * A boolean specifying the editable state of the textfield -
   * if true the textfield may be edited.
   * Default is true
   */
  private boolean fEditable=true;



  // ------------------------------------------------------------
  // Constructors

  /**
   * Create a TextField with the specified name, original value,
   * and maximum length of data.
   */
  public TextField(String name, String value, int length, int maxLength)
  {
    // maxLength is stored, but draw does not write it.
    fName=name;
    fValue=value;
    fLength=length;
    fMaxLength=maxLength;
  } // TextField




  // ------------------------------------------------------------
  // Public Methods


  /**
   * Set the editable state of this text field.
   * By default all text fields are editable.
   */
  public void setEditable(boolean editable)
  {
    // Read by draw, which renders a non-editable field with a focus handler.
    fEditable=editable;
  }



  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out) 
  {
    // A non-editable field blurs on focus instead of being marked readonly, and its value is still
    // part of the form. A null value renders as empty.
    out.println("<input type=text"+
                " size="+fLength+
                " name=\""+escapeAttribute(fName)+"\""+
                " value=\""+(fValue==null?"":escapeAttribute(fValue))+"\" "+
                (fEditable?">":"onFocus=\"this.blur()\">"));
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

} // class TextField
