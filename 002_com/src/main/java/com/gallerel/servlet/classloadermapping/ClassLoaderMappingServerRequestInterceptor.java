/*
 * Server request interceptor that attaches the class loader mapped to its context path to the
 * request's thread context through ClassLoaderCurrent, then detaches it afterwards. Locate
 * requests pass straight through.
 */
package com.gallerel.servlet.classloadermapping;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

public class ClassLoaderMappingServerRequestInterceptor 
  extends org.omg.CORBA.LocalObject implements ServerRequestInterceptor
{
  private com.gallerel.corba.IT_Binding.ServerRequestInterceptor m_nextInterceptor = null;

  private String m_contextPath = null;
  private ClassLoaderMappingManager m_manager = null;

  public ClassLoaderMappingServerRequestInterceptor(String contextPath, ClassLoaderMappingManager manager,
                                                    ServerRequestInterceptor nextInterceptor)
  {
    m_nextInterceptor = nextInterceptor;
    m_contextPath = contextPath;
    m_manager = manager;
  }
  
  public String name()
  {
    return ClassLoaderMappingPlugIn.PLUGIN_NAME;
  }

  public void invoke(ServerRequestData requestData, ServerRequestCallback callback)
  {
    try {
      // The loader is looked up on each request, so later registrations take effect. The result is
      // null for an unmapped path.
      new ClassLoaderCurrent(requestData.thread_context(), m_manager.getClassLoader(m_contextPath));
      next_interceptor().invoke(requestData, callback);
    } finally {
      // Clearing in finally stops the loader from staying attached when the next interceptor
      // throws.
      ClassLoaderCurrent.clear(requestData.thread_context());
    } 
  }

  public void locate(ServerLocateRequestData requestData, ServerRequestCallback callback)
  {
    m_nextInterceptor.locate(requestData, callback);
  }

  public ServerRequestInterceptor next_interceptor()
  {
    return m_nextInterceptor;
  }
}
