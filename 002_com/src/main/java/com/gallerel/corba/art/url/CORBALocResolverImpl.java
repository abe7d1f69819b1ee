package com.gallerel.corba.art.url;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileSeqHolder;
import com.gallerel.corba.IT_URL.Protocol;
import com.gallerel.corba.IT_URL.Registry;
import com.gallerel.corba.IT_URL.Resolver;
import com.gallerel.corba.IT_URL.ResolverHelper;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * This is the implementation class for the CORBA URL Resolver.
 *
 * @see Resolver
 */

public class CORBALocResolverImpl
    extends LocalObject
    implements Resolver {
    
    private static final String DEFAULT_PROTOCOL_TOKEN = "iiop";

    private static final String DEFAULT_RIR_KEY_STRING = "NameService";
    
    private ORB m_orb;
    private BindingManager m_binding_manager;
    private IORManager m_ior_manager;
    private Registry m_url_registry;
    private Configuration m_config;
    
    /**
     * Constructor - gains reference to the various other ORB objects
     * required to initialise the resolver
     */

    public CORBALocResolverImpl(ORB orb, 
				BindingManager bindingManager,
				IORManager iorManager,
				Registry resolverRegistry) {
	m_orb = orb;
	m_binding_manager = bindingManager;
	m_ior_manager = iorManager;
        m_url_registry = resolverRegistry;
        try {
            m_config = ConfigurationHelper.narrow
                (m_orb.resolve_initial_references("IT_Configuration"));
        } catch (InvalidName e) {
            // No configuration, no problem
        }
    }


    /**
     * String representation (for debugging)
     */
    public String toString() {
	return "CORBALocResolverImpl";
    }


    /**
     * The main method for the class. It takes a string representation of
     * the URL and returns the corresponding CORBA::Object pseudo-reference.
     *
     * @param url_orig the stringified URL
     * @return the corresponding object pseudo-reference
     */
    public org.omg.CORBA.Object resolve(String url_orig) {
        // this method tries to determine and then route requests to
        // particular protocol implementations in a try-and-see fashion.

        // Try to find the address part and object_key part of corbaloc URL.

        org.omg.CORBA.Object result = null;
        
        int slash_index = url_orig.indexOf('/');

        String address_token = null, object_key_string = null;

        // A trailing slash counts as no key, so "iiop:host:2809/" resolves with an empty object
        // key, the same as "iiop:host:2809".
        if (slash_index == -1) {
            // No object_key given; use an empty one.
            
            address_token = new String(url_orig);
            object_key_string = "";
        }
        else {
            // carve off the address token and the object_key part
            
            address_token = url_orig.substring(0, slash_index);
            object_key_string = url_orig.substring(slash_index + 1);
        }

        // Only the exact token "rir:" matches; "rir:" followed by anything else, such as "rir:x",
        // is treated as an ordinary address list and fails on the protocol lookup.
        if (address_token.equals("rir:"))
        {
            // rir is a special case, handle it specially
            
            if (object_key_string.length() == 0)
                object_key_string = DEFAULT_RIR_KEY_STRING;

            try {
                // An empty key defaults to NameService, so "rir:" and "rir:/" both resolve the
                // naming service.
                return m_orb.resolve_initial_references(object_key_string);
            } catch (InvalidName e) {
                throw new BAD_PARAM ("resolve_initial_references failed with: " + e, 1330446344, CompletionStatus.COMPLETED_NO);
            }
        }

        // Proprietary resolvers receive the whole original URL, not the split parts, and take
        // precedence over the generic address parsing below.
        if (null != (result = try_proprietary_protocols(address_token, url_orig)))
            return result;
        
        // turn the stringified octets of the object_key into real octets

        byte[] temp = new byte[object_key_string.length()];
          
        int temp_index = 0;
        for (int url_index = 0; url_index < object_key_string.length(); url_index++)
        {
            if (object_key_string.charAt(url_index) == '%') {
                // A '%' needs two following characters; for example "ab%4" has only one after the
                // '%' and is rejected.
                if ((object_key_string.length() - url_index) < 3) {
                    throw new BAD_PARAM ();
                }

                // Parse the two hex digits following the percent
                // character.
                int ch1 =
                    StringAndHexUtility.hex2Nybble
                    (object_key_string.charAt(url_index + 1));

                int ch2 =
                    StringAndHexUtility.hex2Nybble 
                    (object_key_string.charAt(url_index + 2));
 
                // For example "%4A" gives 4 << 4 | 10 = 0x4A. Non-escaped chars are truncated to
                // their low byte.
                temp[temp_index++] = (byte) (ch1 << 4 | ch2);
                // Skips the two hex digits just consumed; the loop increment passes the '%'.
                url_index += 2;
            }
            else
                temp[temp_index++] = (byte) object_key_string.charAt(url_index);
        }
        
        // temp is a byte array containing the url decoded object key string.
        // temp_index is the number of valid bytes in temp.
  
        byte[] object_key_array;

        // Each escape shrinks the output by two bytes, so "a%41b" (5 chars) decodes to 3 bytes and
        // needs trimming.
        if (temp_index < object_key_string.length()) {
            // The byte array containing decoded object_key_string is bigger than the actual size.
            
            object_key_array = new byte[temp_index];
            System.arraycopy(temp, 0, object_key_array, 0, temp_index);
        }
        else
            object_key_array = temp;

        // Now parse the comma separated address list, creating a profile
        // for each address whose protocol is known.
        
        ProfileSeqHolder profiles = new ProfileSeqHolder(new Profile[0]);
        
        while (true) {
            // Each pass consumes one "prot:addr" entry, for example "iiop:h1:1,:h2:2". The colon
            // search covers the whole remaining list, so an entry without a colon may pick up a
            // later entry's colon.
            int colon_index = address_token.indexOf(':');
            
            if (colon_index == -1)
                throw new BAD_PARAM ("`:' missing from corbaloc obj_addrs", 1330446345, CompletionStatus.COMPLETED_NO);
            
            String protocol_token = address_token.substring(0, colon_index);          
            // An empty protocol, as in ":host:port", defaults to iiop.
            if (protocol_token.length() == 0)
                protocol_token = DEFAULT_PROTOCOL_TOKEN;
            
            String protocol_address;
            // The address ends at the first comma; the search starts at the list head, so any
            // colon inside the address is kept.
            int comma_index = address_token.indexOf(',');
            
            if (comma_index == -1)
                protocol_address = address_token.substring(colon_index + 1);
            else
                protocol_address = address_token.substring(colon_index + 1, comma_index);

            Protocol p = m_url_registry.find_protocol(protocol_token);
            // Unknown protocols are silently skipped; the profile holder accumulates across all
            // known entries.
            if (p != null)
                p.parse(protocol_address, object_key_array, profiles);

            if (comma_index == -1)
                break;

            address_token = address_token.substring(comma_index + 1);
        }

        // Fails only if no entry produced a profile, including when every protocol was unknown.
        if (profiles.value.length == 0)
            throw new BAD_PARAM ("no profiles created from addrs in corbaloc URL", 1330446345, CompletionStatus.COMPLETED_NO);
        
        // The IOR is built with an empty type id.
        IOR ior = m_ior_manager.get_ior("", profiles.value);

        return m_binding_manager.get_proxy(ior);
                                            
    }

    private org.omg.CORBA.Object try_proprietary_protocols(String it_loc_token,
                                                           String the_url) {
        String it_loc_prot = null;

        // The token must hold at least one character plus a trailing colon, such as "x:".
        if (!(it_loc_token.length() >= 2))
            return null;

        if (!(it_loc_token.lastIndexOf(":") == (it_loc_token.length() - 1)))
            return null;

        it_loc_prot = it_loc_token.substring(0, it_loc_token.length() - 1);

        // if in configuration search "url_resolvers:corbaloc:proprietary_protocols" for the
        // protocol, else search for it in "it_loc".
        boolean is_default = true;
        ConfigListHolder ch = new ConfigListHolder();

        try {
            // A configured list replaces the default entirely, so it_loc only stays available if
            // it is listed there.
            if (m_config != null && m_config.get_list("url_resolvers:corbaloc:proprietary_protocols", ch))
                is_default = false;
        } catch (TypeMismatch ignore) {}

        if (is_default)
            ch.value = new String[] { "it_loc" };

        for (int i = 0; i < ch.value.length; ++i) {
            if (it_loc_prot.equals(ch.value[i])) {
                // For example, the protocol "it_loc" resolves the initial reference
                // "IT_Corbaloc_it_loc_Resolver".
                String NAME_PREFIX_STRING ="IT_Corbaloc_" + it_loc_prot;
                String RESOLVER_SUFFIX_STRING = "_Resolver";
                String ORB_RESOLVE_STRING = NAME_PREFIX_STRING + RESOLVER_SUFFIX_STRING;
                
                org.omg.CORBA.Object resolver_objref = null;
                
                try {
                    resolver_objref = m_orb.resolve_initial_references(ORB_RESOLVE_STRING);                    
                } catch (InvalidName e) {
                    // A listed protocol whose resolver cannot be obtained fails hard rather than
                    // falling back to generic parsing.
                    throw new BAD_PARAM ("Failed to resolve " + ORB_RESOLVE_STRING, 1330446346, CompletionStatus.COMPLETED_NO);             
                }
                
                Resolver resolver_ref = ResolverHelper.narrow(resolver_objref);
            
                if (null == resolver_ref)
                    throw new BAD_PARAM ("Failed to narrow " + ORB_RESOLVE_STRING, 1330446346, CompletionStatus.COMPLETED_NO);
                            
                return resolver_ref.resolve(the_url);
            }
        }

        return null;
    }
}
