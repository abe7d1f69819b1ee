package com.gallerel.services.persistence.util;

import com.gallerel.common.util.Debug;
import com.gallerel.services.persistence.BaseDatabaseServiceFactory;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ClassTool;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Factory to create the correct DatabaseUtils.
 * This factory creates delegate classes that are database specific.
 * Specific class name is specified as a property.
 */
public class DatabaseUtilsFactory extends BaseDatabaseServiceFactory
{
  //***********************************************************************
  // Public Constants
  //***********************************************************************
  public static final String PROP_SERVICE_DATABASE_UTILS = ".service.databaseUtils";

  // Properties for cross database access
  public static final String PROP_CDAI_DEFAULT = "cdai.default";
  public static final String PROP_CDAI = "cdai.";
  //***********************************************************************
  // Data Members
  //***********************************************************************
  private static HashMap utils = null;
  private static String defaultDatabase;

  // Initial capacity of the utils map
  private static final int MAX_UTILS = 2;
  // This class
  static Class databaseUtilsFactoryClass;


  /**
   * Initialize the DatabaseUtilsFactory and create the first instance
   * of the factory.
   */
  public static void initialize(AppProperties properties) throws InstantiationException
  {
    // props is shared with create, which passes it to every new instance. Reinitializing replaces
    // the cache and drops instances already created. Creation failures for the default instance
    // are caught inside getInstance, so this method does not throw for them.
    props = properties;

    // Create the hashmap
    utils = new HashMap(MAX_UTILS);

    // Get the default datbase name
    defaultDatabase = props.getProperty(PROP_CDAI_DEFAULT);

    // Create the instance
    getInstance();
  }

  /** 
   * Return a DatabaseUtils instance specific to the database type given.
   */
  public static DatabaseUtils getInstance(String database)
  {
    // Requires initialize to have run, since utils is null until then. Returns null if creation
    // fails; failures are not cached, so the next call tries again.
    DatabaseUtils util = null;

    try
    {
      // A hit is returned without locking; only misses take the class-wide lock.
      util = (DatabaseUtils) utils.get(database);
      if (util != null)
        return util;

      // Resolves this class's Class object lazily and locks on it.
      synchronized(databaseUtilsFactoryClass == null ? (databaseUtilsFactoryClass = classForName("com.gallerel.services.persistence.util.DatabaseUtilsFactory")) : databaseUtilsFactoryClass)
      {
        String className = getDatabaseProperty(database, PROP_SERVICE_DATABASE_UTILS);
        util = create(className, database);
        utils.put(database, util);
      }
    }
    catch(InstantiationException ie) 
    {
      ie.printStackTrace();                  
    }
    return util;
    }

  /** 
   * Get an instance specific to the default database type.
   */
  public static DatabaseUtils getInstance()
  {
    return getInstance(defaultDatabase);
  }

  /**
   * Return a new instance of a DatabaseUtils implementation.
   */
  private static DatabaseUtils create(String className, String database)
    throws InstantiationException
  {
    DatabaseUtils instance = null;
    try
    {
      Object[] args = {database, props};
      // A null or empty database name uses JDBCDatabaseUtils and ignores className; HashMap
      // accepts a null key, so that instance is cached too.
      if (null == database || database.equals(""))
      {
        instance = new JDBCDatabaseUtils(database, props);
      }
      else
      {
        // Created by reflection with (database, props), matching the (String, AppProperties)
        // constructors of the utilities here.
        instance = (DatabaseUtils) ClassTool.newInstance(className, args);
      }
    }
    catch (SQLException e)
    {
      String error = "DatabaseUtilsFactory: Failed to create service.";
      System.err.println(error);
      Debug.printStackTrace(e);
      throw new InstantiationException(error);
    }
    catch (Exception e)
    {
      // Any failure other than SQLException is reported as a missing class, whatever its cause.
      String error = "DatabaseUtilsFactory: Unable to load service  <" +
            className + "> not found.";
      System.err.println(error);
      Debug.printStackTrace(e);
      throw new InstantiationException(error);
    }
    return instance;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked exception into an Error, so callers need no catch.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
