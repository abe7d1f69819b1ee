/*
 * Client-side proxy for the ActiveORB interface: each operation either marshals a request to a
 * remote object or, when the object is colocated, calls the servant directly. All four operations
 * share one retry loop. A RemarshalException on the remote path, or a null ServantObject on the
 * local path, sends control back to the top so the path is chosen again. Remote user exceptions
 * are not declared by these operations, so any ApplicationException becomes a CORBA UNKNOWN
 * carrying its id. The static _opsClass names the operations interface the local path casts the
 * servant to.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_IMRAdmin.ORBHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ActiveORBStub extends ObjectImpl implements ActiveORB
{

  // Constructor 
  public _ActiveORBStub() {
    super();
  }

  // Repository id of the interface this stub implements
  public static final java.lang.String _interfaces[] = {
     "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0" };

  public java.lang.String [] _ids() { return _interfaces; }

  public void destroy ()
  {
    // Each pass re-checks _is_local, so a retry may take the other path from the one that failed.
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          // The second argument asks for a reply, so _invoke waits for the server even though
          // destroy returns nothing.
          _os = (OutputStream) this._request( "destroy", true );
          _in = (InputStream) this._invoke( _os );
          return;
        }
        catch( RemarshalException e ) {
          // The finally below still releases the reply before the loop rebuilds the request.
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected User Exception;" +  _exception_id );
        }
        finally {
          // Runs on return, retry and throw alike; _in is still null if _invoke itself threw.
          this._releaseReply( _in );
        }
      }

      // A null result means the ORB will not allow a local call now, so the loop starts over.
      ServantObject _so = this._servant_preinvoke( "destroy", _opsClass );

      if( _so == null ) 
        continue;

      try {
        ((ActiveORBOperations)_so.servant).destroy (
        );
      }
      finally {
        // Must pair with the preinvoke above even when the servant throws.
        this._servant_postinvoke( _so );
      }
      break;
    }
  }

  public java.lang.String name ()
  {
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          // Attribute reads go over the wire as "_get_" plus the attribute name, while the local
          // path below passes the plain name.
          _os = (OutputStream) this._request( "_get_name", true );
          _in = (InputStream) this._invoke( _os );
          // The result is read before the finally releases the reply stream.
          java.lang.String _result = _in.read_string();
                return _result;
        }
        catch( RemarshalException e ) {
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected UserException : " +  _exception_id );
        }
        finally {
          this._releaseReply( _in );
        }
      }

      ServantObject _so = this._servant_preinvoke( "name", _opsClass );

      if( _so == null ) 
        continue;

      try 
      {
              return ((ActiveORBOperations)_so.servant).name (
        );
      }
      finally {
        this._servant_postinvoke( _so );
      }
    }
  }

  public ORB orb_info ()
  {
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          _os = (OutputStream) this._request( "_get_orb_info", true );
          _in = (InputStream) this._invoke( _os );
          // ORBHelper decodes the value from the reply in the order the server wrote it.
          ORB _result = 
                ORBHelper.read( _in );
                return _result;
        }
        catch( RemarshalException e ) {
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected UserException : " +  _exception_id );
        }
        finally {
          this._releaseReply( _in );
        }
      }

      ServantObject _so = this._servant_preinvoke( "orb_info", _opsClass );

      if( _so == null ) 
        continue;

      try 
      {
              return ((ActiveORBOperations)_so.servant).orb_info (
        );
      }
      finally {
        this._servant_postinvoke( _so );
      }
    }
  }

  public ActiveProcess process ()
  {
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          _os = (OutputStream) this._request( "_get_process", true );
          _in = (InputStream) this._invoke( _os );
          ActiveProcess _result = 
                ActiveProcessHelper.read( _in );
                return _result;
        }
        catch( RemarshalException e ) {
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected UserException : " +  _exception_id );
        }
        finally {
          this._releaseReply( _in );
        }
      }

      ServantObject _so = this._servant_preinvoke( "process", _opsClass );

      if( _so == null ) 
        continue;

      try 
      {
              return ((ActiveORBOperations)_so.servant).process (
        );
      }
      finally {
        this._servant_postinvoke( _so );
      }
    }
  }

/**
 * This is still null when the _opsClass initializer below reads it, so classForName runs once
 * while the class is loaded.
 */
static Class activeORBOperationsClass;
public static final Class _opsClass = 
  (activeORBOperationsClass != null) ? activeORBOperationsClass :
    (activeORBOperationsClass = _ActiveORBStub.classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations"));
  /**
   * Turns a missing class into an Error, so a missing operations interface fails class
   * initialization instead of raising a checked exception.
   */
  static Class classForName(String  className) {
    try {
      return Class.forName(className); 
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
