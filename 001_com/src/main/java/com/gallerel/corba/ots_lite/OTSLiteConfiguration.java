/*
 * Holds the plugin's settings, read once when the object is built. The constructor resolves the
 * ORB's IT_Configuration initial reference and narrows it, throwing INITIALIZE if that name cannot
 * be resolved. It then loads every setting, first giving it a built-in default and then overriding
 * it from configuration keys. After that, callers read values through the accessors, and only the
 * transaction timeout period can be changed later.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.OrbixWeb;

public
class OTSLiteConfiguration {

    public
    OTSLiteConfiguration(org.omg.CORBA.ORB orb)
    {
        try {
            
            org.omg.CORBA.Object config_obj =
                orb.resolve_initial_references("IT_Configuration");
            // m_config has to be assigned here, before load_configuration runs, because every
            // lookup goes through it.
            m_config = ConfigurationHelper.narrow(config_obj);

        } catch(org.omg.CORBA.ORBPackage.InvalidName name) {

            // Without the Configuration object the plugin cannot
            // be initialized.
            //
            throw new org.omg.CORBA.INITIALIZE();
        }

        // Load the configuration
        //
        load_configuration( OrbixWeb.ORB(orb) );
    }

    public boolean
    allow_registration_after_rollback_only()
    {
	return m_allow_registration_after_rollback_only;
    };

    public String
    application_orb_domain_dir()
    {
	return m_application_orb_domain_dir;
    }

    public String
    application_orb_domain_name()
    {
	return m_application_orb_domain_name;
    }

    public String
    internal_orb_name()
    {
	return m_internal_orb_name;
    }

    private void
    load_configuration( com.gallerel.corba.art.artimpl.ORBImpl orb )
    {
	// Defaults come first, so any key that is absent from configuration keeps these values.
	m_transaction_factory_name = new String("TransactionFactory");
	m_transaction_timeout_period = 1000;
	m_superior_ping_timeout = 30;
	m_otid_format_id = 0x494F4E41;	
	m_use_internal_orb = false;

	m_application_orb_domain_dir = new String("");
	m_application_orb_domain_name = new String("");

	m_allow_registration_after_rollback_only = false;
	m_support_ots_v11 = false;

	// The internal ORB name starts as the application ORB's own name and is replaced only if
	// plugins:ots_lite:orb_name is set.
	m_internal_orb_name = orb.it_orb_name();
	String var_name = null;
	org.omg.CORBA.StringHolder string_val = new org.omg.CORBA.StringHolder();
	org.omg.CORBA.IntHolder long_val = new org.omg.CORBA.IntHolder();
	org.omg.CORBA.BooleanHolder bool_val = new org.omg.CORBA.BooleanHolder();

	// A holder value is copied only when its get_* call returns true. A TypeMismatch on any key
	// ends the whole block, so keys read earlier keep their new values and all later ones keep
	// defaults. For example, if otid_format_id has the wrong type, the timeout and ping settings
	// are applied but use_internal_orb and everything after it stay at their defaults.
	try {
	    // Keys are colon-separated scopes, here giving
	    // plugins:ots_lite:transaction_timeout_period.
	    var_name = new String("plugins"+":"+"ots_lite"+":"+"transaction_timeout_period");
	    if(m_config.get_long(var_name, long_val))
		m_transaction_timeout_period = long_val.value;

	    var_name = new String("plugins"+":"+"ots_lite"+":"+"superior_ping_timeout");
	    if(m_config.get_long(var_name, long_val))
		m_superior_ping_timeout = long_val.value;

	    var_name = new String("plugins"+":"+"ots_lite"+":"+"otid_format_id");
	    if(m_config.get_long(var_name, long_val))
		m_otid_format_id = long_val.value;

	    var_name = new String("plugins"+":"+"ots_lite"+":"+"use_internal_orb");
	    if(m_config.get_boolean(var_name, bool_val))
		m_use_internal_orb = bool_val.value;

	    // Read from the ots plugin's namespace.
	    var_name = new String("plugins"+":"+"ots"+":"+"support_ots_v11");
	    if(m_config.get_boolean(var_name, bool_val))
		m_support_ots_v11 = bool_val.value;

	    // domain_name and config_domains_dir are read without any plugin prefix.
	    var_name = new String("domain_name");
	    if(m_config.get_string(var_name, string_val))
		m_application_orb_domain_name = string_val.value;

            var_name = new String("config_domains_dir");
	    if(m_config.get_string(var_name, string_val))
		m_application_orb_domain_dir = string_val.value;

	    var_name = new String("plugins"+":"+"ots_lite"+":"+"orb_name");
	    if(m_config.get_string(var_name, string_val))
		m_internal_orb_name = string_val.value;

	    var_name = new String("plugins"+":"+"ots_lite"+":"+"transaction_factory_name");
	    if(m_config.get_string(var_name, string_val))
		m_transaction_factory_name = string_val.value;

	    var_name = new String("plugins"+":"+"ots_lite"+":"+"allow_registration_after_rollback_only");
	    if(m_config.get_boolean(var_name, bool_val))
		m_allow_registration_after_rollback_only = bool_val.value;
	}
	catch(TypeMismatch m) {
	}
    };

    public int
    otid_format_id()
    {
	return m_otid_format_id;
    }

    /**
     * Static and constant, so every instance returns the same value, ots_lite_orb, no matter what
     * configuration was loaded.
     */
    public static String
    smf_ots_lite_orb_id()
    {
	return sm_ots_lite_orb_id;
    }

    public int
    superior_ping_timeout()
    {
	return m_superior_ping_timeout;
    }

    public boolean
    support_ots_v11()
    {
	return m_support_ots_v11;
    }

    public String
    transaction_factory_name()
    {
	return m_transaction_factory_name;
    }

    public int
    transaction_timeout_period()
    {
	return m_transaction_timeout_period;
    }

    /**
     * Replaces whatever value was loaded, and only callers that read after this call see the new
     * period.
     */
    public void
    transaction_timeout_period(int transaction_timeout_period)
    {
	m_transaction_timeout_period = transaction_timeout_period;
    }


    public boolean
    use_internal_orb()
    {
	return m_use_internal_orb;
    }

    private int			m_resource_retry_limit;
    private int			m_resource_retry_timeout;
    private int			m_transaction_timeout_period;
    private int			m_superior_ping_timeout;
    private int			m_otid_format_id;
    private boolean		m_use_internal_orb;
    private boolean		m_support_ots_v11;
    private String		m_transaction_factory_name;
    private String		m_application_orb_domain_dir;
    private String		m_application_orb_domain_name;
    private String		m_internal_orb_name;
    private boolean		m_allow_registration_after_rollback_only;
    private static String	sm_ots_lite_orb_id = "ots_lite_orb";
    /**
     * Set only in the constructor and used only during loading.
     */
    private Configuration	m_config;

}
