/*
 * Turns CORBA management data into display strings and wraps remote references with a call
 * timeout. Exception messages come from templates merged from every exception*.properties bundle
 * found in classpath resources directories, with %name% placeholders filled from the exception's
 * parameters, and getUnmatchedExceptionProps reports the parameters that no placeholder used.
 * extractAny and getAttrStr render Any values and AttributeType unions recursively, resolving
 * MBean references through timedMBean. The timed* methods and initORB share the lazily created
 * static MAIN_ORB, whose name includes sm_orbNameSuffix, so setORBNameSuffix only matters if it is
 * called before that ORB exists.
 */
package com.gallerel.management.common.util;

import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.AttributeTypeHelper;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Ref;
import com.gallerel.management.JMXRemote.RefHelper;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TCKind;

public class GUIUtils
{
    /**
     * Builds a readable message for a management exception by looking up a template by the
     * exception id and replacing each %name% placeholder with the bracketed parameter value.
     * Example: template "Cannot open %file%" with parameter file=a.txt gives "Cannot open
     * [a.txt]"; a placeholder with no matching parameter is kept as %name%.
     */
    public static String getExceptionString(ManagementException mex)
    {
        // If no entry in the Exception Properties exists, 
        // return the regular exception string
        String exc_string = mex.toString();

        try
        {
            Properties prop = getExceptionProperties();
            exc_string = prop.getProperty(mex.id);

            // With no template for this id, the exception text plus its id is used instead, and it
            // still goes through the placeholder substitution below.
            if(exc_string == null)
                exc_string = new StringBuffer().append(mex.toString()).append(" (ID: ").append(mex.id).append(")").toString();

            // These are the parameters contained in the exception
            // they contain its keys and its values
            Hashtable property_hash = new Hashtable();

            // Every parameter is put in the table keyed by its name, so a repeated name keeps the
            // last value; values are flattened to strings by extractAny so they can be spliced
            // into text.
            com.gallerel.management.JMXRemote.Property parameters[] = mex.parameters;

            // Fill in the hastable
            for(int i=0;i<parameters.length;i++)
            {
                String key = parameters[i].name;
                String value = extractAny(parameters[i].value);
                property_hash.put(key,value);
            }

            // Add space between leading % for strtok to parse correctly
            int invalid_index = -1;
            // StringTokenizer merges adjacent delimiters, so in "x %a%%b%" the empty text between
            // the two keys would vanish and the text/key alternation would shift. Inserting a
            // space gives "x %a% %b%", which tokenizes as "x ", "a", " ", "b": text, key, text,
            // key.
            while((invalid_index = exc_string.indexOf("%%")) >= 0)
            {
                exc_string = exc_string.substring(0,invalid_index+1) + 
                    " " +
                    exc_string.substring(invalid_index+1,exc_string.length());
            }

            // Look for % with strtok
            StringTokenizer st = new StringTokenizer(exc_string,"%");

            // Get the string to return
            boolean isKey = false; // 1st one is not a key
            // The message is rebuilt from the tokens: even positions are literal text copied as
            // is, and odd positions are placeholder names looked up in the parameter table.
            exc_string = new String();
            while(st.hasMoreTokens())
            { 
                String key = st.nextToken();
                
                // If the token is a key
                if(isKey)
                {
                    String value = (String) property_hash.get(key);
                    
                    // The value is not found, put % back
                    if(value == null)
                    {
                        value = new StringBuffer().append("%").append(key).append("%").toString();
                    } 
                    else
                    {
                        value = new StringBuffer().append("[").append(value).append("]").toString();
                    } 
                    exc_string = new StringBuffer().append(exc_string).append(value).toString();
                }
                else
                {
                    exc_string = new StringBuffer().append(exc_string).append(key).toString();
                }
                isKey = !isKey; // toggle true/false
            }
        }
        catch(Exception ex)
                {
                }      
        // Any failure while loading templates or substituting is swallowed, and the string as
        // built so far is returned.
        return exc_string;
    }

