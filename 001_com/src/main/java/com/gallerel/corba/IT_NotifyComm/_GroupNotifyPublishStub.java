/*
 * Client-side proxy for GroupNotifyPublish. Its one operation, offer_change, either marshals both
 * event type lists into a request or calls a servant in the same process directly, and it loops
 * until one of those paths completes.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _GroupNotifyPublishStub extends ObjectImpl implements GroupNotifyPublish {
	public void offer_change(EventType[] added, EventType[] removed) {
		while(true) {
			if (!_is_local()) {
				InputStream _input = null;
				OutputStream _output = null;
				try {
					// false marks the request as expecting no reply.
					_output = _request("offer_change", false);
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = _invoke(_output);
					return;
				} catch(RemarshalException re) {
					// retry the request
				} catch(ApplicationException ae) {
					final String _exception_id = ae.getId();
					// offer_change declares no user exceptions, so any application exception is
					// reported as UNKNOWN carrying its repository id.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					// Runs on every exit from the try, including when _input is still null because
					// the send failed.
					_releaseReply(_input);
				}
				// Reached only after a RemarshalException; the loop builds and sends the request
				// again from the start.
				continue;
			} else {
				// Null means the ORB refused a direct local call; the loop then starts over and
				// checks _is_local again.
				final ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
				if (_so == null) {
					continue;
				}
				final GroupNotifyPublishOperations _self = (GroupNotifyPublishOperations)_so.servant;
				try {
					_self.offer_change(added, removed);
					return;
				} finally {
					// Always pairs with the preinvoke above, even if the servant throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Type that a local servant must implement for _servant_preinvoke, loaded and cached once when
	 * the class initializes.
	 */
	public final static Class _opsClass = (_GroupNotifyPublishStub.groupNotifyPublishOperationsClass != null ? _GroupNotifyPublishStub.groupNotifyPublishOperationsClass : (_GroupNotifyPublishStub.groupNotifyPublishOperationsClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations")));
	public final static java.lang.String[] _interfaces = { "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0" };
	public String[] _ids() {
		return _interfaces;
	}
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	static Class groupNotifyPublishOperationsClass;
}
