/*
 * Static factory that caches one DbFacade per ConnectionMap in _facadeList, so requests with an
 * equal map get back the same instance. The overloads that take no map build one from a properties
 * file. Its name comes from the system property JDBC_CONFIG_FILENAME_KEY, or
 * DEFAULT_CONFIG_FILENAME when that property is unset. Every method is static synchronized, so the
 * check-then-insert on the cache is atomic across threads.
 */
package com.gallerel.persist.jdbc;

import com.gallerel.persist.jdbc.metadata.ConnectionMap;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Category;

public class DbFactory {

    private static HashMap _facadeList = new HashMap();

    protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");

    /**
     * Factory method to get a facade for the default
     * configuration file.
     */
    public static synchronized IDbFacade getFacade(boolean isNativePropertiesFile)
    throws JdbcException {
    return  getFacade(getDefault(isNativePropertiesFile));
    }



    /**
     * Factory method to get a facade for the default
     * configuration file.
     */
    public static synchronized IDbFacade getFacade()
    throws JdbcException {
    return  getFacade(getDefault(false));
    }

    /**
     * Factory method to get an admin facade for the default
     * configuration file.
     */
    public static synchronized IDbFacadeAdmin getFacadeAdmin()
    throws JdbcException {
    return  getFacadeAdmin(getDefault(false));
    }



    public static synchronized IDbFacade 
    getFacade(ConnectionMap map) 
    throws JdbcException {
    // Delegates to the admin lookup, so a plain facade and an admin facade for the same map are
    // one shared object.
    return  getFacadeAdmin(map);
    }

    public static synchronized IDbFacadeAdmin 
    getFacadeAdmin(ConnectionMap map) 
    throws JdbcException {

    // HashMap lookup means instances are shared according to ConnectionMap's equals and hashCode.
    IDbFacadeAdmin db = 
        (IDbFacadeAdmin) _facadeList.get(map);
    if (db == null) {
        db = new DbFacade(map);
        _facadeList.put(map, db);
    } 
    return db;
    }

    public static synchronized IDbFacadeAdmin 
    getFacadeAdmin(Properties prop,boolean isNativePropertiesFile)
    throws JdbcException {
    // The URL comes from the JDBC_DRIVER_URL system property and is null when that property is
    // unset.
    String url = System.getProperty(IConstants.JDBC_DRIVER_URL);

    return  getFacadeAdmin(new ConnectionMap(url, prop,isNativePropertiesFile));

    }

    private static ConnectionMap getDefault(boolean isNativePropertiesFile) throws JdbcException {
        try {

            _logger.debug("Keyname: " + com.gallerel.persist.jdbc.IConstants.JDBC_CONFIG_FILENAME_KEY);
            _logger.debug(com.gallerel.persist.jdbc.IConstants.JDBC_CONFIG_FILENAME_KEY + " env prop: "
                    + System.getProperty(com.gallerel.persist.jdbc.IConstants.JDBC_CONFIG_FILENAME_KEY));
            // A relative file name resolves against the process's working directory.
            String filename = System.getProperty(IConstants.JDBC_CONFIG_FILENAME_KEY,
                            IConstants.DEFAULT_CONFIG_FILENAME);
            Properties prop = new Properties();
            prop.load(new FileInputStream(filename));
            _logger.debug("Property file: " +  filename);
        // The default path passes a null URL, unlike getFacadeAdmin(Properties, boolean).
        return new ConnectionMap(null, prop,isNativePropertiesFile);
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, is reported as a
            // MetadataJdbcException with CONFIGURATION_ERROR.
            throw new MetadataJdbcException(IConstants.CONFIGURATION_ERROR , e);
        }

    }
}
