/*
 * Turns the body of an iioploc URL into a CORBA object reference. resolve drops the first two
 * characters, splits the rest at the first slash into a comma-separated address list and an object
 * key, and passes each address to parse_address. Each address becomes a ProfileEndpoint from the
 * profile factory, and each endpoint gives a profile carrying the object key. The IORManager
 * combines the profiles into an IOR with an empty type id, and the BindingManager turns that into
 * a proxy. Malformed URL text raises BAD_PARAM, or NumberFormatException for non-numeric version
 * or port text.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_URL.Resolver;

import java.util.StringTokenizer;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

public class IIOPLocResolver extends LocalObject
    implements Resolver
{
    //
    // Use 1.0 Profile for URL references
    //
    private static final byte IIOPLOC_DEFAULT_MAJOR_VERSION = 1;
    private static final byte IIOPLOC_DEFAULT_MINOR_VERSION = 0;

    /**
     * Used when an address has no colon and so gives no port.
     */
    private static final short IIOPLOC_DEFAULT_PORT = 9999;

    private BindingManager   m_binding_manager;
    private IORManager       m_ior_manager;
    private ProfileFactory2Impl m_factory;

    public IIOPLocResolver(BindingManager binding_manager,
			   IORManager     ior_manager,
                           ProfileFactory2Impl      factory)
    {
        m_binding_manager = binding_manager;
        m_ior_manager     = ior_manager;
        m_factory         = factory;
    }

    public String
    toString()
    {
        return "IIOPLocResolver";
    }

    public org.omg.CORBA.Object
    resolve(String url)
    {
        // IIOP:loc URLs are of the form iioploc://table_of_addresses/object_key

        // remove "//" prefix from URL
        String address_and_object_key = url.substring(2);

        // determine location of address / object key separator
        int separator_index = address_and_object_key.indexOf("/");

        // A missing slash means there is no object key part, e.g. "//host:2809" fails here; a
        // slash at position 0 means the address list is empty and fails next.
        if (separator_index == -1)
            throw new BAD_PARAM(IIOPProfileExceptionMessages.URL_BAD_SCHEME_SPECIFIC_PART_MSG,
				1330446345,
				CompletionStatus.COMPLETED_NO);

        // abort if no address table
        if (separator_index == 0)
            throw new BAD_PARAM(IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
				1330446344,
				CompletionStatus.COMPLETED_NO);

        // extract the address list
        String list = address_and_object_key.substring(0, separator_index);

	ProfileEndpoint[] endpoints = null;

        endpoints = parse_address_list(list);

        IOR ior = null;

        // Everything after the first slash, further slashes included, is the object key;
        // String.getBytes uses the platform default charset, and an empty key is allowed.
        byte[] object_key = address_and_object_key.substring(separator_index + 1).getBytes();
	
	Profile[] profiles = new Profile[endpoints.length];
	
	// One profile per address, in URL order; e.g. "//a:1,b:2/key" gives two profiles that share
	// the key bytes of "key".
	for(int i = 0; i < profiles.length; i++)
	    // create required profiles
	    profiles[i] = endpoints[i].get_profile(null , object_key);

        // create ior 
        ior = m_ior_manager.get_ior("", profiles);
	
        // return object 
        return m_binding_manager.get_proxy(ior);
    }

    private ProfileEndpoint[]
    parse_address_list(String list)
    {
	int i = 0;
	// StringTokenizer skips empty tokens, so doubled or trailing commas never reach parse_address,
	// and countTokens sizes the array exactly.
	StringTokenizer token = new StringTokenizer(list, ",");
	ProfileEndpoint[] endpoints = new ProfileEndpoint[token.countTokens()];
	
	while(token.hasMoreTokens())
	    // parse each address in the list.
	    endpoints[i++] = parse_address(token.nextToken());

	return endpoints;
    }

    private ProfileEndpoint
    parse_address(String address)
    {
	ProfileEndpoint endpoint = null;


        // abort if empty address
        if ("".equals(address))
            throw new BAD_PARAM(IIOPProfileExceptionMessages.URL_BAD_ADDRESS_MSG,
				1330446344,
				CompletionStatus.COMPLETED_NO);

        // default version
        byte major_version = IIOPLOC_DEFAULT_MAJOR_VERSION;
        byte minor_version = IIOPLOC_DEFAULT_MINOR_VERSION;

        // default port
        short port = IIOPLOC_DEFAULT_PORT;

	// An optional version prefix comes before '@', as in "1.2@host:2809": the text before the
	// first dot is the major version and the text between that dot and '@' is the minor version.
	int at = address.indexOf("@");

        // determine location of version / address separator
	if(at != -1) {

	    int dot = address.indexOf(".");
	    
	    // A '@' with no dot cannot hold a major.minor version.
	    if(dot == -1)
		throw new BAD_PARAM(IIOPProfileExceptionMessages.URL_BAD_SCHEME_SPECIFIC_PART_MSG,
				    1330446345,
				    CompletionStatus.COMPLETED_NO);
	    

		// extract major version from address
	    major_version = Byte.parseByte(address.substring(0, dot));	

	    // extract minor version from address
	    minor_version = Byte.parseByte(address.substring(dot + 1, at));
	    
	    address = address.substring(at + 1);
	    
	    // Only major version 1 is accepted; of the two numbers, only the minor version is passed
	    // on to get_endpoint.
	    if(major_version != 1)
		throw new BAD_PARAM(IIOPProfileExceptionMessages.URL_BAD_SCHEME_SPECIFIC_PART_MSG,
				    1330446345,
				    CompletionStatus.COMPLETED_NO);

	}

        String host = null;
	// Splits at the first colon, e.g. "host:2809" gives host "host" and port text "2809"; without
	// a colon the whole remainder is the host and the port stays 9999. The port text is parsed as
	// an int and converted to the short port with UnsignedUtility.unshift_signed_int.
	int colon = address.indexOf(":");

        if (colon != -1)
        {

            // extract address 
            host = address.substring(0, colon);

            // extract port 
            port = UnsignedUtility.unshift_signed_int(Integer.parseInt(address.substring(colon + 1)));
        }
        else
            // set address to string. It should be a host name string. Extract it 
            host = address;


	// Endpoints made from URLs carry no extra bytes and no tagged components of their own.
	byte[] empty_bytes = new byte[0];
	Component[] empty_components = new Component[0];

	endpoint = m_factory.get_endpoint(empty_bytes,
					  minor_version,
					  host,
					  port,
					  empty_components);

	return endpoint;
    }
}
