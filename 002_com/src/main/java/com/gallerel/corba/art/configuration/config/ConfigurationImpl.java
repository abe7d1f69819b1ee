/*
 * Looks up typed configuration values across a list of repositories, and searches each repository
 * through a fixed order of scopes built from a dot-separated application name. The constructor
 * builds that scope order with list_scopes, and add_repository supplies the repositories. Every
 * getter calls find_setting, which walks the repositories first and the scopes within each. Most
 * string values then go through resolve_variables, which expands %{name} references by calling
 * find_setting again, before they are parsed into booleans, ints or doubles. register_listener
 * walks the same repositories and scopes and hands the listener to the first root context it
 * finds.
 */
package com.gallerel.corba.art.configuration.config;

import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Config.Listener;
import com.gallerel.corba.IT_Config.ListenerRegistration;
import com.gallerel.corba.IT_Config.ListenerTargetRange;
import com.gallerel.corba.IT_Config.TargetNotFound;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 * This class provides access to configuration data. This configuration
 * data is retrieved through an organized set of repositories. While searching for
 * a particular setting, repositories are searched in order, with the first setting
 * found being returned. Within each repository, different scopes are also searched
 * according to a specific search order. The scope search order is determined when
 * this object is initialized and is derived from the qualified name of the
 * application: the fully qualified scope is searched first, then each enclosing
 * scope, and the root scope last.
 */
public class ConfigurationImpl extends org.omg.CORBA.LocalObject implements Configuration {
    /**
     * Separates list elements when a list is stored or flattened as one string; string_into_array
     * splits on it.
     */
    private static final char LIST_SEPARATOR = '\n';
    private static final String LIST_SEPARATOR_STR = LIST_SEPARATOR + "";
    /**
     * Splits the qualified application name into scope names in list_scopes.
     */
    private static final char SCOPE_SEPARATOR = '.';
    /**
     * A reference is written %{name}, where name is a colon-separated setting path looked up with
     * find_setting.
     */
    private static final String VARIABLE_START_INDICATOR = "%{";
    private static final String VARIABLE_END_INDICATOR = "}";

    /* Collection of repositories used to search for settings. Initialized
       in initialize().
     */
    ArrayList m_repositories;

    /* Collection of scopes to search for settings. Searched in order listed.
       Initialized in initialize().
     */
    ArrayList m_scopes_search_order;

    /**
     * Repositories start empty, so every getter returns false until add_repository has been
     * called.
     */
    public ConfigurationImpl(String qualified_application_name){
	this.initialize(qualified_application_name);
    }

    public String toString(){
	return "ConfigurationImpl";
    }

    /**
     * Calling this again discards every repository added so far and rebuilds the scope order.
     */
    public void initialize(String qualified_application_name){

	m_repositories = new ArrayList();
	m_scopes_search_order =
	    list_scopes(qualified_application_name);

    }

    /**
     * Returns false when no repository holds the key or a referenced variable cannot be resolved.
     * A setting stored with any type other than string raises TypeMismatch and is not converted.
     */
    public boolean get_string(String key, StringHolder value)
	throws TypeMismatch {
	  
	Any _setting;

	if ((_setting = find_setting(key)) == null) {
	    return false;
	}

	if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_string) {
	    throw new TypeMismatch();
	}

	value.value = resolve_variables(_setting.extract_string());
	if (value.value == null)
	    return false;

