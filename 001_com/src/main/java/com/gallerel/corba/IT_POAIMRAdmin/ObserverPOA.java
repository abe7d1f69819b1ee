/*
 * Server-side skeleton for Observer. Each incoming request reaches _invoke with an operation name,
 * which is looked up in a static map from names to reflective Methods. The matching static
 * skeleton method reads its argument from the request stream, calls the servant through
 * ObserverOperations, and returns an empty reply. The map is filled once in the static initializer
 * by _Observer_init_hash, which resolves the Class objects it needs through classForName and
 * caches them. Subclasses supply add_notify, remove_notify and modify_notify, and _this returns an
 * Observer reference for the servant.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public abstract class ObserverPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations
{
    /**
     * Keys are IDL operation names and values are the Methods of the matching static skeletons; it
     * is written during class initialization and read on every _invoke.
     */
    private static java.util.HashMap _Observer_hashtable;

    static {
        // An exception during setup is printed rather than propagated, so the map keeps only the
        // entries added before it, and _invoke then answers the missing operations with
        // BAD_OPERATION.
        try {
            _Observer_hashtable = new java.util.HashMap();
            _Observer_init_hash(_Observer_hashtable);
        }
        catch (Exception excep) {
            excep.printStackTrace();
        }
    }


    public static void _Observer_init_hash(java.util.HashMap _hash) {
        // All three skeletons share this parameter list (InputStream, ResponseHandler,
        // ObserverOperations); each Class is resolved on first use and then kept in the static
        // fields below.
        java.lang.Class[] params = {
          (inputStreamClass != null)
            ? inputStreamClass
            : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
          (responseHandlerClass != null)
            ? responseHandlerClass
            : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
          (observerOperationsClass != null)
            ? observerOperationsClass
            : (observerOperationsClass = classForName(
              "com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations"))
        };
        try {
            // getDeclaredMethod matches the skeleton by name and exact parameter types; any
            // mismatch raises NoSuchMethodException, which is turned into BAD_OPERATION.
            _hash.put(
              "add_notify",
              ((observerPOAClass != null)
                ? observerPOAClass
                : (observerPOAClass = classForName(
                  "com.gallerel.corba.IT_POAIMRAdmin.ObserverPOA")))
                .getDeclaredMethod(
                  "_add_notify_static", params));
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put(
              "remove_notify",
              ((observerPOAClass != null)
                ? observerPOAClass
                : (observerPOAClass = classForName(
                  "com.gallerel.corba.IT_POAIMRAdmin.ObserverPOA")))
                .getDeclaredMethod(
                  "_remove_notify_static", params));
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put(
              "modify_notify",
              ((observerPOAClass != null)
                ? observerPOAClass
                : (observerPOAClass = classForName(
                  "com.gallerel.corba.IT_POAIMRAdmin.ObserverPOA")))
                .getDeclaredMethod(
                  "_modify_notify_static", params));
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public org.omg.CORBA.portable.OutputStream _invoke(
        String opName,
        org.omg.CORBA.portable.InputStream in,
        org.omg.CORBA.portable.ResponseHandler handler) {
        // The order must match params in _Observer_init_hash: the request stream, the response
        // handler, and then this servant as the ObserverOperations target.
        Object[] _params = {
          in,
          handler,
          this
        };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_Observer_hashtable.get(opName);
        // An operation name not present in the map, for example a misspelled one, is rejected here
        // before any argument is read.
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The skeleton methods are static, so the receiver passed to invoke is ignored; the
            // servant reaches them only as the third argument.
            return_value = _meth.invoke(this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite) {
            // Exceptions from the skeleton or the servant arrive wrapped in
            // InvocationTargetException; the cause is unwrapped, so CORBA system exceptions reach
            // the ORB unchanged.
            throw (RuntimeException)ite.getTargetException();
        }
        catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // This is the reply stream that the skeleton obtained from handler.createReply.
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    public static org.omg.CORBA.portable.OutputStream _add_notify_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler handler,
        com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The argument is read before the servant is called, and the reply is created only after
        // add_notify returns, so an exception from the servant means no normal reply is built.
        POA new_enrty = POAHelper.read(_input);
        _obj.add_notify(new_enrty);
        _output = handler.createReply();
        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _remove_notify_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler handler,
        com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The name arrives as a FullyQualifiedName: ulong 2, "a", "b" becomes {"a","b"}.
        String[] name = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read(_input);
        _obj.remove_notify(name);
        _output = handler.createReply();
        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _modify_notify_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler handler,
        com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // Same pattern as add_notify: read one POA value, call the servant, then send an empty
        // reply.
        POA new_info = POAHelper.read(_input);
        _obj.modify_notify(new_info);
        _output = handler.createReply();
        return _output;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // Lists the single repository ID this servant supports, whatever POA or object ID is
        // passed in.
        String[] __ids = {"IDL:iona.com/IT_POAIMRAdmin/Observer:1.0"};
        return __ids;
    }

    public Observer _this() {
        // _this_object yields a reference for this servant through the POA machinery, and narrow
        // types it as an Observer.
        return ObserverHelper.narrow(super._this_object());
    }

    public Observer _this(org.omg.CORBA.ORB orb) {
        // Same as _this(), but the given ORB is used to obtain the reference.
        return ObserverHelper.narrow(super._this_object(orb));
    }

    /**
     * A missing class becomes NoClassDefFoundError, which is an Error, so the static block's catch
     * of Exception does not intercept it.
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
     * These fields have no initializer, so the values cached by the static block, which runs
     * earlier in textual order, are kept; adding "= null" would reset them afterwards.
     */
    static java.lang.Class inputStreamClass;

    static java.lang.Class responseHandlerClass;

    static java.lang.Class observerOperationsClass;

    static java.lang.Class observerPOAClass;

}
