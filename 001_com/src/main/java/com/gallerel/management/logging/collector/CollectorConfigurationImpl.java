package com.gallerel.management.logging.collector;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.logging.msgs.LoggerMessages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 * Reads the collector settings once at construction from the ORB's IT_Config under the
 * "plugins:<plugin name>:" prefix; the getters only return those cached values.
 */
public class CollectorConfigurationImpl implements CollectorConfiguration
{
    private final static String LOG_PROPERTIES = "log_properties";
    private final static String PERIOD = "period";
    private final static String SERVER_ID = "server-id";
    private final Logger logger = Logger.getLogger(CollectorConfigurationImpl.class);
    private final ORB orb;
    private long period = 10000;
    private Configuration configuration;
    private String serverId;
    private Properties log4jProperties = null;
       
    /**
     * Constructs a CollectorConfiguration object for the collector plugin running 
     * in the specified ORB
     * @param orb The ORB hosting the collector plugin
     */
    public CollectorConfigurationImpl(org.omg.CORBA.ORB orb)
    {
        this.orb = orb;
        configuration = getORBConfiguration();
        try
        {     
            IntHolder periodHolder = new IntHolder();
            if (configuration.get_long(
                "plugins:" + CollectorPlugIn.PLUGIN_NAME + ":" + PERIOD, 
                periodHolder))
            {
                // The configured value is in seconds and is widened to long before multiplying, so
                // 30 becomes 30000 ms without int overflow; unset leaves the 10000 ms default.
                period = ((long)periodHolder.value)*1000;
                logger.debug("Read period " + getPeriod());
            }
        }
        catch (TypeMismatch ex)
        {
            // A wrongly typed period entry aborts plugin initialisation rather than falling back
            // to the default.
            throw new INITIALIZE(
                LoggerMessages.ERROR_READING_COLLECTOR_PERIOD.getLocalMessage());
        }
        try
        {
            StringHolder serverIdHolder = new StringHolder();
            if (configuration.get_string(
                "plugins:" + CollectorPlugIn.PLUGIN_NAME + ":" + SERVER_ID, 
                serverIdHolder))
            {
                serverId = serverIdHolder.value;
                logger.debug("Read server-id " + getServerId());
            }
            else
            {
                logger.warn(
                    LoggerMessages.NO_SERVER_ID_CONFIGURED.getLocalMessage());
                // With no server-id configured the ORB's own name is used, which needs the ORB to
                // be an ORBImpl or this cast throws ClassCastException.
                serverId = ((ORBImpl)orb).it_orb_name();
            }
        }
        catch (TypeMismatch ex)
        {
            throw new INITIALIZE(
                LoggerMessages.ERROR_READING_COLLECTOR_SERVER_ID.getLocalMessage());
        }
        // Read last, after period and server id; null here means no appender properties were
        // configured.
        log4jProperties = getLog4JPropertiesConfiguration();
    }

    public long getPeriod()
    {
        return period;
    }
    
    public String getServerId()
    {
        return serverId;
    }
    
    public boolean areAppenderPropertiesDefined()
    {
        return log4jProperties != null;
    }

    /**
     * @see com.gallerel.management.logging.collector.CollectorConfiguration#getAppenderProperties()
     */
    public Properties getAppenderProperties() throws NotConfiguredException
    {
        // Callers should check areAppenderPropertiesDefined first; an absent list is reported by
        // exception, not by null.
        if (log4jProperties == null)
        {
            throw new NotConfiguredException();
        }
        return log4jProperties;
    }

    /**
     * @return The IT_Config configuration for the ORB hosting the collector plugin
     */
    protected Configuration getORBConfiguration()
    {
        try
        {
            return ConfigurationHelper.narrow(
                orb.resolve_initial_references("IT_Configuration"));
            
        }
        catch (InvalidName ex)
        {
               // Without the IT_Configuration initial reference nothing can be read, so the ORB
               // fails to initialise.
               throw new INITIALIZE(LoggerMessages.NO_CONFIG_IR.getLocalMessage());
        }
    }

    /**
     * @return The Log4J properties, or <code>null</code> if none are configured
     */
    protected Properties getLog4JPropertiesConfiguration()
    {
        Properties props = null;
        ConfigListHolder log4jPropertiesHolder = new ConfigListHolder();
        try
        {
            if (configuration.get_list(
                "plugins:" + CollectorPlugIn.PLUGIN_NAME + ":" + LOG_PROPERTIES, 
                log4jPropertiesHolder))
            {
                // Only a list-typed entry is accepted; any other type surfaces as TypeMismatch and
                // then INITIALIZE.
                props = convertConfigListToProperties(log4jPropertiesHolder.value);
            }
            return props;
        }
        catch (TypeMismatch ex)
        {
            throw new INITIALIZE(
                LoggerMessages.ERROR_READING_COLLECTOR_LOG_PROPERTIES.getLocalMessage());
        }
    }
    
    /**
     * Constructs a {@link Properties} object from the Log4J properties
     * @param properties The properties from the IT_Config configuration file
     * @return The loaded properties
     * @throws TypeMismatch If the properties cannot be loaded
     */
    protected Properties convertConfigListToProperties(String[] properties) throws TypeMismatch
    {
        Properties props = new Properties();
        // Properties are stored on a line by line basis, e.g.
        // log4j.appender.CORBALOG=org.apache.log4j.net.SocketAppender
        // so they are recombined with line breaks and loaded into
        // the properties.
        StringBuffer propertyContent = new StringBuffer();
        // An empty list yields an empty Properties object, which still counts as configured.
        for (int idx = 0; idx < properties.length; idx++)
        {
            propertyContent.append(properties[idx]);
            // newline rather than the platform line separator gives
            // the same behaviour on all platforms
            propertyContent.append('\n');
        }
        logger.debug("Read properties configuration " + propertyContent.toString());
        try
        {
            // getBytes uses the platform default charset while Properties.load reads ISO-8859-1,
            // so non-ASCII values may not survive unchanged.
            props.load(
                new ByteArrayInputStream(
                    propertyContent.toString().getBytes()));
        }
        catch (IOException e)
        {
            // A load failure is reported as a type mismatch so the caller handles it with the
            // other config errors.
            throw new TypeMismatch();
        }
        return props;
    }  
}
