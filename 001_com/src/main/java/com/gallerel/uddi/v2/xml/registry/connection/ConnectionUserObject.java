package com.gallerel.uddi.v2.xml.registry.connection;

import java.net.URL;
import java.util.Properties;
import java.util.Set;

import javax.xml.registry.JAXRException;

/**
 * ConnectionUserObject is the user object associated with a Connection
 * state machine. It holds the information shared across state changes
 * (like the current logged on Credentials and the synchronous mode boolean).
 */
public class ConnectionUserObject {

    private String queryManagerURLString;
    private String lifeCycleManagerURLString;
    private String wsdlPath;
    private Integer maxRows = null;
    private Properties properties;
    private boolean synchronous;
    private boolean closed;
    private Set credentials;

    /**
     * Construct a connection using the properties supplied in
     * the properties parameter.
     * @param properties the properties to use for initializing this connection.
     * Recognised properties are
     * <ul>
     *  <li>javax.xml.registry.queryManagerURL
     *  <li>javax.xml.registry.lifeCycleManagerURL
     *  <li>javax.xml.registry.uddi.maxRows
     *  <li>com.gallerel.xml.registry.wsdlpath
     * </ul>
     */
    public ConnectionUserObject(Properties properties)
        throws JAXRException {

        // The caller's Properties object itself is kept, so later changes to it show through
        // getProperties.
        this.properties = properties;
        queryManagerURLString =
            properties.getProperty("javax.xml.registry.queryManagerURL");
        lifeCycleManagerURLString =
            properties.getProperty("javax.xml.registry.lifeCycleManagerURL");
        // get ignores the defaults of the Properties, unlike getProperty, and a non-String value
        // throws ClassCastException.
        wsdlPath = (String)properties.get("com.gallerel.xml.registry.wsdlpath");
        String uddiMaxRowsString =
            properties.getProperty("javax.xml.registry.uddi.maxRows", "100");

        // With no explicit path, fall back to the WSDL bundled on the classpath. If that resource
        // is missing too, construction fails.
        if (wsdlPath == null) {
            URL test = this.getClass().getResource("/com/gallerel/uddi/v2/wsdl/uddi_v2.xml");
            if (test == null) {
                throw new JAXRException("Connection property com.gallerel.xml.registry.wsdlpath not found");
            }

            wsdlPath = test.toString();
        }
        // The query manager URL is mandatory. The life-cycle URL defaults to it just below.
        if (queryManagerURLString == null) {
            throw
                new JAXRException("Connection property javax.xml.registry.queryManagerURL not found");
        }
        if (lifeCycleManagerURLString == null) {
            lifeCycleManagerURLString = queryManagerURLString;
        }
        // The default is 100 when the property is absent, and a negative value is also replaced by
        // 100. Example: "-5" becomes 100 and "0" stays 0. "abc", " 10" and values over
        // Integer.MAX_VALUE fail here.
        try {
            int uddiMaxRows = Integer.valueOf(uddiMaxRowsString).intValue();
            if (uddiMaxRows < 0) {
                uddiMaxRows = 100;
            }
            maxRows = new Integer(uddiMaxRows);
        }
        catch(NumberFormatException nfex) {
            throw new JAXRException(
                "Invalid number for javax.xml.registry.uddi.maxRows property");
        }
        // New connections start synchronous and open.
        synchronous = true;
        closed = false;
    } // ConnectionUserObject

    public Properties getProperties() {
        return properties;
    }



    public Integer getMaxRows() {
        return maxRows;
    } // getMaxRows
    
    public String getWSDLPath() {
        return wsdlPath;
    } // getWSDLPath

    public String getQueryManagerURLString() {
        return queryManagerURLString;
    } // getQueryManagerURLString

    public String getLifeCycleManagerURLString() {
        return lifeCycleManagerURLString;
    } // getLifeCycleManagerURLString

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    } // setSynchronous

    public boolean isSynchronous() {
        return synchronous;
    } // isSynchronous

    /**
     * Only sets a flag. Nothing is released, and nothing here sets closed back to false.
     */
    public void close() {
        closed = true;
    } // close

    public boolean isClosed() {
        return closed;
    } // isClosed
    
    // kept here so the credentials survive changes in the underlying
    // machine state (i.e. Inactive to Active)
    public void setCredentials(Set credentials) { 
        this.credentials = credentials; 
    } // setCredentials
    
    public Set getCredentials() {
        return credentials;
    } // getCredentials

} // ConnectionUserObject
