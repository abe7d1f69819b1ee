/*
 * Server skeleton for the filter. It dispatches incoming requests by name through a static map,
 * filled once at class load with reflective handles to static skeleton methods. Only "_get_owner",
 * the read of the owner attribute, is registered, so _invoke answers every other operation name
 * with BAD_OPERATION. That skeleton calls the servant subclass's owner and writes the MBean into a
 * normal reply.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.OutputStream;

public abstract class NotificationFilterPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, NotificationFilterOperations
{

  // Maps operation names to their static skeleton methods
  private static java.util.HashMap _NotificationFilter_hashtable = new java.util.HashMap ();
  /**
   * Exceptions while filling the map are printed and swallowed. With its single entry missing, the
   * map stays empty and every request fails with BAD_OPERATION.
   */
  static
  {
    try
    {
        _NotificationFilter_init_hash(_NotificationFilter_hashtable);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
   
  }

  /**
   * Narrows this servant's object reference through NotificationFilterHelper; the next overload
   * obtains it through a given ORB.
   */
  public com.gallerel.management.JMXRemote.NotificationFilter _this()
  {
    return com.gallerel.management.JMXRemote.NotificationFilterHelper.narrow(
    super._this_object());
  }

  public com.gallerel.management.JMXRemote.NotificationFilter _this(org.omg.CORBA.ORB orb)
  {
    return com.gallerel.management.JMXRemote.NotificationFilterHelper.narrow(
    super._this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Argument order matches the signature looked up in init_hash, and this becomes the target
    // whose owner() is called.
    Object params[] = { _input, handler, this };
    java.lang.reflect.Method m = (java.lang.reflect.Method)_NotificationFilter_hashtable.get (method);
    if (m == null )
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    Object ret=null;

    try
    {
      ret = (org.omg.CORBA.portable.OutputStream)m.invoke(this, params);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
        // Runtime exceptions from the skeleton propagate unchanged; any other throwable is
        // rethrown as a RuntimeException carrying its stack trace text.
        if (e.getTargetException() instanceof java.lang.RuntimeException)
          throw (RuntimeException)e.getTargetException();
        else
        {
          java.io.StringWriter stringWriter = new java.io.StringWriter();
          java.io.PrintWriter printWriter = new java.io.PrintWriter(stringWriter);
          e.getTargetException().printStackTrace(printWriter);
          String trace = stringWriter.toString();
          throw new java.lang.RuntimeException(trace);
        }
    }
    catch (java.lang.IllegalAccessException e)
    {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (org.omg.CORBA.portable.OutputStream)ret;
  }

  /**
   * No arguments are read. owner declares no exceptions, so when it returns, the reply is a normal
   * one holding the MBean written by MBeanHelper.
   */
  public static OutputStream __get_owner_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, NotificationFilterOperations target)
  {
  org.omg.CORBA.portable.OutputStream out = null;

    com.gallerel.management.JMXRemote.MBean retval = target.owner();
    out = handler.createReply();
    com.gallerel.management.JMXRemote.MBeanHelper.write (out,retval);
    return out;
  }

  // Type strings for this class and its superclasses
  private static final String _type_ids[] = {
    "IDL:com.sun.javax.management/JMXRemote/NotificationFilter:1.0"
  };

  /**
   * Returns a copy of the one-element id array so the shared constant stays unchanged; both
   * arguments are ignored.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return _type_ids.clone ();
  }

        /**
         * Class objects filled in by init_hash's ternaries and reused once set.
         */
        static java.lang.Class inputStreamClass;
        static java.lang.Class responseHandlerClass;
        static java.lang.Class notificationFilterOperationsClass;
        static java.lang.Class notificationFilterPOAClass;
        
  /**
   * staticParams is the signature (InputStream, ResponseHandler, NotificationFilterOperations)
   * that the skeleton method must declare; a failed lookup throws BAD_OPERATION.
   */
  public static void _NotificationFilter_init_hash(java.util.HashMap hashtable)
  {

    java.lang.Class staticParams[] = 
        new java.lang.Class[]
        {
                inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                notificationFilterOperationsClass == null ? (notificationFilterOperationsClass =
                                loadClass("com.gallerel.management.JMXRemote.NotificationFilterOperations")) :
                        notificationFilterOperationsClass
        };

    try
    {
        hashtable.put("_get_owner", (notificationFilterPOAClass == null ? (notificationFilterPOAClass =
                        loadClass("com.gallerel.management.JMXRemote.NotificationFilterPOA"))
                : notificationFilterPOAClass).getDeclaredMethod("__get_owner_static", staticParams));
    }
    catch (java.lang.NoSuchMethodException e)
    {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError. The static block's catch of Exception
   * does not intercept that Error, so class initialization fails.
   */
  static java.lang.Class  loadClass(java.lang.String className)
  {
    java.lang.Class currentClass = null;
    try
    {
        currentClass = java.lang.Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException exec)
    {
        throw new java.lang.NoClassDefFoundError(exec.getMessage());
    }
     
    return currentClass;
  }
  
 
} // class NotificationFilterPOA
