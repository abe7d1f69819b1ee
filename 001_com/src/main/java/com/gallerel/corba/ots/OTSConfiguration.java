/*
 * Loads the OTS plugin settings once, at construction, from the ORB's IT_Configuration object. The
 * rest of the plugin reads them through plain accessors. Each field first gets a built-in default,
 * and each configuration variable that is present then overrides it. String variables are matched
 * case-insensitively against a few keywords, and an unknown word leaves the default. There are no
 * setters, so the values stay fixed for the life of the instance.
 */
package com.gallerel.corba.ots;

// =============================================================================//
//                                                                        //
//  OTSConfiguration.java                                                 //
//  Role  : Holds the OTS configuration                                   //
//                                                                        //
//  Notes:                                                                //
//  The configuration is read from the IT_Configuration initial           //
//  reference when an instance is created.                                //
//                                                                        //
// =============================================================================//

/**
 *
 * Reads the OTS plugin configuration variables, falling back to
 * defaults where a variable is not set.
 *
 */
public class OTSConfiguration
{
    // ----------------------------------------------------------------------
    // Private member variables
    // ----------------------------------------------------------------------

    private String m_transaction_factory_name;
    /**
     * 3 for "allows" or "adapts", 1 for "requires"; the default is 3.
     */
    private short  m_ots_v11_policy;
    /**
     * 1 for "permit", 0 for "prevent" or when unset; read by the client interceptor factory when
     * no effective NonTxTargetPolicy overrides it.
     */
    private short  m_non_tx_target_policy;
    /**
     * Defaults to false; while false, the client factory adds no v1.1 interceptor for targets that
     * have neither an OTS nor a deprecated policy component.
     */
    private boolean m_support_ots_v11;
    private boolean m_rollback_only_on_system_ex;
    private boolean m_jit_transactions;
    private int m_default_transaction_timeout;
    private int m_concurrent_transaction_map_size;
    private OTSInterpositionStyle  m_interposition_style;

    /**
     * Becomes true only when plugins:ots:default_ots_policy holds one of the three recognised
     * words.
     */
    private boolean m_supports_default_ots_policy;
    /**
     * 1 for requires, 2 for forbids, 3 for adapts; it is 2 even when no default policy is
     * configured.
     */
    private short m_default_ots_policy;

    /**
     * Needed only as the source that load_configuration reads from.
     */
    private com.gallerel.corba.IT_Config.Configuration m_config;

    // ----------------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------------

    public OTSConfiguration( org.omg.CORBA.ORB orb)
    {
        try
        {
            // A missing IT_Configuration reference makes construction fail with INITIALIZE instead
            // of running with defaults.
            org.omg.CORBA.Object config_obj = orb.resolve_initial_references("IT_Configuration");

            m_config = com.gallerel.corba.IT_Config.ConfigurationHelper.narrow(config_obj);
            // m_config must be assigned before this call, since every lookup goes through it.
            load_configuration();
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex)
        {
            // This is really bad and there is not much we can do about it
            // at this stage.
            throw new org.omg.CORBA.INITIALIZE();
        }
    }

    // ----------------------------------------------------------------------
    // Attribute Accessors
    // ----------------------------------------------------------------------

    public int concurrent_transaction_map_size()
    {
        return m_concurrent_transaction_map_size;
    }

    public short default_ots_policy()
    {
        return m_default_ots_policy;
    }

    public int default_transaction_timeout()
    {
        return m_default_transaction_timeout;
    }

    public OTSInterpositionStyle interposition_style()
    {
        return m_interposition_style;
    }

    public boolean jit_transactions()
    {
        return m_jit_transactions;
    }

