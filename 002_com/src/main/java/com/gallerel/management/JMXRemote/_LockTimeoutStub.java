/*
 * Client-side CORBA stub for a LockTimeout object whose only operation, expired(), takes no
 * arguments and returns nothing. When the target is remote, it sends the request and waits for the
 * reply; when colocated, it calls the servant directly through the LockTimeoutOperations interface
 * loaded in the static block.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _LockTimeoutStub extends ObjectImpl implements LockTimeout {

    public void expired() {
        // Retry on remarshal; fall through to the local servant when colocated
        while(true) {
            if(!_is_local()) {
                Object object = null;
                InputStream inputstream = null;
                try {
                    // Passing true asks for a reply, so _invoke waits for it; a RemarshalException
                    // falls through to the loop and resends.
                    inputstream = _invoke(_request("expired", true));
                    break;
                } catch(RemarshalException remarshalexception) {
                } catch(ApplicationException applicationexception) {
                    String _ex_id = applicationexception.getId();
                    // expired declares no user exceptions, so any such reply becomes a CORBA
                    // UNKNOWN carrying its repository id.
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_ex_id).toString());
                }
                finally {
                    // Runs on every path, including when inputstream is still null because _invoke
                    // threw.
                    _releaseReply(inputstream);
                }
                continue;
            }
            ServantObject servantobject = _servant_preinvoke("expired", _opsClass);
            // Null means the servant cannot be used locally now, so the loop re-checks _is_local
            // and may go remote.
            if(servantobject == null) {
                continue;
            }
            LockTimeoutOperations locktimeoutoperations = (LockTimeoutOperations)servantobject.servant;
            try {
                locktimeoutoperations.expired();
                break;
            }
            finally {
                // Always pairs with the preinvoke above, even if the servant throws.
                _servant_postinvoke(servantobject);
            }
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class lockTimeoutOperationsClass;
    public static final Class _opsClass;
    public static final String _interfaces[] = {
        "IDL:com.sun.javax.management/JMXRemote/LockTimeout:1.0"
    };

    // Resolve the operations interface once, reusing the cached Class if already loaded
    static  {
        if(lockTimeoutOperationsClass == null)
            lockTimeoutOperationsClass = _opsClass = classForName("com.gallerel.management.JMXRemote.LockTimeoutOperations");
        else
            _opsClass = lockTimeoutOperationsClass;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            // A missing class fails the static initializer, so the stub class itself cannot load.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
