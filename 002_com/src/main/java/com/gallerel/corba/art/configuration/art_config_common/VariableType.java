/*
 * Shared constants for configuration values: the comma separator and caret escape used when
 * parsing list text, and the integer type codes that create_data switches on to choose how a value
 * is stored.
 */
package com.gallerel.corba.art.configuration.art_config_common;

public class VariableType { 
     
    /**
     * A separator directly preceded by the escape stays inside its element, so "a^,b,c" parses
     * into the two elements "a,b" and "c".
     */
    public static final char    LIST_ELEM_SEPARATOR     = ',';
    public static final String  LIST_ELEM_SEPARATOR_STR = ",";
    public static final char    LIST_ELEM_ESCAPE = '^';
    public static final String  LIST_ELEM_ESCAPE_STR = "^";

    public static final int UNDEFINED           =    0; 
    public static final int STRING              =    1; 
    public static final int LIST                =    2; 
    public static final int DOUBLE              =    3; 
    public static final int LONG                =    4; 
    public static final int BOOLEAN             =    5; 
}
