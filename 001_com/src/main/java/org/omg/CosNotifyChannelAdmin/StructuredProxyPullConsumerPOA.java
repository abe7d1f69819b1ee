/*
 * Server-side skeleton base for StructuredProxyPullConsumer: a servant subclass implements the
 * abstract operations, and the ORB calls _invoke with an operation name. When the class loads, a
 * static initializer fills one name-to-Method table from this class and from the skeletons of the
 * inherited interfaces. _invoke looks the name up and reflectively calls a static skeleton, which
 * unmarshals the arguments, calls the servant and builds the reply. The table is static, so every
 * servant of this class shares it, and _all_interfaces lists the repository ids of the same
 * interfaces.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *
 * Generated from IDL definition of interface "StructuredProxyPullConsumer"
 */
public abstract class StructuredProxyPullConsumerPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler
    , org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerOperations
    , org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations
    , org.omg.CosNotifyComm.StructuredPullConsumerOperations
{
    /**
     * Maps an operation name to its static skeleton Method. The static initializer fills it and
     * _invoke reads it.
     */
    static private java.util.HashMap _StructuredProxyPullConsumer_hashtable;
    // classes for the reflective dispatch table, resolved on first use
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class structuredProxyPullConsumerOperationsClass;
    static Class structuredProxyPullConsumerPOAClass;
    static {
        // Each init_hash call adds one interface's operations. HashMap.put replaces an entry whose
        // name is already present, so if two interfaces registered the same name, the later call
        // in this order would win.
        try {
            _StructuredProxyPullConsumer_hashtable = new java.util.HashMap();
            org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_StructuredProxyPullConsumer_hashtable);
            _StructuredProxyPullConsumer_init_hash(_StructuredProxyPullConsumer_hashtable);
            org.omg.CosNotifyComm.StructuredPullConsumerPOA._StructuredPullConsumer_init_hash(_StructuredProxyPullConsumer_hashtable);
            org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_StructuredProxyPullConsumer_hashtable);
            org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA._ProxyConsumer_init_hash(_StructuredProxyPullConsumer_hashtable);
            org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_StructuredProxyPullConsumer_hashtable);
        }
         catch (Exception excep) {
             excep.printStackTrace();
         }
    }

    public abstract SupplierAdmin MyAdmin();

    public abstract ProxyType MyType();

    /**
     * Registers this interface's three operations. Every skeleton takes the same parameter types
     * (input stream, response handler, operations object), so one Class array serves all three
     * lookups. Each Class is loaded on first need and cached in its static field.
     */
    public static void _StructuredProxyPullConsumer_init_hash(java.util.HashMap _hash) {
        Class[] __paramTypes = new Class[3];
        try {
            __paramTypes[0] = inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));
            __paramTypes[1] = responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));
            __paramTypes[2] = structuredProxyPullConsumerOperationsClass != null ? structuredProxyPullConsumerOperationsClass : (structuredProxyPullConsumerOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerOperations"));

            // getDeclaredMethod matches on the exact name and parameter types. Renaming a
            // _..._static method or changing its signature makes it throw NoSuchMethodException,
            // which becomes BAD_OPERATION.
            _hash.put("connect_structured_pull_supplier", (structuredProxyPullConsumerPOAClass != null ? structuredProxyPullConsumerPOAClass : (structuredProxyPullConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerPOA"))).getDeclaredMethod("_connect_structured_pull_supplier_static",__paramTypes));
	}
	catch (NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION();
	}
        try {
       _hash.put("suspend_connection", (structuredProxyPullConsumerPOAClass != null ? structuredProxyPullConsumerPOAClass : (structuredProxyPullConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerPOA"))).getDeclaredMethod("_suspend_connection_static",__paramTypes));
	}
	catch (NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION();
	}    
        try {
       _hash.put("resume_connection", (structuredProxyPullConsumerPOAClass != null ? structuredProxyPullConsumerPOAClass : (structuredProxyPullConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerPOA"))).getDeclaredMethod("_resume_connection_static",__paramTypes));
	}
	catch (NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION();
	}
    }

    /**
     * Returns this interface's own repository id first, followed by the ids of the inherited
     * interfaces whose tables the static initializer merges. A new array is built on each call,
     * and poa and objectId are not used.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        String[] __ids = { "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
        return __ids;
    }

    /**
     * Skeleton for connect_structured_pull_supplier: it reads the supplier reference, calls the
     * servant and returns an empty normal reply. AlreadyConnected and TypeError become exception
     * replies that carry the marshalled exception; any other exception propagates out of _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _connect_structured_pull_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _rh, org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {

            org.omg.CosNotifyComm.StructuredPullSupplier pull_supplier = org.omg.CosNotifyComm.StructuredPullSupplierHelper.read(_input);
            _self.connect_structured_pull_supplier(pull_supplier);
            _output = _rh.createReply();

        }
        catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception) {
            _output = _rh.createExceptionReply();
            org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output,_exception);
        }
        catch (org.omg.CosEventChannelAdmin.TypeError _exception) {
            _output = _rh.createExceptionReply();
            org.omg.CosEventChannelAdmin.TypeErrorHelper.write(_output,_exception);
        }
        return _output;
    }

    /**
     * Dispatches one request by invoking the table entry with (input, _rh, this), so the servant
     * itself acts as the operations object. For example, opName "suspend_connection" selects
     * _suspend_connection_static, which calls this.suspend_connection().
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler _rh)
    {
	Object[] _params = { input, _rh, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method) _StructuredProxyPullConsumer_hashtable.get(opName);
        if (_meth == null) throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
	try {
	    // Method.invoke ignores the receiver because the registered skeletons are static.
	    return_value = _meth.invoke(this,_params);
	}
	catch (java.lang.reflect.InvocationTargetException ite) {
	    // Unwraps the exception raised inside the skeleton or servant and rethrows it directly, so
	    // CORBA system exceptions reach the ORB unwrapped.
	    throw (RuntimeException) ite.getTargetException();
	}
	catch (IllegalAccessException e) {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	return (org.omg.CORBA.portable.OutputStream) return_value;
    }

    /**
     * Skeleton for resume_connection: no arguments are read. ConnectionAlreadyActive and
     * NotConnected are sent back as exception replies, and success as an empty reply.
     */
    public static org.omg.CORBA.portable.OutputStream _resume_connection_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _rh, org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {

            _self.resume_connection();
            _output = _rh.createReply();

        }
        catch (org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive _exception) {
            _output = _rh.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper.write(_output,_exception);
        }
        catch (org.omg.CosNotifyChannelAdmin.NotConnected _exception) {
            _output = _rh.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output,_exception);
        }
        return _output;
    }

    /**
     * Same shape as the resume skeleton, with ConnectionAlreadyInactive in place of
     * ConnectionAlreadyActive.
     */
    public static org.omg.CORBA.portable.OutputStream _suspend_connection_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _rh, org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {

            _self.suspend_connection();
            _output = _rh.createReply();

        }
        catch (org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive _exception) {
            _output = _rh.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper.write(_output,_exception);
        }
        catch (org.omg.CosNotifyChannelAdmin.NotConnected _exception) {
            _output = _rh.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output,_exception);
        }
        return _output;
    }


    /**
     * Returns the typed reference for this servant by narrowing the untyped reference from
     * _this_object(). The overload below passes an explicit ORB.
     */
    public org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer _this()
    {
        return org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerHelper.narrow(_this_object());
    }

    public org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer _this(org.omg.CORBA.ORB orb)
    {
        return org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumerHelper.narrow(_this_object(orb));
    }

    /**
     * Operations that a servant subclass must implement. Requests reach them through the skeletons
     * registered in the dispatch table.
     */
    public abstract int add_filter(org.omg.CosNotifyFilter.Filter new_filter);

    public abstract void connect_structured_pull_supplier(org.omg.CosNotifyComm.StructuredPullSupplier pull_supplier)
        throws org.omg.CosEventChannelAdmin.AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError;

    public abstract void disconnect_structured_pull_consumer();

    public abstract int[] get_all_filters();

    public abstract org.omg.CosNotifyFilter.Filter get_filter(int filter)
        throws org.omg.CosNotifyFilter.FilterNotFound;

    public abstract org.omg.CosNotification.Property[] get_qos();

    public abstract org.omg.CosNotification.EventType[] obtain_subscription_types(ObtainInfoMode mode);

    public abstract void offer_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
        throws org.omg.CosNotifyComm.InvalidEventType;

    public abstract void remove_all_filters();

    public abstract void remove_filter(int filter)
        throws org.omg.CosNotifyFilter.FilterNotFound;

    public abstract void resume_connection()
        throws ConnectionAlreadyActive, NotConnected;

    public abstract void set_qos(org.omg.CosNotification.Property[] qos)
        throws org.omg.CosNotification.UnsupportedQoS;

    public abstract void suspend_connection()
        throws ConnectionAlreadyInactive, NotConnected;

    public abstract void validate_event_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
        throws org.omg.CosNotification.UnsupportedQoS;

    public abstract void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
        throws org.omg.CosNotification.UnsupportedQoS;

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the static initializer's catch
     * of Exception does not stop it.
     */
    static Class loadClass(String className)
    {
        try { return Class.forName(className); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

}
