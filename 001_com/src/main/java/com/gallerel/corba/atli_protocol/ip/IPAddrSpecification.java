/*
 * Parses one address string of the form "+host1(host2):port" into a publish list, a listen list, a
 * port and a flag for whether to listen at all. The constructor does all the work in a fixed
 * order: it strips the optional publish-only prefix, splits off the port, validates the port and
 * the parentheses, and then splits the host part into comma-separated lists with parse_addr_list.
 * The getters then return the parsed results. Every syntax problem is reported as BAD_PARAM with
 * COMPLETED_NO.
 */
package com.gallerel.corba.atli_protocol.ip;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;

public class IPAddrSpecification {

    private List m_publish_list;
    private List m_listen_list;
    /**
     * Zero means no port was given, so the kernel picks one; the constructor rejects zero when
     * there is nothing to listen on or more than one listen address.
     */
    private short m_port;
    private boolean m_should_listen_to = true;
 
    private static final char PUBLISH_ONLY_PREFIX = '+';
    private static final char HOST_AND_PORT_SEPARATOR = ':';
    private static final char BEGIN_LISTEN_LIST = '(';
    private static final char END_LISTEN_LIST = ')';
    private static final char ADDR_LIST_SEPARATOR = ',';
    
    //
    // +host1(host2):port
    //
    public IPAddrSpecification(String spec) 
    {
       // Check for publish-only prefix.
       //
       if (spec.charAt(0) == PUBLISH_ONLY_PREFIX) {
            // A leading '+' marks the addresses as published only: the listen list is left empty
            // and a real port becomes mandatory.
            m_should_listen_to = false;
            spec = spec.substring(1);
        }

       // Parse port.
       //
       String list;

       // The first ':' splits host part from port, so "h1:5000" gives list "h1" and port text
       // "5000".
       int port_start = spec.indexOf(HOST_AND_PORT_SEPARATOR);

       // No port specified.
       //
       if (port_start == -1) {
            list = spec;
            m_port = 0;
            //
            // Use kernel assigned port.
            //
        }
        
        // Host and port specified.
        //
        else {
            // Parse address list.
            //
            list = spec.substring(0, port_start);

            // Substring starting one char after the port seperator.
            //
            try {
                m_port = new Integer(spec.substring(port_start + 1)).shortValue();
            } catch (NumberFormatException nfe) {
                throw new BAD_PARAM(
                        ExceptionMessages.INVALID_PORT_SYNTAX_MSG,
                        1230242756,
                        CompletionStatus.COMPLETED_NO);
            }
        }

        // If no listening allowed but kernel port selected, throw error.
        //
        if (m_port == 0 && !m_should_listen_to) {
            throw new BAD_PARAM(
                    ExceptionMessages.INVALID_USE_OF_KERNEL_PORT_MSG,
                    1230242756,
                    CompletionStatus.COMPLETED_NO);
        }

        // Parse listen list if the host list contains one.
        //
        int list_listen_start = list.indexOf(BEGIN_LISTEN_LIST);
        int list_listen_end = list.indexOf(END_LISTEN_LIST);
       
        // Throw exception if only one list match was found.
        //
        if ((list_listen_start != -1 && list_listen_end == -1 ||
             list_listen_start == -1 && list_listen_end != -1)) {
            throw new BAD_PARAM(
                ExceptionMessages.INVALID_LISTEN_LIST_SYNTAX_MSG,
                1230242756,
                CompletionStatus.COMPLETED_NO);
        }

       // Example: "h1,h2(h3):5000" gives publish ["h1","h2"], listen ["h3"] and port 5000, while
       // "h1:5000" gives publish and listen both ["h1"].
       if (m_should_listen_to) {
           if (list_listen_start != -1) {
               // Parse publish list.
               //
               m_publish_list = parse_addr_list(list.substring(0, list_listen_start));
               
               // Parse listen list.
               //
               m_listen_list = parse_addr_list(list.substring(list_listen_start + 1, list_listen_end));
           }
           else {
               m_publish_list = parse_addr_list(list);
               // Both fields refer to the same List object, so a change through one getter is seen
               // through the other.
               m_listen_list = m_publish_list;
           }
       }
       else {
           m_publish_list = parse_addr_list(list);
           // An empty list, not null, so callers can take size() whatever form the spec has.
           m_listen_list = new ArrayList();
       }

       // Throw exception if kernel port assigned and multiple listen addrs.
       //
       if (m_listen_list.size() > 1 && m_port == 0) {
            throw new BAD_PARAM(
                ExceptionMessages.INVALID_USE_OF_KERNEL_PORT_MSG,
                1230242756,
                CompletionStatus.COMPLETED_NO);
       }
  }
  
  public String toString() 
  {
	return new StringBuffer()
	    .append("IPAddrSpecificationList[")
	    .append("publish_list=").append(m_publish_list)
	    .append(",listen_list=").append(m_listen_list)
	    .append(",port=").append(m_port)
	    .append(",should_listen_to=").append(m_should_listen_to)
	    .append("]")
	    .toString();
  }
  
  /**
   * Splits on every comma and keeps empty items, so "a,,b" gives ["a","","b"] and "a," gives
   * ["a",""].
   */
  private final List parse_addr_list(String list) 
  {
    ArrayList result = new ArrayList();

    // An empty list string yields no addresses.
    //
    if (list.equals("")) {
      return result;
    }

    // Trace for "h1,h2": end=2 adds "h1" and start becomes 3; end=-1 adds "h2" and the loop ends.
    int start = 0, end = 0;
    
    do {
      // Find comma.
      //
      end = list.indexOf(ADDR_LIST_SEPARATOR, start);

      // No comma found.
      //
      if (end == -1) {
        result.add(list.substring(start));
      }

      // Comma found.
      //
      else {
        result.add(list.substring(start, end));
      }

      // When end is -1 this resets start to 0, but the loop condition exits before start is used
      // again.
      start = end + 1;

    } while (end != -1);

    return result;
  }
  
  public final List get_publish_list() { return m_publish_list; }
  public final List get_listen_list() { return m_listen_list; }
  public final short  get_port() { return m_port; }
  public final boolean should_listen_to() { return m_should_listen_to; }

}
