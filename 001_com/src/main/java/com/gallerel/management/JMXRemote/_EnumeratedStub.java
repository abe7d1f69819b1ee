/*
 * Client-side CORBA stub for the Enumerated interface. Each operation either marshals a request to
 * a remote object or, when the object lives in the same process, calls the servant directly.
 * Remote calls go through _request, _invoke and _releaseReply on the inherited ObjectImpl. Local
 * calls are bracketed by _servant_preinvoke and _servant_postinvoke, using the operations class
 * held in _opsClass. A declared ManagementException is rebuilt from the reply by
 * ManagementExceptionHelper; any other user exception is turned into CORBA UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _EnumeratedStub extends org.omg.CORBA.portable.ObjectImpl
		 implements Enumerated, com.gallerel.management.JMXRemote.ConstructedAttributeType {

  // Constructors
  
  public _EnumeratedStub() {
  }  // ctor

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:com.sun.javax.management/JMXRemote/Enumerated:1.0", 
    "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"};

  /**
   * ObjectImpl's _is_a checks requested IDs against this list, so both the Enumerated ID and the
   * ConstructedAttributeType ID are reported; the static array itself is returned, not a copy.
   */
  public String[] _ids() { return _interfaces; }

  // Type-specific operations

  public String associated_attribute_name() {
    // A reference that is not local takes the marshalling path; a colocated one takes the direct
    // servant path in the else branch.
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        // Attribute reads go out under the IDL accessor name with a _get_ prefix; the true flag
        // asks for a reply, which _invoke waits for and returns as the input stream.
        out = this._request ("_get_associated_attribute_name",true);
        in = this._invoke (out);
        return (java.lang.String) in.read_string ();
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        // The ORB raises RemarshalException when the request has to be sent again, for example
        // after a location forward; calling the method again builds a fresh request.
        return associated_attribute_name();
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        // No user exception is declared for this attribute, so any ApplicationException is
        // reported as UNKNOWN carrying its repository ID.
        String _id = e.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      } finally {
        // Runs on every exit path, including when in is still null because _request or _invoke
        // threw before a reply arrived.
        this._releaseReply (in);
      }
    } else {
      // A null result means the servant cannot be called directly, so the method is entered again
      // and re-checks _is_local.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("associated_attribute_name", _opsClass);
      if (_so == null)  return associated_attribute_name();
      // The servant is cast to EnumeratedOperations, the class held in _opsClass, even though only
      // an inherited ConstructedAttributeType method is called here.
      ConstructedAttributeTypeOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        return _localServant.associated_attribute_name();
      } finally {
          // Sits in finally so it pairs with the successful _servant_preinvoke even when the
          // servant throws.
          _servant_postinvoke (_so);
      }
    }

  } // associated_attribute_name
  public com.gallerel.management.JMXRemote.MBean associated_mbean() {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        out = this._request ("_get_associated_mbean",true);
        in = this._invoke (out);
        // The MBean is an object reference, so it is unmarshalled by MBeanHelper rather than read
        // as a plain value.
        return (com.gallerel.management.JMXRemote.MBean) MBeanHelper.read (in);
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        return associated_mbean();
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("associated_mbean", _opsClass);
      if (_so == null)  return associated_mbean();
      ConstructedAttributeTypeOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        return _localServant.associated_mbean();
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // associated_mbean
  public ConstructedAttributeType container() {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        out = this._request ("_get_container",true);
        in = this._invoke (out);
        // The container is itself a ConstructedAttributeType reference, read back through its
        // helper.
        return (ConstructedAttributeType) ConstructedAttributeTypeHelper.read (in);
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        return container();
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("container", _opsClass);
      if (_so == null)  return container();
      ConstructedAttributeTypeOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        return _localServant.container();
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // container
  public void release ()
    throws com.gallerel.management.JMXRemote.ManagementException {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        // release is an operation, not an attribute, so its wire name has no _get_ prefix, and the
        // reply carries no value.
        out = this._request ("release",true);
        in = this._invoke (out);
        return;
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        // After the resent call completes, control leaves the catch and the void method returns
        // normally.
        release();
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        // A reply whose exception ID matches ManagementException is decoded from the reply stream
        // and thrown as the declared checked exception; any other ID becomes UNKNOWN.
        if (_id.equals (ManagementExceptionHelper.id ())) {
                throw ManagementExceptionHelper.read (e.getInputStream ());
        } else {
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } 
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("release", _opsClass);
      // With no usable servant, the call is retried through the public method and then returns, so
      // the servant block below is skipped.
      if (_so == null)  { release(); return; }
      ConstructedAttributeTypeOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        _localServant.release();
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // release
  public String current_state() {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        out = this._request ("_get_current_state",true);
        in = this._invoke (out);
        return (java.lang.String) in.read_string ();
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        return current_state();
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("current_state", _opsClass);
      if (_so == null)  return current_state();
      EnumeratedOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        return _localServant.current_state();
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // current_state
  public String[] list_states() {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        out = this._request ("list_states",true);
        in = this._invoke (out);
        // The result array is whatever seq_stringHelper decodes from the reply's string sequence.
        return (String[]) seq_stringHelper.read (in);
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        return list_states();
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("list_states", _opsClass);
      if (_so == null)  return list_states();
      EnumeratedOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        return _localServant.list_states();
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // list_states
  public void change_state (String _new_state)
    throws com.gallerel.management.JMXRemote.ManagementException {
    if (!this._is_local()) {
      OutputStream out = null;
      InputStream in = null;
        try {
        out = this._request ("change_state",true);
        // The argument must be written after _request and before _invoke, in the order the
        // operation declares its parameters.
        out.write_string (_new_state);
        in = this._invoke (out);
        return;
      } catch (org.omg.CORBA.portable.RemarshalException e) {
        change_state(_new_state);
      } catch (org.omg.CORBA.portable.ApplicationException e) {
        String _id = e.getId ();
        if (_id.equals (ManagementExceptionHelper.id ())) {
                throw ManagementExceptionHelper.read (e.getInputStream ());
        } else {
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } 
      } finally {
        this._releaseReply (in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("change_state", _opsClass);
      if (_so == null)  { change_state(_new_state); return; }
      EnumeratedOperations _localServant = (EnumeratedOperations)_so.servant;
      try {
        _localServant.change_state(_new_state);
      } finally {
          _servant_postinvoke (_so);
      }
    }

  } // change_state
  /**
   * Cache for the EnumeratedOperations class. It is still null when _opsClass is initialised, so
   * the class is loaded by name at that point and stored here.
   */
  static Class enumeratedOpsClass;
/**
 * Wraps Class.forName so that a missing class surfaces as an unchecked NoClassDefFoundError, which
 * a static field initialiser is allowed to throw.
 */
static Class loadClass(String className)
{
  try
  {
    return Class.forName(className);
  }
  catch(ClassNotFoundException e)
  {
    throw new NoClassDefFoundError(e.getMessage());
  }
}
// Operations interface used to look up a colocated servant
public static final Class _opsClass = _EnumeratedStub.enumeratedOpsClass != null? _EnumeratedStub.enumeratedOpsClass : (_EnumeratedStub.enumeratedOpsClass = _EnumeratedStub.loadClass("com.gallerel.management.JMXRemote.EnumeratedOperations"));
} // class _EnumeratedStub
