/*
 * Client-side CORBA proxy for a remote set of attribute types, exposing its associated attribute
 * name, MBean, container and members and letting callers add, remove or release members. Every
 * method runs the same loop: if the target is remote it marshals a request with _request, sends it
 * with _invoke and unmarshals the reply; if the target is co-located it calls the servant directly
 * between _servant_preinvoke and _servant_postinvoke. A RemarshalException, or a null servant,
 * restarts the loop. All instances share the static _opsClass, used to find the local servant, and
 * the _interfaces repository ids returned by _ids.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.ObjectImpl;

public class _SetStub extends ObjectImpl implements Set, ConstructedAttributeType
{

            public String associated_attribute_name()
	{
										org.omg.CORBA.portable.InputStream $in = null;
		// The loop exists only so a RemarshalException or a null servant can retry the whole call,
		// re-checking _is_local each time.
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				String $result = null;
				try {
					// Attribute reads are sent as the IDL accessor operation "_get_<name>", and
					// true asks the ORB to expect a reply.
					$out = _request("_get_associated_attribute_name", true);
					$in = _invoke ($out);
					String $result_tmp = $in.read_string();
					$result = $result_tmp;
					return $result;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										// Retries from the top, building a fresh request.
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					// This accessor declares no user exceptions, so any ApplicationException is
					// reported as a CORBA UNKNOWN carrying the unexpected repository id.
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally {
					// Runs on success and on every exception path, so the reply stream is handed
					// back after the string has been read.
					this._releaseReply($in);
				}
			}
			else {
								// The co-located path uses the plain operation name and _opsClass,
								// which the servant must be an instance of.
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "associated_attribute_name", _opsClass );
				// A null ServantObject means the servant can't be called directly, so the loop
				// runs again and re-evaluates _is_local.
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				String $result;
				try {
					$result = _self.associated_attribute_name();
				}
				finally {
					// Must pair with the preinvoke call even when the servant throws.
					_servant_postinvoke(_so);
				}
				return $result;
			}
		}
	}
  
            public MBean associated_mbean()
	{
										org.omg.CORBA.portable.InputStream $in = null;
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				MBean $result = null;
				try {
					$out = _request("_get_associated_mbean", true);
					$in = _invoke ($out);
					// The reply body is an object reference, unmarshalled by the helper into an
					// MBean proxy.
					MBean $result_tmp = MBeanHelper.read($in);
					$result = $result_tmp;
					return $result;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally {
					this._releaseReply($in);
				}
			}
			else {
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "associated_mbean", _opsClass );
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				MBean $result;
				try {
					$result = _self.associated_mbean();
				}
				finally {
					_servant_postinvoke(_so);
				}
				return $result;
			}
		}
	}
  
            public ConstructedAttributeType container()
	{
										org.omg.CORBA.portable.InputStream $in = null;
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				ConstructedAttributeType $result = null;
				try {
					$out = _request("_get_container", true);
					$in = _invoke ($out);
					// The reply is unmarshalled by the helper into a ConstructedAttributeType
					// proxy.
					ConstructedAttributeType $result_tmp = ConstructedAttributeTypeHelper.read($in);
					$result = $result_tmp;
					return $result;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally {
					this._releaseReply($in);
				}
			}
			else {
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "container", _opsClass );
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				ConstructedAttributeType $result;
				try {
					$result = _self.container();
				}
				finally {
					_servant_postinvoke(_so);
				}
				return $result;
			}
		}
	}
  
            public void release()
                            throws ManagementException
	{
										org.omg.CORBA.portable.InputStream $in = null;
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				
				try {
					// This is an operation, not an attribute, so it has no "_get_" prefix and no
					// reply body to read.
					$out = _request("release", true);
					$in = _invoke ($out);
					return;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					// Only a ManagementException is unmarshalled from the exception stream and
					// rethrown as a typed exception; any other id becomes UNKNOWN.
					if (_id.equals(ManagementExceptionHelper.id())) {
						throw ManagementExceptionHelper.read($ex.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					this._releaseReply($in);
				}
			}
			else {
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "release", _opsClass );
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				try {
					_self.release();
				}
				finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
  




            public AttributeCollectionI get_members()
	{
										org.omg.CORBA.portable.InputStream $in = null;
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				AttributeCollectionI $result = null;
				try {
					$out = _request("get_members", true);
					$in = _invoke ($out);
					// The reply is unmarshalled by the helper into an AttributeCollectionI proxy.
					AttributeCollectionI $result_tmp = AttributeCollectionIHelper.read($in);
					$result = $result_tmp;
					return $result;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					this._releaseReply($in);
				}
			}
			else {
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_members", _opsClass );
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				AttributeCollectionI $result;
				try {
					$result = _self.get_members();
				}
				finally {
					_servant_postinvoke(_so);
				}
				return $result;
			}
		}
	}
     
            public void add_member(AttributeType new_value)
                            throws ManagementException
	{
										org.omg.CORBA.portable.InputStream $in = null;
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				
				try {
					$out = _request("add_member", true);
					// The argument has to be written after _request creates the stream and before
					// _invoke sends it.
					AttributeTypeHelper.write($out,new_value);
					$in = _invoke ($out);
					return;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					if (_id.equals(ManagementExceptionHelper.id())) {
						throw ManagementExceptionHelper.read($ex.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					this._releaseReply($in);
				}
			}
			else {
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "add_member", _opsClass );
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				try {
					// On the local path the servant receives the same object reference, with no
					// marshalling.
					_self.add_member(new_value);
				}
				finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
     
            public void remove_member(AttributeType value)
                            throws ManagementException
	{
										org.omg.CORBA.portable.InputStream $in = null;
		while (true) {
			if (!this._is_local()) {
								org.omg.CORBA.portable.OutputStream $out = null;
				
				try {
					$out = _request("remove_member", true);
					AttributeTypeHelper.write($out,value);
					$in = _invoke ($out);
					return;
				}
				catch( org.omg.CORBA.portable.RemarshalException $ex ) {
										continue;
				}
				catch( org.omg.CORBA.portable.ApplicationException $ex ) {
					String _id = $ex.getId();
					if (_id.equals(ManagementExceptionHelper.id())) {
						throw ManagementExceptionHelper.read($ex.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					this._releaseReply($in);
				}
			}
			else {
								org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "remove_member", _opsClass );
				if( _so == null ) continue;
				SetOperations _self = (SetOperations) _so.servant;
				try {
					_self.remove_member(value);
				}
				finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
  


	/**
	 * Returns the shared static array itself, so any change a caller makes to it is seen by every
	 * stub.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}


                /**
                 * Resolved once during class initialisation through the setOperationsClass cache,
                 * and used by every _servant_preinvoke call.
                 */
                public final static Class _opsClass = 
                    _SetStub.setOperationsClass == null 
				    ? _SetStub.setOperationsClass = classForName("com.gallerel.management.JMXRemote.SetOperations")
				    : _SetStub.setOperationsClass;

	/**
	 * Repository ids of both interfaces this stub implements, used by the ORB to check type
	 * compatibility.
	 */
	public final static String[] _interfaces = {
		"IDL:com.sun.javax.management/JMXRemote/Set:1.0",
		"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
	};

	static Class setOperationsClass;

	/**
	 * Turns a missing class into a NoClassDefFoundError, so the stub class fails to initialise
	 * instead of throwing a checked exception.
	 */
	static Class classForName(String name)
	{
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
} // class _SetStub
