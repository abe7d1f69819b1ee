/*
 * Client-side proxy for the LinkWrite interface, whose operations add, modify and remove named
 * trader links. Each operation loops until it finishes. When the target is remote it marshals the
 * arguments into a request, invokes it, and turns any user exception in the reply back into its
 * typed Java exception. When the servant is in the same process it calls the servant's
 * LinkWriteOperations methods directly, between _servant_preinvoke and _servant_postinvoke. A
 * RemarshalException on the remote path or a null ServantObject on the local path sends the loop
 * round again, and locality is checked afresh on each pass.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

//
// IDL:iona.com/IT_TraderReplication/LinkWrite:1.0
//
public class _LinkWriteStub extends org.omg.CORBA.portable.ObjectImpl implements LinkWrite
{
    /**
     * Cache for the operations class, filled by the _opsClass initializer below.
     */
    static Class linkWriteOperationsClass;

    /**
     * Passed to _servant_preinvoke on every local call. It is resolved once, when the stub class
     * initializes, and the cached value is reused if already set.
     */
    public static final Class _opsClass =    (_LinkWriteStub.linkWriteOperationsClass != null) ?
      _LinkWriteStub.linkWriteOperationsClass :
      (_LinkWriteStub.linkWriteOperationsClass = loadClass( "com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations" ));

    /**
     * Repository IDs returned by _ids(); the single entry is this interface's ID.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_TraderReplication/LinkWrite:1.0" };


    public String[] _ids()
    {
        return _interfaces;
    }


    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a missing operations
     * class fails the static initializer without needing a checked throws clause.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }


    public void add_link( String name , org.omg.CosTrading.Lookup target , org.omg.CosTrading.FollowOption default_follow_rule , org.omg.CosTrading.FollowOption limiting_follow_rule ) throws org.omg.CosTrading.LinkPackage.IllegalLinkName , org.omg.CosTrading.LinkPackage.DuplicateLinkName , org.omg.CosTrading.InvalidLookupRef , org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive , org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive
    {
        // Repeats until an attempt returns or throws, choosing the remote or local path afresh
        // each time.
        for ( ; true; )
        {
            if ( !this._is_local() )
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    // true asks for a reply, and _invoke waits for it.
                    _output = this._request( "add_link" , true );
                    // Arguments are written in the IDL parameter order and the receiving side
                    // reads them in that order, so swapping any two would corrupt the request.
                    org.omg.CosTrading.LinkNameHelper.write( _output , name );
                    org.omg.CosTrading.LookupHelper.write( _output , target );
                    org.omg.CosTrading.FollowOptionHelper.write( _output , default_follow_rule );
                    org.omg.CosTrading.FollowOptionHelper.write( _output , limiting_follow_rule );
                    // Nothing is read from the reply because the operation returns void; success
                    // is simply _invoke returning.
                    _input = this._invoke( _output );
                                    return;
                }
                catch ( RemarshalException _exception_r )
                {}
                catch ( ApplicationException _exception )
                {
                    // Reached when the server replied with a user exception. Its repository ID
                    // decides which of the five declared exceptions is unmarshalled from the reply
                    // stream and thrown.
                    String _exception_id = _exception.getId();
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.InvalidLookupRefHelper.id() ) )
                    {
                        throw org.omg.CosTrading.InvalidLookupRefHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.read( _exception.getInputStream() );
                    }
                    // An ID matching none of the declared exceptions is reported as CORBA UNKNOWN
                    // carrying that ID.
                    throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
                }
                finally
                {
                    // Runs on return, on throw and before a remarshal retry, so the reply stream
                    // is handed back each time; _input is still null if _invoke did not return.
                    this._releaseReply( _input );
                }
            }
            else
            {
                // Local path: a null result means the servant cannot be used directly this time,
                // and the loop tries again.
                ServantObject _so = _servant_preinvoke( "add_link" , _opsClass );
                if ( _so == null )
                    continue;
                LinkWriteOperations _self = (LinkWriteOperations) _so.servant;
                try
                {
                    // Calls the servant in place with the same arguments, so its declared
                    // exceptions propagate unchanged with no marshalling.
                    _self.add_link( name , target , default_follow_rule , limiting_follow_rule );
                    return;
                }
                finally
                {
                    // Pairs with the preinvoke above; the finally makes it run even when the
                    // servant throws.
                    _servant_postinvoke( _so );
                }
            }
        }
    }


    /**
     * Follows the same remote and local retry pattern as add_link but has no Lookup target. The
     * remote path recognises four user exceptions, with UnknownLinkName taking the place of
     * DuplicateLinkName and InvalidLookupRef.
     */
    public void modify_link( String name , org.omg.CosTrading.FollowOption default_follow_rule , org.omg.CosTrading.FollowOption limiting_follow_rule ) throws org.omg.CosTrading.LinkPackage.IllegalLinkName , org.omg.CosTrading.LinkPackage.UnknownLinkName , org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive , org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive
    {
        for ( ; true; )
        {
            if ( !this._is_local() )
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "modify_link" , true );
                    // Name first, then the default rule, then the limiting rule, matching the
                    // parameter order.
                    org.omg.CosTrading.LinkNameHelper.write( _output , name );
                    org.omg.CosTrading.FollowOptionHelper.write( _output , default_follow_rule );
                    org.omg.CosTrading.FollowOptionHelper.write( _output , limiting_follow_rule );
                    _input = this._invoke( _output );
                                    return;
                }
                catch ( RemarshalException _exception_r )
                {}
                catch ( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.read( _exception.getInputStream() );
                    }
                    // Any other user exception ID is reported as UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
                }
                finally
                {
                    this._releaseReply( _input );
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "modify_link" , _opsClass );
                if ( _so == null )
                    continue;
                LinkWriteOperations _self = (LinkWriteOperations) _so.servant;
                try
                {
                    _self.modify_link( name , default_follow_rule , limiting_follow_rule );
                    return;
                }
                finally
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }


    /**
     * Sends only the link name. The remote path maps IllegalLinkName and UnknownLinkName back to
     * Java exceptions and reports anything else as UNKNOWN.
     */
    public void remove_link( String name ) throws org.omg.CosTrading.LinkPackage.IllegalLinkName , org.omg.CosTrading.LinkPackage.UnknownLinkName
    {
        for ( ; true; )
        {
            if ( !this._is_local() )
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "remove_link" , true );
                    org.omg.CosTrading.LinkNameHelper.write( _output , name );
                    _input = this._invoke( _output );
                                    return;
                }
                catch ( RemarshalException _exception_r )
                {}
                catch ( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read( _exception.getInputStream() );
                    }
                    if ( _exception_id.equals( org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.id() ) )
                    {
                        throw org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.read( _exception.getInputStream() );
                    }
                    throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
                }
                finally
                {
                    this._releaseReply( _input );
                }
            }
            else
            {
                // The local path calls the servant's remove_link directly, and the finally below
                // guarantees the postinvoke.
                ServantObject _so = _servant_preinvoke( "remove_link" , _opsClass );
                if ( _so == null )
                    continue;
                LinkWriteOperations _self = (LinkWriteOperations) _so.servant;
                try
                {
                    _self.remove_link( name );
                    return;
                }
                finally
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

}
