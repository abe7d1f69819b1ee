/*
 * Builds the address strings for one endpoint protocol from configuration and hands them out one
 * at a time as parsed IPAddrSpecification objects through the Iterator interface. The constructor
 * looks up the key "<scope>:<protocol>:addr_list". The scope comes from the effective
 * WellKnownAddressingPolicy. If that key is missing or empty, the constructor builds a single
 * entry of the form "host(listen_addr):port" from the separate host, listen_addr and port keys and
 * the defaults. nextSpec and next parse entries lazily and advance a shared index, size gives the
 * entry count, and reset rewinds the index so the list can be walked again.
 */
package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicy;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.text.MessageFormat;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;

/**
 * Object to produce a sequence of parsed IPAddressSpecifications.
 * Aggregates the configuration, policy, and default string information
 * and produces a string of IPAddressSpecifications.
 */
public class IPAddrSpecificationList implements Iterator
{
  private int m_addr_index = 0;
  private ConfigListHolder m_addr_list = new ConfigListHolder();
  private IPTransport m_transport = null;
  /**
   * Node literal of the transport's "any" address; it is used as the listen address when no
   * listen_addr entry is configured.
   */
  private String m_default_listen_addr = null;

  private final static char ADDR_LIST_SEPARATOR = ',';
  
  /**
   * Example: scope "srv" and protocol "tcp" produce the key "srv:tcp:addr_list".
   */
  private final static MessageFormat ADDR_LIST_VAR_FORMAT = new MessageFormat("{0}:{1}:addr_list");
  private final static MessageFormat HOST_VAR_FORMAT = new MessageFormat("{0}:{1}:host");
  private final static MessageFormat PORT_VAR_FORMAT = new MessageFormat("{0}:{1}:port");
  private final static MessageFormat LISTEN_ADDR_VAR_FORMAT = new MessageFormat("{0}:{1}:listen_addr");
  
  /* Default addr format: host(listen_addr):port */
  private final static MessageFormat DEFAULT_ADDR_FORMAT = new MessageFormat("{0}({1}):{2,number,######}");

  /**
   * Create a new <code>IPAddrSpecificationList</code> object.
   */

  public IPAddrSpecificationList(final Configuration config,
                                 final EffectivePolicySet effective_policies,
                                 final IPTransport transport,
                                 final String ep_protocol_name,
                                 final String default_publish_host,
                                 final boolean default_all_addresses)
  {
    m_transport = transport;
    m_default_listen_addr = 
      m_transport.node_any_address(false,
                                   (short)0,
                                   (byte)2).node_literal();

    // The policy is fetched by numeric id and cast, so anything other than a
    // WellKnownAddressingPolicy there would fail with ClassCastException.
    final WellKnownAddressingPolicy well_known_addr_policy = 
      (WellKnownAddressingPolicy)effective_policies.get_policy(1230266178);

    Object[] arguments = { well_known_addr_policy.config_scope(),
                           ep_protocol_name };

    // Try to read in the addr_list from the configuration.
    //
    String config_var = ADDR_LIST_VAR_FORMAT.format(arguments);

    try {
        
        boolean ok = config.get_list(config_var, m_addr_list);
        // A non-empty configured addr_list is kept as it is, and each entry is parsed only when
        // nextSpec reaches it.
        if (!ok || m_addr_list.value.length == 0) {

            // addr_list not found. Look for "host" info.
            //
            String host_var = HOST_VAR_FORMAT.format(arguments);
            StringHolder host = new StringHolder();
            ok = config.get_string(host_var, host);

            // Check the host config entry for something sensible.
            //
            if (!ok) {
                // Host entry not found, check for the defaulting
                // string.
                //
                if (default_publish_host != null && default_publish_host.length() != 0) {
                    host.value = default_publish_host;
                } else if (default_all_addresses) {
                    try {
                        IPAddress[] addrs =
                            m_transport.name_to_addresses(m_transport.local_node_name(),
                                                          (short)0,
                                                          (byte)2,
                                                          null, UTCUtility.INFINITE_TIME);
                        StringBuffer all_addrs = new StringBuffer();
                        // Joins the addresses with commas and no trailing comma, so addresses a, b
                        // and c become "a,b,c", which parse_addr_list splits again later.
                        for (int i = 0; i < addrs.length; i++) {
                            all_addrs.append(addrs[i].node_literal());
                            if (i + 1 != addrs.length) {
                                all_addrs.append(ADDR_LIST_SEPARATOR);
                            }
                        }
                        host.value = all_addrs.toString();
                    } catch (Failure ex) {
                        // A transport Failure is rethrown as TRANSIENT and keeps its minor code.
                        TRANSIENT t = new TRANSIENT(ex.data.minor_code,
                                                    CompletionStatus.COMPLETED_NO);
                        throw t;
                    }
                } else {
                    // Otherwise publish the local node name.
                    //
                    try {
                        host.value = m_transport.local_node_name();
                    } catch (Failure ex) {
                        TRANSIENT t = new TRANSIENT(ex.data.minor_code,
                                                    CompletionStatus.COMPLETED_NO);
                        throw t;
                    }
                }
            }


            // Look for listen addr info.
            //
            String listen_addr_var = LISTEN_ADDR_VAR_FORMAT.format(arguments);
            StringHolder listen_addr = new StringHolder();
            ok = config.get_string(listen_addr_var, listen_addr);

            // Default listen addr to "any" address.
            //
            if (!ok) {
                listen_addr.value = m_default_listen_addr;
            }

            // Look for port info.
            //
            String port_var = PORT_VAR_FORMAT.format(arguments);
            IntHolder port = new IntHolder(0);
            ok = config.get_long(port_var, port);

            // A missing port becomes 0, and the parser treats 0 as a kernel-assigned port.
            if (!ok) {
                port.value = 0;
            }
            Object[] args = { host.value, listen_addr.value, new Integer(port.value) };

            // Arrange info into "addr_list" format.
            //
            m_addr_list.value = new String[1];
            // Example: host "h1", listen address "l1" and port 5000 give "h1(l1):5000", which is
            // the only entry in the list.
            m_addr_list.value[0] = DEFAULT_ADDR_FORMAT.format(args);
        }
    } catch (TypeMismatch ex) {
        // A configuration entry of the wrong type is reported as INTERNAL with no further detail.
        throw new INTERNAL();
    }
  }

  public IPAddrSpecification nextSpec()
  {
     // The index is incremented before the constructor runs, so if an entry throws BAD_PARAM, the
     // next call moves on to the following entry.
     if(hasNext())
        return new IPAddrSpecification(m_addr_list.value[m_addr_index++]);
     else
        return null;
  }

   public boolean hasNext()
   {
        return m_addr_index < m_addr_list.value.length;
   }
   
   
   /**
    * Past the end this returns null rather than throwing NoSuchElementException, so callers should
    * check hasNext first.
    */
   public Object next() 
   {
       return nextSpec();
   }
   
   public void remove() 
   {
       throw new UnsupportedOperationException();
   }
  
   public final int size() 
   {
     return m_addr_list.value.length;
   }

   /**
    * Rewinding makes nextSpec parse the same strings again and return new objects.
    */
   public final void reset() 
   { 
     m_addr_index = 0;
   }

}
