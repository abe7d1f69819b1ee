/*
 * Holds the context path, servlet path, path info, query string and URI parameters of a request,
 * and publishes itself in a static ThreadContextData slot keyed by an ORB or a ThreadContext.
 * Constructing an instance makes it the current value for that key. currentContext reads it back,
 * and clear(ThreadContext) sets the slot to null. getRequestURI rebuilds a URI by concatenating
 * the parts.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

public class PathElementsCurrent {
   /**
    * Shared by every instance; each constructor calls set on it with the new instance.
    */
   static ThreadContextData top = new ThreadContextData();

   protected String m_contextPath;
   protected String m_servletPath;
   protected String m_pathInfo;
   protected String m_queryString;
   protected String m_requestURIParams;

   public PathElementsCurrent(ORB orb, String contextPath,
         String servletPath, String pathInfo, String queryString,
         String requestURIParams) {
      m_contextPath = contextPath;
      m_servletPath = servletPath;
      m_pathInfo = pathInfo;
      m_queryString = queryString;
      m_requestURIParams = requestURIParams;
      // Runs after all fields are assigned, so the published instance is complete when it is
      // stored.
      top.set(orb, this);
   }

   public PathElementsCurrent(ThreadContext orb, String contextPath,
         String servletPath, String pathInfo, String queryString,
         String requestURIParams) {
      m_contextPath = contextPath;
      m_servletPath = servletPath;
      m_pathInfo = pathInfo;
      m_queryString = queryString;
      m_requestURIParams = requestURIParams;
      top.set(orb, this);
   }

   /**
    * Casts whatever the slot holds for this ORB, so the value must have been set by this class.
    */
   public static PathElementsCurrent currentContext(ORB orb) {
      return (PathElementsCurrent) top.get(orb);
   }

   public static PathElementsCurrent currentContext(ThreadContext orb) {
      return (PathElementsCurrent) top.get(orb);
   }

   public String getRequestURI() {
      // A null path info or query string is left out.
      return m_contextPath + m_servletPath + (m_pathInfo == null ? "" : m_pathInfo)
            + (m_queryString == null ? "" : m_queryString);
   }

   public String getContextPath() {
      return m_contextPath;
   }

   public String getServletPath() {
      return m_servletPath;
   }

   public String getPathInfo() {
      return m_pathInfo;
   }

   public String getQueryString() {
      return m_queryString;
   }

   public String getRequestURIParams() {
      return m_requestURIParams;
   }

   /**
    * Only a ThreadContext overload exists; no method here clears a value that was set through an
    * ORB key.
    */
   public static void clear(ThreadContext orb) {
      top.set(orb, null);
   }
}
