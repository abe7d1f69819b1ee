package com.gallerel.cfg.dd;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
The Node class represents a deployment host.
It can be instantiated for any node of the applicable domain if appropriate information is
provided, or as the local node of a deployment.
*/
public class DeployNode implements ResourceProvider {

    /**
    The loopback address.
    */
    public static final String LOCALHOST_IP_ADDRESS = "127.0.0.1";
    
    /**
    The loopback network hostname.
    */
    public static final String LOCALHOST = "localhost";

    /**
    The address mode that advertises short (node name) form endpoints by default
    in IORs.
    */
    public static final String ADDRESS_MODE_POLICY_SHORT = "short";
    
    /**
    The address mode that advertises long (fully qualified domain name) 
    form endpoints by default in IORs.
    */
    public static final String ADDRESS_MODE_POLICY_LONG = "long";
    
    /**
    The address mode that advertises ip form endpoints by default in 
    IORs.
    */
    public static final String ADDRESS_MODE_POLICY_IP = "ip";
    
    /**
    The address mode that advertises localhost form endpoints by default 
    in IORs.
    */
    public static final String ADDRESS_MODE_POLICY_LOCALHOST = "localhost";
    
    /**
    The address mode that advertises the loopback ip address endpoints by
    default in IORs.
    */
    public static final String ADDRESS_MODE_POLICY_LOCALHOST_IP = 
        "localhost_ip";

    /**
    Indicates when IP address is unknown(e.g. unrecognized hostname).
    */
    public static final String UNKNOWN_IP_ADDRESS = "unknown";
    
    /**
    Indicates when DNS domain cannot be resolved(e.g. unknown host).
    */
    public static final String UNKNOWN_DNS_DOMAIN = "unreachable";
    
    // must be initialized before LOCALNODE, whose construction logs
    private static Logger logger =
        Logger.getLogger(DeployNode.class.getName());

    /**
    The host entry that represents the local node for any deployment context.
    */
    public static final DeployNode LOCALNODE = new DeployNode();

    

    /**
    Creates a node entry for the current machine.
    */
    public DeployNode() {
        // The cast selects the String constructor; a null name makes setHost look up the local
        // machine's name.
        this((String)null);
    }

    /**
    Creates a node entry based on minimal unstructured input data.
    @param   hostName hostname used to locate host DNS entry. If this is null,
    the local host name is used.
    <p>
    The name is resolved to an ip address. If the name is qualified (contains
    a '.') and is not itself the ip address, it is split at the first '.' into
    the node name and the DNS domain.
    
    If the lookup fails, the DNS domain is flagged as unreachable and
    the name is also used as the address.
    */
    public DeployNode(String hostName) {
        // The lookup runs first so the policy assignment below and the debug output see the
        // resolved fields.
        setHost(hostName);
        addressModePolicy  = ADDRESS_MODE_POLICY_SHORT;
        if (logger.isDebugEnabled())
            logger.debug("DeployNode from name, this=" + this.toString());
    }

    /**
    Creates a node entry from the given name, DNS domain and IP address.
    
    @param    name   the node name
    @param    domain the dns domain name
    @param    ip     the node's IP address (dotted decimal likely)
    */

    public DeployNode(String name, String domain, String ip) {
        this.name = name;
        dnsDomain = domain;
        this.ip = ip;
        if (logger.isDebugEnabled())
            logger.debug("DeployNode from params, this=" + this.toString());
    }

    /**
    The copy constructor
    
    @param other the object to replicate
    
    @param copyResources A flag indicating whether to copy the resources as well.
    */
    public DeployNode(DeployNode other, boolean copyResources) {
        // Fields not set by copy keep their initialiser values; without copyResources the new node
        // starts with empty resources.
        copy(other, copyResources);
    }

    /**
    The copy constructor
    
    @param   other the object to replicate
    
    */
    public DeployNode(DeployNode other) {
        this(other, true/*copy resources*/);
    }
    
