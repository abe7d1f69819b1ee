/*
 * Models one deployment host as a lowercase short name, a DNS domain and a textual IP address,
 * resolved through InetAddress when built from a host string. The host string is split at its
 * first dot into name and domain. A host that cannot be resolved uses its name as its IP and gets
 * the "unreachable" domain marker, which isReachable and validate check so the lookup can be
 * retried later. The address mode policy chooses which form of the address getHostnameForIORs and
 * getAddrList publish. equals and hashCode key on the IP and treat the loopback and local host
 * addresses as one, and a per-node Properties map holds resource values.
 */
package com.gallerel.cfg.dd;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

public class DeployNode implements ResourceProvider
{
    private	String				 name;			// Short form of node name (hostname)
    /**
     * Empty when the host has no dot or is a literal IP, and set to UNKNOWN_DNS_DOMAIN when the
     * lookup failed.
     */
    private	String				 dns_domain;	// DNS domain part of the node name
    /**
     * Holds the lowercase name instead of an address when the lookup failed.
     */
    private	String				 ip;			// IP address in textual form
    /**
     * Changed only through setAddressModePolicy, which stores the value in lowercase so the
     * case-sensitive checks in getHostnameForIORs match it.
     */
    private	String				 address_mode_policy = ADDRESS_MODE_POLICY_SHORT;
    private	boolean				 listen_on_all_interfaces	= false;
    /**
     * Stays null until a non-empty value is set, and getHostnameForOrbs falls back to the short
     * name until then.
     */
    private	String				 hostname_for_orbs;

    private	Properties			 resource_values = new Properties();

    /**
     * Returned for the localhost_ip policy, and treated in equals and hashCode as the same address
     * as the local host address.
     */
    public static String LOCALHOST_IP_ADDRESS = "127.0.0.1";
    public static String LOCALHOST = "localhost";

    /**
     * addressModePolicyValid compares these ignoring case, while getHostnameForIORs compares them
     * exactly.
     */
    public static final String ADDRESS_MODE_POLICY_SHORT         = "short";
    public static final String ADDRESS_MODE_POLICY_LONG          = "long";
    public static final String ADDRESS_MODE_POLICY_IP            = "ip";
    public static final String ADDRESS_MODE_POLICY_LOCALHOST     = "localhost";
    public static final String ADDRESS_MODE_POLICY_LOCALHOST_IP  = "localhost_ip";

    static Logger	 logger = Logger.getLogger(DeployNode.class.getName());
    public static String	UNKNOWN_IP_ADDRESS = "unknown";
    /**
     * Marker set by setHost when resolution fails; isReachable and validate test for it.
     */
    public static String	UNKNOWN_DNS_DOMAIN = "unreachable";


    public DeployNode()
    {
	    // With a null host, the other constructor uses the local machine's host name.
	    this(null);
    }  


    public DeployNode(String host)
    {
	    if ( host == null)
		{
		try
		    {
		    host = InetAddress.getLocalHost().getHostName();
		    }
		catch (UnknownHostException e)
		    {
		    // If the local host cannot be resolved either, the node falls back to the name
		    // "localhost".
		    host = "localhost";
		    }
		}	// default

	    this.setHost(host);

        address_mode_policy = ADDRESS_MODE_POLICY_SHORT;

        if (logger.isDebugEnabled())
        {
            logger.debug("DeployNode from name, this="+this.toString()); 
        }
    }  



    /**
     * Takes the three values as given without any lookup, and lowercases only the name, so a null
     * name throws NullPointerException here.
     */
    public DeployNode(String name, String dns_domain, String ip_address)
    {
	    this.name = name;
	    this.dns_domain = dns_domain;
	    this.ip = ip_address;
        this.name = this.name.toLowerCase();

        if (logger.isDebugEnabled())
        {
            logger.debug("DeployNode from params, this="+this.toString());
        }
    }  


    /**
     * Lets subclasses set all three values without a lookup, lowercasing only the name, as the
     * three-argument constructor does.
     */
    protected void setHost(String name, String dns_domain, String ip_address)
    {
	    this.name = name;
	    this.dns_domain = dns_domain;
	    this.ip = ip_address;
        this.name = this.name.toLowerCase();
    }

		
    protected void setHost(String host)
    {
	try
	    {   // Test the host name
	    InetAddress.getByName(host);
	    this.ip = InetAddress.getByName(host).getHostAddress();
        host = host.toLowerCase();
    	int dot = host.indexOf('.');
        if ( (dot < 0) || (host.equals(this.ip)) )
            {
            name = host;
            dns_domain = "";
            }
        else
            {
            // The split is at the first dot, so "app1.eng.example.org" gives name "app1" and
            // domain "eng.example.org".
            name = host.substring(0,dot);
            dns_domain = host.substring(dot+1, host.length());
            }	
	    }
	catch (UnknownHostException e)
	    {
	    // The whole host string, dots included, becomes both name and IP, which lets validate
	    // split it properly once the host resolves.
	    name = host.toLowerCase();
	    ip = name;
	    dns_domain = UNKNOWN_DNS_DOMAIN;
	    }
    }
		

