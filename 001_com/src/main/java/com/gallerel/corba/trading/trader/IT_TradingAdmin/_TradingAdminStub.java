/*
 * Client-side proxy for a TradingAdmin reference. When the ORB reports that the servant is in the
 * same process, shutdown calls it directly. Otherwise it sends a request and waits for the reply,
 * and it repeats the loop whenever the ORB asks for remarshaling. The repository id and the
 * operations class used for local calls are kept in static fields set when the class loads.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _TradingAdminStub extends ObjectImpl implements TradingAdmin {

    static Class tradingAdminOperationsClass;

    /**
     * Loaded by name during class initialization, so a missing class shows up as
     * NoClassDefFoundError.
     */
    public static final Class _opsClass = tradingAdminOperationsClass != null ? tradingAdminOperationsClass : (tradingAdminOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations"));

    public static final String[] _interfaces = { "IDL:iona.com/IT_TradingAdmin/TradingAdmin:1.0" };

    public String[] _ids() {
        return _interfaces;
    }

    public void shutdown() {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                // With no servant object, the loop checks locality again and may then fall through
                // to a remote call.
                if (_so == null) {
                    continue;
                }
                TradingAdminOperations _self = (TradingAdminOperations) _so.servant;
                try {
                    _self.shutdown();

                    return;
                } finally {
                    // Runs even if shutdown throws, so each successful preinvoke is paired with a
                    // postinvoke.
                    _servant_postinvoke(_so);
                }
            }
            try {
                // true asks for a reply, so _invoke waits for the server to finish shutdown.
                _output =  _request("shutdown", true);
                _input = _invoke(_output);

                return;
            } catch (RemarshalException _ex) {
                // Retry the request
            } catch (ApplicationException _ex) {
                String _exception_id = _ex.getId();
                // shutdown declares no user exceptions, so any one that arrives is reported as
                // UNKNOWN together with its repository id.
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                // Runs on every exit, including retries; _input is still null if _invoke did not
                // return.
                _releaseReply(_input);
            }
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

}
