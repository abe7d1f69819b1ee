package com.gallerel.corba.atli_protocol.ip;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;

/**
 * This is a specification for an IP address as passed to the
 * addresses parameter for IIOP endpoints
 */
public class IPAddrSpecification
{
    /**
     * Entries are address Strings. For a publish-only spec the listen list is always empty.
     */
    private List m_publish_list;
    private List m_listen_list;
    private short m_port;
    private boolean m_should_listen_to; // The addrspec is not prefixed with a '+'

    private static final char PUBLISH_ONLY_PREFIX = '+';
    private static final char HOST_AND_PORT_SEPARATOR = ':';
    private static final char BEGIN_LISTEN_LIST = '(';
    private static final char END_LISTEN_LIST = ')';
    private static final char BEGIN_ADDR6 = '[';
    private static final char END_ADDR6 = ']';
    private static final char ADDR_LIST_SEPARATOR = ',';

    /**
     * Constructor
     *
     * @param addrspec_string a String representing a single
     * addrspec from configuration. It may contain IPv6
     * addresses and is checked for valid IPv6 syntax.
     */
    public IPAddrSpecification(String addrspec_string)
    {
	// check the addrspec string for a leading '+'
        set_should_listen_to(addrspec_string);

        // drop the leading '+' of a publish only addrspec
        if (!m_should_listen_to) {
            // Drops the '+' so that the rest parses like a normal addrspec.
            addrspec_string = addrspec_string.substring(1);
        }

        // Look for ipv6 items in addrspecs of the form
        // [addr1,addr2,...]:port  or
        // [addr1,addr2,...](addr1,addr2...):port 
        String tmp_addrspec = null;
        // Only the first '[' and ']' are looked at, so one bracketed group is supported.
        int start_index_addr6 = addrspec_string.indexOf(BEGIN_ADDR6);
        int end_index_addr6 = addrspec_string.indexOf(END_ADDR6);
        
        // validate the specificationin the case of IPv6 addrspec
        validate_ipv6_addrspec(start_index_addr6, end_index_addr6);
        
        // Determine where to break out any :port designator
        // First we find the indexOfs and check for the details of what is on
        // either side of the characters being checked.
        int listen_start_index = -1;
        int listen_end_index = -1;  
        // With both a listen list and brackets, the port follows the ')' rather than the ']'.
        int addr_close_paren_index = addrspec_string.indexOf(END_LISTEN_LIST);

	// ipv6 addrspec [addr]:port
        if ((end_index_addr6 > 0) && (addr_close_paren_index == -1))
            addr_close_paren_index = end_index_addr6;
          
        // For an ipv6 addrspec keep the tail starting at the closing
        // paren or bracket; it holds the :port designator
        if ((end_index_addr6 > 0))
            tmp_addrspec = addrspec_string.substring(addr_close_paren_index);
          
        int host_and_port_separator_index = get_port_separator(addrspec_string,
                tmp_addrspec, end_index_addr6, addr_close_paren_index );
        
        // If there is no port separator, the whole string is the
        // address part and the port is kernel assigned
        String addr_string = null;
        if (host_and_port_separator_index == -1)
        {
            addr_string = addrspec_string;
            // Zero means the operating system assigns the port.
            m_port = 0;
        }
        else
        {
            // In the ipv6 case the address part runs up to and including
            // the closing paren or bracket
            if ( (end_index_addr6>0))
              addr_string = addrspec_string.substring(0,addr_close_paren_index + 1);
            else
                addr_string = addrspec_string.substring(0,host_and_port_separator_index);

            // A port above 32767 goes negative through shortValue, and a port above 65535 wraps.
            set_port_number(addrspec_string, tmp_addrspec, end_index_addr6,host_and_port_separator_index);
            
        }
       
        // Rejects a publish-only spec without a port, since there is nothing to publish.
        validate_port();
        
        // Now we can tokenize the strings as necessary.
        int listen_list_start = addr_string.indexOf(BEGIN_LISTEN_LIST);
        int listen_list_end = addr_string.indexOf(END_LISTEN_LIST);

        // Check that the listen list parens are paired
        validate_listen_section(listen_list_start, listen_list_end);

        // if listen_list_start is not -1 then we were able to parse out
        // listen addresses as opposed to taking the publish as the listen.
        // either via an IPv6 addr, IPv4 or an FQDN
        if (listen_list_start != -1)
        {
            // handle mixed IPv4 , IPv6 stuff
            // if this is an IPv6 addr list string, strip off the [] 
            if (end_index_addr6 > 0 )
            {
                // Strips the leading '[' of a bracketed publish list. Example: "[a,b](c)" gives a
                // publish list of a,b.
                m_publish_list = parse_addr_list(addr_string
                        .substring(1, end_index_addr6));
            }
            else
            {
                m_publish_list = parse_addr_list(addr_string
                        .substring(0, listen_list_start));
            }
            m_listen_list = parse_addr_list(addr_string.substring(
                    listen_list_start + 1, listen_list_end));
        }
        else
        {
            if (start_index_addr6 != -1)
            {
                // Removes the enclosing brackets. Example: "[fc00::1]" gives "fc00::1".
                addr_string = addr_string.substring(1, addr_string.length()-1);
                m_publish_list = parse_addr_list(addr_string);             
                // Without a listen list, the publish addresses are also the listen addresses; both
                // fields share one List.
                m_listen_list = m_publish_list;
            }
            else
            {
                m_publish_list = parse_addr_list(addr_string);
                m_listen_list = m_publish_list;
            }
        }
        
        // handle leading "+": nothing is listened on
        if (!m_should_listen_to)
        {
            // A new list, so the shared publish list is not changed.
            m_listen_list = new ArrayList();
        }

        // A kernel assigned port cannot be shared by more than one
        // listen address.
        if (m_listen_list.size() > 1 && m_port == 0)
        {
            throw new BAD_PARAM(ExceptionMessages.INVALID_USE_OF_KERNEL_PORT_MSG,
                    1230242756, CompletionStatus.COMPLETED_NO);
        }
    }

