/*
 * Server skeleton that dispatches incoming CORBA requests for the broadcaster by operation name
 * through reflection. A static block fills a shared map from operation name to static skeleton
 * method once per class load. _invoke looks the name up and calls that method with the input
 * stream, the response handler and this servant, then returns the reply stream it built. Each
 * skeleton method unmarshals its arguments in wire order and calls the concrete subclass's
 * operation. It writes a normal reply, or an exception reply when a ManagementException is thrown.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class NotificationBroadcasterPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, NotificationBroadcasterOperations
{

  // Maps operation names to their static skeleton methods
  private static java.util.HashMap _NotificationBroadcaster_hashtable = new java.util.HashMap ();
  /**
   * Exceptions from init_hash, such as BAD_OPERATION for a missing method, are printed and
   * swallowed so the class still loads. Names not put before the failure then make _invoke throw
   * BAD_OPERATION. A NoClassDefFoundError from loadClass is an Error, not an Exception, and is not
   * caught here.
   */
  static
  {
    try
    {
        _NotificationBroadcaster_init_hash(_NotificationBroadcaster_hashtable);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
   
  }

  /**
   * Gets this servant's object reference and narrows it through the helper, which checks the type
   * id and wraps the delegate in a stub.
   */
  public com.gallerel.management.JMXRemote.NotificationBroadcaster _this()
  {
    return com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), but the reference is obtained through the given ORB.
   */
  public com.gallerel.management.JMXRemote.NotificationBroadcaster _this(org.omg.CORBA.ORB orb)
  {
    return com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.narrow(
    super._this_object(orb));
  }

  /**
   * method is the wire operation name, for example "add_notification_listener", or "_get_owner"
   * for reading the owner attribute.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The order stream, handler, target must match the staticParams signature used when the
    // methods were looked up; passing this as target routes each call to the subclass's
    // implementation.
    Object params[] = { _input, handler, this };
    java.lang.reflect.Method m = (java.lang.reflect.Method)_NotificationBroadcaster_hashtable.get (method);
    if (m == null )
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    Object ret=null;

    try
    {
      // The skeleton methods are static, so reflection ignores the receiver argument.
      ret = (org.omg.CORBA.portable.OutputStream)m.invoke(this, params);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
        // Runtime exceptions, CORBA system exceptions among them, are rethrown unchanged. Any
        // other throwable is turned into a RuntimeException whose message is its full stack trace
        // text.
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
   * Skeleton for reading the owner attribute, registered as "_get_owner". The request carries no
   * arguments, so it calls owner and writes the MBean into a normal reply with MBeanHelper.
   */
  public static OutputStream __get_owner_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, NotificationBroadcasterOperations target)
  {
  org.omg.CORBA.portable.OutputStream out = null;

    com.gallerel.management.JMXRemote.MBean retval = target.owner();
    out = handler.createReply();
    com.gallerel.management.JMXRemote.MBeanHelper.write (out,retval);
    return out;
  }

  public static OutputStream _add_notification_listener_static(InputStream _input, ResponseHandler handler, NotificationBroadcasterOperations target)
  {
  org.omg.CORBA.portable.OutputStream out = null;

    try
    {
      // On the wire the listener comes first and then the filter; reading in another order would
      // misparse the request.
      NotificationListener l = com.gallerel.management.JMXRemote.NotificationListenerHelper.read (_input);
      NotificationFilter f = com.gallerel.management.JMXRemote.NotificationFilterHelper.read (_input);
      target.add_notification_listener(l, f);
      // The reply is created only after the call succeeds, so a ManagementException leads to an
      // exception reply alone.
      out = handler.createReply();

    }
    catch (com.gallerel.management.JMXRemote.ManagementException ex)
    {
      // The exception reply carries the ManagementException marshalled by its helper.
      out = handler.createExceptionReply();
      com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out, ex);
    }
    return out;
  }



  public static OutputStream _get_XML_description_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, NotificationBroadcasterOperations target)
  {
  org.omg.CORBA.portable.OutputStream out = null;

    try
    {
      // The result string is written with XMLstringHelper, so its wire encoding is whatever that
      // helper produces.
      String retval = target.get_XML_description();
      out = handler.createReply();
      com.gallerel.management.JMXRemote.XMLstringHelper.write (out,retval);

    }
    catch (com.gallerel.management.JMXRemote.ManagementException ex)
    {
      out = handler.createExceptionReply();
      com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out, ex);
    }
    return out;
  }

  public static OutputStream _remove_notification_listener_static(InputStream _input, ResponseHandler handler, NotificationBroadcasterOperations target)
  {
  org.omg.CORBA.portable.OutputStream out = null;

    try
    {
      // Removal reads only the listener; unlike adding, no filter follows on the wire.
      NotificationListener l = com.gallerel.management.JMXRemote.NotificationListenerHelper.read (_input);
      target.remove_notification_listener(l);
      out = handler.createReply();

    }
    catch (com.gallerel.management.JMXRemote.ManagementException ex)
    {
      out = handler.createExceptionReply();
      com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out, ex);
    }
    return out;
  }

  // Type strings for this class and its superclasses
  private static final String _type_ids[] = {
    "IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster:1.0"
  };

  /**
   * Returns a copy of the single repository id, so callers cannot change the shared array; poa and
   * objectId are not used.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return _type_ids.clone ();
  }

        /**
         * Class objects filled in by the ternaries in init_hash and reused once set, so each class
         * is looked up only while its field is null.
         */
        static java.lang.Class inputStreamClass;
        static java.lang.Class responseHandlerClass;
        static java.lang.Class notificationBroadcasterOperationsClass;
        static java.lang.Class notificationBroadcasterPOAClass;
        
  /**
   * Registers four entries: "_get_owner", "add_notification_listener", "get_XML_description" and
   * "remove_notification_listener". Each key must equal the name the ORB passes to _invoke. Every
   * skeleton method must declare the (InputStream, ResponseHandler,
   * NotificationBroadcasterOperations) signature in staticParams. A failed lookup throws
   * BAD_OPERATION, and the entries after it are not put.
   */
  public static void _NotificationBroadcaster_init_hash(java.util.HashMap hashtable)
  {

    java.lang.Class staticParams[] = 
        new java.lang.Class[]
        {
                inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                notificationBroadcasterOperationsClass == null ? (notificationBroadcasterOperationsClass =
                                loadClass("com.gallerel.management.JMXRemote.NotificationBroadcasterOperations")) :
                        notificationBroadcasterOperationsClass
        };

    try
    {
        // The CORBA Java mapping names the read of attribute owner "_get_owner", hence the leading
        // underscore in both the key and the method name.
        hashtable.put("_get_owner", (notificationBroadcasterPOAClass == null ? (notificationBroadcasterPOAClass =
                        loadClass("com.gallerel.management.JMXRemote.NotificationBroadcasterPOA"))
                : notificationBroadcasterPOAClass).getDeclaredMethod("__get_owner_static", staticParams));
    }
    catch (java.lang.NoSuchMethodException e)
    {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
        hashtable.put("add_notification_listener",
                (notificationBroadcasterPOAClass == null ? (notificationBroadcasterPOAClass =
                        loadClass("com.gallerel.management.JMXRemote.NotificationBroadcasterPOA"))
                : notificationBroadcasterPOAClass).getDeclaredMethod("_add_notification_listener_static", staticParams));
    }
    catch (java.lang.NoSuchMethodException e)
    {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
        hashtable.put("get_XML_description",
                (notificationBroadcasterPOAClass == null ? (notificationBroadcasterPOAClass =
                        loadClass("com.gallerel.management.JMXRemote.NotificationBroadcasterPOA"))
                : notificationBroadcasterPOAClass).getDeclaredMethod("_get_XML_description_static", staticParams));
    }
    catch (java.lang.NoSuchMethodException e)
    {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
        hashtable.put("remove_notification_listener",
                (notificationBroadcasterPOAClass == null ? (notificationBroadcasterPOAClass =
                        loadClass("com.gallerel.management.JMXRemote.NotificationBroadcasterPOA"))
                : notificationBroadcasterPOAClass).getDeclaredMethod("_remove_notification_listener_static", staticParams));
    }
    catch (java.lang.NoSuchMethodException e)
    {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  /**
   * Resolves a class by name with Class.forName and turns a missing class into
   * NoClassDefFoundError, so static setup fails with an Error.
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
  
 
} // class NotificationBroadcasterPOA
