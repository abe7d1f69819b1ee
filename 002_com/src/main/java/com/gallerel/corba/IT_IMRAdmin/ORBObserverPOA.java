/*
 * Server-side skeleton for ORBObserver servants: _invoke takes an operation name and request
 * stream, looks up a static dispatcher method in a class-wide map, and calls it reflectively. Each
 * dispatcher unmarshals the arguments, calls the matching ORBObserverOperations method on the
 * servant, and returns an empty reply stream. The map is filled once in the static initializer by
 * _ORBObserver_init_hash, which resolves parameter classes through classForName and caches them in
 * static fields. Subclasses supply the three operations.
 */
package com.gallerel.corba.IT_IMRAdmin;

abstract public class ORBObserverPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations
{
  /**
   * Maps each operation name to its static dispatcher Method; it is shared by all servants of this
   * class.
   */
  private static java.util.HashMap _ORBObserver_hashtable;
  static
  {
    // Exceptions are printed rather than rethrown, so a failed fill leaves entries missing and
    // calls to them end in BAD_OPERATION; Errors such as NoClassDefFoundError are not caught here.
    try
    {
      _ORBObserver_hashtable = new java.util.HashMap ();
      _ORBObserver_init_hash (_ORBObserver_hashtable);
    }
    catch (Exception ex)
    {
      ex.printStackTrace ();
    }
  }

  /**
   * Returns a typed reference to this servant through the POA machinery, narrowed by
   * ORBObserverHelper.
   */
  public ORBObserver _this ()
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.narrow (_this_object ());
  }

  public ORBObserver _this (org.omg.CORBA.ORB orb)
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.narrow (_this_object (orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Arguments line up with the dispatcher signature (input, handler, target); the receiver
    // passed to invoke is ignored because the dispatchers are static.
    Object _invoke_args[] = new Object[] { input, handler, this};
    java.lang.reflect.Method _invoke_method = (java.lang.reflect.Method)_ORBObserver_hashtable.get (method);
    if (_invoke_method == null)
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.OutputStream _invoke_out = null;
    try
    {
      _invoke_out = (org.omg.CORBA.portable.OutputStream)_invoke_method.invoke (this, _invoke_args);
    }
    catch (java.lang.reflect.InvocationTargetException _invoke_ex)
    {
      Throwable _invoke_ex_copy = _invoke_ex.getTargetException ();
      // Runtime exceptions, including CORBA system exceptions, pass through unchanged; checked
      // exceptions become a RuntimeException whose message is the stack trace text.
      if (_invoke_ex_copy instanceof RuntimeException)
        throw (RuntimeException)_invoke_ex_copy;
      else
      {
        java.io.StringWriter _invoke_buf = new java.io.StringWriter ();
        java.io.PrintWriter _invoke_ps = new java.io.PrintWriter (_invoke_buf);
        _invoke_ex_copy.printStackTrace (_invoke_ps);
        throw new RuntimeException (_invoke_buf.toString ());
      }
    }
    catch (java.lang.IllegalAccessException _invoke_ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    return _invoke_out;
  }

  public static org.omg.CORBA.portable.OutputStream _add_notify_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    com.gallerel.corba.IT_IMRAdmin.ORB obj = null;
    // The argument is read before the call and the reply created after it; add_notify returns
    // nothing, so the reply carries no body.
    obj = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read (input);
    target.add_notify (obj);
    _out = handler.createReply ();
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_notify_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    String name = null;
    name = input.read_string ();
    target.remove_notify (name);
    _out = handler.createReply ();
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _modify_notify_static (org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    com.gallerel.corba.IT_IMRAdmin.ORB obj = null;
    obj = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read (input);
    target.modify_notify (obj);
    _out = handler.createReply ();
    return _out;
  }

  /**
   * Reports the single repository id this servant supports, whatever POA or object id is given.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
  {
    return new String[] {"IDL:iona.com/IT_IMRAdmin/ORBObserver:1.0"};
  }

  public static void _ORBObserver_init_hash (java.util.HashMap _hashtable)
  {
    // All three dispatchers share this parameter list, which must match their signatures exactly,
    // or getDeclaredMethod throws NoSuchMethodException and BAD_OPERATION results.
    Class params[] = new Class[] {inputStreamClass == null ? inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream") : inputStreamClass, 
                                  responseHandlerClass == null ? responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
                                  operationsClass == null ? operationsClass = classForName ("com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations") : operationsClass};
    try
    {
      _hashtable.put ("add_notify", (observerPoaClass == null ? observerPoaClass = classForName ("com.gallerel.corba.IT_IMRAdmin.ORBObserverPOA") : observerPoaClass).getDeclaredMethod ("_add_notify_static", params));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hashtable.put ("remove_notify", (observerPoaClass == null ? observerPoaClass = classForName ("com.gallerel.corba.IT_IMRAdmin.ORBObserverPOA") : observerPoaClass).getDeclaredMethod ("_remove_notify_static", params));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hashtable.put ("modify_notify", (observerPoaClass == null ? observerPoaClass = classForName ("com.gallerel.corba.IT_IMRAdmin.ORBObserverPOA") : observerPoaClass).getDeclaredMethod ("_modify_notify_static", params));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
  }

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class observerPoaClass;
  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so it escapes the catch in the
   * static initializer.
   */
  static Class classForName (String className)
  {
    try
    {
      return Class.forName (className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError (ex.getMessage ());
    }
  }

} // class ORBObserverPOA
