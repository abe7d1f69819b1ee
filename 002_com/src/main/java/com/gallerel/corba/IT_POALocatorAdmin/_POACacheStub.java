/*
 * Client stub for a POACache reference. It looks up a cached POA by its fully qualified name and
 * lists the cache contents. Each operation either marshals a request for a remote target or, when
 * _is_local() reports a collocated servant, calls POACacheOperations directly between
 * _servant_preinvoke and _servant_postinvoke. Both operations are plain operations rather than
 * attributes, so the wire name and the local name match.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _POACacheStub extends ObjectImpl
        implements POACache {
    /**
     * Operations interface used for local servant dispatch
     */
    public static final Class _opsClass
            = (_POACacheStub.class$com$iona$corba$IT_POALocatorAdmin$POACacheOperations == null)
            ? (_POACacheStub.class$com$iona$corba$IT_POALocatorAdmin$POACacheOperations = class$("com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations"))
            : _POACacheStub.class$com$iona$corba$IT_POALocatorAdmin$POACacheOperations;
    
    
    /**
     * Returns a _CachedPOA object reference, not a copy of the data. Later calls on it are again
     * remote or local stub calls.
     */
    public _CachedPOA find(String[] active_poa)
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("find", true);
                // Encodes the string array as a sequence, using the same FullyQualifiedNameHelper
                // that the IT_POAIMRAdmin stubs use.
                FullyQualifiedNameHelper.write(_output, active_poa);
                _input = _invoke(_output);
                return  _CachedPOAHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                // A remarshal rebuilds and resends the whole request with the same argument,
                // recursing until it gets a normal reply or another exception.
                return find(active_poa);
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("find", _opsClass);
            // A null ServantObject means the servant cannot be called directly this time, so the
            // method starts over from the _is_local() check.
            if (_so == null) {
                return find(active_poa);
            }

            POACacheOperations _impl = (POACacheOperations)_so.servant;
            try {
                return _impl.find(active_poa);
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    public POACacheEntry[] list()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("list", true);
                _input               = _invoke(_output);
                // The reply is a sequence of POACacheEntry values, read in one step by the list
                // helper.
                return  POACacheEntryListHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return list();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("list", _opsClass);
            if (_so == null) {
                return list();
            }

            POACacheOperations _impl = (POACacheOperations)_so.servant;
            try {
                return _impl.list();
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
    // Exposes the static array directly, without copying it.
    return _interfaces;
}
    
    
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_POALocatorAdmin/POACache:1.0"
    };
    
    /**
     * Written only by the _opsClass initializer. It has no initializer of its own, because one
     * would run later and wipe out the resolved class.
     */
    static Class class$com$iona$corba$IT_POALocatorAdmin$POACacheOperations;
    
    // Resolves a class by name for the cached class literal
    
    static Class class$(String class_name) {
	try {
	    return Class.forName(class_name);
	} catch (ClassNotFoundException e) {
	    // A failed lookup of POACacheOperations becomes an Error during class initialisation, not
	    // a checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
