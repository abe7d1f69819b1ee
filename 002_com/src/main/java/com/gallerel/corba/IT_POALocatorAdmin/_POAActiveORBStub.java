/*
 * Client stub that lets a caller use a POAActiveORB object reference, whether the target lives in
 * another process or in this one. Each operation method first asks _is_local(). When the target is
 * remote, it marshals a request, sends it with _invoke, and unmarshals the reply through the
 * matching helper. When the servant is collocated, it brackets a direct call on the
 * POAActiveORBOperations servant with _servant_preinvoke and _servant_postinvoke. Attributes go
 * out as "_get_"-prefixed operations, following the standard IDL-to-Java mapping. Any user
 * exception the server raises reaches the caller as org.omg.CORBA.UNKNOWN.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_IMRAdmin.ORBHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORB;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcess;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper;
import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements two interfaces, so _ids below must report both repository ids for narrowing and is_a
 * checks to succeed against either one.
 */
public class _POAActiveORBStub extends ObjectImpl
        implements POAActiveORB, ActiveORB {
    /**
     * Operations interface used for local servant dispatch
     */
    public static final Class _opsClass
            = (_POAActiveORBStub.class$com$iona$corba$IT_POALocatorAdmin$POAActiveORBOperations == null)
            ? (_POAActiveORBStub.class$com$iona$corba$IT_POALocatorAdmin$POAActiveORBOperations = class$("com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBOperations"))
            : _POAActiveORBStub.class$com$iona$corba$IT_POALocatorAdmin$POAActiveORBOperations;
    
    
    /**
     * Read of the name attribute. The remote branch sends "_get_name", while the local branch
     * passes the Java method name "name" to the servant lookup.
     */
    public String name()
    {
    ServantObject _so = null;
    // _is_local() is true only when the ORB finds the servant in the same process. Otherwise the
    // call goes over the wire.
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                // The true flag asks for a reply, so _invoke blocks until the server answers or an
                // exception comes back.
                OutputStream _output = _request("_get_name", true);
                _input               = _invoke(_output);
                return  _input.read_string();
            }
            catch (RemarshalException _rx) {
                // The ORB throws RemarshalException when the request has to be sent again, for
                // instance after a location forward. The method then calls itself to build a fresh
                // request, with no limit on how many times this repeats.
                return name();
            }
            catch (ApplicationException _rx) {
                // The interface declares no user exceptions, so any ApplicationException is
                // unexpected. Its repository id is carried in the UNKNOWN message so the caller
                // can see which one arrived.
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                // Hands the reply stream back to the ORB on every exit path, including the retry
                // and the UNKNOWN throw. _input is still null if _invoke never returned.
                _releaseReply(_input);
            }
    } else {
            // The ORB returns null when the collocated servant cannot be used directly for this
            // call, for example because of interceptors or a changed target.
            _so = _servant_preinvoke("name", _opsClass);
            if (_so == null) {
                // Calling itself re-runs the _is_local() check, so the call may take the remote
                // path this time.
                return name();
            }

            POAActiveORBOperations _impl = (POAActiveORBOperations)_so.servant;
            try {
                return _impl.name();
            }
            finally {
                // Must pair with every successful _servant_preinvoke, even when the servant
                // throws, or the ORB's per-call state is never released.
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Same pattern as name(), but the reply is decoded by ORBHelper into an IT_IMRAdmin ORB value.
     */
    public ORB orb_info()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_orb_info", true);
                _input               = _invoke(_output);
                return  ORBHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return orb_info();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("orb_info", _opsClass);
            if (_so == null) {
                return orb_info();
            }

            POAActiveORBOperations _impl = (POAActiveORBOperations)_so.servant;
            try {
                return _impl.orb_info();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * Returns the process record for this ORB, decoded with ActiveProcessHelper on the remote
     * path.
     */
    public ActiveProcess process()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_process", true);
                _input               = _invoke(_output);
                return  ActiveProcessHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return process();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("process", _opsClass);
            if (_so == null) {
                return process();
            }

            POAActiveORBOperations _impl = (POAActiveORBOperations)_so.servant;
            try {
                return _impl.process();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * A void operation, so the remote branch reads nothing from the reply and only waits for it to
     * complete.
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
                // After the retried call returns, the catch block ends, finally releases this
                // attempt's null reply, and the method returns normally.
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
                // Once the retry has finished, the return keeps the code from going on to cast and
                // invoke a null servant.
                destroy();
                return;
            }

            POAActiveORBOperations _impl = (POAActiveORBOperations)_so.servant;
            try {
                _impl.destroy();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * The reply is a sequence of ActivePOAEntry values, decoded as one array by
     * ActivePOAListHelper.
     */
    public ActivePOAEntry[] poa_list()
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("_get_poa_list", true);
                _input               = _invoke(_output);
                return  ActivePOAListHelper.read(_input);
            }
            catch (RemarshalException _rx) {
                return poa_list();
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected UserException : " +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("poa_list", _opsClass);
            if (_so == null) {
                return poa_list();
            }

            POAActiveORBOperations _impl = (POAActiveORBOperations)_so.servant;
            try {
                return _impl.poa_list();
            }
            finally {
                _servant_postinvoke(_so);
            }
    }
    }
    
    
    /**
     * The argument is a fully qualified POA name, that is, a sequence of strings.
     */
    public void remove_active_poa(String[] poa)
    {
    ServantObject _so = null;
    if (! _is_local()) {
            InputStream          _input = null;
            org.omg.CORBA.Object _obj   = null;
            
            try {            
                OutputStream _output = _request("remove_active_poa", true);
                // The argument must be written after _request and before _invoke, because the
                // output stream is what gets sent.
                FullyQualifiedNameHelper.write(_output, poa);
                _input = _invoke(_output);
                return;
            }
            catch (RemarshalException _rx) {
                // The retry reuses the same array reference, so the argument is marshalled again
                // from whatever the array holds at that moment.
                remove_active_poa(poa);
            }
            catch (ApplicationException _rx) {
                String exName = _rx.getId();
                throw new UNKNOWN("Unexpected User Exception;" +  exName);            
            }
            finally {
                _releaseReply(_input);
            }
    } else {
            _so = _servant_preinvoke("remove_active_poa", _opsClass);
            if (_so == null) {
                remove_active_poa(poa);
                return;
            }

            POAActiveORBOperations _impl = (POAActiveORBOperations)_so.servant;
            try {
                _impl.remove_active_poa(poa);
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
    // Returns the shared static array itself, so a caller that changes an element changes it for
    // every instance of this stub.
    return _interfaces;
}
    
    
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0",
        "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0"
    };
    
    /**
     * Holds the resolved class for the _opsClass initializer above. It has no initializer of its
     * own. If one were added here, it would run after _opsClass had been set and would reset this
     * field to null.
     */
    static Class class$com$iona$corba$IT_POALocatorAdmin$POAActiveORBOperations;
    
    // Resolves a class by name for the cached class literal
    
    static Class class$(String class_name) {
	// Class.forName uses this class's loader and initialises POAActiveORBOperations.
	try {
	    return Class.forName(class_name);
	} catch (ClassNotFoundException e) {
	    // Turns the checked exception into an Error, so class lookup can run inside a static field
	    // initializer. A missing class then makes initialisation of this stub fail.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
