package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilResource;

import java.io.IOException;
import java.security.PrivilegedActionException;

public class BasePropertiesFile {

    /**
     * Method to get a property from the driver's
     * connectjdbc.properties resource.
     *
     *@param propName
     *             - the name of the property to get
     *
     *@return String the property's value, or null if it cannot be read
     */
    public String getProperty(String propName) {

        // Read as a class-relative resource of this class, not from the file system.
        String propFile = "connectjdbc.properties";
        java.util.Properties props = null;
        String propValue = null;

        try {
            // The resource is loaded on every call; nothing is cached.
            props = new UtilResource(getClass(),propFile).getAsProperties();
            // A missing key gives null, the same as a failed read, so callers cannot tell the two
            // apart.
            propValue = props.getProperty(propName);

        } catch (PrivilegedActionException ex) {
            // Something is wrong - ignore the request and return null...


        } catch (IOException ie) {

        } catch (NullPointerException ne) {
            // Something is wrong - ignore the request and return null...
        } catch (Throwable t) {
            // Something is wrong - ignore the request and return null...
        }

        // Null whenever any error occurred, since every Throwable is caught above.
        return propValue;
    }

}
