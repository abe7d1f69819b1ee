/*
 * Renders a single input tag of a given type, button by default, with a name, a value and an
 * optional onClick handler.
 */
package com.gallerel.html;

import java.io.PrintWriter;

/**
 *  Button is a special {@link Component} that renders an
 *  <code>input</code> tag with an optional onClick action handler.
 */

public class Button extends Component 
{
   public static final String BUTTON = "button";

   protected String fName;
   protected String fValue;
   protected String fActionHandler;
   protected int fAlignment;
   protected String fType;

   public Button(String name, String value, String actionHandler)
   {
       fName = name;
       fValue = value;
       fActionHandler = actionHandler;
       fType = BUTTON;
   }
   
   /**
    * Lets the caller choose the input type, such as submit; the other constructor fixes it to
    * button.
    */
   public Button(String type, String name, String value, String actionHandler)
   {
       fName = name;
       fValue = value;
       fActionHandler = actionHandler;
       fType = type;
   }


   public void draw(PrintWriter out)
   {
      out.print ("<input type="+fType+
         " name=\"" +
         fName + "\" value=\"" +
         fValue +"\"");                                          

      // A null handler leaves the onClick attribute out entirely rather than printing null.
      if (fActionHandler != null)
         out.print(" onClick=\"" + 
            fActionHandler+"\"");

      out.println(">"); 
   }

   public void printStyle(PrintWriter out)
   {
   } 
}
