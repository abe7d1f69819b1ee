/*
 * Serves incoming requests for a structured pull supplier servant. The ORB calls _invoke with an
 * operation name, which is looked up in a static table mapping names to static skeleton methods
 * found by reflection when the class loads. Each skeleton calls the matching abstract operation on
 * the servant and marshals either a normal reply or a Disconnected exception reply. Subclasses
 * supply the operations. The table is filled once by the static initializer, which also hands the
 * same table to the NotifySubscribe registration.
 */
package org.omg.CosNotifyComm;

public abstract class StructuredPullSupplierPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyComm.StructuredPullSupplierOperations, org.omg.CosNotifyComm.NotifySubscribeOperations {

    // operation name -> static skeleton method, dispatched reflectively by _invoke
    private static java.util.HashMap _StructuredPullSupplier_hashtable;
    /**
     * These Class fields are caches filled lazily by the init method: each is loaded through
     * classForName on first use and reused afterwards, so every reflective lookup resolves a class
     * at most once.
     */
    static java.lang.Class inputStreamClass = null;
    static java.lang.Class responseHandlerClass = null;
    static java.lang.Class structuredPullSupplierOperationsClass = null;
    static java.lang.Class structuredPullSupplierPOAClass = null;

    static {
        try {
            // The map is created before either registration runs, and both write into this one
            // map; if a name were registered twice, HashMap.put would keep the later method.
            _StructuredPullSupplier_hashtable = new java.util.HashMap();
            org.omg.CosNotifyComm.StructuredPullSupplierPOA._StructuredPullSupplier_init_hash(_StructuredPullSupplier_hashtable);
            // The NotifySubscribe registration receives the same table, so _invoke, which consults
            // only this map, can dispatch those operations too.
            org.omg.CosNotifyComm.NotifySubscribePOA._NotifySubscribe_init_hash(_StructuredPullSupplier_hashtable);
        }
        catch (java.lang.Exception excep){
            // BAD_OPERATION from a missing skeleton is a RuntimeException and lands here: the
            // trace is printed and class loading finishes with whatever entries were added before
            // it. NoClassDefFoundError from classForName is an Error and is not caught by this
            // clause.
            excep.printStackTrace();
        }
    }

    
    /**
     * Registers the three supplier operations in the given map. getDeclaredMethod matches by name
     * and exact parameter types, so each skeleton must declare exactly the signature built below;
     * otherwise NoSuchMethodException becomes BAD_OPERATION.
     */
    public static void _StructuredPullSupplier_init_hash(java.util.HashMap _hash) {

        // Signature shared by every skeleton: (InputStream, ResponseHandler,
        // StructuredPullSupplierOperations). Each element uses the cached Class if set, or loads
        // it and stores it in the same expression.
        java.lang.Class[] params = {
            org.omg.CosNotifyComm.StructuredPullSupplierPOA.inputStreamClass != null ? 
                org.omg.CosNotifyComm.StructuredPullSupplierPOA.inputStreamClass : 
                (org.omg.CosNotifyComm.StructuredPullSupplierPOA.inputStreamClass = org.omg.CosNotifyComm.StructuredPullSupplierPOA.classForName("org.omg.CORBA.portable.InputStream")),
            org.omg.CosNotifyComm.StructuredPullSupplierPOA.responseHandlerClass != null ? 
                org.omg.CosNotifyComm.StructuredPullSupplierPOA.responseHandlerClass : 
                (org.omg.CosNotifyComm.StructuredPullSupplierPOA.responseHandlerClass = org.omg.CosNotifyComm.StructuredPullSupplierPOA.classForName("org.omg.CORBA.portable.ResponseHandler")),
            org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierOperationsClass != null ? 
                org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierOperationsClass : 
                (org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierOperationsClass = org.omg.CosNotifyComm.StructuredPullSupplierPOA.classForName("org.omg.CosNotifyComm.StructuredPullSupplierOperations"))
        };


        try {
            // The POA class is cached on the first registration, so the second and third lookups
            // reuse it.
            _hash.put ("pull_structured_event", org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass != null ? 
                org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass.getDeclaredMethod ("_pull_structured_event_static",params) : 
                (org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass = org.omg.CosNotifyComm.StructuredPullSupplierPOA.classForName("org.omg.CosNotifyComm.StructuredPullSupplierPOA")).getDeclaredMethod ("_pull_structured_event_static",params) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        try {
            _hash.put ("try_pull_structured_event", org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass != null ? 
                org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass.getDeclaredMethod ("_try_pull_structured_event_static",params) : 
                (org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass = org.omg.CosNotifyComm.StructuredPullSupplierPOA.classForName("org.omg.CosNotifyComm.StructuredPullSupplierPOA")).getDeclaredMethod ("_try_pull_structured_event_static",params) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        try {
            _hash.put ("disconnect_structured_pull_supplier", org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass != null ? 
                org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass.getDeclaredMethod ("_disconnect_structured_pull_supplier_static",params) : 
                (org.omg.CosNotifyComm.StructuredPullSupplierPOA.structuredPullSupplierPOAClass = org.omg.CosNotifyComm.StructuredPullSupplierPOA.classForName("org.omg.CosNotifyComm.StructuredPullSupplierPOA")).getDeclaredMethod ("_disconnect_structured_pull_supplier_static",params) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    
    public java.lang.String [] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId) {

        // Repository IDs of this interface and of NotifySubscribe, the most derived first; a new
        // array is built on each call.
        java.lang.String[] __ids = {"IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
        return __ids;
    }

    
    /**
     * Reads no arguments and writes nothing after the reply header. createReply runs only after
     * the servant returns, so any exception thrown by disconnect propagates before a reply is
     * started.
     */
    public static org.omg.CORBA.portable.OutputStream _disconnect_structured_pull_supplier_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyComm.StructuredPullSupplierOperations _obj) {

        org.omg.CORBA.portable.OutputStream _output = null;
        _obj.disconnect_structured_pull_supplier();
        _output = handler.createReply();
        return _output;
    }

    
    public org.omg.CORBA.portable.OutputStream _invoke (java.lang.String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {

        // Argument order matches the skeleton signature. The servant itself is passed as the
        // operations object, which works because it implements that interface.
        java.lang.Object[] _params = {input, handler, this};
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_StructuredPullSupplier_hashtable.get (opName);

        // Any name not in the table, including one whose registration failed, is answered with
        // BAD_OPERATION.
        if (_meth == null)
           throw new org.omg.CORBA.BAD_OPERATION ();

        java.lang.Object return_value = null;

        try {
            // The skeletons are static, so reflection ignores the receiver argument; the servant
            // reaches them only through _params.
            return_value = _meth.invoke (this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite) {
            // Unwraps what the skeleton threw and rethrows it directly, so CORBA system exceptions
            // from the servant reach the caller of _invoke unwrapped.
            throw(java.lang.RuntimeException)ite.getTargetException ();
        }
        catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        // Each skeleton registered above returns an OutputStream, which is the reply to send.
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    
    /**
     * No arguments are read from _input. The event is written only after createReply. If the
     * servant throws Disconnected, an exception reply encoding it is returned instead, so the
     * client receives that user exception.
     */
    public static org.omg.CORBA.portable.OutputStream _pull_structured_event_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyComm.StructuredPullSupplierOperations _obj) {

        org.omg.CORBA.portable.OutputStream _output = null;

        try {
            org.omg.CosNotification.StructuredEvent _result = _obj.pull_structured_event();
            _output = handler.createReply();
            org.omg.CosNotification.StructuredEventHelper.write(_output, _result);
            return _output;
        }
        catch (org.omg.CosEventComm.Disconnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosEventComm.DisconnectedHelper.write(_output, _exception0);
            return _output;
        }
    }

    
    /**
     * Returns this servant's object reference as the typed interface by narrowing the result of
     * _this_object.
     */
    public org.omg.CosNotifyComm.StructuredPullSupplier _this(){
        return org.omg.CosNotifyComm.StructuredPullSupplierHelper.narrow(super._this_object());
    }
    /**
     * Same as above, but obtains the reference through the given ORB.
     */
    public org.omg.CosNotifyComm.StructuredPullSupplier _this(org.omg.CORBA.ORB orb){
        return org.omg.CosNotifyComm.StructuredPullSupplierHelper.narrow(super._this_object(orb));
    }

    
    /**
     * The servant fills has_event as an out parameter. The reply holds the returned event followed
     * by the flag, and the client must read them back in that order.
     */
    public static org.omg.CORBA.portable.OutputStream _try_pull_structured_event_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyComm.StructuredPullSupplierOperations _obj) {

        org.omg.CORBA.portable.OutputStream _output = null;

        try {
            // A new BooleanHolder starts as false, so a servant that never sets it reports no
            // event.
            org.omg.CORBA.BooleanHolder has_event = new org.omg.CORBA.BooleanHolder();
            org.omg.CosNotification.StructuredEvent _result = _obj.try_pull_structured_event(has_event);
            _output = handler.createReply();
            org.omg.CosNotification.StructuredEventHelper.write(_output, _result);
            _output.write_boolean(has_event.value);
            return _output;
        }
        catch (org.omg.CosEventComm.Disconnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosEventComm.DisconnectedHelper.write(_output, _exception0);
            return _output;
        }
    }
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so it can be used
     * inside the Class-array and lookup expressions above, which cannot throw checked exceptions.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Subclasses implement these. _StructuredPullSupplier_init_hash does not register
     * subscription_change.
     */
    public abstract org.omg.CosNotification.StructuredEvent try_pull_structured_event(org.omg.CORBA.BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected;

    public abstract org.omg.CosNotification.StructuredEvent pull_structured_event() throws org.omg.CosEventComm.Disconnected;

    public abstract void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws org.omg.CosNotifyComm.InvalidEventType;

    public abstract void disconnect_structured_pull_supplier();
}
