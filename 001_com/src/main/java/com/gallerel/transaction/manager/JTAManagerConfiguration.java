/*
 * Reads the JTA manager plugin settings from the configuration service inherited from
 * JTAConfiguration and exposes them through read-only accessors. Each field starts with a default
 * and is overwritten only when the matching plugins:jta_manager key is found; the per-ORB state
 * reads these values for POA names, for recovery and for whether to start a separate ORB.
 */
package com.gallerel.transaction.manager;

import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.transaction.common.JTAConfiguration;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

class JTAManagerConfiguration extends JTAConfiguration
{
    public JTAManagerConfiguration(ORB orb)
    {
        super(orb);
        // This must be called here rather than from the base constructor: this class's field
        // initializers run after super() returns, so any values loaded earlier would be reset to
        // the defaults below.
        load_configuration(OrbixWeb.ORB(orb));
    }

    public String internal_orb_id()
    {
        return m_internal_orb_id;
    }

    public String internal_orb_name()
    {
        return m_internal_orb_name;
    }

    public String jta_poa_namespace()
    {
        return m_jta_poa_namespace;
    }

    private void load_configuration(ORBImpl orb)
    {
        String var_name = null;

        try
        {
            //
            // string value parameters
            //

            StringHolder string_val = new StringHolder();

            var_name = new String("plugins:jta_manager:poa_namespace");
            // One holder is reused for every key; a false result leaves the field at its default.
            if(m_config.get_string(var_name, string_val))
                m_jta_poa_namespace = string_val.value;

            var_name = new String("plugins:jta_manager:resource_poa_name");
            if(m_config.get_string(var_name, string_val))
                m_recoverable_resource_poa_name = string_val.value;

            var_name = new String("plugins:jta_manager:orb_id");
            if(m_config.get_string(var_name, string_val))
                m_internal_orb_id = string_val.value;

            var_name = new String("plugins:jta_manager:orb_name");
            if(m_config.get_string(var_name, string_val))
                m_internal_orb_name = string_val.value;

            //
            // boolean value parameters
            //

            BooleanHolder bool_val = new BooleanHolder(false);

            // Booleans are read after all the strings, so a TypeMismatch on a string key also
            // skips both boolean settings.
            var_name = new String("plugins:jta_manager:enable_recovery");
            if(m_config.get_boolean(var_name, bool_val))
                m_enable_recovery = bool_val.value;

            var_name = new String("plugins:jta_manager:use_internal_orb");
            if(m_config.get_boolean(var_name, bool_val))
                m_use_internal_orb = bool_val.value;
        }
        catch(TypeMismatch mismatch)
        {
            // the remaining values keep their defaults
        }
    }

    public String recoverable_resource_poa_name()
    {
        return m_recoverable_resource_poa_name;
    }

    public boolean recovery_enabled()
    {
        return m_enable_recovery;
    }

    public boolean use_internal_orb()
    {
        return m_use_internal_orb;
    }

    private String m_jta_poa_namespace =

                "iJTA";

    private String m_recoverable_resource_poa_name =

                "resource";

    /**
     * Empty unless configured; passed as -ORBname only when use_internal_orb is true.
     */
    private String m_internal_orb_name =

                "";

    private String m_internal_orb_id =

                "";

    private boolean m_enable_recovery =

                false;

    private boolean m_use_internal_orb =

                false;

    static final String JTA_ORB_ID =
                        "it_jta_orb_id";

    static final String JTA_ORB_NAME =
                        "it_jta_orb_name";
}
