/*
 * Sets up log4j once, when an ORB starts. The constructor looks for a properties file, then an XML
 * file, then falls back to default initialization. Each file name comes from a JVM system property
 * or from the ORB's IT_Configuration. The lifecycle callbacks do nothing.
 */
package com.gallerel.corba.log4j;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

import org.omg.CORBA.StringHolder;

/**
 *  Log4JInitPerORBState initializes the log4j logging API.
 */
public class Log4JInitPerORBState extends org.omg.CORBA.LocalObject 
    implements PerORBState
{

    /**
     * Each key serves both as a system property name and as a configuration variable name.
     */
    static final String LOG4J_PROPERTIES_FILE = "plugins:it_log4j:properties_file";
    static final String LOG4J_XML_FILE = "plugins:it_log4j:xml_file";

    public Log4JInitPerORBState (org.omg.CORBA.ORB orb) {
        try {
            // initialize the log4j API and configuration
            // check config properties for location of properties or xml file
            // then call the appropriate initialize method
            Configuration config = ConfigurationHelper.narrow(
                orb.resolve_initial_references("IT_Configuration"));

            // One holder is reused for both configuration lookups, because each lookup overwrites
            // its value before it is read.
            StringHolder value = new StringHolder();
            String propertiesFile = System.getProperty(LOG4J_PROPERTIES_FILE);
            String xmlFile = System.getProperty(LOG4J_XML_FILE);

            // Configuration is consulted for the properties file only when neither system property
            // is set. So an XML file given as a system property keeps a configured properties file
            // from overriding it.
            if( propertiesFile == null && xmlFile == null )
            {
                if( config.get_string(LOG4J_PROPERTIES_FILE, value ) ) 
                {
                    propertiesFile = value.value;
                }
            }

            // A properties file wins over any XML file. The early return skips every later lookup.
            if( propertiesFile != null )
            {
                Log4JUtils.initializeLoggingFromProperties( propertiesFile);
                return;
            }

            // This point is reached only when no properties file was found. If the XML file is
            // still unset, it is looked up in configuration.
            if( xmlFile == null )
            {
                if( config.get_string(LOG4J_XML_FILE, value ) ) 
                {
                    xmlFile = value.value;
                }
            }

            if( xmlFile != null )
            {
                Log4JUtils.initializeLoggingFromXMLFile( xmlFile );
                return;
            }

            // no properties or xml file found, so use the default initialization
            Log4JUtils.initializeLogging();
        }
        catch (RuntimeException re) {
            // Runtime exceptions are printed and rethrown unchanged, so they are not wrapped in
            // the handler below.
            re.printStackTrace();
            throw re;
        } catch (Exception e) {
            e.printStackTrace();
            // Checked exceptions are converted to CORBA INTERNAL carrying the exception text, so
            // ORB initialization fails with a system exception.
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }

    // implementation of PerOrbState
    public boolean in_invocation_context () { return false; }
    /**
     * The lifecycle callbacks are empty, because all the work is done in the constructor.
     */
    public void init_complete () {}
    public void shutdown_server () {}
    public void shutdown_client () {}
    public void shutdown_complete () {}

}
