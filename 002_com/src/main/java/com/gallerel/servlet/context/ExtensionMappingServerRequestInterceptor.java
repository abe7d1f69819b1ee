/*
 * Handles an extension mapping: the whole path after the context path is the servlet path, and
 * there is no path info.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import javax.servlet.ServletContext;

public class ExtensionMappingServerRequestInterceptor extends
      ServletContextServerRequestInterceptor {

   public ExtensionMappingServerRequestInterceptor(String codebase,
         ServletContext servletContext, String urlPattern,
         ServerRequestInterceptor 
         m_subintc, ServletContextPerORBState perORBState) {
      super(codebase, servletContext, urlPattern, m_subintc, perORBState);
   }

   /**
    * For example, context "/app" and path "/app/dir/page.jsp" give "/dir/page.jsp". Expects
    * stripTrailer's result to begin with the context path.
    */
   protected String getServletPath(URLBindingRequest request) {
      String fullPath = stripTrailer(request);
      return fullPath.substring(getContextPath().length());
   }

   protected String getPathInfo(URLBindingRequest request) {
      return null;
   }
}
