package com.gallerel.jdo.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
* Factory class for proxy reflection class instances with a known
* invocation handler.
*/
public class ProxyWrapper
{
  /**
  * Factory method for proxy reflection class instances with a known
  * invocation handler.
  * @param anInterface the interface class that the proxy class 
  * implements.
  * @param handler the invocation handler.
  * @return the proxy instance
  */
  public static Object newInstance (Class anInterface, InvocationHandler handler)
  {
    // The proxy is defined in the interface's own class loader and implements that one interface
    // only. Every call on it goes to handler.
    return Proxy.newProxyInstance(
      anInterface.getClassLoader(),
      new Class[] { anInterface },
      handler);
  }
}
