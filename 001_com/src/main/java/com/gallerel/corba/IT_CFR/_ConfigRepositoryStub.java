/*
 * Acts as the client-side proxy for a configuration repository object, turning each Java call into
 * either a remote request or a direct call on a servant in the same process. Every operation runs
 * inside an endless loop. If the reference is not local, it marshals a request, invokes it and
 * unmarshals the reply; otherwise it asks the ORB for the collocated servant and calls it through
 * the operations interface. The loop ends only by returning or throwing, so a remarshal or a
 * refused local call leads to another attempt. Static fields hold the repository ID reported by
 * _ids and the operations class used to check local servants.
 */
package com.gallerel.corba.IT_CFR;

public class _ConfigRepositoryStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_CFR.ConfigRepository
{
    /**
     * The remote path unmarshals an object reference with ConfigScopeHelper.read, while the local
     * path returns whatever the servant hands back.
     */
    public com.gallerel.corba.IT_CFR.ConfigScope get_root_scope()
    {
        // Each pass re-checks _is_local, so a call that fell through a null servant or a remarshal
        // may take the other branch next time.
        while (true) {
            if (!_is_local()) {
                // Declared outside the try so the finally block can reach it; it is still null
                // there if _request or _invoke throws.
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // The flag true marks the request as expecting a reply; the operation has no
                    // in-parameters, so nothing is written before sending.
                    org.omg.CORBA.portable.OutputStream _os = _request( "get_root_scope", true);
                    // Blocks until the reply arrives; system exceptions raised by the server
                    // propagate out unchanged, since only remarshal and application exceptions are
                    // caught.
                    _is = _invoke(_os);
                    com.gallerel.corba.IT_CFR.ConfigScope _result = com.gallerel.corba.IT_CFR.ConfigScopeHelper.read(_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    // The operation declares no user exceptions, so any that arrives is reported
                    // as the system exception UNKNOWN, with its repository ID kept in the message.
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
                } finally {
                    // Runs on every exit, including the retry path and the UNKNOWN throw, so each
                    // reply stream is handed back before the loop starts again.
                    _releaseReply(_is);
                }
            } else {
                // The operation name and _opsClass let the ORB decide whether a direct call is
                // allowed and whether the servant implements the expected operations interface.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_root_scope", _opsClass);
                // Null means no direct call this time; continue retries from the top and may go
                // through the remote branch.
                if (_so == null) {
                    continue;
                }
                try {
                    // The cast relies on the ORB having matched the servant against _opsClass in
                    // _servant_preinvoke.
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    com.gallerel.corba.IT_CFR.ConfigScope _result = _localServant.get_root_scope();
                    return _result;
                } finally {
                    // Pairs with a successful _servant_preinvoke; it is skipped on the null path
                    // because that path continues before entering the try.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads an IDL attribute: the remote request uses the accessor name _get_name, while the local
     * path passes the plain name.
     */
    public String name()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "_get_name", true);
                    _is = _invoke(_os);
                    // The reply body is a single IDL string.
                    String _result = (String)_is.read_string();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    String _result = _localServant.name();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same accessor shape as name(), sending _get_host and returning the string from the reply or
     * from the local servant.
     */
    public String host()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "_get_host", true);
                    _is = _invoke(_os);
                    String _result = (String)_is.read_string();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("host", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    String _result = _localServant.host();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * TimeTHelper decodes a TimeBase TimeT, an unsigned 64-bit value held in a signed Java long,
     * so values above Long.MAX_VALUE would read as negative.
     */
    public long start_time()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "_get_start_time", true);
                    _is = _invoke(_os);
                    long _result = org.omg.TimeBase.TimeTHelper.read(_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("start_time", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    long _result = _localServant.start_time();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Follows the start_time pattern, sending _get_last_sync_time and decoding the same TimeT
     * type.
     */
    public long last_sync_time()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "_get_last_sync_time", true);
                    _is = _invoke(_os);
                    long _result = org.omg.TimeBase.TimeTHelper.read(_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("last_sync_time", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    long _result = _localServant.last_sync_time();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Accessor sending _get_is_master; the reply carries one IDL boolean.
     */
    public boolean is_master()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "_get_is_master", true);
                    _is = _invoke(_os);
                    boolean _result = (boolean)_is.read_boolean();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("is_master", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    boolean _result = _localServant.is_master();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Although void, the request expects a reply, so the caller returns only after the server has
     * finished or raised an exception.
     */
    public void force_sync()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "force_sync", true);
                    // The stream carries no result and is kept only so the finally block can
                    // release it.
                    _is = _invoke(_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("force_sync", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    _localServant.force_sync();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as force_sync; on the local path the servant's shutdown runs in the calling
     * thread before this returns.
     */
    public void shutdown()
    {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request( "shutdown", true);
                    _is = _invoke(_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rh) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException aex) {
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                if (_so == null) {
                    continue;
                }
                try {
                    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _localServant = (com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)_so.servant;
                    _localServant.shutdown();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reports the repository IDs this stub claims, taken from _interfaces.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Set during class initialization, before any stub method can run. At that moment
     * opsClassCache has not been assigned and is null, so classForName loads the operations
     * interface and the result is also stored in the cache. The forward reference compiles because
     * it uses the qualified class name.
     */
    public static final Class _opsClass = 
        _ConfigRepositoryStub.opsClassCache == null
        ? (_ConfigRepositoryStub.opsClassCache = 
            classForName("com.gallerel.corba.IT_CFR.ConfigRepositoryOperations"))
        : _ConfigRepositoryStub.opsClassCache;

    /**
     * The single repository ID names the IDL interface this stub speaks for.
     */
    public static final String _interfaces[] = { 
        "IDL:iona.com/IT_CFR/ConfigRepository:1.0"
    };

    /**
     * Has no initializer, so the value assigned while _opsClass is initialized is not overwritten
     * when this declaration is reached.
     */
    static java.lang.Class opsClassCache;
    
    /**
     * Turns the checked ClassNotFoundException into an Error so this can be called from a static
     * field initializer. Because it is an Error, class initialization rethrows it as is instead of
     * wrapping it in ExceptionInInitializerError.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
