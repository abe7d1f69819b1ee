package com.gallerel.mgmt.configuration.newdeploy;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class ConfigStoreFactory {

  // IMPL NOTES:

  // to use add/get/remove, the caller must provide a string key.

  // - The hashtable class_store serves as the store that is used for the above operations.  It is populated with the defaults.

  // - If the caller does not set their own factory, then the defaults will be used...

  private static Hashtable class_store;
  private static Hashtable default_class_store;

  /**
   * Both tables hold Class objects keyed by store name; default_class_store is only read after the
   * static block, so it always holds the three built-in entries.
   */
  private final static Logger logger = Logger.getLogger(ConfigStoreFactory.class.getName());

  static
    {
      // init defaults

      default_class_store = new Hashtable();

      // These keys are the names callers pass to createConfigStore; a key missing from class_store
      // there makes it throw CoreDeployerException 55.
      default_class_store.put("file",        FileConfig.class);
      default_class_store.put("environment", EnvConfig.class);
      default_class_store.put("properties",  PropertiesConfig.class);

      // put into class_store

      class_store = new Hashtable(default_class_store);
    }

  //
  // store manipulation methods
  //

  public static Class set_config_factory(String key, Class config_class)
    {
      // set_config_factory() is provided so that hardcoded classes can be replaced.

      // this assumes that the caller knows what they're doing.

      // if config_class is not a fully valid class, then this will fail.  see createConfigStore()

      return (Class)class_store.put(key, config_class);
    }

  /**
   * Returns the class that was replaced or removed, or null if the key had no entry.
   */
  public static Class revert_to_default_factory(String key)
    {
      // keys from the default set get their default class back; other keys are removed.

      Object default_class = default_class_store.get(key);

      if (default_class != null)
        {
          // Hashtable.put returns the previous class, which may be the same default if nothing was
          // overridden.
          return (Class)class_store.put(key, default_class);
        }

      return (Class)class_store.remove(key);
    }

  public static synchronized void revert_to_default_factories()
    {
      // Keys added only through set_config_factory are kept; just the three default keys are
      // reset.
      class_store.putAll(default_class_store);
    }

  public static Collection get_config_factory_keys()
    {
      // This is the live key set of class_store, so later set or revert calls show through it.
      return class_store.keySet();
    }

  //
  // Config instance creation method
  //

  public static ConfigStore createConfigStore(String key, Driver driver) throws CoreDeployerException
    {
      // Hashtable.get throws NullPointerException on a null key, so key must not be null.
      Class home_class = (Class)class_store.get(key);

      if (home_class != null)
        {
          // Any failure here (no public Driver constructor, abstract class, constructor throwing,
          // or a class that is not a ConfigStore) ends up in the catch below.
          try
            {
              // - class filter is responsible for meeting the constructor criteria.
              // - no verification is performed beforehand.  if this contract is violated, then newInstance failure will catch it.

              Constructor constructor = home_class.getConstructor(new Class[] { Driver.class });

              Object store_instance = constructor.newInstance(new Object[] { driver });

              // all is well.  return to sender.

              return (ConfigStore)store_instance;
            }
          catch (Throwable e)
            {
              // The failure is logged before the throw so the cause also reaches the log.
              log_cannot_use_config_store_class(home_class.getName(), e);

              // must not allow the deployment to proceed...

              throw new CoreDeployerException(CoreDeployerException.CANNOT_USE_CONFIG_STORE, home_class.getName(), e.toString());
            }
        }
      else
        {
          throw new CoreDeployerException(CoreDeployerException.NO_SUCH_CONFIG_STORE, key);
        }
    }

  private static void log_cannot_use_config_store_class(String name, Throwable e)
    {
      StringBuffer buffer;

      buffer = new StringBuffer();

      buffer.append("configuration store class '");
      buffer.append(name);
      buffer.append("' is not usable: ");
      buffer.append(e);
      buffer.append("\n");

      logger.error(buffer);
    }
}
