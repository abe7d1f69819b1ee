/*
 * Server-side base for TypedPullSupplier servants, which dispatches incoming requests by operation
 * name through reflection. A static table maps each operation name to a static dispatch method. It
 * is filled when the class loads, first with get_typed_supplier and then with whatever
 * PullSupplierPOA's initializer adds to the same map. _invoke looks up the requested name and
 * calls that method with the request stream, the reply handler and this servant. The dispatcher
 * then calls the abstract operation a subclass implements and writes the result into a reply.
 */
package org.omg.CosTypedEventComm;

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
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PullSupplierOperations;
import org.omg.CosEventComm.PullSupplierPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class TypedPullSupplierPOA extends Servant implements InvokeHandler, TypedPullSupplierOperations, PullSupplierOperations {
    /**
     * Keys are operation names and values are Method objects for static dispatchers; the table is
     * shared by all instances and only read after class initialization.
     */
    private static java.util.HashMap _TypedPullSupplier_hashtable;
    /**
     * Exceptions while filling the table are printed rather than rethrown, so class loading
     * completes and any missing entry shows up later in _invoke as BAD_OPERATION.
     */
    static  
        {
            try {
                _TypedPullSupplier_hashtable = new java.util.HashMap();
                _TypedPullSupplier_init_hash(_TypedPullSupplier_hashtable);
                PullSupplierPOA._PullSupplier_init_hash(_TypedPullSupplier_hashtable);
            } catch (Exception excep) {
				excep.printStackTrace();
			}
        }

    /**
     * Builds the parameter signature (InputStream, ResponseHandler, TypedPullSupplierOperations)
     * that the dispatcher must match, then registers it under its IDL operation name. A dispatcher
     * with another signature makes getDeclaredMethod fail, which is reported as BAD_OPERATION.
     */
    public static void _TypedPullSupplier_init_hash(java.util.HashMap _hash)
    {
         Class params[] = {
            (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            (typedPullSupplierOperationsClass != null) ? typedPullSupplierOperationsClass : (typedPullSupplierOperationsClass = classForName("org.omg.CosTypedEventComm.TypedPullSupplierOperations"))
         };
         try {
           _hash.put("get_typed_supplier", (typedPullSupplierPOAClass != null ? typedPullSupplierPOAClass : (typedPullSupplierPOAClass = classForName("org.omg.CosTypedEventComm.TypedPullSupplierPOA"))).getDeclaredMethod("_get_typed_supplier_static", params));
         }
         catch (NoSuchMethodException e)
         {
            throw new org.omg.CORBA.BAD_OPERATION();
         }
    }

    /**
     * Repository ids of this servant, most derived first; the ORB consults them for type checks
     * such as _is_a.
     */
    public String [] _all_interfaces(POA poa, byte [] objectId)
    {
        String [] __ids = { "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0" };
        return __ids;
    }

    /**
     * Untyped pull-supplier operations left for concrete servants, declared so this class
     * satisfies PullSupplierOperations.
     */
    public abstract void disconnect_pull_supplier();
    public abstract Any pull() throws Disconnected;
    public abstract Any try_pull(BooleanHolder has_event) throws Disconnected;

    /**
     * The operation takes no arguments, so _input is never read. The reply is created only after
     * the servant returns, so an exception from get_typed_supplier escapes before any reply data
     * is written.
     */
    public static OutputStream _get_typed_supplier_static(InputStream _input, ResponseHandler handler, TypedPullSupplierOperations _obj)
    {
        OutputStream _output = null;

        org.omg.CORBA.Object _result;

        _result = _obj.get_typed_supplier();
        _output = handler.createReply();
        _output.write_Object(_result);

        return _output;
    }

    /**
     * For example, a request named get_typed_supplier finds _get_typed_supplier_static and passes
     * it (input, handler, this); an unregistered name has no entry and yields BAD_OPERATION.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        Object[] _params = {input, handler, this};
        Method _meth = (Method)_TypedPullSupplier_hashtable.get(opName);
        if (_meth == null)
          throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
        try {
            // The receiver argument is ignored because the dispatchers are static; the servant
            // reaches them as the third parameter.
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Unwraps the reflective wrapper so exceptions thrown by the operation, such as CORBA
            // system exceptions, reach the ORB as originally thrown.
            throw (RuntimeException)ite.getTargetException();
        }
        catch (IllegalAccessException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public abstract org.omg.CORBA.Object get_typed_supplier();

    /**
     * Gets this servant's object reference through _this_object and narrows it to the typed
     * interface.
     */
    public TypedPullSupplier _this()
    {
        return TypedPullSupplierHelper.narrow(_this_object());
    }

    public TypedPullSupplier _this(ORB orb)
    {
        return TypedPullSupplierHelper.narrow(_this_object(orb));
    }

    // Lazily resolved classes for the reflective dispatch table
    static Class typedPullSupplierOperationsClass;
    static Class typedPullSupplierPOAClass;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so the static initializer's callers
     * need not handle a checked exception; callers cache the result in the fields above.
     */
    static Class classForName(String className) {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
