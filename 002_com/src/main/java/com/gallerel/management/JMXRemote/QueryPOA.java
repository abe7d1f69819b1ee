/*
 * Dispatches incoming requests for the remote Query interface. _invoke looks up the operation name
 * in a static table of reflective Method handles, filled once when the class initialises, and
 * calls the matching static skeleton with the request stream, the response handler and this
 * servant. Each skeleton reads its arguments in order and calls the same-named operation on the
 * servant. It then writes either the result into a normal reply or a ManagementException into an
 * exception reply. Subclasses supply the operations themselves; QueryPOATie does so by forwarding
 * to a delegate.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class QueryPOA extends Servant implements InvokeHandler, QueryOperations {
    /**
     * Maps each operation name, such as "query_mbean", to its static skeleton method; shared by
     * all instances and only read after the static block fills it.
     */
    static private HashMap<String, Method> _Query_hashtable;

    static {
        // A failure while filling the table is printed rather than rethrown, so the class still
        // loads and _invoke rejects any name not yet added with BAD_OPERATION; an Error from
        // classForName is not an Exception and still aborts class initialisation.
        try {
            _Query_hashtable = new HashMap<String, Method>();
            _Query_init_hash(_Query_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the CORBA reference for this servant, taken from _this_object() and narrowed to
     * Query through QueryHelper.
     */
    public Query _this() {
        return QueryHelper.narrow(_this_object());
    }

    /**
     * Same as _this() but hands the ORB on to _this_object.
     */
    public Query _this(ORB orb) {
        return QueryHelper.narrow(_this_object(orb));
    }

    /**
     * The ORB calls this for each request; method is the operation name from the request, and the
     * returned stream is the reply the chosen skeleton built.
     */
    public OutputStream _invoke(String method,
                                InputStream input, ResponseHandler handler) {
        // Order matches every skeleton's parameter list (InputStream, ResponseHandler,
        // QueryOperations), with this servant last as the target whose operation runs.
        Object in[] = new Object[3];
        in[0] = input;
        in[1] = handler;
        in[2] = this;
        OutputStream out = null;
        Method m = _Query_hashtable.get(method);
        // A name not in the table, e.g. "query_name" instead of "query_names", is answered with
        // the CORBA system exception BAD_OPERATION.
        if (m == null) {
            throw new BAD_OPERATION();
        }
        try {
            // The skeletons are static, so reflection ignores the receiver passed here and only
            // the in array reaches them.
            out = (OutputStream) m.invoke(this, in);
        } catch (InvocationTargetException e) {
            // Runtime exceptions, CORBA system exceptions among them, are rethrown as themselves
            // rather than wrapped in InvocationTargetException.
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }

            // Any other checked cause becomes a RuntimeException whose message is the cause's full
            // stack trace text.
            StringWriter s = new StringWriter();
            PrintWriter pw = new PrintWriter(s);
            e.getTargetException().printStackTrace(pw);

            throw new RuntimeException(s.toString());
        } catch (IllegalAccessException e) {
            // Denied reflective access is reported like an unknown name.
            throw new BAD_OPERATION();
        }
        return out;
    }

    /**
     * Skeleton for destroy: reads no arguments, runs target.destroy() and returns an empty normal
     * reply.
     */
    public static OutputStream _destroy_static(InputStream in,
                                           ResponseHandler handler,
                                           QueryOperations target) {
        OutputStream out = null;
        try {
            target.destroy();

            // The reply stream is created only after the operation returns, so a
            // ManagementException thrown by it takes the exception reply path instead.
            out = handler.createReply();

        } catch (ManagementException _r) {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out, _r);
        }

        return out;
    }

    public static OutputStream _query_mbean_static(InputStream in,
                                           ResponseHandler handler,
                                           QueryOperations target) {
        OutputStream out = null;
        try {
            // Java evaluates arguments left to right, so the stream is read in wire order: two
            // strings, then an IDL unsigned long held in a Java int, where 4294967295 arrives as
            // -1.
            MBeanCollectionI _r_vss = target.query_mbean(in.read_string(), in.read_string(), in.read_ulong());

            out = handler.createReply();
            MBeanCollectionIHelper.write(out, _r_vss);
        } catch (ManagementException _r) {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out, _r);
        }

        return out;
    }

    public static OutputStream _query_names_static(InputStream in,
                                           ResponseHandler handler,
                                           QueryOperations target) {
        OutputStream out = null;
        try {
            // Reads two strings in order; the returned array is written as a string sequence by
            // seq_stringHelper.
            String _r_vss[] = target.query_names(in.read_string(), in.read_string());

            out = handler.createReply();
            seq_stringHelper.write(out, _r_vss);
        } catch (ManagementException _r) {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out, _r);
        }

        return out;
    }

    public static OutputStream _is_registered_static(InputStream in,
                                           ResponseHandler handler,
                                           QueryOperations target) {
        OutputStream out = null;
        try {
            // Reads one string; the boolean result goes straight into the reply.
            boolean _r_vss = target.is_registered(in.read_string());

            out = handler.createReply();
            out.write_boolean(_r_vss);
        } catch (ManagementException _r) {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out, _r);
        }

        return out;
    }

    public static OutputStream _get_mbean_static(InputStream in,
                                           ResponseHandler handler,
                                           QueryOperations target) {
        OutputStream out = null;
        try {
            // Reads two strings in order and writes the returned MBean with MBeanHelper.
            MBean _r_vss = target.get_mbean(in.read_string(), in.read_string());

            out = handler.createReply();
            MBeanHelper.write(out, _r_vss);
        } catch (ManagementException _r) {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out, _r);
        }

        return out;
    }

    public static OutputStream _get_named_interface_static(InputStream in,
                                           ResponseHandler handler,
                                           QueryOperations target) {
        OutputStream out = null;
        try {
            // The result is a plain object reference and is written without narrowing to any
            // interface.
            org.omg.CORBA.Object _r_vss = target.get_named_interface(in.read_string());

            out = handler.createReply();
            out.write_Object(_r_vss);
        } catch (ManagementException _r) {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out, _r);
        }

        return out;
    }

    /**
     * Reports one repository ID for this servant, whatever POA or object ID is passed.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return new String[]{"IDL:com.sun.javax.management/JMXRemote/Query:1.0"};
    }

    /**
     * Cached Class objects; each is resolved by name on first use and then reused, and
     * queryPOAClass is filled by the first put and shared by the five after it.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class queryOperationsClass;
    static Class queryPOAClass;

    public static void _Query_init_hash(HashMap<String, Method> _jac_m_hash) {
        // getDeclaredMethod matches these exact parameter types, so a skeleton with any other
        // signature raises NoSuchMethodException, reported as BAD_OPERATION.
        Class m_args[] =
                {
                        (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
                        (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
                        (queryOperationsClass == null ? (queryOperationsClass = classForName("com.gallerel.management.JMXRemote.QueryOperations")) : queryOperationsClass),
                };


        try {
            // Each binding has its own try block, but a failed lookup throws at once, so names
            // after it stay out of the table.
            _jac_m_hash.put("destroy", (queryPOAClass == null ? (queryPOAClass = classForName("com.gallerel.management.JMXRemote.QueryPOA")) : queryPOAClass).getDeclaredMethod("_destroy_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }

        try {
            _jac_m_hash.put("query_mbean", (queryPOAClass == null ? (queryPOAClass = classForName("com.gallerel.management.JMXRemote.QueryPOA")) : queryPOAClass).getDeclaredMethod("_query_mbean_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }

        try {
            _jac_m_hash.put("query_names", (queryPOAClass == null ? (queryPOAClass = classForName("com.gallerel.management.JMXRemote.QueryPOA")) : queryPOAClass).getDeclaredMethod("_query_names_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }

        try {
            _jac_m_hash.put("is_registered", (queryPOAClass == null ? (queryPOAClass = classForName("com.gallerel.management.JMXRemote.QueryPOA")) : queryPOAClass).getDeclaredMethod("_is_registered_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }

        try {
            _jac_m_hash.put("get_mbean", (queryPOAClass == null ? (queryPOAClass = classForName("com.gallerel.management.JMXRemote.QueryPOA")) : queryPOAClass).getDeclaredMethod("_get_mbean_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }

        try {
            _jac_m_hash.put("get_named_interface", (queryPOAClass == null ? (queryPOAClass = classForName("com.gallerel.management.JMXRemote.QueryPOA")) : queryPOAClass).getDeclaredMethod("_get_named_interface_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }
    }

     /**
      * Wraps Class.forName, turning ClassNotFoundException into the unchecked
      * NoClassDefFoundError.
      */
     static Class classForName(String name) {
         try { return Class.forName(name); }
         catch (ClassNotFoundException cnfe) {
             throw new NoClassDefFoundError(cnfe.getMessage());
         }
     }

}
