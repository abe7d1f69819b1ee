/*
 * Client-side proxy for AdminPropertiesAdmin; each call either goes out as a remote request or,
 * when the target is in the same process, goes straight to the servant. On the remote path,
 * _request opens the call and arguments are written with AdminPropertiesHelper. _invoke then sends
 * the call and returns the reply stream, and _releaseReply frees that stream in a finally block. A
 * RemarshalException makes the method call itself again, and user exceptions are mapped by
 * repository id, with unknown ids becoming UNKNOWN. On the local path every _servant_preinvoke is
 * paired with _servant_postinvoke.
 */
package org.omg.CosNotification;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _AdminPropertiesAdminStub extends org.omg.CORBA.portable.ObjectImpl
    implements AdminPropertiesAdmin {
    /**
     * Passed to _servant_preinvoke as the type the local servant is expected to implement, and
     * used in the casts below.
     */
    public static final Class _opsClass = AdminPropertiesAdminOperations.class;
    /**
     * Repository ids this stub claims to support, returned by _ids.
     */
    public static final String[] _interfaces =
            {
            "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0"
    };

    public Property[] get_admin() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                // The second argument true marks the request as one that expects a reply.
                OutputStream _output = _request("get_admin", true);
                _input = _invoke(_output);
                Property _result[] = AdminPropertiesHelper.read(_input);
                return _result;
            }
            catch (RemarshalException _exception) {
                // Repeats the whole call from the start, including the _is_local check.
                return get_admin();
            }
            catch (org.omg.CORBA.portable.ApplicationException _exception) {
                // get_admin declares no user exceptions, so any one that arrives becomes UNKNOWN
                // with its id appended to the message.
                String _id = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" +
                                                _id);
            }
            finally {
                _releaseReply(_input);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_admin", _opsClass);
            if (_so == null) {
                // A null ServantObject means the local call cannot go ahead, so the method is
                // re-entered and the local-or-remote choice is made again.
                return get_admin();
            }
            org.omg.CosNotification.AdminPropertiesAdminOperations _self = (org.omg.CosNotification.
                    AdminPropertiesAdminOperations) _so.servant;
            try {
                Property _result[] = _self.get_admin();
                return _result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public void set_admin(Property admin[])
            throws org.omg.CosNotification.UnsupportedAdmin {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("set_admin", true);
                // Arguments have to be written between _request and _invoke, while the request
                // stream is open.
                AdminPropertiesHelper.write(_output, admin);
                _input = _invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // Retries with the same admin array, then returns without reading a reply.
                set_admin(admin);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _exception) {
                String _id = _exception.getId();
                // This literal equals UnsupportedAdminHelper.id(); on a match the exception is
                // rebuilt from the reply stream and rethrown as the declared checked exception.
                if (_id.equals(
                        "IDL:omg.org/CosNotification/UnsupportedAdmin:1.0"))
                    throw org.omg.CosNotification.UnsupportedAdminHelper.
                            read(_exception.getInputStream());
                else
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" +
                                                    _id);
            }
            finally {
                _releaseReply(_input);
            }
        }
        else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_admin", _opsClass);
            if (_so == null) {
                // Local dispatch was refused, so the call is re-entered to choose a path again.
                set_admin(admin);
                return;
            }
            org.omg.CosNotification.AdminPropertiesAdminOperations _self = (org.omg.CosNotification.
                    AdminPropertiesAdminOperations) _so.servant;
            try {
                _self.set_admin(admin);
                return;
            }
            finally {
                // Runs even if the servant throws UnsupportedAdmin, so every preinvoke is matched
                // by a postinvoke.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the shared static array, not a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }
}
