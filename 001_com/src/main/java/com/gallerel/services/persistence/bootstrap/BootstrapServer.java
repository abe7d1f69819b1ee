/*
 * Loads the workflow properties into the static store kept by WorkflowProperties, either from a
 * file under a root directory or from a supplied stream, and passes them to ServiceManager.create.
 * startWithoutLicense takes a different path: it loads the workflow file, then loads
 * bootstrap.properties through XDIProp, and then creates the ServiceManager for database use only.
 */
package com.gallerel.services.persistence.bootstrap;

import com.gallerel.common.util.Debug;
import com.gallerel.services.ServiceManager;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Loads the workflow properties and starts the ServiceManager
 * from them.
 **/
public class BootstrapServer {
    
    /**
     * Subdirectory of the application root that holds workflow.properties.
     */
    static final String PROPERTIES_ROOT_DIR = "properties";
    
    public static ServiceManager startServiceManager() 
        throws InstantiationException {
        AppProperties props = loadProperties();
        return ServiceManager.create (props);
    }

    public static ServiceManager startServiceManager(String rootDir, InputStream in) 
        throws InstantiationException {
        AppProperties props = loadProperties(rootDir, in);
        return ServiceManager.create (props);
    }

    public static AppProperties loadProperties() {
        AppProperties props = null;
        // Without the IONA_DIR system property the root is ".", so with a Unix separator the file
        // read is ./properties/workflow.properties.
        String appRoot = System.getProperty ( "IONA_DIR" );
        if ( appRoot == null ) appRoot = ".";
        String propsRoot = appRoot + File.separator + PROPERTIES_ROOT_DIR;
        ConsoleHandler.trace(
            "loading properties from : " + propsRoot, 256);
        // read workflow.properties from the properties root directory

        WorkflowProperties.initialize (propsRoot, null);
        // Returns the object that initialize just stored statically, so every later
        // WorkflowProperties.getProperties call sees this same instance.
        props = WorkflowProperties.getProperties();

        return props;
    }
    
    public static AppProperties loadProperties(String rootDir, InputStream in) {
        AppProperties props = null;
        ConsoleHandler.trace(
            "loading properties from : " + rootDir, 256);

        // With a null stream, initialize reads workflow.properties from rootDir; with a stream,
        // rootDir only appears in the trace output.
        WorkflowProperties.initialize (rootDir, in);
        props = WorkflowProperties.getProperties();
        return props;
    }
    
    /**
     * Starts the ServiceManager for database use only, loading the
     * workflow and bootstrap properties from the given directory.
     * @param paramDir String
     * @throws InstantiationException
     * @return ServiceManager
     */
    public static ServiceManager startWithoutLicense(String paramDir)
            throws InstantiationException {

        try {
            String workflowResource = paramDir + File.separator + WorkflowProperties.
                                      getPropertiesFile();
            FileInputStream fis = new FileInputStream(workflowResource);
            // The returned properties are ignored here and read back on the next line from the
            // same static store.
            BootstrapServer.loadProperties(paramDir, fis);
            AppProperties props = WorkflowProperties.getProperties();
            fis.close();

            // load XDI properties
            String bootstrapResource = paramDir + File.separator + "bootstrap.properties";
            FileInputStream boot = new FileInputStream(bootstrapResource);
            XDIProp.initializeForStudio(paramDir, boot);
            boot.close();

            // The manager created here is not kept; the method instead returns whatever
            // ServiceManager.instance() holds at the end.
            ServiceManager.createForDatabaseOnly(props);
        }
        catch (Exception e) {
            Debug.printStackTrace(e);
            // Every failure, including a missing file, leaves as an InstantiationException that
            // holds only the original exception's text.
            throw new InstantiationException(e.toString());
        }

        return ServiceManager.instance();
    }
}
