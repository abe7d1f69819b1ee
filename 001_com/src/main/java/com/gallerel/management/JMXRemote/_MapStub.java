/*
 * Client-side CORBA stub for a remote map whose keys and values are AttributeType objects. Each
 * remote operation runs the same retry loop. When the target is not colocated, the method builds a
 * request, writes any arguments with the generated helpers, invokes it, reads the result and
 * releases the reply. When the target is colocated, it borrows the servant through
 * _servant_preinvoke and calls MapOperations directly. A RemarshalException, or a null servant,
 * sends control back to the top of the loop, so the locality check is made again on every pass.
 */
package com.gallerel.management.JMXRemote;

public class _MapStub extends org.omg.CORBA.portable.ObjectImpl
  implements Map,ConstructedAttributeType {

/**
 * Resolved once during class initialisation by loading MapOperations by name into the static
 * mapOperationsClass cache. The local branches pass it to _servant_preinvoke so the ORB can check
 * that the servant implements the operations interface. A missing class surfaces as
 * NoClassDefFoundError at class load, not at call time.
 */
public static final java.lang.Class _opsClass = (_MapStub.mapOperationsClass==null?(mapOperationsClass=loadClass("com.gallerel.management.JMXRemote.MapOperations")):_MapStub.mapOperationsClass);
  /**
   * Repository ids of the two implemented IDL interfaces, Map first and ConstructedAttributeType
   * second. _ids hands them to the ORB, which uses them when checking whether this reference
   * supports a given interface.
   */
  public static final String[] _interfaces = {"IDL:com.sun.javax.management/JMXRemote/Map:1.0","IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"};

  // Implementation of get_associated_attribute_name(...)

  public java.lang.String associated_attribute_name ( )
  {
        // The loop only exits by a return or a thrown exception. A remarshal, or a servant that is
        // unavailable locally, simply starts another pass.
        while(true) { 
            // _is_local is asked afresh on each pass, so a retry can switch between the marshalled
            // path and the direct servant call.
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    // IDL attribute reads travel under the "_get_" prefixed operation name. The
                    // true flag asks for a reply, which the string result needs.
                    _out = _request("_get_associated_attribute_name",true);
                    // _invoke blocks until the reply arrives. It reports a declared user exception
                    // as ApplicationException and a request that must be resent as
                    // RemarshalException.
                    _in = _invoke(_out);
                    java.lang.String _result = _in.read_string();
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    // This attribute declares no user exception, so any exception id coming back
                    // is wrapped as the CORBA UNKNOWN system exception.
                    String _id = _ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    // Runs on both return and exception. _in is still null if _request or _invoke
                    // failed before a reply existed, and the ORB is handed that null.
                    this._releaseReply(_in);
                }
            } else {
                // The local path names the operation by its Java method name, not by the "_get_"
                // wire name used in the remote branch.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("associated_attribute_name", _opsClass);
                // Null means the servant cannot be used in-process right now. Continuing re-enters
                // the loop, where _is_local may now choose the remote path.
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    return _self.associated_attribute_name();
                }
                finally {
                    // Every successful _servant_preinvoke must be matched by _servant_postinvoke,
                    // even when the servant throws. Hence the finally block.
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of get_associated_mbean(...)

  public com.gallerel.management.JMXRemote.MBean associated_mbean ( )
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    _out = _request("_get_associated_mbean",true);
                    _in = _invoke(_out);
                    // The reply carries an MBean object reference, which MBeanHelper.read turns
                    // into a usable reference for the caller.
                    com.gallerel.management.JMXRemote.MBean _result = com.gallerel.management.JMXRemote.MBeanHelper.read(_in);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    // Releases the reply stream after the MBean reference has been read, or after
                    // a failure.
                    this._releaseReply(_in);
                }
            } else {
                // The direct call does no marshalling, so the servant's returned object reaches
                // the caller as is.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("associated_mbean", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    return _self.associated_mbean();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of get_container(...)

  public com.gallerel.management.JMXRemote.ConstructedAttributeType container ( )
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    _out = _request("_get_container",true);
                    _in = _invoke(_out);
                    // The container comes back as a ConstructedAttributeType reference, the same
                    // interface this stub itself implements.
                    com.gallerel.management.JMXRemote.ConstructedAttributeType _result = com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.read(_in);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                // Same locality fallback as the other accessors: a null servant triggers another
                // pass through the loop.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("container", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    return _self.container();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of release(...)

  public void release ( )
  throws com.gallerel.management.JMXRemote.ManagementException 
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    // release has no return value, so a completed _invoke is all the remote path
                    // needs before returning.
                    _out = _request("release",true);
                    _in = _invoke(_out);
                    return;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    // Only ManagementException is declared for release. The reply's repository id
                    // is compared with the helper's id to decide whether to unmarshal it.
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        // The exception body is read from the ApplicationException's own input
                        // stream and rethrown as the checked ManagementException.
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_ex.getInputStream());
                    } else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                // The servant's release may throw ManagementException directly. It propagates
                // unchanged after the finally releases the servant.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("release", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    _self.release();
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of get_keys(...)

  public com.gallerel.management.JMXRemote.AttributeCollectionI get_keys ( )
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    // get_keys declares no user exception, so only UNKNOWN can result from an
                    // ApplicationException here.
                    _out = _request("get_keys",true);
                    _in = _invoke(_out);
                    // Keys come back as an AttributeCollectionI reference, not as a Java
                    // collection.
                    com.gallerel.management.JMXRemote.AttributeCollectionI _result = com.gallerel.management.JMXRemote.AttributeCollectionIHelper.read(_in);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                // Locally, the servant's AttributeCollectionI is returned without any marshalling.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_keys", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    return _self.get_keys();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of get_values(...)

  public com.gallerel.management.JMXRemote.AttributeCollectionI get_values ( )
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    // Mirrors get_keys but asks the remote map for its values.
                    _out = _request("get_values",true);
                    _in = _invoke(_out);
                    com.gallerel.management.JMXRemote.AttributeCollectionI _result = com.gallerel.management.JMXRemote.AttributeCollectionIHelper.read(_in);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    // Any user exception from get_values is wrapped as UNKNOWN, with its
                    // repository id in the message.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                // Colocated calls bypass the ORB's marshalling entirely, apart from this
                // preinvoke/postinvoke bracket.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_values", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    return _self.get_values();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of get_element(...)

  public com.gallerel.management.JMXRemote.AttributeType get_element ( com.gallerel.management.JMXRemote.AttributeType key )
  throws com.gallerel.management.JMXRemote.ManagementException 
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    _out = _request("get_element",true);
                    // The key has to be written after the request header is created and before
                    // _invoke sends it. On a remarshal the whole request, key included, is built
                    // again.
                    com.gallerel.management.JMXRemote.AttributeTypeHelper.write(_out,key);
                    _in = _invoke(_out);
                    com.gallerel.management.JMXRemote.AttributeType _result = com.gallerel.management.JMXRemote.AttributeTypeHelper.read(_in);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        // A lookup the server rejects comes back as ManagementException, read from
                        // the reply stream.
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_ex.getInputStream());
                    } else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_element", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    // The key object is passed straight to the servant without marshalling.
                    return _self.get_element(key);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of add_element(...)

  public void add_element ( com.gallerel.management.JMXRemote.AttributeType key, com.gallerel.management.JMXRemote.AttributeType value )
  throws com.gallerel.management.JMXRemote.ManagementException 
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    _out = _request("add_element",true);
                    // Arguments are written key first, then value. The server reads them in this
                    // order, so swapping the two lines would swap their meaning.
                    com.gallerel.management.JMXRemote.AttributeTypeHelper.write(_out,key);
                    com.gallerel.management.JMXRemote.AttributeTypeHelper.write(_out,value);
                    _in = _invoke(_out);
                    // The call completes once _invoke returns without an exception. There is no
                    // result to read.
                    return;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        // Server-side failures to add are rethrown to the caller as
                        // ManagementException. Any other user exception becomes UNKNOWN.
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_ex.getInputStream());
                    } else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_element", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    // The key and value references go to the servant directly, without
                    // marshalling.
                    _self.add_element(key,value);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

  // Implementation of remove_element(...)

  public void remove_element ( com.gallerel.management.JMXRemote.AttributeType key )
  throws com.gallerel.management.JMXRemote.ManagementException 
  {
        while(true) { 
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    _out = _request("remove_element",true);
                    // Only the key is sent. The server identifies the entry to remove from it
                    // alone.
                    com.gallerel.management.JMXRemote.AttributeTypeHelper.write(_out,key);
                    _in = _invoke(_out);
                    return;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        // A removal the server refuses is surfaced as ManagementException.
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_ex.getInputStream());
                    } else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) {
                }
                finally {
                    this._releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_element", _opsClass);
                if(_so == null)
                   continue;
                com.gallerel.management.JMXRemote.MapOperations _self = (com.gallerel.management.JMXRemote.MapOperations) _so.servant;
                try {
                    // The local removal runs on the servant in the caller's thread, bracketed by
                    // preinvoke and postinvoke.
                    _self.remove_element(key);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
  }

// Type-specific CORBA::Object operations

public String[] _ids()
  {
    // Returns the shared static _interfaces array, which the ORB consults for interface checks on
    // this reference.
    return _interfaces;
  }

  /**
   * No initialiser of its own. It stays null until the _opsClass initialiser stores the loaded
   * MapOperations class.
   */
  static java.lang.Class mapOperationsClass;
  /**
   * Resolves a class by name for use in the static initialiser above, where a checked exception
   * cannot be thrown.
   */
  static java.lang.Class loadClass ( String className)
  {
	try
	  { return java.lang.Class.forName(className);}
	catch ( java.lang.ClassNotFoundException e)
	  {
	    // ClassNotFoundException is converted into the unchecked NoClassDefFoundError, keeping the
	    // original message, so static initialisation can fail with it.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	  }
  }}
