package com.gallerel.html;

import java.io.PrintWriter;
import java.util.Enumeration;

/** <strong>IMMUTABLE</strong>
 *  AddRemoveBox is a special {@link Component} used
 *  to display select list with a custom variable title entry in it.
 *  The variable title is expected to be the first option in the list, 
 *  and by convention "ps_listboxsize" value is passed for that first option.
 *  It also displays "Add..." and "Remove" buttons, but the implementor has
 *  to explicitly implement the add and remove functionality.
 */

public class AddRemoveBox extends Component
{
   private Enumeration fValues;
   private int fSize;
   private String fTitle;
   private String fName;  
   
   private String fInitVarName;
   private String fAddCommand;
   private String fRemoveCommand;
   
   private String fAddButtonName;
   private String fRemoveButtonName;
         
   public AddRemoveBox (Enumeration values,
			int size,
                        String title,
                        String name,                        
                        String initVarName,
                        String addButtonName,
                        String removeButtonName,  
                        String addCommand,
                        String removeCommand)
   {
      fValues = values;
      fSize = size;
      fTitle = title;
      fName = name;
          
      fInitVarName = initVarName;
      fAddCommand = addCommand;
      fRemoveCommand = removeCommand;
   
      fAddButtonName = addButtonName;
      fRemoveButtonName = removeButtonName;
   }
  
   /**
    * Draw reads the values enumeration to its end, so a second call prints only the title option.
    */
   public void draw (PrintWriter out)
   {
      out.println ("<table cellpadding=5 width=100%>" +
          "\n<tr>\n" +
            "<td align=center>\n" +
      	       "<select name=\"" + fName + "\" size=" + fSize + " MULTIPLE>\n");

      // Title entry shown as the first option of the list.
      out.println ("<option value=\"ps_listboxsize\">--------- " + fTitle + "---------");
      
      
      if (fValues != null)
      while (fValues.hasMoreElements())
      {
         // Every element must be an Option, or the cast throws ClassCastException partway through
         // the output.
         Option option = (com.gallerel.html.Option)(fValues.nextElement());
  
         out.println("<option value=\"" + option.getValue() +
  	 "\">" +
             option.getName());
      }
   
      out.println("</select>\n" +
            "</td>\n" +
         "</tr>\n" +
         
         "<tr>\n" +
            "<td align=center nowrap>\n" +
            "<INPUT TYPE=button NAME=\"" +
            fAddButtonName +
            "\" VALUE=\"Add...\" onclick=\"" +
            fAddCommand +
            "\">\n" +
            "<INPUT TYPE=button NAME=\"" +
            fRemoveButtonName +
            "\" VALUE=\"Remove\" onclick=\"" +
            fRemoveCommand +
            "\">\n" +
            "</td>\n" +
         "</tr>\n" +
         "</table>");
         
      // The script reaches the list through document.forms[0], so the box must sit in the page's
      // first form.
      if (fInitVarName != null)
      out.println ("<script>\n" +
"PSstoreInitialOptions(document.forms[0]." + 
            fName + "," + 
            fInitVarName +
            ");\n" +
         "</script>");
   } 
   
   public void printStyle (PrintWriter out)
   {
   }                
}
