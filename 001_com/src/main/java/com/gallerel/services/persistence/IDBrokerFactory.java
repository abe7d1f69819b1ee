package com.gallerel.services.persistence;

import com.gallerel.common.util.Debug;
import com.gallerel.util.AppProperties;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * This class uses the factory pattern to create instances of IDBrokers and to
 * access the different instantiations of the IDBroker class.
 *
 *
 */
public class IDBrokerFactory extends BaseDatabaseServiceFactory {
   /**
    * String constant representing the id broker property
    */
   public static final String PROP_SERVICE_ID_BROKER = ".service.idBroker"; 

   // Broker instances.
   private static HashMap brokers = null;

   // Default database.
   private static String defaultDatabase;

   // Maximum number of broker instances.
   private static final int MAX_BROKERS = 2;

   /**
    * Initialize sets up the configuration properties and the
    * instances hashmap and populates it with the default
    * broker specified by the parameter.
    * @param props
    * @throws InstantiationException
    */
   public static void initialize( AppProperties props ) throws InstantiationException {
      // The shared property set is stored before any lookup, because getDatabaseProperty in create
      // reads it to find the broker class name.
      BaseDatabaseServiceFactory.props = props;
      // The map is rebuilt on every call to initialize, so brokers created before a re-initialize
      // are dropped and are created again on their next lookup.
      brokers = new HashMap(MAX_BROKERS);
      defaultDatabase = props.getProperty("cdai.default");

      // Initialize the default broker.
      getInstance();
   }

   /**
    * For the given database key, create or return the IDBroker implementation.
    */
   public static IDBroker getInstance( String database ) {
      IDBroker broker = null;
      try {
         broker = (IDBroker) brokers.get(database);
         if (broker == null) {
            // The lock is the factory's Class object, loaded lazily into idBrokerFactoryClass. The
            // first read of the map is not locked, so two threads can both see null here and each
            // create and store a broker, and the last put wins.
            synchronized (idBrokerFactoryClass == null ? idBrokerFactoryClass = loadClass("com.gallerel.services.persistence.IDBrokerFactory") : idBrokerFactoryClass) {
               String className = getDatabaseProperty(database, PROP_SERVICE_ID_BROKER);
               broker = create(className, database);
               brokers.put(database,broker);
            }
         }
      }
      catch( InstantiationException ie ) {
         // A failed creation is only printed, and null is returned. Callers must expect a null
         // broker for a database whose class name is missing or cannot be loaded.
         ie.printStackTrace();
      }
      return broker;
   }

   /**
    * Get the default instance
    */
   public static IDBroker getInstance() {
      return getInstance(defaultDatabase);
   }

   /**
    * Create an instance of the specified broker.
    * @param id
    * @throws InstantiationException
    */
   private static IDBroker create( String id , String database) throws InstantiationException {
      try {
         Object[] args = { database, props };
         Class c = Class.forName(id);
         // The broker is built with a public constructor that accepts the args array when the class
         // has one, so it can target the requested database; otherwise the no-argument constructor is used.
         IDBroker instance = null;
         Constructor[] ctors = c.getConstructors();
         for (int i = 0; i < ctors.length && instance == null; i++) {
            Class[] types = ctors[i].getParameterTypes();
            if (types.length == 2 && types[0].isInstance(database) && types[1].isInstance(props)) {
               instance = (IDBroker) ctors[i].newInstance(args);
            }
         }
         if (instance == null) {
            instance = (IDBroker) c.newInstance();
         }

         // Add in the default sequences
         instance.addSequence("DEFAULT", 30);
         // Every broker starts with these two sequences. DEFAULT reserves blocks of 30 ids and
         // XDI_PROCESS_SEQ blocks of 1000.
         instance.addSequence("XDI_PROCESS_SEQ", 1000);
         return instance;
      }
      catch( Exception e ) {
         String error = "IDBrokerFactory: Unable to load service  <" + id + "> not found.";
         System.err.println(error);
         Debug.printStackTrace(e);
         throw new InstantiationException(error);
      }
   }
   
   static Class idBrokerFactoryClass;

   static Class loadClass(String className)
   {
     try { return  Class.forName(className); }
     catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
   }
}
