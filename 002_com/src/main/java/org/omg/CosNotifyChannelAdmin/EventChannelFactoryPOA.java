/*
 * Server-side skeleton that receives a request by operation name, looks up a reflective Method in
 * a static map filled once at class load, and invokes the matching static dispatcher with the
 * input stream, the response handler and this servant. Each dispatcher reads the arguments, calls
 * the operations that a subclass implements, and writes either a normal reply or a reply carrying
 * a declared user exception. The class caches and loadClass exist only to feed the map builder.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 * Subclasses supply the EventChannelFactoryOperations methods; this class only routes incoming
 * requests to them.
 */
public abstract class EventChannelFactoryPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations {

    // Maps operation names to the static dispatch methods below
    private static java.util.HashMap _EventChannelFactory_hashtable = new java.util.HashMap();
    static {
        // A failure while filling the map is printed rather than rethrown, so class loading still
        // completes, and any operation name left unmapped is rejected later by _invoke with
        // BAD_OPERATION.
        try {
            _EventChannelFactory_init_hash(_EventChannelFactory_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Turns the servant's object reference into a typed EventChannelFactory through the helper's
     * narrow.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannelFactory _this() {
        return org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.narrow(_this_object());
    }

    /**
     * Same as _this() except that the given ORB is used to obtain the reference.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannelFactory _this(org.omg.CORBA.ORB orb) {
        return org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        // Argument order must match the params array built in _EventChannelFactory_init_hash:
        // input stream, handler, then this servant as the operations object.
        Object [] _params = new Object[3];
        _params[0] = input;
        _params[1] = handler;
        _params[2] = this;
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_EventChannelFactory_hashtable.get(opName);
        // An unknown name such as "get_channel" is rejected before any input is read.
        if (_meth==null) throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value=null;
        try {
            // The mapped methods are static, so Method.invoke ignores the this receiver.
            return_value = _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException ite) {        
            // Runtime exceptions, CORBA system exceptions included, propagate unchanged; any other
            // exception is wrapped in a RuntimeException whose message is the printed stack trace.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ite.getTargetException();
            } else {
                java.io.StringWriter sw=new java.io.StringWriter();
                java.io.PrintWriter pw=new java.io.PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch (java.lang.IllegalAccessException iae) {
            // A reflective access failure reaches the caller as BAD_OPERATION.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    public static org.omg.CORBA.portable.OutputStream _create_channel_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output=null;
        org.omg.CORBA.IntHolder id=null;
        try {
            // Arguments are read in IDL order, QoS properties before admin properties; id starts
            // as an empty holder that the implementation fills as the out parameter.
            org.omg.CosNotification.Property [] initial_qos=org.omg.CosNotification.QoSPropertiesHelper.read(_input);
            org.omg.CosNotification.Property [] initial_admin=org.omg.CosNotification.AdminPropertiesHelper.read(_input);            
            id=new org.omg.CORBA.IntHolder();
            org.omg.CosNotifyChannelAdmin.EventChannel _result=_obj.create_channel(initial_qos,initial_admin,id);
            // The reply carries the returned channel first, then the out parameter id, matching
            // the order the client stub reads them.
            _output=handler.createReply();
            org.omg.CosNotifyChannelAdmin.EventChannelHelper.write(_output,_result);
            org.omg.CosNotifyChannelAdmin.ChannelIDHelper.write(_output,id.value);
            return _output;
        } catch (org.omg.CosNotification.UnsupportedQoS _exception0){
            _output=handler.createExceptionReply();
            org.omg.CosNotification.UnsupportedQoSHelper.write(_output,_exception0);
            return _output;
        }
        catch (org.omg.CosNotification.UnsupportedAdmin _exception0){
            _output=handler.createExceptionReply();
            org.omg.CosNotification.UnsupportedAdminHelper.write(_output,_exception0);
            return _output;
        }
    }

    public static org.omg.CORBA.portable.OutputStream _get_all_channels_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output=null;

        // The operation takes no arguments, so the input stream is never read; the returned
        // channel IDs are written as a sequence.
        int [] _result=_obj.get_all_channels();
        _output=handler.createReply();
        org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.write(_output,_result);
        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _get_event_channel_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output=null;
        try {
            int id=org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(_input);
            org.omg.CosNotifyChannelAdmin.EventChannel _result=_obj.get_event_channel(id);
            _output=handler.createReply();
            org.omg.CosNotifyChannelAdmin.EventChannelHelper.write(_output,_result);
            return _output;
        } catch (org.omg.CosNotifyChannelAdmin.ChannelNotFound _exception0){
            _output=handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.write(_output,_exception0);
            return _output;
        }
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId) {
        // Only the EventChannelFactory repository ID is reported; poa and objectId are not used.
        String[] __ids = {"IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0"};
        return __ids;
    }

    /**
     * Binds each IDL operation name to its static dispatcher via getDeclaredMethod with the shared
     * three-type signature; a missing dispatcher surfaces as BAD_OPERATION.
     */
    public static void _EventChannelFactory_init_hash(java.util.HashMap _hash) {
        Class [] params=new Class [3];
        // Each Class is looked up once and cached in the static fields below.
        params[0]=inputStreamClass==null?(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass;
        params[1]=responseHandlerClass==null?(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass;
        params[2]=eventChannelFactoryOperationsClass==null?(eventChannelFactoryOperationsClass=loadClass("org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations")):eventChannelFactoryOperationsClass;
        try {
            _hash.put("create_channel",(eventChannelFactoryPOAClass==null?(eventChannelFactoryPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.EventChannelFactoryPOA")):eventChannelFactoryPOAClass).getDeclaredMethod("_create_channel_static",params));
        } catch (NoSuchMethodException nsme){
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("get_all_channels",(eventChannelFactoryPOAClass==null?(eventChannelFactoryPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.EventChannelFactoryPOA")):eventChannelFactoryPOAClass).getDeclaredMethod("_get_all_channels_static",params));
        } catch (NoSuchMethodException nsme){
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("get_event_channel",(eventChannelFactoryPOAClass==null?(eventChannelFactoryPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.EventChannelFactoryPOA")):eventChannelFactoryPOAClass).getDeclaredMethod("_get_event_channel_static",params));
        } catch (NoSuchMethodException nsme){
            throw new org.omg.CORBA.BAD_OPERATION();
        }

    }

    /**
     * Lazy caches for loadClass results, null until first needed.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class eventChannelFactoryOperationsClass;

    static Class eventChannelFactoryPOAClass;
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error rather than an
     * Exception, so the static initializer's catch does not absorb it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());           
        }
    }

}
