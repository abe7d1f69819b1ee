package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import javax.servlet.ServletContext;

public class PathMappingServerRequestInterceptor extends
      ServletContextServerRequestInterceptor {
   protected final String m_pathMappingStem;

   public PathMappingServerRequestInterceptor(String codebase,
         ServletContext servletContext, String urlPattern,
         ServerRequestInterceptor 
         m_subintc, ServletContextPerORBState perORBState) {
      super(codebase, servletContext, urlPattern, m_subintc, perORBState);
      m_pathMappingStem = getURLPattern().substring(0,
            getURLPattern().length() - 2);
   }

   protected String getPathMappingStem() {
      return m_pathMappingStem;
   }

   /**
    * Removes the context path and then the stem. For example, context "/app", stem "/catalog" and
    * path "/app/catalog/item" give "/item". When nothing remains, as for "/app/catalog", the
    * result is null.
    */
   protected String getPathInfo(URLBindingRequest request) {
      String fullPath = stripTrailer(request);
      String trimmedPath = fullPath.substring(getContextPath().length());
      String pathInfo = trimmedPath.substring(getPathMappingStem().length());
      return pathInfo.length() > 0 ? pathInfo : null;
   }

   protected String getServletPath(URLBindingRequest request) {
      return getPathMappingStem();
   }
}
