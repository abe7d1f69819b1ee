package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;

/**This class simplifies the process of reading configuration data*/

public final class TLSConfigHelper
{
    /**Constructs a TLSConfigHelper object*/
    public TLSConfigHelper(ORB per_orb) throws Exception
    {
        try
        {
            // The configuration object comes from the ORB's initial references, so this
            // constructor only works after the ORB has been initialised with an "IT_Configuration"
            // service.
            m_config = ConfigurationHelper.narrow (per_orb.resolve_initial_references ("IT_Configuration"));
        }
        catch (Exception e)
        {
            // Any lookup or narrow error is re-thrown as a plain Exception carrying only the
            // original text, so callers see one exception type.
            throw new Exception (e.toString());
        }
    }

    /**Gets a boolean value for a config key. If the key is not found true is returned*/
    public boolean getBoolean (String key) throws Exception
    {
        // Default of true: a missing key reads as enabled. A key that is present but set to false
        // is the only way to get false.
        boolean return_value = true;

        try
        {
            BooleanHolder config_val = new BooleanHolder();
            if (m_config.get_boolean (key, config_val))
                return_value = config_val.value;
        }
        catch (Exception e)
        {
            throw new Exception (e.toString());
        }

        return return_value;
    }

    /**Gets a int value for a config key. If the key is not found or the value is less than 1 a -1 is returned*/

    public int getInt (String key) throws Exception
    {
        // -1 is the sentinel for both "key absent" and "value below 1", so callers cannot tell
        // these cases apart. For example, a configured 0 or -5 both come back as -1.
        int return_value = -1;

        try
        {
            IntHolder config_val = new IntHolder();
            // The get_long call fills an int holder. Its result is kept only when the key exists
            // and the value is at least 1.
            if (m_config.get_long (key, config_val) && config_val.value >= 1)
                return_value = config_val.value;
        }
        catch (Exception e)
        {
            throw new Exception (e.toString());
        }

        return return_value;
    }

    /**Gets a string array value for a config key. If the key is not found null is returned*/
    public String[] getString (String key) throws Exception
    {
        // Null, not an empty array, marks a missing key, so callers must check for null before
        // iterating.
        String return_value[] = null;

        try
        {
            ConfigListHolder config_val = new ConfigListHolder ();
            if (m_config.get_list (key, config_val))
                return_value = config_val.value;
        }
        catch (Exception e)
        {
            throw new Exception (e.toString());
        }

        return return_value;
    }

 
    private Configuration m_config;
}
