/*
 * Decides whether a URL's protocol is trusted by checking it against the list configured under
 * policies:trusted_url_protocols. The ORB overload looks up the ORB's configuration and passes it
 * to the Configuration overload, which parses the URL and scans the list for an exact match.
 */
package com.gallerel.corba.tls;

import com.gallerel.common.misc.URLFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.util.OrbServicesUtility;

import java.net.MalformedURLException;
import java.net.URL;

import org.omg.CORBA.ORB;

public final class URLUtility
{
    private URLUtility()
    {
	// Prevent instantiation.
    }
    
    // method to validate whether or not given url is trusted.

    public static boolean is_trusted_URL(String url, ORB orb)
    {
	Configuration config = 
	    OrbServicesUtility.get_configuration(orb);
	return is_trusted_URL(url, config);
    }

    public static boolean is_trusted_URL(String url, 
	Configuration config)
    {
	String[] trustedProtocols = read_config_values(config);

	if (trustedProtocols == null) {

	    // No trusted protocols.
    	    return false;   
	}

	try {
	    URL parsed_url = URLFactory.
			        createURL(url);

	    String protocol = parsed_url.getProtocol();

	    boolean protocol_trusted = false;

	    for (int i = 0; i < trustedProtocols.length; i++) {
	    	if (protocol.equals(trustedProtocols[i])) {

		    protocol_trusted = true;
		    break;
		}
	    }

	    return protocol_trusted;
	}
	catch (MalformedURLException mue) {
	    // A string that cannot be parsed as a URL is treated as untrusted.
	    return false;
	}
    }

    /**
     * Used whenever the configuration yields no list or an empty one.
     */
    private static final String DEFAULT_TRUSTED_PROTOCOLS[] = 
    {
    	"resourceadapter",
    	"file"
    };

    private static String[] read_config_values(
	Configuration config)
    {
	String trustedProtocols[] = null;
	String key_name = "policies:trusted_url_protocols";

	try {
	    ConfigListHolder holder =
		new ConfigListHolder();

	    // A false result leaves trustedProtocols null, so the defaults below apply.
	    boolean result = config.get_list(key_name, holder);

	    if (result) {

	    	trustedProtocols = holder.value;
	    }
	}
	catch (TypeMismatch tm) {
		// nothing to worry about
	}
	
	// Fall back to the defaults when nothing is configured.
	if (trustedProtocols == null || trustedProtocols.length == 0) {
	    // An empty configured list also gets the defaults, so configuration cannot leave the
	    // trusted list empty; with no key set, "file:/x" is trusted.
	    trustedProtocols = DEFAULT_TRUSTED_PROTOCOLS;
	}

	return trustedProtocols;
    }
}
