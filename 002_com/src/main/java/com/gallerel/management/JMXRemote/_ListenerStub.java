/*
 * Client-side proxy for a remote Listener that receives RemoteNotification objects.
 * push_notification marshals the notification and waits for a reply, so the caller learns of a
 * ManagementException raised by the receiver. When the listener is collocated, the notification
 * object is passed to its ListenerOperations directly.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ListenerStub extends ObjectImpl implements Listener {
    // Constructors

    // NOTE: If the default constructor is used, the
    // object's delegate must be set before any method is
    // invoked.
    public _ListenerStub() {
    }

    // Methods

    public void push_notification (RemoteNotification notif) throws ManagementException
    {
	// Retries after a RemarshalException or a null servant object, re-marshalling the notification
	// each time.
	while(true) {
	    if (!_is_local()) {
		InputStream _in = null;
		try {
		    // The second argument true makes this a request that expects a reply rather than a
		    // one-way send, so the call blocks until the reply arrives.
		    OutputStream _out = _request("push_notification",true);
		    RemoteNotificationHelper.write(_out,notif);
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
		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_notification",_opsClass);
		if (_so == null)
		    continue;
		ListenerOperations _self = (ListenerOperations) _so.servant;
		try {
		    _self.push_notification(notif);
		    return;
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
    public static final Class _opsClass = ListenerOperations.class;

    // Type strings for this class and its superclases
    public static final String[] _interfaces = {
	"IDL:com.sun.javax.management/JMXRemote/Listener:1.0"
    };
}
