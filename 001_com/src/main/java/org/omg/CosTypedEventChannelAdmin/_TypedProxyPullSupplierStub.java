/*
 * A client-side CORBA stub for a typed proxy pull supplier. Each operation either sends a request
 * to a remote object through the ORB or, when the target is in the same process, calls the servant
 * directly between `_servant_preinvoke` and `_servant_postinvoke`. Every method runs inside a
 * retry loop: a `RemarshalException` or an unavailable local servant restarts the choice between
 * remote and local. A user exception whose repository id matches one the operation declares is
 * read back into its typed exception, and any other id becomes `UNKNOWN`. The `_opsClass` field,
 * set once when the class is initialised, is the operations type every local call hands to the
 * ORB.
 */
package org.omg.CosTypedEventChannelAdmin;

public class _TypedProxyPullSupplierStub extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier,
        org.omg.CosEventChannelAdmin.ProxyPullSupplier,
        org.omg.CosTypedEventComm.TypedPullSupplier {
    /**
     * Caches the operations class. Its default is null, so the `_opsClass` initializer below finds
     * it empty and loads the class by name.
     */
    static Class typedProxyPullSupplierOperationsClass;
    /**
     * The local path passes this to `_servant_preinvoke` so the ORB can check that the colocated
     * servant implements these operations. It is resolved when the stub class initialises, so a
     * missing operations class fails there as a `NoClassDefFoundError`.
     */
    public static final java.lang.Class _opsClass = 
        typedProxyPullSupplierOperationsClass != null ?
        typedProxyPullSupplierOperationsClass :
            (typedProxyPullSupplierOperationsClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierOperations"));
    
    /**
     * Reports the repository ids this stub supports, the most derived one first, as the ORB takes
     * the first id as the object's type.
     */
    public java.lang.String[] _ids() {
        return _interfaces;
    }
    
    /**
     * Four ids: this interface first, then the supplier interfaces it also answers for. `_ids`
     * returns this array as it stands, so order here is order seen by the ORB.
     */
    public static final java.lang.String[] _interfaces =
    {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0",
        "IDL:omg.org/CosEventComm/PullSupplier:1.0",
        "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0",
        "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0"
    };
    
    /**
     * Rethrows the checked `ClassNotFoundException` as an Error, which lets the static field
     * initializer above call it without a try block.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
    
    //
    // IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier/connect_pull_consumer:1.0
    //
    public void connect_pull_consumer(org.omg.CosEventComm.PullConsumer pull_consumer)
        throws org.omg.CosEventChannelAdmin.AlreadyConnected
    {
        {
            // The loop ends only by return or throw. Each `continue` re-runs `_is_local`, so a
            // retry may take the other path.
            while (true) {
                if (! _is_local()) {
                    org.omg.CORBA.portable.InputStream _in = null;
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try {
                        // The second argument asks for a reply, so `_invoke` blocks until the
                        // outcome is known.
                        _out = _request("connect_pull_consumer",true);
                        org.omg.CosEventComm.PullConsumerHelper.write(_out,pull_consumer);
                        // `_invoke` raises `ApplicationException` when the server answers with a
                        // user exception, and `RemarshalException` when the ORB wants the request
                        // sent again.
                        _in = _invoke(_out);
                        // The operation returns nothing, so the reply only confirms completion.
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        // Builds a fresh request on the next pass; the old output stream is not
                        // reused.
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        String _id = _ex.getId();
                        // `AlreadyConnected` is the only user exception this operation declares,
                        // so its id is the only one unmarshalled into a typed exception.
                        if (_id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id())) {
                            throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read(_ex.getInputStream());
                        } else {
                            // Any other id is folded into a system exception carrying that id
                            // after the semicolon in its message.
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                        }
                    } finally {
                        // Runs on every exit, including `continue` and throw, so the reply stream
                        // is handed back to the ORB before a retry or an exception leaves.
                        _releaseReply(_in);
                    }
                } else {
                    // A null result means a direct call cannot be made at this moment, and the
                    // loop starts over.
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect_pull_consumer",_opsClass);
                    if (_so == null) {
                        continue;
                    }
                    // The cast relies on the servant matching `_opsClass`, the type given to
                    // `_servant_preinvoke`.
                    TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
                    try {
                        _self.connect_pull_consumer(pull_consumer);
                        return;
                    } finally {
                        // Pairs each successful preinvoke with a postinvoke, even when the servant
                        // throws.
                        _servant_postinvoke(_so);
                    }
                }                
            }
        }
    }    
    
    //
    // IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier/disconnect_pull_supplier:1.0
    //
    public void disconnect_pull_supplier()
    {
        {
            while (true) {
                if (! _is_local()) {
                    org.omg.CORBA.portable.InputStream _in = null;
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try {
                        _out = _request("disconnect_pull_supplier",true);
                        _in = _invoke(_out);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        String _id = _ex.getId();
                            // This operation declares no user exceptions, so every returned id
                            // becomes `UNKNOWN`.
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    } finally {
                        _releaseReply(_in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_pull_supplier",_opsClass);
                    if (_so == null) {
                        continue;
                    }
                    TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
                    try {
                        _self.disconnect_pull_supplier();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }                
            }
        }
    }    
    
    //
    // IDL:omg.org/CosTypedEventComm/TypedPullSupplier/get_typed_supplier:1.0
    //
    public org.omg.CORBA.Object get_typed_supplier()
    {
        {
            while (true) {
                if (! _is_local()) {
                    org.omg.CORBA.portable.InputStream _in = null;
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try {
                        _out = _request("get_typed_supplier",true);
                        _in = _invoke(_out);
                        // The object reference is read before the finally block releases the reply
                        // stream.
                        org.omg.CORBA.Object _result = _in.read_Object();
                        return _result;
                    } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        String _id = _ex.getId();
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    } finally {
                        _releaseReply(_in);
                    }
                } else {
                    // Same local path as above; the servant's return value is passed straight back
                    // without marshalling.
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_typed_supplier",_opsClass);
                    if (_so == null) {
                        continue;
                    }
                    TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
                    try {
                        org.omg.CORBA.Object _result = _self.get_typed_supplier();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }                
            }
        }
    }    
    
    //
    // IDL:omg.org/CosEventComm/PullSupplier/pull:1.0
    //
    public org.omg.CORBA.Any pull()
        throws org.omg.CosEventComm.Disconnected
    {
        {
            while (true) {
                if (! _is_local()) {
                    org.omg.CORBA.portable.InputStream _in = null;
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try {
                        _out = _request("pull",true);
                        _in = _invoke(_out);
                        // The event arrives as an `Any`, unmarshalled from the reply before the
                        // stream is released.
                        org.omg.CORBA.Any _result = _in.read_any();
                        return _result;
                    } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        String _id = _ex.getId();
                        if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())) {
                            // `Disconnected` from the server is rebuilt from the exception's own
                            // input stream, not from `_in`, which is still null here.
                            throw org.omg.CosEventComm.DisconnectedHelper.read(_ex.getInputStream());
                        } else {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                        }
                    } finally {
                        _releaseReply(_in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("pull",_opsClass);
                    if (_so == null) {
                        continue;
                    }
                    TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
                    try {
                        org.omg.CORBA.Any _result = _self.pull();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }                
            }
        }
    }    
    
    //
    // IDL:omg.org/CosEventComm/PullSupplier/try_pull:1.0
    //
    public org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder has_event)
        throws org.omg.CosEventComm.Disconnected
    {
        {
            while (true) {
                if (! _is_local()) {
                    org.omg.CORBA.portable.InputStream _in = null;
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try {
                        _out = _request("try_pull",true);
                        _in = _invoke(_out);
                        org.omg.CORBA.Any _result = _in.read_any();
                        // The reply carries the return value before the out parameter, so the
                        // `Any` must be read before the boolean. Swapping these reads would
                        // misparse the reply.
                        has_event.value = _in.read_boolean();
                        return _result;
                    } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        String _id = _ex.getId();
                        if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())) {
                            throw org.omg.CosEventComm.DisconnectedHelper.read(_ex.getInputStream());
                        } else {
                            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                        }
                    } finally {
                        _releaseReply(_in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("try_pull",_opsClass);
                    if (_so == null) {
                        continue;
                    }
                    TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
                    try {
                        // The caller's holder goes to the servant unchanged, so the servant sets
                        // `has_event.value` directly and no copying step is needed.
                        org.omg.CORBA.Any _result = _self.try_pull(has_event);
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }                
            }
        }
    }    
        
}
