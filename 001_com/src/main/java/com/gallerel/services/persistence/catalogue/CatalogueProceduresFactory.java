/*
 * Caches one CatalogueProcedures object per database name in a static map. initialize must run
 * first: it stores the properties, creates the map, reads the default database name from
 * cdai.default and builds that default entry. On a cache miss, the factory looks up the
 * implementing class under the database's ".service.catalogue.procedures" property and creates it
 * with the database name and properties. A null or empty name uses JDBCCatalogueProcedures
 * directly, and creation failures are printed and yield null.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.common.util.Debug;
import com.gallerel.services.persistence.BaseDatabaseServiceFactory;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ClassTool;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Creates and caches a CatalogueProcedures service per database.
 */

public class CatalogueProceduresFactory extends BaseDatabaseServiceFactory {

    public static final String PROP_SERVICE_CATALOGUE_PROCEDURES = ".service.catalogue.procedures";
    public static final String PROP_CDAI_DEFAULT = "cdai.default";
    public static final String PROP_CDAI = "cdai.";

    private static HashMap services = null;
    private static String defaultDatabase;
    /**
     * Initial capacity of the map, not a cap; the HashMap grows past two entries.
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
        defaultDatabase = props.getProperty ( CatalogueProceduresFactory.PROP_CDAI_DEFAULT );
        // The result is discarded, so a failed default creation is only printed, and initialize
        // still returns normally.
        getInstance();
    }

    public static CatalogueProcedures getInstance (String database ) {
        CatalogueProcedures service = null;
        
        try {
            // services is null until initialize runs; HashMap accepts a null key, so a null
            // default database is cached under that key.
            service = ( CatalogueProcedures ) services.get(database);
            if ( service != null ) return service;
            synchronized(CatalogueProceduresFactory.class) {
                String className = getDatabaseProperty ( database, PROP_SERVICE_CATALOGUE_PROCEDURES );
                
                service = create ( className, database );
                services.put ( database, service );
            }
        } catch ( InstantiationException ie ) {
            ie.printStackTrace();
        }

        return service;
    }

    public static CatalogueProcedures getInstance () {
        return getInstance ( defaultDatabase );
    }

    private static CatalogueProcedures create ( String className, String database ) throws InstantiationException  {
        CatalogueProcedures instance = null;
        
        try { 
            Object[] args = { database, props };
            // For null or "", the configured className is ignored and JDBCCatalogueProcedures is
            // built directly.
            if (null == database || database.equals("")) {
                instance = new JDBCCatalogueProcedures( database, props );
            } else {
                instance = (CatalogueProcedures) ClassTool.newInstance ( className, args );
            }
            
        } catch ( SQLException e  ) {
            String error = "CatalogueProceduresFactory: Failed to create service.";
            System.err.println ( error );
            Debug.printStackTrace ( e );
            throw new InstantiationException( error );
        } catch ( Exception e ) {
            String error = "CatalogueProceduresFactory: Unable to load service  <" 
                + className + "> not found.";
            System.err.println ( error );
            Debug.printStackTrace ( e );
            throw new InstantiationException( error );
        }
        
        return instance;
    }

}
