/*
 * Client-side CORBA proxy for a NotificationListener that offers only its owner MBean. The stub
 * reads that value from the remote object through "_get_owner", or calls a colocated
 * NotificationListenerOperations servant directly. A remarshal request or an unavailable servant
 * makes the loop try again.
 */
package com.gallerel.management.JMXRemote;

public class _NotificationListenerStub extends org.omg.CORBA.portable.ObjectImpl
        implements NotificationListener
{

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
				// The attribute declares no user exceptions, so any application exception is
				// reported as UNKNOWN with its repository ID.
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
		NotificationListenerOperations _localServant = (NotificationListenerOperations)_so.servant;

		try {
			return _localServant.owner ();
		} finally {
			_servant_postinvoke (_so);
		}
		}
		}

	}


	//	Type-specific CORBA::Object operations
	public static final String[] _interfaces =
	{
		"IDL:com.sun.javax.management/JMXRemote/NotificationListener:1.0"
	};

	public String[] _ids() { return _interfaces; }

	/**
	 * Since the cache field is null during class initialisation, the operations class is loaded
	 * once here and stored in both fields.
	 */
	public final static Class _opsClass = _NotificationListenerStub.cachedNotificationListenerOperationsClass == null ? (cachedNotificationListenerOperationsClass = _NotificationListenerStub.loadClass("com.gallerel.management.JMXRemote.NotificationListenerOperations")) : _NotificationListenerStub.cachedNotificationListenerOperationsClass;
	static java.lang.Class cachedNotificationListenerOperationsClass;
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
