/*
 * Common base for plugin services. The constructor takes the owning service manager, the error
 * manager and the nested argument map from the "service_manager", "error_manager" and "args"
 * entries. start and stop do nothing unless overridden.
 */
package com.gallerel.isf.plugins;

import com.gallerel.isf.service.ServiceManager;
import com.gallerel.isf.service.provider.Service;

import java.util.Map;

public abstract class ServiceBase implements Service, ServiceTags {
   protected final ServiceManager m_owner;
   protected final ErrorManager m_error_mgr;
   protected final Map m_args;

   protected ServiceBase(Map args) {
      m_owner = (ServiceManager) args.get("service_manager");
      m_error_mgr = (ErrorManager) args.get("error_manager");
      m_args = (Map) args.get("args");
   }

   public final ServiceManager getOwner() {
      return m_owner;
   }

   public void start()
      throws Exception
   {
   }

   public void stop()
      throws Exception
   {
   }
}
