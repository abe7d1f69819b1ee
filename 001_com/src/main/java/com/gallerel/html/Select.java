package com.gallerel.html;

import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * The Select class represents a selection list in an html form
 * This selection list will be displayed as an html select tag.
 * <p>
 * For this most basic implementation a list of Options is displayed as
 * the html select values that appear in a box.  One value may be
 * selected by the user.
 * <p>
 * A Select tag will display the contents of an Enumeration of Option
 * objects.
 *
 * @see Option
 */

public class Select extends Component 
{
    /**
     * theName will be the value of the NAME attribute of the SELECT 
     * html tag
     */
    protected String theName = null;

    /**
     * theEnumeration contains a list of Option objects to render
     */
    protected Enumeration theEnumeration = null;

    /**
     * theSelectedName is the name of the Option to pre-select, or null in 
     * which case the first one is selected
     */
    protected String theSelectedName = null;

    /**
     * theSize attribute contains number of elements to view in selection box
     */
    protected int theSize = 0;
 
    /**
     * The Enumeration is consumed by draw and cannot be rewound, so a second draw writes no
     * options.
     */
    public Select(
	String theNameValue,
	Enumeration theEnumerationValue,
	String theSelectedNameValue,
	int theSizeValue)
    {
        theName = theNameValue;
        theEnumeration = theEnumerationValue;
        theSelectedName = theSelectedNameValue;
	theSize = theSizeValue;
    }

    /**
     * Render the contents of this Component to a PrintWriter.
     * @param thePrintWriter The PrintWriter to which to draw 
     * this component's contents.
     * In this case, this Select's contents is an HTML select tag, 
     * written to the PrintWriter as follows:<br>
     * <pre>
     * &lt;SELECT NAME="Select1" SIZE=n>
     * &lt;OPTION VALUE="Select1Data1">Select1Title1
     * &lt;OPTION VALUE="Select1Data2">Select1Title2
     * &lt;/SELECT>
     * </pre>
     * However, the options are iterated over from the Enumeration object 
     * that was passed to this object's constructor method.  
     * The style attribute is not set by this content printer.
     * If the selectedName attribute is set when the constructor method 
     * is called, then the SELECTED attribute is set on the appropriate 
     * option object.  If the selectedName attribute is 
     * <CODE>null</CODE>, then the first option object, by default, has the 
     * SELECTED attribute set.  No more than <i>one</i> option object 
     * should have the 
     * SELECTED attribute set, and only that option object's corresponding 
     * return value will be returned in the parameter set from the client.
     */
    public void draw(PrintWriter thePrintWriter) 
    {
	Object theObject = null;
	Option theOption = null;

        // print out name, size attributes, and the opening tag
        thePrintWriter.print("<SELECT NAME=\"");
        // The name is escaped. SIZE is written unquoted exactly as given, including 0.
        thePrintWriter.print(escapeAttribute(theName) + "\" SIZE=");
        thePrintWriter.print(theSize);
        thePrintWriter.print(">");

        // iterate over the enumeration of options to display
        int count=0;
        while (theEnumeration.hasMoreElements())
        {
             theObject = theEnumeration.nextElement();
             // A non-Option element is reported here, and the cast below then throws
             // ClassCastException.
             if (!(theObject instanceof Option))
             {
                  Exception theException = null;
                  System.out.println ("ERROR: Enumeration must be " +
                                      "instances of Option.");
                  theException = new Exception();
                  theException.printStackTrace();
             }
             theOption = (Option) theObject;

             // print out the name, value, and select settings to display
             // in the select
             thePrintWriter.print ("<OPTION VALUE=\"" +escapeAttribute(theOption.getValue()) +"\"");
             // Matching is by option name, not by value. Every option with that name is marked,
             // and none is marked if nothing matches. A null option name makes compareTo throw.
             if (theSelectedName!=null)
             {
                 if(theSelectedName.compareTo(theOption.getName()) == 0)
                 {
                     thePrintWriter.print(" SELECTED");
                 }
             }
             else if(count == 0) // select first item
             {
                 // The first option is preselected only when no name was given.
                 thePrintWriter.print(" SELECTED");
             }

             // increment count to keep track of first item
             count++;

             // The option text is written unescaped, and no closing OPTION tag is written.
             thePrintWriter.print(">" +theOption.getName());
         }

         // finally, end the selection tag
         thePrintWriter.print("</SELECT>");

     } // draw

     /**
      * Writes nothing; Select adds no header styles.
      */
     public void printStyle(PrintWriter thePrintWriter) 
     {
     }  // printStyle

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

}   // class Select
