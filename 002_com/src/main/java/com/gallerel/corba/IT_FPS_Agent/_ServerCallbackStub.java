/*
 * Client proxy for ServerCallback: ping either sends a remote request, retrying after
 * RemarshalException, or calls a colocated ServerCallbackOperations servant directly between
 * _servant_preinvoke and _servant_postinvoke.
 */
package com.gallerel.corba.IT_FPS_Agent;

public class _ServerCallbackStub extends org.omg.CORBA.portable.ObjectImpl implements ServerCallback {

    public void ping() {
    while (true) {
    	if(!_is_local()) {
	org.omg.CORBA.portable.InputStream _is = null;
        try {
           // ping returns nothing, but true still requests a reply, so _invoke waits until the
           // call completes.
           org.omg.CORBA.portable.OutputStream _os = _request("ping", true);
	   _is = _invoke(_os);
           return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _re) {
           // retry the request
        }
        catch(org.omg.CORBA.portable.ApplicationException _ax) {
            // ping declares no user exceptions, so any ApplicationException is reported as UNKNOWN
            // carrying its id.
            String _ax_id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _ax_id);
        }
        finally {
           _releaseReply(_is);
        }
        continue;
    	}
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ping",_opsClass);
    // With no local servant available, the loop repeats and the dispatch is tried again.
    if (_so == null)
       continue;
    com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations _self = (com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations) _so.servant;
    try
	{
        _self.ping();
        return;
	}
    finally {
       _servant_postinvoke(_so);
	}
    }
    }

    public static final Class _opsClass = com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations.class;
    public String[] _ids() { return _interfaces; }
    public static final String _interfaces[] = { "IDL:iona.com/IT_FPS_Agent/ServerCallback:1.0"};
}
