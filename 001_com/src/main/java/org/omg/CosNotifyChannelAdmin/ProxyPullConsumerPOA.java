/*
 * Server-side skeleton for the pull-consumer proxy. Incoming requests are dispatched by operation
 * name through a reflection table to static handlers, which unmarshal the arguments, call the
 * servant's abstract operations and marshal either a reply or a user exception. The table is built
 * once when the class loads, from the handlers of the inherited interfaces plus this interface's
 * three. Subclasses such as the tie supply the real operations.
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
import org.omg.CosEventComm.PullConsumerPOA;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosEventComm.PullSupplierHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdminPOA;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifyPublishPOA;
import org.omg.CosNotifyComm.PullConsumerOperations;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdminPOA;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ProxyPullConsumerPOA extends Servant implements InvokeHandler, ProxyPullConsumerOperations, ProxyConsumerOperations, PullConsumerOperations
{

    /**
     * Wraps _this_object in the typed interface through the helper's narrow.
     */
    public ProxyPullConsumer _this()
    {
        return ProxyPullConsumerHelper.narrow(_this_object());
    }

    /**
     * Same as _this, but the reference is obtained with the given ORB.
     */
    public ProxyPullConsumer _this(ORB orb)
    {
        return ProxyPullConsumerHelper.narrow(_this_object(orb));
    }

    /**
     * Maps an operation name to its static handler Method. It is shared by every instance and read
     * by _invoke.
     */
    private static HashMap _ProxyPullConsumer_hashtable;
    /**
     * These Class objects are cached for the handler signature. _ProxyPullConsumer_init_hash looks
     * each one up only while its field is still null.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class proxyPullConsumerOperationsClass;
    static Class proxyPullConsumerPOAClass;

    // Operation dispatch table, filled with the handlers of all inherited interfaces
    static
    {
        // Order matters: a later put replaces an earlier one with the same name, so this
        // interface's own handlers go in last. A BAD_OPERATION or other Exception is printed, and
        // class loading goes on with the entries added so far. A NoClassDefFoundError from
        // classForName is an Error and is not caught here.
        try
        {
            _ProxyPullConsumer_hashtable = new HashMap();
            QoSAdminPOA._QoSAdmin_init_hash(_ProxyPullConsumer_hashtable);
            PullConsumerPOA._PullConsumer_init_hash(_ProxyPullConsumer_hashtable);
            org.omg.CosNotifyComm.PullConsumerPOA._PullConsumer_init_hash(_ProxyPullConsumer_hashtable);
            NotifyPublishPOA._NotifyPublish_init_hash(_ProxyPullConsumer_hashtable);
            ProxyConsumerPOA._ProxyConsumer_init_hash(_ProxyPullConsumer_hashtable);
            FilterAdminPOA._FilterAdmin_init_hash(_ProxyPullConsumer_hashtable);
            _ProxyPullConsumer_init_hash(_ProxyPullConsumer_hashtable);
        } catch(Exception excep)
        {
            excep.printStackTrace();
        }
    }

    public static void _ProxyPullConsumer_init_hash(HashMap _hash)
    {
		// Every handler takes (InputStream, ResponseHandler, ProxyPullConsumerOperations),
		// matching the three arguments that _invoke passes.
		Class[] params = {
            inputStreamClass != null ? inputStreamClass
                                     : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            responseHandlerClass != null ? responseHandlerClass
                                         : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            proxyPullConsumerOperationsClass != null ? proxyPullConsumerOperationsClass
                                                     : (proxyPullConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerOperations"))
        };
		try {
		// getDeclaredMethod finds the handler by exact name and parameter types. If the name or
		// signature does not match, it throws NoSuchMethodException, which becomes BAD_OPERATION.
		_hash.put("connect_any_pull_supplier", (proxyPullConsumerPOAClass != null ? proxyPullConsumerPOAClass
                                                                                  : (proxyPullConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerPOA"))).getDeclaredMethod("_connect_any_pull_supplier_static", params));
        } catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

		try {
		_hash.put("suspend_connection", (proxyPullConsumerPOAClass != null ? proxyPullConsumerPOAClass
                                                                           : (proxyPullConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerPOA"))).getDeclaredMethod("_suspend_connection_static", params));
        } catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

	    try {
		_hash.put("resume_connection", (proxyPullConsumerPOAClass != null ? proxyPullConsumerPOAClass
                                                                          : (proxyPullConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPullConsumerPOA"))).getDeclaredMethod("_resume_connection_static", params));
        } catch(NoSuchMethodException e)
        {
		    throw new BAD_OPERATION();
        }
    }

    /**
     * Abstract like the operations below; a concrete servant or the tie supplies them.
     */
    public abstract SupplierAdmin MyAdmin();

    public abstract ProxyType MyType();

    /**
     * Repository ids of this interface and the six it inherits, the same set whose handlers fill
     * the dispatch table. The POA and object id arguments are not used.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
		String __ids[] = {
        "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullConsumer:1.0",
        "IDL:omg.org/CosNotification/QoSAdmin:1.0",
        "IDL:omg.org/CosEventComm/PullConsumer:1.0",
        "IDL:omg.org/CosNotifyComm/PullConsumer:1.0",
        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
        };
        return __ids;
    }

    /**
     * Reads the supplier reference from the request, connects it and builds an empty normal reply,
     * since the operation returns nothing. Either declared user exception becomes an exception
     * reply carrying that exception; anything else propagates to _invoke.
     */
    public static OutputStream _connect_any_pull_supplier_static(InputStream _input, ResponseHandler handler, ProxyPullConsumerOperations _obj)
    {
        OutputStream _output = null;
        try
        {
			PullSupplier pull_supplier = PullSupplierHelper.read(_input);
            _obj.connect_any_pull_supplier(pull_supplier);
            _output = handler.createReply();
        } catch(AlreadyConnected _exception)
        {
			_output = handler.createExceptionReply();
            AlreadyConnectedHelper.write(_output, _exception);
        } catch(TypeError _exception)
        {
			_output = handler.createExceptionReply();
            TypeErrorHelper.write(_output, _exception);
        }
        return _output;
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // The servant itself is passed as the operations argument, so each handler ends up calling
        // this object's own methods.
        Object _params[] = {input,handler, this};
        Method _meth = (Method)_ProxyPullConsumer_hashtable.get(opName);
        // An unknown name, including one whose registration failed, is answered with
        // BAD_OPERATION.
        if(_meth == null)
		{
				throw new BAD_OPERATION();
		}
        Object return_value = null;
        try
        {
	        // The handlers are static, so the receiver given to invoke is ignored.
	        return_value = _meth.invoke(this, _params);
        } catch(InvocationTargetException ite)
        {
	        // Rethrows the handler's own exception, unwrapped from the reflection wrapper, so the
	        // ORB sees the original exception.
	        throw (RuntimeException)ite.getTargetException();
        } catch(IllegalAccessException _exception)
        {
  			throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    /**
     * The operation takes no arguments, so the input stream is never read. ConnectionAlreadyActive
     * and NotConnected are sent back as exception replies.
     */
    public static OutputStream _resume_connection_static(InputStream _input, ResponseHandler handler, ProxyPullConsumerOperations _obj)
    {
		OutputStream _output = null;
        try{
			_obj.resume_connection();
            _output = handler.createReply();
        }catch(ConnectionAlreadyActive _exception){
			_output = handler.createExceptionReply();
            ConnectionAlreadyActiveHelper.write(_output, _exception);
        }catch(NotConnected _exception){
			_output = handler.createExceptionReply();
            NotConnectedHelper.write(_output, _exception);
        }
        return _output;
    }

    /**
     * Mirrors the resume handler: nothing is read, and ConnectionAlreadyInactive or NotConnected
     * become exception replies.
     */
    public static OutputStream _suspend_connection_static(InputStream _input, ResponseHandler handler, ProxyPullConsumerOperations _obj){
		OutputStream _output = null;
        try{
			_obj.suspend_connection();
            _output = handler.createReply();
        }catch(ConnectionAlreadyInactive _exception){
			_output = handler.createExceptionReply();
            ConnectionAlreadyInactiveHelper.write(_output, _exception);
        }catch(NotConnected _exception){
			_output = handler.createExceptionReply();
            NotConnectedHelper.write(_output, _exception);
        }
        return _output;
    }

	/**
	 * Loads a class by name for the dispatch setup, turning a missing class into
	 * NoClassDefFoundError.
	 */
	static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Operations of the inherited interfaces, left abstract; the handlers in the dispatch table
     * call them on this servant.
     */
    public abstract Filter get_filter(int i) throws FilterNotFound;

    public abstract void suspend_connection() throws ConnectionAlreadyInactive, NotConnected;

    public abstract void validate_event_qos(Property qos[], NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

    public abstract void connect_any_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError;

    public abstract void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

    public abstract EventType[] obtain_subscription_types(ObtainInfoMode mode);

    public abstract void resume_connection() throws ConnectionAlreadyActive, NotConnected;

    public abstract int[] get_all_filters();

    public abstract Property[] get_qos();

    public abstract int add_filter(Filter new_filter);

    public abstract void remove_filter(int i) throws FilterNotFound;

    public abstract void set_qos(Property qos[]) throws UnsupportedQoS;

    public abstract void disconnect_pull_consumer();

    public abstract void offer_change(EventType added[], EventType removed[]) throws InvalidEventType;

    public abstract void remove_all_filters();
}
