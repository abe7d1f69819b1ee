package com.gallerel.corba.ots_lite;

import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

/*
 * This class manages the domain configs relating to the OTS Lite service.
 */
public class OTSLiteConfiguration {

    private int m_resource_retry_limit;
    private int m_resource_retry_timeout;
    private int m_transaction_timeout_period;
    private int m_superior_ping_timeout;
    private int m_otid_format_id;
    private boolean m_use_internal_orb;
    private boolean m_support_ots_v11;

    private String m_transaction_factory_name;
    private String m_application_orb_domain_dir;
    private String m_application_orb_domain_name;
    private String m_internal_orb_name;
    private boolean m_allow_registration_after_rollback_only;
    private static String sm_ots_lite_orb_id = "ots_lite_orb";

    private com.gallerel.corba.IT_Config.Configuration m_config;

    /**
     * Constructor
     */
    public OTSLiteConfiguration(ORB application_orb)
    {
        // Configuration comes from the application ORB; without it the service cannot start, so
        // construction fails.
        try {
            m_config =
                com.gallerel.corba.IT_Config.ConfigurationHelper.narrow(
                    application_orb.resolve_initial_references("IT_Configuration"));
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
            throw new INITIALIZE();
        }

        // Defaults are set before any configuration lookups, so an absent key leaves its default
        // in place.
        load_configuration(OrbixWeb.ORB(application_orb));
    }