    // ----------------------------------------------------------------------
    // Internal helpers
    // ----------------------------------------------------------------------
    private void load_configuration()
    {

        // Defaults are assigned first, so any variable that is absent, or skipped after a type
        // mismatch, still leaves a defined value.
        m_transaction_factory_name = new String("TransactionFactory");
        m_default_transaction_timeout = 30;
        m_concurrent_transaction_map_size = 15;

        m_support_ots_v11 = false;
        m_ots_v11_policy = 3;
        m_non_tx_target_policy = 0;

        m_rollback_only_on_system_ex = true;
        m_interposition_style = OTSInterpositionStyle.PROXY;
        m_jit_transactions = false;

        // By default this is off
        m_supports_default_ots_policy = false;
        m_default_ots_policy = 2;

        String var_name = null;

        // The holders are reused for every lookup. Each get_* call refreshes the value before it
        // is read, and only a true return copies it into a field.
        org.omg.CORBA.StringHolder string_val = new org.omg.CORBA.StringHolder();
        org.omg.CORBA.IntHolder int_val = new org.omg.CORBA.IntHolder();
        org.omg.CORBA.BooleanHolder bool_val = new org.omg.CORBA.BooleanHolder();

        // A TypeMismatch from any lookup abandons the rest of this block. Variables read before it
        // keep their configured values, and all later ones keep their defaults.
        try
        {
            var_name = new String("plugins:ots:transaction_factory_name");
            if ( m_config.get_string(var_name,string_val))
            {
                m_transaction_factory_name = string_val.value;
            }
            var_name = new String("plugins:ots:default_transaction_timeout");
            // Configured as a long and read into an int; OTSCurrentImpl uses it as the starting
            // timeout, in seconds, of each Current.
            if ( m_config.get_long(var_name,int_val))
            {
                m_default_transaction_timeout = int_val.value;
            }
            var_name = new String("plugins:ots:concurrent_transaction_map_size");
            if ( m_config.get_long(var_name,int_val))
            {
                m_concurrent_transaction_map_size = int_val.value;
            }

            var_name = new String("plugins:ots:support_ots_v11");
            if ( m_config.get_boolean(var_name,bool_val))
            {
                m_support_ots_v11 = bool_val.value;
            }

            var_name = new String("plugins:ots:rollback_only_on_system_ex");
            if ( m_config.get_boolean(var_name,bool_val))
            {
                m_rollback_only_on_system_ex = bool_val.value;
            }

            var_name = new String("plugins:ots:jit_transactions");
            if ( m_config.get_boolean(var_name,bool_val))
            {
                m_jit_transactions = bool_val.value;
            }

           var_name = new String("plugins:ots:interposition_style");
            if ( m_config.get_string(var_name, string_val))
            {
                // "proxy" and "standard" select a style, while "optimized" and any other word
                // leave the style at PROXY.
                if (string_val.value.toLowerCase().equals("proxy"))
                    m_interposition_style = OTSInterpositionStyle.PROXY;
                else if (string_val.value.toLowerCase().equals("standard"))
                    m_interposition_style = OTSInterpositionStyle.STANDARD;
                else if (string_val.value.toLowerCase().equals("optimized"))
                    ;
            }

           var_name = new String("plugins:ots:ots_v11_policy");
           if ( m_config.get_string(var_name,string_val))
           {
               // For example, "Requires" lowercases to "requires" and gives 1, while "adapts"
               // gives 3, the same as the default.
               if (string_val.value.toLowerCase().equals("allows") ||
                (string_val.value.toLowerCase().equals("adapts")))
                m_ots_v11_policy = 3;
               else if (string_val.value.toLowerCase().equals("requires"))
                m_ots_v11_policy = 1;
           }

           var_name = new String("policies:non_tx_target_policy");
           if ( m_config.get_string(var_name,string_val))
           {
               // For example, "PERMIT" gives 1; with an OTS policy of 2 on the target, the client
               // factory then adds no interceptor.
               if (string_val.value.toLowerCase().equals("permit"))
                m_non_tx_target_policy = 1;
               else if (string_val.value.toLowerCase().equals("prevent"))
                m_non_tx_target_policy = 0;
           }
            var_name = new String("plugins:ots:default_ots_policy");
            if ( m_config.get_string(var_name, string_val))
            {
                // The flag is set together with the value, so a default policy counts as supported
                // only for these three words.
                if (string_val.value.toLowerCase().equals("requires"))
                {
                    m_default_ots_policy = 1;
                    m_supports_default_ots_policy = true;
                }
                else if (string_val.value.toLowerCase().equals("forbids"))
                {
                    m_default_ots_policy = 2;
                    m_supports_default_ots_policy = true;
                }
                else if (string_val.value.toLowerCase().equals("adapts"))
                {
                    m_default_ots_policy = 3;
                    m_supports_default_ots_policy = true;
                }
            }


        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch tm)
        {
            // If there is a type mismatch use the defaults
            // Ignore
        }


    }

    public short non_tx_target_policy()
    {
        return m_non_tx_target_policy;
    }

    // ----------------------------------------------------------------------
    // Attribute Accessors
    // ----------------------------------------------------------------------

    public short ots_v11_policy()
    {
        return m_ots_v11_policy;
    }

    public boolean rollback_only_on_system_ex()
    {
        return m_rollback_only_on_system_ex;
    }

    /**
     * Checked by the client interceptor factory to decide whether a target with no OTS components
     * gets a v1.1 interceptor.
     */
    public boolean support_ots_v11()
    {
        return m_support_ots_v11;
    }

    public boolean supports_default_ots_policy()
    {
        return m_supports_default_ots_policy;
    }

    public String transaction_factory_name()
    {
        return m_transaction_factory_name;
    }

}
