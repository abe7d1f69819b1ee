/*
 * Holds shared string constants for writing configuration text: line breaks, list and quote
 * delimiters, separators, indents and scope braces.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public class ConfigFormats {

    /**
     * Read from the line.separator system property once when the class loads, so output uses the
     * platform's line ending.
     */
    public static final String NL                  = System.getProperty("line.separator");
    public static final String NL2                 = NL+NL;                       

    public static final String LIST_RIGHT          = "]";
    public static final String LIST_LEFT           = "[";
    public static final String QUOTE               = "\"";
    public static final String SINGLE_QUOTEUP      = "'";
    public static final String SINGLE_QUOTEDOWN    = "`";

    public static final String CFGSEP              = " = ";
    public static final String LISTSEP             = ", ";
    /**
     * A comma with no trailing space, unlike LISTSEP.
     */
    public static final String CSV_LISTSEP         = ",";
    public static final String INDENT1             = " ";      
    public static final String INDENT2             = "  ";      
    public static final String INDENT3             = "   ";     
    public static final String INDENT5             = "     ";   
    public static final String INDENT7             = "       "; 
    public static final String INDENT9             = "         ";
	/**
	 * Default indent of five spaces, the same as INDENT5.
	 */
	public static final String INDENT = INDENT5;

    public static final String SEMICOLON           = ";";
    public static final String SCOPE_LEFT          = "{";
    public static final String SCOPE_RIGHT         = "}";
 
}
