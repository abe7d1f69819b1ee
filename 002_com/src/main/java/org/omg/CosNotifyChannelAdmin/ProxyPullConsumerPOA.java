/*
 * Server-side skeleton for a ProxyPullConsumer servant, which dispatches incoming requests by
 * operation name through a static map from names to reflected static handler methods. The map is
 * filled once at class load, with entries from each inherited interface's skeleton and from this
 * class's own init method. _invoke looks up the handler and calls it with the request stream, the
 * response handler and this servant. Each handler reads the arguments, calls the servant operation
 * and writes either a normal reply or a user-exception reply. Subclasses supply the operations
 * themselves.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;

abstract public class ProxyPullConsumerPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler,
        ProxyPullConsumerOperations,
        org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations,
        org.omg.CosNotifyComm.PullConsumerOperations
{

    /**
     * Maps an operation name to the java.lang.reflect.Method that handles it; _invoke reads it on
     * every request, and it is filled only in the static initializer below.
     */
    private static java.util.HashMap _ProxyPullConsumer_hashtable;
    static {
        // The same map is handed to each inherited interface's init method and to this class's
        // own, so one lookup also covers inherited operations. An exception here is printed, and
        // the map keeps whatever entries were added before it.
        try {
            _ProxyPullConsumer_hashtable = new java.util.HashMap();
            org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_ProxyPullConsumer_hashtable);
            org.omg.CosEventComm.PullConsumerPOA._PullConsumer_init_hash(_ProxyPullConsumer_hashtable);
            _ProxyPullConsumer_init_hash(_ProxyPullConsumer_hashtable);
            org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_ProxyPullConsumer_hashtable);
            org.omg.CosNotifyComm.PullConsumerPOA._PullConsumer_init_hash(_ProxyPullConsumer_hashtable);
            org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_ProxyPullConsumer_hashtable);
            org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA._ProxyConsumer_init_hash(_ProxyPullConsumer_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    //
    // @return an array of all the repository ids for this Object
    //
    public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId) {
        // Repository ids this servant answers to, with the most derived interface first and the
        // interfaces it inherits after it; a new array is built on each call.
        String[] __ids = {
                "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullConsumer:1.0",
                "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
                "IDL:omg.org/CosEventComm/PullConsumer:1.0",
                "IDL:omg.org/CosNotification/QoSAdmin:1.0",
                "IDL:omg.org/CosNotifyComm/PullConsumer:1.0",
                "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
                "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0"
        };
        return __ids;
    }

    public ProxyPullConsumer _this() {
        // Narrows the servant's object reference, obtained from _this_object, to ProxyPullConsumer
        // through the helper.
        return ProxyPullConsumerHelper.narrow(_this_object());
    }

    public ProxyPullConsumer _this(final org.omg.CORBA.ORB orb_) {

        // Same as _this(), but the reference is obtained in the context of the given ORB.
        return ProxyPullConsumerHelper.narrow(_this_object(orb_));
    }

    @SuppressWarnings("raw")
    public org.omg.CORBA.portable.OutputStream _invoke(final String opName,
                                                       final org.omg.CORBA.portable.InputStream  input_stream_,
                                                       final org.omg.CORBA.portable.ResponseHandler rhandler) {

        // Array of all parameters passed to the target method

        Object[] _params = new Object[3];
        // Every handler registered in the map takes exactly these three arguments in this order:
        // request stream, response handler, target servant.
        _params[0] = input_stream_;
        _params[1] = rhandler;
        _params[2] = this;

        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ProxyPullConsumer_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object return_value = null;

        try {
            // The handlers are static, so reflection ignores the receiver passed here; the servant
            // reaches the handler as the third argument instead.
            return_value = _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Get the exception generated and re-throw it
            // depending on whether it is a subclass of a
            // RuntimeException or not.
            if (ite.getTargetException() instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)ite.getTargetException();
            } else {
                // A checked exception escaping a handler is turned into a RuntimeException whose
                // message is the full stack trace text of the cause.
                java.io.StringWriter sw =  new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new java.lang.RuntimeException(sw.toString());
            }
        } catch (java.lang.IllegalAccessException iae) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    /**
     * Reads the PullSupplier reference from the request, passes it to connect_any_pull_supplier
     * and, on success, creates a normal reply with no body. AlreadyConnected and TypeError become
     * exception replies carrying the encoded exception, and any other exception propagates to
     * _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _connect_any_pull_supplier_static(final org.omg.CORBA.portable.InputStream _input,
                                                                                        final org.omg.CORBA.portable.ResponseHandler handler,
                                                                                        final ProxyPullConsumerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read from the stream
        try {
            org.omg.CosEventComm.PullSupplier pull_supplier = org.omg.CosEventComm.PullSupplierHelper.read(_input);

            // invoke operation on the target
            _obj.connect_any_pull_supplier(pull_supplier);
            _output = handler.createReply();
        } catch (AlreadyConnected _exception0) {
            _output = handler.createExceptionReply();
            AlreadyConnectedHelper.write(_output, _exception0);
        } catch (TypeError _exception1) {
            _output = handler.createExceptionReply();
            TypeErrorHelper.write(_output, _exception1);
        }
        return _output;
    }

    /**
     * Reads no arguments from the request; ConnectionAlreadyInactive and NotConnected thrown by
     * suspend_connection are written back as exception replies.
     */
    public static org.omg.CORBA.portable.OutputStream _suspend_connection_static(final org.omg.CORBA.portable.InputStream _input,
                                                                                 final org.omg.CORBA.portable.ResponseHandler handler,
                                                                                 final ProxyPullConsumerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {
            _obj.suspend_connection();
            _output = handler.createReply();
        } catch (ConnectionAlreadyInactive _exception0) {
            _output = handler.createExceptionReply();
            ConnectionAlreadyInactiveHelper.write(_output, _exception0);
        } catch (NotConnected _exception1) {
            _output = handler.createExceptionReply();
            NotConnectedHelper.write(_output, _exception1);
        }
        return _output;
    }

    /**
     * Works like the suspend handler: ConnectionAlreadyActive and NotConnected thrown by
     * resume_connection become exception replies.
     */
    public static org.omg.CORBA.portable.OutputStream _resume_connection_static(final org.omg.CORBA.portable.InputStream _input,
                                                                                final org.omg.CORBA.portable.ResponseHandler handler,
                                                                                final ProxyPullConsumerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {
            _obj.resume_connection();
            _output = handler.createReply();
        } catch (ConnectionAlreadyActive _exception0) {
            _output = handler.createExceptionReply();
            ConnectionAlreadyActiveHelper.write(_output, _exception0);
        } catch (NotConnected _exception1) {
            _output = handler.createExceptionReply();
            NotConnectedHelper.write(_output, _exception1);
        }
        return _output;
    }

    /**
     * Class objects for the handler parameter types and for this class, loaded by name on first
     * use in _ProxyPullConsumer_init_hash and reused afterwards.
     */
    static @SuppressWarnings("rawtypes")
    Class inputStreamClass;

    static @SuppressWarnings("rawtypes")
    Class responseHandlerClass;

    static @SuppressWarnings("rawtypes")
    Class proxyPullConsumerOperationsClass;

    static @SuppressWarnings("rawtypes")
    Class proxyPullConsumerPOAClass;

    @SuppressWarnings("rawtypes")
    public static void _ProxyPullConsumer_init_hash(final java.util.HashMap _hash) {
        // These types must match the handler signatures exactly, because getDeclaredMethod looks
        // handlers up by name and parameter list. The third type is the operations interface, so a
        // tie or any other implementation can be passed as the target.
        Class[] params = {
                inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                proxyPullConsumerOperationsClass == null ? (proxyPullConsumerOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerOperations")) : proxyPullConsumerOperationsClass
        };
        try {
            // Each operation name maps to its static handler in this class; a handler missing from
            // the class surfaces as BAD_OPERATION during registration.
            _hash.put("connect_any_pull_supplier", (proxyPullConsumerPOAClass == null ? (proxyPullConsumerPOAClass =  loadClass("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerPOA")) : proxyPullConsumerPOAClass).getDeclaredMethod("_connect_any_pull_supplier_static", params));
        } catch (java.lang.NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("suspend_connection", (proxyPullConsumerPOAClass == null ? (proxyPullConsumerPOAClass =  loadClass("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerPOA")) : proxyPullConsumerPOAClass).getDeclaredMethod("_suspend_connection_static", params));
        } catch (java.lang.NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("resume_connection", (proxyPullConsumerPOAClass == null ? (proxyPullConsumerPOAClass =  loadClass("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerPOA")) : proxyPullConsumerPOAClass).getDeclaredMethod("_resume_connection_static", params));
        } catch (java.lang.NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    @SuppressWarnings("rawtypes")
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