    public String toString()
    {
	StringBuffer sb = new StringBuffer();
	sb.append("{");
	sb.append(name);
	if ( !"".equals(this.dns_domain) )
        {
	    sb.append(".");
	    sb.append(dns_domain);
        }
	sb.append(":");
	sb.append(ip);
	sb.append("}");

	return sb.toString();
    }


    public boolean isReachable()
    {
	if (dns_domain.equals(UNKNOWN_DNS_DOMAIN))
	    return false;
	try
	    {   // Test the host name
	    // Only the short name is looked up, so the result depends on the resolver finding it
	    // without its domain.
	    InetAddress.getByName(name);
	    return true;
	    }
	catch (UnknownHostException e)
	    {
	    return false;
	    }
    }


    /**
     * Retries the lookup for a node built while its host could not be resolved. The name, IP and
     * domain are copied from the new lookup.
     */
    public void validate()
    {
	if (dns_domain.equals(UNKNOWN_DNS_DOMAIN))
            {
	    // The fresh node repeats the lookup through setHost; if that still fails it carries the
	    // marker again, isReachable returns false and this node is left unchanged.
	    DeployNode node = new DeployNode(name);
	    if (node.isReachable())
                {
                this.name = node.name;
                this.ip = node.ip;
                this.dns_domain = node.dns_domain;
                logger.info("Validated previously unreachable node: this="+this.toString() );
		}
            }
    }



    public String getName()
    {
	return name;
    }

    public String getIPAddress()
    {
	return ip;
    }

    public String getDNSDomain()
    {
	return dns_domain;
    }

    public String getAddressModePolicy()
    {
        return address_mode_policy;
    }

    public void setAddressModePolicy(String policy)
    {
        // A null or unrecognised policy is ignored, and the previous policy is kept.
        if( addressModePolicyValid(policy) )
            address_mode_policy = policy.toLowerCase();
    }


    public boolean listenOnAllNetworkInterfaces()
    {
        return listen_on_all_interfaces;
    }

    public void listenOnAllNetworkInterfaces(boolean listen_on_all_interfaces)
    {
        this.listen_on_all_interfaces = listen_on_all_interfaces;
    }

    public static boolean addressModePolicyValid(String policy)
    {
        // A null policy gives false, because equalsIgnoreCase(null) returns false.
        boolean bValid = false;

        if(    ADDRESS_MODE_POLICY_SHORT.equalsIgnoreCase(policy) 
        	|| ADDRESS_MODE_POLICY_LONG.equalsIgnoreCase(policy)
			|| ADDRESS_MODE_POLICY_IP.equalsIgnoreCase(policy)
			|| ADDRESS_MODE_POLICY_LOCALHOST.equalsIgnoreCase(policy)
			|| ADDRESS_MODE_POLICY_LOCALHOST_IP.equalsIgnoreCase(policy) )
            bValid = true;

        return bValid;
    }

     
    public String getHostnameForIORs()
    {
        return getHostnameForIORs(address_mode_policy);
    }
     
    public String getHostnameForIORs(String use_policy)
    {
        // A null argument uses the stored policy, and any other unmatched value, for example
        // "LONG" passed directly, falls through to the short name because these comparisons are
        // case-sensitive.
        String mode = (null == use_policy) ? address_mode_policy : use_policy;
        String policy_address = null;
        
        if(ADDRESS_MODE_POLICY_LONG.equals(mode))
        	policy_address = getLongName();
        else if(ADDRESS_MODE_POLICY_IP.equals(mode))
        	policy_address = getIPAddress();
        else if(ADDRESS_MODE_POLICY_LOCALHOST.equals(mode))
        	policy_address = LOCALHOST;
        else if(ADDRESS_MODE_POLICY_LOCALHOST_IP.equals(mode))
        	policy_address = LOCALHOST_IP_ADDRESS;
        else	
            policy_address = getName();

        return policy_address;
    }
     
    public String getAddrList()
    {
        String addr = getHostnameForIORs();
        
        if(listen_on_all_interfaces)
        {
        	addr = addr + "(0.0.0.0)";
        }

        return addr;
    }
     
    public String getLongName()
    {
	    StringBuffer sb = new StringBuffer();
	    sb.append(name);
	    if ( !"".equals(this.dns_domain) )
        {
	        sb.append(".");
	        sb.append(dns_domain);
        }
        return sb.toString();
    }


	public String getHostnameForOrbs()
	{
	    // An empty string is treated like null and falls back to the short name.
	    if( null != hostname_for_orbs && hostname_for_orbs.length() > 0 )
	    {
	    	return hostname_for_orbs;
	    }
	    else
	    {
	    	return getName();
	    }
	}
	  
