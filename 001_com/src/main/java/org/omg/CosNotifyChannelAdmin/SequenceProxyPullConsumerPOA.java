/*
 * Server-side skeleton for a sequence pull-consumer proxy. Incoming requests reach _invoke, which
 * looks the operation name up in a shared static map of reflective Method objects. It then calls
 * the matching static dispatcher with the request stream, the response handler and this servant.
 * The map is filled once during class initialisation, with this class's three operations plus
 * those registered by the inherited interfaces' skeletons. Each dispatcher unmarshals arguments,
 * calls the abstract operation a subclass implements, and builds a normal or exception reply.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SequenceProxyPullConsumerPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler,SequenceProxyPullConsumerOperations,org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations,org.omg.CosNotifyComm.SequencePullConsumerOperations{

    public abstract org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin();

    public abstract org.omg.CosNotifyChannelAdmin.ProxyType MyType();

     /**
      * Maps operation names to Method objects and is shared by every instance; it is built in the
      * static initialiser and only read afterwards, by _invoke.
      */
     private static java.util.HashMap _SequenceProxyPullConsumer_hashtable;

    /**
     * Registers this interface's three operations in the given map. The parameter-type array must
     * match the dispatchers' signature (InputStream, ResponseHandler,
     * SequenceProxyPullConsumerOperations) exactly, or getDeclaredMethod fails and BAD_OPERATION
     * is thrown.
     */
    public static void _SequenceProxyPullConsumer_init_hash(java.util.HashMap _hash) {
        // Each Class is resolved by name on first use and cached in a static field, so later calls
        // skip the lookup.
        Class _in_clazz = _inputStreamClass != null ? _inputStreamClass : (_inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"));
        Class _rsp_clazz = _responseHandlerClass != null ? _responseHandlerClass : (_responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"));
        Class _obj_clazz = _sequenceProxyPullConsumerOperationsClass != null ? _sequenceProxyPullConsumerOperationsClass : (_sequenceProxyPullConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerOperations"));
        Class[] _in_cs = {_in_clazz,_rsp_clazz,_obj_clazz };
        try {
            // Keys are the operation names carried by requests; each maps to the static dispatcher
            // named with a leading underscore and a _static suffix.
            _hash.put("connect_sequence_pull_supplier",(_sequenceProxyPullConsumerPOAClass != null ? _sequenceProxyPullConsumerPOAClass : (_sequenceProxyPullConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerPOA"))).getDeclaredMethod("_connect_sequence_pull_supplier_static",_in_cs));
        }
        catch ( NoSuchMethodException e ) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("suspend_connection",(_sequenceProxyPullConsumerPOAClass != null ? _sequenceProxyPullConsumerPOAClass : (_sequenceProxyPullConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerPOA"))).getDeclaredMethod("_suspend_connection_static",_in_cs));
        }
        catch ( NoSuchMethodException e ) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("resume_connection",(_sequenceProxyPullConsumerPOAClass != null ? _sequenceProxyPullConsumerPOAClass : (_sequenceProxyPullConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerPOA"))).getDeclaredMethod("_resume_connection_static",_in_cs));
        }
        catch ( NoSuchMethodException e ) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    static { 
        try {
            // The map is created and filled here, before _invoke can use it. Inherited interfaces
            // register after this class, and because HashMap.put replaces an existing key, the
            // later registration would win if two used the same operation name.
            _SequenceProxyPullConsumer_hashtable=new java.util.HashMap();
            _SequenceProxyPullConsumer_init_hash(_SequenceProxyPullConsumer_hashtable);
            org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_SequenceProxyPullConsumer_hashtable);
            org.omg.CosNotifyComm.SequencePullConsumerPOA._SequencePullConsumer_init_hash(_SequenceProxyPullConsumer_hashtable);
            org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_SequenceProxyPullConsumer_hashtable);
            ProxyConsumerPOA._ProxyConsumer_init_hash(_SequenceProxyPullConsumer_hashtable);
            org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_SequenceProxyPullConsumer_hashtable);
        }
        catch ( Exception excep ) {
            // Any Exception thrown during registration is only printed, so class loading still
            // completes. The map keeps whatever entries were added before the failure, and
            // requests for missing names then get BAD_OPERATION from _invoke.
            excep.printStackTrace();
        }
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // Repository ids of every interface this servant supports, most derived first; they match
        // the six interfaces whose operations the static initialiser registers.
        String[] _ids={ "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullConsumer:1.0","IDL:omg.org/CosNotification/QoSAdmin:1.0","IDL:omg.org/CosNotifyComm/SequencePullConsumer:1.0","IDL:omg.org/CosNotifyComm/NotifyPublish:1.0","IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0","IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
        return _ids;
    }

    /**
     * Unmarshals the supplier reference, calls the operation, and only then creates an empty
     * normal reply. AlreadyConnected or TypeError is written into an exception reply instead, and
     * any other exception propagates to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _connect_sequence_pull_supplier_static(org.omg.CORBA.portable.InputStream _input,org.omg.CORBA.portable.ResponseHandler handler,org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {
            org.omg.CosNotifyComm.SequencePullSupplier seqpull_supplier = org.omg.CosNotifyComm.SequencePullSupplierHelper.read(_input);
            _obj.connect_sequence_pull_supplier(seqpull_supplier);
            _output=(org.omg.CORBA.portable.OutputStream)handler.createReply();
        }
        catch ( org.omg.CosEventChannelAdmin.AlreadyConnected _exception0 ) {
            _output = handler.createExceptionReply();
            org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output,_exception0);
        }
        catch ( org.omg.CosEventChannelAdmin.TypeError _exception0 ) {
            _output = handler.createExceptionReply();
            org.omg.CosEventChannelAdmin.TypeErrorHelper.write(_output,_exception0);
        }
        return _output;
    }

    /**
     * Cached Class objects for the parameter types and for this class, filled lazily by
     * _SequenceProxyPullConsumer_init_hash.
     */
    static Class _inputStreamClass;

    static Class _responseHandlerClass;

    static Class _sequenceProxyPullConsumerOperationsClass;

    static Class _sequenceProxyPullConsumerPOAClass;

    /**
     * Dispatches a request by operation name. The argument array order matches the registered
     * parameter types. For the static dispatchers registered above, the receiver passed to invoke
     * is ignored, and the servant reaches them as the third argument.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input,org.omg.CORBA.portable.ResponseHandler handler) {
        Object[] _params={input,handler,this};
        Object _meth = (Method) _SequenceProxyPullConsumer_hashtable.get(opName);
        // Unknown operation names, including any whose registration failed, are rejected with
        // BAD_OPERATION.
        if ( _meth == null ) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        else {
            Object return_value=null;
            try {
                return_value = ((Method) _meth).invoke(this,_params);
            }
            catch ( InvocationTargetException ite ) {
                // Unwraps the dispatcher's own exception, so system exceptions reach the ORB
                // directly rather than wrapped in InvocationTargetException.
                throw (RuntimeException) ite.getTargetException();
            }
            catch ( IllegalAccessException e ) {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
            // The dispatcher's reply stream, normal or exception, is returned for the ORB to send.
            return(org.omg.CORBA.portable.OutputStream)return_value; 
        }
    }

    /**
     * Reads no arguments; success gives an empty normal reply, while ConnectionAlreadyActive or
     * NotConnected is marshalled into an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _resume_connection_static(org.omg.CORBA.portable.InputStream _input,org.omg.CORBA.portable.ResponseHandler handler,org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {
            _obj.resume_connection();
            _output=(org.omg.CORBA.portable.OutputStream)handler.createReply();
        }
        catch ( ConnectionAlreadyActive _exception0 ) {
            _output = handler.createExceptionReply();
            ConnectionAlreadyActiveHelper.write(_output,_exception0);
        }
        catch ( NotConnected _exception0 ) {
            _output = handler.createExceptionReply();
            NotConnectedHelper.write(_output,_exception0);
        }
        return _output;
    }

    /**
     * Same shape as _resume_connection_static, with ConnectionAlreadyInactive or NotConnected
     * becoming an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _suspend_connection_static(org.omg.CORBA.portable.InputStream _input,org.omg.CORBA.portable.ResponseHandler handler,org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {
            _obj.suspend_connection();
            _output=(org.omg.CORBA.portable.OutputStream)handler.createReply();
        }
        catch ( ConnectionAlreadyInactive _exception0 ) {
            _output = handler.createExceptionReply();
            ConnectionAlreadyInactiveHelper.write(_output,_exception0);
        }
        catch ( NotConnected _exception0 ) {
            _output = handler.createExceptionReply();
            NotConnectedHelper.write(_output,_exception0);
        }
        return _output;
    }

    /**
     * Narrows the generic reference from Servant._this_object to the typed interface; the overload
     * taking an ORB passes that ORB through.
     */
    public SequenceProxyPullConsumer _this(){
        return SequenceProxyPullConsumerHelper.narrow(super._this_object());
    }

    public SequenceProxyPullConsumer _this(org.omg.CORBA.ORB orb){
        return SequenceProxyPullConsumerHelper.narrow(super._this_object(orb));
    }

    public abstract int add_filter(org.omg.CosNotifyFilter.Filter filter);

    /**
     * Turns a missing class into NoClassDefFoundError, so the lazy lookups need no
     * checked-exception handling; being an Error, it is not caught by the static initialiser's
     * catch of Exception.
     */
    static Class classForName(String clz_name) {
        try {
            return Class.forName(clz_name);
        }
        catch ( ClassNotFoundException cno ) {
            throw new NoClassDefFoundError(cno.getMessage());
        }
    }

    /**
     * Implemented by a concrete servant; the static dispatchers call these through the
     * SequenceProxyPullConsumerOperations argument.
     */
    public abstract void connect_sequence_pull_supplier(org.omg.CosNotifyComm.SequencePullSupplier seqpull_supplier) throws org.omg.CosEventChannelAdmin.AlreadyConnected,org.omg.CosEventChannelAdmin.TypeError;

    public abstract void disconnect_sequence_pull_consumer();

    public abstract int[] get_all_filters();

    public abstract org.omg.CosNotifyFilter.Filter get_filter(int id) throws org.omg.CosNotifyFilter.FilterNotFound;

    public abstract org.omg.CosNotification.Property[] get_qos();

    public abstract org.omg.CosNotification.EventType[] obtain_subscription_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode);

    public abstract void offer_change(org.omg.CosNotification.EventType[] added,org.omg.CosNotification.EventType[] removed) throws org.omg.CosNotifyComm.InvalidEventType;

    public abstract void remove_all_filters();

    public abstract void remove_filter(int id) throws org.omg.CosNotifyFilter.FilterNotFound;

    public abstract void resume_connection() throws ConnectionAlreadyActive,NotConnected;

    public abstract void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS;

    public abstract void suspend_connection() throws ConnectionAlreadyInactive,NotConnected;

    public abstract void validate_event_qos(org.omg.CosNotification.Property[] required_qos,org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS;

    public abstract void validate_qos(org.omg.CosNotification.Property[] required_qos,org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS;

}
