/*
 * Client-side proxy for an event channel: it returns the consumer and supplier admin objects and
 * destroys the channel. Each of the three operations follows one retry loop that chooses on each
 * pass between a remote request, decoded by the matching helper, and a direct call on a colocated
 * servant, with postinvoke paired to preinvoke through a finally block.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EventChannelStub extends ObjectImpl implements EventChannel {

	// Constructors 

	// NOTE: If the default constructor is used, the 
	// object is useless until _set_delegate (Delegate)
	// is called. 
	public _EventChannelStub() {
		super();
	}

	// Cached EventChannelOperations class, resolved lazily by name
	static Class _eventChannelOperationsClass;

	/**
	 * Evaluated once during class initialization, when the cache field is still null, so the
	 * lookup by name runs and stores the result in both fields.
	 */
	public static final Class _opsClass = (_eventChannelOperationsClass != null) ? _eventChannelOperationsClass
			: (_eventChannelOperationsClass = classForName("org.omg.CosEventChannelAdmin.EventChannelOperations"));

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Repository id reported by _ids, naming the IDL interface this stub speaks for.
	 */
	public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0" };

	// IDL operations 
	public ConsumerAdmin for_consumers() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					// The true flag asks for a reply, which _invoke waits for and returns as the
					// stream to decode.
					_os = _request("for_consumers", true);
					_is = _invoke(_os);
					{
						ConsumerAdmin _result = ConsumerAdminHelper.read(_is);
						return _result;
					}
				} catch (RemarshalException _ex) {
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					// Runs on every exit, including exceptions thrown before _invoke assigned the
					// reply stream, so _is can still be null here.
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("for_consumers", _opsClass);
				if (_so == null)
					continue;
				EventChannelOperations _self = (EventChannelOperations) _so.servant;
				try {
					return _self.for_consumers();
				} finally {
					// Releases the servant obtained by preinvoke even when the servant method
					// throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public SupplierAdmin for_suppliers() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					_os = _request("for_suppliers", true);
					_is = _invoke(_os);
					{
						SupplierAdmin _result = SupplierAdminHelper.read(_is);
						return _result;
					}
				} catch (RemarshalException _ex) {
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("for_suppliers", _opsClass);
				if (_so == null)
					continue;
				EventChannelOperations _self = (EventChannelOperations) _so.servant;
				try {
					return _self.for_suppliers();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void destroy() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					_os = _request("destroy", true);
					_is = _invoke(_os);
					// Nothing is read from the reply; a normal return from _invoke is the only
					// result of destroy.
					return; // method is void
				} catch (RemarshalException _ex) {
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("destroy", _opsClass);
				if (_so == null)
					continue;
				else {
					EventChannelOperations _self = (EventChannelOperations) _so.servant;
					try {
						_self.destroy();
					} finally {
						_servant_postinvoke(_so);
					}
					// Return after the finally block so postinvoke has run before control leaves
					// the loop.
					return;
				}
			}
		}
	}

} // class _EventChannelStub