    // Returns the extra property parameters not matched in the exception
    // properties
    public static Hashtable getUnmatchedExceptionProps(ManagementException mex,
                                                       Vector sorted_keys)
    {
        // Collects every exception parameter, then removes each one named by a %name% placeholder
        // in the template, so the returned table holds only the leftovers. Their names are also
        // inserted into the caller's sorted_keys vector, which this method changes.
        Hashtable property_hash = new Hashtable();

        try
        {

            // These are the parameters contained in the exception
            // they contain its keys and its values
            com.gallerel.management.JMXRemote.Property parameters[] = mex.parameters;

            // Fill in the hastable
            for(int i=0;i<parameters.length;i++)
            {
                String key = parameters[i].name;
                String value = extractAny(parameters[i].value);
                property_hash.put(key,value);
            }

            
            Properties prop = getExceptionProperties();
            String exc_string = prop.getProperty(mex.id);

            // Without a template, only %name% markers inside the exception's own text are matched
            // against parameters.
            if(exc_string == null)
                exc_string = mex.toString();

            // Add space between leading % for strtok to parse correctly
            int invalid_index = -1;
            while((invalid_index = exc_string.indexOf("%%")) >= 0)
            {
                exc_string = exc_string.substring(0,invalid_index+1) + 
                    " " +
                    exc_string.substring(invalid_index+1,exc_string.length());
            }

            // Look for % with strtok
            StringTokenizer st = new StringTokenizer(exc_string,"%");

            // Get the string to return
            boolean isKey = false; // 1st one is not a key
            while(st.hasMoreTokens())
            { 
                String key = st.nextToken();
                
                // If the token is a key
                if(isKey)
                {
                    // Odd-position tokens are placeholder names; each removes its parameter, and a
                    // name with no parameter removes nothing.
                    property_hash.remove(key);
                }
                isKey = !isKey; // toggle true/false
            }

            Enumeration keys = property_hash.keys();
            
            // Insert the keys ordered by name in a Vector
            // The UI display can rely on this order to display
            // all the parameters within the exception
            while(keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                // Insertion sort: each key goes before the first existing entry that is greater
                // than or equal to it, so a vector that is already in ascending order stays in
                // order whatever order the Hashtable yields. Example: inserting c and then a into
                // [b] gives [b, c] and then [a, b, c].
                int insert_index = 0;

                // Compare the loop key to the existing elements of the
                // sorted keys
                for(int i=0;i<sorted_keys.size();i++)
                {
                    String existing_name = (String) sorted_keys.elementAt(i);
                    if(key.compareTo(existing_name) <= 0)
                        break;
                    insert_index ++;
                }
                
                // Insert the key in the appropriate location in the vector
                sorted_keys.insertElementAt(key,insert_index);
            }
        }
        catch(Exception ex)
        {
        }
        
        return property_hash;
    }

    /**
     * Merges every exception bundle found in classpath resources directories into one Properties
     * object for the default locale; when two bundles define the same key, the one loaded later
     * wins.
     */
    public static Properties getExceptionProperties()
    {
        Properties prop = new Properties();
       
        try
        {
            Enumeration resource_list = null;
            ClassLoader.getSystemClassLoader();
            // Each URL is a classpath root that holds a resources entry; only URLs that decode to
            // an existing local directory are scanned below.
            resource_list = ClassLoader.getSystemResources("resources");

            Vector prop_file_list = new Vector();

            while(resource_list.hasMoreElements())
            {
                URL url = (URL) resource_list.nextElement();
                // URLDecoder turns '+' into a space, so literal plus signs in the path are first
                // escaped as %2B to survive decoding.
                File dir = new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
                if (dir.exists() && dir.isDirectory())
                {
                    String list[] = dir.list();
                    for(int i=0;i<list.length;i++)
                    {
                        if(list[i].startsWith("exception"))
                        {
                            // Retrieve the name without extension
                            int index = list[i].indexOf(".properties");

                            String filename = list[i];

                            if(index>0)
                                filename = list[i].substring(0,list[i].indexOf(".properties"));
                            

                            // Get rid of the last few chars (localization) if any
                            for(int j=0;j<2;j++)
                            {
                                // Up to two trailing locale parts of the form _xx are stripped, so
                                // each bundle family is listed once. Example:
                                // exception_fr_FR.properties becomes exception_fr_FR, then
                                // exception_fr, then exception; exception_mgmt stays as it is
                                // because _mgmt is not three characters long.
                                int _index = filename.lastIndexOf('_');
                                
                                if((filename.length()-_index) == 3)
                                    filename = filename.substring(0,_index);
                                else
                                    break;
                            }                            

                            // The same base name can turn up in several classpath roots or locale
                            // files but is kept only once.
                            if(filename.startsWith("exception") && 
                               prop_file_list.contains(filename) == false) 
                            {
                                prop_file_list.addElement(filename);
                            }
                        }
                    } // end for i
                }
            } // end while

            for(int i=0;i<prop_file_list.size();i++)
            {
               
                try
                {
                    // Loading by base name lets ResourceBundle pick the localized variant and its
                    // parents for the default locale; a bundle that fails to load is skipped and
                    // the others still merge.
                    ResourceBundle bundle = ResourceBundle.getBundle("resources/" + (String)prop_file_list.elementAt(i),
                                                                     Locale.getDefault(),
                                                                     ClassLoader.getSystemClassLoader());

                    Enumeration keys = bundle.getKeys();
                    while(keys.hasMoreElements())
                    {
                        String key = (String) keys.nextElement();
                        prop.setProperty(key,bundle.getString(key));
                    }
                }
                catch(Exception rex)
                {
                }
            }
        }
        catch(Exception ex)
        {
        }

        return prop;
    }

