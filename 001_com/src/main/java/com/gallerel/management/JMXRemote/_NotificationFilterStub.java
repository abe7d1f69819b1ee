/*
 * Client-side proxy for a remote notification filter that exposes only the read-only owner
 * attribute and the interface's repository id. The owner getter loops until it returns: remotely
 * it sends _get_owner and reads an MBean reference from the reply, retrying on RemarshalException;
 * in the same process it calls the servant through the operations interface class resolved once
 * into _opsClass.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;

public class _NotificationFilterStub extends org.omg.CORBA.portable.ObjectImpl implements NotificationFilter {

  //
  // Cached operations interface class
  //
  static Class operationsClass = null;

  //
  // Constructor
  //
  public _NotificationFilterStub() {
  }

  //
  // The class providing the interface operations
  //
  public static final Class _opsClass = (operationsClass == null) ? (operationsClass = classForName("com.gallerel.management.JMXRemote.NotificationFilterOperations")) : operationsClass;

  //
  // Accessor operation for owner attribute
  //
  public com.gallerel.management.JMXRemote.MBean owner() {
    while(true) {
      if(!_is_local()) {
        RemarshalException _exception = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os = _request("_get_owner",true);
          _is = _invoke(_os);
          com.gallerel.management.JMXRemote.MBean $result = com.gallerel.management.JMXRemote.MBeanHelper.read(_is);
          return $result;
        } catch(RemarshalException _e) {
          _exception = _e;
          continue;
        } catch(ApplicationException _e) {
          String _id = _e.getId();
          // owner declares no user exceptions, so an application-level reply becomes CORBA UNKNOWN
          // tagged with its repository id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          this._releaseReply(_is);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("owner",_opsClass);
        // A null ServantObject means the collocated servant is unavailable for this call, so
        // dispatch restarts and checks _is_local again.
        if (_so == null) {
          continue;
        }
        com.gallerel.management.JMXRemote.NotificationFilterOperations _self = (com.gallerel.management.JMXRemote.NotificationFilterOperations) _so.servant;
        try {
          return _self.owner();
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  //
  // _ids operation
  //
  public String[] _ids() {
    return _interfaces;
  }

  //
  // support for the _ids operation
  //
  public static final String[] _interfaces = {
    "IDL:com.sun.javax.management/JMXRemote/NotificationFilter:1.0"
  };

  /**
   * A missing operations class is rethrown as NoClassDefFoundError, so the stub fails while its
   * statics are being initialized.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
