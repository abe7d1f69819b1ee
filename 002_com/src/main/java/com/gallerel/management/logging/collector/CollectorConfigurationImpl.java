/*
 * Reads the collector's settings from the ORB's configuration service once, during construction,
 * and then hands them out through plain getters. The constructor resolves the configuration object
 * first and then reads the upload period, the MBean sampling period, the server or client identity
 * and the log4j property list, in that order. Each key has the form "plugins:<plugin
 * name>:<setting>". A TypeMismatch on any key becomes a CORBA INITIALIZE, so construction fails
 * outright rather than leaving a partly read configuration. A missing key keeps the field default:
 * the period defaults, the identity falls back to the ORB name, and the properties stay null.
 */
package com.gallerel.management.logging.collector;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.logging.mbean_monitoring.MBeanMonitoringPlugIn;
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

public class CollectorConfigurationImpl implements CollectorConfiguration {

    /**
     * Setting suffixes, appended to "plugins:<plugin name>:" to form full configuration keys.
     */
    private static final String LOG_PROPERTIES = "log_properties";
    private static final String PERIOD = "period";
    private static final String SERVER_ID = "server-id";
    private static final String CLIENT_ID = "client-id";
    private Configuration configuration;
    private Properties log4jProperties = null;
    final private Logger logger = Logger
            .getLogger(CollectorConfigurationImpl.class);
    private final ORB orb;
    /**
     * Upload period in milliseconds, kept when the period key is absent.
     */
    private long period = 10000;
    /**
     * Starting value of mbean_sampling_period. getDefaultMBeanSamplingPeriod still returns 200
     * after a configured value replaces the sampling period.
     */
    private final long MBEAN_DEFAULT_PERIOD = 200;
    private long mbean_sampling_period = MBEAN_DEFAULT_PERIOD;
    private String serverId;
    /**
     * The constructor sets exactly one of server and client to true. The getters return "" for the
     * identity whose flag is false.
     */
    private boolean server = false;
    private String clientId;
    private boolean client = false;

    public CollectorConfigurationImpl(ORB theOrb) {
        this.orb = theOrb;
        // This must run before the reads below, because every get_* call goes through this object.
        configuration = getORBConfiguration();

        try {
            IntHolder lHolder = new IntHolder();

            // get_long returns false when the key is absent, which leaves the 10000 default. The
            // 1000L factor makes the product a long, so a large int value does not overflow. For
            // example, 5 becomes 5000 ms.
            if (configuration.get_long("plugins:" + CollectorPlugIn.PLUGIN_NAME
                    + ":" + CollectorConfigurationImpl.PERIOD, lHolder)) {
                // configured in seconds, held in milliseconds
                this.period = 1000L * lHolder.value;
                logger.debug("Read period " + getPeriod());
            }
        } catch (TypeMismatch tmismatchEx) {
            throw new INITIALIZE(
                    LoggerMessages.ERROR_READING_COLLECTOR_PERIOD
                            .getLocalMessage());
        }
        try {
            IntHolder lHolder = new IntHolder();

            // This key is read under the MBean monitoring plug-in's name and stored without
            // conversion, so unlike the collector period it is already in milliseconds.
            if (configuration.get_long("plugins:"
                    + MBeanMonitoringPlugIn.PLUGIN_NAME + ":"
                    + CollectorConfigurationImpl.PERIOD, lHolder)) {
                this.mbean_sampling_period = lHolder.value;
                logger.debug("Read mbean sampling period "
                        + getMBeanSamplingPeriod());
            }
        } catch (TypeMismatch tmismatchEx) {
            throw new INITIALIZE(
                    LoggerMessages.ERROR_READING_MBEANMONITORING_PERIOD
                            .getLocalMessage());
        }

        // A server-id takes precedence over a client-id. If neither is set, the ORB's own name
        // becomes the server id and a warning is logged.
        try {

            StringHolder stringHolder = new StringHolder();
            // If the server-id is configured then use that.
            if (configuration.get_string("plugins:"
                    + CollectorPlugIn.PLUGIN_NAME + ":"
                    + CollectorConfigurationImpl.SERVER_ID, stringHolder)) {
                this.serverId = stringHolder.value;
                this.server = true;
                logger.debug("Read server-id " + getServerId());
            } else if (configuration.get_string("plugins:"
                    + CollectorPlugIn.PLUGIN_NAME + ":"
                    + CollectorConfigurationImpl.CLIENT_ID, stringHolder)) {

                this.clientId = stringHolder.value;
                this.client = true;
                logger.debug("Read client-id " + getClientId());
            } else {
                // Set the server id name to the orb's name
                logger.warn(LoggerMessages.NO_SERVER_ID_CONFIGURED
                        .getLocalMessage());
                this.server = true;
                // The cast requires the ORB to be an ORBImpl; any other ORB type throws
                // ClassCastException here.
                serverId = ((ORBImpl) orb).it_orb_name();
            }
        } catch (TypeMismatch tmismatchEx2) {
            throw new INITIALIZE(
                    LoggerMessages.ERROR_READING_COLLECTOR_SERVER_ID
                            .getLocalMessage());
        }
        // This runs last and leaves the field null when no log_properties list is configured,
        // which areAppenderPropertiesDefined then reports as false.
        log4jProperties = getLog4JPropertiesConfiguration();
    }

