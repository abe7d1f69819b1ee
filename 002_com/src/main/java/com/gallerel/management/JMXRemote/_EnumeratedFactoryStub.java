/*
 * Client-side proxy for a remote factory whose one operation builds an Enumerated from a name,
 * description, container, allowed-state list and initial state. A call first checks whether the
 * target servant shares this ORB. If it does not, the arguments are marshalled into a request and
 * the reply is unmarshalled into an Enumerated reference. If it does, the servant's operations
 * interface is called directly with no marshalling.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EnumeratedFactoryStub extends ObjectImpl implements EnumeratedFactory {
    // Constructors

    // NOTE: If the default constructor is used, the
    // object's delegate must be set before any method is
    // invoked.
    public _EnumeratedFactoryStub() {
    }

    // Methods

    public Enumerated create
    (
        java.lang.String name,
        java.lang.String description,
        ConstructedAttributeType container,
        java.lang.String[] allowed_states,
        java.lang.String initial_state
    )
        throws ManagementException
    {
	// Each pass returns, throws or starts over. A RemarshalException or a null servant object
	// restarts at the _is_local test, so a fresh request is built and every argument is written
	// again.
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("create",true);
		    _out.write_string(name);
		    _out.write_string(description);
		    ConstructedAttributeTypeHelper.write(_out,container);
		    seq_stringHelper.write(_out,allowed_states);
		    _out.write_string(initial_state);
		    _in = _invoke(_out);
		    return EnumeratedHelper.read(_in);
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    // ManagementException is the only declared user exception, so only its repository id
		    // is decoded into a typed exception; any other id is rethrown as an unchecked UNKNOWN
		    // naming that id.
		    String _id = _ax.getId();
		    if (_id.equals(ManagementExceptionHelper.id()))
			throw ManagementExceptionHelper.read(_ax.getInputStream());
		    else
			throw new UNKNOWN("Unexpected User Exception;" + _id);
		} finally {
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create",_opsClass);
		if (_so == null)
		    continue;
		EnumeratedFactoryOperations _self = (EnumeratedFactoryOperations) _so.servant;
		try {
		    return _self.create(name,description,container,allowed_states,initial_state);
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    // TypeId

    public String[] _ids() {
	return _interfaces;
    }

    // Operations interface used for collocated calls
    public static final Class _opsClass = EnumeratedFactoryOperations.class;

    // Type strings for this class and its superclases
    public static final String[] _interfaces = {
	"IDL:com.sun.javax.management/JMXRemote/EnumeratedFactory:1.0"
    };
}
