/*
 * Reads the IP transport's address settings from a Configuration when built and keeps them for
 * later queries through getters. The constructor first builds two argument arrays: one from the
 * well-known addressing policy's config scope plus the transport name, and one fixed global policy
 * scope. Every setter formats its configuration key from one of these arrays, so those two steps
 * must run first. If an address list is configured, the remaining lookups are skipped and those
 * fields keep their initial values. Otherwise the host, listen addresses, port and IPv4/IPv6
 * choice are read, and the choice is finally adjusted by the JVM stack properties.
 */
package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicy;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.text.MessageFormat;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * 	This class encapsulates the configuration options available
 *  for the IP Server
 */

public class IPAddressSpecificatonConfig
{
    private IPTransport             m_transport                = null;
    private Configuration           m_config                   = null;
    private EffectivePolicySet      m_policies                 = null;
    private String                  m_transport_name           = null;

    /**
     * Arguments for the per-transport keys: element 0 is the config scope and element 1 the
     * transport name, both filled in by set_parameters_for_orb.
     */
    private Object[]                params                     = null;
    /**
     * Arguments for the global keys, filled by set_global_parameters; both arrays must be set
     * before any key is formatted, or the formats get null arguments.
     */
    private Object[]                global_params              = null;
    /**
     * Stays 0 when no port is configured, or when an address list means set_port is never called.
     */
    private int                     m_port                     = 0;

    private String                  m_publish_addr             = null;
    private String                  m_listen_addr              = null;
    private String                  m_listen_addr_ipv6         = null;
    private boolean                 m_ipv6                     = false;
    private boolean                 m_ipv6_only                = false;
    private boolean                 m_listen_address_known     = false;
    private boolean                 m_listen_address_known_ipv6= false;
    private boolean                 m_prefer_ipv6              = false;
    /**
     * Starts true so that, with no prefer_ipv4 entry in the configuration, IPv4 counts as
     * preferred.
     */
    private boolean                 m_prefer_ipv4              = true;
    private boolean                 m_publish_hostname         = false;
    /**
     * After construction this is always a fresh holder, even when the list lookup finds nothing.
     */
    private ConfigListHolder        m_addr_list                = null;
    private boolean                 m_list_known               = false;

    private static final MessageFormat PORT_VAR_FORMAT = 
        new MessageFormat("{0}:{1}:port");

    private static final MessageFormat ADDR_LIST_VAR_FORMAT = 
        new MessageFormat("{0}:{1}:addr_list");

    private static final MessageFormat LISTEN_ADDR_VAR_FORMAT =
        new MessageFormat("{0}:{1}:listen_addr");

    private static final MessageFormat LISTEN_ADDR_VAR_FORMAT_IPV6 =
        new MessageFormat("{0}:{1}:listen_addr6");

    private static final MessageFormat HOST_VAR_FORMAT = 
        new MessageFormat("{0}:{1}:host");

    private static final MessageFormat PREFFERED_PROTOCOL_FORMAT_IPV4 =
        new MessageFormat("{0}:{1}:prefer_ipv4");

    private static final MessageFormat PREFFERED_PROTOCOL_FORMAT_IPV6 =
        new MessageFormat("{0}:{1}:prefer_ipv6");

    /**
     * Shared by all instances; the JVM stack properties are read once, when this class is
     * initialised, so later changes to them are not seen.
     */
    private static final IPPropertiesHelper PROPERTIES =
        new IPPropertiesHelper();

    public IPAddressSpecificatonConfig(Configuration config,
            IPTransport transport,
            EffectivePolicySet policies,
            String transport_name,
            String hostname,
            boolean no_hostname ) throws TypeMismatch
    {
        m_transport                 = transport;
        m_transport_name            = transport_name;
        m_config                    = config;
        m_policies                  = policies;

        set_global_parameters();
        set_parameters_for_orb();
        set_address_list();
        // A configured address list takes over: the publish and listen addresses, port, hostname
        // flag and protocol flags then keep their initial values, for example port 0 and m_ipv6
        // false.
        if ( !m_list_known )
        {
            set_publish_addr();
            // When no_hostname is true, the hostname flag stays false whatever hostname was
            // passed.
            if (!no_hostname)
            {
                set_publish_hostname(hostname);
            }
            set_listen_addr();
            set_listen_addr_ipv6();
            set_port();
            set_preffered_protocol_variables();
        }
    }

    private void set_address_list() throws TypeMismatch
    {
        m_addr_list = new ConfigListHolder();

        // Now set the local variables
        String s = ADDR_LIST_VAR_FORMAT.format(params);
        // m_list_known is set only when the lookup reports the key was found; a missing key leaves
        // it false.
        if (m_config.get_list( s, m_addr_list ))
            m_list_known = true;
    }

    private void set_publish_addr() throws TypeMismatch
    {
        // create the params and get the address
        String s = HOST_VAR_FORMAT.format(params);
        // put the values into this classes variables
        StringHolder host = new StringHolder();
        // Now set the local variables
        if (m_config.get_string( s, host ))
            m_publish_addr = host.value;
    }

    private void set_listen_addr() throws TypeMismatch
    {
        // create the params and get the address
        String s = LISTEN_ADDR_VAR_FORMAT.format(params);

        // put the values into this classes variables
        StringHolder host = new StringHolder();

        // Now set the local variables
        if (m_config.get_string( s, host ))
        {
            // The known flag tells callers whether m_listen_addr came from configuration, because
            // otherwise it stays null.
            m_listen_address_known = true;
            m_listen_addr = host.value;
        }
    }