	return true;

    }

    /**
     * Accepts either a stored string sequence or a single string whose elements are separated by
     * newlines. The elements are joined with newlines, variables are expanded across the whole
     * joined text, and the result is split again. A variable whose value holds newlines therefore
     * adds elements: with x holding "b\nc", the list ["a", "%{x}"] becomes ["a", "b", "c"].
     */
    public boolean get_list(String key, ConfigListHolder value)
	throws TypeMismatch {
	Any _setting;
	String _multi_setting;
	String [] _list;

	if ((_setting = find_setting(key)) == null) {
	    return false;
	}

	_multi_setting = "";

	// Exact TypeCode equality with the sequence type selects the structured form; anything else
	// must be a plain string.
	if (_setting.type().equal(ConfigListHelper.type())) {
	    _list = ConfigListHelper.extract(_setting);
	    if (_list == null) {
		return false;
	    }

	} else {

	    // String-based list.
	    // Not the preferred mechanism

	    if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_string) {
		throw new TypeMismatch();
	    }

	    _multi_setting = _setting.extract_string();
	    if (_multi_setting == null) return false;
	    _list = string_into_array(_multi_setting);
	}

	// An empty list, or a single empty element, is returned as it is, without joining or variable
	// expansion.
	if ( _list.length == 0 ||
	     (_list.length == 1 &&
	      "".equals(_list[0]))){
	    value.value = _list;
	    return true;
	}

	_multi_setting = "";

	for (int i = 0; i < _list.length; i++) {
	    if (i != 0) {
		_multi_setting += LIST_SEPARATOR;
	    }
	    _multi_setting += _list[i];
	}

    	// resolve_variables itself repeats until no %{ remains, so one pass here normally leaves
    	// none and the loop ends.
    	while (_multi_setting.indexOf(VARIABLE_START_INDICATOR, 0) != -1) {
	    _multi_setting = resolve_variables(_multi_setting);
	    if (_multi_setting == null)
		return false;
	}
	value.value = string_into_array(_multi_setting);
	return true;
    }

    /**
     * A native boolean is returned as stored. A string is expanded and then parsed, and only text
     * equal to "true" ignoring case gives true.
     */
    public boolean get_boolean(String key, BooleanHolder value)
	throws TypeMismatch {
	Any _setting;

	if ((_setting = find_setting(key)) == null) {
	    return false;
	}

	if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_boolean) {
	    if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_string) {
		throw new TypeMismatch();
	    } else {
		String ret = resolve_variables(_setting.extract_string());
		if (ret == null)
		    return false;
		value.value = string_into_boolean(ret);
		return true;
	    }
	} else {
	    value.value = _setting.extract_boolean();
	}
	return true;
    }

    /**
     * The IDL long maps to a Java int. A string value is expanded and then parsed: a 0x prefix
     * means hexadecimal, so "0x1F" gives 31; otherwise it is read as decimal. Unparsable text
     * raises TypeMismatch.
     */
    public boolean get_long(String key, IntHolder value)
	throws TypeMismatch {

	Any _setting;
      
	if ((_setting = find_setting(key)) == null) {
	    return false;
	}

	if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_long) {
	    if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_string) {
		throw new TypeMismatch();
	    } else {
		String ret = resolve_variables(_setting.extract_string());
		if (ret == null)
		    return false;
		value.value = string_into_long(ret);
		return true;
	    }
	} else {
	    value.value = _setting.extract_long();
	}

	return true;
    }

    /**
     * Follows the same pattern as get_long: a native double is returned directly. A string is
     * expanded and parsed with Double, so "2.5e3" gives 2500.0, and unparsable text raises
     * TypeMismatch.
     */
    public boolean get_double(String key, DoubleHolder value)
	throws TypeMismatch {

	Any _setting;

	if ((_setting = find_setting(key)) == null) {
	    return false;
	}

	if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_double) {
	    if(_setting.type().kind().value() != org.omg.CORBA.TCKind._tk_string) {
		throw new TypeMismatch();
	    } else {
		String ret = resolve_variables(_setting.extract_string());
		if (ret == null)
		    return false;
		value.value = string_into_double(ret);
		return true;
	    }
	} else {
	    value.value = _setting.extract_double();
	}

	return true;
    }

    /**
     * Repeatedly replaces each %{name} with the named setting's value until a pass finds no
     * variable, so values may themselves contain variables. Returns null when a %{ is not closed
     * or any referenced setting is missing or has an unsupported type. A setting that refers to
     * itself never stops expanding.
     */
    private String resolve_variables(String intermediate) throws TypeMismatch {
	boolean _changed = true;

	/* Quick escape for empty string */
	if ("".equals(intermediate)) {
	    return intermediate;
	}

	// Each outer pass rebuilds the whole string, and another pass is needed because a substituted
	// value may itself contain references. With a holding "%{b}/x" and b holding "y", "%{a}"
	// becomes "%{b}/x" after one pass and "y/x" after the next.
	while (_changed != false) {

	    _changed = false;

	    int _idx;
	    int _match_idx;
	    int _include_idx = -1;
	    int _include_idx_begin = -1;

	    _include_idx_begin = 0;
	    _include_idx = 0;
	    _match_idx = 0;

	    // Fast exit if there are no variables to resolve
	    _idx = intermediate.indexOf(VARIABLE_START_INDICATOR, _include_idx_begin);
	    if (_idx == -1) {
		return intermediate;
	    }

	    String _setting = null;
	    StringBuffer new_config = new StringBuffer();
	    StringHolder multi_setting = new StringHolder();

	    // _match_idx marks the first character not yet copied, _include_idx_begin marks the next
	    // %{, and _include_idx marks its closing brace. The scan ends once no further %{ is found,
	    // after the remaining tail has been copied.
	    while ((_include_idx != -1) && (_include_idx_begin != -1)) {

		_include_idx_begin =
		    intermediate.indexOf(VARIABLE_START_INDICATOR, _include_idx);

		// The name runs from just after %{ up to the first } that follows it.
		_include_idx =
		    intermediate.indexOf(VARIABLE_END_INDICATOR, _include_idx_begin);

		// An opening %{ with no later } makes the whole value unresolvable.
		if (_include_idx_begin != -1 && _include_idx == -1) {
		    return null;
		}

		if (_include_idx_begin != -1) {

		    _changed = true;

		    // Begin the new value with the first non-variable prefix
		    new_config.append(
		       intermediate.substring(_match_idx,_include_idx_begin));

		    // Get the value of the variable to be included
		    Any found_setting = find_setting((intermediate.substring(
		                               _include_idx_begin+2,_include_idx)));

		    // A reference to a missing setting makes the whole value unresolvable, and the getters
		    // report that as false.
		    if (found_setting == null) {
			return null;
		    }
		    TypeCode _tcbase = found_setting.type();
		    // Aliased type codes are followed through content_type until a non-alias kind is
		    // reached, so a typedef of long is formatted as a long.
		    if (_tcbase.kind() == TCKind.tk_alias) {
			try {
			    TypeCode _tc1 = _tcbase;
			    while (_tc1.kind() == TCKind.tk_alias) {
				_tc1 = _tc1.content_type();
				if (_tc1.kind() == TCKind.tk_alias) {
				    continue;
				} else {
				    _tcbase = _tc1;
				    break;
				}
			     }
			} catch (BadKind e) {
			    return null;
			}
		    }

		    // Ints and doubles are rendered with Java toString, so 3 gives "3" and 2.5 gives
		    // "2.5". Booleans become true or false, sequences are joined with newlines, and any
		    // other kind makes the value unresolvable.
		    TypeCode _t = _tcbase;            
		    _setting = null;
		    switch (_t.kind().value()) {
		        case org.omg.CORBA.TCKind._tk_long:
			    _setting = Integer.toString(found_setting.extract_long());
			    break;

  	    	        case org.omg.CORBA.TCKind._tk_double:
			    _setting = Double.toString(found_setting.extract_double());
			    break;

	    	        case org.omg.CORBA.TCKind._tk_boolean:
			    _setting = found_setting.extract_boolean() ? "true": "false";
			    break;

	    	        case org.omg.CORBA.TCKind._tk_string:
			    _setting = found_setting.extract_string();
			    break;

	    	        case org.omg.CORBA.TCKind._tk_alias:
			default:
			    return null;
  
		        case org.omg.CORBA.TCKind._tk_sequence:
			    String [] mret = ConfigListHelper.extract(found_setting);
			    _setting = "";
			    for (int i = 0; i < mret.length; i++) {
			        if (i != 0) {
				    _setting += LIST_SEPARATOR;
				}
				_setting += mret[i];
			    }
   		    }

		    new_config.append(_setting);

		    // Moves past the closing brace so the next literal segment starts after the reference.
		    _match_idx = _include_idx + 1;
		} else {          
		   new_config.append(
		       intermediate.substring(_match_idx, intermediate.length())
		   );
		}
	    }

	    // Copy the constructed value for possible further variable substitution
	    intermediate = new_config.toString();
	}
	 
	return intermediate;
    }

    /**
     * Splits the colon-separated path the same way as a setting name, then walks repositories and
     * scopes in search order. The first scope found that has a root context receives the
     * registration, and its result is returned. A null root context ends the scope walk for that
     * repository, and an exception in one scope moves on to the next. TargetNotFound is raised
     * when no repository yields a context.
     */
    public ListenerRegistration register_listener(String path, 
						  ListenerTargetRange range,
						  Listener listener)	
	throws TargetNotFound { 

	StringTokenizer _stok = new StringTokenizer(path, ":");
        String [] setting_name = new String[_stok.countTokens()];
	for (int i = 0; i < setting_name.length; i++) {
	    try {
	       setting_name[i] = _stok.nextToken();
	    }

	    catch (NoSuchElementException e) {
            }
        }

	ListenerRegistration reg = null;
	ConfigScope next_scope;
	String [] scopeTokens;
	Iterator scope_itr;
	Iterator repo_itr;

	for ( repo_itr = m_repositories.iterator(); repo_itr.hasNext(); ) {
	    try {
		RootConfigScope repository =
		    (RootConfigScope)(repo_itr.next());

		for ( scope_itr = m_scopes_search_order.iterator();
		      scope_itr.hasNext(); )
        	    {
			try {
			    scopeTokens = (String [])(scope_itr.next());
			    // An empty token array stands for the root scope, which is the repository itself.
			    if (scopeTokens.length == 0)
				next_scope = repository;
			    else
				next_scope = repository.
				 get_subscope(scopeTokens);
			    // Skip scopes that were not found
			    if (next_scope == null) {
				continue;
			    }
			    ConfigContext contxt = next_scope.get_root_context();
			    if (contxt != null) {
				String [] no_context = new String[0];
				reg =
				    contxt.register_listener(
							     setting_name,
							     range,
    	        				     listener);
				return reg;
			    }
			    else {
				break;
			    }
			}

			catch (Exception e) {
			}
		    }
		}
		
		catch (NoSuchElementException e) {
		}
	}

	throw new TargetNotFound();
    }

    /**
     * Repositories are searched in the order they are added, so an earlier one wins for a key that
     * several define.
     */
    public void add_repository(RootConfigScope repository) {
        m_repositories.add(repository);
    }

    /**
     * After this, getters return false and register_listener raises TargetNotFound until
     * repositories are added again.
     */
    public void remove_all_repositories() {
        m_repositories.clear();
    }

    public void shutdown() {
    }
      
    // Private methods

    // Builds the scope search order: most qualified scope first, root scope last
    private ArrayList list_scopes (String qualified_application_name)
    {
      ArrayList result = new ArrayList();
      
      String [] scope_parts = null;
      String [] new_scope_parts = null;
      String [] empty_scope_part = new String[0];

      StringTokenizer stok =
	  new StringTokenizer(qualified_application_name, 
                          SCOPE_SEPARATOR + "");
      final int num_parts = stok.countTokens();

      // Each pass copies the previous prefix, appends the next part and inserts the result at the
      // front. For "a.b.c" the order is [a,b,c], [a,b], [a], then the empty root scope.
      for (int i=0; i<num_parts; i++) {
	  new_scope_parts = new String[i+1];
	  if (scope_parts != null) {
	      for (int j = 0; j < scope_parts.length; j++) {
	          new_scope_parts[j] = scope_parts[j];
	      }
	  }
	  
	  try { 
            String token = stok.nextToken();
            new_scope_parts[new_scope_parts.length-1] = token;
	  }
	  catch(NoSuchElementException e) {
	  }
	  scope_parts = new_scope_parts;
	  result.add(0, scope_parts);
      }


      // An empty name, or one made only of dots, yields just this root entry.
      result.add(empty_scope_part);

      return result;

    }

    /**
     * Splits the name on colons into a scope-relative path and asks each repository, in order, for
     * that path in each scope of the search order. A ConfigException from a repository skips to
     * the next repository, and null is returned when nothing is found.
     */
    private Any find_setting(String setting_name) {

	StringTokenizer stok = new StringTokenizer(setting_name, ":"); 
        String [] setting = new String [stok.countTokens()];
	String [] scope_tokens = null;
	Iterator scope_itr = null;
	Iterator repo_itr = null;

	for (int i = 0; i < setting.length; i++) {
	    try {
	        setting[i] = stok.nextToken();
	    }

	    catch (NoSuchElementException e) {
            }
        }

	for (repo_itr = m_repositories.iterator(); repo_itr.hasNext(); ) {
	    try {
		RootConfigScope repository =
		    (RootConfigScope)(repo_itr.next());
		for (scope_itr = m_scopes_search_order.iterator();
		      scope_itr.hasNext();) {
		    scope_tokens = (String [])(scope_itr.next());
		    BooleanHolder found_setting = new BooleanHolder();
		    found_setting.value = false;
		    Any ret = repository.scope_lookup(scope_tokens,
                                                  setting,
                                                  found_setting);
		    // A value whose kind is null is treated as absent, so the search continues.
		    if ((ret != null) &&
	    		(ret.type().kind().value() != org.omg.CORBA.TCKind._tk_null))
			return ret;

		    // Move on to the next repository unless the lookup
		    // set found_setting
		    if (found_setting.value == false) {
			break;
		    }
	        }
	    }

	    catch (NoSuchElementException e3) {
		continue;
	    }

	    catch (ConfigException e2) {
		continue;
	    }
	}

	return null;
    }

    /**
     * Splits on newlines and keeps empty elements: "a\n\nb" gives ["a", "", "b"] and "a\n" gives
     * ["a", ""]. A null or empty input gives an empty array.
     */
    private String [] string_into_array(String _value) {

	String [] result = null;

	if (_value == null) 
	    result=new String[0];
	else if ("".equals(_value)) 
	    result=new String[0];
	else {
	    int delimiters=0;

	    for (int i=_value.length()-1; i>=0; i--) {
		if (_value.charAt(i) == LIST_SEPARATOR) delimiters++;
	    }

	    result=new String[delimiters+1];
	    int begin_index=0;
	    for (int i = 0; i <= delimiters; i++) {
		int end_index;
		if (i < delimiters) {
		    end_index = _value.indexOf(LIST_SEPARATOR, begin_index);
		} else {
		    end_index = _value.length();
		}
		result[i] = _value.substring(begin_index, end_index);
		begin_index = end_index +1;
	    }
	}

	return result;
    }

    /**
     * Only a lowercase 0x prefix selects hexadecimal. "0x" alone, "-0x10" and values outside the
     * int range fail parsing and raise TypeMismatch.
     */
    private int string_into_long(String _value) throws TypeMismatch {
	Integer result = null;
 	try {
	    if (_value.startsWith("0x")) {
		result = new Integer(
		             Integer.parseInt(_value.substring(2), 16));
	    } else {
		result = new Integer(_value);
	    }
 	} catch (NumberFormatException e) {
	     throw new TypeMismatch();
	}
	return result;
    }

    private double string_into_double(String _value) throws TypeMismatch {
	double result;
	try {
            result = (new Double(_value)).doubleValue();
	} catch (NumberFormatException e) {
	    throw new TypeMismatch();
	}
	return result;
    }

    /**
     * The result is true only for text equal to "true" ignoring case, such as "TRUE"; "yes" or "1"
     * give false.
     */
    private boolean string_into_boolean(String _value) throws TypeMismatch {
	Boolean result = null;
 	try {
	    result = new Boolean(_value);
	} catch (NumberFormatException e) {
	    throw new TypeMismatch();
	}
        return result.booleanValue();
    }

}
