/*
 * Client-side CORBA proxy for a NotificationBroadcaster, which lets callers read the owning MBean,
 * attach or detach NotificationListener references and fetch an XML description. Each method loops
 * until it can return. A remote call marshals the arguments and reads the reply. A colocated call
 * goes straight to a NotificationBroadcasterOperations servant between _servant_preinvoke and
 * _servant_postinvoke. Remarshal requests and an unavailable servant cause another attempt.
 */
package com.gallerel.management.JMXRemote;

public class _NotificationBroadcasterStub extends org.omg.CORBA.portable.ObjectImpl
        implements NotificationBroadcaster
{

	/**
	 * owner is an IDL attribute, so the remote request uses the "_get_owner" operation name and
	 * its reply is read back as an MBean reference.
	 */
	public MBean owner()
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("_get_owner", true);
				_is = _invoke(_os);
				return MBeanHelper.read(_is);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
				// No user exceptions are declared for the attribute, so any application exception
				// ID ends up inside an UNKNOWN system exception.
				throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
			} finally {
				_releaseReply (_is);
			}
		}
		else 
		{
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("owner", _opsClass);
		if (_so == null)
			continue; 
		NotificationBroadcasterOperations _localServant = (NotificationBroadcasterOperations)_so.servant;

		try {
			return _localServant.owner ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	public void add_notification_listener(NotificationListener listener, NotificationFilter filter)
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("add_notification_listener", true);
				// The listener reference goes on the stream before the filter, matching the order
				// of the method parameters.
				NotificationListenerHelper.write(_os, listener);
				NotificationFilterHelper.write(_os, filter);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
					// Only an ID equal to ManagementExceptionHelper.id() is decoded back into a
					// ManagementException; every other ID becomes UNKNOWN.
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
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("add_notification_listener", _opsClass);
		if (_so == null)
			continue; 
		NotificationBroadcasterOperations _localServant = (NotificationBroadcasterOperations)_so.servant;

		try {
			 _localServant.add_notification_listener (listener, filter);
			return;
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	/**
	 * The reply is decoded with XMLstringHelper rather than read_string, so the value follows the
	 * XMLstring IDL type's marshalling.
	 */
	public String get_XML_description()
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("get_XML_description", true);
				_is = _invoke(_os);
				return XMLstringHelper.read(_is);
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
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("get_XML_description", _opsClass);
		if (_so == null)
			continue; 
		NotificationBroadcasterOperations _localServant = (NotificationBroadcasterOperations)_so.servant;

		try {
			return _localServant.get_XML_description ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}

	/**
	 * Takes only the listener, so no filter travels with the detach request.
	 */
	public void remove_notification_listener(NotificationListener listener)
		throws ManagementException
	{
		while(true) {
		if (!_is_local ()) {
			org.omg.CORBA.portable.InputStream _is = null;
			org.omg.CORBA.UserException _ue = null;
			try {
				org.omg.CORBA.portable.OutputStream _os =  _request ("remove_notification_listener", true);
				NotificationListenerHelper.write(_os, listener);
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
		org.omg.CORBA.portable.ServantObject _so =  _servant_preinvoke ("remove_notification_listener", _opsClass);
		if (_so == null)
			continue; 
		NotificationBroadcasterOperations _localServant = (NotificationBroadcasterOperations)_so.servant;

		try {
			 _localServant.remove_notification_listener (listener);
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
		"IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster:1.0"
	};

	public String[] _ids() { return _interfaces; }

	/**
	 * The cache field is still null while the class initialises, so this calls loadClass once and
	 * stores the NotificationBroadcasterOperations class in both fields.
	 */
	public final static Class _opsClass = _NotificationBroadcasterStub.cachedNotificationBroadcasterOperationsClass == null ? (cachedNotificationBroadcasterOperationsClass = _NotificationBroadcasterStub.loadClass("com.gallerel.management.JMXRemote.NotificationBroadcasterOperations")) : _NotificationBroadcasterStub.cachedNotificationBroadcasterOperationsClass;
	static java.lang.Class cachedNotificationBroadcasterOperationsClass;
	/**
	 * A missing operations class surfaces as NoClassDefFoundError during class initialisation, not
	 * as a checked exception.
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
