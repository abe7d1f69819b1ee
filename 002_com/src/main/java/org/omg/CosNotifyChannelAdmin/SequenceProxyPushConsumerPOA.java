/*
 * Base class for SequenceProxyPushConsumer servants: a subclass supplies the operations, and
 * requests reach _invoke by operation name. A static table maps each operation name to a static
 * reflective handler. The static initializer fills the table from the parent interfaces' POA
 * classes and then adds this interface's own entry; a repeated name keeps the entry written last,
 * as HashMap.put replaces. _invoke looks up the handler, calls it with the request stream, the
 * reply handler and this servant, and returns the reply stream that the handler built.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BAD_OPERATION;

abstract public class SequenceProxyPushConsumerPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, SequenceProxyPushConsumerOperations,ProxyConsumerOperations,org.omg.CosNotifyComm.SequencePushConsumerOperations   
{
    /**
     * Shared by all servants of this class; it is filled once at class load and read on every
     * request.
     */
    static private java.util.HashMap _SequenceProxyPushConsumer_hashtable;
    
    static {
        try {
            _SequenceProxyPushConsumer_hashtable = new java.util.HashMap();
            org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_SequenceProxyPushConsumer_hashtable);
            org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_SequenceProxyPushConsumer_hashtable);
            org.omg.CosNotifyComm.SequencePushConsumerPOA._SequencePushConsumer_init_hash(_SequenceProxyPushConsumer_hashtable);
            org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_SequenceProxyPushConsumer_hashtable);
            ProxyConsumerPOA._ProxyConsumer_init_hash(_SequenceProxyPushConsumer_hashtable);
            _SequenceProxyPushConsumer_init_hash(_SequenceProxyPushConsumer_hashtable);
        }
        
        catch (Exception excep) {
            // Exceptions here are only printed, so the table may stay partly filled, and any
            // request for an operation that was never registered then fails in _invoke with
            // BAD_OPERATION.
            excep.printStackTrace();
        }
        
    }
    
    public SequenceProxyPushConsumer _this()
    {
        // The servant's reference comes from the Servant base and is narrowed to the typed
        // interface through the helper.
        return SequenceProxyPushConsumerHelper.narrow(super._this_object());
    }
    
    public SequenceProxyPushConsumer _this(org.omg.CORBA.ORB orb)
    {
        return SequenceProxyPushConsumerHelper.narrow(super._this_object(orb));
    }
    
    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Every handler takes its arguments in this order (stream, reply handler, servant), so one
        // array serves every entry in the table.
        Object _params[] = { input, handler, this };
        // An unknown operation name finds no entry and is answered with BAD_OPERATION.
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_SequenceProxyPushConsumer_hashtable.get(opName);
        if (_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try {
            // The handlers are static, so reflection ignores the receiver passed here.
            return_value = _meth.invoke(this, _params);
        }
        
        catch (java.lang.reflect.InvocationTargetException ite) {
            // CORBA system exceptions extend RuntimeException and pass through unchanged; other
            // causes are rethrown as a RuntimeException that carries their stack trace as text.
            if (ite.getTargetException() instanceof RuntimeException)
                throw (RuntimeException)ite.getTargetException();
            else {
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);            ite.getTargetException().printStackTrace(pw);            throw new RuntimeException(sw.toString());
            }
        }
        
        catch (IllegalAccessException iae) {
            throw new BAD_OPERATION();
        }
        
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }
    
    /**
     * Reads the supplier reference from the request and calls the servant. Only after that call
     * returns does it open a normal reply, which has no body. If the call throws AlreadyConnected,
     * no normal reply is opened, and an exception reply carrying the marshalled exception is
     * returned instead.
     */
    static public org.omg.CORBA.portable.OutputStream _connect_sequence_push_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPushConsumerOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try {
            org.omg.CosNotifyComm.SequencePushSupplier push_supplier = org.omg.CosNotifyComm.SequencePushSupplierHelper.read(_input);
            _obj.connect_sequence_push_supplier(push_supplier);
            _output = handler.createReply();
            return _output;
        }
        
        catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output, _exception0);
            return _output;
        }
        
    }
    
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // The first id is this interface's own; the rest are the interfaces whose handlers were
        // merged into the table.
        String[] __ids = {"IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0"};
        return __ids;
    }
    
    public static void _SequenceProxyPushConsumer_init_hash(java.util.HashMap _hash)
    {
        // These must match the handler's parameter types exactly, or getDeclaredMethod below will
        // not find it. Each class is resolved once and then kept in its static field.
        final Class[] params =
        {
            inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass,			
            responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,			
            sequenceProxyPushConsumerOperationsClass == null ? sequenceProxyPushConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerOperations") : sequenceProxyPushConsumerOperationsClass,
            
        };
        
        try
        {
            // The key is the operation name as it arrives in _invoke, not the Java name of the
            // handler.
            _hash.put("connect_sequence_push_supplier", (sequenceProxyPushConsumerPOAClass == null ? sequenceProxyPushConsumerPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerPOA") : sequenceProxyPushConsumerPOAClass).getDeclaredMethod("_connect_sequence_push_supplier_static", params));
        }
        
        catch (java.lang.NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        
    }

    // Lazily resolved classes used to build the reflective dispatch table.
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class sequenceProxyPushConsumerOperationsClass;
    static Class sequenceProxyPushConsumerPOAClass;
    
    /**
     * A missing class becomes NoClassDefFoundError. That is an Error, which the static
     * initializer's catch of Exception does not handle, so class initialization fails instead of
     * going on.
     */
    static Class classForName (String className)
    {
        try {
            return Class.forName(className);
        }
        
        catch (ClassNotFoundException cnfe) {
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
        
    }
    
}
