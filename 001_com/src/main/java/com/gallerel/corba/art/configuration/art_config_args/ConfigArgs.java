/*
 * Turns one string of name and value arguments into configuration settings. The constructor or
 * initialize stores the string, and readConfigSource splits it on the 0xFEFF separator and walks
 * it as name/value pairs. Each name is split into scope and setting name, and each pair goes with
 * a string or list type code to the inherited nodifyStatement.
 */
package com.gallerel.corba.art.configuration.art_config_args;

import com.gallerel.corba.art.configuration.art_config_common.ConfigSource;

import java.util.Vector;

public class ConfigArgs extends ConfigSource
{
  // private constants
  private static final char  ARG_SEPARATOR = (char)0xFEFF;
  private static final char  ADMIN_SCOPE_INDICATOR = '.';
  private static final char  NAME_SPACE_INDICATOR = ':';
  private static final char  ASSIGNMENT_INDICATOR = '=';
  private static final char  INTERNAL_ADMIN_SCOPE_INDICATOR = (char) 7;
  
  
  // private data. 
  String                         m_all_args;
  
  
  public ConfigArgs(String args)
    {
      initialize(args);
    }
  
  /**
   * parse command line arguments seperated by 0xFEFF.
   */
  private String[] parseArgs(String args)
    {
      Vector arglist = new Vector();
      String[] arg;
      if(args != null)
        {
          String       args_remain;
          
          args_remain = args;
          // Only text followed by a separator becomes an argument, so anything after the last
          // separator is dropped: "a<sep>b<sep>c" yields just "a" and "b".
          int ndx = args_remain.indexOf(ARG_SEPARATOR);
          while( ndx != -1 )
            {
              arglist.addElement(args_remain.substring(0, ndx));
              args_remain = args_remain.substring(ndx+1);
              ndx = args_remain.indexOf(ARG_SEPARATOR);
            }
          arg = new String[arglist.size()];
          for (int i = 0; i < arglist.size(); i++)
            arg[i] = (String )arglist.elementAt(i);
          return arg;
        }
      return null;
    }
  
  ////////////////////////////// public method ///////////////////////////////
  
  public void initialize(String all_args)
    {
      m_all_args = all_args;
    }
  
  public boolean readConfigSource(String domain_path)
    {
      return readConfigSource(m_all_args, domain_path);
    }
  
  public boolean readConfigSource(String all_args, String domain_path)
    {
      String[]       args;
      int            number_of_args;

      args = parseArgs(all_args);
      number_of_args = (args == null) ? 0 : args.length;
      String variable_name = null, scope = null;
      String variable_value = null;
      
      // With fewer than two arguments there is no complete pair, so nothing is added but the read
      // still reports success; a null string also lands here.
      if(number_of_args < 2)
        {
          return true;
        }
      
      // read arguments in (variable, value ) format and put them in scope and variable fields
      for(int i = 0; i + 1 < number_of_args ;i++)
        {
          int scope_delimiter = args[i].lastIndexOf(ADMIN_SCOPE_INDICATOR);
          if ((scope_delimiter == -1))
            {
              scope = null;
              variable_name = args[i];
            }
          else
            {
              scope = args[i].substring(0, scope_delimiter).replace(ADMIN_SCOPE_INDICATOR, INTERNAL_ADMIN_SCOPE_INDICATOR);
              variable_name = args[i].substring(scope_delimiter+1);
            }
          // The index moves past the value here, so each pass consumes one pair and an unpaired
          // final name is never read.
          variable_value = args[++i];

          // a value holding an unescaped comma is a list
          boolean list_collected = false;
          int pos=0;
          if(variable_value!= null && variable_value.length() > 0)
            {
              // The scan stops at the first comma not preceded by '^': "x^,y" stays a string
              // because its only comma is escaped, while "x,y" is a list.
              while (pos != -1 && !list_collected)
                {
                  if(variable_value.charAt(pos) == ',')
                    pos++;
                  pos = variable_value.indexOf(',',pos);
                  if(pos > 0 && variable_value.charAt(pos-1) != '^')
                    list_collected = true;
                }
            }
          if(list_collected)
            nodifyStatement(scope, 2 /* list */, variable_name, variable_value, domain_path);
          else
            nodifyStatement(scope, 1 /* string */, variable_name ,variable_value, domain_path);
        }
      return true;
    }
}
