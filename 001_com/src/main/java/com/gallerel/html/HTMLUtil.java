package com.gallerel.html;

import java.io.PrintWriter;

/**
 * HTMLUtil is a set of common HTML component rendering methods
 */

public final class HTMLUtil {

    /**
     * Number of visible rows used for both lists by the short printAddRemoveBox overload.
     */
    private static final int DFLT_SIZE = 4;

    
    /**
     * The printAddRemoveBox method prints two lists and two "add", 
     * "remove" buttons which move items from the first list to the 
     * second and from the second to the first.  
     *
     * @param out     The PrintWriter to which to render this component
     * @param name    The name of the field 
     * @param names1  The list of names displayed to the user in the first box
     * @param values1 The list of values in the first box
     * @param names2  The list of names in the second box
     * @param values2 The list of values in the second box
     * @param desc    Description of what the boxes contain--e.g. "Permissions 
     *                in Group"
     * @param size1   The size of the first box specifies the number of rows 
     *                to be displayed (for scrolling purposes)
     * @param size2   The size of the second box
     * @param dashes  Dash string printed around the empty entry of the second box
     */

    public static void printAddRemoveBox(
                PrintWriter out,
                String name,
                String[] names1,
                String[] values1, 
                String[] names2,
                String[] values2, 
                String desc,
                int size1,
                int size2,
                String dashes)  
    {
        // Null titles and a null initVarName select the "Group Permissions" headers and the plain
        // add/remove handlers.
        printAddRemoveBox( out,
                           name,
                           names1, values1,
                           names2, values2,
                           desc,
                           size1, size2,
                           dashes, null, null, null );
    }

    /**
     * Example: name "perm" gives "var initpermList = new Array();\n". Use the same name in
     * getRestoreInitBox.
     */
    public static String getInitStoreVar(String name)
    {
        return new StringBuffer()
            .append("var init")
            .append(name)
            .append("List = new Array();\n")
            .toString();
    }

    /**
     * Example: name "perm" gives "PSrestoreOption(this.form.permList, initpermList);\n". The form
     * must hold a field named name+"List", which printAddRemoveBox writes.
     */
    public static String getRestoreInitBox(String name)
    {
        return new StringBuffer()
            .append("PSrestoreOption(this.form.")
            .append(name)
            .append("List, init")
            .append(name)
            .append("List);\n")
            .toString();
    }

