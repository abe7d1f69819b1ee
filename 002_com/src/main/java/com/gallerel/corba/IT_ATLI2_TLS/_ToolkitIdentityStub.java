/*
 * Client-side proxy for ToolkitIdentity. cert_chain either calls a colocated servant directly or
 * sends a request through the ORB delegate and decodes the reply as an X509Cert chain. _ids lists
 * the one repository ID this stub answers for.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public class _ToolkitIdentityStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity
{


  /**
   * get the certificate chain associated with an identity.
   */
  public com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain ()
  {
    final String _opName = "cert_chain";
    // The loop starts over when no local servant is available or the ORB asks for remarshalling,
    // so the request may be attempted more than once before it returns.
    while (true)
    {
      if( _is_local() )
      {
        org.omg.CORBA.portable.ServantObject _servantobj = 
        _servant_preinvoke(_opName, _opsClass);
        // A null ServantObject means the local path cannot be used right now; continue rechecks
        // _is_local, which may then choose the remote path.
        if( _servantobj == null )  continue;
        try
        {
          com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityOperations _servant = (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityOperations)_servantobj.servant;
          return _servant.cert_chain ();
        }
        finally
        {
          // Every successful preinvoke must be paired with postinvoke, even when the servant
          // throws.
          _servant_postinvoke (_servantobj);
        }  // finally
      } // if local
      else
      {
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
          // true asks for a reply; no arguments are written because cert_chain takes none.
          org.omg.CORBA.portable.OutputStream _os = _request( _opName, true );
          _is = this._invoke (_os );
          com.gallerel.corba.IT_Certificate.X509Cert[] _ret = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read (_is);
          return _ret;
        }
        catch( org.omg.CORBA.portable.RemarshalException _exRm )
        {
          continue;
        }
        catch (org.omg.CORBA.portable.ApplicationException _exAp )
        {
          // This operation declares no user exceptions, so any ApplicationException is reported as
          // UNKNOWN carrying its repository ID.
          String _id = _exAp.getId();
          throw new org.omg.CORBA.UNKNOWN(
            "Unexpected User Exception;" + _id);
        }
        finally
        {
          // Releases the reply stream, which is still null if the request failed before _invoke
          // returned.
          _releaseReply (_is);
        }
      }
    }
  }

  public static final Class _opsClass = 
  com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityOperations.class;

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = 
  {
    "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentity:1.0"
  };

  public String[] _ids ()
  {
    return _interfaces;
  }


} // class _ToolkitIdentityStub
