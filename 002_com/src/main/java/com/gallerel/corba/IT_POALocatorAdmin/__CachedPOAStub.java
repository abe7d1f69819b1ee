/*
 * Client stub for a _CachedPOA reference. It refreshes the cached entry, reads its fully qualified
 * name and replica list, and maps a reference to the references of its replicas. Each operation
 * goes either through a marshalled request when the target is remote, or through a direct
 * _CachedPOAOperations call bracketed by _servant_preinvoke and _servant_postinvoke when it is
 * collocated. Attribute reads use "_get_"-prefixed wire names while local dispatch uses the plain
 * method names. User exceptions from the server come back as UNKNOWN with the exception's
 * repository id in the message.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;
import com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica;
import com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaListHelper;
import com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaRefListHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class __CachedPOAStub extends ObjectImpl
        implements _CachedPOA {
    /**
     * Operations interface used for local servant dispatch
     */
    public static final Class _opsClass
            = (__CachedPOAStub.class$com$iona$corba$IT_POALocatorAdmin$_CachedPOAOperations == null)
            ? (__CachedPOAStub.class$com$iona$corba$IT_POALocatorAdmin$_CachedPOAOperations = class$("com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations"))
            : __CachedPOAStub.class$com$iona$corba$IT_POALocatorAdmin$_CachedPOAOperations;
    
    
    /**
     * Void operation with no arguments. Its effect is entirely on the server side, so the caller
     * sees only whether it returned or threw.
     */
    public void refresh()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("refresh", true);
                _input               = _invoke(_output);
                return;
            }
            catch (RemarshalException _rx) {
                // The recursive call carries out the refresh. The outer invocation then falls
                // through the catch and finally blocks and returns.
                refresh();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("refresh", _opsClass);
            if (_so == null) {
                // The recursive call carries out the refresh, and the return stops the method from
                // casting and invoking a null servant.
                refresh();
                return;
            }

            _CachedPOAOperations _impl = (_CachedPOAOperations)_so.servant;
            try {
                _impl.refresh();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Read of the fqpn attribute, decoded as a string sequence.
     */
    public String[] fqpn()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                // Uses the attribute form "_get_fqpn". The local branch below passes "fqpn" to
                // _servant_preinvoke instead.
                OutputStream _output = _request("_get_fqpn", true);
                _input               = _invoke(_output);
                return  FullyQualifiedNameHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return fqpn();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("fqpn", _opsClass);
            if (_so == null) {
                return fqpn();
            }

            _CachedPOAOperations _impl = (_CachedPOAOperations)_so.servant;
            try {
                return _impl.fqpn();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * The reply is a sequence of Replica values, read with ReplicaListHelper from the
     * _CachedPOAPackage.
     */
    public Replica[] replicas()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_replicas", true);
                _input               = _invoke(_output);
                return  ReplicaListHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return replicas();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("replicas", _opsClass);
            if (_so == null) {
                return replicas();
            }

            _CachedPOAOperations _impl = (_CachedPOAOperations)_so.servant;
            try {
                return _impl.replicas();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Sends an object reference and gets back a sequence of references. The local path passes the
     * same reference object to the servant without marshalling it.
     */
    public org.omg.CORBA.Object[] replica_references(org.omg.CORBA.Object rep)
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("replica_references", true);
                // Writes the argument as an IOR into the request, and the server receives its own
                // reference to the same object.
                _output.write_Object(rep);
                _input = _invoke(_output);
                return  ReplicaRefListHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                // The retry marshals rep again into a new request.
                return replica_references(rep);
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("replica_references", _opsClass);
            if (_so == null) {
                // Re-runs the _is_local() check with the same reference, so the retry may go to a
                // remote target.
                return replica_references(rep);
            }

            _CachedPOAOperations _impl = (_CachedPOAOperations)_so.servant;
            try {
                return _impl.replica_references(rep);
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    
///////////////////////////////////////////////////////////////////////////
// Core methods
///////////////////////////////////////////////////////////////////////////
    
/**
 * returns the stub's repository identifiers
 */
public String[] _ids() {
    // The returned array is the shared static field, not a copy.
    return _interfaces;
}
    
    
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_POALocatorAdmin/CachedPOA:1.0"
    };
    
    /**
     * Has no initializer of its own, so the class resolved by the _opsClass initializer above is
     * not overwritten when static initialisation reaches this field.
     */
    static Class class$com$iona$corba$IT_POALocatorAdmin$_CachedPOAOperations;
    
    // Resolves a class by name for the cached class literal
    
    static Class class$(String class_name) {
	try {
	    return Class.forName(class_name);
	} catch (ClassNotFoundException e) {
	    // A missing _CachedPOAOperations class makes initialisation of this stub fail with an
	    // Error.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
