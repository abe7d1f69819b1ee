package com.gallerel.transaction.manager;

import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.transaction.common.JTAConfiguration;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * This is the JTA transaction manager configuration.
 * It is read from the configuration scope
 * plugins:jta_manager, with these attribute names:
 *   poa_namespace       - the sub poa namespace
 *   resource_poa_name   - inside namespace, the resource poa name
 *   enable_recovery     - recovery is enabled for the resource
 *   orb_name            - name of the internal ORB
 *   orb_id              - id of the internal ORB
 *   use_internal_orb    - use orb_name and orb_id to host JTA
 */

class JTAManagerConfiguration extends JTAConfiguration
{
	/**
	 * Defaults kept when a key is missing; the two ORB values start empty.
	 */
	private String m_jta_poa_namespace = "iJTA";
	private String m_recoverable_resource_poa_name = "resource";
	private String m_internal_orb_name = "";
	private String m_internal_orb_id = "";

	private boolean m_enable_recovery = false;
    private boolean m_use_internal_orb = false;

	static final String JTA_ORB_ID = "it_jta_orb_id";
	static final String JTA_ORB_NAME = "it_jta_orb_name";

/**
 * Class constructor
 *
 * @param orb The ORB for this configuration context.
 */
	public JTAManagerConfiguration(ORB orb)
	{
        super(orb);
		
		load_configuration(OrbixWeb.ORB(orb));
	}

/**
 * Retrieves information from the 
 * the ORB configuration.
 *
 * @param orb The orb the configuration comes from.
 */
	private void load_configuration(ORBImpl orb)
	{
		// Never read.
		Object default_value = null;

		// A TypeMismatch on any key stops the loading, so later keys keep their defaults.
		try
		{
			// One holder is reused; each value is copied out right after a successful read.
			StringHolder str = new StringHolder();

			String name_id = new String("plugins:jta_manager:poa_namespace");
			// get_string returns false when the key is absent, leaving the default in place.
			if (m_config.get_string(name_id, str) == true)
			{
				m_jta_poa_namespace = str.value;
			}

			name_id = new String("plugins:jta_manager:resource_poa_name");
			if (m_config.get_string(name_id, str) == true)
			{
				m_recoverable_resource_poa_name = str.value;
			}

			name_id = new String("plugins:jta_manager:orb_id");
			if (m_config.get_string(name_id, str) == true)
			{
				m_internal_orb_id = str.value;
			}

			name_id = new String("plugins:jta_manager:orb_name");
			if (m_config.get_string(name_id, str) == true)
			{
				m_internal_orb_name = str.value;
			}

			// Shared by both boolean keys; a field only changes when its lookup returns true.
			BooleanHolder b = new BooleanHolder(false);

			name_id = new String("plugins:jta_manager:enable_recovery");
			if (m_config.get_boolean(name_id, b) == true)
			{
				m_enable_recovery = b.value;
			}
            
            name_id = new String("plugins:jta_manager:use_internal_orb");
			if (m_config.get_boolean(name_id, b) == true)
			{
				m_use_internal_orb = b.value;
			}

        }
		catch(TypeMismatch ex2)
		{
		}
    }
	public String jta_poa_namespace()
	{
		return m_jta_poa_namespace;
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
	public String internal_orb_name()
	{
		return m_internal_orb_name;
	}
	public String internal_orb_id()
	{
		return m_internal_orb_id;
	}
}
