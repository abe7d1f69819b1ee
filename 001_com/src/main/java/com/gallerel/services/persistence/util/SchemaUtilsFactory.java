/*
 * Supplies SchemaUtils implementations per database name, creating each on first request and
 * caching it in a static map. initialize has to run first: it stores the properties, creates the
 * cache, reads the default database name from cdai.default and builds that default instance. On a
 * cache miss, getInstance reads the implementation class from the database's schemaUtils property
 * and creates it under a class lock. create builds it by reflection with the database name and the
 * properties, or uses JDBCSchemaUtils directly when no name is given.
 */
package com.gallerel.services.persistence.util;

import com.gallerel.common.util.Debug;
import com.gallerel.services.persistence.BaseDatabaseServiceFactory;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ClassTool;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Factory for SchemaUtils instances, cached per database.
 * 
 */
public class SchemaUtilsFactory extends BaseDatabaseServiceFactory
{
    /**
     * Suffix passed to getDatabaseProperty to look up a database's implementation class.
     */
    public static final String PROP_SERVICE_SCHEMA_UTILS = ".service.schemaUtils";
    public static final String PROP_CDAI_DEFAULT = "cdai.default";
    public static final String PROP_CDAI = "cdai.";

    /**
     * Null until initialize runs, so calling getInstance earlier throws NullPointerException.
     */
    private static HashMap utils = null;
    private static String defaultDatabase;
    /**
     * Initial capacity of the cache map, not a limit on its entries.
     */
    private static final int MAX_UTILS = 2;

    public static void initialize(final AppProperties properties)
            throws InstantiationException
    {
        // Static field inherited from BaseDatabaseServiceFactory; create hands it to each new
        // instance.
        props = properties;
        utils = new HashMap(MAX_UTILS);

        defaultDatabase = props.getProperty(PROP_CDAI_DEFAULT);

        // initialize the default
        getInstance();

    }

    public static SchemaUtils getInstance(final String database)
    {
        SchemaUtils util = null;
        try
        {
            // The lookup runs outside the lock; only creation is synchronized.
            util = (SchemaUtils) utils.get(database);
            if (util != null)
            {
                return util;
            }
            synchronized (SchemaUtilsFactory.class)
            {
                final String className = getDatabaseProperty(database, PROP_SERVICE_SCHEMA_UTILS);
                util = create(className, database);
                utils.put(database, util);
            }
        } catch (final InstantiationException ie)
        {
            // On failure nothing is cached and null is returned, so the next call for that name
            // tries again.
            ie.printStackTrace();
        }

        return util;
    }

    public static SchemaUtils getInstance()
    {
        return getInstance(defaultDatabase);
    }

    private static SchemaUtils create(final String className, final String database)
            throws InstantiationException
    {
        try
        {

            final Object[] args = new Object[2];
            args[0] = database;
            args[1] = props;

            SchemaUtils instance;
            // A null or empty name skips className and reflection and builds a JDBCSchemaUtils.
            if (null == database || database.equals(""))
            {
                instance = new JDBCSchemaUtils(database, props);
            } else
            {
                instance = ((SchemaUtils) ClassTool.newInstance(className,
                        args));
            }
            return instance;

        } catch (final SQLException e)
        {
            final String error = "SchemaUtilsFactory: Failed to create service.";
            System.err.println(error);
            Debug.printStackTrace(e);
            throw new InstantiationException(error);

        } catch (final Exception e)
        {
            // Any other failure, such as a missing class, a missing constructor or a failed cast,
            // is rethrown as InstantiationException naming the class.
            final String error = "SchemaUtilsFactory: Unable to load service  <"
                    + className + "> not found.";
            System.err.println(error);
            Debug.printStackTrace(e);
            throw new InstantiationException(error);

        }
    }

}
