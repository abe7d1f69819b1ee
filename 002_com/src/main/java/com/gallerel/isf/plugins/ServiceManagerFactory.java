/*
 * Creates and tracks service managers keyed by service id, each configured with bundled defaults
 * overlaid by the caller's properties. Loading the class reads ServiceManagerFactory.properties
 * through the class's own class loader into static defaults, and fails with RuntimeException if
 * the resource is missing or unreadable. Each constructor loads the error-message bundle and
 * registers the ErrorCodes codes with it so that createException can format messages. The managers
 * map is guarded by its own monitor across create, resolve and remove.
 */
package com.gallerel.isf.plugins;

import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.ServiceManager;
import com.gallerel.isf.types.NotFound;

import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

/** This is the main entry point for the Security Service
  * factory.  Client's of this factory must make no assumptions about the
  * functioning of the 'default' constructor.
  */
public class ServiceManagerFactory
   implements com.gallerel.isf.service.provider.ServiceManagerFactory
{
   private final Map m_security_service_map = new TreeMap();
   private final com.gallerel.isf.service.provider.ErrorManager m_error_mgr = new ErrorManager();
   private static final String VAL_RESOURCE_BUNDLE_ID = "com.gallerel.isf.plugins.ISFServiceErrorMessages";
   /**
    * Filled once by the static initializer and shared by every factory instance.
    */
   private static final Map m_default_properties = new TreeMap();

   static {
      java.net.URL url = ((ServiceManagerFactory.serviceManagerFactoryClass == null)?(ServiceManagerFactory.serviceManagerFactoryClass = loadClass("com.gallerel.isf.plugins.ServiceManagerFactory")):ServiceManagerFactory.serviceManagerFactoryClass).getClassLoader().getResource("com/gallerel/isf/plugins/ServiceManagerFactory.properties");

      if (url != null) {
         try {
            Properties props = new Properties();

            props.load(url.openStream());
            // Each key and value of the properties file becomes a default that caller properties
            // can override.
            m_default_properties.putAll(props);
         } catch (java.io.IOException ex) {
            throw new RuntimeException(new StringBuffer().append("Deployment Error: unable to read contents of ").append(url).toString());
         }
      } else
         throw new RuntimeException(new StringBuffer().append("Deployment Error: the Jar file that contains the ").append((ServiceManagerFactory.serviceManagerFactoryClass == null)?(ServiceManagerFactory.serviceManagerFactoryClass = loadClass("com.gallerel.isf.plugins.ServiceManagerFactory")):ServiceManagerFactory.serviceManagerFactoryClass).append(" class is missing the ").append("following resource: ").append("com/gallerel/isf/plugins/ServiceManagerFactory.properties").toString());
   }

   public ServiceManagerFactory() {
      ResourceBundle errorRB = null;

      try {
         errorRB = ResourceBundle.getBundle(VAL_RESOURCE_BUNDLE_ID);
      } catch (Exception ex) {
         throw new InitFailure(ErrorCodes.ERR_INTERNAL_LOGIC, new StringBuffer().append("Unable to locate resource bundle using bundle id \"").append(VAL_RESOURCE_BUNDLE_ID).append("\"; trapped exception is: ").append(ex).toString());
      }

      // This registration lets createException find messages for the ErrorCodes constants; an
      // unregistered code makes createException throw BadParam instead.
      m_error_mgr.registerErrorCodes((errorCodesClass == null)?(errorCodesClass = loadClass("com.gallerel.isf.service.ErrorCodes")):errorCodesClass, errorRB);
   }

   public final ServiceManager createServiceManager(String service_id, Map properties) {
      synchronized(m_security_service_map) {
         Map merged_properties = null;

         try {
            // The merged map is a new instance of the caller's own map class, so that class needs
            // a public no-argument constructor; otherwise InitFailure reports
            // ERR_CONFIG_MAP_NO_CONSTRUCTOR.
            merged_properties = (Map) properties.getClass().newInstance();
         } catch (Exception ex) {
            throw m_error_mgr.createException((initFailureClass == null)?(initFailureClass = loadClass("com.gallerel.isf.service.InitFailure")):initFailureClass,ErrorCodes.ERR_CONFIG_MAP_NO_CONSTRUCTOR, new Object[]{properties.getClass()});
         }

         merged_properties.putAll(m_default_properties);
         // Caller entries are added last and win: defaults {a=1, b=2} with properties {a=9} give
         // {a=9, b=2}.
         merged_properties.putAll(properties);

         ServiceManager service_prov = (ServiceManager) m_security_service_map.get(service_id);

         if (service_prov != null) {
            Map stored_properties = service_prov.getProperties();

            // A repeated id returns the existing manager only when the merged configuration equals
            // the one it holds; any difference raises InitFailure rather than reconfiguring it.
            if (!merged_properties.equals(stored_properties))
               throw m_error_mgr.createException((initFailureClass == null)?(initFailureClass = loadClass("com.gallerel.isf.service.InitFailure")):initFailureClass,ErrorCodes.ERR_SERVICE_MANAGER_CONFIG_MISMATCH, new Object[]{service_id});

            return service_prov;
         }

         ServiceManagerImpl secrv = null;

         // The new manager gets this factory, the id and the merged map, and is stored before
         // returning so later calls with the same id reach the branch above.
         m_security_service_map.put(service_id, secrv = new ServiceManagerImpl(this, service_id, merged_properties));

         return secrv;
      }
   }

   public final ServiceManager resolveServiceManager(String service_id)
      throws NotFound
   {
      synchronized(m_security_service_map) {
         ServiceManager secrv = (ServiceManager) m_security_service_map.get(service_id);

         if (secrv == null) {
            // Unknown ids raise NotFound rather than returning null.
            throw m_error_mgr.createException((notFoundClass == null)?(notFoundClass = loadClass("com.gallerel.isf.types.NotFound")):notFoundClass,ErrorCodes.ERR_SERVICE_MANAGER_NOT_FOUND, new Object[]{service_id});
         }

         return secrv;
      }
   }

   public final void removeServiceManager(ServiceManager ss)
      throws NotFound
   {
      synchronized(m_security_service_map) {

         // The entry is found by the manager's getName value, so it is removed only if that
         // matches the id it was stored under.
         String service_id = ss.getName();
         ServiceManager entry = (ServiceManager) m_security_service_map.get(service_id);

         m_security_service_map.remove(service_id);
      }
   }

   public final com.gallerel.isf.service.provider.ErrorManager getErrorManager() {
      return m_error_mgr;
   }
   /**
    * Class objects cached lazily by the conditional expressions in this class.
    */
   static Class errorCodesClass;
   static Class initFailureClass;
   static Class notFoundClass;
   static Class serviceManagerFactoryClass;
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
