/*
 * Client-side proxy for a filter-administration object: each operation either marshals its
 * arguments into a CORBA request and unmarshals the reply, or, when the ORB reports the target as
 * colocated, calls the servant's FilterAdminOperations implementation directly. Every method runs
 * the same loop: the remote path when _is_local() is false, the colocated path bracketed by
 * _servant_preinvoke and _servant_postinvoke otherwise, and a fresh pass whenever neither path
 * completes. The only per-object state is what ObjectImpl holds; the two static fields supply the
 * repository IDs and the operations class used for colocated dispatch.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/** Client stub for <code>org.omg.CosNotifyFilter.FilterAdmin</code>. */
public class _FilterAdminStub extends ObjectImpl implements FilterAdmin {
    /**
     * Operations interface handed to _servant_preinvoke so the ORB can match a colocated servant
     * against it; the casts of _so.servant below depend on that servant implementing it.
     */
    public static final Class _opsClass = FilterAdminOperations.class;
    /**
     * Repository ID list returned by _ids(), which the ORB uses for type checks on this reference,
     * so it must name the IDL interface this stub implements.
     */
    public static final String[] _interfaces = {"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids() {
        return _interfaces;
    }

    public int add_filter(Filter new_filter) {
        // A RemarshalException or a missing local servant retries the call
        while (true) {
            // Remote path, taken whenever the ORB says the target is not served in this process.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The second argument true requests a reply, so _invoke waits for the result
                    // instead of sending oneway.
                    _output = _request("add_filter", true);
                    // Arguments must be written after _request and before _invoke, in IDL
                    // parameter order, or the server misreads the request body.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    int _result = FilterIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rx) {
                    // The ORB signals that the request must be sent again; continue starts a new
                    // pass and builds a fresh _request.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // add_filter declares no user exceptions, so any ApplicationException becomes
                    // the system exception UNKNOWN carrying the received repository ID.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on every exit from the try, including return and throw; _input is still
                    // null here if _request or _invoke failed before a reply arrived.
                    _releaseReply(_input);
                }
            }
            // A null result means no colocated servant could be used for this call, and the while
            // loop goes round again starting from the _is_local() check.
            ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
            if (_so != null) {
                FilterAdminOperations _self = (FilterAdminOperations) _so.servant;
                try {
                    return _self.add_filter(new_filter);
                } finally {
                    // Pairs with _servant_preinvoke and sits in finally so it also runs when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    // The reply holds a sequence of filter IDs, decoded into an int array by
                    // FilterIDSeqHelper.
                    int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
            if (_so != null) {
                FilterAdminOperations _self = (FilterAdminOperations) _so.servant;
                try {
                    return _self.get_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // FilterNotFound is the one user exception get_filter declares; on a matching
                    // ID its body is decoded from the reply stream and rethrown as the checked
                    // exception, any other ID falls through to UNKNOWN.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
            if (_so != null) {
                FilterAdminOperations _self = (FilterAdminOperations) _so.servant;
                try {
                    return _self.get_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void remove_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    // There is no result to read; reaching this line means the server replied
                    // without an exception.
                    return;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
            if (_so != null) {
                FilterAdminOperations _self = (FilterAdminOperations) _so.servant;
                try {
                    // The servant call and the return both sit inside try so _servant_postinvoke
                    // always follows.
                    _self.remove_all_filters();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void remove_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Same mapping as get_filter: a FilterNotFound reply is decoded and rethrown,
                    // anything else becomes UNKNOWN.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
            if (_so != null) {
                FilterAdminOperations _self = (FilterAdminOperations) _so.servant;
                try {
                    // Colocated removal calls the servant directly, so a FilterNotFound it throws
                    // propagates unchanged without marshalling.
                    _self.remove_filter(filter);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
