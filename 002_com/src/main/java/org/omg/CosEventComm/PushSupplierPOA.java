/*
 * Server-side skeleton for PushSupplier, following the same dispatch scheme as the consumer
 * skeleton. The static initializer fills a shared operation-name map, _invoke resolves each
 * incoming name to a reflective Method and calls it, and the single static handler invokes the
 * subclass's disconnect_push_supplier before creating the reply. The interface has only one remote
 * operation, so the map holds at most one entry.
 */
package org.omg.CosEventComm;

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

public abstract class PushSupplierPOA
        extends Servant
        implements InvokeHandler, PushSupplierOperations{

// --------------------------------------------------------------------

    private static HashMap _PushSupplier_hashtable = null;
    /**
     * The map must be filled before any request reaches _invoke. Failures thrown as exceptions are
     * printed and swallowed, which leaves the map empty, so every request then gets BAD_OPERATION.
     */
    static
    {
        try
        {
            _PushSupplier_hashtable = new HashMap();
            _PushSupplier_init_hash(_PushSupplier_hashtable);
        }
        catch(Exception excep)
        {
            excep.printStackTrace();
        }
    }

// --------------------------------------------------------------------

    public PushSupplierPOA()
    {}

// --------------------------------------------------------------------

    public PushSupplier _this()
    {
        // Narrowing checks the activated object against the PushSupplier repository id.
        return PushSupplierHelper.narrow(_this_object());
    }

// --------------------------------------------------------------------

    public PushSupplier _this(ORB orb)
    {
        return PushSupplierHelper.narrow(_this_object(orb));
    }

// --------------------------------------------------------------------

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // The order is fixed by the Class[] in _PushSupplier_init_hash: stream, reply handler,
        // then the servant as the operations target.
        Object _params[] = {input, handler,this};
        // Only "disconnect_push_supplier" has an entry; any other name, for example "push", gives
        // BAD_OPERATION.
        Method method = (Method)_PushSupplier_hashtable.get(opName);
        if (method == null)
            throw new BAD_OPERATION();

        Object return_value = null;
        try
        {
            return_value = method.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // System exceptions pass through as they are, so the ORB can report them to the
            // client. A checked throwable is wrapped, and its stack trace becomes the message
            // text.
            if(ite.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException) ite.getTargetException();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        }
        catch (IllegalAccessException iae)
        {
            // Reached if reflection cannot call the handler; the request is then reported as an
            // unsupported operation.
            throw new BAD_OPERATION();
        }

        return (OutputStream)return_value;
    }

// --------------------------------------------------------------------

    public static OutputStream _disconnect_push_supplier_static(InputStream _input, ResponseHandler handler, PushSupplierOperations _obj)
    {
        OutputStream _output = null;

        // The operation has no arguments or user exceptions, so the call is followed directly by a
        // normal reply.
        _obj.disconnect_push_supplier();
        _output = handler.createReply();
        return _output;
    }


// --------------------------------------------------------------------

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // poa and objectId are ignored; the one repository id returned is the same for every
        // object.
        String[] __ids = { "IDL:omg.org/CosEventComm/PushSupplier:1.0"} ;
        return __ids;
    }

// --------------------------------------------------------------------

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

// --------------------------------------------------------------------

    public static void _PushSupplier_init_hash(HashMap _hash)
    {
        // Each Class lookup runs at most once, because the result is cached in the static fields
        // declared at the end of the class.
        Class _params[] = {inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                pushSupplierOperationsClass == null ? (pushSupplierOperationsClass = classForName("org.omg.CosEventComm.PushSupplierOperations")) : pushSupplierOperationsClass
        };
        try
                {
                    // The handler is found by exact name and parameter types; a mismatch throws
                    // NoSuchMethodException, which is turned into BAD_OPERATION.
                    _hash.put("disconnect_push_supplier", (pushSupplierPOAClass == null ? (pushSupplierPOAClass = classForName("org.omg.CosEventComm.PushSupplierPOA")) : pushSupplierPOAClass).getDeclaredMethod("_disconnect_push_supplier_static" , _params ));
                }
        catch(NoSuchMethodException nsme)
        {
            throw new BAD_OPERATION();
        }
    }
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class pushSupplierOperationsClass;
    static Class pushSupplierPOAClass;
}
