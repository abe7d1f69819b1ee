/*
 * Client-side proxy for the supplier-admin interface. Each operation either sends a request
 * through the ORB delegate and decodes the returned reference with the matching helper, or, when
 * the target lives in the same process, calls the servant directly. Both paths sit in an endless
 * loop that is left only by returning or throwing, so a remarshal request or a refused local call
 * simply starts the attempt again.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SupplierAdminStub extends ObjectImpl implements SupplierAdmin {

    public static final Class _opsClass = SupplierAdminOperations.class;

    public ProxyPushConsumer obtain_push_consumer() {
        while (true) {
            // _is_local is checked on every pass, so a retry can switch between the remote and the
            // local path.
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    // The true flag asks for a reply, and _invoke blocks until that reply arrives
                    // or an exception is raised.
                    _output = _request("obtain_push_consumer", true);
                    _input = _invoke(_output);
                    ProxyPushConsumer _result = ProxyPushConsumerHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    // The operation declares no user exceptions, so any application exception in
                    // the reply is reported as UNKNOWN carrying its repository id.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // _input is still null if the request failed before a reply arrived; the reply
                    // is released on every exit, including the silent retry after a remarshal.
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("obtain_push_consumer", _opsClass);
                // A null servant object means the local call was refused, and the loop tries
                // again.
                if (_so != null) {
                    SupplierAdminOperations _self = (SupplierAdminOperations) _so.servant;
                    try {
                        return _self.obtain_push_consumer();
                    } finally {
                        // Pairs with _servant_preinvoke and runs even when the servant throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Same retry loop as obtain_push_consumer, with the reply decoded by ProxyPullConsumerHelper.
     */
    public ProxyPullConsumer obtain_pull_consumer() {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = _request("obtain_pull_consumer", true);
                    _input = _invoke(_output);
                    ProxyPullConsumer _result = ProxyPullConsumerHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("obtain_pull_consumer", _opsClass);
                if (_so != null) {
                    SupplierAdminOperations _self = (SupplierAdminOperations) _so.servant;
                    try {
                        return _self.obtain_pull_consumer();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0"};

}
