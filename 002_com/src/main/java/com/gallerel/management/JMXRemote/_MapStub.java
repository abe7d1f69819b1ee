/*
 * Client-side CORBA proxy for a remote Map object whose entries are AttributeType keys and values,
 * also usable as a ConstructedAttributeType. Every operation runs the same loop. If the object is
 * not in this process, the stub marshals the arguments into a request, invokes it and unmarshals
 * the reply. Otherwise it gets the local servant through _servant_preinvoke, calls the matching
 * MapOperations method directly and always ends with _servant_postinvoke. Both paths retry from
 * the top when the ORB asks for a remarshal or gives back no servant, and _opsClass names the
 * interface that local servants must implement.
 */
package com.gallerel.management.JMXRemote;

/**
 * Because the class implements both Map and ConstructedAttributeType, _ids below reports both
 * repository IDs for the same reference.
 */
public class _MapStub extends org.omg.CORBA.portable.ObjectImpl
        implements Map, ConstructedAttributeType
{

	/**
	 * Reads the IDL attribute, so the wire operation is the standard "_get_" accessor name, while
	 * the local path uses the plain method name.
	 */
	public String associated_attribute_name()
	{
		// The loop exits only by a return or a throw, so remarshals and missing servants simply
		// start a fresh attempt.
		while(true) {
		// _is_local decides per attempt, so one call can switch paths if the reference's location
		// changes between iterations.
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				// The second argument true marks the request as expecting a reply, which _invoke
				// then returns as _is.
				org.omg.CORBA.portable.OutputStream _os =  _request ("_get_associated_attribute_name", true);
				_is = _invoke(_os);
				return  _is.read_string ();
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				// A RemarshalException means the ORB wants the request rebuilt and sent again, so
				// a new output stream is created on the next pass.
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				// The attribute declares no user exceptions, so any application exception ID is
				// reported as the system exception UNKNOWN carrying that ID.
				String _id = _ax.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
			} finally {
				// Runs on success, on retry and on throw alike, so the reply buffer is handed back
				// before the method leaves or loops.
				_releaseReply (_is);
			}
		}
		else 
		{
		// The operation name and _opsClass let the ORB check that the colocated servant implements
		// MapOperations before handing it out.
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("associated_attribute_name", _opsClass);
		// A null ServantObject means a direct call is not possible right now; continuing re-tests
		// _is_local and may fall back to the remote path.
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			return _localServant.associated_attribute_name ();
		} finally {
			// Must pair with every successful _servant_preinvoke, including when the servant
			// method throws.
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public MBean associated_mbean()
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("_get_associated_mbean", true);
				_is = _invoke(_os);
				// The reply holds an object reference, which MBeanHelper turns into a typed MBean.
				return MBeanHelper.read(_is);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("associated_mbean", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			return _localServant.associated_mbean ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public ConstructedAttributeType container()
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("_get_container", true);
				_is = _invoke(_os);
				return ConstructedAttributeTypeHelper.read(_is);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("container", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			return _localServant.container ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	/**
	 * Void operation: success is just a normal reply with nothing to read, and only
	 * ManagementException is declared.
	 */
	public void release()
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("release", true);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					// The reply's repository ID picks the exception type; for example an ID equal
					// to ManagementExceptionHelper.id() is rebuilt from the reply stream and
					// rethrown, and any other ID becomes UNKNOWN.
					if (_id.equals (ManagementExceptionHelper.id ()))
					throw ManagementExceptionHelper.read(_ax.getInputStream ());
				else
					throw new org.omg.CORBA.UNKNOWN
						("Unexpected User Exception;" + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("release", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			 _localServant.release ();
			return;
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	/**
	 * get_keys and get_values both return an AttributeCollectionI reference and declare no user
	 * exception, so every application exception becomes UNKNOWN.
	 */
	public AttributeCollectionI get_keys()
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("get_keys", true);
				_is = _invoke(_os);
				return AttributeCollectionIHelper.read(_is);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					throw new org.omg.CORBA.UNKNOWN
						("Unexpected User Exception;" + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("get_keys", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			return _localServant.get_keys ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public AttributeCollectionI get_values()
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("get_values", true);
				_is = _invoke(_os);
				return AttributeCollectionIHelper.read(_is);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					throw new org.omg.CORBA.UNKNOWN
						("Unexpected User Exception;" + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("get_values", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			return _localServant.get_values ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public AttributeType get_element(AttributeType key)
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("get_element", true);
				// The key is marshalled before _invoke; the write order has to match the parameter
				// order the servant reads.
				AttributeTypeHelper.write(_os, key);
				_is = _invoke(_os);
				return AttributeTypeHelper.read(_is);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					if (_id.equals (ManagementExceptionHelper.id ()))
					throw ManagementExceptionHelper.read(_ax.getInputStream ());
				else
					throw new org.omg.CORBA.UNKNOWN
						("Unexpected User Exception;" + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("get_element", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			return _localServant.get_element (key);
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public void add_element(AttributeType key, AttributeType value)
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("add_element", true);
				// Key first, then value, following the add_element parameter order; swapping these
				// writes would swap them on the server.
				AttributeTypeHelper.write(_os, key);
				AttributeTypeHelper.write(_os, value);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					if (_id.equals (ManagementExceptionHelper.id ()))
					throw ManagementExceptionHelper.read(_ax.getInputStream ());
				else
					throw new org.omg.CORBA.UNKNOWN
						("Unexpected User Exception;" + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("add_element", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			 _localServant.add_element (key, value);
			return;
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public void remove_element(AttributeType key)
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("remove_element", true);
				// remove_element sends only the key and expects an empty reply, failing with
				// ManagementException when the server raises one.
				AttributeTypeHelper.write(_os, key);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					if (_id.equals (ManagementExceptionHelper.id ()))
					throw ManagementExceptionHelper.read(_ax.getInputStream ());
				else
					throw new org.omg.CORBA.UNKNOWN
						("Unexpected User Exception;" + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("remove_element", _opsClass);
		if (_so == null)
			continue; 
		MapOperations _localServant = (MapOperations)_so.servant;

		try {
			 _localServant.remove_element (key);
			return;
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}


	//	Type-specific CORBA::Object operations
	public static final String[] _interfaces =
	{
		"IDL:com.sun.javax.management/JMXRemote/Map:1.0",
		"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
	};

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every stub of this class.
	 */
	public String[] _ids() { return _interfaces; }

	/**
	 * During class initialisation the cache field still holds its default null, so loadClass runs
	 * once and its result is stored both here and in cachedMapOperationsClass; the cache field has
	 * no initializer, so it keeps that value.
	 */
	public final static Class _opsClass = _MapStub.cachedMapOperationsClass == null ? (cachedMapOperationsClass = _MapStub.loadClass("com.gallerel.management.JMXRemote.MapOperations")) : _MapStub.cachedMapOperationsClass;
	static java.lang.Class cachedMapOperationsClass;
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, which surfaces while the class is
	 * being initialised and leaves this stub class unusable.
	 */
	private static java.lang.Class loadClass(java.lang.String className)
	{
		try {
			return java.lang.Class.forName(className);
		}
			catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
