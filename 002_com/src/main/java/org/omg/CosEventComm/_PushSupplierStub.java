/*
 * Client-side proxy for a PushSupplier object, whose one operation is disconnect_push_supplier.
 * When the target is remote, the call is sent as a request through the ORB delegate. When the
 * target's servant lives in this process, the call goes straight to the servant through its
 * operations interface. The call loops until one of these two paths completes or throws.
 */
package org.omg.CosEventComm;

/**
* Generated from IDL interface "PushSupplier"
*/
public class _PushSupplierStub extends org.omg.CORBA.portable.ObjectImpl implements PushSupplier
{
	static Class class$org$omg$CosEventComm$PushSupplierOperations;

	/**
	 * Operations interface, looked up by name once at class load; _servant_preinvoke uses it to
	 * check the type of the local servant.
	 */
	public static final Class _opsClass = class$org$omg$CosEventComm$PushSupplierOperations == null ? 
								(class$org$omg$CosEventComm$PushSupplierOperations =
    								class$("org.omg.CosEventComm.PushSupplierOperations"))
									: class$org$omg$CosEventComm$PushSupplierOperations;

  	public String[] _ids() { return _interfaces; }

	public void disconnect_push_supplier() {
		      
		// The loop starts again on a RemarshalException from the remote path, or when preinvoke
		// hands back no servant.
		while(true) {
			if(!_is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;

				try {
					_output = _request("disconnect_push_supplier", true);
					_input = _invoke(_output);
					return;
				} catch(org.omg.CORBA.portable.RemarshalException _exception) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					
					// The operation declares no user exceptions, so any application exception is
					// reported as UNKNOWN, with its repository id added to the message.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
				} finally {
					// Runs on every exit, including retries; _input is still null if _request or
					// _invoke threw.
					_releaseReply(_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_push_supplier",_opsClass);
				if(_so == null) {
					continue;
				}

				PushSupplierOperations _self = (PushSupplierOperations) _so.servant;
				try {
					_self.disconnect_push_supplier();
				} finally {
					// Each successful preinvoke must be paired with a postinvoke, even when the
					// servant throws.
					_servant_postinvoke(_so);
				}
				return;
			}
		}  // end of while(true) 
		
	}

    public static final String[] _interfaces = new String[] { "IDL:omg.org/CosEventComm/PushSupplier:1.0" };

	/**
	 * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
