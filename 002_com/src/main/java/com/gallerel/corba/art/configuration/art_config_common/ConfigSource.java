package com.gallerel.corba.art.configuration.art_config_common;

import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.artimpl.ORBSingleton;
import com.gallerel.corba.art.configuration.config_pdk.ConfigScopeImpl;
import com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;

public class ConfigSource  
extends org.omg.CORBA.LocalObject
    implements ConfigurationParserIfc
{
    private static final char LIST_SEPARATOR_CHAR =  '\n';
    protected org.omg.CORBA.ORB                   m_orb;
    protected ConfigScopeImpl m_root_scope;

    public ConfigSource ()
    {
        m_orb = new ORBSingleton();
        m_root_scope = new ConfigScopeImpl(m_orb);
    }

    public boolean readConfigSource (String source, String scope)
    {
        return false;
    }

    public boolean readConfigSource (DomainURL source, String scope)
    {
        return false;
    }
    
    public void nodifyStatement(String nameSpace, 
                                   int    type, 
                                   String name, 
                                   String value, 
                                   String scope) 
    {
        if ((name == null) && (nameSpace == null))
        { /* value names another domain to read in */
            DomainURL domain_url =  new DomainURLImpl(value);
            if (!readConfigSource (domain_url, scope))
            {
                throw new INITIALIZE(CoreExceptionMessages.CANT_READ_INCLUDE_FILE_MSG 
                    + value,
                    1230242048, 
                     CompletionStatus.COMPLETED_NO); 
            }
            return;
        }
              
        /* remove quotes if any */
        if (value != null    &&
            value.length() >= 2 &&
            value.charAt(0) == '"' && 
            value.charAt(value.length() - 1) == '"')
        {
            value = value.substring(1, value.length() - 1);
        }
  
        if (nameSpace == null || nameSpace.equals (""))
        {
            createVariable(name, value, type);
        }
        else
        { /* nested scope */
             createVariable(nameSpace + '\u0007' + name, value, type);
        }
        return;
    }

    public ConfigScope get_root_scope()
    {
        return m_root_scope;
    }

    public void shutdown()
    {
    }

    private void createVariable(String full_name, String raw_value, int raw_type)
    {    
        // parse name into an array of name components
        String[] name_components = ScopedNameParser.parse (full_name);
        // get to the apt scopeImpl
        ConfigScopeImpl scope = null;
        scope = m_root_scope.find_subscope (name_components);

        // Fill up the scope
        addVariableToScope (name_components[name_components.length - 1], // name
                            raw_value, // value
                            raw_type,
                            scope);
    }

    private void addVariableToScope (String name, String value, int type, ConfigScopeImpl targetScope)
    {
        targetScope.add_setting (name, /* name */
            create_data (value, type)); /* value */
    }

    private Any create_data (String value, int type)
    {
        String current_arg_value = value;

        // A missing value becomes an empty string for every type except
        // LIST, where null stands for an empty list.
        if ((VariableType.LIST != type) && (null == current_arg_value))
        {
            current_arg_value = new String("");
        }

        Any value_any = m_orb.create_any ();

        switch (type)
        {
        case VariableType.STRING:
            value_any.insert_string (current_arg_value);
            break;
        case VariableType.LONG:
            value_any.insert_long (Integer.parseInt (current_arg_value));
            break;
        case VariableType.DOUBLE:
            value_any.insert_double (Double.valueOf (current_arg_value).doubleValue ());
            break;
        case VariableType.BOOLEAN:
            value_any.insert_boolean (Boolean.valueOf (current_arg_value).booleanValue ());
            break;
        case VariableType.LIST:
          ConfigListHelper.insert (value_any, stringToArray(current_arg_value));
            break;
        }

        return value_any;
    }

   /** 
    * Splits a newline-separated string into the elements of a ConfigList.
    */

    protected static String[] stringToArray (String elements_str)
    {
        String[] elements = null;
        
        if (elements_str == null) /* empty list */
        {
            elements = new String[0];
        }
        else if ("".equals(elements_str))
        {
            // Empty string is actually an empty element.
            elements = new String[1];
            elements[0] = "";
        }
        else
        {
            // Count the elements
            int num_elements = 1;
            for (int j = elements_str.length() - 1; j >= 0; j--)
            {
                if (elements_str.charAt(j) == LIST_SEPARATOR_CHAR)
                {
                    num_elements++;
                }
            }

            // Create a String array to hold all the elements
            elements = new String[num_elements];

            // Populate the string array
            int start = -1;
            int position = 0;
            int end = -1;
            while (position < elements_str.length() && 
              (end = elements_str.indexOf(LIST_SEPARATOR_CHAR, position)) >= 0)
            {
                elements[start + 1] = elements_str.substring(position, end);
                start++;
                position = end + 1;
            }
            elements[start+1] = elements_str.substring(position);
        }

        return elements;
    }

    /**
     * Parse the string representation of a list within a domain
     * file.  The elements will be separated by the standard character
     * and will have had the escaped element separators escaped.  All
     * this will be processed.  The result will be a string form
     * of the list.
     */
    protected static String parseList(String value)
    {
        if (value == null)
            return null;
        
        // Deal with the empty string
        if ("".equals(value))
            return null;

        // Just a convenience for comparing
        char element_separator = VariableType.LIST_ELEM_SEPARATOR;

        // Set up a StringBuffer for building, just because
        StringBuffer buf = new StringBuffer(value.length());

        // Count up the elements in the list
        int eleCount = 1;
        for (int j = value.length() - 1; j >= 0; j--)
        {
            // if we find the element separator and it's not 
            // escaped then increment the count of list elements
            if (value.charAt(j) == element_separator
                && (j == 0 || !(value.charAt(j-1) == VariableType.LIST_ELEM_ESCAPE)))
            {
                eleCount++;
            }
        }

        // Create an array to hold the positions of all unescaped
        // element separator chars
        int[] separatorPositions = new int[eleCount - 1];
        int elePosSize = 0;

        // Find the positions of all unescaped element separator chars
        for (int i = 0; i < value.length(); i++)
        {
            // if we find the element separator and it's not 
            // escaped then store its position
            if (value.charAt(i) == element_separator
                && (i == 0 || !(value.charAt(i-1) == VariableType.LIST_ELEM_ESCAPE)))
            {
                separatorPositions[elePosSize++] = i;
            }
        }

        // Extract list elements, process escape characters and concatenate
        // them into a StringBuffer (using the standard separator char)
        int previous = -1;
        for (int i = 0; i <= elePosSize; i++)
        {
            // Extract and process each element of the list
            StringBuffer eleBuf = new StringBuffer();
            int      next;
            if ( i < elePosSize )
            {
                next = separatorPositions[i];
            }
            else
            {
                next = value.length();
            }

            // Build each element
            for (int j = previous + 1; j < next; j++)
            {
                // Drop an escape character that directly precedes an
                // element separator inside this element.
                if (value.charAt(j) != VariableType.LIST_ELEM_ESCAPE
                    || j >= (next - 1)
                    || value.charAt(j+1) != element_separator)
                {
                    eleBuf.append(value.charAt(j));
                }
            }
            
            // Concatenate the element onto the list
            buf.append(eleBuf.toString());

            // Add the separator after all but the last element
            if (i < elePosSize)
            {
                buf.append(LIST_SEPARATOR_CHAR);
            }
            
            // Remember the previous element separator position
            previous = next;
        }

        return buf.toString();
    }
}
