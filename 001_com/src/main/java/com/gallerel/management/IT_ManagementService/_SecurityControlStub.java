/*
 * Client-side CORBA proxy for the IT_ManagementService SecurityControl interface: each method
 * either marshals a request through the ORB to a remote object or, when the target lives in the
 * same process, calls the servant directly. Every method runs in a loop that first asks
 * _is_local(); remote calls build an output stream, write arguments, invoke, and unmarshal the
 * reply. Colocated calls bracket the servant call with _servant_preinvoke and _servant_postinvoke.
 * A RemarshalException, or a null servant from preinvoke, restarts the loop. Declared
 * ManagementException replies are rebuilt from the exception stream, and any other user exception
 * becomes a CORBA UNKNOWN.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SecurityControlStub extends ObjectImpl implements SecurityControl {
    /**
     * Resolved once during class initialization via classForName, and passed to _servant_preinvoke
     * so the ORB can check that a colocated servant implements SecurityControlOperations.
     */
    public static final Class _opsClass = _SecurityControlStub.opsClassCache == null ? (_SecurityControlStub.opsClassCache = classForName("com.gallerel.management.IT_ManagementService.SecurityControlOperations")) : _SecurityControlStub.opsClassCache;
    public static final String[] _interfaces;
    /**
     * Filled only by the _opsClass initializer above, so the class lookup happens at most once per
     * class load.
     */
    static Class opsClassCache;
    
    /**
     * Reads the security_enabled attribute; its IDL declares no user exceptions, so any
     * ApplicationException is reported as UNKNOWN.
     */
    public boolean security_enabled() {
        while (true) {
            // A false result means the object is reached over the ORB; a true result takes the
            // in-process servant path below.
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The "_get_" prefix is the GIOP operation name for reading an IDL attribute;
                    // the true flag asks for a reply, which the invoke below waits for.
                    _output = this._request("_get_security_enabled", true);
                    _input = this._invoke(_output);
                    return _input.read_boolean();
                }
                catch (ApplicationException _axe) {
                    final String _exception_id = _axe.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                catch (RemarshalException _axe2) {
                    // The ORB signals that the request must be sent again, for example after a
                    // location forward, so the loop rebuilds the whole request from scratch.
                    continue;
                }
                finally {
                    // Runs after a normal return or any exception, handing the reply stream back
                    // to the ORB.
                    this._releaseReply(_input);
                }
            }
            // The ORB may return null here if the servant cannot be used locally, in which case
            // the loop re-evaluates _is_local() and may fall back to the remote path.
            final ServantObject _so = this._servant_preinvoke("security_enabled", _SecurityControlStub._opsClass);
            if (_so != null) {
                final SecurityControlOperations _self = (SecurityControlOperations)_so.servant;
                try {
                    return _self.security_enabled();
                }
                finally {
                    // Must pair with the successful preinvoke, even when the servant throws, so
                    // the ORB can finish the local call.
                    this._servant_postinvoke(_so);
                }
            }
            continue;
        }
    }
    
    /**
     * Same flow as security_enabled, but the attribute value is a RoleMap decoded by RoleMapHelper
     * from the reply stream.
     */
    public RoleMap user_roles() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_user_roles", true);
                    _input = this._invoke(_output);
                    final RoleMap _result = RoleMapHelper.read(_input);
                    return _result;
                }
                catch (ApplicationException _axe) {
                    final String _exception_id = _axe.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                catch (RemarshalException _axe2) {
                    continue;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("user_roles", _SecurityControlStub._opsClass);
            if (_so != null) {
                final SecurityControlOperations _self = (SecurityControlOperations)_so.servant;
                try {
                    return _self.user_roles();
                }
                finally {
                    this._servant_postinvoke(_so);
                }
            }
            continue;
        }
    }
    
    /**
     * Sends a SecurityUpdate and returns the string the server assigns; that string is what
     * unsubscribe_to_updates later takes.
     */
    public String subscribe_to_updates(final SecurityUpdate sec_update) throws ManagementException {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("subscribe_to_updates", true);
                    // Arguments are written after the request header and before invoke, in the
                    // order the IDL declares them, so the server can decode them.
                    SecurityUpdateHelper.write(_output, sec_update);
                    _input = this._invoke(_output);
                    return _input.read_string();
                }
                catch (ApplicationException _axe) {
                    final String _exception_id = _axe.getId();
                    // The reply carries the repository id of the thrown user exception; a
                    // ManagementException id is unmarshalled from the exception's own input stream
                    // and rethrown as the typed exception.
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_axe.getInputStream());
                    }
                    // Any other user exception id is not part of this operation's contract and is
                    // turned into the UNKNOWN system exception.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch (RemarshalException _axe2) {
                    continue;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("subscribe_to_updates", _SecurityControlStub._opsClass);
            if (_so != null) {
                final SecurityControlOperations _self = (SecurityControlOperations)_so.servant;
                try {
                    return _self.subscribe_to_updates(sec_update);
                }
                finally {
                    this._servant_postinvoke(_so);
                }
            }
            continue;
        }
    }
    
    /**
     * Has no return value, but still requests a reply so a ManagementException raised by the
     * server reaches the caller.
     */
    public void unsubscribe_to_updates(final String id) throws ManagementException {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("unsubscribe_to_updates", true);
                    _output.write_string(id);
                    _input = this._invoke(_output);
                    // Nothing is read from the reply; reaching this line means the server finished
                    // without raising an exception.
                    return;
                }
                catch (ApplicationException _axe) {
                    final String _exception_id = _axe.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_axe.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch (RemarshalException _axe2) {
                    continue;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("unsubscribe_to_updates", _SecurityControlStub._opsClass);
            if (_so != null) {
                final SecurityControlOperations _self = (SecurityControlOperations)_so.servant;
                try {
                    _self.unsubscribe_to_updates(id);
                }
                finally {
                    this._servant_postinvoke(_so);
                }
                // Returns only after postinvoke has run; if the servant threw, the exception
                // passes through the finally instead.
                return;
            }
            continue;
        }
    }
    
    /**
     * Sends the credential string and returns the server's boolean verdict, with
     * ManagementException mapped as in subscribe_to_updates.
     */
    public boolean validate_credential(final String credential) throws ManagementException {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_credential", true);
                    _output.write_string(credential);
                    _input = this._invoke(_output);
                    return _input.read_boolean();
                }
                catch (ApplicationException _axe) {
                    final String _exception_id = _axe.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_axe.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch (RemarshalException _axe2) {
                    continue;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("validate_credential", _SecurityControlStub._opsClass);
            if (_so != null) {
                final SecurityControlOperations _self = (SecurityControlOperations)_so.servant;
                try {
                    return _self.validate_credential(credential);
                }
                finally {
                    this._servant_postinvoke(_so);
                }
            }
            continue;
        }
    }
    
    /**
     * Sends the credential string for the server to invalidate; like unsubscribe_to_updates it
     * waits for a reply only to surface exceptions.
     */
    public void invalidate_credential(final String credential) throws ManagementException {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("invalidate_credential", true);
                    _output.write_string(credential);
                    _input = this._invoke(_output);
                    return;
                }
                catch (ApplicationException _axe) {
                    final String _exception_id = _axe.getId();
                    if (_exception_id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(_axe.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch (RemarshalException _axe2) {
                    continue;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("invalidate_credential", _SecurityControlStub._opsClass);
            if (_so != null) {
                final SecurityControlOperations _self = (SecurityControlOperations)_so.servant;
                try {
                    _self.invalidate_credential(credential);
                }
                finally {
                    this._servant_postinvoke(_so);
                }
                return;
            }
            continue;
        }
    }
    
    /**
     * Gives the ORB the repository ids this stub supports, used for type checks such as _is_a and
     * narrowing.
     */
    @Override
    public String[] _ids() {
        return _SecurityControlStub._interfaces;
    }
    
    /**
     * Turns a checked ClassNotFoundException into an error, so a missing operations interface
     * makes this class fail to initialize rather than leaving _opsClass null.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static {
        // Repository id in the standard "IDL:module/interface:version" form; it must match the id
        // the server registers for the interface.
        _interfaces = new String[] { "IDL:IT_ManagementService/SecurityControl:1.0" };
    }
}