    /**
     * Renders a CORBA Any as text by switching on its TypeCode kind. Primitive kinds and strings
     * use the matching extract call, and every other kind is tried in turn as a sequence of Any, a
     * Ref, an MBean and an AttributeType.
     */
    private static String extractAny(Any any)
    {
        String result = "";
        switch(any.type().kind().value())
	{
	case org.omg.CORBA.TCKind._tk_null: result="null"; break;

	case TCKind._tk_void :
	    { 
		result = any.extract_wstring();
		break;
	    }
	case TCKind._tk_wstring :
	    { 
		result = any.extract_wstring();
		break;
	    }
	case TCKind._tk_short :
	    { 
		result = Short.toString(any.extract_short());
		break;
	    }
	case TCKind._tk_long :
	    { 
		result = Integer.toString(any.extract_long());
		break;
	    }
	case TCKind._tk_ushort :
	    { 
		result = Short.toString(any.extract_ushort());
		break;
	    }
	case TCKind._tk_ulong :
	    { 
		result = Integer.toString(any.extract_ulong());
		break;
	    }
	case TCKind._tk_float :
	    { 
		result = Float.toString(any.extract_float());
		break;
	    }
	case TCKind._tk_double :
	    { 
		result = Double.toString(any.extract_double());
		break;
	    }
	case TCKind._tk_boolean :
	    {
		Boolean b = new Boolean(any.extract_boolean());
		result=b.toString();
		break;
	    }
	case TCKind._tk_char :
	    { 
		Character ch = new Character(any.extract_char());
		result = ch.toString();
		break;
	    }
	case TCKind._tk_wchar :
	    { 
		Character ch = new Character(any.extract_wchar());
		result = ch.toString();
		break;
	    }
	case TCKind._tk_octet :
	    { 
		result =Byte.toString(any.extract_octet());
		break;
	    }
	case TCKind._tk_string :
	    { 
		result = any.extract_string();
		break;
	    }
	case TCKind._tk_longlong :
	    { 
		result = Long.toString(any.extract_longlong());
		break;
	    }
	case TCKind._tk_ulonglong :
	    { 
		result = Long.toString(any.extract_ulonglong());
		break;
	    }
	// Each type check below ends with break, which leaves the whole switch, so the first match
	// wins.
	default :
	    {
		// Any type
		try
                {
                    Any[] items = null;
                    // A sequence of Any is rendered recursively as "{a, b}", so nested sequences
                    // produce nested braces.
                    if(any.type().equal(AnySeqHelper.type()))
                    {
			 items = AnySeqHelper.extract(any);
			 result+="{";
			 for (int i =0; i< items.length; i++){
			     if (i!=0)
				 result +=", ";
			       result += extractAny(items[i]);
			 }
			result+="}";
                        break;
                    }
			
                    if(any.type().equal(RefHelper.type()))
                    {
                        Ref ref = RefHelper.extract(any);
			 // identity() is a remote call, so the reference is first given the round-trip
			 // timeout.
			 MBean mbean = timedMBean(ref.the_mbean());
			 result = "Ref MBean: "+mbean.identity();
			 break;
                    }

		    if(any.type().equal(MBeanHelper.type()))
                    {			
			 MBean mbean = timedMBean(MBeanHelper.extract(any));
			 result = "MBean: "+mbean.identity();
			 break;
                    }

		    if(any.type().equal(AttributeTypeHelper.type()))
                    {			
			AttributeType attr=AttributeTypeHelper.extract(any);
			result = getAttrStr(attr);
			 break;
                    }

		    // Kinds that match none of the checks above get this fixed text instead of an error.
		    result = "Unsupported Any type";
                }
                catch(Exception ex)
                {
		    // Any extraction or remote failure, including a timed-out call, is printed and
		    // replaced by a fixed text so message building can go on.
		    ex.printStackTrace();
                    result = "Invalid CORBA Any";
                }
	    }
        }
        return result;
    }

