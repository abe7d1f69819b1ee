/*
 * Serves incoming requests for the activator interface by mapping each operation name to a static
 * handler method found through reflection. The class initializer fills a shared table once.
 * _invoke then looks up the requested name and calls the handler with the request stream, the
 * response handler and this servant, returning the reply stream the handler built. Each handler
 * unmarshals its arguments, calls the matching operation on the target, and marshals the result or
 * a declared user exception. The operations themselves come from subclasses or from a tie that
 * forwards to a delegate.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_Activation.ActivatorPackage.SecureDirectoryListHelper;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.omg.TimeBase.TimeTHelper;

public abstract class ActivatorPOA
    extends Servant
    implements InvokeHandler, ActivatorOperations
{
    /**
     * Maps an operation name to its handler Method; shared by every instance and filled once by
     * the static initializer, then only read during dispatch.
     */
    private static HashMap _Activator_hashtable = new HashMap ();

  static
  {
    try
    {
      // Runs when the class loads, so the table is ready before any request can be dispatched.
      _Activator_init_hash (_Activator_hashtable);
    }
    catch (java.lang.Exception e)
    {

      // A failed handler lookup lands here: the trace is printed and names after it stay out of
      // the table, so requests for those names end in BAD_OPERATION.
      e.printStackTrace();

    }
  }

    public ActivatorPOA ()
    {

    }

    /**
     * Returns this servant's object reference narrowed to Activator through ActivatorHelper.
     */
    public Activator _this()
    {
        return ActivatorHelper.narrow(super._this_object());
    }

     /**
      * Same as the no-argument form, but the reference is obtained through the given ORB.
      */
     public Activator _this(ORB orb)
    {
        return ActivatorHelper.narrow(super._this_object(orb));

    }

    public OutputStream _invoke (String opName, InputStream in, ResponseHandler rh)
    {
      // Unknown operation names throw BAD_OPERATION before any argument is read from the stream.
      Method m = (Method)_Activator_hashtable.get (opName);
      if (m == null)
        throw new BAD_OPERATION ();
      // The order matches every handler's parameter list (InputStream, ResponseHandler,
      // ActivatorOperations); the handlers are static, so the receiver passed to invoke is
      // ignored.
      Object[] args = new Object[ ] { in, rh, this };
      OutputStream out = null;

      try
      {
        out = (OutputStream)m.invoke (this, args);
      }
      catch (InvocationTargetException ivt)
      {

        // Runtime exceptions from an operation, CORBA system exceptions included, propagate
        // unchanged.
        if (ivt.getTargetException() instanceof RuntimeException )

          throw (RuntimeException)ivt.getTargetException ();

        // Any other exception thrown by a handler is rethrown as a RuntimeException whose message
        // is its printed stack trace.
        StringWriter sw = new StringWriter ();

        PrintWriter  pw = new PrintWriter (sw);

        ivt.getTargetException().printStackTrace (pw);

        throw new RuntimeException (sw.toString());

      }
      catch (IllegalAccessException iae)
      {

          // Reflection access failure on a handler is reported to the caller as BAD_OPERATION.
          throw new BAD_OPERATION();

      }
      
      return out;

    }

    /**
     * Class objects cached lazily by _Activator_init_hash so each class name is resolved at most
     * once.
     */
    private static Class inputStreamClass = null;
    private static Class responseHandlerClass = null;
    private static Class activatorOperationsClass = null;
    private static Class activatorPOAClass = null;

    // helper functions

    static Class loadClass (String name)
    {
        try
        {
            // A missing class becomes NoClassDefFoundError, an Error that the static initializer's
            // Exception catch does not handle.
            return Class.forName (name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }


    /**
     * Handler for reading secure_directories; there are no arguments, so the input stream is
     * unused, and the string array is written through SecureDirectoryListHelper.
     */
    public static OutputStream __get_secure_directories_static (
        InputStream in , ResponseHandler rh , ActivatorOperations target )
    {
        OutputStream out = null;
        String[] result = null;
        result = target.secure_directories ();
        out = rh.createReply();
        SecureDirectoryListHelper.write (out,result);

        return out;
    }


    /**
     * Handler for reading is_local_only; the reply carries a single boolean.
     */
    public static OutputStream __get_is_local_only_static (
        InputStream in , ResponseHandler rh , ActivatorOperations target )
    {
        OutputStream out = null;
        boolean result = false;
        result = target.is_local_only ();
        out = rh.createReply();
        out.write_boolean ( result );

        return out;
    }


    public static OutputStream _shutdown_static (
        InputStream in , ResponseHandler rh , ActivatorOperations target )
    {
        OutputStream out = null;
        target.shutdown ();

        // The reply is created only after shutdown returns, so an exception from shutdown leaves
        // no reply built here.
        out = rh.createReply();
        return out;
    }


    /**
     * Same pattern as shutdown: no arguments and an empty normal reply.
     */
    public static OutputStream _init_complete_static (
        InputStream in , ResponseHandler rh , ActivatorOperations target )
    {
        OutputStream out = null;
        target.init_complete ( );

        out = rh.createReply();
        return out;
    }


    /**
     * Handler for create_process, the only operation here that reads arguments or declares user
     * exceptions.
     */
    public static OutputStream _create_process_static (
        InputStream in , ResponseHandler rh , ActivatorOperations target )
    {
        OutputStream out = null;
        Process result = null;
      try
      {

        // Arguments must be read in this exact order to match how the caller marshalled them:
        // name, command line, timeout, start-up information, monitor reference, restart flag.
        String _process_name = in.read_string ();

        String _command_line = in.read_string ();

        // The timeout is read through TimeTHelper and arrives as a Java long.
        long _timeout = TimeTHelper.read (in);

        StartUpInformation _start_up_info = StartUpInformationHelper.read (in);

        ProcessMonitor _pm = ProcessMonitorHelper.read (in);

        boolean _restart_flag = in.read_boolean ();

        // The returned Process reference is written back with ProcessHelper on a normal reply.
        result = target.create_process (_process_name,_command_line,_timeout,_start_up_info,_pm,_restart_flag);

        out = rh.createReply();
        ProcessHelper.write (out,result);

      }
      catch (CreateProcessFailed ex)
      {
        // Declared failures become exception replies carrying the exception; any other exception
        // propagates to _invoke.
        out = rh.createExceptionReply();
        CreateProcessFailedHelper.write (out,ex);

      }
      catch (StartProcessFailed ex)
      {
        out = rh.createExceptionReply();
        StartProcessFailedHelper.write (out,ex);

      }

        return out;
    }

/**
 * Reports the one repository id this servant supports, whatever POA or object id is given.
 */
public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return new String[] {"IDL:iona.com/IT_Activation/Activator:1.0"};
    }


  /**
   * Fills the given map with the five supported operation names; the attribute readers are
   * registered under their "_get_" forms.
   */
  public static void _Activator_init_hash (HashMap h)
  {
    // These three types must equal each handler's declared signature, otherwise getDeclaredMethod
    // fails.
    Class[] paramTypes = new Class[3];

    // Each conditional loads the class on first use and reuses the cached Class afterwards.
    paramTypes [0] = (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = loadClass ("org.omg.CORBA.portable.InputStream"));

    paramTypes [1] = (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = loadClass ("org.omg.CORBA.portable.ResponseHandler"));

    paramTypes [2] = (activatorOperationsClass != null) ? activatorOperationsClass : (activatorOperationsClass = loadClass ("com.gallerel.corba.IT_Activation.ActivatorOperations"));


    try
    {
      // Each lookup has its own try, but a missing handler throws BAD_OPERATION out of the method,
      // so entries after it are not added.
      h.put ("_get_secure_directories",((activatorPOAClass != null) ? activatorPOAClass : (activatorPOAClass = loadClass ("com.gallerel.corba.IT_Activation.ActivatorPOA"))).getDeclaredMethod ("__get_secure_directories_static", paramTypes));

    }
    catch (NoSuchMethodException nsm)
    {

      throw new BAD_OPERATION();

    }
    try
    {
      h.put ("_get_is_local_only",((activatorPOAClass != null) ? activatorPOAClass : (activatorPOAClass = loadClass ("com.gallerel.corba.IT_Activation.ActivatorPOA"))).getDeclaredMethod ("__get_is_local_only_static", paramTypes));

    }
    catch (NoSuchMethodException nsm)
    {

      throw new BAD_OPERATION();

    }
    try
    {
      h.put ("shutdown",((activatorPOAClass != null) ? activatorPOAClass : (activatorPOAClass = loadClass ("com.gallerel.corba.IT_Activation.ActivatorPOA"))).getDeclaredMethod ("_shutdown_static", paramTypes));

    }
    catch (NoSuchMethodException nsm)
    {

      throw new BAD_OPERATION();

    }
    try
    {
      h.put ("init_complete",((activatorPOAClass != null) ? activatorPOAClass : (activatorPOAClass = loadClass ("com.gallerel.corba.IT_Activation.ActivatorPOA"))).getDeclaredMethod ("_init_complete_static", paramTypes));

    }
    catch (NoSuchMethodException nsm)
    {

      throw new BAD_OPERATION();

    }
    try
    {
      h.put ("create_process",((activatorPOAClass != null) ? activatorPOAClass : (activatorPOAClass = loadClass ("com.gallerel.corba.IT_Activation.ActivatorPOA"))).getDeclaredMethod ("_create_process_static", paramTypes));

    }
    catch (NoSuchMethodException nsm)
    {

      throw new BAD_OPERATION();

    }
  }

}