    /**
     * Load the configuration values
     */
    private void load_configuration(com.gallerel.corba.art.artimpl.ORBImpl orb) {
        // first load defaults
        m_transaction_factory_name = new String("TransactionFactory");
        m_transaction_timeout_period = 1000;
        m_superior_ping_timeout = 30;
        // Used as-is whenever plugins:ots_lite:otid_format_id is not configured.
        m_otid_format_id = 1229934145;
        m_use_internal_orb = false;
        m_application_orb_domain_dir = new String("");
        m_application_orb_domain_name = new String("");
        m_allow_registration_after_rollback_only = false;
        m_support_ots_v11 = false;

        // by default, the internal_orb has the same name as the application orb
        m_internal_orb_name = orb.it_orb_name();

        // next load from configrations
        com.gallerel.corba.IT_Config.Configuration configuration = null;
        // The holders are reused for every lookup; each value is copied out only when its lookup
        // returns true.
        org.omg.CORBA.StringHolder s_holder = new org.omg.CORBA.StringHolder();
        org.omg.CORBA.IntHolder i_holder = new org.omg.CORBA.IntHolder();
        org.omg.CORBA.BooleanHolder bool_holder = new org.omg.CORBA.BooleanHolder();

        // All lookups share one try block, so a TypeMismatch on one key skips every key read after
        // it. Values read earlier keep their loaded settings.
        try {
            // retrieve transaction timeout period
            String transaction_timeout_period_key =
                new String("plugins:ots_lite:transaction_timeout_period");
            if (m_config.get_long(transaction_timeout_period_key, i_holder)) {
                m_transaction_timeout_period = i_holder.value;
            }
            // retrieve superior ping timeout
            String superior_ping_timeout_key =
                new String("plugins:ots_lite:superior_ping_timeout");
            if (m_config.get_long(superior_ping_timeout_key, i_holder)) {
                m_superior_ping_timeout = i_holder.value;
            }
            // retrieve otid format id
            String otid_format_id_key =
                new String("plugins:ots_lite:otid_format_id");
            if (m_config.get_long(otid_format_id_key, i_holder)) {
                m_otid_format_id = i_holder.value;
            }
            // retrieve use_internal_orb configuration item
            String use_internal_orb_key =
                new String("plugins:ots_lite:use_internal_orb");
            if (m_config.get_boolean(use_internal_orb_key, bool_holder)) {
                m_use_internal_orb = bool_holder.value;
            }
            // retrieve support_ots_v11 configuration item
            String support_ots_v11_key =
                new String("plugins:ots:support_ots_v11");
            if (m_config.get_boolean(support_ots_v11_key, bool_holder)) {
                m_support_ots_v11 = bool_holder.value;
            }
            // retrieve application orb domain name
            String domain_name_key =
                new String("domain_name");
            if (m_config.get_string(domain_name_key, s_holder)) {
                m_application_orb_domain_name = s_holder.value;
            }
            // retrieve application orb domain dir
            String config_domains_dir_key =
                new String("config_domains_dir");
            if (m_config.get_string(config_domains_dir_key, s_holder)) {
                m_application_orb_domain_dir = s_holder.value;
            }
            // retrieve the orb name to be used if internal_orb is true
            String orb_name_key = new String("plugins:ots_lite:orb_name");
            // Overrides the default, which is the application ORB's own name.
            if (m_config.get_string(orb_name_key, s_holder)) {
                m_internal_orb_name = s_holder.value;
            }
            // retrieve the name to be used when registering with
            // the initial reference service in the application orb.
            String transaction_factory_name_key = 
                new String("plugins:ots_lite:transaction_factory_name");
            if (m_config.get_string(transaction_factory_name_key, s_holder)) {
                m_transaction_factory_name = s_holder.value;
            }
            // retrieve setting for allow_registration_after_rollback_only.
            String allow_registration_key =
                new String("plugins:ots_lite:allow_registration_after_rollback_only");
            if (m_config.get_boolean(allow_registration_key, bool_holder)) {
                m_allow_registration_after_rollback_only = bool_holder.value;
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch ex) {
            // ignored; remaining values keep their defaults
        }
    }

    /**
     * Should an internal ORB be used?
     */
    public boolean use_internal_orb() {
        return m_use_internal_orb;
    }

    /**
     * Should OTS V1.1 be supported?
     */
    public boolean support_ots_v11() {
        return m_support_ots_v11;
    }

    /**
     * The otid format id
     */
    public int otid_format_id() {
        return m_otid_format_id;
    }

    /**
     * The transaction timeout period.
     */
    public int transaction_timeout_period() {
        return m_transaction_timeout_period;
    }

    /**
     * Set the transaction timeout period
     */
    public void transaction_timeout_period(int t) {
        // Changes only this in-memory value; the configuration store is left as it is.
        m_transaction_timeout_period = t;
    }

    /**
     * The superior ping timeout period, in seconds.
     */
    public int superior_ping_timeout() {
        return m_superior_ping_timeout;
    }

    /**
     * The name under which the transaction factory is registered
     * as an initial reference in the application orb.
     */
    public String transaction_factory_name() {
        return m_transaction_factory_name;
    }

    /**
     * The name to use for the internal orb.
     * If use_internal_orb is true, then when the internal orb is
     * initialised, this is the orb name that will be used.
     */
    public String internal_orb_name() {
        return m_internal_orb_name;
    }

    /**
     * The name of the domain to use when creating the internal ORB.
     * If !use_internal_orb then this value is irrelevant.
     */
    public String application_orb_domain_name() {
        return m_application_orb_domain_name;
    }

    /**
     * The domain dir to use when creating the internal ORB.
     * If !use_internal_orb then this value is irrelevant.
     */
    public String application_orb_domain_dir() {
        return m_application_orb_domain_dir;
    }

    /**
     * The string to be used as the ORBid if the ots_lite plugin is loaded
     * and the internal orb is created.
     */
    public static String smf_ots_lite_orb_id() {
        // Static and shared by every instance; the plug-in compares ORB ids against it to
        // recognise the internal ORB.
        return sm_ots_lite_orb_id;
    }

    /**
     * Allow more rollback only resources to be registered
     * for a transaction after it has been marked rollback only.
     */
    public boolean allow_registration_after_rollback_only() {
        return m_allow_registration_after_rollback_only;
    }
}
