/*
 * Server-side skeleton for NotifyPublish: a concrete servant subclass supplies offer_change, and
 * the ORB hands requests to _invoke by operation name. At class load, a static block maps each
 * operation name to a reflected static method taking the request stream, the response handler and
 * the servant. _invoke looks up the name and calls that method. Unmarshalling the arguments,
 * calling the servant and building the normal or exception reply all happen inside the static
 * method, whose stream _invoke returns.
 */
package org.omg.CosNotifyComm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class NotifyPublishPOA extends org.omg.PortableServer.Servant
    implements NotifyPublishOperations, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * Returns this servant's reference narrowed through NotifyPublishHelper; the overload below
     * obtains it with the given ORB.
     */
    public NotifyPublish _this()
    {
        return NotifyPublishHelper.narrow (_this_object());
    }

    public NotifyPublish _this (ORB orb)
    {
        return NotifyPublishHelper.narrow (_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        Method _meth = null;
        // Argument order must match the parameter classes registered in _NotifyPublish_init_hash.
        Object[] _params =
          new Object[] { in, handler, this };

        _meth = (Method) _NotifyPublish_hashtable.get(opName);
        // Any name other than offer_change is absent from the map and is refused with
        // BAD_OPERATION.
        if ( _meth == null )
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }

        Object return_value = null;
        try
        {
          // The mapped method is static, so the receiver passed here is ignored; the servant
          // reaches it as the third argument.
          return_value = _meth.invoke(this,_params);
        }
        catch (InvocationTargetException ite )
        {
          // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged. Any
          // other failure is wrapped in a RuntimeException whose message is the printed stack
          // trace.
          if ( ite.getTargetException() instanceof RuntimeException )
          {
            throw (RuntimeException) ite.getTargetException();
          }
          else
          {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
          }

        }
        catch ( IllegalAccessException iae )
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (OutputStream) return_value;

    }

    public NotifyPublishPOA()
    {
    }

    static private HashMap _NotifyPublish_hashtable;

    // Cached class of an input stream
    static Class inputStreamClass;

    // Cached class of a response handler
    static Class responseHandlerClass;

    // Cached class of the _operations interface
    static Class notifyPublishOperationsClass;

    // Cached class of the POA class
    static Class notifyPublishPOAClass;

    public static OutputStream _offer_change_static(InputStream _input, ResponseHandler handler, NotifyPublishOperations _obj)
    {
      OutputStream _output = null;
      try
      {
          // The added sequence is read first and the removed sequence second, matching the order
          // in which the caller marshalled them.
          org.omg.CosNotification.EventType[] added =org.omg.CosNotification.EventTypeSeqHelper.read(_input);
          org.omg.CosNotification.EventType[] removed =org.omg.CosNotification.EventTypeSeqHelper.read(_input);

          _obj.offer_change(added,removed);
          // A normal reply is created only after offer_change returns without throwing.
          _output = handler.createReply();
      }
      catch(InvalidEventType _exception0)
      {
          // InvalidEventType becomes an exception reply holding its repository ID and type. Other
          // exceptions propagate out to _invoke.
          _output = handler.createExceptionReply();
          InvalidEventTypeHelper.write(_output,_exception0);
      }
      return _output;

    }

    static
    {
        // Runs once at class load. An Exception raised while filling the map is only printed; the
        // put is the last step, so in that case the map stays empty.
        try
        {
            _NotifyPublish_hashtable = new HashMap();
            _NotifyPublish_init_hash(_NotifyPublish_hashtable);
        }
        catch ( Exception excep )
        {
            excep.printStackTrace();
        }
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // The single repository ID returned is the same string as NotifyPublishHelper.id().
        String[] __ids = { "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0" };
        return (__ids);
    }

    /**
     * Adds the single entry offer_change. The parameter classes are loaded once into the static
     * cache fields and must match the signature of _offer_change_static exactly, otherwise
     * getDeclaredMethod fails and BAD_OPERATION is thrown.
     */
    public static void _NotifyPublish_init_hash(HashMap _hash)
      {
        Class[] params = null;
        if ( inputStreamClass == null )
        {
          inputStreamClass = classForName("org.omg.CORBA.portable.InputStream");
        }
        if ( responseHandlerClass == null )
        {
          responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler");
        }
        if ( notifyPublishOperationsClass == null )
        {
          notifyPublishOperationsClass = classForName("org.omg.CosNotifyComm.NotifyPublishOperations");
        }
        params = new Class[] { inputStreamClass,
                               responseHandlerClass, notifyPublishOperationsClass };
        try
        {
            if ( notifyPublishPOAClass == null )
            {
                notifyPublishPOAClass = classForName("org.omg.CosNotifyComm.NotifyPublishPOA");
            }
          _hash.put("offer_change",notifyPublishPOAClass.getDeclaredMethod("_offer_change_static",params));
        }
        catch ( NoSuchMethodException nsme )
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }
      }

      /**
       * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so it is not caught
       * by the static block's catch of Exception.
       */
      static Class classForName(String className)
      {
        try
        {
          return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
}
