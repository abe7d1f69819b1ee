/*
 * Server-side base class for PullSupplier implementations. A static table, filled once at class
 * load, maps each of the three operation names to a static adapter that calls the servant, writes
 * the results and turns Disconnected into an exception reply. _invoke looks up the name and calls
 * the adapter reflectively, _this yields a narrowed reference, and _all_interfaces reports one
 * repository id.
 */
package org.omg.CosEventComm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PullSupplierPOA extends Servant implements InvokeHandler, PullSupplierOperations {

    private static HashMap _PullSupplier_hashtable;

    public PullSupplier _this() {
        return PullSupplierHelper.narrow(super._this_object());
    }

    public PullSupplier _this(org.omg.CORBA.ORB orb) {
        return PullSupplierHelper.narrow(super._this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // The order matches the three parameter types every table entry was registered with.
        Object[] _params = {input, handler, this};
        Method _meth = (Method) _PullSupplier_hashtable.get(opName);
        // An unknown operation name is reported as BAD_OPERATION.
        if (_meth == null) {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The adapters are static, so the receiver is ignored and the servant is reached
            // through the third argument.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // CORBA system exceptions are runtime exceptions and propagate unchanged; anything
            // else is rethrown with its stack trace text as the message.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ite.getTargetException();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        } catch (IllegalAccessException iae) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public static OutputStream _pull_static(InputStream _input, ResponseHandler handler, PullSupplierOperations _obj) {
        OutputStream _output = null;
        try {
            // The returned Any is the whole body of a normal reply.
            Any _result = _obj.pull();
            _output = handler.createReply();
            _output.write_any(_result);
            return _output;
        } catch (Disconnected _exception0) {
            // Disconnected becomes an exception reply whose body is only the exception's
            // repository id.
            _output = handler.createExceptionReply();
            DisconnectedHelper.write(_output, _exception0);
            return _output;
        }
    }

    public static OutputStream _try_pull_static(InputStream _input, ResponseHandler handler, PullSupplierOperations _obj) {
        OutputStream _output = null;
        try {
            // The holder receives the out parameter that tells whether an event was available.
            BooleanHolder has_event = new BooleanHolder();
            Any _result = _obj.try_pull(has_event);
            _output = handler.createReply();
            // The return value goes before the out parameter, and a reader must take them in that
            // same order.
            _output.write_any(_result);
            _output.write_boolean(has_event.value);
            return _output;
        } catch (Disconnected _exception0) {
            _output = handler.createExceptionReply();
            DisconnectedHelper.write(_output, _exception0);
            return _output;
        }
    }

    public static OutputStream _disconnect_pull_supplier_static(InputStream _input, ResponseHandler handler, PullSupplierOperations _obj) {
        OutputStream _output = null;
        // The operation takes no arguments and returns nothing, so the reply body stays empty.
        _obj.disconnect_pull_supplier();
        _output = handler.createReply();
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {
            "IDL:omg.org/CosEventComm/PullSupplier:1.0"
        };
        return __ids;
    }

    static {
        try {
            _PullSupplier_hashtable = new HashMap();
            // An exception while filling the table is only printed, and any operation left out
            // then fails with BAD_OPERATION.
            _PullSupplier_init_hash(_PullSupplier_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    public static void _PullSupplier_init_hash(HashMap _hash) {
        // The same three parameter types are used for every lookup, so each adapter must keep
        // exactly that signature.
        Class[] params = {
            inputStreamClass==null? inputStreamClass = loadClass( "org.omg.CORBA.portable.InputStream") : inputStreamClass,
            responseHandlerClass==null? responseHandlerClass = loadClass( "org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
            pullSupplierOperationsClass==null? pullSupplierOperationsClass = loadClass( "org.omg.CosEventComm.PullSupplierOperations") : pullSupplierOperationsClass
        };
        try {
            // getDeclaredMethod finds the static adapter; a missing one is reported as
            // BAD_OPERATION.
            _hash.put("pull", (pullSupplierPOAClass==null? pullSupplierPOAClass = loadClass( "org.omg.CosEventComm.PullSupplierPOA") : pullSupplierPOAClass).getDeclaredMethod("_pull_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("try_pull", (pullSupplierPOAClass==null? pullSupplierPOAClass = loadClass( "org.omg.CosEventComm.PullSupplierPOA") : pullSupplierPOAClass).getDeclaredMethod("_try_pull_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("disconnect_pull_supplier", (pullSupplierPOAClass==null? pullSupplierPOAClass = loadClass( "org.omg.CosEventComm.PullSupplierPOA") : pullSupplierPOAClass).getDeclaredMethod("_disconnect_pull_supplier_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
    }

    // lazily loaded classes for the reflective dispatch table
    static Class inputStreamClass,  responseHandlerClass,  pullSupplierOperationsClass,  pullSupplierPOAClass;

    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            // A missing class turns into an Error rather than a checked exception.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
