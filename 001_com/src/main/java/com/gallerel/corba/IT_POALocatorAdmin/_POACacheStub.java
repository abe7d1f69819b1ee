/*
 * Client-side stub for a possibly remote object that answers two queries: find, which looks up one
 * cached entry by a full name given as a string array, and list, which returns all entries. Both
 * methods loop until they return. A remote target gets a marshalled request whose reply is read by
 * a helper and then released. A colocated servant is called through the operations interface
 * between _servant_preinvoke and _servant_postinvoke, and a RemarshalException or a null servant
 * sends the loop round again.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _POACacheStub extends ObjectImpl implements POACache
{
    /**
     * Filled as a side effect of the _opsClass initializer below.
     */
    static Class poaCacheOperationsClass = null;
    /**
     * Loaded once at class initialization and passed to _servant_preinvoke so a colocated servant
     * can be checked before it is cast.
     */
    public static final Class _opsClass = (poaCacheOperationsClass != null) ? poaCacheOperationsClass
                                       : (poaCacheOperationsClass = _POACacheStub.loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations"));

    public String[] _ids()
    {
       return _interfaces;
    }

    /**
     * Sends fqpn as the only argument and returns whatever _CachedPOAHelper reads from the reply.
     */
    public _CachedPOA find(String[] fqpn)
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        _output = this._request( "find", true );
                        // Writes the name array as a count followed by each string, e.g. {"a","b"}
                        // becomes 2, "a", "b".
                        FullyQualifiedNameHelper.write(_output,fqpn);
                        _input = this._invoke(_output);
                        _CachedPOA _result = _CachedPOAHelper.read(_input);
                        return _result;
                    }
                    finally
                    {
                       // Runs on every exit from the inner try, so the reply is released even when
                       // reading the result fails.
                       _releaseReply(_input);
                    }
                }
                catch ( RemarshalException _exception )
                {
                    // The ORB asked for a resend; the request is rebuilt from the start.
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    // find declares no user exceptions, so any ApplicationException is reported as
                    // UNKNOWN with its ID.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            }
            else
            {
                // A null servant means local dispatch is not available, so the loop retries and
                // re-checks _is_local.
                ServantObject _so = _servant_preinvoke( "find", _opsClass );
                if ( _so != null )
                {
                    POACacheOperations _self = (POACacheOperations)_so.servant;
                    try
                    {
                        return _self.find(fqpn);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }
    /**
     * Takes no arguments; the reply is a sequence, so an empty result comes back as a zero-length
     * array.
     */
    public POACacheEntry[] list()
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        _output = this._request( "list", true );
                        _input = this._invoke(_output);
                        POACacheEntry[] _result = POACacheEntryListHelper.read(_input);
                        return _result;
                    }
                    finally
                    {
                       _releaseReply(_input);
                    }
                }
                catch ( RemarshalException _exception )
                {
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "list", _opsClass );
                if ( _so != null )
                {
                    POACacheOperations _self = (POACacheOperations)_so.servant;
                    try
                    {
                        return _self.list();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the static initializer can call
     * it without a checked exception.
     */
    static Class loadClass(String name) {
       try {
          return Class.forName(name);
       } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
       }
    }
    /**
     * The single repository ID this stub reports through _ids.
     */
    public static final String[] _interfaces =
    { "IDL:iona.com/IT_POALocatorAdmin/POACache:1.0" };
}
