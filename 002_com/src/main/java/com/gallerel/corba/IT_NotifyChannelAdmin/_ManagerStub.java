/*
 * Client-side proxy for a remote manager with two string attributes, name and host, and four
 * operations that take no arguments and return nothing: shutdown, pre_backup, post_backup and
 * checkpoint. The stub implements both Manager interfaces it names and reports a repository id for
 * each. Every method runs the same retry loop. Remote calls marshal a request, invoke it and read
 * any string result. Colocated calls fetch the servant with _servant_preinvoke, call it directly
 * and then call _servant_postinvoke. A RemarshalException or a null ServantObject restarts the
 * loop, and user exceptions surface as UNKNOWN.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The colocated path casts the servant only to this package's ManagerOperations, because that is
 * the type _opsClass names.
 */
public class _ManagerStub extends ObjectImpl implements Manager, com.gallerel.corba.IT_MessagingAdmin.Manager {
    public String name() {
        // Loops only after a remarshal or a refused preinvoke; every other path returns or throws.
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                remoteCall:
                {
                    try {
                        // _get_name is the getter for the IDL attribute name, and its reply
                        // carries a single string.
                        _output = this._request("_get_name", true);
                        _input = this._invoke(_output);
                        String _result = _input.read_string();
                        String _value = _result;
                        return _value;
                    } catch (RemarshalException _exception) {
                        // Skips the return and reaches the continue, so the request is rebuilt and
                        // sent again.
                        break remoteCall;
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        // No user exceptions are declared for this attribute, so any that arrives
                        // is turned into UNKNOWN with its id.
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    } finally {
                        // Runs on every exit, including the retry; _input stays null if no reply
                        // was received.
                        this._releaseReply(_input);
                    }
                }
                continue;
            }

            {
                // The expected type guarantees that a returned servant implements
                // ManagerOperations.
                ServantObject _so = this._servant_preinvoke("name", _opsClass);
                if (_so == null) {
                    // A null result means no local call is possible now, so the loop re-checks
                    // _is_local.
                    continue;
                }

                ManagerOperations _self = (ManagerOperations)_so.servant;

                try {
                    String _value = _self.name();
                    return _value;
                } finally {
                    // Must pair with the preinvoke even when the servant throws.
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    public String host() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                remoteCall:
                {
                    try {
                        // Same pattern as name, reading the host string from the _get_host reply.
                        _output = this._request("_get_host", true);
                        _input = this._invoke(_output);
                        String _result = _input.read_string();
                        String _value = _result;
                        return _value;
                    } catch (RemarshalException _exception) {
                        break remoteCall;
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    } finally {
                        this._releaseReply(_input);
                    }
                }
                continue;
            }

            {
                ServantObject _so = this._servant_preinvoke("host", _opsClass);
                if (_so == null) {
                    continue;
                }

                ManagerOperations _self = (ManagerOperations)_so.servant;

                try {
                    String _value = _self.host();
                    return _value;
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Even with no result, the request is sent expecting a reply, so _invoke waits for the server
     * and raises any system exception it reports.
     */
    public void shutdown() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = this._request("shutdown", true);
                    _input = this._invoke(_output);
                    // Nothing needs to be read from the reply; the finally block still releases
                    // it.
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Any user exception is reported as UNKNOWN with its repository id, because
                    // the operation declares none.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }

                // Reached only after a RemarshalException, whose empty handler falls through so
                // the request is sent again.
                continue;
            }

            ServantObject _so = this._servant_preinvoke("shutdown", _opsClass);
            if (_so == null) {
                continue;
            }

            ManagerOperations _self = (ManagerOperations)_so.servant;

            try {
                // If the servant throws, postinvoke still runs and the exception reaches the
                // caller without a retry.
                _self.shutdown();
            } finally {
                this._servant_postinvoke(_so);
            }

            // Placed after the try so it runs only when the servant call completed normally.
            return;
        }
    }

    public void pre_backup() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    // Same request pattern as shutdown, under the operation name pre_backup.
                    _output = this._request("pre_backup", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }

                continue;
            }

            ServantObject _so = this._servant_preinvoke("pre_backup", _opsClass);
            if (_so == null) {
                continue;
            }

            ManagerOperations _self = (ManagerOperations)_so.servant;

            try {
                // Colocated call runs in the caller's thread, bracketed by pre- and postinvoke.
                _self.pre_backup();
            } finally {
                this._servant_postinvoke(_so);
            }

            return;
        }
    }

    public void post_backup() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    // Same request pattern, under the operation name post_backup.
                    _output = this._request("post_backup", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }

                continue;
            }

            ServantObject _so = this._servant_preinvoke("post_backup", _opsClass);
            if (_so == null) {
                continue;
            }

            ManagerOperations _self = (ManagerOperations)_so.servant;

            try {
                // Any servant exception propagates after postinvoke runs.
                _self.post_backup();
            } finally {
                this._servant_postinvoke(_so);
            }

            return;
        }
    }

    public void checkpoint() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    // Same request pattern, under the operation name checkpoint.
                    _output = this._request("checkpoint", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }

                continue;
            }

            ServantObject _so = this._servant_preinvoke("checkpoint", _opsClass);
            if (_so == null) {
                continue;
            }

            ManagerOperations _self = (ManagerOperations)_so.servant;

            try {
                // Returns at the statement below only after a normal completion.
                _self.checkpoint();
            } finally {
                this._servant_postinvoke(_so);
            }

            return;
        }
    }

    /**
     * Returns the shared static array itself, so callers must not change it.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Evaluated at class initialisation while opsClassCache is still null, so the interface is
     * loaded by name once and cached.
     */
    public static final Class _opsClass = _ManagerStub.opsClassCache == null ? (_ManagerStub.opsClassCache = class$("com.gallerel.corba.IT_NotifyChannelAdmin.ManagerOperations")) : _ManagerStub.opsClassCache;
    /**
     * Both repository ids are listed, one for each Manager interface the stub implements.
     */
    public static final String[] _interfaces = new String[]{"IDL:iona.com/IT_NotifyChannelAdmin/Manager:1.0", "IDL:iona.com/IT_MessagingAdmin/Manager:1.0"};
    static Class opsClassCache;

    /**
     * A missing class becomes a NoClassDefFoundError, so initialising this stub fails outright.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
