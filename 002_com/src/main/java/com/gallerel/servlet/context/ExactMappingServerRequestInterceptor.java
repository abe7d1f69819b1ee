/*
 * Handles an exact URL pattern match: the servlet path is the whole configured pattern, and there
 * is no path info.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import javax.servlet.ServletContext;

public class ExactMappingServerRequestInterceptor extends
      ServletContextServerRequestInterceptor {
   /**
    * Same string that the superclass receives as its URL pattern; it is returned unchanged for
    * every request.
    */
   protected final String m_exactPath;

   public ExactMappingServerRequestInterceptor(String codebase,
         ServletContext servletContext, String exactPath,
         ServerRequestInterceptor 
         m_subintc, ServletContextPerORBState perORBState) {
      super(codebase, servletContext, exactPath, m_subintc, perORBState);
      m_exactPath = exactPath;
   }

   /**
    * Null because an exact match leaves nothing after the servlet path.
    */
   protected String getPathInfo(URLBindingRequest request) {
      return null;
   }

   protected String getServletPath(URLBindingRequest request) {
      return m_exactPath;
   }
}
