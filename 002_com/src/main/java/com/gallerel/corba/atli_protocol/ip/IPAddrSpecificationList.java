package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.text.MessageFormat;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TRANSIENT;

/**
 * This is the list of addresses as passed in to by the addrspec to the IIOP
 * interface. It has been parsed by IPAddressSpecificatonConfig
 */
public class IPAddrSpecificationList implements Iterator
{
    /**
     * Position of the next addrspec returned by nextSpec.
     */
    private int m_addr_index = 0;
    private ConfigListHolder    m_addr_list;
    private IPAddressSpecificatonConfig address_spec_config;
    private IPTransport m_transport;
    
    // default listen addresses - used if not given by the configuration
    private String m_default_listen_addr = null;
    private String m_default_listen_addr_ipv6 = null;
    
    // Stores the computed selected listen address
    private String m_listen_addr = null;
    private String m_listen_addr_ipv6 = null;
    
    // Stores the computed selected publish address
    private String m_publish_addr = null;
    private String m_publish_addr_ipv6 = null;
    
    // port designation
    private int m_port = 0;
    
    // The messageformat 
    private static final MessageFormat DEFAULT_ADDR_FORMAT = new MessageFormat("{0}({1}):{2,number,######}");   
    /**
     * Output example: "[fe80::1](::):2345". The ###### pattern formats the port with no grouping
     * separators.
     */
    private static final MessageFormat DEFAULT_ADDR_FORMAT_IPV6 = new MessageFormat("[{0}]({1}):{2,number,######}");
    /**
     * Publish-only form with no listen list; it is taken as publish-only because of the leading
     * '+'.
     */
    private static final MessageFormat DEFAULT_ADDR_FORMAT_PUBLISHONLY_IPV6 = new MessageFormat("+[{0}]:{1,number,######}");
    /**
     * Argument 0 is ignored, so the output is only "(listen):port".
     */
    private static final MessageFormat DEFAULT_LISTEN_ONLY_IPV6 = new MessageFormat("({1}):{2,number,######}");
    
   
    /**
     * Uses the configured addrspec list when it is non-empty. Otherwise it builds one from the
     * derived publish address, listen address and port. Configuration type errors become INTERNAL,
     * and transport failures become TRANSIENT carrying the minor code of the Failure.
     */
    public IPAddrSpecificationList(
        Configuration config,
        EffectivePolicySet m_eff_policies,
        IPTransport transport,
        String itial_address_discovered,
        String publish_hostname,
        boolean use_hostnames_or_ips)
    {
    
        // record the transport for use in determining default listen address if required.
        m_transport = transport;

        try
        {
            // a number of class members are set in here based on the moulding
            // of the configuration retrieved from the IIOP configuration 
            address_spec_config = new IPAddressSpecificatonConfig
                (config,transport, m_eff_policies, itial_address_discovered, publish_hostname,use_hostnames_or_ips);
 
            if (address_spec_config.is_list_known())
            {
                m_addr_list = address_spec_config.get_addr_list();
                
                // a non-empty configured list is used as it is
                if (m_addr_list.value != null && m_addr_list.value.length >  0)
                {
                    // The fields for the publish address, listen address and port stay unset on
                    // this path.
                    return;                    
                }

            }
            else
            {
                // the set of fully specified addresses is not specified explicitly
                // so use what we have
               m_addr_list = new ConfigListHolder();
            
            }   
            
            // Populate the defaults
            m_default_listen_addr = m_transport.node_any_address(false,(short) 0,  (byte) 2)
            .node_literal(); 

            // If ipv6 is enabled then pull out the ipv6 default for
            // listen address and assign to the member
            if (address_spec_config.is_ipv6() || address_spec_config.is_ipv6_only())
            {
                
                m_default_listen_addr_ipv6 = m_transport.node_any_address(true,(short) 0,  (byte) 2)
                .node_literal();
            }    		
        
              this.m_publish_addr = address_spec_config.get_publish_addr();
        
              if(this.m_publish_addr == null)
              {
                   if(address_spec_config.is_publish_hostname())
                   {
                       this.m_publish_addr = publish_hostname;
                   }
                   else if ( use_hostnames_or_ips)
                   {
                      
                       // If I am in here it means that there was no address specified
                       // and yet I am iiop and am looking to make hostnames .. so I need
                       // to push the name associated with the local_node_name
                       try{
                           
                           // assign the m_publish_addr for ipv4 and if available .. the 
                           // ipv6 ones as well.
                           set_publish_addresses();
                       }
                       catch (Failure f)
                       {
                            // Keeps the transport's minor code so the cause can still be traced.
                            throw new TRANSIENT(f.data.minor_code,CompletionStatus.COMPLETED_NO);
                       }      
                       
                   }
                   else
                   {
                       try{
    		        this.m_publish_addr = m_transport.local_node_name();
                       }
                       catch (Failure f)
                       {
                           throw new TRANSIENT(f.data.minor_code,CompletionStatus.COMPLETED_NO);           
                       }
                   }
              }
              
              // set the listen, once the publish is determined
              set_listen_addresses();              
              m_port = address_spec_config.get_port();
              
              // build the addrspec-ish .. this sets the m_addr_list.
              this.print_address_list(use_hostnames_or_ips);

           }
           catch (TypeMismatch tm)
           {
               // This is an internal error
               throw new INTERNAL();
           }
    }

