/*
 * Per-ORB state that, in init_complete, deploys a small web application hosting
 * ClassLoaderServlet. The context root comes from configuration and defaults to /cls. The
 * deployment descriptor is built in memory and handed to a WebApplicationContainer.
 */
package com.gallerel.servlet.classloaderservlet;

import com.gallerel.servlet.container.WebApplicationContainer;
import com.gallerel.servlet.plugin.BasePerORBState;

public class CLServletPerORBState extends BasePerORBState
{
    
  /**
   * This configuration key names the context root under which the servlet is deployed.
   */
  public static final String CONTEXT_ROOT = "plugins:it_classloader_servlet:context-root"; 

  public CLServletPerORBState(org.omg.CORBA.ORB orb)
  {
    super(orb);
  }

  /**
   * Deploys the class loader servlet under the configured context root.
   */
   public void init_complete()
   {
     org.omg.CORBA.StringHolder contextRoot = new org.omg.CORBA.StringHolder();
     try {
       // A value of the wrong type becomes CORBA INTERNAL. If the holder stays unset, its value
       // stays null and the default below applies, and a configured value of cls becomes /cls.
       getConfiguration().get_string(CONTEXT_ROOT, contextRoot);
     } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch typeMismatch) {
       throw new org.omg.CORBA.INTERNAL(typeMismatch.toString());
     } 

     // set default if not set explicitly
     if (contextRoot.value == null)
        contextRoot.value = "/cls"; 
     
     // ensure leading '/'
     if (!contextRoot.value.startsWith("/"))
        contextRoot.value = "/" + contextRoot.value;

     try {
     
       // The descriptor maps the servlet to the pattern /, so every path under the context root
       // reaches ClassLoaderServlet. getBytes uses the platform default charset.
       java.io.InputStream webXMLInputStream = new java.io.ByteArrayInputStream(
        ("<?xml version='1.0' encoding='UTF-8' ?>" +
         "<!DOCTYPE web-app PUBLIC " +
         "'-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN' " + 
         " 'http://java.sun.com/dtd/web-app_2_3.dtd'>" +
         "<web-app>" + 
         "  <display-name>ClassLoaderServlet</display-name>" +
         "  <description>Servlet Displaying the Classloader Configuration</description>" +
         "  <servlet>" +
         "    <servlet-name>ClassLoaderServlet</servlet-name>" +
         "    <display-name>ClassLoaderServlet</display-name>" + 
         "    <servlet-class>com.gallerel.servlet.classloaderservlet.ClassLoaderServlet</servlet-class>" +
         "  </servlet>" +
         "  <servlet-mapping>" +
         "    <servlet-name>ClassLoaderServlet</servlet-name>" +
         "    <url-pattern>/</url-pattern>" +
         "  </servlet-mapping>" +
         "</web-app> ").getBytes());
     
        WebApplicationContainer clServlet = 
          new WebApplicationContainer(getORB(), contextRoot.value, 
                                      webXMLInputStream, false, false, false);
        clServlet.deploy();

     } catch (Throwable throwable) {
       // Any failure, errors included, is printed and swallowed, so init_complete returns normally
       // without the servlet deployed.
       throwable.printStackTrace();
     }

   }
               
}
