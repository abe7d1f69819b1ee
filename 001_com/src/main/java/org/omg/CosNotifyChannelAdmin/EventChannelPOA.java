/*
 * Server-side skeleton for the notification event channel: it turns each incoming request, named
 * by its operation, into a call on the abstract operations and marshals the reply. A static table,
 * filled once when the class loads, maps each operation name to a static dispatch method found by
 * reflection. The inherited QoS, admin-property and basic event-channel entries are loaded first
 * and this interface's own entries last, so a name registered twice keeps the later method.
 * _invoke looks the name up and calls the method with the request stream, the response handler and
 * the servant itself. Each dispatch method reads any in arguments, calls the servant, asks the
 * handler for a normal or exception reply and writes the result into it.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class EventChannelPOA extends Servant
	implements InvokeHandler, EventChannelOperations, 
	org.omg.CosNotification.QoSAdminOperations, 
	org.omg.CosNotification.AdminPropertiesAdminOperations, 
	org.omg.CosEventChannelAdmin.EventChannelOperations
{

	/**
	 * Maps operation names to reflected static dispatch methods; it is written only by the static
	 * initializer and read only by _invoke, and is shared by every instance.
	 */
	private static java.util.HashMap _EventChannel_hashtable;

    static
    {
        try
        {
	    _EventChannel_hashtable = new java.util.HashMap();
	    // Order matters here: HashMap.put replaces the value for a repeated key, so an entry added
	    // by a later call wins over one added earlier.
	    org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_EventChannel_hashtable);
	    org.omg.CosNotification.AdminPropertiesAdminPOA._AdminPropertiesAdmin_init_hash(_EventChannel_hashtable);
	    org.omg.CosEventChannelAdmin.EventChannelPOA._EventChannel_init_hash(_EventChannel_hashtable);
	    _EventChannel_init_hash(_EventChannel_hashtable);
        }
        catch(Exception excep)
        {
            // A failure is printed and swallowed, so the class still loads and the table keeps
            // whatever entries were added before the failure; a name left out this way is later
            // rejected by _invoke with BAD_OPERATION.
            excep.printStackTrace();
        }
    }

    abstract public EventChannelFactory MyFactory();

    /**
     * Registers this interface's ten operations under their wire names; attribute reads use the
     * _get_ prefix, so "_get_MyFactory" maps to __get_MyFactory_static. Every method looked up
     * must declare exactly the three parameter types in params, in that order, or
     * getDeclaredMethod throws NoSuchMethodException, which is turned into BAD_OPERATION.
     */
    public static void _EventChannel_init_hash(java.util.HashMap _hash)
    {
        // Each Class is resolved on first use and cached in the static fields at the end of the
        // class; loadClass raises NoClassDefFoundError for a name it cannot find.
        Class[] params = {
            ((inputStreamClass != null) ? (Class) inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))),
            ((responseHandlerClass != null) ? (Class) responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))),
            ((eventChannelOperationsClass != null) ? (Class) eventChannelOperationsClass : (eventChannelOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelOperations")))
        };
        try
        {
            // The POA class reference is cached the same way; each block below repeats this lookup
            // expression and only the first one loads the class.
            _hash.put("_get_MyFactory",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("__get_MyFactory_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("_get_default_consumer_admin",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("__get_default_consumer_admin_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("_get_default_supplier_admin",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("__get_default_supplier_admin_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("_get_default_filter_factory",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("__get_default_filter_factory_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("new_for_consumers",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("_new_for_consumers_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("new_for_suppliers",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("_new_for_suppliers_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("get_consumeradmin",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("_get_consumeradmin_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("get_supplieradmin",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("_get_supplieradmin_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("get_all_consumeradmins",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("_get_all_consumeradmins_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try
        {
            _hash.put("get_all_supplieradmins",((eventChannelPoaClass != null) ? eventChannelPoaClass : (eventChannelPoaClass = loadClass("org.omg.CosNotifyChannelAdmin.EventChannelPOA"))).getDeclaredMethod("_get_all_supplieradmins_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Dispatch for reading the MyFactory attribute: there are no in arguments, so _input is not
     * read, and the reply holds only the factory reference.
     */
    public static org.omg.CORBA.portable.OutputStream __get_MyFactory_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        EventChannelFactory _result = null;
        _result = _obj.MyFactory();
        // The reply is created only after the servant call returns, so a runtime exception from
        // the servant propagates out before any reply stream is started.
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.write(_output, _result);
        return _output;
    }

    /**
     * Same pattern as the factory read: no arguments, the reply carries the default consumer admin
     * reference.
     */
    public static org.omg.CORBA.portable.OutputStream __get_default_consumer_admin_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        ConsumerAdmin _result = null;
        _result = _obj.default_consumer_admin();
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.write(_output, _result);
        return _output;
    }

    /**
     * Same pattern, writing the filter factory reference with FilterFactoryHelper.
     */
    public static org.omg.CORBA.portable.OutputStream __get_default_filter_factory_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        FilterFactory _result = null;
        _result = _obj.default_filter_factory();
        _output = handler.createReply();
        org.omg.CosNotifyFilter.FilterFactoryHelper.write(_output, _result);
        return _output;
    }

    /**
     * Same pattern, writing the default supplier admin reference.
     */
    public static org.omg.CORBA.portable.OutputStream __get_default_supplier_admin_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        SupplierAdmin _result = null;
        _result = _obj.default_supplier_admin();
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.write(_output, _result);
        return _output;
    }

    /**
     * Repository IDs of the interfaces this servant supports: the notification channel first, then
     * the QoS, admin-property and basic event-channel interfaces it also implements. The poa and
     * objectId arguments are not used, so every instance reports the same list.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        String[] __ids = {
            "IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0",
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0",
            "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0"
        };
        return __ids;
    }

    /**
     * Returns the IDs of all consumer admins, written as an AdminIDSeq; no arguments are read.
     */
    public static org.omg.CORBA.portable.OutputStream _get_all_consumeradmins_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int[] _result = null;
        _result = _obj.get_all_consumeradmins();
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.AdminIDSeqHelper.write(_output, _result);
        return _output;
    }

    /**
     * Supplier counterpart of _get_all_consumeradmins_static.
     */
    public static org.omg.CORBA.portable.OutputStream _get_all_supplieradmins_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int[] _result = null;
        _result = _obj.get_all_supplieradmins();
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.AdminIDSeqHelper.write(_output, _result);
        return _output;
    }

    /**
     * Reads the admin ID argument before calling the servant, since the request body must be
     * consumed in IDL order.
     */
    public static org.omg.CORBA.portable.OutputStream _get_consumeradmin_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int id = AdminIDHelper.read(_input);
        try
        {
            ConsumerAdmin _result = null;
            _result = _obj.get_consumeradmin(id);
            _output = handler.createReply();
            org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.write(_output, _result);
        }
        catch(AdminNotFound _exception0)
        {
            // When the ID is unknown, the normal reply is never created; an exception reply
            // carrying the AdminNotFound is returned instead, so the client receives the user
            // exception rather than a result.
            _output = handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Same as the consumer lookup, for supplier admins, including the AdminNotFound exception
     * reply.
     */
    public static org.omg.CORBA.portable.OutputStream _get_supplieradmin_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int id = AdminIDHelper.read(_input);
        try
        {
            SupplierAdmin _result = null;
            _result = _obj.get_supplieradmin(id);
            _output = handler.createReply();
            org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.write(_output, _result);
        }
        catch(AdminNotFound _exception0)
        {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Dispatches a request by name. For example "get_consumeradmin" selects
     * _get_consumeradmin_static, called with (input, handler, this); the target is static, so the
     * receiver passed to invoke is ignored and the servant reaches the method as its third
     * argument.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
    {

        Object[] _params = new Object[] { input, handler, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method) _EventChannel_hashtable.get(opName);
        // Names not in the table, including any left out after a failure in the static
        // initializer, are rejected with BAD_OPERATION.
        if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
        try
        {
            return_value = _meth.invoke(this, _params);
        }
        catch(java.lang.reflect.InvocationTargetException ite)
        {
            // Unwraps the exception thrown inside the dispatch method so the ORB sees the original
            // runtime exception, such as a CORBA system exception, instead of the reflection
            // wrapper.
            throw (java.lang.RuntimeException) ite.getTargetException();
        }
        catch(java.lang.IllegalAccessException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream) return_value;
    }

    /**
     * Reads the filter-group operator, then passes an empty IntHolder that the servant fills with
     * the new admin's ID.
     */
    public static org.omg.CORBA.portable.OutputStream _new_for_consumers_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        ConsumerAdmin _result = null;
        InterFilterGroupOperator op = InterFilterGroupOperatorHelper.read(_input);
        org.omg.CORBA.IntHolder id = new org.omg.CORBA.IntHolder();
        _result = _obj.new_for_consumers(op, id);
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.write(_output, _result);
        // The return value is written before the out parameter, matching the order in which the
        // client reads the reply.
        org.omg.CosNotifyChannelAdmin.AdminIDHelper.write(_output, id.value);
        return _output;
    }

    /**
     * Supplier counterpart of _new_for_consumers_static, with the same argument handling and reply
     * order.
     */
    public static org.omg.CORBA.portable.OutputStream _new_for_suppliers_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, EventChannelOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        SupplierAdmin _result = null;
        InterFilterGroupOperator op = InterFilterGroupOperatorHelper.read(_input);
        org.omg.CORBA.IntHolder id = new org.omg.CORBA.IntHolder();
        _result = _obj.new_for_suppliers(op, id);
        _output = handler.createReply();
        org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.write(_output, _result);
        org.omg.CosNotifyChannelAdmin.AdminIDHelper.write(_output, id.value);
        return _output;
    }

    /**
     * Gets this servant's object reference through Servant._this_object and narrows it to
     * EventChannel.
     */
    public EventChannel _this()
    {
        return EventChannelHelper.narrow(_this_object());
    }

    /**
     * Same, but obtains the reference through the given ORB.
     */
    public EventChannel _this(org.omg.CORBA.ORB orb)
    {
        return org.omg.CosNotifyChannelAdmin.EventChannelHelper.narrow(_this_object(orb));
    }

    /**
     * Lazy caches for the Class objects used when building the dispatch table; each stays null
     * until first needed.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class eventChannelOperationsClass;
    static Class eventChannelPoaClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError; because that is an
     * Error, the static initializer's catch of Exception does not swallow it, and class
     * initialization fails.
     */
    static Class loadClass(String className)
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
     * Left to subclasses; EventChannelPOATie implements each by forwarding to a delegate.
     * _EventChannel_init_hash registers none of destroy, for_consumers, for_suppliers, get_admin,
     * set_admin, get_qos, set_qos or validate_qos.
     */
    abstract public ConsumerAdmin default_consumer_admin();

    abstract public FilterFactory default_filter_factory();

    abstract public SupplierAdmin default_supplier_admin();

    abstract public void destroy();

    abstract public org.omg.CosEventChannelAdmin.ConsumerAdmin for_consumers();

    abstract public org.omg.CosEventChannelAdmin.SupplierAdmin for_suppliers();

    abstract public Property[] get_admin();

    abstract public int[] get_all_consumeradmins();

    abstract public int[] get_all_supplieradmins();

    /**
     * An AdminNotFound thrown here is turned by _get_consumeradmin_static into an exception reply.
     */
    abstract public ConsumerAdmin get_consumeradmin(int id) throws AdminNotFound;

    abstract public Property[] get_qos();

    abstract public SupplierAdmin get_supplieradmin(int id) throws AdminNotFound;

    /**
     * Implementations report the new admin's ID by setting id.value; _new_for_consumers_static
     * writes that value into the reply, so a holder left unset sends 0.
     */
    abstract public ConsumerAdmin new_for_consumers(InterFilterGroupOperator op, IntHolder id);

    abstract public SupplierAdmin new_for_suppliers(InterFilterGroupOperator op, IntHolder id);

    abstract public void set_admin(Property[] admin) throws UnsupportedAdmin;

    abstract public void set_qos(Property[] qos) throws UnsupportedQoS;

    abstract public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

} // class EventChannelPOA
