/*
 * Client-side proxy for a remote List of AttributeType elements. It can report the list's length,
 * return its elements as an AttributeCollectionI, and insert or remove an element at an index.
 * Every method loops until it returns or throws: remotely it marshals a request and reads the
 * reply, and locally it calls ListOperations on the collocated servant between _servant_preinvoke
 * and _servant_postinvoke. ManagementException is decoded only for release, list_elements,
 * insert_at_index and remove_from_index; the getters and get_length report any user exception as
 * UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ListStub extends ObjectImpl implements List,ConstructedAttributeType {
    // Constructors

    // NOTE: If the default constructor is used, the
    // object's delegate must be set before any method is
    // invoked.
    public _ListStub() {
    }

    // Methods

    public void release () throws ManagementException
    {
	// A RemarshalException sends control back here to rebuild the request; a null servant object
	// does the same, re-testing _is_local first.
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("release",true);
		    // Nothing is read from the reply, yet the call blocks for it so that a remote
		    // ManagementException can be thrown to the caller.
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
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("release",_opsClass);
		if (_so == null)
		    continue;
		ListOperations _self = (ListOperations) _so.servant;
		try {
		    _self.release();
		    return;
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public int get_length ()
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("get_length",true);
		    _in = _invoke(_out);
		    // The length is an IDL unsigned long read into a signed int, so a count above
		    // 2147483647 comes back negative; for example, 4294967295 reads as -1.
		    return _in.read_ulong();
		} catch (RemarshalException _rm) {
		    continue;
		} catch (ApplicationException _ax) {
		    String _id = _ax.getId();
		    // get_length declares no user exceptions, so any user exception id in the reply
		    // becomes UNKNOWN.
		    throw new UNKNOWN("Unexpected User Exception;" + _id);
		} finally {
		    // Releases the reply stream on every exit, including when _in is still null.
		    _releaseReply(_in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_length",_opsClass);
		if (_so == null)
		    continue;
		ListOperations _self = (ListOperations) _so.servant;
		try {
		    return _self.get_length();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public AttributeCollectionI list_elements () throws ManagementException
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("list_elements",true);
		    _in = _invoke(_out);
		    // The result is unmarshalled by AttributeCollectionIHelper, so the caller gets an
		    // AttributeCollectionI rather than an AttributeType array.
		    return AttributeCollectionIHelper.read(_in);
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
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_elements",_opsClass);
		if (_so == null)
		    continue;
		ListOperations _self = (ListOperations) _so.servant;
		try {
		    return _self.list_elements();
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public void insert_at_index (int ind, AttributeType attr) throws ManagementException
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("insert_at_index",true);
		    // The index is written before the element, matching the parameter order. It travels as
		    // an unsigned long, so a negative ind such as -1 is sent as 4294967295, and this stub
		    // makes no bounds check.
		    _out.write_ulong(ind);
		    AttributeTypeHelper.write(_out,attr);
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
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("insert_at_index",_opsClass);
		if (_so == null)
		    continue;
		ListOperations _self = (ListOperations) _so.servant;
		try {
		    // Collocated calls pass attr itself to the servant instead of a marshalled copy.
		    _self.insert_at_index(ind,attr);
		    return;
		} finally {
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    public void remove_from_index (int ind) throws ManagementException
    {
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    OutputStream _out = _request("remove_from_index",true);
		    // Uses the same unsigned encoding as insert_at_index, and ind is not checked against
		    // get_length before sending.
		    _out.write_ulong(ind);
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
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_from_index",_opsClass);
		if (_so == null)
		    continue;
		ListOperations _self = (ListOperations) _so.servant;
		try {
		    _self.remove_from_index(ind);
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
		    // Attribute getters use the _get_ prefixed operation name on the wire but the plain
		    // name for _servant_preinvoke.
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
		ListOperations _self = (ListOperations) _so.servant;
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
		    // MBeanHelper builds the returned MBean reference from the reply stream.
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
		ListOperations _self = (ListOperations) _so.servant;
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
		ListOperations _self = (ListOperations) _so.servant;
		try {
		    return _self.container();
		} finally {
		    // The finally block pairs every successful preinvoke with a postinvoke, even when the
		    // servant throws.
		    _servant_postinvoke(_so);
		}
	    }
	}
    }

    // TypeId

    public String[] _ids() {
	// Returns the static array itself; both repository ids are listed because this stub implements
	// List and ConstructedAttributeType.
	return _interfaces;
    }

    // Operations interface used for collocated calls
    public static final Class _opsClass = ListOperations.class;

    // Type strings for this class and its superclases
    public static final String[] _interfaces = {
	"IDL:com.sun.javax.management/JMXRemote/List:1.0",
	"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
    };
}
