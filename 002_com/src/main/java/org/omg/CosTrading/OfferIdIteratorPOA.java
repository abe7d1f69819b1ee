/*
 * Server-side skeleton that turns an incoming request into a call on a servant's max_left, next_n
 * or destroy. The static initializer fills a name-to-Method table by reflection once, when the
 * class loads. _invoke then looks up the operation name and calls the matching static method with
 * the request stream, the response handler and this servant. That method unmarshals any arguments,
 * calls the servant and marshals either a normal or an exception reply. Concrete servants subclass
 * this and implement OfferIdIteratorOperations.
 */
package org.omg.CosTrading;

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

public abstract class OfferIdIteratorPOA extends Servant
        implements InvokeHandler, OfferIdIteratorOperations {
    /**
     * Build a hash table so that skeletons for operations may be quickly obtained
     * from operation names.
     */
    private static HashMap _OfferIdIterator_hashtable = new HashMap();

    static {
        // An exception while filling the table is only printed, so names registered before the
        // failure still work and later ones make _invoke throw BAD_OPERATION.
        try {
            _OfferIdIterator_init_hash(_OfferIdIterator_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Narrows the reference produced for this servant, so the result is an OfferIdIterator usable
     * by clients.
     */
    public OfferIdIterator _this() {
        return OfferIdIteratorHelper.narrow(_this_object());
    }

    public OfferIdIterator _this(ORB orb) {
        return OfferIdIteratorHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // The order must match the params array in _OfferIdIterator_init_hash: stream, handler,
        // then the servant itself as the operations object.
        Object[] _params = {input, handler, this};

        Method _meth = (Method) _OfferIdIterator_hashtable.get(opName);
        // An operation name not in the table gets BAD_OPERATION.
        if (_meth == null) {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The skeleton methods are static, so Method.invoke ignores the first argument and the
            // servant reaches them only through the third parameter.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Runtime exceptions, CORBA system exceptions among them, are rethrown unchanged so
            // the ORB can report them. Checked exceptions become a RuntimeException that carries
            // their stack trace as text.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ite.getTargetException();
            } else {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch (IllegalAccessException iae) {
            throw new BAD_OPERATION();
        }
        return (OutputStream) return_value;
    }

    /**
     * Writes max_left as a ulong in a normal reply, or an exception reply carrying the exception
     * if the servant throws UnknownMaxLeft.
     */
    public static OutputStream _max_left_static(InputStream _input, ResponseHandler handler,
            OfferIdIteratorOperations _obj) {
        OutputStream _output = null;
        try {
            int _result = _obj.max_left();
            _output = handler.createReply();
            // The int is sent as an unsigned 32-bit value, so -1 reaches the client as 4294967295.
            _output.write_ulong(_result);
        } catch (UnknownMaxLeft _exception0) {
            _output = handler.createExceptionReply();
            UnknownMaxLeftHelper.write(_output, _exception0);
        }
        return _output;
    }

    public static OutputStream _next_n_static(InputStream _input, ResponseHandler handler,
            OfferIdIteratorOperations _obj) {
        OutputStream _output = null;
        // read_ulong returns a Java int, so a count of 2147483648 arrives as -2147483648 and is
        // passed on as is.
        int n = _input.read_ulong();
        // The holder's value starts as null. next_n must set it, because OfferIdSeqHelper.write
        // reads its length.
        OfferIdSeqHolder ids = new OfferIdSeqHolder();

        boolean _result = _obj.next_n(n, ids);
        _output = handler.createReply();
        // The boolean result goes into the reply before the out sequence.
        _output.write_boolean(_result);
        OfferIdSeqHelper.write(_output, ids.value);
        return _output;
    }

    public static OutputStream _destroy_static(InputStream _input, ResponseHandler handler,
            OfferIdIteratorOperations _obj) {
        OutputStream _output = null;
        // destroy has no result, so the reply carries no body.
        _obj.destroy();
        _output = handler.createReply();
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // The single repository id this servant supports.
        String[] __ids = {"IDL:omg.org/CosTrading/OfferIdIterator:1.0"};
        return __ids;
    }

    // -- Static Class Members Definition
    static Class inputStreamClass;
    /**
     * These class fields are filled on first use in _OfferIdIterator_init_hash and then reused for
     * each later lookup.
     */
    static Class responseHandlerClass;
    static Class offerIdIteratorOperationsClass;
    static Class offerIdIteratorPOAClass;

    public static void _OfferIdIterator_init_hash(HashMap _hash) {
        // All three skeleton methods share this parameter list, so one array serves every
        // getDeclaredMethod lookup.
        Class[] params = {inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            offerIdIteratorOperationsClass == null ? (offerIdIteratorOperationsClass = classForName("org.omg.CosTrading.OfferIdIteratorOperations")) : offerIdIteratorOperationsClass};
        try {
            // Lookup is by exact name and parameter types. Renaming a skeleton method or changing
            // its signature makes this throw BAD_OPERATION during class loading.
            _hash.put("max_left", (offerIdIteratorPOAClass == null ? (offerIdIteratorPOAClass = classForName("org.omg.CosTrading.OfferIdIteratorPOA")) : offerIdIteratorPOAClass).getDeclaredMethod("_max_left_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("next_n", (offerIdIteratorPOAClass == null ? (offerIdIteratorPOAClass = classForName("org.omg.CosTrading.OfferIdIteratorPOA")) : offerIdIteratorPOAClass).getDeclaredMethod("_next_n_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("destroy", (offerIdIteratorPOAClass == null ? (offerIdIteratorPOAClass = classForName("org.omg.CosTrading.OfferIdIteratorPOA")) : offerIdIteratorPOAClass).getDeclaredMethod("_destroy_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }

    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Being an Error, this is not caught by the static block's catch of Exception, so
            // class initialization fails.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
