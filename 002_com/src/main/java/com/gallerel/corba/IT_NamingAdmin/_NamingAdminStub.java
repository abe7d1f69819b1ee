/*
 * Client-side proxy for NamingAdmin: each method first asks _is_local whether the target servant
 * lives in this ORB and then takes one of two paths. Remote calls build a request, send it with
 * _invoke and unmarshal the reply, while local calls obtain the servant through _servant_preinvoke
 * and call it directly. Either path runs the whole method again when the ORB signals that the call
 * must be redone, and each releases what it obtained in a finally block. The stub holds no state
 * of its own beyond the delegate that NamingAdminHelper.narrow installs.
 */
package com.gallerel.corba.IT_NamingAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.TimeTHelper;

public class _NamingAdminStub extends org.omg.CORBA.portable.ObjectImpl
    implements NamingAdmin
{
    /**
     * Passed to _servant_preinvoke so the ORB can check that the local servant implements these
     * operations before it is cast.
     */
    static public final Class _opsClass = NamingAdminOperations.class;
    /**
     * Repository ids this stub claims; returned by _ids, which ObjectImpl consults when answering
     * _is_a.
     */
    static public final java.lang.String[] _interfaces =
    {
        "IDL:iona.com/IT_NamingAdmin/NamingAdmin:1.0"
    };

    public _NamingAdminStub()
    {
    }

    public String name()
    {
        // Only the local branch assigns this; it stays null on the remote path.
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            String _result = null;
            try
            {
                // Attributes are read through an operation named _get_ plus the attribute name;
                // true asks for a reply, from which read_string then takes the result.
                _is = _invoke(_request("_get_name", true));
                _result = _is.read_string();

                return _result;
            }
            catch (RemarshalException _ex)
            {
                // RemarshalException means the ORB wants the request sent again, so the whole
                // method runs anew and re-checks _is_local.
                return name();
            }
            catch (ApplicationException _ex)
            {
                        final String _id = _ex.getId();

                        // The interface declares no user exceptions, so any user exception in the
                        // reply is reported as the system exception UNKNOWN carrying its
                        // repository id.
                        throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally
            {
                // Runs on every exit, including the retry and exception paths; _is is still null
                // if _invoke did not return.
                _releaseReply(_is);
            }
        }
        else
        {
            // The operation name and _opsClass let the ORB hand back the servant; null means it
            // cannot be used in-process right now, so the call is retried and may then go remote.
            _so = _servant_preinvoke("name", _opsClass);
            if (_so == null)
            {
                return name();
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;

                return _localServant.name();
            }
            finally
            {
                // Pairs with _servant_preinvoke and runs even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    public String host()
    {
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            String _result = null;
            try
            {
                _is = _invoke(_request("_get_host", true));
                _result = _is.read_string();

                return _result;
            }
            catch (RemarshalException _ex)
            {
                return host();
            }
            catch (ApplicationException _ex)
            {
                        final String _id = _ex.getId();

                        throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally
            {
                _releaseReply(_is);
            }
        }
        else
        {
            _so = _servant_preinvoke("host", _opsClass);
            if (_so == null)
            {
                return host();
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;

                return _localServant.host();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public long start_time()
    {
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            long _result = 0;
            try
            {
                _is = _invoke(_request("_get_start_time", true));
                // The start time arrives as a TimeBase TimeT and is read into a Java long.
                _result = TimeTHelper.read(_is);

                return _result;
            }
            catch (RemarshalException _ex)
            {
                return start_time();
            }
            catch (ApplicationException _ex)
            {
                        final String _id = _ex.getId();

                        throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally
            {
                _releaseReply(_is);
            }
        }
        else
        {
            _so = _servant_preinvoke("start_time", _opsClass);
            if (_so == null)
            {
                return start_time();
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;

                return _localServant.start_time();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public long last_sync_time()
    {
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            long _result = 0;
            try
            {
                _is = _invoke(_request("_get_last_sync_time", true));
                // Decoded with the same TimeT helper as start_time.
                _result = TimeTHelper.read(_is);

                return _result;
            }
            catch (RemarshalException _ex)
            {
                return last_sync_time();
            }
            catch (ApplicationException _ex)
            {
                        final String _id = _ex.getId();

                        throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally
            {
                _releaseReply(_is);
            }
        }
        else
        {
            _so = _servant_preinvoke("last_sync_time", _opsClass);
            if (_so == null)
            {
                return last_sync_time();
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;

                return _localServant.last_sync_time();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public boolean is_master()
    {
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            boolean _result = false;
            try
            {
                _is = _invoke(_request("_get_is_master", true));
                _result = _is.read_boolean();

                return _result;
            }
            catch (RemarshalException _ex)
            {
                return is_master();
            }
            catch (ApplicationException _ex)
            {
                        final String _id = _ex.getId();

                        throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally
            {
                _releaseReply(_is);
            }
        }
        else
        {
            _so = _servant_preinvoke("is_master", _opsClass);
            if (_so == null)
            {
                return is_master();
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;

                return _localServant.is_master();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void force_sync()
    {
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            try
            {
                // Operations that return nothing still wait for the reply, since the request asks
                // for one, but read nothing from it.
                _is = _invoke(_request("force_sync", true));
            }
            catch (RemarshalException _ex)
            {
                // After the retry returns, the finally block releases this attempt's reply, which
                // is still null because _invoke threw.
                force_sync();
            }
            catch (ApplicationException _ex)
            {
                final String _id = _ex.getId();

                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally
            {
                _releaseReply(_is);
            }
        }
        else
        {
            _so = _servant_preinvoke("force_sync", _opsClass);
            if (_so == null)
            {
                // The explicit return keeps the local call below from running again after the
                // retry has already done the work.
                force_sync();
                return;
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;
                    _localServant.force_sync();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void shutdown()
    {
        ServantObject _so = null;
        if (!_is_local())
        {
            InputStream _is = null;
            try
            {
                // Sent like force_sync: a reply is awaited but carries no data.
                _is = _invoke(_request("shutdown", true));
            }
            catch (RemarshalException _ex)
            {
                shutdown();
            }
            catch (ApplicationException _ex)
            {
                final String _id = _ex.getId();

                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally
            {
                _releaseReply(_is);
            }
        }
        else
        {
            _so = _servant_preinvoke("shutdown", _opsClass);
            if (_so == null)
            {
                shutdown();
                return;
            }
            try
            {
                NamingAdminOperations _localServant =(NamingAdminOperations)_so.servant;
                    // Runs in the caller's thread against the local servant; anything it throws
                    // reaches the caller after the finally block.
                    _localServant.shutdown();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Overrides ObjectImpl so type checks on this stub see the NamingAdmin repository id.
     */
    public String[] _ids()
    {
        return _interfaces;
    }
}
