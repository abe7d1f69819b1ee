package com.gallerel.corba.art.configuration.art_config_common;

import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.artimpl.ORBSingleton;
import com.gallerel.corba.art.configuration.config_pdk.ConfigScopeImpl;
import com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ConfigSource extends LocalObject implements ConfigurationParserIfc
{
  protected ConfigScopeImpl m_root_scope;
  protected ORB m_orb;                      //  orb to be used in this config source
   
  public ConfigSource()
  { 
    m_orb = new ORBSingleton();
    m_root_scope = new ConfigScopeImpl( m_orb);
  }
  
  /**
   * Subclasses that read this kind of source override this method.
   */
  public boolean readConfigSource(String source, String domain_path)
    { return false; }

  /**
   * Subclasses that read this kind of source override this method.
   */
  public boolean readConfigSource(DomainURL domain_url, String domain_path)
    { return false; }

  /**
   * Report a configuration entity (Statment) cought by the parser.
   */
  public void nodifyStatement(String scope, int type, String name, String value, 
   String domain_path)
    {
      if(name == null && scope == null)
        {
          // a callback for "#include" statement with this form:
          //  #include   <url> 
          if( ! readConfigSource(new DomainURLImpl(value), domain_path))
            {
              throw new INITIALIZE(CoreExceptionMessages.CANT_READ_INCLUDE_FILE_MSG + 
                value, 1230242048, CompletionStatus.COMPLETED_NO);
            }
          return;
        }
      // If defined inside some scope, create it relative to that scope, 
      // otherwise create it relative to this object's root scope.
      value = value.replace('\"',' ').trim();  // strip the quote signs and trailing white space
      if (scope == null || "".equals(scope))
        createVariable(name, value, type);
      else
        createVariable(
          scope + '\u0007' + name,
          value,
          type);
    }

  
  public ConfigScope get_root_scope()
    { 
          return m_root_scope; 
    }
  
  public void shutdown(){}

  private void createVariable(String path, String value, int type)
  {
        String [] scoped_path_name = ScopedNameParser.parse(path);
        ConfigScopeImpl target_scope = null;
        ConfigScopeImpl current_scope = m_root_scope;
        target_scope = current_scope.find_subscope(scoped_path_name);
        addVariableToScope(scoped_path_name[scoped_path_name.length - 1], value, type, target_scope);
  }
  
  private void addVariableToScope (String variable_name, String 
        variable_value, int type, ConfigScopeImpl scope) {
	scope.add_setting(variable_name, create_data (variable_value, type));
  }
	
  private Any create_data (String data, int type) {
    Any result = m_orb.create_any();
    switch (type) {
      case 1: // string
       {        
        int count = 0;
        char[] chars = new char[data.length()];
        for(int i=0; i<data.length(); i++)
        {
          // filter escaped special characters in the string.
          // ex. trailing the "^" with comma.
          if(data.charAt(i) == '^' && i+1 != data.length()) 
          {
            switch (data.charAt(i+1))
            {
              case ',':
                i = i+1;
                break;
              default:
                break;
            }
             
          }
          chars[count++] = data.charAt(i);
        }
	result.insert_string(new String(chars, 0, count));
        break;
       }
      case 4: // number
        result.insert_long(Integer.parseInt (data));
	break;
      case 3: // float
        result.insert_double(Double.valueOf(data).doubleValue());
	break;
      case 5: // boolean
        result.insert_boolean(Boolean.valueOf(data).booleanValue());
        break;
      case 2: // list
        ConfigListHelper.insert (result, parse_list (data));
        break;
    }
    return result;
  }
  
  private String[] parse_list (String list) {
    String[] array, result;
    StringTokenizer tokenizer = new StringTokenizer (list, ",");
    array = new String [tokenizer.countTokens ()];
    int index = 0;
    while (tokenizer.hasMoreTokens ())
      try {
        array [index++] = tokenizer.nextToken ();
       //Check for escaped separator token.
        while (array [index - 1].endsWith("^") && tokenizer.hasMoreTokens ()) {
          array [index - 1] = array [index - 1].replace ('^', ',');	
          array [index - 1] = array [index - 1].concat (tokenizer.nextToken ());
        } 
      } catch (NoSuchElementException e) {}
	
    result = new String [index];
    System.arraycopy (array, 0, result, 0, index);
    return result;		
  }
}
