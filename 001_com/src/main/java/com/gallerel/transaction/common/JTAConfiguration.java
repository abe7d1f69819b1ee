/*
 * Base configuration holder for the JTA plugin. The constructor resolves the ORB's
 * "IT_Configuration" initial reference into m_config and turns an InvalidName from that lookup
 * into INITIALIZE, so subclasses can query their own keys once super() returns.
 */
package com.gallerel.transaction.common;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class JTAConfiguration
{
    public JTAConfiguration(ORB orb)
    {
        try {
            org.omg.CORBA.Object config_obj = orb.resolve_initial_references("IT_Configuration");
            m_config = ConfigurationHelper.narrow(config_obj);
        } catch (InvalidName invname) {
            throw new INITIALIZE();
        }

        load_configuration(OrbixWeb.ORB(orb));
    }

    private void load_configuration(ORBImpl orb)
    {
        // no base class values are loaded
    }
    
    /**
     * Protected so subclass constructors can read their own keys from it after super() has set it.
     */
    protected Configuration m_config;
}
