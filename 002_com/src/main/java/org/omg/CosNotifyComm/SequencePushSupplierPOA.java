/*
 * Serves sequence push supplier requests: _invoke looks up the operation name in a static map of
 * reflected static methods and calls the match with the request stream, the reply handler and this
 * servant, which a concrete subclass implements. The map is filled once at class initialisation,
 * first with this interface's disconnect operation and then with NotifySubscribePOA's entries.
 */
package org.omg.CosNotifyComm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class SequencePushSupplierPOA extends Servant
        implements InvokeHandler, SequencePushSupplierOperations, NotifySubscribeOperations
{

    /**
     * Shared by all instances and written only in the static initializer; because
     * NotifySubscribePOA registers second, it would replace any entry with the same name.
     */
    private static HashMap _SequencePushSupplier_hashtable = new HashMap();
    static
    {
        try
        {
            _SequencePushSupplier_init_hash(_SequencePushSupplier_hashtable);
            NotifySubscribePOA._NotifySubscribe_init_hash(_SequencePushSupplier_hashtable);
        }
        catch (Exception excep)
        {
            // Failures are only printed, so later requests for unregistered names fail with
            // BAD_OPERATION; Errors from classForName are not caught.
            excep.printStackTrace();
        }
    }

    // Methods
    public SequencePushSupplier _this()
    {
        return SequencePushSupplierHelper.narrow(_this_object());
    }

    public SequencePushSupplier _this(org.omg.CORBA.ORB orb)
    {
        return SequencePushSupplierHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // Matches the parameter order registered in _SequencePushSupplier_init_hash; this servant
        // is the operations object.
        Object _params[] =
                {
                        input,
                        handler,
                        this
                };

        Method _meth = (Method) _SequencePushSupplier_hashtable.get(opName);
        if (_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try
        {
            // The target is static, so the receiver is ignored and the returned value is the reply
            // stream.
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Runtime exceptions pass through unchanged; any other thrown type is wrapped in a
            // RuntimeException carrying its stack trace text.
            if (ite.getTargetException() instanceof RuntimeException)
                throw (RuntimeException) ite.getTargetException();
            else
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        }
        catch (IllegalAccessException iae)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (OutputStream) return_value;
    }


    public static org.omg.CORBA.portable.OutputStream _disconnect_sequence_push_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequencePushSupplierOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // No arguments are read; the empty reply is created only after the disconnect returns.
        _obj.disconnect_sequence_push_supplier();
        _output = handler.createReply();
        return _output;
    }


    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // The POA and object id are ignored; this interface's id comes before the inherited one.
        String _ids[] =
                {
                        "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0",
                        "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
                };
        return _ids;
    }

    public static void _SequencePushSupplier_init_hash(HashMap _hash)
    {
        //disconnect_sequence_push_supplier
        {
            Class paramClasses[] =
                    {
                            inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                            sequencePushSupplierOperationsClass == null ? (sequencePushSupplierOperationsClass = classForName("org.omg.CosNotifyComm.SequencePushSupplierOperations")) : sequencePushSupplierOperationsClass
                    };
            try
            {
                // Needs the exact method name and parameter types; a mismatch becomes
                // BAD_OPERATION.
                _hash.put("disconnect_sequence_push_supplier", (sequencePushSupplierPOAClass == null ? (sequencePushSupplierPOAClass = classForName("org.omg.CosNotifyComm.SequencePushSupplierPOA")) : sequencePushSupplierPOAClass).getDeclaredMethod("_disconnect_sequence_push_supplier_static", paramClasses));
            }
            catch (NoSuchMethodException nsme)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }

    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The Error lets the cached ternary lookups above run without checked-exception
            // handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache resolved Class objects, null until first needed.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class sequencePushSupplierOperationsClass;
    static Class sequencePushSupplierPOAClass;
}
