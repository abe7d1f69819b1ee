package com.gallerel.corba.art.configuration.art_config_args;

import com.gallerel.corba.art.configuration.art_config_common.ConfigSource;
import com.gallerel.corba.art.configuration.art_config_common.VariableType;

import java.util.Vector;

public class ConfigArgs extends ConfigSource
{
    /**
     * Arguments arrive as one string with 0xFEFF after each name and each value.
     */
    private static final char ARG_SEPARATOR = (char) 0xFEFF;
    private static final char ADMIN_SCOPE_INDICATOR = '.';
    private static final char NAME_SPACE_INDICATOR = ':';
    private static final char ASSIGNMENT_INDICATOR = '=';
    /**
     * Dots in a scope prefix become 0x07, the scope separator used when the variable is created.
     */
    private static final char INTERNAL_ADMIN_SCOPE_INDICATOR = (char) 0x07;

    String m_all_args;

    public ConfigArgs(String f)
    {
        initialize(f);
    }
    
    private String[] parseArgs(String all_args)
    {
        Vector str_vector =  new Vector();
        String args_array[] = null;

        // Null input gives null; readConfigSource counts that as no arguments.
        if (all_args == null) return null; 
         
        int sep_index;
        String arg_str = new String("");
        arg_str = all_args;

        while ((sep_index = arg_str.indexOf(ARG_SEPARATOR)) != -1) {
          str_vector.addElement(arg_str.substring (0, sep_index));
          arg_str = arg_str.substring(sep_index + 1);
        }

        // Convert from a vector to an array
        args_array = new String[str_vector.size()];
        for(int i =0; i < str_vector.size(); i++) 
          args_array[i] = (String)str_vector.elementAt(i) ;
   
        return args_array;
    }

    public void initialize(java.lang.String arg)
    {
        m_all_args = arg;
    }

    public boolean readConfigSource(String scope) 
    {
       return readConfigSource(m_all_args, scope);
    }

    public boolean readConfigSource(String input, String scope) 
    {   
        String[] args = parseArgs(input);
        int arg_size = (args == null) ? 0 : args.length;
        String name = null;
        String value = null;
        String ns_scope = null;

        /* args alternate between a name and its value, each ended by 0xFEFF */
        /* valid name forms: name, scope.name                                 */
        /* valid value forms: value string, list_of_values                    */
        /*         ( all values are string in passing)                        */
        if (arg_size < 2) return true;
         
        for (int i = 0; i + 1 < arg_size; i++)
        {
            // The last dot splits scope from name: "a.b.c" gives scope "a" 0x07 "b" and name "c".
            int dot_index = args[i].lastIndexOf(ADMIN_SCOPE_INDICATOR);
            if (dot_index == -1) {
                ns_scope = null;
                name = args[i];
            } else {
                ns_scope =  args[i].substring(0, dot_index).
                                    replace ('.', INTERNAL_ADMIN_SCOPE_INDICATOR);
                name = args[i].substring(dot_index + 1);
            }

            // Step to the value; a last name without a value is not read.
            i++;
            String current_arg_is_list = args[i];

            boolean config   = false;
            boolean first    = true;
            int     c_index  = 0;
            
            if (current_arg_is_list != null &&
                current_arg_is_list.length() > 0) {
                
                /* check and see if it's a list */
                if (current_arg_is_list.charAt(c_index) == VariableType.LIST_ELEM_SEPARATOR) {
                    config = true;
                }
        
                // Scans for a comma not preceded by '^'; any such comma makes the value a list,
                // "x^,y" stays a string.
                while ((c_index != -1) && !config) {
                    /* step past the separator found in the previous pass */
                    if (first == true) {
                        first = false;
                    } else {
                        c_index++;
                    }
        
                    if ((c_index = current_arg_is_list.indexOf
                         (VariableType.LIST_ELEM_SEPARATOR, c_index)) > 0) {
                        /* 
                         * Not the first character in the string and the previous character is not
                         * an escape character
                         */
                        if (current_arg_is_list.charAt(c_index-1) != VariableType.LIST_ELEM_ESCAPE) {
                            config = true;
                        } 
                    }
                }
            }
            
            if (config)
            {
                /* list handler */
                String elements = parseList(current_arg_is_list); 
                nodifyStatement(ns_scope, VariableType.LIST, name , elements, scope);
            }
            else
            {
                value = args[i];
                nodifyStatement(ns_scope, VariableType.STRING, name , value, scope);
            }

        } /* end of for */
        return true;
    }
}
