/*
 * Client-side proxy for a remote Enumerated, which reports a current state and its allowed states,
 * accepts state changes, and gives its associated attribute name, MBean and container. Every
 * method follows one pattern: check whether the servant is collocated, then either marshal a
 * request and read the reply, or call the servant's EnumeratedOperations directly between a
 * preinvoke and a postinvoke. Operations that declare ManagementException decode that exception
 * from the reply; the others turn every user exception into UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EnumeratedStub extends ObjectImpl implements Enumerated,ConstructedAttributeType {
    // Constructors

    // NOTE: If the default constructor is used, the
    // object's delegate must be set before any method is
    // invoked.
    public _EnumeratedStub() {
    }

    // Methods

    public void release () throws ManagementException
    {
	// The loop retries the whole call after a RemarshalException or when the servant object cannot
	// be obtained locally; no state is kept between passes.
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("release",true);
		    // release sends no arguments and reads nothing back, but it still waits for the reply
		    // because the request expects a response, so a ManagementException raised remotely
		    // reaches the caller.
		    _in = _invoke(_out);
		    return;
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    if (_id.equals(ManagementExceptionHelper.id()))
			throw ManagementExceptionHelper.read(_ax.getInputStream());
		    else
			throw new UNKNOWN("Unexpected User Exception;" + _id);
		} finally {
		    // Runs on every exit, including when _in is still null because _invoke never returned.
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("release",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    _self.release();
		    return;
		} finally {
		    // A postinvoke must follow every successful preinvoke, even if the servant throws, and
		    // the finally block guarantees this.
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public java.lang.String current_state ()
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    // Remote reads of IDL attributes use the operation name prefixed with _get_, while the
		    // collocated branch passes the plain attribute name to _servant_preinvoke.
		    OutputStream _out = _request("_get_current_state",true);
		    _in = _invoke(_out);
		    return (_in.read_string());
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    // current_state declares no user exceptions, so any user exception in the reply,
		    // whatever its id, surfaces as UNKNOWN.
		    throw new UNKNOWN("Unexpected UserException : " + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("current_state",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    return _self.current_state();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public java.lang.String[] list_states ()
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("list_states",true);
		    _in = _invoke(_out);
		    // The allowed states come back as a string sequence. Remotely the caller gets a newly
		    // unmarshalled array, while the collocated branch returns whatever array the servant
		    // hands back.
		    return seq_stringHelper.read(_in);
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_states",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    return _self.list_states();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public void change_state (java.lang.String new_state) throws ManagementException
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("change_state",true);
		    // The new state is the only argument, and this stub does no checking of it against
		    // list_states before sending.
		    _out.write_string(new_state);
		    _in = _invoke(_out);
		    return;
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    if (_id.equals(ManagementExceptionHelper.id()))
			throw ManagementExceptionHelper.read(_ax.getInputStream());
		    else
			throw new UNKNOWN("Unexpected User Exception;" + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("change_state",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    _self.change_state(new_state);
		    return;
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public java.lang.String associated_attribute_name ()
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("_get_associated_attribute_name",true);
		    _in = _invoke(_out);
		    return (_in.read_string());
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("associated_attribute_name",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    return _self.associated_attribute_name();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public MBean associated_mbean ()
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("_get_associated_mbean",true);
		    _in = _invoke(_out);
		    // The MBean comes back as an object reference built by MBeanHelper from the reply
		    // stream.
		    return MBeanHelper.read(_in);
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("associated_mbean",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    return _self.associated_mbean();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public ConstructedAttributeType container ()
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("_get_container",true);
		    _in = _invoke(_out);
		    return ConstructedAttributeTypeHelper.read(_in);
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("container",_opsClass);
		if (_so == null)
		    continue;
		// The servant is cast to EnumeratedOperations, the class passed as _opsClass to preinvoke.
		EnumeratedOperations _self = (EnumeratedOperations) _so.servant;
		try {
		    return _self.container();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    // TypeId

    public String[] _ids() {
	// Returns the shared static array, not a copy, so a caller that changes an element changes it
	// for every instance of this stub.
	return _interfaces;
    }

    // Operations interface used for collocated calls
    public static final Class _opsClass = EnumeratedOperations.class;

    // Type strings for this class and its superclases
    public static final String[] _interfaces = {
	"IDL:com.sun.javax.management/JMXRemote/Enumerated:1.0",
	"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
    };
}
