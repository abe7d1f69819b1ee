/*
 * Acts as the client-side proxy for a listener registration and exposes a single unregister call,
 * sent as a CORBA request or run on a co-located servant. The remote branch retries on
 * RemarshalException and turns every user exception into UNKNOWN, since none is declared. The
 * local branch repeats the loop when _servant_preinvoke returns null.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _ListenerRegistrationStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_CFR.ListenerRegistration
{

    public _ListenerRegistrationStub() {}
    
    /**
     * Computed during class initialisation while the cache field is still null, so loadClass runs
     * once and stores its result there too.
     */
    public static final Class _opsClass = (_ListenerRegistrationStub.listenerRegistrationOperationsClass == null ? (_ListenerRegistrationStub.listenerRegistrationOperationsClass = _ListenerRegistrationStub.loadClass("com.gallerel.corba.IT_CFR.ListenerRegistrationOperations")) : _ListenerRegistrationStub.listenerRegistrationOperationsClass);
    
    public void unregister()
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "unregister";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // A reply is requested even though nothing is returned, so the call waits for
                    // the target to finish and can receive exceptions.
                    OutputStream _os = _request(_opName, true);
                    try
                    {
                        _is = _invoke(_os);
                        return;
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        throw new UNKNOWN("Unexpected User Exception;" + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister", _opsClass);
                if(_so != null) {
                  ListenerRegistrationOperations _self = (ListenerRegistrationOperations)_so.servant;
                    try {
                    _self.unregister();
                    // The explicit return ends the retry loop after the local call.
                    return;
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    public String[] _ids()
    {
        return _interfaces;
    }

    public static final String _interfaces[] = {
        "IDL:iona.com/IT_CFR/ListenerRegistration:1.0"
    };


    static Class loadClass(String name)
    {  
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Has no initialiser, so the value written while _opsClass was set up stays in place.
     */
    static Class listenerRegistrationOperationsClass;
}
