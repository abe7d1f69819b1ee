/*
 * Client-side CORBA stub for a registry that stores object references under text names, looks them
 * up by text or by octet sequence, lists the names and removes them. Each operation runs the same
 * loop: for a remote target it writes the arguments into a request, invokes it and reads the
 * reply; for a colocated target it calls the servant directly between _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException restarts the loop. Application exceptions are turned
 * into the declared user exception when the repository id matches, and into UNKNOWN otherwise.
 */
package com.gallerel.corba.IT_NamedKey;

import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper;

import org.omg.CORBA.UNKNOWN;

/**
 * Extends ObjectImpl, so the ORB delegate that the ORB attaches to this object carries out
 * _is_local, _request, _invoke and the servant calls; the stub itself holds no state beyond the
 * two static fields at the end.
 */
public class _NamedKeyRegistryStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements NamedKeyRegistry
{

    /**
     * ObjectImpl uses these repository ids to answer _is_a checks, so narrowing a reference to
     * this interface depends on the id listed in _interfaces.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    public void add_text_key(String name, org.omg.CORBA.Object the_object)
        throws EntryAlreadyExists
    {
        // The loop ends only by return or throw. It repeats after a RemarshalException, and also
        // when _servant_preinvoke returns null. The repeat runs _is_local again, so a call that
        // cannot use the local servant can go down the remote path instead.
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // The true flag asks for a reply, so _invoke waits for the outcome even though
                    // the operation returns void.
                    _os = _request("add_text_key", true);
                    _os.write_string(name);
                    _os.write_Object(the_object);
                    // _is is assigned only after _invoke returns normally, so if invoke throws,
                    // the finally block passes the null it started with to _releaseReply.
                    _is = _invoke(_os);
                    // Nothing is read from the reply because the operation has no result;
                    // returning here still runs the finally block that releases the reply stream.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex)
                {
                    // the ORB asked for the request to be sent again
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _err)
                {
                    // The repository id in the exception picks the user exception to rebuild. The
                    // exception's own stream holds the marshalled members, and the Helper reads
                    // them from it.
                    String _ex_id = _err.getId();
                    if(_ex_id.equals(EntryAlreadyExistsHelper.id()))
                        throw EntryAlreadyExistsHelper.read(_err.getInputStream());
                    // Any id other than EntryAlreadyExists is reported as a system exception whose
                    // message is the fixed text followed directly by that id, with no space after
                    // the semicolon.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_ex_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                // Passing _opsClass lets the ORB check that the colocated servant implements the
                // operations interface. A null result means the direct call cannot be made, and
                // the loop tries again.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_text_key", _opsClass);
                if(_so != null)
                {
                    // The cast relies on the ORB having matched the servant against _opsClass in
                    // the preinvoke call above.
                    NamedKeyRegistryOperations _localServant = (NamedKeyRegistryOperations)_so.servant;
                    try
                    {
                        _localServant.add_text_key(name, the_object);
                        return;
                    }
                    finally
                    {
                        // The finally block pairs every successful preinvoke with a postinvoke,
                        // including when the servant throws EntryAlreadyExists or a runtime
                        // exception.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } while(true);
    }

    public org.omg.CORBA.Object find_octets_key(byte octets[])
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("find_octets_key", true);
                    // OctetSeqHelper writes the array as a CORBA sequence, meaning its length
                    // followed by the raw bytes.
                    org.omg.CORBA.OctetSeqHelper.write(_os, octets);
                    _is = _invoke(_os);
                    // read_Object returns an object reference, which can be nil when the reply
                    // carries a nil reference.
                    org.omg.CORBA.Object __result = _is.read_Object();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex)
                {
                    // the ORB asked for the request to be sent again
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _err)
                {
                    String _ex_id = _err.getId();
                    // This operation has no user exception to match, so every ApplicationException
                    // becomes UNKNOWN carrying its id.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_ex_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                // The colocated path takes the same steps as the remote one, with the argument
                // array passed to the servant directly instead of being marshalled.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_octets_key", _opsClass);
                if(_so != null)
                {
                    NamedKeyRegistryOperations _localServant = (NamedKeyRegistryOperations)_so.servant;
                    try
                    {
                        return _localServant.find_octets_key(octets);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        } while(true);
    }

    public org.omg.CORBA.Object find_text_key(String name)
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("find_text_key", true);
                    // The name is the only argument; the reply holds just the object reference
                    // read below.
                    _os.write_string(name);
                    _is = _invoke(_os);
                    org.omg.CORBA.Object __result = _is.read_Object();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex)
                {
                    // the ORB asked for the request to be sent again
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _err)
                {
                    String _ex_id = _err.getId();
                    // This lookup has no user exception to match, so every ApplicationException
                    // becomes UNKNOWN.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_ex_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_text_key", _opsClass);
                if(_so != null)
                {
                    NamedKeyRegistryOperations _localServant = (NamedKeyRegistryOperations)_so.servant;
                    try
                    {
                        return _localServant.find_text_key(name);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        } while(true);
    }

    public String[] list_text_keys()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // No arguments are written; the request carries only the operation name.
                    _os = _request("list_text_keys", true);
                    _is = _invoke(_os);
                    // NamedKeyListHelper reads the reply as a sequence of strings and returns it
                    // as a Java array.
                    String __result[] = NamedKeyListHelper.read(_is);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex)
                {
                    // the ORB asked for the request to be sent again
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _err)
                {
                    String _ex_id = _err.getId();
                    // Any user exception from the list operation ends up as UNKNOWN, as in the
                    // lookups.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_ex_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_text_keys", _opsClass);
                if(_so != null)
                {
                    NamedKeyRegistryOperations _localServant = (NamedKeyRegistryOperations)_so.servant;
                    try
                    {
                        // The servant's array is returned to the caller as it is, with no
                        // marshalling step on this path.
                        return _localServant.list_text_keys();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        } while(true);
    }

    public void remove_text_key(String name)
        throws EntryNotFound
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("remove_text_key", true);
                    _os.write_string(name);
                    _is = _invoke(_os);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex)
                {
                    // the ORB asked for the request to be sent again
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _err)
                {
                    String _ex_id = _err.getId();
                    // Only EntryNotFound is rebuilt here; every other id falls through to UNKNOWN
                    // on the next line.
                    if(_ex_id.equals(EntryNotFoundHelper.id()))
                        throw EntryNotFoundHelper.read(_err.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_ex_id).toString());
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_text_key", _opsClass);
                if(_so != null)
                {
                    NamedKeyRegistryOperations _localServant = (NamedKeyRegistryOperations)_so.servant;
                    try
                    {
                        // Any EntryNotFound from the colocated servant passes straight to the
                        // caller, and the finally block still runs postinvoke.
                        _localServant.remove_text_key(name);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        } while(true);
    }

    /**
     * Class object handed to _servant_preinvoke for the local type check on every colocated call.
     */
    public static final Class _opsClass = NamedKeyRegistryOperations.class;
    /**
     * Repository ids that _ids returns; this interface's single id is the one _is_a compares
     * against.
     */
    public static final String _interfaces[] = {
        "IDL:IT_NamedKey/NamedKeyRegistry:1.0"
    };

}
