/*
 * Server-side dispatch for the PullConsumer interface. At class load, a static table maps each
 * operation name to a static dispatcher method found by reflection. _invoke looks up the incoming
 * operation and calls that method with the request stream, the response handler and this servant.
 * It then returns the reply stream the dispatcher builds. Subclasses supply
 * disconnect_pull_consumer, which the dispatcher calls before it creates an empty reply.
 */
package org.omg.CosEventComm;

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

//
// Skeleton
//

public abstract class PullConsumerPOA
   extends    Servant
   implements InvokeHandler,
              PullConsumerOperations
{
   //
   // Map of operations
   //
   private static HashMap _PullConsumer_hashtable;

   //
   // One or more methods map to an operation in a supported interface.
   // The operation lookup yields a Java method which can in turn be invoked.
   //
   static
   {
        // A failure while building the table is only printed, and operations missing from the
        // table are later rejected by _invoke with BAD_OPERATION.
        try
        {
            _PullConsumer_hashtable = new HashMap();
            _PullConsumer_init_hash (_PullConsumer_hashtable);
        }
        catch (Exception excep)
        {
            excep.printStackTrace();
        }

   }

   public static void _PullConsumer_init_hash(HashMap _hash)
   {
        // The parameter types must match the dispatcher signature exactly for getDeclaredMethod to
        // find it. Each Class is cached in the static fields below after its first lookup.
        Class[] parameters = { inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
                               responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
                               pullConsumerOperationsClass != null ? pullConsumerOperationsClass : (pullConsumerOperationsClass = classForName("org.omg.CosEventComm.PullConsumerOperations")) };

        try
        {
            _hash.put ("disconnect_pull_consumer", (pullConsumerPOAClass != null ? pullConsumerPOAClass : (pullConsumerPOAClass = classForName("org.omg.CosEventComm.PullConsumerPOA"))).getDeclaredMethod ("_disconnect_pull_consumer_static", parameters));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
   }

   //
   // Handle incoming CORBA requests
   //
   public String[] _all_interfaces(POA poa, byte[] objectId)
   {
        String[] __ids = { "IDL:omg.org/CosEventComm/PullConsumer:1.0" };
        return __ids;
   }

   public static OutputStream _disconnect_pull_consumer_static(InputStream _input, ResponseHandler handler, PullConsumerOperations _obj)
   {
        OutputStream _output = null;

        // The operation runs before the reply is created, so an exception from it propagates and
        // no normal reply is made.
        _obj.disconnect_pull_consumer();
        _output = handler.createReply();

        return _output;
   }

   public abstract void disconnect_pull_consumer ();

   public OutputStream _invoke (String opName, InputStream input, ResponseHandler handler)
   {
        // The servant itself is passed as the operations argument, so the static dispatcher ends
        // up calling this object's implementation.
        Object[] _params = { input, handler, this };

        Method _meth = (Method)_PullConsumer_hashtable.get(opName);
        if (_meth == null)
        {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try
        {
            // The dispatchers are static, so reflection ignores the receiver passed to invoke.
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Rethrows the dispatcher's own exception as a RuntimeException, instead of the
            // reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        }
        catch (IllegalAccessException e)
        {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
   }

   //
   // _this
   //
   public PullConsumer _this()
   {
        return PullConsumerHelper.narrow(_this_object());
   }

   public PullConsumer _this(ORB orb)
   {
        return PullConsumerHelper.narrow(_this_object(orb));
   }

   static Class classForName(String className)
   {
    try
    {
        return Class.forName( className );
    }
    catch( ClassNotFoundException forName )
    {
        throw new NoClassDefFoundError( forName.getMessage() );
    }
   }

   /**
    * These fields have no initializers, so the values set from the static block above are kept
    * when their declarations are reached.
    */
   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class pullConsumerOperationsClass;
   static Class pullConsumerPOAClass;
}
