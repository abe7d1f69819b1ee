/*
 * Handles the default-servlet mapping: the servlet path is the constant empty string, and
 * everything after the context path becomes the path info.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import javax.servlet.ServletContext;

public class DefaultMappingServerRequestInterceptor extends
      ServletContextServerRequestInterceptor {
   public static final String DEFAULT_SERVLET_PATH = "";

   public DefaultMappingServerRequestInterceptor(String codebase,
         ServletContext servletContext, String urlPattern,
         ServerRequestInterceptor 
         m_subintc, ServletContextPerORBState perORBState) {
      super(codebase, servletContext, urlPattern, m_subintc, perORBState);
   }

   /**
    * Drops the context path prefix from the path that stripTrailer gives. For example, context
    * "/app" and path "/app/a/b" give "/a/b". Expects that path to begin with the context path.
    */
   protected String getPathInfo(URLBindingRequest request) {
      String fullPath = stripTrailer(request);
      return fullPath
            .substring(getContextPath().length());
   }

   protected String getServletPath(URLBindingRequest request) {
      return DEFAULT_SERVLET_PATH;
   }
}