    /**
        Copies the state of the supplied object into this one.

        @param other Object supplying state information

        @param copyResources A flag indicating whether to copy the resources as well.
    */
    public void copy(DeployNode other, boolean copyResources) {
        this.name = other.name;
        this.dnsDomain = other.dnsDomain;
        this.ip = other.ip;
        this.addressModePolicy = other.addressModePolicy;
        this.listenOnAllInterfaces = other.listenOnAllInterfaces;
        this.useCorbalocs = other.useCorbalocs;
        this.hostnameForOrbs = other.hostnameForOrbs;
        this.hostnameForIORs = other.hostnameForIORs;
        if ( copyResources ) {
            // The other node's properties are copied into a new table, so later assignments
            // here do not alter the other node.
            this.resourceValues = new Properties();
            this.resourceValues.putAll(other.resourceValues);
        }
    }
    
    /**
        Copies the state of the supplied object into this one.

        @param other Object supplying state information
    */
    public void copy(DeployNode other) {
        copy(other, true);
    }

    /**
    Returns the DeployNode object for the current host.
    */
    public static DeployNode getLocalNode() {
        return LOCALNODE;
    }

    /**
    Sets the node name, DNS domain and IP address.
    */
    protected void setHost(String name, String domain, String ip) {
        this.name = name;
        dnsDomain = domain;
        this.ip   = ip;
    }

    /**
    performs a DNS lookup to map name to ip and splits the name into node name and domain
    */
    protected void setHost(String hostName) {
        // determine the target node based on any supplied host name
        String host = hostName;
        if (host == null) {
            try {
                // If the local name cannot be found, the loopback name is used so a DNS lookup is
                // still attempted.
                host = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e1) {
                host = LOCALHOST;
            }
        }
        
        try {
            InetAddress addr = InetAddress.getByName(host);
            ip = addr.getHostAddress();
            
            // check if host is unqualified(short) or an ip address; if so, no domain
            String qdn = host; 

            int dot = qdn.indexOf('.');
            if (dot < 0 || qdn.equals(ip)) { // unqualified
                name    = qdn;
                dnsDomain = "";
            } else { // qualified
                // Only the first dot splits; "host.a.b.com" gives name "host" and domain
                // "a.b.com".
                name = qdn.substring(0, dot);
                dnsDomain  = qdn.substring(dot + 1 , qdn.length());
            }

        } catch(UnknownHostException uhe) {
            //
            // The name could not be resolved; keep the supplied name and
            //  flag the domain as unreachable so callers can determine the
            //  validity of this instance.
            //
            name      = host;              // our best guess at matching hostname
            // On failure the name stands in for the address, so equals and hashCode compare names
            // for such nodes.
            ip        = name;              // ip determination failed, using hostname
            dnsDomain = UNKNOWN_DNS_DOMAIN;  // we cannot locate this domain, it is unknown
        }  
    }
    
    /**
    Returns a string that describes the instance.
    */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("{");
        sb.append(name);
        // An empty domain is omitted so unqualified nodes print as {name:ip}.
        if (!"".equals(dnsDomain)) {
            sb.append(".");
            sb.append(dnsDomain);
        }
        sb.append(":");
        sb.append(ip);
        sb.append("}");
        
