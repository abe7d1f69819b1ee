package com.gallerel.jdo.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Invocation handler for the error state of a state machine proxy.
 * Void methods declared by {@link State} are ignored, every other
 * method throws {@link NO_IMPLEMENT}.
 * This is a helper class used by the {@link StateInvocationHandler} class.
 * @see StateInvocationHandler
 */
public class ErrorInvocationHandler
  implements InvocationHandler
{
  /**
   * {@link InvocationHandler} invoke method.
   * @param proxy the proxy that is being invoked
   * @param method the method called on the proxy
   * @param args arguments passed to the method
   * @return null for void methods of {@link State}
   * @throws Throwable NO_IMPLEMENT for any other method
   */
  public Object invoke (Object proxy, Method method, Object[] args)
    throws Throwable
  {
    // Void State methods such as onEntry and onExit must succeed so that the machine can enter and
    // leave the error state. The State class is looked up once and then cached in stateClass.
    if (method.getDeclaringClass().isAssignableFrom(stateClass==null ? (stateClass = loadClass("com.gallerel.jdo.util.State")) : stateClass) && method.getReturnType().isAssignableFrom(void.class))
      return null;
    // Every other call fails in the error state, including non-void State methods such as
    // getMachine.
    throw new NO_IMPLEMENT();
  }
  
  /**
   * Loads a class based on the class name.
   * @param name fully qualified name of the class
   * @return the loaded class
   */
  static Class loadClass(String name)
  {
    try {
      return Class.forName(name);
    }
    catch(ClassNotFoundException ex) {
      // Rethrown unchecked so that callers need not handle a checked exception for a class that
      // must always be present.
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    } 
   
  }

  static Class stateClass;
}
