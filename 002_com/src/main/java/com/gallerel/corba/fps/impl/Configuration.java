/*
 * Reads the FPS settings from the IT_Configuration service once, at construction, checks each one
 * and keeps it for the read-only accessors. Each setting is looked up in turn. A missing, empty,
 * out-of-range or wrongly typed value is reported through the EventLog wrapper and marks the load
 * as failed, but reading goes on, so every bad setting is logged in one pass. Only after all
 * lookups does the constructor throw INITIALIZE if any failed, so an instance that exists holds
 * only checked values.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

final class Configuration
{
    /*
     * The Configuration variables for the the FPS.
     */
    private com.gallerel.corba.IT_Config.Configuration m_config;

    /**
     * Set only by the constructor; in any constructed instance this is a non-empty string.
     */
    private String    m_proxy_store_db_home;          // FPS option
    private String    m_proxy_group_subscope_prefix;  // FPS Option
    /**
     * At least 1 in any constructed instance.
     */
    private int       m_proxy_group_subscope_count;   // FPS option
    private int       m_max_proxies;                  // FPS option
    /**
     * Zero or more. With a proxy_reaper_interval() of 0, AbstractDB_impl starts no reaper thread.
     * Above 0 it counts two-minute wakeups and compacts on wakeup interval+1 (for 3, the fourth
     * wakeup, about eight minutes).
     */
    private int       m_proxy_reaper_interval;        // FPS option
    /**
     * Stays true unless get_boolean reports the key as found and yields false.
     */
    private boolean	  m_advertise_services;           // FPS option

    /*
     * The Configuration scope variables specific to the FPS.
     */
    private static final String PROXY_STORE_DB_HOME = 
        "fps:proxy_store:db_home";
    private static final String PROXY_GROUP_SUBSCOPE_PREFIX = 
        "fps:proxy_group:subscope_prefix";
    private static final String PROXY_GROUP_SUBSCOPE_COUNT = 
        "fps:proxy_group:subscope_count";
    private static final String MAX_PROXIES = 
        "fps:max_proxies";
    private static final String PROXY_REAPER_INTERVAL = 
        "fps:proxy_reaper:interval";  
    private static final String FPS_ADVERTISE_SERVICES =
		"fps:advertise_services";
    
    /**
     * The logger must already work, since every failure and every accepted value is reported
     * through it. Throws INITIALIZE after all lookups if any of them failed.
     */
    Configuration (ORB orb, EventLog logger)
    {
        boolean success = true;

        org.omg.CORBA.Object objectref = null;
        try {
            // InvalidName is ignored here, leaving objectref null for the narrow below.
            objectref = orb.resolve_initial_references("IT_Configuration");
        }
        catch (InvalidName e) {}

        // Try to narrow to type Configuration.
        m_config = ConfigurationHelper.narrow(objectref);
       
        // Try to resolve the proxy store's database home directory
        // from the IT_Configuration domain.
        try {
            StringHolder dbHomeVal = new StringHolder();
            m_config.get_string(PROXY_STORE_DB_HOME, dbHomeVal);
            // Null and empty both count as missing; the failure is logged and the later settings
            // are still read.
            if (dbHomeVal.value == null || dbHomeVal.value.length() == 0) {
                success = false;
                logger.report_init_failed(EventMessages.MISSING_PROXY_STORE_DB_HOME);
            } 
            else {
                m_proxy_store_db_home = dbHomeVal.value;
				logger.report_info(EventMessages.REPORT_PROXY_STORE_DB_HOME, m_proxy_store_db_home);
            }    
        } 
        catch (TypeMismatch ex)
        {
            success = false;
            logger.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_STORE_DB_HOME);
        }

        // Try to resolve.
        try {
            StringHolder k = new StringHolder();
            m_config.get_string(PROXY_GROUP_SUBSCOPE_PREFIX,k);
            if (k.value == null || k.value.length() == 0) 
            {
                success = false;
                logger.report_init_failed(EventMessages.MISSING_PROXY_GROUP_SUBSCOPE_PREFIX);
            } 
            else {
                m_proxy_group_subscope_prefix = k.value;
				logger.report_info(EventMessages.REPORT_PROXY_GROUP_SUBSCOPE_PREFIX, m_proxy_group_subscope_prefix);
            }    
        } 
        catch (TypeMismatch ex) 
        {
            success = false;
            logger.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_PREFIX);
        }

        // Try to resolve.
        try {
            IntHolder k = new IntHolder();
            // Preset to 0 so that a holder left unchanged fails the < 1 check below.
            k.value = 0;
            m_config.get_long(PROXY_GROUP_SUBSCOPE_COUNT, k); 
            // Zero and negatives are rejected; 1 is the smallest count accepted.
            if (k.value < 1) {
                success = false;
                logger.report_init_failed(EventMessages.INVALID_PROXY_GROUP_SUBSCOPE_COUNT, String.valueOf(k.value));
            } 
            else {
                m_proxy_group_subscope_count = k.value;
				logger.report_info(EventMessages.REPORT_PROXY_GROUP_SUBSCOPE_COUNT, String.valueOf(m_proxy_group_subscope_count));
            }    
        } 
        catch (TypeMismatch ex) 
        {
            success = false;
            logger.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_COUNT);
        }

        // Try to resolve.
        try {
            IntHolder k = new IntHolder();
            k.value = 0;
            m_config.get_long(MAX_PROXIES, k); 
            if (k.value < 1) {
                success = false;
                logger.report_init_failed(EventMessages.INVALID_MAX_PROXIES, String.valueOf(k.value));
            } 
            else {
                m_max_proxies = k.value;
				logger.report_info(EventMessages.REPORT_MAX_PROXIES, String.valueOf(m_max_proxies));
            }    
        } 
        catch (TypeMismatch ex) 
        {
            success = false;
            logger.report_init_failed(EventMessages.TYPE_MISMATCH_MAX_PROXIES);
        }

         // Try to resolve.
        try {
            IntHolder k = new IntHolder();
            // Preset to -1, unlike the counts above, so an unchanged holder fails while an
            // explicit 0 passes and turns the reaper off.
            k.value = -1;
            m_config.get_long(PROXY_REAPER_INTERVAL, k); 
            if (k.value < 0) {
                success = false;
                logger.report_init_failed(EventMessages.INVALID_PROXY_REAPER_INTERVAL, String.valueOf(k.value));
            } 
            else {
                m_proxy_reaper_interval = k.value;
				logger.report_info(EventMessages.REPORT_PROXY_REAPER_INTERVAL, String.valueOf(m_proxy_reaper_interval));
            }    
        } 
        catch (TypeMismatch ex) 
        {
            success = false;
            logger.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_REAPER_INTERVAL);
        }

		// Set default
		m_advertise_services = true;
		{
			// override default as desired
			BooleanHolder l = new BooleanHolder();
				
			try 
			{
				// The default of true stays when get_boolean returns false, but a wrongly typed
				// value fails the whole load instead of falling back.
				if (m_config.get_boolean(FPS_ADVERTISE_SERVICES, l))
					m_advertise_services = l.value;
			}
			catch (TypeMismatch ex) 
			{
                success = false;
				logger.report_init_failed(EventMessages.FPS_ADVERTISE_TYPE_MISMATCH);
			}
		}

        // Checked only here, after every setting has been tried, so one startup reports all bad
        // settings together.
        if (!success) {
            throw new INITIALIZE();
        }

    }

    // Return the proxy store's database directory.
    //
    public String proxy_store_db_home()
    {
        return m_proxy_store_db_home;
    }

	public boolean get_advertise_services()
	{
		return m_advertise_services;
	}

    // Return the proxy POA group sub scope.
    //
    public String proxy_group_subscope_prefix()
    {
        return m_proxy_group_subscope_prefix;
    }

    // Return the number of subscopes.
    //
    public int proxy_group_subscope_count()
    {
        return m_proxy_group_subscope_count;
    }

    // Return the max number of proxies.
    //
    public int max_proxies()
    {
        return m_max_proxies;
    }

    // Return the proxy reaper interval.
    //
    public int proxy_reaper_interval()
    {
        return m_proxy_reaper_interval;
    }
}
