/*
 * Caches one CatalogueService per database name in a static map, following the same steps as
 * CatalogueProceduresFactory but using the ".service.catalogue" property. initialize must run
 * first and, unlike that factory, throws when the default service cannot be built. Each new
 * service is initialized with ServiceManager.instance() and a null second argument before it is
 * cached, so callers receive either an initialized service or null.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.common.util.Debug;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.catalogue.CatalogueService;
import com.gallerel.services.persistence.BaseDatabaseServiceFactory;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ClassTool;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Creates and caches a CatalogueService per database.
 */

public class CatalogueServiceFactory extends BaseDatabaseServiceFactory {

    public static final String PROP_SERVICE_CATALOGUE = ".service.catalogue";
    public static final String PROP_CDAI_DEFAULT = "cdai.default";
    public static final String PROP_CDAI = "cdai.";

    private static HashMap services = null;
    private static String defaultDatabase;
    /**
     * Initial capacity of the map; further databases can still be added.
     */
    private static final int MAX_SERVICES = 2;

    /**
     * Intianiates the data in this factory
     * Call this method once to setup the service
     * @param properties AppProperties
     * @throws InstantiationException
     */
    public static void initialize ( AppProperties properties ) 
        throws InstantiationException {
        props = properties;
        services = new HashMap ( MAX_SERVICES );
        defaultDatabase = props.getProperty ( CatalogueServiceFactory.PROP_CDAI_DEFAULT );
        // getInstance returns null on any creation failure, and this turns that null into an
        // exception.
        if ( getInstance() == null ) {
            throw new InstantiationException( "CatalogueServiceFactory: Failed to create service." );
        }
    }

    public static CatalogueService getInstance (String database ) {
        CatalogueService service = null;
        
        try {
            // A null map here means initialize has not run; the lookup then throws a
            // NullPointerException, which is not caught.
            service = ( CatalogueService ) services.get(database);
            if ( service != null ) return service;
            synchronized(CatalogueServiceFactory.class) {
                String className = getDatabaseProperty ( database, CatalogueServiceFactory.PROP_SERVICE_CATALOGUE );
                
                // Only a cache miss reaches this point; a cached service returns above without
                // taking the lock.
                service = create ( className, database );
                services.put ( database, service );
            }
        } catch ( InstantiationException ie ) {
            ie.printStackTrace();
        }

        return service;
    }

    public static CatalogueService getInstance () {
        return getInstance ( defaultDatabase );
    }

    private static CatalogueService create ( String className, String database ) throws InstantiationException  {
        CatalogueService instance = null;
        
        try { 
            Object[] args = { database, props };
            if (null == database || database.equals("")) {
                instance = new JDBCCatalogueService( database, props );
                // init runs inside the try, so any exception it throws is caught below and the new
                // instance is not cached.
                instance.init ( ServiceManager.instance(), null );
            } else {
                instance = (CatalogueService) ClassTool.newInstance ( className, args );
                instance.init ( ServiceManager.instance(), null );
            }
            
        } catch ( SQLException e  ) {
            String error = "CatalogueServiceFactory: Failed to create service.";
            System.err.println ( error );
            Debug.printStackTrace ( e );
            throw new InstantiationException( error );
        } catch ( Exception e ) {
            // The message says not found for any non-SQL exception, including one thrown by init.
            String error = "CatalogueServiceFactory: Unable to load service  <" 
                + className + "> not found.";
            System.err.println ( error );
            Debug.printStackTrace ( e );
            throw new InstantiationException( error );
        }
        
        return instance;
    }

}
