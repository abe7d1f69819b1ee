/*
 * Client-side proxy for PushIOR. push_ior sends its string as a remote request, or, when the
 * target is in the same process, calls the servant directly. The loop repeats until one of the two
 * paths returns or throws.
 */
package com.gallerel.corba.IT_AppServices;

public class _PushIORStub extends org.omg.CORBA.portable.ObjectImpl
	implements PushIOR {

	//
	// IDL operations
	//
	public void push_ior(String ior) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output =
							_request("push_ior", true);
					_output.write_string(ior);
					// A RemarshalException from _invoke is swallowed, so the loop sends the
					// request again; a user exception reply becomes UNKNOWN, since push_ior
					// declares none.
					_input = _invoke(_output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) {
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN (
						"Unexpected User Exception;" + _exception_id);
				}
				finally {
					_releaseReply(_input);
				}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_ior", _opsClass);
				// A null servant means the local call cannot go ahead, so the loop starts over and
				// checks _is_local again.
				if (_so == null) continue;

				PushIOROperations _self
					= (PushIOROperations) _so.servant;
				try {
                    _self.push_ior(ior);
                    return;
				}
				finally {
					_servant_postinvoke(_so);
				}
  			}
		}
	}

	//
	// Type info
	//
	public String[] _ids() {
		return _interfaces;
	}

	public final static Class _opsClass =
			PushIOROperations.class;

	public final static String[] _interfaces = {
        "IDL:iona.com/IT_AppServices/PushIOR:1.0"
	};
}
