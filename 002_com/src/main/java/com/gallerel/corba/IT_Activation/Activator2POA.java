/*
 * Dispatches incoming Activator2 requests by operation name. A static HashMap, filled once at
 * class load, maps each name to a reflective Method for a static skeleton: the Activator entries
 * come first from ActivatorPOA, then kill and create_process_from_pid. _invoke calls the skeleton
 * with the request stream, the response handler and this servant. Each skeleton reads the
 * arguments, calls the operation and writes the reply.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class Activator2POA extends org.omg.PortableServer.Servant
	implements InvokeHandler, Activator2Operations, ActivatorOperations
{

  public Activator2 _this ()
  {
    return Activator2Helper.narrow (_this_object());
  }

  public Activator2 _this (ORB orb)
  {
    return Activator2Helper.narrow (_this_object (orb));
  }

  /**
   * Maps operation name to skeleton Method and is shared by every instance of this class.
   */
  private static java.util.HashMap _Activator2_hashtable;
  static
  {
  	try
  	{
      _Activator2_hashtable = new java.util.HashMap ();
      com.gallerel.corba.IT_Activation.ActivatorPOA._Activator_init_hash (_Activator2_hashtable);
      // This runs after the ActivatorPOA entries, so a name present in both resolves here, because
      // HashMap.put replaces the earlier value.
      com.gallerel.corba.IT_Activation.Activator2POA._Activator2_init_hash (_Activator2_hashtable);
  	}
  	catch (Exception e) {e.printStackTrace ();}
  }

  public OutputStream _invoke (String method,
                               InputStream in,
                               ResponseHandler rh)
  {
    // The array order matches the skeleton parameters: InputStream, ResponseHandler, then the
    // operations target.
    Object[] args = new Object[] {in, rh, this};
	java.lang.reflect.Method associated_method = (java.lang.reflect.Method) _Activator2_hashtable.get (method);
	// An operation name missing from the table yields BAD_OPERATION.
	if (associated_method == null)
	  throw new org.omg.CORBA.BAD_OPERATION ();
	Object result = null;
	try
	{
	  // For a static skeleton such as those declared here, Method.invoke ignores the this receiver
	  // and uses only args.
	  result = associated_method.invoke (this, args);
	}
	catch (java.lang.reflect.InvocationTargetException e)
	{
	  // Runtime exceptions, including CORBA system exceptions, propagate unchanged. Checked ones
	  // are rethrown as a RuntimeException whose message is the stack trace text.
	  if (e.getTargetException () instanceof java.lang.RuntimeException)
	    throw (java.lang.RuntimeException) e.getTargetException ();
	  else
	  {
	    java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        e.getTargetException ().printStackTrace (pw);
	    throw new java.lang.RuntimeException (sw.toString ());
	  }
	}
	catch (IllegalAccessException e)
	{
	  throw new org.omg.CORBA.BAD_OPERATION ();
	}
    return (OutputStream) result;
  }

  public static OutputStream _kill_static (InputStream in, ResponseHandler rh, com.gallerel.corba.IT_Activation.Activator2Operations target)
  {
    OutputStream out = null;
    // kill has no arguments, so nothing is read from in, and the reply is created empty after the
    // call returns.
    target.kill ();
    out = rh.createReply ();
    return out;
  }

  public static OutputStream _create_process_from_pid_static (InputStream in, ResponseHandler rh, com.gallerel.corba.IT_Activation.Activator2Operations target)
  {
    OutputStream out = null;
    Process _result;
    java.lang.String command = null;
    java.lang.String pidfile = null;
    java.lang.String working_directory = null;
    try
    {
      // Arguments are read in declaration order (command, pidfile, working_directory); reordering
      // these reads would swap their values.
      command = in.read_string ();
      pidfile = in.read_string ();
      working_directory = in.read_string ();
      _result = target.create_process_from_pid (command, pidfile, working_directory);
      // The normal reply is created only once the call returns, and then it carries the Process
      // reference.
      out = rh.createReply ();
      ProcessHelper.write (out, _result);
    }
    catch (com.gallerel.corba.IT_LocationCommon.CreateProcessFailed ex)
    {
      // CreateProcessFailed becomes a user-exception reply. Any other exception propagates to
      // _invoke.
      out = rh.createExceptionReply ();
      com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.write (out, ex);
    }
    return out;
  }

  
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Lists the most-derived repository id first, followed by the base Activator id.
    String[] _no_contexted_ids = new String[]
      {"IDL:iona.com/IT_Activation/Activator2:1.0", "IDL:iona.com/IT_Activation/Activator:1.0"};
    return _no_contexted_ids; 
  }

  /**
   * Class objects are loaded on first use and reused across calls to _Activator2_init_hash.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class activator2OperationsClass;
  static Class activator2POAClass;

  public static void _Activator2_init_hash(java.util.HashMap hash)
  {
    // These types must match the skeleton signatures exactly, or getDeclaredMethod throws and
    // BAD_OPERATION follows.
    Class[] argc = new Class[] { inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
                                 responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
                                 activator2OperationsClass == null ? (activator2OperationsClass = loadClass("com.gallerel.corba.IT_Activation.Activator2Operations")) : activator2OperationsClass };

    try
    {
      hash.put ("kill", (activator2POAClass == null ? (activator2POAClass = loadClass("com.gallerel.corba.IT_Activation.Activator2POA")) : activator2POAClass).getDeclaredMethod ("_kill_static", argc));
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }

    try
    {
      hash.put ("create_process_from_pid", (activator2POAClass == null ? (activator2POAClass = loadClass("com.gallerel.corba.IT_Activation.Activator2POA")) : activator2POAClass).getDeclaredMethod ("_create_process_from_pid_static", argc));
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }

  }
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so the static initializer's catch of Exception
            // does not intercept it.
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }
} // class Activator2POA
