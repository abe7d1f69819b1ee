package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.servlet.RequestDispatcherImpl;
import com.gallerel.servlet.WebResourceManager;
import com.gallerel.servlet.binding.ServletBindingManager;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletException;

import org.apache.naming.resources.DirContextURLStreamHandler;
import org.apache.naming.resources.ProxyDirContext;

/**
 * ServletContext for one web application, reached through the per-ORB state for logging, bindings
 * and lookup of other contexts.
 */
public class ServletContextImpl implements javax.servlet.ServletContext {
   protected final Map m_mimeMappings;
   protected final List m_servletNames;
   /**
    * Plain HashMap with no locking, so concurrent attribute changes need outside synchronization.
    */
   protected final Map m_attributes = new HashMap();
   protected final ServletContextPerORBState m_perORBState;
   protected final String m_servletContextName;
   protected final Map m_initParameters;
   protected final WebResourceManager m_resourceManager;
   protected LifeCycleEventDispatcher m_eventDispatcher;
   protected static final int sm_majorVersion = 2;
   protected static final int sm_minorVersion = 3;
   protected static final String IPAS_SERVER_INFO = "iPortal Servlet Container";
   public static final String LOADER_ATTRIBUTE_NAME = "com.gallerel.servlet.loader";
   public static final String ROLE_REF_LINKS_ATTR_NAME = "com.gallerel.servlet.role_ref_links";
   public static final String REALM_ATTR_NAME = "com.gallerel.servlet.realm";
   public static final String WELCOME_FILES_LIST = "org.apache.catalina.WELCOME_FILES";

   static {
      // Runs before the m_defaultMimeTypes declaration below, which is fine because that field has
      // no initializer to overwrite the map.
      initializeDefaultMimeTypes();
   }

   /**
    * Fallback table used by getMimeType when the application-supplied mappings lack an extension.
    */
   protected static Map m_defaultMimeTypes;

   /**
    * Define all of the default mime types.
    */

