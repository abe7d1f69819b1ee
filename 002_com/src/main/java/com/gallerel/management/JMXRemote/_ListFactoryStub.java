/*
 * Client-side proxy for a remote factory whose one operation builds a List from a name,
 * description, container, an MBean and initial elements. The remote branch marshals all five
 * arguments and unmarshals a List reference. The collocated branch hands them to the servant's
 * ListFactoryOperations. A RemarshalException or a null servant object restarts the loop.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ListFactoryStub extends ObjectImpl implements ListFactory {
    // Constructors

    // NOTE: If the default constructor is used, the
    // object's delegate must be set before any method is
    // invoked.
    public _ListFactoryStub() {
    }

    // Methods

    public List create
    (
        java.lang.String name,
        java.lang.String description,
        ConstructedAttributeType container,
        MBean mbean_container,
        AttributeType[] init_elements
    )
        throws ManagementException
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("create",true);
		    _out.write_string(name);
		    _out.write_string(description);
		    ConstructedAttributeTypeHelper.write(_out,container);
		    MBeanHelper.write(_out,mbean_container);
		    // init_elements is marshalled by AttributeListHelper rather than element by element
		    // here, and the argument order must match the operation's parameter order.
		    AttributeListHelper.write(_out,init_elements);
		    _in = _invoke(_out);
		    return ListHelper.read(_in);
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    // Only ManagementException's repository id is turned back into a typed exception;
		    // other ids become UNKNOWN.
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
		ListFactoryOperations _self = (ListFactoryOperations) _so.servant;
		try {
		    // Collocated calls pass the caller's array and references to the servant without
		    // copying them.
		    return _self.create(name,description,container,mbean_container,init_elements);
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
    public static final Class _opsClass = ListFactoryOperations.class;

    // Type strings for this class and its superclases
    public static final String[] _interfaces = {
	"IDL:com.sun.javax.management/JMXRemote/ListFactory:1.0"
    };
}