        return sb.toString();
    }
    
    /**
    Returns a boolean indicating whether this nodes elements were resolvable.
    
    @return true if name and ip appear to be valid
    */
    public boolean isReachable() {
        boolean ret = true;
        
        // if the domain was flagged as unreachable(hostname lookup failed), 
        // we will flag the whole as unreachable...
        if (dnsDomain.equals(UNKNOWN_DNS_DOMAIN)) {
            ret = false;
        } else { // check if name can be resolved
            try {
                // This performs a fresh DNS lookup on every call.
                InetAddress.getByName(name);
                
            } catch(UnknownHostException uhe) {
                ret = false;
            }
        }
        
        return ret;
    }
    
    /**
    Confirms that a previously unresolvable domain can now be resolved.
    */
    public void validate() {
        if (dnsDomain.equals(UNKNOWN_DNS_DOMAIN)) {
            // A fresh node re-runs the lookup; the name, address and domain are taken from it.
            DeployNode entry = new DeployNode(name);
            if (entry.isReachable()) {
                name = entry.name;
                ip = entry.ip;
                dnsDomain = entry.dnsDomain;
                logger.info("Validated previously unreachable node: this="
                    + this.toString());
            }
        }
    }
    
    /**
    Returns the name of this host.
    
    @return Host name
    */
    public String getName() {
        return name;
    }
    
    /**
    Returns the host IP address.
    
    @return Host IP address in dotted decimal notation
    */
    public String getIPAddress() {
        return ip;
    }
    
    /**
    Returns the host DNS domain.
    
    @return Host DNS domain
    */
    public String getDNSDomain() {
        return dnsDomain;
    }
    
    public String getAddressModePolicy() {
        return addressModePolicy;
    }

    public void setAddressModePolicy(String addressModePolicy) {
        if (DeployNode.addressModePolicyValid(addressModePolicy)) {
            // Save lower case equivalent.
            this.addressModePolicy = addressModePolicy.toLowerCase();
        }
    }    

    public boolean useCorbalocs() {
        return useCorbalocs;
    }

    public void useCorbalocs(boolean useCorbalocs) {
        this.useCorbalocs = useCorbalocs;
    }

    public boolean listenOnAllNetworkInterfaces() {
        return listenOnAllInterfaces;
    }

    public void listenOnAllNetworkInterfaces(boolean listenOnAllInterfaces) {
        this.listenOnAllInterfaces = listenOnAllInterfaces;
    }
    
    /**
    Returns a boolean depending on whether the given address mode policy value
    is valid.
    
    @param addressModePolicy Address mode policy to evaluate.
    
    @return True if addressModePolicy is a valid. Else false.
    */
    public static boolean addressModePolicyValid (String addressModePolicy)
    {
        return (ADDRESS_MODE_POLICY_SHORT.equalsIgnoreCase(addressModePolicy) ||
                ADDRESS_MODE_POLICY_LONG.equalsIgnoreCase(addressModePolicy) ||
                ADDRESS_MODE_POLICY_IP.equalsIgnoreCase(addressModePolicy) ||
                ADDRESS_MODE_POLICY_LOCALHOST.equalsIgnoreCase(addressModePolicy) ||
                ADDRESS_MODE_POLICY_LOCALHOST_IP.equalsIgnoreCase(addressModePolicy));
    }
    
    public void setHostnameForIORs(String hostnameForIORs) {
        this.hostnameForIORs = hostnameForIORs;
    }

    public String getHostnameForIORs() {
        if ( null != hostnameForIORs ) {
          return hostnameForIORs;
        } else {
          // An explicit override takes precedence over the address mode policy.
          return getHostnameForIORs(addressModePolicy);
        }
    }
    
    public String getHostnameForIORs(String addressModePolicy) {
        String hostname;
        
        // A null argument falls back to this node's own policy.
        if (null == addressModePolicy) {
          addressModePolicy = this.addressModePolicy;
        }

        if (ADDRESS_MODE_POLICY_LONG.equals(addressModePolicy)) {
            hostname = getLongName();
        } else if (ADDRESS_MODE_POLICY_IP.equals(addressModePolicy)) {
            hostname = getIPAddress();
        } else if (ADDRESS_MODE_POLICY_LOCALHOST.equals(addressModePolicy)) {
            hostname = LOCALHOST;
        } else if (ADDRESS_MODE_POLICY_LOCALHOST_IP.equals(addressModePolicy)) {
            hostname = LOCALHOST_IP_ADDRESS;
        } else {
            hostname = getName();
        }
        return(hostname);
    }
    
    public String getAddrList() {
        String al = getHostnameForIORs();
        if (listenOnAllInterfaces)
          al = al + "(0.0.0.0)";
        return al;
    }
    
    public String getLongName() {
        StringBuffer buff = new StringBuffer();
        
        buff.append(name);
        // The unreachable marker is never appended, so a node whose lookup failed still yields its
        // bare name.
        if (!"".equals(dnsDomain) && !UNKNOWN_DNS_DOMAIN.equals(dnsDomain)) {
            buff.append(".");
            buff.append(dnsDomain);
        }
        return buff.toString();
    }
    
    public String getHostnameForOrbs() {
        String nameForOrbs;
        // Empty strings count as unset and fall back to the node name.
        if ( null != hostnameForOrbs && hostnameForOrbs.length() > 0) {
            nameForOrbs = hostnameForOrbs;
        } else {
            nameForOrbs = getName();   
        }
        
        return nameForOrbs;
    }

    public void setHostnameForOrbs(String hostnameForOrbs) {
        // Null or empty values are ignored, so an override once set cannot be cleared here.
        if (hostnameForOrbs != null && hostnameForOrbs.length() > 0)
            this.hostnameForOrbs = hostnameForOrbs;
    }
    
    public void setAlias(DeployNode node) {
        // Only the name changes, and only when equals matches, that is, the same address and a
        // compatible domain.
        if (this.equals(node))
            this.name = node.getName();
    }

    public int hashCode() {
        String ip = getIPAddress();
        // The loopback address is swapped for the machine's address so local nodes hash alike, as
        // equals treats them as equal.
        if (ip.equals(LOCALHOST_IP_ADDRESS)) {
            try {
                ip = InetAddress.getLocalHost().getHostAddress();
            } catch (UnknownHostException e) {
                logger.error(e);
            }
        }
        
        return ip.hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof DeployNode))
            return false;
        
        if (obj == this)
            return true;
        
        DeployNode node = (DeployNode)obj;
        boolean same_ip = false;
        
        // check by ip
        try {
            String localhost = InetAddress.getLocalHost().getHostAddress();
            // Loopback and the machine's own address count as one address, so a node named
            // "localhost" equals the local node.
            boolean local = this.getIPAddress().equals(localhost) 
                    || this.getIPAddress().equals(LOCALHOST_IP_ADDRESS);
            boolean local2 = node.getIPAddress().equals(localhost)
                    || node.getIPAddress().equals(LOCALHOST_IP_ADDRESS);
            if (local && local2)
                same_ip = true;
            else
                same_ip = this.getIPAddress().equals(node.getIPAddress());
        } 
        catch (UnknownHostException e) {
            same_ip = this.getIPAddress().equals(node.getIPAddress());
        }

        String d1 = this.getDNSDomain().toLowerCase();
        String d2 = node.getDNSDomain().toLowerCase();
        boolean same_domain = d1.equals(d2);
        
        if (same_ip) {
            if (same_domain) {
                if (logger.isDebugEnabled())
                    logger.debug("match sameIP and same_name and sameDomain");
                
                return true;
            } 
            
            // check for '' domain
            if ("".equals(d1) || "".equals(d2)) {
                if (logger.isDebugEnabled())
                    logger.debug("match sameIP and same_name and one insignificant domain");
                
                return true;
            }
            
            // check if one domain is a prefix of the other
            if (d1.startsWith(d2) || d2.startsWith(d1)) {
                if (logger.isDebugEnabled())
                    logger.debug("match sameIP and same_name and one subset domain");
                
                return true;
            }

            if (logger.isDebugEnabled())
                logger.debug("no match based on domain");
        } 
        else {
            if (logger.isDebugEnabled())
                logger.debug("no match based on ip and name");
        }
        
        return false;
    }
    
    /**
    Resolves a resource value on this node.
    Returns null if no such resource.
    */
    public String resolveResource(String resource) {
        // Returns null for an unset resource.
        String l = resourceValues.getProperty(resource);
        
        if (logger.isDebugEnabled())
            logger.debug("resolved resource '" + resource + "' to '" + l
                    + "' on node '" + name + "'");
        
        return l;
    }
    
    /**
    Assigns a resource value in this node.
    @return  an old value for given resource, null if first time
    */
    public String assignResource(String resource, String value) {
        if (logger.isDebugEnabled())
            logger.debug("assigning '" + value + "' to node property '"
                         + resource + "' on node '" + name + "'");
        
        // Properties.setProperty returns the previous value, null if there was none.
        return (String)resourceValues.setProperty(resource, value);
    }
    
    public void unassignResource(String resource) {
        resourceValues.remove(resource);
    }
    
    public Properties getAllResources() {
        // The live table is returned, so callers' changes alter this node.
        return resourceValues;
    }
    
    // default address mode policy is short names
    private String name;
    private String dnsDomain;
    private String ip;
    /**
     * Also set in the name-based constructor; the three-argument constructor relies on this
     * initialiser.
     */
    private String addressModePolicy = ADDRESS_MODE_POLICY_SHORT;
    private boolean useCorbalocs;
    private boolean listenOnAllInterfaces;
    private String hostnameForOrbs;
    private String hostnameForIORs;
    
    // per host resource values
    private Properties resourceValues = new Properties();
}
