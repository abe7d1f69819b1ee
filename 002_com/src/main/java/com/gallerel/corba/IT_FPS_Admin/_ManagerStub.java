/*
 * Client-side proxy for the Manager interface, offering proxy_registry_info and shutdown. Each
 * call loops until it completes. For a remote object it marshals a request, invokes it and
 * releases the reply, retrying after RemarshalException. For a colocated servant it calls the
 * ManagerOperations implementation directly between _servant_preinvoke and _servant_postinvoke. No
 * user exceptions are expected, so any ApplicationException becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class _ManagerStub extends org.omg.CORBA.portable.ObjectImpl implements Manager {

    public ProxyRegistryInfo proxy_registry_info() {
    while (true) {
    	if(!_is_local()) {
	org.omg.CORBA.portable.InputStream _is = null;
        try {
           // Reading an IDL attribute is sent as the operation _get_ plus the attribute name; true
           // asks for a reply.
           org.omg.CORBA.portable.OutputStream _os = _request("_get_proxy_registry_info", true);
	   _is = _invoke(_os);
           return ProxyRegistryInfoHelper.read(_is);
        }
        catch(org.omg.CORBA.portable.RemarshalException _re) {
           // retry the request
        }
        catch(org.omg.CORBA.portable.ApplicationException _ax) {
            String _ax_id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _ax_id);
        }
        finally {
           // Runs on return, retry and exception alike, so the reply stream is released before the
           // loop repeats; _is may still be null here if _request or _invoke threw.
           _releaseReply(_is);
        }
        continue;
    	}
    // A null ServantObject means the local call cannot proceed, so the loop starts over and may
    // take the remote path.
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_registry_info",_opsClass);
    if (_so == null)
       continue;
    com.gallerel.corba.IT_FPS_Admin.ManagerOperations _self = (com.gallerel.corba.IT_FPS_Admin.ManagerOperations) _so.servant;
    try
	{
        return _self.proxy_registry_info();
	}
    finally {
       // Pairs with _servant_preinvoke whether the servant returns or throws.
       _servant_postinvoke(_so);
	}
    }
    }

    public void shutdown() {
    while (true) {
    	if(!_is_local()) {
	org.omg.CORBA.portable.InputStream _is = null;
        try {
           org.omg.CORBA.portable.OutputStream _os = _request("shutdown", true);
	   _is = _invoke(_os);
           return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _re) {
           // retry the request
        }
        catch(org.omg.CORBA.portable.ApplicationException _ax) {
            String _ax_id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _ax_id);
        }
        finally {
           _releaseReply(_is);
        }
        continue;
    	}
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown",_opsClass);
    if (_so == null)
       continue;
    com.gallerel.corba.IT_FPS_Admin.ManagerOperations _self = (com.gallerel.corba.IT_FPS_Admin.ManagerOperations) _so.servant;
    try
	{
        _self.shutdown();
        return;
	}
    finally {
       _servant_postinvoke(_so);
	}
    }
    }

    /**
     * Class handed to _servant_preinvoke; the local path then casts the servant to this type.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_FPS_Admin.ManagerOperations.class;
    public String[] _ids() { return _interfaces; }
    /**
     * Repository ids returned by _ids, which ObjectImpl uses for type checks such as _is_a.
     */
    public static final String _interfaces[] = { "IDL:iona.com/IT_FPS_Admin/Manager:1.0"};

}
