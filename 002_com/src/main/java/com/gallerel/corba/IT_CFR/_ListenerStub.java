/*
 * Acts as the client-side proxy for a listener that receives pushed updates as a CORBA Any, sent
 * either as a remote request or handed straight to a co-located servant. Remote calls retry on
 * RemarshalException and turn any user exception into UNKNOWN. A null servant from
 * _servant_preinvoke sends control round the loop again.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _ListenerStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_CFR.Listener
{

    public _ListenerStub() {}
    
    public static final Class _opsClass = (_ListenerStub.listenerOperationsClass == null ? (_ListenerStub.listenerOperationsClass = _ListenerStub.loadClass("com.gallerel.corba.IT_CFR.ListenerOperations")) : _ListenerStub.listenerOperationsClass);
    
    public void push(org.omg.CORBA.Any update)
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "push";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    // write_any encodes the Any's TypeCode along with its value, so the receiver
                    // can decode an update of any type.
                    _os.write_any(update);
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
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push", _opsClass);
                if(_so != null) {
                  ListenerOperations _self = (ListenerOperations)_so.servant;
                    try {
                    // The local servant gets the caller's Any object itself; nothing is marshalled
                    // on this path.
                    _self.push(update);
                    return;
                    } finally {
                         // Paired with the preinvoke call and placed in finally so it runs even if
                         // push throws.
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
        "IDL:iona.com/IT_CFR/Listener:1.0"
    };


    static Class loadClass(String name)
    {  
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrown as an unchecked error with the lookup failure as its cause, so the static
            // _opsClass initialiser needs no try block.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    static Class listenerOperationsClass;
}
