/*
 * Server-side skeleton that dispatches incoming Composite requests by operation name to static
 * handlers found through reflection. A static table, filled at class load, maps query_interface to
 * its handler. ComposablePOA also calls _Composite_init_hash to put the same handler into its own
 * table. The handler reads the repository id argument, calls the servant, and writes the returned
 * reference into a reply created by the ResponseHandler.
 */
package org.omg.CORBA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class CompositePOA extends Servant implements InvokeHandler, CompositeOperations {
    /**
     * Maps operation name to handler Method and is shared by all instances; only the static
     * initializer writes it.
     */
    private static HashMap _Composite_hashtable;

    static {
        // If the lookup fails, the exception is printed and the table stays empty, so
        // query_interface requests then raise BAD_OPERATION in _invoke.
        try {
            _Composite_hashtable = new HashMap();
            _Composite_init_hash(_Composite_hashtable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public abstract Object query_interface(String s);

    public Composite _this() {
        return CompositeHelper.narrow(_this_object());
    }

    public Composite _this(ORB orb) {
        return CompositeHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String s, InputStream inputstream, ResponseHandler responsehandler) {
        // Arguments in the order the handler declares them: input stream, response handler, then
        // this servant as the operations object.
        java.lang.Object aobj[] = { inputstream, responsehandler, this };
        Method method = (Method) _Composite_hashtable.get(s);
        if (method == null) {
            throw new BAD_OPERATION();
        }
        java.lang.Object obj = null;
        try {
            obj = method.invoke(this, aobj);
        } catch (InvocationTargetException invocationtargetexception) {
            // Unwraps the handler's own exception, so CORBA system exceptions reach the ORB as
            // they were thrown.
            throw (RuntimeException) invocationtargetexception.getTargetException();
        } catch (IllegalAccessException _ex) {
            throw new BAD_OPERATION();
        }
        return (OutputStream) obj;
    }

    /**
     * Handler for query_interface. The repository id must be read from _in before the reply is
     * created, because the request stream holds the argument and the reply is a separate stream.
     */
    public static OutputStream _query_interface_static(InputStream _in, ResponseHandler _rh, CompositeOperations _self) {
        OutputStream _out = null;
        String _id = RepositoryIdHelper.read(_in);
        Object _result = _self.query_interface(_id);
        _out = _rh.createReply();
        // Written as a plain object reference; a null result is passed to write_Object unchanged.
        _out.write_Object(_result);
        return _out;
    }

    public String[] _all_interfaces(POA poa, byte abyte0[]) {
        return new String[] { "IDL:omg.org/CORBA/Composite:1.0" };
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class compositeOperationsClass;
    static Class compositePOAClass;

    /**
     * Adds the query_interface handler to the given map. It is public so derived skeletons can
     * share the entry, and the parameter classes must match the handler's signature exactly or
     * BAD_OPERATION is thrown.
     */
    public static void _Composite_init_hash(HashMap hashmap) {
        Class aclass[] = new Class[3];
        aclass[0] = inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
        aclass[1] = responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
        aclass[2] = compositeOperationsClass == null ? (compositeOperationsClass = classForName("org.omg.CORBA.CompositeOperations"))
                : compositeOperationsClass;
        try {
            Class _tmp3 = compositePOAClass == null ? (compositePOAClass = classForName("org.omg.CORBA.CompositePOA")) : compositePOAClass;
            hashmap.put("query_interface", _tmp3.getDeclaredMethod("_query_interface_static", aclass));
        } catch (NoSuchMethodException _ex) {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
