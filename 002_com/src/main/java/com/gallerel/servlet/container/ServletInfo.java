package com.gallerel.servlet.container;

import javax.servlet.ServletConfig;

/** holds the following information about a servlet
 */
public class ServletInfo
{

  /** the name of the servlet given in the web.xml file. 
   */
  private final String m_servletName;

  /** the name of the class to instantiate for the servlet. 
   */
  private final String m_servletClassName;

  /**  the ServletConfig for this servlet instance. This is 
   * effectively the context in which the servlet runs. 
   */
  private final ServletConfig m_config;

  /** The class loader to be used for loading the servlet 
   * class and any classes it requires.
   */
  private ClassLoader m_loader;


  // constructor
  public ServletInfo (String servletName,
		      String servletClassName,
		      ServletConfig config,
		      ClassLoader loader)
  {
    m_servletName      = servletName;
    m_servletClassName = servletClassName;
    m_config           = config;
    m_loader           = loader;
  }
  

  // getters

  public String getServletName ()
  {
    return m_servletName;
  }

  public String getServletClassName ()
  {
    return m_servletClassName;
  }

  public ServletConfig getServletConfig ()
  {
    return m_config;
  }
  
  public ClassLoader getServletClassLoader ()
  {
    return m_loader;
  }

  // setter

  ClassLoader setServletClassLoader (ClassLoader loader)
  {
    m_loader = loader;
    return loader;
  }
  
  public String toString ()
  {
    return m_servletName        + 
      ":class="  + m_servletClassName  + 
      ":loader=" + m_loader            +
      ":this="   + super.toString();
  }
}