    /**
     * Returns the next addrspec item
     * 
     * @return the next address as an IPAddrSpecification, or null if none is left
     */
    public IPAddrSpecification nextSpec()
    { 
        IPAddrSpecification result = null;
        // Returns null at the end rather than throwing, unlike the contract of Iterator.next.
        if (hasNext())
        {
            // Each call parses afresh, so a malformed configured entry throws BAD_PARAM here and
            // not in the constructor.
            result = new IPAddrSpecification(m_addr_list.value[m_addr_index++]);
        }
        return result;
    }

    /**
     * <code>true</code> if there are more items in this list
     */
    public boolean hasNext()
    {
        // Fails when m_addr_list.value is null, which can happen if a known list was empty but
        // null.
        return m_addr_index < m_addr_list.value.length;
    }
    
    public Object next()
    {
        return nextSpec();
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the number of items in this list
     */
    public final int size()
    {
        return m_addr_list.value.length;
    }

    /**
     * Reset the iterator to the first item
     */
    public final void reset()
    {
        m_addr_index = 0;
    }

    // Helper methods for listen address determination and creation via methods
    // below (set/print)
    
    /**
     * Take the listen addresses from the configuration, falling back to
     * the defaults where they are not specified
     */
    private void set_listen_addresses()
    {
    	// The IPv4 listen address falls back to the wildcard any address.
    	if(!this.address_spec_config.is_listen_address_known())
        {
    		// The listen address is not known 
        	this.m_listen_addr = m_default_listen_addr;
        }
        else
        {
        	// lift the members off the known config
        	this.m_listen_addr = address_spec_config.get_listen_addr();
        }
    	
    	// ipv6 stuff ......................................................
    	
    	if(!this.address_spec_config.is_listen_address_ipv6_known())
        {
    		// The listen address is not known 
    		
    		// If it is IL_IPV6 or IL_MIXED (ipv6 & IPv4) then 
    		//	pull the default
    		if (address_spec_config.is_ipv6() || address_spec_config.is_ipv6_only())
    		{	
    			this.m_listen_addr_ipv6 = m_default_listen_addr_ipv6;
    		}
      	}
        else
        {
           // lift the members off the known config if it is ipv6 variety
           if (address_spec_config.is_ipv6() || address_spec_config.is_ipv6_only())
           {
        	   this.m_listen_addr_ipv6 = address_spec_config.get_listen_addr_ipv6();
           }
        }
    	
    }
    
    /**
     * Calculate the publish addresses .. and assign to the 
     * appropriate members
     */
    private void set_publish_addresses() throws Failure 
    {
			
   	// A null mask and a port of 0 are passed to the lookup as they are.
   	com.gallerel.corba.IT_ATLI2.Pool mask_arr = null;
	short port = 0;
	boolean found_v6 = false;
	boolean found_v4 = false;
    
    IPAddress[] ip_addresses = m_transport.name_to_addresses(
    		m_transport.local_node_name(),port,(byte) 2, mask_arr,
            UTCUtility.INFINITE_TIME);
       
      // The preferred IPv6 address is the first one that is not link local. The IPv4 address is
      // the first one found. The last else branch applies only when the address family does not
      // fit the configuration.
      for (int i = 0; i < ip_addresses.length; i++) {
    	if (ip_addresses[i].is_ip_v6() &&
    			(address_spec_config.is_ipv6() || address_spec_config.is_ipv6_only()))
    	{
    		// a link local address is kept until a better one is found
    		if (!found_v6)
    		{
    			// A link local address is recorded but found_v6 stays false, so a later global
    			// address replaces it.
    			if (is_link_local(ip_addresses[i].node_literal()))
    			{
    				m_publish_addr_ipv6 = remove_interface_specifier(ip_addresses[i].node_literal());
    			}
           		else
           		{
           			m_publish_addr_ipv6 = remove_interface_specifier(ip_addresses[i].node_literal());
           			found_v6 = true;            			
           		}
    		}    		
    	}
    	else if ((!address_spec_config.is_ipv6_only() && !ip_addresses[i].is_ip_v6()))
    	{
    		// take the first ipv4 address
    		if(!found_v4)
    		{
    			found_v4 = true;
    			m_publish_addr = ip_addresses[i].node_literal();
    		}
    	}
    	else if (!found_v4 && !found_v6)
    	{
    		// fallback while no preferred address has been found
    		if (ip_addresses[i].is_ip_v6())
    		{
    			m_publish_addr = remove_interface_specifier(ip_addresses[i].node_literal());
    		}
    		else
    		{
    			m_publish_addr = ip_addresses[i].node_literal();
    		}
    	}    	
    }
}

    /**
     * Build the address list and prepare to iterate over the assigned
     * string array of addresses .. ie .. the  m_addr_list.
     * @param resolve_addresses indicates if we actually want to be putting
     * human readble addresses into this list as opposed to IP addresses.
     */
    private void print_address_list(boolean resolve_addresses )
    {
		// get the publish / listen / port set.
		Object[]  addr4_args = {m_publish_addr,m_listen_addr,
    	   Integer.valueOf(m_port)};
	      // The IPv4 entry is the default. The branches below replace it when IPv6 is configured.
	      m_addr_list.value = new String[] {DEFAULT_ADDR_FORMAT.format(addr4_args) };
	      
	      
	    // Falls back to the IPv4 publish address so the IPv6 entry is not formatted with a null
	    // address.
	    if (m_publish_addr_ipv6 == null && (!resolve_addresses || address_spec_config.is_ipv6_only()))
	    {
	    	// No ipv6 publish address was found, so fall back
	    	// to the ipv4 publish address.
	    	m_publish_addr_ipv6 = m_publish_addr;
	    }
	    
	      // Tackle the ipv6 case .. 
	      Object[]  addr6_args = {m_publish_addr_ipv6,m_listen_addr_ipv6,
		    	   Integer.valueOf(m_port)};

    
	      
	      // mixed ipv4 and ipv6
	      if (address_spec_config.is_ipv6() && !address_spec_config.is_ipv6_only())
	      {
	    	  // With a kernel assigned port the ipv6 entry is only added
	    	  // when an ipv6 publish address is present
	    	  if (  (m_port == 0 && !resolve_addresses) || m_port == 0)
	    	  {
		    		  // The condition above reduces to m_port == 0. With a null IPv6 publish
		    		  // address, only the IPv4 entry is kept.
		    		  if (m_publish_addr_ipv6 != null)
		    		  {		    			
			    	      m_addr_list.value = new String[] {DEFAULT_ADDR_FORMAT.format(addr4_args),
			    	    		  DEFAULT_ADDR_FORMAT_IPV6.format(addr6_args)};
  		    		  
		    		  }
	    	  	  }
	     	  else
	    	  {	    		  	    	  
	    		  if (resolve_addresses && (address_spec_config.is_listen_address_ipv6_known() || address_spec_config.is_listen_address_known()))
	    		  {	    		      
	        	      m_addr_list.value = new String[] {DEFAULT_ADDR_FORMAT.format(addr4_args),
	        	    		                            DEFAULT_ADDR_FORMAT_IPV6.format(addr6_args)};     
	    		  }	
	    		  else if (resolve_addresses)
	    		  {
	    		    // no listen address was specified, so the ipv6 address
	    		    // is only published
	    			Object[]  addr6_publish_args = {m_publish_addr_ipv6,
		    		    	   Integer.valueOf(m_port)};
	    			
	    			m_addr_list.value = new String[] {DEFAULT_ADDR_FORMAT.format(addr4_args)
	        	    		                       ,DEFAULT_ADDR_FORMAT_PUBLISHONLY_IPV6.format(addr6_publish_args)};
	    		  }
	 	    	  else
	 	    	  {
	 	  	    		// "(listen6):port ... i.e. the ipv6 entry only lists the ipv6 listen address"	    
	 	  	    		m_addr_list.value = new String[] {DEFAULT_ADDR_FORMAT.format(addr4_args),
	 	        	    		                            DEFAULT_LISTEN_ONLY_IPV6.format(addr6_args)};  	
	 	    	  }

	    		  
	    	  }
	      }
	      else
	      {
	    	  if (address_spec_config.is_ipv6_only())
	    	  { // ipv6 only
	    	   // In IPv6-only mode the IPv4 entry is dropped altogether.
	    	   m_addr_list.value = new String[] {DEFAULT_ADDR_FORMAT_IPV6.format(addr6_args)};  	    	      
	    	  }
	      }        		
   	  
	  for (int i = 0; i < m_addr_list.value.length; i++)
  	  {
  	  }
    }
    
    // check if the address is a link local.
    private boolean is_link_local(String ipv6_addr)
    {
    	// A plain prefix test on the literal; the comparison is case-sensitive.
    	if (ipv6_addr.startsWith("fe80"))
    	{
    		return true;
    	}
    	return false;
    }
    
    // strips any "%interface" suffix from the address
    private String remove_interface_specifier(String addr)
    {
    	// Example: "fe80::1%eth0" becomes "fe80::1". An address without '%' is returned whole.
    	return addr.split("%")[0];
    }
    
}
