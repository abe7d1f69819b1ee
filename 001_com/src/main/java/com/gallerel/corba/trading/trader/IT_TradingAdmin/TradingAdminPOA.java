/*
 * Server-side base for TradingAdmin servants, which dispatches incoming requests by operation name
 * through reflection. A static initializer fills a shared map from operation names to static
 * dispatch methods, each found by name and a fixed parameter list. _invoke looks up the requested
 * name and calls the method with the input stream, the response handler and the servant itself.
 * The only mapped operation is shutdown, which calls the abstract shutdown and returns an empty
 * reply. The real shutdown comes from subclasses or from the tie class.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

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

public abstract class TradingAdminPOA
        extends Servant
        implements InvokeHandler, TradingAdminOperations {

    /**
     * Maps an operation name to its Method; it is filled once at class load and only read
     * afterwards.
     */
    private static HashMap _TradingAdmin_hashtable;

    static {
        try {

            _TradingAdmin_hashtable = new HashMap();

            _TradingAdmin_init_hash(_TradingAdmin_hashtable);

        } catch (Exception excep) {

            // If filling fails, the map keeps whatever entries were added, so an operation with no
            // entry is rejected later by _invoke.
            excep.printStackTrace();

        }
    }

    public TradingAdminPOA() {
    }

    public static void _TradingAdmin_init_hash(HashMap _hash) {
        // These types must match _shutdown_static's signature exactly, or getDeclaredMethod throws
        // NoSuchMethodException, which becomes BAD_OPERATION; each Class is loaded once and then
        // cached in the static fields below.
        Class[] params = { inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
        responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
        tradingAdminOperationsClass != null ? tradingAdminOperationsClass : (tradingAdminOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations"))
        };
        try {

            _hash.put("shutdown", (tradingAdminPOAClass != null ? tradingAdminPOAClass : (tradingAdminPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminPOA"))).getDeclaredMethod("_shutdown_static", params));
            return;

        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = { "IDL:iona.com/IT_TradingAdmin/TradingAdmin:1.0" };
        return __ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // The order must match the params array: stream, handler, servant. Because the target
        // method is static, the receiver given to invoke is ignored.
        Object[] _params = { input, handler, this };
        Method _meth = ((Method)_TradingAdmin_hashtable.get(opName));
        // An operation name with no entry, such as "stop", is rejected here.
        if (_meth == null) {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Unwraps the exception thrown inside the dispatch method, such as a CORBA system
            // exception from shutdown, and rethrows it to the ORB.
            throw (RuntimeException) ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream) return_value;
    }

    public static OutputStream _shutdown_static(InputStream _input, ResponseHandler handler, TradingAdminOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        _obj.shutdown();
        // The reply is created only after shutdown returns, and it carries no result because the
        // operation returns nothing.
        _output = handler.createReply();
        return _output;
    }

    public abstract void shutdown();

    public TradingAdmin _this() {
        return TradingAdminHelper.narrow(_this_object());
    }

    public TradingAdmin _this(ORB orb) {
        return TradingAdminHelper.narrow(_this_object(orb));
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class tradingAdminOperationsClass;
    static Class tradingAdminPOAClass;

    /**
     * A missing class becomes NoClassDefFoundError, which is an Error, so the static block's catch
     * of Exception does not catch it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

}