    // Validate inner listen items to ensure contents are correct
    private void validate_listen_section(int listen_start_index,
            int listen_end_index) throws BAD_PARAM
    {
        // Rejects a '(' without a ')', or a ')' without a '('. Their order is not checked.
        if ((listen_start_index != -1 && listen_end_index == -1)
                || (listen_start_index == -1 && listen_end_index != -1))
        {
            throw new BAD_PARAM(ExceptionMessages.INVALID_LISTEN_LIST_SYNTAX_MSG,
                    1230242756, CompletionStatus.COMPLETED_NO);
        }
    }

    private void validate_port() throws BAD_PARAM
    {
        // if we have no port number, throw an exeption unless we are a
        // "listen to" variety which are OK to have 0 (kernel assigned)
        if (m_port == 0 && m_should_listen_to == false)
        
        {
            throw new BAD_PARAM(ExceptionMessages.INVALID_USE_OF_KERNEL_PORT_MSG,
                    1230242756, CompletionStatus.COMPLETED_NO);
        }
    }

    // Parses the port number that follows port_index, taken from
    // the tail of the address (ipv6) or from the full address (ipv4).
    private void set_port_number(String address,String ipv6_addrspec,int end_index_addr6,int port_index)
            throws BAD_PARAM
    {
        try
        {
            if(end_index_addr6 > 0)
            {
                // port_index is an index within the tail, so the tail is parsed here and not the
                // full string.
                m_port = new Integer(ipv6_addrspec.substring(port_index + 1)).shortValue();
            }
            else
            {
                m_port = new Integer(address.substring(port_index + 1)).shortValue();
                
            }
        }
        catch (NumberFormatException e)
        { 
            throw new BAD_PARAM(ExceptionMessages.INVALID_PORT_SYNTAX_MSG,
                    1230242756, CompletionStatus.COMPLETED_NO);
        }
    }
    
