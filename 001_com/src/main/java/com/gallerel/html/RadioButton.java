package com.gallerel.html;

import java.io.PrintWriter;

/**
 * The RadioButton class represents a radio button input
 * in an HTML form.
 */

public class RadioButton extends Component 
{

  // ------------------------------------------------------------
  // Instance variables
  
  /**
   * The name of the RadioButton as a group
   */
  String fName;


  /**
   * The value of the particular selection
   */
  String fValue;


  /**
   * A flag to indicate whether the value of the button is selected
   */
  boolean fSelected;

  /**
   * The script run when this button is clicked
   */
  String _onChangeHandler = null;


  // ------------------------------------------------------------
  // Constructors

  /**
   * Creates a RadioButton with the specified name, value, and default
   * selection choice.  Since radio buttons work as a mutually exclusive
   * group, the first parameter is the name of the group of buttons, and 
   * the second parameter is the value of this particular button.
   */
  public RadioButton(String name, String value, boolean selected)
  {
    // Buttons that share a name form one exclusive group. value is what the form submits when this
    // button is selected.
    this.fName=name;
    this.fValue=value;
    this.fSelected=selected;
  } // RadioButton



  // ------------------------------------------------------------
  // Public methods

  /**
   * HTMLComponents can optionally set styles in the header of an HTML
   * document.  This method allows subclasses add any necessary style
   * information to the document.
   * @param out The PrintWriter to which to add StyleSheets. 
   *            This method fills a <CODE>style</CODE> tag in the header
   *            of the HTML document to which this object belongs.
   */
  public void printStyle(PrintWriter out) 
  {
  } 



  /**
   * Sets the event handler of this component
   * @param handler The event handler for this object
   */
  public void setOnChange(String handler)
  {
      // Stored here and written by draw as an onClick attribute.
      _onChangeHandler = handler;
      return;
  }



  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out) 
  {
    // A null name or value is written as "null". " checked " marks the initial selection.
    out.print("<input type=radio" +
	      " name=\""+ escapeAttribute(fName)  + "\"" +
	      " value=\""+ escapeAttribute(fValue) + "\"" +
	      (fSelected ?" checked ":""));
      
      // If an event_handler is set, add it here...
      if(_onChangeHandler != null )
      {
          // The handler is written unescaped inside double quotes, so it must use only single
          // quotes.
          out.print(" onClick=\""+_onChangeHandler+"\"");
      }

      out.println(">");

  } // draw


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

} // class RadioButton
