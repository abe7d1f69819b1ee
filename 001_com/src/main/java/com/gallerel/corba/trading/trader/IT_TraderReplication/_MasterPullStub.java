/*
 * Client-side proxy for the MasterPull interface. Its single pull operation sends a timestamp and
 * fills seven holder out parameters with sequences of admin info, added and removed links, and
 * added, masked, unmasked and removed types. On the remote path it writes the timestamp, invokes,
 * and unmarshals the seven sequences from the reply into the holders in a fixed order. On the
 * local path it passes the holders straight to the servant. A RemarshalException or a null
 * ServantObject makes it try again.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

//
// IDL:iona.com/IT_TraderReplication/MasterPull:1.0
//
public class _MasterPullStub extends org.omg.CORBA.portable.ObjectImpl implements MasterPull
{
    /**
     * Cache for the operations class, set by the _opsClass initializer.
     */
    static Class masterPullOperationsClass;

    public static final Class _opsClass =    (_MasterPullStub.masterPullOperationsClass != null) ?
      _MasterPullStub.masterPullOperationsClass :
      (_MasterPullStub.masterPullOperationsClass = loadClass( "com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullOperations" ));

    public static final String[] _interfaces = { "IDL:iona.com/IT_TraderReplication/MasterPull:1.0" };


    public String[] _ids()
    {
        return _interfaces;
    }


    /**
     * If the class is missing, NoClassDefFoundError is thrown while this stub class is being
     * initialized.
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


    public void pull( long timestamp , AdminInfoSeqHolder admin_info_seq , AddLinkSeqHolder add_link_seq , RemoveLinkSeqHolder remove_link_seq , AddTypeSeqHolder add_type_seq , MaskTypeSeqHolder mask_type_seq , UnmaskTypeSeqHolder unmask_type_seq , RemoveTypeSeqHolder remove_type_seq )
    {
        for ( ; true; )
        {
            if ( !this._is_local() )
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "pull" , true );
                    // Written as a CORBA long long, a 64-bit signed value that matches Java long.
                    _output.write_longlong( timestamp );
                    _input = this._invoke( _output );
                    // These reads must follow the order in which the reply was written; putting
                    // one out of place would misparse every sequence after it.
                    admin_info_seq.value = AdminInfoSeqHelper.read( _input );
                    add_link_seq.value = AddLinkSeqHelper.read( _input );
                    remove_link_seq.value = RemoveLinkSeqHelper.read( _input );
                    add_type_seq.value = AddTypeSeqHelper.read( _input );
                    mask_type_seq.value = MaskTypeSeqHelper.read( _input );
                    unmask_type_seq.value = UnmaskTypeSeqHelper.read( _input );
                    remove_type_seq.value = RemoveTypeSeqHelper.read( _input );
                                    return;
                }
                catch ( RemarshalException _exception_r )
                {}
                catch ( ApplicationException _exception )
                {
                    // pull declares no user exceptions, so any user exception reply becomes CORBA
                    // UNKNOWN carrying its ID.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
                }
                finally
                {
                    // Releases the reply even when one of the reads above throws or a remarshal
                    // retry follows.
                    this._releaseReply( _input );
                }
            }
            else
            {
                // Local path: a null ServantObject sends the loop round again.
                ServantObject _so = _servant_preinvoke( "pull" , _opsClass );
                if ( _so == null )
                    continue;
                MasterPullOperations _self = (MasterPullOperations) _so.servant;
                try
                {
                    // The servant receives the caller's own holders, so whatever it sets in them
                    // is what the caller sees, with no copying.
                    _self.pull( timestamp , admin_info_seq , add_link_seq , remove_link_seq , add_type_seq , mask_type_seq , unmask_type_seq , remove_type_seq );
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