	public void setHostnameForOrbs(String hostname)
	{
	    // Null and empty values are ignored, so once an override is set this method cannot clear
	    // it.
	    if( null != hostname && hostname.length() > 0 )
	    this.hostname_for_orbs = hostname;
	}

    public int hashCode()
    {
        String my_ip = getIPAddress();

        // Loopback hashes like the local host address, matching equals()
        if (my_ip.equals(LOCALHOST_IP_ADDRESS))
        {   
	        try
            {
	        	// On lookup failure the loopback string itself is hashed.
	        	my_ip = java.net.InetAddress.getLocalHost().getHostAddress();
            }
            catch (java.net.UnknownHostException e)
            {
            }
        }

        // The domain is not hashed, so nodes that equals matches through an empty or prefix domain
        // still get the same hash.
        return my_ip.hashCode();
    }


    /**
	 * Compare object to this object for equality. IP matching and
	 * DNS domain matching rules are used in this equality test:
	 * <p>
	 * 
     *	If the IP address is exactly the same, or both addresses refer to this
     *	host (loopback or the local host address)
	 * <p>
	 * Then:
     *  (DNS Domain matches) OR (either DNS Domain is an empty string)
	 *     OR (one DNS Domain is a prefix of the other DNS Domain)
	 * <p>
	 * 
     *  @return Returns true if the supplied test object is describing the same node as this object.
	 *          False is returned otherwise. 
     */
    public boolean equals(Object test)
    {
        // A null argument fails this instanceof test and returns false.
        if (!(test instanceof DeployNode))
        {
            return false;
        }

        if (test == this)
        {
            return true;
        }

        DeployNode	other   = (DeployNode) test;


        /*
	     * Allow loopback address to match any interface on this node
         */
        boolean same_ip = false;
        try
        {
	        // Each call resolves the local host again.
	        String myhostip = java.net.InetAddress.getLocalHost().getHostAddress();

            boolean bogus_ip_addr = (getIPAddress().equals(myhostip) || getIPAddress().equals(LOCALHOST_IP_ADDRESS));
            boolean bogus_other_ip_addr = (other.getIPAddress().equals(myhostip) || other.getIPAddress().equals(LOCALHOST_IP_ADDRESS));

            same_ip = (bogus_ip_addr && bogus_other_ip_addr) ? true : getIPAddress().equals(other.getIPAddress());
        }
        catch (java.net.UnknownHostException e)
        {
            // Without the local host address, only an exact string match counts.
            same_ip = getIPAddress().equals(other.getIPAddress());
        }


	// Domains are lowercased here because the three-argument constructor stores them unchanged.
	String thisdomain = this.getDNSDomain().toLowerCase();
	String otherdomain = other.getDNSDomain().toLowerCase();
	boolean same_domain = thisdomain.equals(otherdomain);

	if (same_ip)
        	if (same_domain)
			{
            		if( logger.isDebugEnabled() )  logger.debug("match same_ip and same_name and same_domain");
			    return true;
        		}
		else
            		{   // domains differ
					// A node built from a dotless host or a literal IP has an empty domain and
					// matches any domain at the same IP.
					if ("".equals(thisdomain) || "".equals(otherdomain))
        				{   // allow empty domains to match
            					if( logger.isDebugEnabled() ) logger.debug("match same_ip and same_name and one insignificant domain");
					    return true;
                			}
					else if (thisdomain.startsWith(otherdomain) || otherdomain.startsWith(thisdomain))
        				{   // allow subset domains to match
            					if( logger.isDebugEnabled() ) logger.debug("match same_ip and same_name and one subset domain");
					    return true;
                			}
					else
                			{
						if( logger.isDebugEnabled() ) logger.debug("no match based on domain");
						return false;
 		        		}
				}
	else
		{
		if( logger.isDebugEnabled() ) logger.debug("no match based on ip and name");
		return false;
		}
    }


    public String resolveResource(String resource)
    {
	// Returns null for a resource that was never assigned.
	String value = resource_values.getProperty(resource);
	if( logger.isDebugEnabled() ) logger.debug("resolved resource '"+resource+"' to '"+value+"' on node '"+name+"'");
	return value;
    }


    public String assignResource(String resource, String property)
    {
	if( logger.isDebugEnabled() ) logger.debug("assigning '"+property+"' to node property '"+resource+"' on node '"+name+"'");
    	// setProperty returns the previous value, or null, and Properties throws
    	// NullPointerException for a null key or value.
    	return (String)(resource_values.setProperty(resource, property));
    }


    public Properties getAllResources()
    {
	// Returns the live map, so a caller's changes alter this node's resources.
	return resource_values;
    }

}  // public class DeployNode
