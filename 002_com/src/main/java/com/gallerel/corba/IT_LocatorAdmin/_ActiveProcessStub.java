/*
 * Client-side proxy for a single running process. It reads the process's name, process details,
 * node daemon name, start time, pid, activation flag and list of active ORBs, and it can kill or
 * shut down the process. The seven readers are IDL attribute getters: remotely they send an
 * operation whose name carries a _get_ prefix, while locally the servant method of the bare name
 * is called. Each method loops until it returns or throws, retrying after a RemarshalException or
 * when the ORB declines a local dispatch. Only shutdown turns a declared user exception,
 * NotConnected, from the reply into a typed one; any other user exception becomes UNKNOWN.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnectedHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.TimeTHelper;

public class _ActiveProcessStub
extends ObjectImpl
implements com.gallerel.corba.IT_LocatorAdmin.ActiveProcess
{
    static Class operationsClassCache; // cache for classForName
    /**
     * The cache field is assigned as a side effect of this initialiser. The resulting class is
     * what _servant_preinvoke checks a local servant against.
     */
    public static final Class _opsClass = _ActiveProcessStub.operationsClassCache == null ? (_ActiveProcessStub.operationsClassCache = _ActiveProcessStub.classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessOperations")) : _ActiveProcessStub.operationsClassCache;
    public static final String[] _interfaces = { "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0" };

    public String[] _ids()
    { return _interfaces; }

    // implementation of operations defined in IDL

    public String name()
    {
	// The loop restarts after a RemarshalException, when the ORB asks for the request to be
	// resent, or after a null ServantObject.
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    // Attribute reads go on the wire as "_get_name", while the local branch below names
		    // the servant method name directly, so the two strings differ.
		    _out = this._request("_get_name", true);

		    _in = this._invoke(_out);

		    String _result = _in.read_string();

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    // Releases the reply on every exit path, including when read_string throws partway
		    // through.
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("name", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    String _result = _self.name();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    /**
     * The return type is written out in full because a bare Process would resolve to
     * java.lang.Process; the value is read with the IT_IMRAdmin ProcessHelper imported above.
     */
    public com.gallerel.corba.IT_IMRAdmin.Process process_info()
    {
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    _out = this._request("_get_process_info", true);

		    _in = this._invoke(_out);

		    com.gallerel.corba.IT_IMRAdmin.Process _result = ProcessHelper.read(_in);

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		// The local branch passes the plain attribute name, not the "_get_process_info" string
		// used on the remote path.
		ServantObject _so = this._servant_preinvoke("process_info", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    com.gallerel.corba.IT_IMRAdmin.Process _result = _self.process_info();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    public String node_daemon_name()
    {
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    _out = this._request("_get_node_daemon_name", true);

		    _in = this._invoke(_out);

		    String _result = _in.read_string();

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("node_daemon_name", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    String _result = _self.node_daemon_name();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    public long start_time()
    {
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    _out = this._request("_get_start_time", true);

		    _in = this._invoke(_out);

		    // TimeTHelper reads a 64-bit TimeBase value. The IDL type is unsigned, so a value at
		    // or above 2^63 would appear negative in this Java long.
		    long _result = TimeTHelper.read(_in);

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("start_time", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    long _result = _self.start_time();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    public String pid()
    {
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    _out = this._request("_get_pid", true);

		    _in = this._invoke(_out);

		    // The pid is carried as text exactly as the target reports it, not as a number.
		    String _result = _in.read_string();

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("pid", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    String _result = _self.pid();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    public boolean is_activated()
    {
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    _out = this._request("_get_is_activated", true);

		    _in = this._invoke(_out);

		    // The activation flag comes back as a single IDL boolean, with no further decoding.
		    boolean _result = _in.read_boolean();

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("is_activated", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    boolean _result = _self.is_activated();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    public ActiveORBEntry[] active_orbs()
    {
	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = null;
		    _out = this._request("_get_active_orbs", true);

		    _in = this._invoke(_out);

		    // ActiveORBListHelper unmarshals the whole sequence into a Java array of
		    // ActiveORBEntry in one call.
		    ActiveORBEntry _result[] = ActiveORBListHelper.read(_in);

		    return _result;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("active_orbs", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    ActiveORBEntry _result[] = _self.active_orbs();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}
    }

    public void kill(int code)
    {

	for(;;) {
	    if(!this._is_local()) {
		OutputStream _out = null;
		InputStream _in = null;
		try {
		    _out = this._request("kill", true);

		    // The code is written as a 32-bit IDL long, which matches the full range of the Java
		    // int parameter.
		    _out.write_long(code);

		    // kill declares no user exceptions. Its outcome is either an empty reply or a system
		    // exception from _invoke, which passes through to the caller uncaught.
		    _in = this._invoke(_out);

		    return;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("kill", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    _self.kill(code);
		    return; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public void shutdown() throws NotConnected
    {

	for(;;) {
	    if(!this._is_local()) {
		InputStream _in = null;
		try {
		    // shutdown takes no arguments, so the request is invoked straight after it is created.
		    OutputStream _out = null;
		    _out = this._request("shutdown", true);

		    _in = this._invoke(_out);

		    return;

		} catch(RemarshalException _exception) {
		} catch(ApplicationException _exception) {
		    String _id = _exception.getId();
		    // A reply carrying NotConnected's repository id is unmarshalled from the exception's
		    // stream into that typed exception and thrown. Any other id is wrapped in UNKNOWN.
		    if(_id.equals(NotConnectedHelper.id()))
			throw NotConnectedHelper.read(_exception.getInputStream());
		    else
			throw new UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		ServantObject _so = this._servant_preinvoke("shutdown", _ActiveProcessStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessOperations _self = (ActiveProcessOperations) _so.servant;
		try {
		    // A NotConnected thrown by a co-located servant reaches the caller directly, and the
		    // finally block still runs postinvoke.
		    _self.shutdown();
		    return; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }

    // loads a class by name, rethrowing a missing class as NoClassDefFoundError
    static Class classForName(String className)
    {
	try {
	    return Class.forName(className);
	} catch(java.lang.ClassNotFoundException ex) {
	    // Lets a missing ActiveProcessOperations interface surface as an Error from the static
	    // initialiser of _opsClass.
	    throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