    /**
     *
     * The printAddRemoveBox method prints two lists and two "add",
     * "remove" buttons which move items from the first list to the
     * second and from the second to the first.
     *
     * @param out     The PrintWriter to which to render this component
     * @param name    The name of the field
     * @param names1  The list of names displayed to the user in the first box
     * @param values1 The list of values in the first box
     * @param names2  The list of names in the second box
     * @param values2 The list of values in the second box
     * @param desc    Description of what the boxes contain--e.g. "Permissions
     *                in Group"
     * @param size1   The size of the first box specifies the number of rows
     *                to be displayed (for scrolling purposes)
     * @param size2   The size of the second box
     * @param dashes  Dash string printed around the empty entry of the second box
     * @param fromBoxTitle Title shown in the header entry of the left list.
     *                     If left null, "Group Permissions" is used.
     * @param toBoxTitle   Title shown in the header entry of the right list.
     *                     If left null, "Group Permissions" is used.
     * @param initVarName  Name of the script variable holding the initial list,
     *                     or null to use the plain add/remove handlers.
     */
    public static void printAddRemoveBox(
                PrintWriter out,
                String name,
                String[] names1,
                String[] values1,
                String[] names2,
                String[] values2,
                String desc,
                int size1,
                int size2,
                String dashes, 
                String fromBoxTitle,
                String toBoxTitle,
                String initVarName)
    {
        // Both headers fall back to the same text when no title is given.
        if(fromBoxTitle==null)
        {
            fromBoxTitle="Group Permissions";
        }

        if(toBoxTitle==null)
        {
            toBoxTitle="Group Permissions";
        }

        // The left list is named name+"List" and the right list is named name. The button handlers
        // below refer to both names, so they must stay in step.
        out.println (
            "      <table cellpadding=5 width=100%>\n" +
            "        <tr>\n" +
            "          <td ROWSPAN=2 align=center>\n" +
            "            <select NAME="+name+"List "+
                                                 "SIZE="+size1+" MULTIPLE>\n");
       // Every list starts with a header option whose value is "ps_listboxsize".
       out.println (
                    "              <option value=\"ps_listboxsize\">" +
                                      "--------- " +
                                      fromBoxTitle +
                                      " ---------" +
                                      "</option>\n");
       // An empty values1 gets a "not available" placeholder. The array must not be null, and
       // names1 must be at least as long because it is indexed by values1.length.
       if (values1.length == 0)
              out.println("          <option value=none>not available</option>");
       for (int i=0; i<values1.length; i++) {
            out.println (
            "            <option value=\""+ escapeAttribute(values1[i]) +"\">"+
                                            names1[i] +"</option>\n");
        }
        // A null initVarName selects the two-argument add handler; otherwise initVarName is passed
        // first.
        out.println (
            "            </select>\n" +
            "          </td>\n" +
            "         <td align=center>\n" +
            "            <input TYPE=button NAME=\"Add\" VALUE=\"Add&gt;&gt;\" \n" +
            ( initVarName == null ? 
              "             onclick=\"PSAddToAllowedList(this.form."+name+
                                                      "List, this.form."+name+")\">\n" :
              "             onclick=\"PSAdd2AllowedList("+initVarName+
                                                      ", this.form."+name+
                                                      "List, this.form."+name+")\">\n" ) +
            "          </td>\n");
        out.println (
            "          <td ROWSPAN=2 align=center>\n" +
            "            <select NAME="+name+" SIZE="+size2+
                                                             " MULTIPLE>\n");
       out.println (
                    "              <option value=\"ps_listboxsize\">" +
                                      "--------- " +
                                      toBoxTitle +
                                      " ---------" +
                                      "</option>\n");
        // Unlike the first list, a null or empty names2 or values2 is accepted here and replaced
        // by a "No <desc>" placeholder.
        if (names2 == null || values2 == null || names2.length == 0 ||
                  values2.length == 0) 
        {
            out.println (
            "<option value=\"none\"> No "+ desc +"</option>\n");
        } else {
            // The loop runs over values2.length, so names2 must be at least as long.
            for (int i=0; i<values2.length; i++) {
                out.println(
                "            <option value=\""+ escapeAttribute(values2[i]) +"\">"+
                                                names2[i]  +"</option>\n");
            }
        }
        // The plain remove handler rebuilds the placeholder text as dashes + " No " + desc +
        // dashes. The other handler uses initVarName and both list names instead.
        out.println (
            "            </select>\n" +
            "          </td>\n" +
            "        </tr>\n" +
            "        <tr>\n" +
            "          <td align=center>\n" +
            "            <INPUT TYPE=button NAME=\"Remove\" VALUE=\"Remove&lt;&lt;\" \n" +
            ( initVarName == null ? 
              "    onclick=\"PSRemoveFromAllowedList(this.form."+name+
                                                       ",'"+dashes+ " No "+desc+
                                                       dashes+"')\">\n" :
              "    onclick=\"PSRemoveFrmAllowedList( "+initVarName+
                                                      ", this.form."+name+
                                                      "List, this.form."+name+")\">\n") +
            "          </td>\n" +
            "        </tr>\n" +
            "      </table>\n");
    }

    /**
     * A convenience method for printing an Add Remove Box.
     * The same values are used for the names and the values.
     */
    public static void printAddRemoveBox(PrintWriter out,
                                         String name,
                                         String[] values,
                                         String desc,
                                         String dashes) 
    {
        // The same array serves as names and values, and the right list starts empty, so it shows
        // the "No <desc>" placeholder.
        printAddRemoveBox(out, name,
                          values, values,
                          null, null,
                          desc, DFLT_SIZE, DFLT_SIZE,
                          dashes);
        return;
    }

    /**
     * This is a convenience method that returns
     * a Non Zero Length string.
     * The problem caused for PrintWriter because
     * out.print(null) will print "null". This is also
     * a handy way for table printing since, when a
     * null is encountered, a blank space in its place
     * is not valid, because a border can not be drawn.
     * So "&nbsp" should be put in its place instead.
     * @param aString The string to check
     * @return nml_text The not_null_text - either aString
     *                  or "&nbsp" if aString is null or empty
     */
    public static String NMLText(String aString) 
    {
        // return text if it's ok, "&nbsp" otherwise
        return ((aString != null) && 
                (!aString.trim().equals(""))) ? aString : "&nbsp";

     } // NMLText

    /**
     * Encodes a string for use inside a quoted attribute value.
     */
    private static String escapeAttribute(String s)
    {
        // Null is returned unchanged. Concatenating it into markup prints the text "null".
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
                // Each character is mapped once in a single pass, so the '&' inside a produced
                // entity is never escaped again.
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


} // HTMLUtil