    private void set_listen_addr_ipv6() throws TypeMismatch
    {
        // create the params and get the address
        String s = LISTEN_ADDR_VAR_FORMAT_IPV6.format(params);

        // put the values into this classes variables
        StringHolder host = new StringHolder();

        // Now set the local variables
        if (m_config.get_string( s, host ))
        {
            m_listen_address_known_ipv6 = true;
            m_listen_addr_ipv6 = host.value;
        }
    }

    private void set_parameters_for_orb()
    {
        // policy type of the well-known addressing policy
        WellKnownAddressingPolicy wkap =
            (WellKnownAddressingPolicy) m_policies.get_policy(1230266178);
        // Keys take the form "<scope>:<transport>:<name>"; for example, scope "demo" and transport
        // "iiop" give "demo:iiop:port" in set_port.
        params = new Object[]
        {
            wkap.config_scope(),    // the config scope
            m_transport_name        // our transport name
        };
    }


    private void set_global_parameters()
    {
        // Combined with the protocol formats, these give the keys
        // "policies:network:interfaces:prefer_ipv4" and "policies:network:interfaces:prefer_ipv6".
        global_params = new Object[]
        {
            "policies",             // the policy scope
            "network:interfaces"    // preffered network protocol
        };
    }

    private void set_publish_hostname(String hostname)
    {
        // Publishing by hostname is chosen only for a non-null, non-empty name, so "" counts as no
        // hostname.
        if (hostname != null && hostname.length() != 0)
        {
            m_publish_hostname = true;
        }
        else
        {
            m_publish_hostname = false;
        }
    }

    private void set_port() throws TypeMismatch
    {
        // create the params and get the port
        String s = PORT_VAR_FORMAT.format(params);

        // put the values into this classes variables
        IntHolder port = new IntHolder(0);

        // A missing key yields port 0, whatever the holder may contain.
        if (!m_config.get_long( s, port ))
        {
            port.value = 0;
        }
        m_port = port.value;
    }

    private void set_preffered_protocol_variables() throws TypeMismatch
    {
        String prefer_ipv4 =
            PREFFERED_PROTOCOL_FORMAT_IPV4.format(global_params);

        String prefer_ipv6 =
            PREFFERED_PROTOCOL_FORMAT_IPV6.format(global_params);

        // Each holder is read only when its lookup succeeds, so an absent key keeps the field's
        // initial value: prefer_ipv4 true, prefer_ipv6 false.
        BooleanHolder b = new BooleanHolder(false);
        BooleanHolder t = new BooleanHolder(false);

        if (m_config.get_boolean(prefer_ipv4, b))
            m_prefer_ipv4 = b.value;

        if (m_config.get_boolean(prefer_ipv6, t))
            m_prefer_ipv6 = t.value;

        // Maps the two preferences as follows: a true prefer_ipv6 sets m_ipv6_only, IPv4 alone
        // clears m_ipv6, and neither sets m_ipv6. In the first two branches m_ipv6 keeps its
        // current value, false.
        if (m_prefer_ipv4 && m_prefer_ipv6)
        {
            m_ipv6_only = true;
        }
        else if (m_prefer_ipv6 && !m_prefer_ipv4)
        {
            m_ipv6_only = true;
        }
        else if (!m_prefer_ipv6 && m_prefer_ipv4)
        {
            m_ipv6 = false;
        }
        else if (!m_prefer_ipv6 && !m_prefer_ipv4)
        {
            m_ipv6 = true;
        }

        // The JVM stack properties override the configured choice only when exactly one of them is
        // set: preferIPv4Stack alone forces m_ipv6 false, and preferIPv6Stack alone forces it
        // true. For example, if the config sets both preferences false, m_ipv6 becomes true, but a
        // JVM started with preferIPv4Stack=true and no preferIPv6Stack turns it back to false.
        if ( m_ipv6 )
        {
            if (PROPERTIES.get_prefer_ipv4_stack() &&
                    (!PROPERTIES.get_prefer_ipv6_stack()))
            {
                m_ipv6 = false;
            }
        }
        else if ( !m_ipv6 )
        {
            if (!PROPERTIES.get_prefer_ipv4_stack() &&
                    PROPERTIES.get_prefer_ipv6_stack())
            {
                m_ipv6 = true;
            }
        }

        // The same override is applied to m_ipv6_only, independently of the result for m_ipv6.
        if ( m_ipv6_only )
        {
            if (PROPERTIES.get_prefer_ipv4_stack() &&
                    (!PROPERTIES.get_prefer_ipv6_stack()))
            {
                m_ipv6_only = false;
            }
        }
        else if ( !m_ipv6_only )
        {
            if (!PROPERTIES.get_prefer_ipv4_stack() &&
                    PROPERTIES.get_prefer_ipv6_stack())
            {
                m_ipv6_only = true;
            }
        }
    }

    public boolean is_listen_address_known()
    {
        return m_listen_address_known;
    }
    public boolean is_listen_address_ipv6_known()
    {
        return m_listen_address_known_ipv6;
    }

    /**
     * When this is true, only get_addr_list returns configured data; the other getters return
     * initial field values.
     */
    public boolean is_list_known()
    {
        return m_list_known;
    }

    public int get_port()
    {
        return m_port;
    }

   public ConfigListHolder get_addr_list()
    {
        return m_addr_list;
    }

    public boolean is_ipv6()
    {
        return m_ipv6;
    }

    public boolean is_ipv6_only()
    {
        return m_ipv6_only;
    }

    public boolean is_publish_hostname()
    {
        return m_publish_hostname;
    }

    public String get_publish_addr()
    {
       return m_publish_addr;
    }

   public String get_listen_addr()
    {
        return m_listen_addr;
    }

   public String get_listen_addr_ipv6()
    {
        return m_listen_addr_ipv6;
    }

}
