/*
 * Client stub for an _ActivePOA reference. It reads the POA's id, names, descriptive record and
 * active ORB entries, and can destroy one replica or the whole active POA. Every operation method
 * checks _is_local(). On the remote path it marshals a request, waits for the reply and decodes
 * the result with the type's helper. On the local path it gets the servant through
 * _servant_preinvoke, calls _ActivePOAOperations and releases it in _servant_postinvoke. Remarshal
 * requests and a null ServantObject both lead the method to call itself again.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;
import com.gallerel.corba.IT_POAIMRAdmin.POA;
import com.gallerel.corba.IT_POAIMRAdmin.POAHelper;
import com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class __ActivePOAStub extends ObjectImpl
        implements _ActivePOA {
    /**
     * Operations interface used for local servant dispatch
     */
    public static final Class _opsClass
            = (__ActivePOAStub.class$com$iona$corba$IT_POALocatorAdmin$_ActivePOAOperations == null)
            ? (__ActivePOAStub.class$com$iona$corba$IT_POALocatorAdmin$_ActivePOAOperations = class$("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations"))
            : __ActivePOAStub.class$com$iona$corba$IT_POALocatorAdmin$_ActivePOAOperations;
    
    
    /**
     * The POA id is a sequence of octets, read as a byte array by POAIdHelper.
     */
    public byte[] id()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                // Attributes are sent with the "_get_" prefix. Changing this string would ask the
                // server for an operation it does not recognise.
                OutputStream _output = _request("_get_id", true);
                _input               = _invoke(_output);
                return  POAIdHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                // Recursing resends the request from scratch, and the ORB throws
                // RemarshalException again if yet another retry is needed.
                return id();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            // The local lookup is keyed by the Java method name "id", not by the wire operation
            // "_get_id".
            _so = _servant_preinvoke("id", _opsClass);
            if (_so == null) {
                return id();
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                return _impl.id();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Returns the POA's simple name as one string, unlike full_name below.
     */
    public String name()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_name", true);
                _input               = _invoke(_output);
                return  _input.read_string();
            }
            catch (RemarshalException _rx) {
                return name();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("name", _opsClass);
            if (_so == null) {
                return name();
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                return _impl.name();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Returns the POA's full name as a string sequence, in the same FullyQualifiedName form that
     * the other stubs here accept as an argument.
     */
    public String[] full_name()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_full_name", true);
                _input               = _invoke(_output);
                // The ORB's reply stream is only valid until _releaseReply in finally, so the
                // array has to be fully read before the method leaves.
                return  FullyQualifiedNameHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return full_name();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("full_name", _opsClass);
            if (_so == null) {
                return full_name();
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                return _impl.full_name();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Decodes an IT_POAIMRAdmin POA structure describing this POA.
     */
    public POA poa_info()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_poa_info", true);
                _input               = _invoke(_output);
                return  POAHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return poa_info();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("poa_info", _opsClass);
            if (_so == null) {
                return poa_info();
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                return _impl.poa_info();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Each entry in the returned array describes one ORB where this POA is active.
     */
    public POAActiveORBEntry[] active_orbs()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_active_orbs", true);
                _input               = _invoke(_output);
                return  POAActiveORBEntryListHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return active_orbs();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("active_orbs", _opsClass);
            if (_so == null) {
                return active_orbs();
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                return _impl.active_orbs();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Asks for the replica on the given node to be destroyed. The string is marshalled as written,
     * and no check is made on it here.
     */
    public void destroy_replica(String node_name)
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("destroy_replica", true);
                // Writes the node name into the request body. _invoke must come after this so that
                // the argument is included.
                _output.write_string(node_name);
                _input = _invoke(_output);
                return;
            }
            catch (RemarshalException _rx) {
                // After the retried call finishes, control leaves the catch block and the outer
                // call returns without reading anything more.
                destroy_replica(node_name);
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("destroy_replica", _opsClass);
            if (_so == null) {
                // Runs the whole operation again from the top. The return after it stops the code
                // from reaching the cast of a null servant.
                destroy_replica(node_name);
                return;
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                _impl.destroy_replica(node_name);
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Unlike destroy_replica, this takes no argument and sends an empty request body.
     */
    public void destroy()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("destroy", true);
                _input               = _invoke(_output);
                return;
            }
            catch (RemarshalException _rx) {
                // A remarshal retries the whole destroy. The server sees the operation only once
                // the retried request reaches it.
                destroy();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("destroy", _opsClass);
            if (_so == null) {
                destroy();
                return;
            }

            _ActivePOAOperations _impl = (_ActivePOAOperations)_so.servant;
            try {
                _impl.destroy();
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
    // Callers get the static array itself, so changing it affects every instance of this stub.
    return _interfaces;
}
    
    
    /**
     * Holds a single repository id. A narrowing check on this reference matches no other
     * interface.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_POALocatorAdmin/ActivePOA:1.0"
    };
    
    /**
     * Filled in by the _opsClass initializer during class initialisation. Giving this field an
     * initializer would reset it after _opsClass had been set.
     */
    static Class class$com$iona$corba$IT_POALocatorAdmin$_ActivePOAOperations;
    
    // Resolves a class by name for the cached class literal
    
    static Class class$(String class_name) {
	try {
	    // Loads and initialises _ActivePOAOperations through this class's own loader.
	    return Class.forName(class_name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
