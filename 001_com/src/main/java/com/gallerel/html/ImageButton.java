package com.gallerel.html;

import java.io.PrintWriter;

/**
 * The ImageButton class is a HTML Button which is implemented as an
 * image.  This image can either be clicked on to submit a form, or used
 * as an event handler to perform a client-side javascript action.
 * <p>
 * @see com.gallerel.html.Button
 */

public class ImageButton extends Component 
{
  /**
   * Protected so that subclasses can read and change the rendered attributes.
   */
  protected String fType;
  protected String fName;
  protected String fSrc;
  protected String fActionHandler;
  protected String fAlt;

  /**
   * String constant for specifying the ImageButton type to the
   * generic <CODE> ImageButton </CODE> constructor.
   */
  public static final String IMAGE="image";


  /**
   * This constructor always produces a button of type "image".
   */
  public ImageButton(String name, String src, String actionHandler, 
                     String alt) 
  {
    fType=IMAGE;
    fName=name;
    fSrc=src;
    fActionHandler=actionHandler;
    fAlt=alt;
  }


  /**
   * Create an ImageButton of the given type.
   */
  public ImageButton(String type, String name, String src,
                     String actionHandler, String alt)
  {
    fType=type;
    fSrc=src;
    fName=name;
    fActionHandler=actionHandler;
    fAlt=alt;
  }


  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out) 
  {
    // fType is written unquoted and unescaped, so it must be a single token. Name, alt and src are
    // escaped, and a null among them prints as "null".
    out.print("<input type="+fType+
              " name=\""+escapeAttribute(fName)+"\""+
              " alt=\""+escapeAttribute(fAlt)+"\""+
              " src=\""+escapeAttribute(fSrc)+"\"");

    // The handler is left out when null. It is written unescaped inside double quotes, so the
    // script must use only single quotes.
    if (fActionHandler!=null)
    {
        out.print(" onClick=\""+fActionHandler+"\"");
    }

    out.println(">");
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

} // class ImageButton
