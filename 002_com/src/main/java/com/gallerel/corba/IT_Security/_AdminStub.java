/*
 * Client-side proxy for Admin references. Its one operation, shutdown, either sends a remote
 * request or calls a servant in the same process directly, looping until one path completes.
 */
package com.gallerel.corba.IT_Security;

public class _AdminStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Admin
{
	/**
	 * adminOperationsClass has no initializer, so the value stored here during class
	 * initialization is kept.
	 */
	public static final java.lang.Class	_opsClass = _AdminStub.adminOperationsClass == null ?
	( _AdminStub.adminOperationsClass = loadClass("com.gallerel.corba.IT_Security.AdminOperations") ) :
	_AdminStub.adminOperationsClass;
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_Security/Admin:1.0"
	};

	static java.lang.Class adminOperationsClass;
	public void shutdown()
	{
		while ( true )
		{
			// On the remote path, a RemarshalException falls through to the next pass of the loop
			// and the request is resent. Any user exception becomes UNKNOWN because shutdown
			// declares none, and the finally block releases the reply.
			if ( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output = _request("shutdown",true);
					_input = this._invoke(_output);
					return;
				} catch ( org.omg.CORBA.portable.ApplicationException ex ) {
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_id);
				} catch ( org.omg.CORBA.portable.RemarshalException rex ) {
				} finally {
					this._releaseReply(_input);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown",_opsClass);
				// No local servant was available, so the loop tries again, possibly over the
				// remote path.
				if ( _so == null )
				{
					continue;
				}
				AdminOperations _self = (AdminOperations) _so.servant;
				try {
					_self.shutdown();
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			} // end if
		} // while
	} // shutdown

	public String[] _ids()
	{
		return _interfaces;
	} // _ids

	static java.lang.Class loadClass( String name )
	{
		try {
			return java.lang.Class.forName(name);
		} catch ( java.lang.ClassNotFoundException ex ) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	} // loadClass

} // class _AdminStub
