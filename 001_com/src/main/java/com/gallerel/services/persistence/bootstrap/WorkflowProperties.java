package com.gallerel.services.persistence.bootstrap;

import com.gallerel.util.AppProperties;
import com.gallerel.util.ConsoleHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class WorkflowProperties {

    protected static final String workflowProperties = "workflow.properties";
    /**
     * Replaced on every initialize call, so callers holding an earlier reference keep the old set.
     */
    protected static AppProperties props = null;

    /**
     * return a set of properties from the properties file
     * @return AppProperties
     */
    public static AppProperties getProperties() {
        return props;
    }

    public static String getPropertiesFile() {
        return workflowProperties;
    }
    /**
     * Loads the workflow properties from the given stream, or from the
     * properties file in the properties root directory when the stream is null.
     */
    public static synchronized boolean initialize ( String propsRoot, InputStream in) {
        boolean success = false;
        try {
            // Built even when a stream is given; it is then unused.
            String propFile = propsRoot + File.separator + workflowProperties;
            props = new AppProperties();
            if (null == in) {
                FileInputStream fin = new FileInputStream ( propFile );
                props.load ( fin );
                fin.close();
            } else {
                props.load ( in );
            }
            // Console output is set up from the freshly loaded properties, so the trace below
            // follows those settings.
            ConsoleHandler.initialize ( props );
            ConsoleHandler.trace ( "Reading properties from: [" + propsRoot + "]",
                                   0 );
            success = true;
        } catch ( Exception e ) {
            e.printStackTrace ( System.err );
        }
        return success;
    }
}