   protected static void initializeDefaultMimeTypes() {
      m_defaultMimeTypes = new HashMap();

      m_defaultMimeTypes.put("txt", "text/plain");
      m_defaultMimeTypes.put("html", "text/html");
      m_defaultMimeTypes.put("htm", "text/html");
      m_defaultMimeTypes.put("gif", "image/gif");
      m_defaultMimeTypes.put("jpg", "image/jpeg");
      m_defaultMimeTypes.put("jpe", "image/jpeg");
      m_defaultMimeTypes.put("jpeg", "image/jpeg");
      m_defaultMimeTypes.put("java", "text/plain");
      m_defaultMimeTypes.put("body", "text/html");
      m_defaultMimeTypes.put("rtx", "text/richtext");
      m_defaultMimeTypes.put("tsv", "text/tab-separated-values");
      m_defaultMimeTypes.put("etx", "text/x-setext");
      m_defaultMimeTypes.put("doc", "application/msword");
      m_defaultMimeTypes.put("class", "application/java");
      m_defaultMimeTypes.put("csh", "application/x-csh");
      m_defaultMimeTypes.put("sh", "application/x-sh");
      m_defaultMimeTypes.put("tcl", "application/x-tcl");
      m_defaultMimeTypes.put("tex", "application/x-tex");
      m_defaultMimeTypes.put("texinfo", "application/x-texinfo");
      m_defaultMimeTypes.put("texi", "application/x-texinfo");
      m_defaultMimeTypes.put("t", "application/x-troff");
      m_defaultMimeTypes.put("tr", "application/x-troff");
      m_defaultMimeTypes.put("roff", "application/x-troff");
      m_defaultMimeTypes.put("man", "application/x-troff-man");
      m_defaultMimeTypes.put("me", "application/x-troff-me");
      m_defaultMimeTypes.put("ms", "application/x-wais-source");
      m_defaultMimeTypes.put("src", "application/x-wais-source");
      m_defaultMimeTypes.put("zip", "application/zip");
      m_defaultMimeTypes.put("bcpio", "application/x-bcpio");
      m_defaultMimeTypes.put("cpio", "application/x-cpio");
      m_defaultMimeTypes.put("gtar", "application/x-gtar");
      m_defaultMimeTypes.put("shar", "application/x-shar");
      m_defaultMimeTypes.put("sv4cpio", "application/x-sv4cpio");
      m_defaultMimeTypes.put("sv4crc", "application/x-sv4crc");
      m_defaultMimeTypes.put("tar", "application/x-tar");
      m_defaultMimeTypes.put("ustar", "application/x-ustar");
      m_defaultMimeTypes.put("dvi", "application/x-dvi");
      m_defaultMimeTypes.put("hdf", "application/x-hdf");
      m_defaultMimeTypes.put("latex", "application/x-latex");
      m_defaultMimeTypes.put("bin", "application/octet-stream");
      m_defaultMimeTypes.put("oda", "application/oda");
      m_defaultMimeTypes.put("pdf", "application/pdf");
      m_defaultMimeTypes.put("ps", "application/postscript");
      m_defaultMimeTypes.put("eps", "application/postscript");
      m_defaultMimeTypes.put("ai", "application/postscript");
      m_defaultMimeTypes.put("rtf", "application/rtf");
      m_defaultMimeTypes.put("nc", "application/x-netcdf");
      m_defaultMimeTypes.put("cdf", "application/x-netcdf");
      m_defaultMimeTypes.put("cer", "application/x-x509-ca-cert");
      m_defaultMimeTypes.put("exe", "application/octet-stream");
      m_defaultMimeTypes.put("gz", "application/x-gzip");
      // Keys are case-sensitive, so both "Z" and "z" are listed.
      m_defaultMimeTypes.put("Z", "application/x-compress");
      m_defaultMimeTypes.put("z", "application/x-compress");
      m_defaultMimeTypes.put("hqx", "application/mac-binhex40");
      m_defaultMimeTypes.put("mif", "application/x-mif");
      m_defaultMimeTypes.put("ief", "image/ief");
      m_defaultMimeTypes.put("tiff", "image/tiff");
      m_defaultMimeTypes.put("tif", "image/tiff");
      m_defaultMimeTypes.put("ras", "image/x-cmu-raster");
      m_defaultMimeTypes.put("pnm", "image/x-portable-anymap");
      m_defaultMimeTypes.put("pbm", "image/x-portable-bitmap");
      m_defaultMimeTypes.put("pgm", "image/x-portable-graymap");
      m_defaultMimeTypes.put("ppm", "image/x-portable-pixmap");
      m_defaultMimeTypes.put("rgb", "image/x-rgb");
      m_defaultMimeTypes.put("xbm", "image/x-xbitmap");
      m_defaultMimeTypes.put("xpm", "image/x-xpixmap");
      m_defaultMimeTypes.put("xwd", "image/x-xwindowdump");
      m_defaultMimeTypes.put("au", "audio/basic");
      m_defaultMimeTypes.put("snd", "audio/basic");
      m_defaultMimeTypes.put("aif", "audio/x-aiff");
      m_defaultMimeTypes.put("aiff", "audio/x-aiff");
      m_defaultMimeTypes.put("aifc", "audio/x-aiff");
      m_defaultMimeTypes.put("wav", "audio/x-wav");
      m_defaultMimeTypes.put("mpeg", "video/mpeg");
      m_defaultMimeTypes.put("mpg", "video/mpeg");
      m_defaultMimeTypes.put("mpe", "video/mpeg");
      m_defaultMimeTypes.put("qt", "video/quicktime");
      m_defaultMimeTypes.put("mov", "video/quicktime");
      m_defaultMimeTypes.put("avi", "video/x-msvideo");
      m_defaultMimeTypes.put("movie", "video/x-sgi-movie");
      m_defaultMimeTypes.put("avx", "video/x-rad-screenplay");
      m_defaultMimeTypes.put("wrl", "x-world/x-vrml");
      m_defaultMimeTypes.put("mpv2", "video/mpeg2");
   }

   /**
    * classPath is accepted but not stored. Any Map or List argument may be null, as from the
    * one-argument factory, in which case the methods that read it throw.
    */
   ServletContextImpl(String servletContextName,
         ServletContextPerORBState perORBState, Map initParameters,
         List servletNames, Map mimeTypes, WebResourceManager resourceManager,
         String classPath) {
      m_servletContextName = servletContextName;
      m_initParameters = initParameters;
      m_servletNames = servletNames;
      m_mimeMappings = mimeTypes;
      m_resourceManager = resourceManager;
      m_perORBState = perORBState;
   }

   public void setLifeCycleEventDispatcher(
         LifeCycleEventDispatcher eventDispatcher) {
      m_eventDispatcher = eventDispatcher;
   }