    // Helper method for determiniing the port number marker.
    // This is a bit complicated since the insertion of IPv6
    // The basic logic is 
    /*
     * if an ipv6 addr is 
     * [fc00::001]:2345 then look after last bracket
     * in a +[fc00::001]:2345 then point after the last bracket
     * in a fc00::001:2345 then find the first colon
     * in a mixed environment [fc00::001](10.214.225.77):2345
     * the last bracket is not the end of the read but
     * the colon after the closing paren is.
     */
     
     private int get_port_separator(String address, String ipv6_addrspec, int end_index_addr6, int end_index_listen_paren)
     {
    	 int port_separator_index;
     // For an ipv6 addrspec the tail starts at the closing paren or bracket,
     // for example  a = [fc00::cede:fe:feba:62fc]:51317
     // gives a tail of "]:51317" and port_separator_index is the index of ":"
     // within that tail.

     // Otherwise the :port designator directly follows the closing paren
     // unless there is none or it ends the string.
     if(end_index_addr6 > 0)
     {
         // Takes the first ':' in the tail, which cannot be one inside the bracketed address.
         port_separator_index = ipv6_addrspec.indexOf(HOST_AND_PORT_SEPARATOR);
     }
     else if(end_index_listen_paren == -1 || (end_index_listen_paren == (address.length() - 1)))
     {
    	 // Takes the first ':' in the whole string, so a bare IPv6 address such as fc00::1 is
    	 // split at its first colon.
    	 port_separator_index = address.indexOf(HOST_AND_PORT_SEPARATOR);
          
     }
     else
     {
         // the separator follows the closing paren
         port_separator_index = end_index_listen_paren + 1;
     }
     
     return port_separator_index;
    	 
    }
     
    // Validate the paired brackets placement for ipv6 subsets
    private void validate_ipv6_addrspec(int start_index_addr6, int end_index_addr6) throws BAD_PARAM
    {
        // Rejects a ']' before '[', or a ']' without a '['. A '[' without a ']' passes here, since
        // -1 is less than any start index.
        if (   !(start_index_addr6 <= end_index_addr6)
            || (start_index_addr6 == -1 && end_index_addr6 > 0))
        {
            throw new BAD_PARAM(ExceptionMessages.INVALID_PORT_SYNTAX_MSG,
                1230242756, CompletionStatus.COMPLETED_NO);           
                
        }
    }

    /**
     * Returns a string representation of this specification
     */
    public String toString()
    {
        return "IPAddrSpecificationList[" + "publish_list=" + m_publish_list + ",listen_list="
                + m_listen_list + ",port=" + m_port + ",should_listen_to=" + m_should_listen_to
                + "]";
    }

    private void set_should_listen_to(String addrspec_string)
    {
        // Throws StringIndexOutOfBoundsException for an empty string.
        m_should_listen_to = (addrspec_string.charAt(0) != '+');
    }

    /**
     * Splits on commas with no trimming. An empty input gives an empty list; "a,,b" gives an empty
     * middle entry.
     */
    private final List parse_addr_list(String addr_string)
    {
        List result = new ArrayList();

        if (addr_string.equals(""))
            return result;

        int next = 0;
        int comma = 0;
        do
        {
            // A trailing comma yields a final empty entry.
            comma = addr_string.indexOf(',', next);
            if (comma == -1)
                result.add(addr_string.substring(next));
            else
                result.add(addr_string.substring(next, comma));
            next = comma + 1;
        }
        while (comma != -1);
        return result;
    }

    /**
     * Returns the list of addresses that should be published
     * 
     * @return list of addresses as (Strings)
     */
    public final List get_publish_list()
    {
        return m_publish_list;
    }

    /**
     * Returns the list of addresses that should be listened on
     * 
     * @return list of addresses as (Strings)
     */
    public final List get_listen_list()
    {
        return m_listen_list;
    }

    /**
     * Returns the number to listen or publish on If it is 0 it means the
     * operating system will assign any port number.
     * 
     * @return port number as <code>short</code>
     */
    public final short get_port()
    {
        return m_port;
    }

    /**
     * Returns whether the specification should be listened on
     * 
     * @return <code>true</code> if this is valid for listening on.
     *         <code>false</code> if it is just listed for publishing
     */
    public final boolean should_listen_to()
    {
        return m_should_listen_to;
    }
}
