/*
 * Server-side skeleton for the structured proxy push supplier. The ORB hands each incoming request
 * to _invoke with its operation name. That name is looked up in a static map of Method objects,
 * and the matching static handler is called by reflection. Each handler reads arguments from the
 * request stream, calls the matching abstract operation on the servant, and writes either a normal
 * reply or a user-exception reply. The map is filled once, when the class is loaded, by this
 * class's registration method and by those of the inherited interface skeletons; concrete servants
 * such as the tie supply the abstract operations.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdminPOA;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifySubscribePOA;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;
import org.omg.CosNotifyComm.StructuredPushSupplierOperations;
import org.omg.CosNotifyComm.StructuredPushSupplierPOA;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdminPOA;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class StructuredProxyPushSupplierPOA extends Servant
        implements InvokeHandler, StructuredProxyPushSupplierOperations,
                ProxySupplierOperations, StructuredPushSupplierOperations {

    /**
     * Shared by all instances: maps each operation name to its static handler Method, filled in
     * the static initializer and afterwards only read by _invoke.
     */
    private static HashMap _StructuredProxyPushSupplier_hashtable;

    /**
     * Class objects cached on first use by _StructuredProxyPushSupplier_init_hash, so each name
     * goes through classForName only once; they stay null until then.
     */
    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class structuredProxyPushSupplierOperationsClass;

    static Class structuredProxyPushSupplierPOAClass;

    /**
     * Read-only attributes of the interface, left to the concrete servant like the other abstract
     * operations.
     */
    public abstract ConsumerAdmin MyAdmin();

    public abstract ProxyType MyType();

    static {
        // Order matters when two interfaces register the same operation name, because HashMap.put
        // keeps the later entry. Any Exception raised here is only printed, which leaves the map
        // partly filled, so requests for names never registered fail in _invoke with
        // BAD_OPERATION. An Error such as the NoClassDefFoundError from classForName is not caught
        // here.
        try {
            _StructuredProxyPushSupplier_hashtable = new HashMap();
            QoSAdminPOA._QoSAdmin_init_hash(_StructuredProxyPushSupplier_hashtable);
            StructuredPushSupplierPOA._StructuredPushSupplier_init_hash(_StructuredProxyPushSupplier_hashtable);
            NotifySubscribePOA._NotifySubscribe_init_hash(_StructuredProxyPushSupplier_hashtable);
            ProxySupplierPOA._ProxySupplier_init_hash(_StructuredProxyPushSupplier_hashtable);
            _StructuredProxyPushSupplier_init_hash(_StructuredProxyPushSupplier_hashtable);
            FilterAdminPOA._FilterAdmin_init_hash(_StructuredProxyPushSupplier_hashtable);
        }
        catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Registers the three operations declared directly on this interface. Each key is the IDL
     * operation name. Each value is a static method of this class found by name with the fixed
     * signature (InputStream, ResponseHandler, StructuredProxyPushSupplierOperations), the same
     * shape as the argument array _invoke builds.
     */
    public static void _StructuredProxyPushSupplier_init_hash(HashMap _hash) {
        Class[] params = {inputStreamClass != null ? inputStreamClass :
               (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")), responseHandlerClass != null ? responseHandlerClass :
                            (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")), structuredProxyPushSupplierOperationsClass != null ? structuredProxyPushSupplierOperationsClass :
                                            (structuredProxyPushSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierOperations"))
                                            };
        try
        {
            _hash.put("connect_structured_push_consumer", (structuredProxyPushSupplierPOAClass != null ? structuredProxyPushSupplierPOAClass :
                                     (structuredProxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierPOA"))).
                                     getDeclaredMethod("_connect_structured_push_consumer_static",
                                     params));
        }
        catch (NoSuchMethodException e)
        {
            // A handler that is renamed or given another signature fails here with BAD_OPERATION.
            // The static initializer catches and prints it, so the later registrations in this
            // method and the FilterAdmin registration after it are skipped.
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("suspend_connection", (structuredProxyPushSupplierPOAClass != null ? structuredProxyPushSupplierPOAClass :
                                     (structuredProxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierPOA"))).
                                     getDeclaredMethod("_suspend_connection_static",
                                     params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("resume_connection", (structuredProxyPushSupplierPOAClass != null ? structuredProxyPushSupplierPOAClass :
                                     (structuredProxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierPOA"))).
                                     getDeclaredMethod("_resume_connection_static",
                                     params));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Repository ids of this interface followed by each inherited interface, most derived first. A
     * new array is built on each call, and both arguments are ignored.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {
            "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushSupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
        };

        return __ids;
    }

    /**
     * Reads the consumer reference from the request, connects it, and returns an empty normal
     * reply. AlreadyConnected and TypeError become exception replies that carry the marshaled
     * exception; any other exception escapes to _invoke.
     */
    public static OutputStream _connect_structured_push_consumer_static(InputStream _input, ResponseHandler handler, StructuredProxyPushSupplierOperations _obj) {
        OutputStream _output = null;
        try {
            StructuredPushConsumer push_consumer = StructuredPushConsumerHelper.read(_input);
            _obj.connect_structured_push_consumer(push_consumer);
            _output = handler.createReply();

            return _output;

        } catch (AlreadyConnected _exception0) {
            _output = handler.createExceptionReply();
            AlreadyConnectedHelper.write(_output, _exception0);

            return _output;
        } catch (TypeError _exception0) {
            _output = handler.createExceptionReply();
            TypeErrorHelper.write(_output, _exception0);

            return _output;
        }
    }

    /**
     * Dispatch entry point called by the ORB. The argument array must match the registered handler
     * signature: the request stream, the reply handler, and this servant acting as the operations
     * object.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        Object[] _params = {
            input, handler, this
        };
        Method _meth = (Method)_StructuredProxyPushSupplier_hashtable.get(opName);

        if (_meth == null) {
            // Operation does not exist in hashtable

            throw new BAD_OPERATION();
        }

        Object return_value = null;

        try {
            // The handlers are static, so the receiver given to invoke is ignored; the servant
            // reaches them only as the third argument.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Unwraps the exception thrown inside the handler so that CORBA system exceptions
            // reach the ORB as themselves, not inside the reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new BAD_OPERATION();
        }

        return (OutputStream)return_value;
    }

    /**
     * Reads nothing from the request. NotConnected and ConnectionAlreadyActive become exception
     * replies, and other exceptions propagate.
     */
    public static OutputStream _resume_connection_static(InputStream _input, ResponseHandler handler, StructuredProxyPushSupplierOperations _obj) {
        OutputStream _output = null;
        try {
            _obj.resume_connection();
            _output = handler.createReply();

            return _output;

        } catch (NotConnected _exception0) {
            _output = handler.createExceptionReply();
            NotConnectedHelper.write(_output, _exception0);

            return _output;
        } catch (ConnectionAlreadyActive _exception0) {
            _output = handler.createExceptionReply();
            ConnectionAlreadyActiveHelper.write(_output, _exception0);

            return _output;
        }
    }

    /**
     * Same reply pattern as the resume handler, with ConnectionAlreadyInactive as the second user
     * exception.
     */
    public static OutputStream _suspend_connection_static(InputStream _input, ResponseHandler handler, StructuredProxyPushSupplierOperations _obj) {
        OutputStream _output = null;
        try {
            _obj.suspend_connection();
            _output = handler.createReply();

            return _output;

        } catch (NotConnected _exception0) {
            _output = handler.createExceptionReply();
            NotConnectedHelper.write(_output, _exception0);

            return _output;
        } catch (ConnectionAlreadyInactive _exception0) {
            _output = handler.createExceptionReply();
            ConnectionAlreadyInactiveHelper.write(_output, _exception0);

            return _output;
        }
    }

    /**
     * Narrows the generic reference that _this_object returns for this servant to the typed
     * interface through the helper.
     */
    public StructuredProxyPushSupplier _this() {
        return StructuredProxyPushSupplierHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but the reference is obtained through the given ORB.
     */
    public StructuredProxyPushSupplier _this(ORB orb) {
        return StructuredProxyPushSupplierHelper.narrow(_this_object(orb));
    }

    /**
     * These abstract operations are what the static handlers reach through their
     * StructuredProxyPushSupplierOperations argument; subclasses must provide them.
     */
    public abstract int add_filter(Filter new_filter);

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so it passes the catch in the
     * static initializer and makes class initialization itself fail.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Only the checked exceptions declared here are turned into exception replies by the connect
     * handler, so a new checked exception needs a matching catch there.
     */
    public abstract void connect_structured_push_consumer(StructuredPushConsumer push_consumer) throws AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError;

    public abstract void disconnect_structured_push_supplier();

    public abstract int[] get_all_filters();

    public abstract Filter get_filter(int filter) throws FilterNotFound;

    public abstract Property[] get_qos();

    // Get/Set methods

    public abstract MappingFilter lifetime_filter();

    public abstract void lifetime_filter(MappingFilter _val);

    public abstract EventType[] obtain_offered_types(ObtainInfoMode mode);

    public abstract MappingFilter priority_filter();

    public abstract void priority_filter(MappingFilter _val);

    public abstract void remove_all_filters();

    public abstract void remove_filter(int filter) throws FilterNotFound;

    public abstract void resume_connection() throws NotConnected, ConnectionAlreadyActive;

    public abstract void set_qos(Property[] qos) throws UnsupportedQoS;

    public abstract void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType;

    public abstract void suspend_connection() throws NotConnected, ConnectionAlreadyInactive;

    public abstract void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

    public abstract void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

}
