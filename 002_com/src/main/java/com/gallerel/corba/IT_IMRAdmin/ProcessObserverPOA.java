/*
 * Base servant for ProcessObserver that dispatches incoming requests by operation name to
 * add_notify, remove_notify or modify_notify in a subclass. When the class loads, a static map is
 * filled once, linking each operation name to a reflective Method for a static handler. _invoke
 * looks up the name and calls that handler with the request stream, the response handler and this
 * servant. The handler unmarshals the arguments, calls the operation and returns an empty reply.
 */
package com.gallerel.corba.IT_IMRAdmin;

public abstract class ProcessObserverPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ProcessObserverOperations
{
    /**
     * Keys are IDL operation names. Values are the static handler methods found by reflection.
     */
    private static java.util.HashMap _ProcessObserver_hashtable;
    static {
        try {
            _ProcessObserver_hashtable = new java.util.HashMap();
            _ProcessObserver_init_hash(_ProcessObserver_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Narrows the reference that the Servant base reports for this servant to the typed
     * ProcessObserver interface.
     */
    public ProcessObserver _this() {
        return ProcessObserverHelper.narrow(_this_object());
    }
    public ProcessObserver _this(org.omg.CORBA.ORB orb) {
        return ProcessObserverHelper.narrow(_this_object(orb));
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                       org.omg.CORBA.portable.InputStream _in,
                                                       org.omg.CORBA.portable.ResponseHandler rh) {
        Object[] _absref_arg = {_in, rh, this};
        org.omg.CORBA.portable.OutputStream _ret = null;
        java.lang.reflect.Method _m =(java.lang.reflect.Method) _ProcessObserver_hashtable.get(method);
        if (_m != null) {
            try {
                Object __result = null;
                // The handlers are static, so invoke ignores the receiver. This servant reaches
                // the handler only as its third argument, fwd.
                __result=_m.invoke(this, _absref_arg);
                _ret = (org.omg.CORBA.portable.OutputStream) __result;
            } catch(java.lang.reflect.InvocationTargetException __ex) {
                // Runtime exceptions from a handler pass through unchanged. Any other exception
                // becomes a RuntimeException whose message is the printed stack trace.
                if (__ex.getTargetException() instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException) __ex.getTargetException());
                java.io.StringWriter __s = new java.io.StringWriter();
                java.io.PrintWriter __pw = new java.io.PrintWriter(__s);
               		__ex.getTargetException().printStackTrace(__pw);
                    throw new java.lang.RuntimeException(__s.toString());
            } catch(java.lang.IllegalAccessException __ex) {
                throw new org.omg.CORBA.BAD_OPERATION();
            }

        } else {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return _ret;
    }
    public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ProcessObserverOperations fwd) {
        org.omg.CORBA.portable.OutputStream _out = null;
        // The argument is read from the request before the call. Here the single Process reference
        // is narrowed by ProcessHelper.
        com.gallerel.corba.IT_IMRAdmin.Process ref =com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(_in);
        fwd.add_notify(ref);
        // createReply gives an empty normal reply, because add_notify returns nothing and declares
        // no user exception.
        _out = rh.createReply();
        return _out;
    }
    public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ProcessObserverOperations fwd) {
        org.omg.CORBA.portable.OutputStream _out = null;
        String name =_in.read_string();
        fwd.remove_notify(name);
        _out = rh.createReply();
        return _out;
    }
    public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ProcessObserverOperations fwd) {
        org.omg.CORBA.portable.OutputStream _out = null;
        com.gallerel.corba.IT_IMRAdmin.Process ref =com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(_in);
        fwd.modify_notify(ref);
        _out = rh.createReply();
        return _out;
    }
    //
    // _all_interfaces
    //
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Returns a clone of the single repository id, the same id ProcessObserverHelper.id()
        // gives.
        String[] _ids = {"IDL:iona.com/IT_IMRAdmin/ProcessObserver:1.0"};
        return _ids.clone();
    }
    /**
     * The Class objects are looked up on first use and cached in these fields, and later lookups
     * reuse them.
     */
    static  Class   inputStreamClass = null;
    static  Class   responseHandlerClass = null;
    static  Class   processObserverOperationsClass = null;
    static  Class   processObserverPOAClass = null;
    public static void _ProcessObserver_init_hash(java.util.HashMap hashtable) {
        // The three handlers share this signature of input stream, response handler and operations
        // object, which matches the array _invoke passes.
        Class[] _signature11 = {(inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass), (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass), (processObserverOperationsClass == null ? (processObserverOperationsClass = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverOperations")) : processObserverOperationsClass)};
        try {
            java.lang.reflect.Method meth = (processObserverPOAClass == null ? (processObserverPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverPOA")) : processObserverPOAClass).getDeclaredMethod("_add_notify_static", _signature11);
            hashtable.put("add_notify",meth);
        } catch(java.lang.NoSuchMethodException __ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            java.lang.reflect.Method meth = (processObserverPOAClass == null ? (processObserverPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverPOA")) : processObserverPOAClass).getDeclaredMethod("_remove_notify_static", _signature11);
            hashtable.put("remove_notify",meth);
        } catch(java.lang.NoSuchMethodException __ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            java.lang.reflect.Method meth = (processObserverPOAClass == null ? (processObserverPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ProcessObserverPOA")) : processObserverPOAClass).getDeclaredMethod("_modify_notify_static", _signature11);
            hashtable.put("modify_notify",meth);
        } catch(java.lang.NoSuchMethodException __ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
	static Class classForName(String name) {
		try {
			// A missing class is rethrown as NoClassDefFoundError, an Error, which the static
			// initializer's catch of Exception does not catch.
			return Class.forName(name);
		} catch (ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