    /**
     * Returns a reference to the same MBean whose remote calls time out after TIMEOUT seconds. A
     * null argument returns null, and if the ORB or policy setup fails the stack trace is printed
     * and the original reference is returned.
     */
    public static MBean timedMBean(MBean mbean)
    {
	if (mbean==null)
	    return null;
	MBean result = null;
        try
        {

            // The ORB is created on first use; initORB checks again under its lock, so
            // simultaneous first calls still end up with one shared ORB.
            if(GUIUtils.MAIN_ORB == null)
                GUIUtils.MAIN_ORB = GUIUtils.initORB();
            
            // Policy expiry in 100 ns long
            long expiry = GUIUtils.TIMEOUT * 10000000L; 
            // Timeout policies count in 100 ns units, so TIMEOUT seconds is multiplied by 10^7:
            // the default of 1 gives 10,000,000 units, which is one second.
            Any timeout = GUIUtils.MAIN_ORB.create_any();
            timeout.insert_ulonglong(expiry);
            
            Policy[] policies = new Policy[1];
            // 32: relative round-trip timeout policy type
            policies[0] = GUIUtils.MAIN_ORB.create_policy(32,timeout);
            
            // ADD_OVERRIDE adds this policy to those already on the reference; the call yields a
            // new plain object reference that must be narrowed back to MBean.
            org.omg.CORBA.Object anObj = mbean._set_policy_override(policies,
                                                                    org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
            result = MBeanHelper.narrow(anObj);
            
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

	if (result==null)
	    result=mbean;

        return result;
    }

    /**
     * Applies the same timeout wrapping as timedMBean to an Agent reference, with the same null
     * and failure fallbacks.
     */
    public static Agent timedAgent(Agent agent)
    {
	if (agent==null)
	    return null;

	Agent result = null;
        try
        {

            if(GUIUtils.MAIN_ORB == null)
                GUIUtils.MAIN_ORB = GUIUtils.initORB();
            
            // Policy expiry in 100 ns
            long expiry = GUIUtils.TIMEOUT * 10000000L;

            Any timeout = GUIUtils.MAIN_ORB.create_any();
            timeout.insert_ulonglong(expiry);
            
            Policy[] policies = new Policy[1];
            // 32: relative round-trip timeout policy type
            policies[0] = GUIUtils.MAIN_ORB.create_policy(32,timeout);
            
            org.omg.CORBA.Object anObj = agent._set_policy_override(policies,
                                                                    org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
            result = AgentHelper.narrow(anObj);
            
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
	
	if (result==null)
	    result=agent;

        return result;
    }


    /**
     * Applies the same timeout wrapping to a ManagementService reference. All three timed methods
     * read TIMEOUT when they are called, so changing it affects only references wrapped
     * afterwards.
     */
    public static ManagementService timedManagementService(ManagementService ms)
    {
	if (ms==null)
	    return null;
	
	ManagementService result = null;
        try
        {

            if(GUIUtils.MAIN_ORB == null)
                GUIUtils.MAIN_ORB = GUIUtils.initORB();
            
            // Policy expiry in 100 ns

            long expiry = GUIUtils.TIMEOUT * 10000000L;

            Any timeout = GUIUtils.MAIN_ORB.create_any();
            timeout.insert_ulonglong(expiry);
            
            Policy[] policies = new Policy[1];
            // 32: relative round-trip timeout policy type
            policies[0] = GUIUtils.MAIN_ORB.create_policy(32,timeout);
            
            org.omg.CORBA.Object anObj = ms._set_policy_override(policies,
								 org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
	    result = ManagementServiceHelper.narrow(anObj);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
	
	if (result==null)
	    result=ms;

        return result;
    }

    /**
     * Renders one AttributeType union as text by testing each branch in turn, starting from an
     * empty string. Collections recurse into their elements, so nested maps, sets and lists
     * produce nested braces. Exceptions in the remote branches are swallowed, and result keeps
     * whatever was assigned before the failure.
     */
    public static String getAttrStr(AttributeType attr)
    {
	String result = new String();


        if (attr.is_a_short())
	{
	    result = "" + attr.a_short();
	}
	else if (attr.is_a_long())
	{
	    result = "" + attr.a_long();
	}
	else if (attr.is_a_longlong())
	{
	    result = "" + attr.a_longlong();
	}
	else if (attr.is_a_float())
	{
	    result = "" + attr.a_float();
	}
	else if (attr.is_a_double())
	{
	    result = "" + attr.a_double();
	}
	else if (attr.is_a_octet())
	{
	    result = "" + attr.a_octet();
	}
	else if (attr.is_a_boolean())
	{
	    result = "" + attr.a_boolean();
	}
	else if (attr.is_a_char())
	{
	    result = "" + attr.a_char();
	}
	else if (attr.is_a_string())
	{
	    // String values are trimmed before display.
	    result = attr.a_string().trim();
	}
	else if (attr.is_a_void())
	{
	    result = "void";
	}
	else if (attr.is_a_nil())
	{
	    result = "nil";
	}
	else if (attr.is_a_enumerated())
	{
	    try
	    {
		com.gallerel.management.JMXRemote.Enumerated enumerated = attr.a_enumerated();
		String current_value = enumerated.current_state();
		String all_values[] = enumerated.list_states();
		// Only the current state is shown unless there are others. Example: current "on" with
		// states [on, off, idle] gives "on (off, idle)".
		result = current_value;
		
		if (all_values.length > 1)
		{
		    result=result+" (";
		    boolean comma = false;
		    for(int i = 0; i < all_values.length; i++) {
			if (!(current_value.equals(all_values[i]))) { 
			    if (comma) {
				result=result+", ";
			    }
			    result=result+all_values[i];
			    comma = true;
			}
		    }  
		    result=result+")";
		}
		enumerated.release();
	    }
	    catch(Exception ex)
	    {
	    }
	}
	else if (attr.is_a_XMLvalue())
	{
	    // it's an XML string
	    AttrXMLParser attr_parser=
		new AttrXMLParser("<dummy>" +
				  attr.a_XMLvalue()+
				  "</dummy>");

	    // The XML fragment is wrapped in a dummy element and parsed by tag search. A date value is
	    // epoch milliseconds shown through Date.toString(), an object_name value is shown as it
	    // is, and any other type leaves the result empty.
	    if (attr_parser.getAttribType().equals("date"))
	    {
		// it's a date
		try
		{
		    // convert it back to date String
		    result =  (new Date(Long.parseLong(attr_parser.getValue()))).toString();
		}
		catch(Exception ex)
		{
		}
		
	    }
	    else if (attr_parser.getAttribType().equals("object_name"))
	    {
		// it's an object_name
		result = attr_parser.getValue();
	    }
	}
	else if (attr.is_a_map()) {
	    try
	    {
		com.gallerel.management.JMXRemote.Map map =
		    attr.a_map();
		com.gallerel.management.JMXRemote.AttributeCollectionI collection =
		    map.get_keys();
		com.gallerel.management.JMXRemote.AttributeIterator iter =
		    collection.the_iterator;
		// Up to 100000 keys are fetched in one call, and each entry is rendered as (key, value),
		// with get_element supplying the value. Example: {(a, 1), (b, 2)}.
		com.gallerel.management.JMXRemote.AttributeType key_array[] =
		    iter.get_next_n(100000);
		result =new String("{");
		for (int i=0;i<key_array.length;i++){
		    if (i>0)
			result +=", ";
		    result +="("+getAttrStr(key_array[i]) +", "+getAttrStr(map.get_element(key_array[i]))+")";
		}

		result +="}";
		    // The remote iterator is destroyed and the map released once every entry has been
		    // rendered.
		    iter.destroy();
		    map.release();
	    }
	    catch(Exception ex)
	    {
	    }
	}
	else if (attr.is_a_set()) {
	    try
	    {
		com.gallerel.management.JMXRemote.Set set =
		    attr.a_set();
		com.gallerel.management.JMXRemote.AttributeCollectionI collection =
		    set.get_members();
		com.gallerel.management.JMXRemote.AttributeIterator iter =
		    collection.the_iterator;
		// Sets, like the list branch below, fetch up to 1000000 members in one call and render
		// them as {x, y, z}.
		com.gallerel.management.JMXRemote.AttributeType attribute_array[] =
		    iter.get_next_n(1000000);
		result ="{";

		for (int i=0;i<attribute_array.length;i++){
		    if (i>0)
			result +=", ";
		    result +=getAttrStr(attribute_array[i]);
		}
		result +="}";
		iter.destroy();
		set.release();
	    }
	    catch(Exception ex)
	    {
	    }
	}
	else if (attr.is_a_list()) {
	    try
	    {
		com.gallerel.management.JMXRemote.List list =
		    attr.a_list();
		com.gallerel.management.JMXRemote.AttributeCollectionI collection =
		    list.list_elements();
		com.gallerel.management.JMXRemote.AttributeIterator iter =
		    collection.the_iterator;
		com.gallerel.management.JMXRemote.AttributeType attribute_array[] =
		    iter.get_next_n(1000000);
		result = new String("{");

		for (int i=0;i<attribute_array.length;i++){
		    if (i>0)
			result +=", ";
		    result +=getAttrStr(attribute_array[i]);
		}

		result +="}";
		iter.destroy();
		list.release();
	    }
	    catch(Exception ex)
	    {
	    }
	}
	else if (attr.is_a_ref()) {
	    try{
		com.gallerel.management.JMXRemote.Ref ref = attr.a_ref();
		// This branch calls identity() directly on the referenced MBean, without the timeout
		// wrapper that extractAny uses.
		com.gallerel.management.JMXRemote.MBean mbean = ref.the_mbean();
		result = "Ref MBean: "+mbean.identity();
		ref.release();
	    }
	    catch(Exception ex){
	    }

	}else
	    result = "Unknown Attribute Type";


	return result;
    }

    /**
     * The suffix takes effect only if set before the first ORB is created, since both initORB
     * variants reuse MAIN_ORB once it is set.
     */
    public static void setORBNameSuffix(String newName)
    {
        sm_orbNameSuffix = newName;
    }

    /**
     * Creates the shared ORB once, named IPAC_UTIL_ORB.<suffix> in both properties and arguments,
     * with the config domains directory taken from the IT_CONFIG_DOMAINS_DIR system property;
     * later calls return the existing ORB.
     */
    private static synchronized org.omg.CORBA.ORB initORB()
    {
        if (MAIN_ORB == null)
        {
            java.util.Properties prop = new java.util.Properties();
            
            prop.setProperty("ORBid", "IPAC_UTIL_ORB." + sm_orbNameSuffix);
            prop.setProperty("ORBname", "IPAC_UTIL_ORB." + sm_orbNameSuffix);
            
            String params[] = {"-ORBname", "IPAC_UTIL_ORB." + sm_orbNameSuffix, "-ORBconfig_domains_dir", 
			       System.getProperty("IT_CONFIG_DOMAINS_DIR"),};
        
            // The orb
            MAIN_ORB = org.omg.CORBA.ORB.init(params, prop);
        }
        return MAIN_ORB;
    }

    
    /**
     * Works like the private variant but also passes -ORBdomain_name; if MAIN_ORB already exists,
     * domain_name has no effect.
     */
    public static synchronized org.omg.CORBA.ORB initORB(String domain_name)
    {
        if (MAIN_ORB == null)
        {
            java.util.Properties prop = new java.util.Properties();
            
            prop.setProperty("ORBid", "IPAC_UTIL_ORB." + sm_orbNameSuffix);
            prop.setProperty("ORBname", "IPAC_UTIL_ORB." + sm_orbNameSuffix);
            
            String params[] = {"-ORBname", "IPAC_UTIL_ORB." + sm_orbNameSuffix, "-ORBdomain_name", domain_name,
                               "-ORBconfig_domains_dir", 
                               System.getProperty("IT_CONFIG_DOMAINS_DIR"),};
        
            // The orb
            MAIN_ORB = org.omg.CORBA.ORB.init(params, prop);
        }

        return MAIN_ORB;
    }
    /**
     * Shared by every timed* method; it is public, so a caller can install its own ORB before
     * first use.
     */
    public static org.omg.CORBA.ORB MAIN_ORB = null;
    
    /**
     * Appended to the ORB id and name, so the default gives IPAC_UTIL_ORB.default.
     */
    public static String sm_orbNameSuffix = "default";

    /**
     * Round-trip timeout in seconds for references wrapped by the timed* methods.
     */
    public static int TIMEOUT = 1;

}
