/*
 * Reads OTS settings once, at construction, from the ORB's IT_Configuration object and then serves
 * them through read-only accessors. load_configuration first gives every setting a default and
 * then overwrites each one only when its key is present. It maps words such as "requires",
 * "permit" or "proxy" to numbers or OTSInterpositionStyle constants. The client interceptor
 * factory reads support_ots_v11 and non_tx_target_policy from here.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

public class OTSConfiguration {
    
    /**
     * Failure to resolve the configuration reference surfaces as CORBA INITIALIZE, so the
     * constructor throws instead of returning an instance without settings.
     */
    public OTSConfiguration(ORB orb)
    {
        try {
            m_config = ConfigurationHelper.narrow(orb.
                resolve_initial_references("IT_Configuration"));
            
            load_configuration();
        }
        catch (InvalidName e) {
            throw new INITIALIZE();
        }
    }

    private void load_configuration() {

        // Defaults are assigned first so every accessor has a value even when a key is absent or
        // reading stops early.
        m_transaction_factory_name = new String("TransactionFactory");
        m_default_transaction_timeout = 30;
        m_concurrent_transaction_map_size = 15;
        m_support_ots_v11 = false;
        m_ots_v11_policy = 3;
        m_non_tx_target_policy = 0;
        m_rollback_only_on_system_ex = true;
        m_interposition_style = OTSInterpositionStyle.PROXY;
        m_jit_transactions = false;
        m_supports_default_ots_policy = false;
        m_default_ots_policy = 2;
        StringHolder sh = null;
        IntHolder ih = null;
        BooleanHolder bh = null;
        
        // The three holders are reused across lookups. A value is copied out only when the
        // matching get_ call returns true.
        sh = new StringHolder();
        ih = new IntHolder();
        bh = new BooleanHolder();
        
        // One try block covers every key. A TypeMismatch on any key skips all keys after it, which
        // keep their defaults, while keys read earlier keep their configured values.
        try {
            String factory_key = new String(
                "plugins:ots:transaction_factory_name");
            if (m_config.get_string(factory_key, sh)) {
                m_transaction_factory_name = sh.value;
            }
            
            String timeout_key = new String(
                "plugins:ots:default_transaction_timeout");
            if (m_config.get_long(timeout_key, ih)) {
                m_default_transaction_timeout = ih.value;
            }
            
            String map_key = new String(
                "plugins:ots:concurrent_transaction_map_size");
            if (m_config.get_long(map_key, ih)) {
                m_concurrent_transaction_map_size = ih.value;
            }
            
            String support_key = new String("plugins:ots:support_ots_v11");
            if (m_config.get_boolean(support_key, bh)) {
                m_support_ots_v11 = bh.value;
            }
            
            String ex_key = 
                new String("plugins:ots:rollback_only_on_system_ex");
            if (m_config.get_boolean(ex_key, bh)) {
                m_rollback_only_on_system_ex = bh.value;
            }

            String jit_key = new String("plugins:ots:jit_transactions");
            if (m_config.get_boolean(jit_key, bh)) {
                m_jit_transactions = bh.value;
            }

            String style_key = 
                new String("plugins:ots:interposition_style");
            if (m_config.get_string(style_key, sh)) {
                // The match ignores case. "optimized" and any unrecognised word leave the PROXY
                // default in place.
                if ( sh.value.toLowerCase().equals("proxy") ) {
                    m_interposition_style = OTSInterpositionStyle.PROXY;
                }
                else if ( sh.value.toLowerCase().equals("standard") ) {
                    m_interposition_style = OTSInterpositionStyle.STANDARD;
                }
                else if ( sh.value.toLowerCase().equals("optimized") ) {
                    // optimized style leaves the current setting unchanged
                }
            }

            String policy_key = 
                new String("plugins:ots:ots_v11_policy");
            if (m_config.get_string(policy_key, sh)) {
                // "allows" and "adapts" both give 3, "requires" gives 1, and any other word keeps
                // the default 3. The comparison ignores case.
                if ( sh.value.toLowerCase().equals("allows") ||
                     sh.value.toLowerCase().equals("adapts") ) 
                {
                    m_ots_v11_policy = 3;
                }
                else if ( sh.value.toLowerCase().equals("requires") ) {
                    m_ots_v11_policy = 1;
                }
            }

            String nontx_target_policy_key =
                new String("policies:non_tx_target_policy");
            if (m_config.get_string(nontx_target_policy_key, sh)) {
                // The match ignores case: "PERMIT" gives 1, "prevent" gives 0, and any other word
                // keeps 0.
                if ( sh.value.toLowerCase().equals("permit") ) {
                    m_non_tx_target_policy = 1;
                }
                else if ( sh.value.toLowerCase().equals("prevent") ) {
                    m_non_tx_target_policy = 0;
                }
            }

            String default_policy_key =
                new String("plugins:ots:default_ots_policy");
            if (m_config.get_string(default_policy_key, sh)) {
                // Unlike the keys above, this match is case-sensitive, and
                // supports_default_ots_policy becomes true only for one of the three recognised
                // words. For example, "Requires" leaves the flag false and the policy at 2.
                if ( "requires".equals(sh.value) ) {
                    m_default_ots_policy = 1;
                    m_supports_default_ots_policy = true;
                }
                else if ( "forbids".equals(sh.value) ) {
                    m_default_ots_policy = 2;
                    m_supports_default_ots_policy = true;
                }
                else if ( "adapts".equals(sh.value) ) {
                    m_default_ots_policy = 3;
                    m_supports_default_ots_policy = true;
                }
            }

        }
        catch ( TypeMismatch ex ) {
        }

        if ( m_supports_default_ots_policy ) {

        }
    }

    public String transaction_factory_name() {
        return m_transaction_factory_name;
    }

    public int default_transaction_timeout() { 
        return m_default_transaction_timeout;
    }

    public int concurrent_transaction_map_size() {
        return m_concurrent_transaction_map_size;
    }

    public boolean support_ots_v11() {
        return m_support_ots_v11;
    }

    public boolean rollback_only_on_system_ex() {
        return m_rollback_only_on_system_ex;
    }

    public boolean jit_transactions() {
        return m_jit_transactions;
    }

    public short ots_v11_policy() {
        return m_ots_v11_policy;
    }

    public OTSInterpositionStyle interposition_style() {
        return m_interposition_style;
    }

    public short non_tx_target_policy() {
        return m_non_tx_target_policy;
    }

    public boolean supports_default_ots_policy() {
        return m_supports_default_ots_policy;
    }

    public short default_ots_policy() {
        return m_default_ots_policy;
    }

  private String                 m_transaction_factory_name;
  private short                  m_ots_v11_policy;
  private short                  m_non_tx_target_policy;
  private boolean                m_support_ots_v11;
  private boolean                m_rollback_only_on_system_ex;
  private boolean                m_jit_transactions;
  private int                    m_default_transaction_timeout;
  private int                    m_concurrent_transaction_map_size;
  private OTSInterpositionStyle  m_interposition_style;
  private boolean                m_supports_default_ots_policy;
  private short                  m_default_ots_policy;
  private Configuration          m_config;
}
