/*
 * Keeps a registry mapping context names to ServletContext objects, and builds ServletContextImpl
 * instances for it. The create methods build a context around the shared ServletContextPerORBState
 * and register it under its name. When the state has a life-cycle event dispatcher manager, they
 * also attach a dispatcher created for that name. getContext resolves a URI to the registered
 * context whose name is the longest matching path prefix. Every public method is synchronized on
 * the manager, so the map does not change during a lookup.
 */
package com.gallerel.servlet.context;

import com.gallerel.servlet.WebResourceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.omg.CORBA.LocalObject;

public class ServletContextManager extends LocalObject {
   public static String INITIAL_REFERENCE_NAME = "ServletContextManager";

   /**
    * Keyed by context name; registering the same name again replaces the earlier entry.
    */
   protected final Map m_servletContexts = new HashMap();
   protected final ServletContextPerORBState m_perORBState;

   public ServletContextManager(ServletContextPerORBState perORBState) {
      m_perORBState = perORBState;
   }

   /**
    * Passes nulls for the parameters, servlet names, MIME types, resource manager and class path.
    * The delegate already attaches a dispatcher, and this call replaces it with another one
    * created for the same name.
    */
   public synchronized ServletContextImpl createServletContext(
         String servletContextName) {
      ServletContextImpl retval = createServletContext(servletContextName,
            null, null, null, null, null);
      if (m_perORBState.getLifeCycleEventDispatcherManager() != null) {
         retval
               .setLifeCycleEventDispatcher(m_perORBState
                     .getLifeCycleEventDispatcherManager()
                     .createLifeCycleEventDispatcher(servletContextName));
      }
      return retval;
   }

   public synchronized ServletContextImpl createServletContext(
         String servletContextName, Map initParameters, List servletNames,
         Map mimeTypes, WebResourceManager resourceManager, String classPath) {
      ServletContextImpl servletContext = new ServletContextImpl(
            servletContextName, m_perORBState, initParameters, servletNames,
            mimeTypes, resourceManager, classPath);
      registerServletContext(servletContextName, servletContext);
      if (m_perORBState.getLifeCycleEventDispatcherManager() != null) {
         servletContext
               .setLifeCycleEventDispatcher(m_perORBState
                     .getLifeCycleEventDispatcherManager()
                     .createLifeCycleEventDispatcher(servletContextName));
      }
      return servletContext;
   }

   public synchronized void registerServletContext(
         String servletContextName, ServletContext servletContext) {
      m_servletContexts.put(servletContextName, servletContext);
   }

   /**
    * Only drops the map entry; no life-cycle callback is made here.
    */
   public synchronized void removeServletContext(String servletContextName) {
      m_servletContexts.remove(servletContextName);
   }

   public synchronized ServletContext getServletContext(
         String servletContextName) {
      return (ServletContext) m_servletContexts.get(servletContextName);
   }

   public synchronized ServletContext getContext(String uripath) {
      // Because a name must be strictly longer than this, a context registered under "" is never
      // chosen.
      String longestContextPath = "";
      ServletContext currentServletContext = null;

      // Pick the registered context with the longest name that prefixes the path
      for (Iterator it = m_servletContexts.keySet().iterator(); it.hasNext();) {
         // With names "/app" and "/app/admin" and uripath "/app/admin/x", both pass and the longer
         // "/app/admin" is kept. With "/app/adminx", only "/app" matches, since the character
         // after "/app/admin" is 'x'.
         String servletContextName = (String) it.next();

         // Prefix test on a path segment boundary, so "/app" does not match "/apple/x"; the
         // longest matching name is chosen.
         if (uripath.startsWith(servletContextName)
               && (uripath.length() == servletContextName.length()
                     || servletContextName.endsWith("/")
                     || uripath.charAt(servletContextName.length()) == '/')
               && servletContextName.length() > longestContextPath
                     .length()) {
            longestContextPath = servletContextName;
            currentServletContext = (ServletContext) m_servletContexts
                  .get(longestContextPath);
         }
      }
      // Null when no name matches. HashMap order does not affect the result, because two different
      // matching names cannot have equal length.
      return currentServletContext;
   }
}
