/*
 * Stand-in for the SOAP client proxy factory through which the diagnostics tool reaches the
 * maker's support site (registration and service requests). That site cannot be reached from
 * here, so every proxy it makes refuses each call with an IOException naming the service.
 */
package com.gallerel.webservices.soap.proxy;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class WebServiceProxy
{
    public static Object getProxy(final String serviceName, final String portName, Class serviceInterface,
                                  final String wsdlLocation, boolean useTrace, Object credentials,
                                  Map userDefinedDataContentHandler)
    {
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] { serviceInterface },
                                      new InvocationHandler() {
                                          public Object invoke(Object proxy, Method method, Object[] args)
                                              throws Throwable
                                          {
                                              if (method.getDeclaringClass() == Object.class)
                                                  return method.invoke(this, args);
                                              throw new IOException("Web service " + serviceName + "/" + portName
                                                                    + " (" + wsdlLocation + ") cannot be reached");
                                          }
                                      });
    }
}