    public long getPeriod() {
        return period;
    }

    public String getServerId() {
        if (server) {
            return serverId;
        } else {
            return "";
        }
    }

    public String getClientId() {
        if (client) {
            return clientId;
        } else {
            return "";
        }
    }

    public boolean areAppenderPropertiesDefined() {
        return (this.log4jProperties != null);
    }

    /**
     * This throws instead of returning null, so callers check areAppenderPropertiesDefined first.
     */
    public Properties getAppenderProperties() throws NotConfiguredException {
        if (log4jProperties == null) {
            throw new NotConfiguredException();
        } else {
            return log4jProperties;
        }
    }

    public long getMBeanSamplingPeriod() {
        return mbean_sampling_period;
    }

    public long getDefaultMBeanSamplingPeriod() {
        return MBEAN_DEFAULT_PERIOD;
    }

    /**
     * If the ORB has no IT_Configuration initial reference, the InvalidName is turned into
     * INITIALIZE.
     */
    protected Configuration getORBConfiguration() {
        try {
            return ConfigurationHelper.narrow(orb
                    .resolve_initial_references("IT_Configuration"));
        } catch (InvalidName iNameEx) {
            throw new INITIALIZE(LoggerMessages.NO_CONFIG_IR.getLocalMessage());
        }
    }

    /**
     * The local variable shadows the field. It returns null only when the key is absent.
     */
    protected Properties getLog4JPropertiesConfiguration() {
        Properties log4jProperties = null;
        ConfigListHolder listHolder = new ConfigListHolder();
        try {
            if (configuration.get_list("plugins:"
                    + CollectorPlugIn.PLUGIN_NAME + ":" + LOG_PROPERTIES,
                    listHolder)) {
                log4jProperties = convertConfigListToProperties(listHolder.value);
            }
        } catch (TypeMismatch tmismatchEx) {
            throw new INITIALIZE(
                    LoggerMessages.ERROR_READING_COLLECTOR_LOG_PROPERTIES
                            .getLocalMessage());
        }
        return log4jProperties;
    }

    /**
     * Each list entry becomes one line of properties-file text, and the result is parsed with
     * Properties.load. For example, {"a=1","b=2"} gives "a=1\nb=2\n" and two properties. An empty
     * array gives an empty Properties object rather than null. An IOException is rethrown as
     * TypeMismatch so the caller's catch maps it to INITIALIZE.
     */
    protected Properties convertConfigListToProperties(String[] array)
            throws TypeMismatch {
        java.util.Properties properties = new java.util.Properties();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            sb.append('\n');

        }
        logger.debug("Read properties configuration "+ sb.toString() );
        try {
            properties.load(new ByteArrayInputStream(sb.toString().getBytes()));

        } catch (IOException ex) {
            throw new TypeMismatch();
        }

        return properties;
    }

}
