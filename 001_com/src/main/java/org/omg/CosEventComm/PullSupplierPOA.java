/*
 * Server-side dispatch for the PullSupplier interface and its three operations: pull, try_pull and
 * disconnect_pull_supplier. A static table built at class load maps each operation name to a
 * static dispatcher found by reflection. _invoke routes each request through that dispatcher, with
 * this servant as the target. The pull and try_pull dispatchers write the returned Any into a
 * normal reply, or turn a Disconnected exception into an exception reply.
 */
package org.omg.CosEventComm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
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

public abstract class PullSupplierPOA
   extends    Servant
   implements InvokeHandler,
              PullSupplierOperations
{
   //
   // Map of operations
   //
   private static HashMap _PullSupplier_hashtable;

   //
   // One or more methods map to an operation in a supported interface.
   // The operation lookup yields a Java method which can in turn be invoked.
   //
   static
   {
        // Exceptions while filling the table are printed and not rethrown, so class loading still
        // completes.
        try
        {
            _PullSupplier_hashtable = new HashMap();
            _PullSupplier_init_hash (_PullSupplier_hashtable);
        }
        catch (Exception excep)
        {
            excep.printStackTrace();
        }

   }

   public static void _PullSupplier_init_hash(HashMap _hash)
   {
        // All three dispatchers share this signature. getDeclaredMethod needs these exact
        // parameter types, and each Class is cached in a static field after its first lookup.
        Class[] parameters = { inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
                               responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
                               pullSupplierOperationsClass != null ? pullSupplierOperationsClass : (pullSupplierOperationsClass = classForName("org.omg.CosEventComm.PullSupplierOperations")) };

        try
        {
            // Each operation has its own try block, so a missing dispatcher raises BAD_OPERATION
            // before any later entries are added.
            _hash.put ("pull", (pullSupplierPOAClass != null ? pullSupplierPOAClass : (pullSupplierPOAClass = classForName("org.omg.CosEventComm.PullSupplierPOA"))).getDeclaredMethod ("_pull_static", parameters));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put ("try_pull", (pullSupplierPOAClass != null ? pullSupplierPOAClass : (pullSupplierPOAClass = classForName("org.omg.CosEventComm.PullSupplierPOA"))).getDeclaredMethod ("_try_pull_static", parameters));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

        try
        {
            _hash.put ("disconnect_pull_supplier", (pullSupplierPOAClass != null ? pullSupplierPOAClass : (pullSupplierPOAClass = classForName("org.omg.CosEventComm.PullSupplierPOA"))).getDeclaredMethod ("_disconnect_pull_supplier_static", parameters));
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
        // Lists only the PullSupplier repository id, and the POA and object id arguments are not
        // used.
        String[] __ids = { "IDL:omg.org/CosEventComm/PullSupplier:1.0" };
        return __ids;
   }

   public static OutputStream _disconnect_pull_supplier_static(InputStream _input, ResponseHandler handler, PullSupplierOperations _obj)
   {
        OutputStream _output = null;

        // disconnect_pull_supplier declares no Disconnected exception, so this dispatcher has no
        // catch and answers with an empty normal reply once the call returns.
        _obj.disconnect_pull_supplier();
        _output = handler.createReply();

        return _output;
   }

   public abstract void disconnect_pull_supplier ();

   public OutputStream _invoke (String opName, InputStream input, ResponseHandler handler)
   {
        Object[] _params = { input, handler, this };

        // Unknown operation names find no table entry and are rejected with BAD_OPERATION.
        Method _meth = (Method)_PullSupplier_hashtable.get(opName);
        if (_meth == null)
        {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try
        {
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Rethrows the exception raised inside the dispatcher instead of the reflection
            // wrapper. Disconnected does not get here because the dispatchers turn it into a
            // reply.
            throw (RuntimeException)ite.getTargetException();
        }
        catch (IllegalAccessException e)
        {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
   }

   public static OutputStream _pull_static(InputStream _input, ResponseHandler handler, PullSupplierOperations _obj)
   {
        OutputStream _output = null;

        try
        {
            // The reply is created only after pull returns, so a Disconnected thrown by pull
            // leaves no half-built normal reply.
            Any _result = _obj.pull();
            _output = handler.createReply();
            _output.write_any(_result);
        }
        catch (Disconnected _exception0)
        {
            // An exception reply carries only the Disconnected repository id, as
            // DisconnectedHelper writes it.
            _output = handler.createExceptionReply();
            DisconnectedHelper.write(_output,_exception0);
        }

        return _output;
   }

   public abstract Any pull () throws Disconnected;

   //
   // _this
   //
   public PullSupplier _this()
   {
        return PullSupplierHelper.narrow(_this_object());
   }

   public PullSupplier _this(ORB orb)
   {
        return PullSupplierHelper.narrow(_this_object(orb));
   }

   public static OutputStream _try_pull_static(InputStream _input, ResponseHandler handler, PullSupplierOperations _obj)
   {
        OutputStream _output = null;

        try
        {
            // Receives the out parameter that tells whether an event was available, and try_pull
            // fills in its value.
            BooleanHolder has_event = new BooleanHolder();
            Any _result = _obj.try_pull(has_event);
            _output = handler.createReply();
            // The reply holds the result Any and then the has_event flag, and the client must read
            // them in that order.
            _output.write_any(_result);
            _output.write_boolean(has_event.value);
        }
        catch (Disconnected _exception0)
        {
            _output = handler.createExceptionReply();
            DisconnectedHelper.write(_output,_exception0);
        }

        return _output;
   }

   public abstract Any try_pull (BooleanHolder has_event) throws Disconnected;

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
    * These are declared without initializers, so the values assigned while the static block runs
    * earlier in class initialization stay set.
    */
   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class pullSupplierOperationsClass;
   static Class pullSupplierPOAClass;
}