   public void contextInitialized() {
      // The dispatcher is optional; without one no lifecycle events are sent.
      if (m_eventDispatcher != null) {
         m_eventDispatcher
               .contextInitialized(new ServletContextEvent(this));
      }
   }

   public void contextDestroyed() {
      if (m_eventDispatcher != null) {
         m_eventDispatcher.contextDestroyed(new ServletContextEvent(this));
      }
   }

   public LifeCycleEventDispatcher getLifeCycleEventDispatcher() {
      return m_eventDispatcher;
   }

   /**
    * Return the resource located at the named path as an InputStream object.
    */

   public InputStream getResourceAsStream(String path) {
      return m_resourceManager.getResourceAsStream(path);
   }

   /**
    * Returns a URL to the resource at the given path. JSP resources are
    * looked up in the JNDI resource context first.
    */

   public URL getResource(String path) throws MalformedURLException {
      // Only ".jsp" paths go to the "org.apache.catalina.resources" attribute; a missing attribute
      // causes a null dereference that the general catch turns into a null return.
      if (path.endsWith(".jsp")) {
         ProxyDirContext dirContext = (ProxyDirContext) getAttribute("org.apache.catalina.resources");
         try {
            // Used only to check that the name exists; a NamingException means it is absent and
            // falls through to the resource manager.
            dirContext.lookup(path);
            return new URL("jndi", null, 0, getJNDIUri("", path),
                  new DirContextURLStreamHandler(dirContext));
         } catch (NamingException nex) {
            // Not in the JNDI context; fall back to the resource manager
         } catch (Exception ex) {
            ex.printStackTrace();
            return null;
         }
      }
      return m_resourceManager.getResource(path);
   }

   private static String getJNDIUri(String hostName, String path) {

      // Produces a path with one leading slash: hostName "" and path "a.jsp" give "/a.jsp", and a
      // host "h" gives "/h/a.jsp".
      String fullPath = new String();
      if (!"".equals(hostName)) {
         fullPath = hostName.startsWith("/") ? hostName
               : "/" + hostName;
      }

      if (!path.startsWith("/")) {
         fullPath = fullPath + "/" + path;
      } else {
         fullPath = fullPath + path;
      }

      return (fullPath);
   }

   /**
    * Return the ServletContext object that corresponds to a specified URL on
    * the server.
    */
   public ServletContext getContext(String uripath) {
      return m_perORBState.getServletContextManager().getContext(uripath);
   }

   /**
    * Writes the specified message to a servlet log file, usually an event log.
    * ******** deprecated
    */

   public void log(String msg) {
      // Codes 204 and 205 and the severities 4 and 32 are passed as they are to the per-ORB
      // reporter.
      m_perORBState.report_message(204, (short) 4, msg);
   }

   /**
    * Writes an explanatory message and a stack trace for a given Throwable
    * exception to the servlet log file.
    * ******** deprecated
    */

   public void log(Exception exception, String message) {
      // Same as log(String, Throwable) with the arguments swapped.
      log(message, exception);
   }

   /**
    * Writes an explanatory message and a stack trace for a given Throwable
    * exception to the servlet log file.
    */

   public void log(String message, Throwable throwable) {
      m_perORBState.report_message(205, (short) 32, message,
            throwable);
   }

   public Enumeration getAttributeNames() {
      return Collections.enumeration(m_attributes.keySet());
   }

   public Object getAttribute(String name) {
      return m_attributes.get(name);
   }

   public void setAttribute(String name, Object object) {
      // Removing before putting captures the old value so a replaced or an added event can be
      // chosen. Storing null counts as an add and keeps a null entry.
      Object oldAttr = m_attributes.remove(name);
      m_attributes.put(name, object);
      if (m_eventDispatcher != null) {
         // The replaced event carries the old value, and the added event carries the new one.
         if (oldAttr != null) {
            m_eventDispatcher
                  .attributeReplaced(new ServletContextAttributeEvent(this,
                        name, oldAttr));
         } else {
            m_eventDispatcher.attributeAdded(new ServletContextAttributeEvent(
                  this, name, object));
         }
      }
   }

   public void removeAttribute(String name) {
      Object oldAttr = m_attributes.remove(name);
      // No removed event is sent when the name was not present.
      if (m_eventDispatcher != null && oldAttr != null) {
         m_eventDispatcher.attributeRemoved(new ServletContextAttributeEvent(
               this, name, oldAttr));
      }
   }

   /**
    * Returns a String containing the real path for a given virtual path.
    */

