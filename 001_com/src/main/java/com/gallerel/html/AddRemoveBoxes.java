/*
 * Renders two multi-select lists side by side in a table, with an Add button between them and a
 * Remove button below it, whose onclick handlers call page JavaScript functions with the lists.
 * Each list starts with a title option valued ps_listboxsize, followed by its Option values or a
 * placeholder when it has none. Whether fInitSrcVarName is set decides which script functions the
 * buttons call, and trailing scripts record each list's initial options. draw reads both
 * enumerations through, so a second call finds them empty and prints the placeholders.
 */
package com.gallerel.html;

import java.io.PrintWriter;
import java.util.Enumeration;

/** <strong>IMMUTABLE</strong>
 *  AddRemoveBoxes is a special {@link Component} used
 *  to display two select lists in the form add, remove boxes.
 *  The implementor should make sure that the javascript variables handle the selections
 *  in the add & remove boxes.
 */

public class AddRemoveBoxes extends Component
{
   private String fHeader;
   private int fSize;
   /**
    * Enumerations of Option objects; the first draw consumes each one.
    */
   private Enumeration fSrcValues;
   private Enumeration fDestValues;
   private String fSrcTitle;
   private String fDestTitle;
   /**
    * Names of JavaScript variables that hold initial options; a null source name switches both
    * buttons to the script functions that take no variable.
    */
   private String fInitSrcVarName;
   private String fInitDestVarName;
   
   private String fSrcName;
   private String fDestName;
         
   public AddRemoveBoxes (String header,
			   int size,
                           Enumeration srcValues,
                           Enumeration destValues,
                           String srcTitle,
                           String destTitle,
                           String srcName,
                           String destName,
                           String initSrcVarName,
                           String initDestVarName)
   {
      fHeader            = header;
      fSize              = size;
      fSrcValues         = srcValues;
      fDestValues        = destValues;
      fSrcTitle          = srcTitle;
      fDestTitle         = destTitle;
      fInitSrcVarName    = initSrcVarName;
      fInitDestVarName   = initDestVarName;
          
      fSrcName              = srcName;
      fDestName             = destName;
   }
  
   public void draw (PrintWriter out)
   {
      // The select names are written without quotes, so they must be single tokens without spaces.
      out.println ("<table cellpadding=5 width=100%>" +
          "\n<tr>\n" +
            "<td ROWSPAN=2 align=center>\n" +
      	       "<select NAME=" + fSrcName + " SIZE=" + fSize + " MULTIPLE>");

      // The title option comes first with the fixed value ps_listboxsize, so it is present even
      // when the list is empty.
      out.println ("<option value=\"ps_listboxsize\">--------- " +
         fSrcTitle + " ---------" +
         "</option>\n");
   
      // The hasMoreElements test in the condition sends an empty enumeration, not only a null one,
      // to the "not available" placeholder.
      if (fSrcValues != null && fSrcValues.hasMoreElements())
      while (fSrcValues.hasMoreElements())
      {
         Option option = (Option)fSrcValues.nextElement();
         out.println ("<option value=\"" + 
                        option.getValue() + "\">" +
                        option.getName() + "</option>\n"); 
      }
      else
         out.println ("<option value=none>not available</option>");
      
      // Without fInitSrcVarName the Add button calls PSAddToAllowedList with the two lists; with
      // it, PSAdd2AllowedList receives that variable name first and then the two lists.
      out.println ("</select>\n" +
            "</td>\n" +
            "<td align=center>\n" +
               "<input TYPE=button NAME=\"Add\" VALUE=\"Add-&gt;\" \n" + 
                  (fInitSrcVarName == null ? 
                    "onclick=\"PSAddToAllowedList(this.form." + fSrcName + ", this.form." + fDestName + ")\">\n" :
                    "onclick=\"PSAdd2AllowedList(" +fInitSrcVarName + ", this.form." + fSrcName + ", this.form." + fDestName + ")\">\n" 
                  ) +
            "          </td>\n");
               
      out.println ("<td ROWSPAN=2 align=center>\n" +
              " <select NAME=" + fDestName + " SIZE=" + fSize + " MULTIPLE>");
              
      out.println ("<option value=\"ps_listboxsize\">--------- " +
         fDestTitle + " ---------" +
         "</option>\n");

      // For an empty destination the placeholder depends on the title: a title containing
      // Permission, such as "User Permissions", gives "No access granted", and any other title
      // gives "None"; both placeholders use the value none.
      if (fDestValues != null && fDestValues.hasMoreElements())
      while (fDestValues.hasMoreElements())
      {
         Option option = (Option)fDestValues.nextElement();
         out.println ("<option value=\"" + 
                        option.getValue() + "\">" +
                        option.getName() + "</option>\n"); 
      }
      else if (fDestTitle.indexOf ("Permission") != -1)
               out.println ("<option value=none>No access granted</option>");
            else out.println ("<option value=none>None</option>");
      
      // The Remove button follows the same switch as Add: PSRemoveFromAllowedList with the
      // destination list and 'none', or PSRemoveFrmAllowedList with the variable and both lists.
      out.println ("</select>\n" +
            "</td>\n" +
         "</tr>\n" +
         
         "<tr>\n" +
            "<td align=center>\n" +
            "<INPUT TYPE=button NAME=\"Remove\" VALUE=\"&lt;-Remove\" \n" +
               (fInitSrcVarName == null ? 
               "onclick=\"PSRemoveFromAllowedList(this.form." + fDestName + ", 'none')\">\n" : 
               "onclick=\"PSRemoveFrmAllowedList(" +fInitSrcVarName + ", this.form." + fSrcName + ",this.form." + fDestName + ")\">\n" 
               )+
            "</td>\n" +
         "</tr>\n" +
         "</table>");
         
      // A list's initial options are stored only when that list's own variable name is set.
      if (fInitSrcVarName != null)
      out.println ("<script>\n" +
"PSstoreInitialOptions(document.forms[0]." + 
            fSrcName + "," + 
            fInitSrcVarName +
            ");\n" +
         "</script>");
   
      if (fInitDestVarName != null)
      out.println ("<script>\n" +
"PSstoreInitialOptions(document.forms[0]." + 
            fDestName + "," + 
            fInitDestVarName +
            ");\n" +
         "</script>");

      // Only when both variable names are set does a final script call SLRemoveValue on the source
      // list with the result of SLGetOptVListIgnNone on the destination list; it is printed after
      // both store calls.
      if (fInitSrcVarName != null && fInitDestVarName != null)
      out.println ("<script>\n" +
"SLRemoveValue(document.forms[0]." + fSrcName + "," + 
            "SLGetOptVListIgnNone(document.forms[0]." + fDestName + ",true));\n" +
         "</script>");
         
   }                

   public void printStyle (PrintWriter out)
   {
   }
}
