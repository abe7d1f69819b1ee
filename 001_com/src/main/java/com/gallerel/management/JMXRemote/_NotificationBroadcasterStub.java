/*
 * Client-side proxy for a remote notification broadcaster. Each public method either marshals a
 * request and sends it through the ORB, or, when the object lives in the same process, calls the
 * servant directly through its operations interface. Every operation runs the same loop: check
 * _is_local, take the remote or the collocated path, and go round again when the ORB asks for a
 * remarshal or refuses the local servant. A remote user exception becomes ManagementException when
 * its repository id matches, and CORBA UNKNOWN otherwise.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;

public class _NotificationBroadcasterStub extends org.omg.CORBA.portable.ObjectImpl implements NotificationBroadcaster {

  //
  // Cached operations interface class
  //
  static Class operationsClass = null;

  //
  // Constructor
  //
  public _NotificationBroadcasterStub() {
  }

  //
  // The class providing the interface operations
  //
  public static final Class _opsClass = (operationsClass == null) ? (operationsClass = classForName("com.gallerel.management.JMXRemote.NotificationBroadcasterOperations")) : operationsClass;

  //
  // Accessor operation for owner attribute
  //
  public com.gallerel.management.JMXRemote.MBean owner() {
    // Loops until one path yields a result or an exception escapes; each retry re-evaluates
    // _is_local, so a call can switch between remote and collocated dispatch between attempts.
    while(true) {
      if(!_is_local()) {
        RemarshalException _exception = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          // The attribute getter travels as the operation named _get_owner, and true asks the ORB
          // for a reply, which carries the MBean reference.
          org.omg.CORBA.portable.OutputStream _os = _request("_get_owner",true);
          _is = _invoke(_os);
          com.gallerel.management.JMXRemote.MBean $result = com.gallerel.management.JMXRemote.MBeanHelper.read(_is);
          return $result;
        } catch(RemarshalException _e) {
          // A RemarshalException means the request must be built and sent again, so the loop
          // restarts with a fresh output stream.
          _exception = _e;
          continue;
        } catch(ApplicationException _e) {
          String _id = _e.getId();
          // The owner attribute declares no user exceptions, so any ApplicationException here
          // becomes CORBA UNKNOWN carrying its repository id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          // Runs on success, retry and throw alike, handing the reply stream back to the ORB; _is
          // is still null if _invoke did not return.
          this._releaseReply(_is);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("owner",_opsClass);
        // A null ServantObject means the local servant cannot serve this call, so the whole
        // dispatch is tried again from the top.
        if (_so == null) {
          continue;
        }
        com.gallerel.management.JMXRemote.NotificationBroadcasterOperations _self = (com.gallerel.management.JMXRemote.NotificationBroadcasterOperations) _so.servant;
        try {
          return _self.owner();
        } finally {
          // Pairs each successful preinvoke with a postinvoke, even when the servant throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  //
  // Normal operation
  //
  // IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster/add_notification_listener:1.0
  public void add_notification_listener(com.gallerel.management.JMXRemote.NotificationListener listener,com.gallerel.management.JMXRemote.NotificationFilter filter) throws com.gallerel.management.JMXRemote.ManagementException{
    while(true) {
      if(!_is_local()) {
        RemarshalException _exception = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os = _request("add_notification_listener",true);
          // Arguments are written in declaration order, listener then filter, and the receiving
          // side must read them in that same order.
          com.gallerel.management.JMXRemote.NotificationListenerHelper.write(_os,listener);
          com.gallerel.management.JMXRemote.NotificationFilterHelper.write(_os,filter);
          _is = _invoke(_os);
          // A void operation has no result to read; the reply stream is still released in the
          // finally block.
          return ;
        } catch(RemarshalException _e) {
          _exception = _e;
          continue;
        } catch(ApplicationException _e) {
          String _id = _e.getId();
          // Only ManagementException is declared for this operation, so a matching repository id
          // is unmarshalled from the exception's stream and rethrown as the typed Java exception.
          if(_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
            throw(com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_e.getInputStream()));
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_is);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_notification_listener",_opsClass);
        if (_so == null) {
          continue;
        }
        com.gallerel.management.JMXRemote.NotificationBroadcasterOperations _self = (com.gallerel.management.JMXRemote.NotificationBroadcasterOperations) _so.servant;
        try {
          // The servant runs in this process and receives the caller's own listener and filter
          // references without any marshalling.
          _self.add_notification_listener (listener,filter);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  // IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster/get_XML_description:1.0
  public String get_XML_description() throws com.gallerel.management.JMXRemote.ManagementException{
    while(true) {
      if(!_is_local()) {
        RemarshalException _exception = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os = _request("get_XML_description",true);
          _is = _invoke(_os);
          // The reply body is a single XMLstring, read back through its helper as a plain Java
          // String.
          String $result = com.gallerel.management.JMXRemote.XMLstringHelper.read(_is);
          return $result;
        } catch(RemarshalException _e) {
          _exception = _e;
          continue;
        } catch(ApplicationException _e) {
          String _id = _e.getId();
          if(_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
            throw(com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_e.getInputStream()));
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_is);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_XML_description",_opsClass);
        if (_so == null) {
          continue;
        }
        com.gallerel.management.JMXRemote.NotificationBroadcasterOperations _self = (com.gallerel.management.JMXRemote.NotificationBroadcasterOperations) _so.servant;
        try {
          return _self.get_XML_description();
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  // IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster/remove_notification_listener:1.0
  public void remove_notification_listener(com.gallerel.management.JMXRemote.NotificationListener listener) throws com.gallerel.management.JMXRemote.ManagementException{
    while(true) {
      if(!_is_local()) {
        RemarshalException _exception = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os = _request("remove_notification_listener",true);
          // Only the listener reference is marshalled; no filter travels with the removal request.
          com.gallerel.management.JMXRemote.NotificationListenerHelper.write(_os,listener);
          _is = _invoke(_os);
          return ;
        } catch(RemarshalException _e) {
          _exception = _e;
          continue;
        } catch(ApplicationException _e) {
          String _id = _e.getId();
          if(_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
            throw(com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_e.getInputStream()));
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_is);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_notification_listener",_opsClass);
        if (_so == null) {
          continue;
        }
        com.gallerel.management.JMXRemote.NotificationBroadcasterOperations _self = (com.gallerel.management.JMXRemote.NotificationBroadcasterOperations) _so.servant;
        try {
          _self.remove_notification_listener (listener);
          return;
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
    // Returns the shared static array itself, not a copy, so changing its contents would change
    // the ids every instance reports.
    return _interfaces;
  }

  //
  // support for the _ids operation
  //
  public static final String[] _interfaces = {
    "IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster:1.0"
  };

  /**
   * Used during static initialization; a missing class is rethrown as NoClassDefFoundError, an
   * unchecked Error, so the stub class fails to initialize instead of callers handling a checked
   * exception.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
