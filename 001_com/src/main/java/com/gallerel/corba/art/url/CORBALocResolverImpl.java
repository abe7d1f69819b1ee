package com.gallerel.corba.art.url;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileSeqHolder;
import com.gallerel.corba.IT_URL.Protocol;
import com.gallerel.corba.IT_URL.Registry;
import com.gallerel.corba.IT_URL.Resolver;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * Resolves corbaloc URLs into object proxies: the part before the first '/' lists
 * protocol-prefixed addresses, the rest is the object key.
 */
public class CORBALocResolverImpl
        extends LocalObject
        implements Resolver {
    
        
    public CORBALocResolverImpl(ORB orb,
                                BindingManager binding_manager,
                                IORManager ior_manager,
                                Registry url_registry) {
        m_orb = orb;
        m_binding_manager = binding_manager;
        m_ior_manager = ior_manager;
        m_url_registry = url_registry;
    }
    
    
    public String toString() {
        return "CORBALocResolverImpl";
    }
    
    
    public org.omg.CORBA.Object resolve(String url) {
        org.omg.CORBA.Object obj = null;

	int pos = url.indexOf('/');
	String obj_addrs = null;
	String key_string;
	// A '/' that is the last character, or no '/' at all, means an empty key; e.g.
	// "iiop:host:2809/" gives obj_addrs "iiop:host:2809" and key "".
	if (pos == -1) {
	    obj_addrs = new String(url);
	    key_string = "";
	} else {
	    obj_addrs = url.substring(0, pos);
	    key_string = url.substring(pos+1);
	}
        
	/*
	 * The legacy "rir" syntax.
	 */
	if (obj_addrs.equals("rir:")) {
	    // "rir:" and "rir:/" both fall back to the default initial reference name.
	    if (key_string.length() == 0) {
		key_string = DEFAULT_RIR_KEY_STRING;
	    }
	    try {
		return m_orb.resolve_initial_references(key_string);
	    } catch (InvalidName ex) {
		throw new BAD_PARAM(
		    "resolve_initial_references failed with: " + ex,
		    0x4F4D0008,
		    CompletionStatus.COMPLETED_NO);
	    }
	}
	


	/*
	 * First we convert the key_string, which is in octets and hex2
	 * encoded. To find the original text key_string you just treat each hex2
	 * encoded pair as an octet, not as a character. Here we want
	 * to convert to octets directly.
	 */

	byte[] ka = new byte[key_string.length()];
	int ki = 0;
	
	// Each "%xy" escape becomes one byte and every other char is truncated to its low byte, so ka
	// can hold at most key_string.length() bytes; e.g. "a%41b" yields 3 bytes from 5 chars.
	for (int i = 0; i < key_string.length(); ++i) {
	    if (key_string.charAt(i) == '%') {
		// A '%' needs two following hex digits; "ab%4" at i=2 has only 2 chars left and is
		// rejected.
		if (key_string.length() - i < 3) {
		    throw new BAD_PARAM();
		}
		int hi = StringAndHexUtility.hex2Nybble(key_string.charAt(i+1));
		int lo = StringAndHexUtility.hex2Nybble(key_string.charAt(i+2));
		ka[ki++] = (byte)((hi << 4) | lo);
		i += 2;
	    } else {
		ka[ki++] = (byte)key_string.charAt(i);
	    }
	}

        // An array that's the exact length of ki.
	byte[] trimmed = null;
	// Only escapes shrink the key, so ki equals the string length exactly when no '%' was seen and
	// ka can be used as is.
	if (ki < key_string.length()) {
	    trimmed = new byte[ki];
	    System.arraycopy(ka, 0, trimmed, 0, ki);
	} else {
	    trimmed = ka;
	}
        
	ProfileSeqHolder profiles = new ProfileSeqHolder(new Profile[0]);
        // For each obj_addrs entry.
	while (true) {
	    // The beginning of the prefix tells the protocol so find
	    // the next colon character.
	    pos = obj_addrs.indexOf(':');
	    if (pos == -1) {
		throw new BAD_PARAM(
                    "`:' missing from corbaloc obj_addrs",
		    0x4F4D0009,
		    CompletionStatus.COMPLETED_NO);
	    }

	    String prot_name = obj_addrs.substring(0, pos);
	    // An address such as ":host:2809" with an empty protocol name uses the default protocol.
	    if (prot_name.length() == 0) {
		prot_name = DEFAULT_PROTOCOL_TOKEN;
	    }
	    
	    // Addresses are split on commas, so a protocol that takes the single trailing address
	    // receives everything after its prefix colon.
	    int comma = obj_addrs.indexOf(',');
	    String addrs = null;
            // If there is only one address the profile may support muliple
            // addresses so pass it the complete address tail.
	    if (comma == -1) {
		addrs = obj_addrs.substring(pos + 1);
	    } else {
		addrs = obj_addrs.substring(pos + 1, comma);
	    }

	    Protocol protocol = m_url_registry.find_protocol(prot_name);
	    // Unknown protocols are skipped silently; only the check after the loop reports that no
	    // address produced a profile.
	    if (protocol != null) {
		protocol.parse(addrs, trimmed, profiles);
	    }

	    if (comma == -1) {
		break;
	    }
	    // Continue with the text after the comma; the loop ends on the first address with no comma
	    // after it.
	    obj_addrs = obj_addrs.substring(comma + 1);
	}

	// Every address may have been skipped or produced nothing, leaving no profile to bind to.
	if (profiles.value.length == 0) {
	    throw new BAD_PARAM(
                "no profiles created from addrs in corbaloc URL",
                0x4F4D0009,
                CompletionStatus.COMPLETED_NO);
	}

        // Sort of need an IOR to establish a binding.
        // Use an empty type id.
	IOR ior = m_ior_manager.get_ior("", profiles.value);
        
        obj = m_binding_manager.get_proxy(ior);
        
        return obj;
    }


    private ORB m_orb;
    private BindingManager m_binding_manager;
    private IORManager m_ior_manager;
    private Registry m_url_registry;
    
        
    
    // Used if no protocol is specified in a addrs next element.
    private static final String DEFAULT_PROTOCOL_TOKEN = "iiop";
    
    // Used if the "rir" syntax gives no key string.
    private static final String DEFAULT_RIR_KEY_STRING = "NameService";
    
}
