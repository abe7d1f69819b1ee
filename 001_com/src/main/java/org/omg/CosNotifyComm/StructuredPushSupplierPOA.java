/*
 * Server-side skeleton that turns incoming requests into calls on a subclass's operation methods,
 * chosen by operation name. When the class loads, it fills one shared map from operation name to a
 * static reflective handler, adding its own entry and then asking NotifySubscribePOA to add its
 * entries to the same map. _invoke looks up that handler and calls it with the request stream, the
 * reply handler and this servant, and returns the reply stream the handler builds. Subclasses
 * supply disconnect_structured_push_supplier and subscription_change.
 */
package org.omg.CosNotifyComm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class StructuredPushSupplierPOA extends Servant
        implements InvokeHandler, StructuredPushSupplierOperations, NotifySubscribeOperations
{
    /**
     * Shared by all instances and written only during class initialization; maps operation name to
     * a static Method taking (InputStream, ResponseHandler, StructuredPushSupplierOperations).
     */
    private static java.util.HashMap _StructuredPushSupplier_hashtable;
    /**
     * Class objects cached on first use by the ternaries in _StructuredPushSupplier_init_hash, so
     * each name is looked up through loadClass at most once.
     */
    static Class struct$org$omg$CORBA$portable$InputStream;
    static Class struct$org$omg$CORBA$portable$ResponseHandler;
    static Class struct$org$omg$CosNotifyComm$StructuredPushSupplierOperations;
    static Class struct$org$omg$CosNotifyComm$StructuredPushSupplierPOA;

    static {
        try {
            _StructuredPushSupplier_hashtable = new java.util.HashMap();
            _StructuredPushSupplier_init_hash(_StructuredPushSupplier_hashtable);
            NotifySubscribePOA._NotifySubscribe_init_hash(_StructuredPushSupplier_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    public static void _StructuredPushSupplier_init_hash(java.util.HashMap _hash)
    {
        // Must match the parameter list of _disconnect_structured_push_supplier_static exactly, or
        // getDeclaredMethod fails and the lookup ends in BAD_OPERATION.
        Class[] _signature_2 = {
        (struct$org$omg$CORBA$portable$InputStream != null ? struct$org$omg$CORBA$portable$InputStream : (struct$org$omg$CORBA$portable$InputStream = loadClass("org.omg.CORBA.portable.InputStream"))), (struct$org$omg$CORBA$portable$ResponseHandler != null ? struct$org$omg$CORBA$portable$ResponseHandler : (struct$org$omg$CORBA$portable$ResponseHandler = loadClass("org.omg.CORBA.portable.ResponseHandler"))), (struct$org$omg$CosNotifyComm$StructuredPushSupplierOperations != null ? struct$org$omg$CosNotifyComm$StructuredPushSupplierOperations : (struct$org$omg$CosNotifyComm$StructuredPushSupplierOperations = loadClass("org.omg.CosNotifyComm.StructuredPushSupplierOperations")))
        };
        try {
            _hash.put("disconnect_structured_push_supplier", (struct$org$omg$CosNotifyComm$StructuredPushSupplierPOA != null ? struct$org$omg$CosNotifyComm$StructuredPushSupplierPOA : (struct$org$omg$CosNotifyComm$StructuredPushSupplierPOA = loadClass("org.omg.CosNotifyComm.StructuredPushSupplierPOA"))).getDeclaredMethod("_disconnect_structured_push_supplier_static", _signature_2));
        } catch (NoSuchMethodException no) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // Repository IDs of this interface and its base NotifySubscribe; a new array is built on
        // each call and both arguments are ignored.
        String[] __ids = {
                "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0",
                "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
        };
        return __ids;
    }

    public abstract void disconnect_structured_push_supplier();

    public abstract void subscription_change(final EventType added[],
            final EventType deleted[]) throws InvalidEventType;

    public OutputStream _invoke(final String opName, final InputStream input, final ResponseHandler handler)
    {

        // Argument order matches the handler signature; passing this as the operations object lets
        // the static handler call back into the subclass.
        Object[] _params = {
                input, handler, this
        };
        Method _meth = (Method) _StructuredPushSupplier_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The handlers are static, so Method.invoke ignores the receiver given here.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Unwraps the reflective wrapper so an exception raised by the servant reaches the ORB
            // as itself.
            throw (RuntimeException) ite.getTargetException();
        } catch (IllegalAccessException iae) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (OutputStream) return_value;
    }

    public static OutputStream _disconnect_structured_push_supplier_static(final InputStream _input,
            final ResponseHandler handler,
            final StructuredPushSupplierOperations _obj)
    {
// The operation has no in-parameters, so nothing is read from _input; createReply gives an empty
// normal reply once the call returns.
OutputStream _output = null;
      _obj.disconnect_structured_push_supplier();
      _output = handler.createReply();
      return _output;
    }

    public StructuredPushSupplier _this()
    {
        return StructuredPushSupplierHelper.narrow(_this_object());
    }

    public StructuredPushSupplier _this(ORB orb)
    {
        return StructuredPushSupplierHelper.narrow(_this_object(orb));
    }

    /**
     * Turns the checked ClassNotFoundException into an error so lookups can run inside field
     * initializers and expressions.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }
}
