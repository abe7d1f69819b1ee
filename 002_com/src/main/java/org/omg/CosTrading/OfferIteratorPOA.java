/*
 * Server-side skeleton that dispatches requests on the OfferIterator interface to a servant's
 * max_left, next_n and destroy. When the class loads, a static initializer maps each operation
 * name to a static skeleton method found by reflection. _invoke uses that map and calls the method
 * with the request stream, the response handler and this servant. The skeleton decodes arguments,
 * calls the servant and encodes the reply. Subclasses provide the OfferIteratorOperations methods.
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

public abstract class OfferIteratorPOA extends Servant
        implements InvokeHandler, OfferIteratorOperations {
    /**
     * Build a hash table so that skeletons for operations may be quickly obtained
     * from operation names.
     */
    private static HashMap _OfferIterator_hashtable = new HashMap();

    static {
        // A failure while filling the map is only printed. Names added before it stay usable, and
        // later ones make _invoke throw BAD_OPERATION.
        try {
            _OfferIterator_init_hash(_OfferIterator_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Returns this servant's reference narrowed to OfferIterator.
     */
    public OfferIterator _this() {
        return OfferIteratorHelper.narrow(_this_object());
    }

    public OfferIterator _this(ORB orb) {
        return OfferIteratorHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // Must match the params order in _OfferIterator_init_hash: input stream, response handler,
        // then this servant as the operations object.
        Object[] _params = {input, handler, this};

        Method _meth = (Method) _OfferIterator_hashtable.get(opName);
        // An unknown operation name yields BAD_OPERATION.
        if (_meth == null) {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // Because the target methods are static, the first invoke argument is ignored and the
            // servant is reached through the third parameter.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Unchecked exceptions, including CORBA system exceptions, pass through as they are. A
            // checked exception is wrapped in a RuntimeException whose message is its stack trace.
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
     * Replies with max_left as a ulong, or with an exception reply holding UnknownMaxLeft when the
     * servant throws it.
     */
    public static OutputStream _max_left_static(InputStream _input, ResponseHandler handler, OfferIteratorOperations _obj) {
        OutputStream _output = null;
        try {
            int _result = _obj.max_left();
            _output = handler.createReply();
            // Sent as unsigned 32 bits, so an int of -1 is read by the client as 4294967295.
            _output.write_ulong(_result);
        } catch (UnknownMaxLeft _exception0) {
            _output = handler.createExceptionReply();
            UnknownMaxLeftHelper.write(_output, _exception0);
        }
        return _output;
    }

    public static OutputStream _next_n_static(InputStream _input, ResponseHandler handler, OfferIteratorOperations _obj) {
        OutputStream _output = null;
        // The ulong arrives as a Java int, so 2147483648 becomes -2147483648 before next_n sees
        // it.
        int n = _input.read_ulong();
        // value begins as null and next_n has to set it, since OfferSeqHelper.write reads its
        // length.
        OfferSeqHolder offers = new OfferSeqHolder();

        boolean _result = _obj.next_n(n, offers);
        _output = handler.createReply();
        // The boolean result is written first, then the out sequence of offers.
        _output.write_boolean(_result);
        OfferSeqHelper.write(_output, offers.value);
        return _output;
    }

    public static OutputStream _destroy_static(InputStream _input, ResponseHandler handler, OfferIteratorOperations _obj) {
        OutputStream _output = null;
        // destroy returns nothing, so an empty reply follows.
        _obj.destroy();
        _output = handler.createReply();
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // The only repository id this servant reports.
        String[] __ids = {"IDL:omg.org/CosTrading/OfferIterator:1.0"};
        return __ids;
    }

    // -- Static Class Members Definition
    static Class inputStreamClass;
    /**
     * Filled on first use in _OfferIterator_init_hash and reused for each later lookup.
     */
    static Class responseHandlerClass;
    static Class offerIteratorOperationsClass;
    static Class offerIteratorPOAClass;

    public static void _OfferIterator_init_hash(HashMap _hash) {
        // One parameter array serves all three lookups, since every skeleton method shares this
        // signature.
        Class[] params = {inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            offerIteratorOperationsClass == null ? (offerIteratorOperationsClass = classForName("org.omg.CosTrading.OfferIteratorOperations")) : offerIteratorOperationsClass};
        try {
            // Matches by exact name and parameter types. A renamed or re-signed skeleton method
            // makes this throw BAD_OPERATION at class load.
            _hash.put("max_left", (offerIteratorPOAClass == null ? (offerIteratorPOAClass = classForName("org.omg.CosTrading.OfferIteratorPOA")) : offerIteratorPOAClass).getDeclaredMethod("_max_left_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("next_n", (offerIteratorPOAClass == null ? (offerIteratorPOAClass = classForName("org.omg.CosTrading.OfferIteratorPOA")) : offerIteratorPOAClass).getDeclaredMethod("_next_n_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("destroy", (offerIteratorPOAClass == null ? (offerIteratorPOAClass = classForName("org.omg.CosTrading.OfferIteratorPOA")) : offerIteratorPOAClass).getDeclaredMethod("_destroy_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }

    }

    /**
     * Resolves a class by name, converting ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // As an Error this escapes the static block's catch of Exception and fails class
            // initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
