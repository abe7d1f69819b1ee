/*
 * Server-side skeleton that dispatches incoming Composable requests by operation name to static
 * handler methods found through reflection. At class load a static table maps primary_interface to
 * the handler in this class and query_interface to the one in CompositePOA, so both the own and
 * the inherited operation dispatch. Each handler calls the servant's operation and writes the
 * result into a reply created by the ResponseHandler. Subclasses implement primary_interface and
 * query_interface.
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

public abstract class ComposablePOA extends Servant implements InvokeHandler, ComposableOperations, CompositeOperations {
    /**
     * Maps operation name to handler Method and is shared by all instances; only the static
     * initializer writes it.
     */
    private static HashMap _Composable_hashtable;

    static {
        // If a lookup fails, the exception is printed and the table may be only partly filled;
        // operations missing from it then raise BAD_OPERATION in _invoke.
        try {
            _Composable_hashtable = new HashMap();
            _Composable_init_hash(_Composable_hashtable);
            CompositePOA._Composite_init_hash(_Composable_hashtable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public abstract Composite primary_interface();

    public abstract Object query_interface(String s);

    public Composable _this() {
        return ComposableHelper.narrow(_this_object());
    }

    public Composable _this(ORB orb) {
        return ComposableHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String s, InputStream inputstream, ResponseHandler responsehandler) {
        // Arguments in the order every handler declares them: input stream, response handler, then
        // this servant as the operations object.
        java.lang.Object aobj[] = { inputstream, responsehandler, this };
        Method method = (Method) _Composable_hashtable.get(s);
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
     * Handler for primary_interface. The operation takes no in-arguments, so _in is left unread,
     * and the returned reference is written with CompositeHelper.
     */
    public static OutputStream _primary_interface_static(InputStream _in, ResponseHandler _rh, ComposableOperations _self) {
        OutputStream _out = null;
        Composite _result = _self.primary_interface();
        _out = _rh.createReply();
        CompositeHelper.write(_out, _result);
        return _out;
    }

    public String[] _all_interfaces(POA poa, byte abyte0[]) {
        return new String[] { "IDL:omg.org/CORBA/Composable:1.0", "IDL:omg.org/CORBA/Composite:1.0" };
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class composableOperationsClass;
    static Class composablePOAClass;

    /**
     * Adds the primary_interface handler to the given map. The three parameter classes must match
     * the handler's signature exactly; otherwise getDeclaredMethod fails and BAD_OPERATION is
     * thrown.
     */
    public static void _Composable_init_hash(HashMap hashmap) {
        Class aclass[] = new Class[3];
        aclass[0] = inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
        aclass[1] = responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
        aclass[2] = composableOperationsClass == null ? (composableOperationsClass = classForName("org.omg.CORBA.ComposableOperations"))
                : composableOperationsClass;
        try {
            Class _tmp3 = composablePOAClass == null ? (composablePOAClass = classForName("org.omg.CORBA.ComposablePOA")) : composablePOAClass;
            hashmap.put("primary_interface", _tmp3.getDeclaredMethod("_primary_interface_static", aclass));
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
