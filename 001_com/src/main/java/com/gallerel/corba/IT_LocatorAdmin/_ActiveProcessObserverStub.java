/*
 * Client-side proxy for the ActiveProcessObserver interface, which sends add, modify and remove
 * notifications: the first two carry an ActiveProcess, the third only a string. Each call marshals
 * its one argument and invokes the remote object, or, when the target is colocated, calls the
 * servant reached through _opsClass directly. A RemarshalException or a null ServantObject
 * restarts the loop so the path is chosen afresh. An ApplicationException becomes a CORBA UNKNOWN
 * with the exception id. None of the operations returns data, yet each asks for a reply, so the
 * caller waits until the reply arrives.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ActiveProcessObserverStub extends ObjectImpl implements ActiveProcessObserver
{

  // Constructor 
  public _ActiveProcessObserverStub() {
    super();
  }

  // Repository id of the interface this stub implements
  public static final java.lang.String _interfaces[] = {
     "IDL:iona.com/IT_LocatorAdmin/ActiveProcessObserver:1.0" };

  public java.lang.String [] _ids() { return _interfaces; }

  public void add_notify (ActiveProcess new_process)
  {
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          // The argument has to be written between _request and _invoke, since _invoke sends
          // whatever the stream holds at that point.
          _os = (OutputStream) this._request( "add_notify", true );
          // The same helper encodes the argument of modify_notify, so both notifications share one
          // wire layout.
          ActiveProcessHelper.write( _os, new_process );
          _in = (InputStream) this._invoke( _os );
          return;
        }
        catch( RemarshalException e ) {
          // Retries with a fresh request; the finally still releases any reply first.
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected User Exception;" +  _exception_id );
        }
        finally {
          // Runs on every exit from the try; _in stays null when _invoke threw.
          this._releaseReply( _in );
        }
      }

      // A null result means a local call is not possible now, so the loop tries again from the
      // top.
      ServantObject _so = this._servant_preinvoke( "add_notify", _opsClass );

      if( _so == null ) 
        continue;

      try {
        ((ActiveProcessObserverOperations)_so.servant).add_notify (
          new_process
        );
      }
      finally {
        // Must pair with the preinvoke even if the servant throws.
        this._servant_postinvoke( _so );
      }
      // Leaving the loop here ends the local call; without it the notification would be delivered
      // again.
      break;
    }
  }

  public void modify_notify (ActiveProcess new_info)
  {
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          _os = (OutputStream) this._request( "modify_notify", true );
          ActiveProcessHelper.write( _os, new_info );
          _in = (InputStream) this._invoke( _os );
          return;
        }
        catch( RemarshalException e ) {
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected User Exception;" +  _exception_id );
        }
        finally {
          this._releaseReply( _in );
        }
      }

      ServantObject _so = this._servant_preinvoke( "modify_notify", _opsClass );

      if( _so == null ) 
        continue;

      try {
        ((ActiveProcessObserverOperations)_so.servant).modify_notify (
          new_info
        );
      }
      finally {
        this._servant_postinvoke( _so );
      }
      break;
    }
  }

  public void remove_notify (java.lang.String removed_process)
  {
    while(true) {
      if (!this._is_local()) {
        OutputStream _os = null;
        InputStream _in = null;
        try {
          _os = (OutputStream) this._request( "remove_notify", true );
          // Strings need no helper and are written straight to the request stream.
          _os.write_string( removed_process );
          _in = (InputStream) this._invoke( _os );
          return;
        }
        catch( RemarshalException e ) {
          continue;
        }
        catch( ApplicationException e ) {
          String _exception_id = e.getId();
          throw new UNKNOWN( "Unexpected User Exception;" +  _exception_id );
        }
        finally {
          this._releaseReply( _in );
        }
      }

      ServantObject _so = this._servant_preinvoke( "remove_notify", _opsClass );

      if( _so == null ) 
        continue;

      try {
        ((ActiveProcessObserverOperations)_so.servant).remove_notify (
          removed_process
        );
      }
      finally {
        this._servant_postinvoke( _so );
      }
      break;
    }
  }

/**
 * Still null when the _opsClass initializer reads it, so the class is looked up once during class
 * loading.
 */
static Class activeProcessObserverOperationsClass;
public static final Class _opsClass = 
  (activeProcessObserverOperationsClass != null) ? activeProcessObserverOperationsClass :
    (activeProcessObserverOperationsClass = _ActiveProcessObserverStub.classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations"));
  /**
   * A missing operations interface surfaces as NoClassDefFoundError while this stub class is being
   * initialized.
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