   public String getRealPath(String path) {
      try {
         // A null URL or a failed canonicalization both end in the catch and give null.
         URL url = m_resourceManager.getResource(path);
         // Only file URLs have a filesystem path; other protocols such as jar or jndi give null.
         if ("file".equals(url.getProtocol())) {
            return new File(url.getFile()).getCanonicalPath();
         } else {
            return null;
         }
      } catch (Throwable e) {
         return null;
      }
   }

   protected ServletBindingManager getBindingManager() throws Exception {
      return m_perORBState.getBindingManager();
   }

   /**
    * Returns a RequestDispatcher object that acts as a wrapper for the
    * resource located at the given path.
    */

   public RequestDispatcher getRequestDispatcher(String path) {
      try {
         // The context name is joined to the path with no separator, so the path must carry its
         // own leading slash.
         String servletPath = new StringBuffer(getServletContextName()).append(
               path).toString();
         ServerBinding binding = getBindingManager().start_servlet_invocation(
               servletPath);
         return new RequestDispatcherImpl(m_perORBState.getORB(), binding,
               servletPath);
      } catch (Exception ex) {
         // Any failure to start the invocation is reported as a null dispatcher.
         return null;
      }
   }

   /**
    * Get a named parameter for this ServletContext.
    */

   public String getInitParameter(String name) {
      return (String) m_initParameters.get(name);
   }

   /**
    * Returns the names of the ServletContext's initialization parameters.
    */

   public Enumeration getInitParameterNames() {
      return Collections.enumeration(m_initParameters.keySet());
   }

   /**
    * Returns the major version of the servlet API that this servlet container
    * supports.
    */

   public int getMajorVersion() {
      return sm_majorVersion;
   }

   /**
    * Returns the MIME type of the specified file, or null if the MIME type is
    * not known.
    */

   public String getMimeType(String fileName) {
      // A name without a dot returns null. With a dot, the text after the last dot is the
      // extension, so "a.tar.gz" looks up "gz".
      if (fileName.indexOf(".") != -1) {

         String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

         // Application mappings win over the defaults, and a mapping to null still masks the
         // default.
         if (m_mimeMappings.containsKey(extension)) {
            return (String) m_mimeMappings.get(extension);
         } else {
            return (String) m_defaultMimeTypes.get(extension);
         }

      } else {
         return null;
      }
   }

   /**
    * Returns the minor version of the servlet API that this servlet container
    * supports.
    */

   public int getMinorVersion() {
      return sm_minorVersion;
   }

   /**
    * Returns a RequestDispatcher object that acts as a wrapper for the named
    * servlet.
    */

   public RequestDispatcher getNamedDispatcher(String servletName) {
      // Only names declared for this application resolve; others return null before any binding
      // lookup.
      if (!m_servletNames.contains(servletName)) {
         return null;
      }
      try {
         // Named servlets are bound at "<context name>/<servlet name>", e.g. "/app" and "s1" give
         // "/app/s1".
         String servletPath = new StringBuffer(getServletContextName())
               .append("/").append(servletName).toString();
         ServerBinding binding = getBindingManager().get_servlet_binding(
               servletPath);
         if (binding == null) {
            return null;
         } else {
            return new RequestDispatcherImpl(m_perORBState.getORB(), binding,
                  servletPath);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the resource paths below the given path.
    */

   public Set getResourcePaths(String path) {
      return m_resourceManager.getResourcePaths(path);
   }

   /**
    * Returns the name and version of the servlet container on which the
    * servlet is running.
    */

   public String getServerInfo() {
      return IPAS_SERVER_INFO;
   }

   /**
    * Returns the servlet instance for the given name, or null if not found.
    * deprecated
    */

   public Servlet getServlet(String name) throws ServletException {
      // Always null, and getServlets below is always empty.
      return null;
   }

   /**
    * The context name is its context root, e.g. "/example".
    */
   public String getContextPath() {
      return m_servletContextName;
   }

   public String getServletContextName() {
      return m_servletContextName;
   }

   /**
    * Returns an Enumeration of java.lang.String objects containing the names
    * of the servlets known to the servlet context.
    */

   public Enumeration getServletNames() {
      return Collections.enumeration(m_servletNames);
   }

   /**
    * Returns an Enumeration of servlet objects known to the servlet context.
    * deprecated
    */

   public Enumeration getServlets() {
      return new Vector().elements();
   }
}
