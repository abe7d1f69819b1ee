/*
 * Client proxy for the registry. Each operation either marshals its arguments into a request and
 * decodes the reply, or, when the servant is in this process, calls it directly through
 * RegistryOperations. Both operations share one retry loop, so a remarshal request or an unusable
 * local servant simply restarts the call.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.portable.ObjectImpl;

public class _RegistryStub
        extends ObjectImpl
        implements Registry
{
    
    // Constructors
    
    public _RegistryStub() {
        super();
    }
    
    // Stub Methods
    
    public  com.gallerel.corba.IT_FPS_Registration.ProxyInfo register_proxy(boolean autostart, com.gallerel.corba.IT_FPS_Registration.ServerInfo server_info, com.gallerel.corba.IT_FPS_Agent.ServerCallback server_callback) {
        // Loops until a result is returned or an exception escapes. Every pass checks _is_local
        // again, so a retried call may take the other path.
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    // true asks for a reply; _invoke waits for it and returns it as the input
                    // stream.
                    _output = this._request("register_proxy",true);
                    // Arguments must be written in the order the server reads them: the boolean,
                    // then ServerInfo, then the callback.
                    _output.write_boolean(autostart);
                    com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.write(_output, server_info);
                    com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write(_output, server_callback);
                    _input = this._invoke(_output);
                    com.gallerel.corba.IT_FPS_Registration.ProxyInfo _result = com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.read(_input);
                    return _result;
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // The ORB asked for the request to be marshalled again, so the loop rebuilds
                    // it from scratch.
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exception is expected, so any application exception from the server
                    // becomes the system exception UNKNOWN, carrying the exception's repository
                    // id.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on every exit, even when _input is still null because the failure
                    // happened before _invoke.
                    this._releaseReply(_input);
                }
            } else {
                // _servant_preinvoke returns null when the servant cannot be used locally; the
                // loop then tries again.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_proxy",_opsClass);
                if(_so == null) {
                    continue;
                }
                RegistryOperations _localServant = (RegistryOperations)_so.servant;
                
                try {
                    return _localServant.register_proxy(autostart, server_info, server_callback);
                } finally {
                    // Pairs with the successful _servant_preinvoke above, even when the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    public  boolean unregister_proxy(com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info) {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("unregister_proxy",true);
                    // Only the ProxyInfo argument is sent, and the reply carries a single boolean.
                    com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.write(_output, proxy_info);
                    _input = this._invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_proxy",_opsClass);
                if(_so == null) {
                    continue;
                }
                RegistryOperations _localServant = (RegistryOperations)_so.servant;
                
                try {
                    return _localServant.unregister_proxy(proxy_info);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
            "IDL:iona.com/IT_FPS_Registration/Registry:1.0"};
    
    public String[] _ids() {
        // Returns the shared static array itself, not a copy.
        return _interfaces;
    }
    
    /**
     * Passed to _servant_preinvoke so the ORB can check that the local servant implements
     * RegistryOperations.
     */
    public static final Class _opsClass = RegistryOperations.class;
} // class _RegistryStub
