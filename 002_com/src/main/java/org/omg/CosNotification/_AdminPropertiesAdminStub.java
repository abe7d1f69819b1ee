/*
 * Client-side proxy for reading and replacing the admin properties of an object that may be
 * remote. Each operation loops. When the target is not local, it marshals a request, invokes it
 * and unmarshals the reply, and it retries on RemarshalException. When the target is local, it
 * gets the servant through _servant_preinvoke, calls it directly and releases it afterwards. The
 * only user exception it maps is UnsupportedAdmin from set_admin; any other reported id becomes
 * CORBA UNKNOWN with the id appended.
 */
package org.omg.CosNotification;

/** 
 * Stub for : AdminPropertiesAdmin
 */
public class _AdminPropertiesAdminStub
extends org.omg.CORBA.portable.ObjectImpl
	implements AdminPropertiesAdmin
{
	static Class adminOpsClass;
	/**
	 * Loaded once at class initialization. If the operations interface is missing, loadClass turns
	 * that into a NoClassDefFoundError.
	 */
	public static final Class _opsClass = (adminOpsClass == null)?(adminOpsClass = loadClass("org.omg.CosNotification.AdminPropertiesAdminOperations")):adminOpsClass;

public Property[] get_admin()
{
	for(;;) {
		if(!_is_local()) {
			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				// The true flag asks for a reply. The empty RemarshalException catch below falls
				// through to the next pass of the loop, which sends the request again.
				_output = _request("get_admin",true);
				_input = _invoke(_output);
				Property[] _result = AdminPropertiesHelper.read(_input);
				return _result;
			} catch(org.omg.CORBA.portable.RemarshalException _exception) {
			} catch(org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				// This runs on every exit, including the retry, so each reply stream is handed
				// back; _input is still null if invoking failed.
				_releaseReply(_input);
			} 
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_admin",_opsClass);
			// A null ServantObject means local dispatch is not possible at this moment, so the
			// loop starts over and may take the remote path.
			if(_so == null) continue; 
			org.omg.CosNotification.AdminPropertiesAdminOperations _self = (org.omg.CosNotification.AdminPropertiesAdminOperations) _so.servant;
			try {
				return _self.get_admin();
			}
			finally {
				_servant_postinvoke(_so);
			} 
		} 
	} 
}

public void set_admin(Property[] admin)
	throws UnsupportedAdmin
{
	for(;;) {
		if(!_is_local()) {
			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				_output = _request("set_admin",true);
				AdminPropertiesHelper.write(_output,admin);
				_input = _invoke(_output);
				return;
			} catch(org.omg.CORBA.portable.RemarshalException _exception) {
			} catch(org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				if(_exception_id.equals(UnsupportedAdminHelper.id())) {
					// The exception body is decoded from the reply stream and rethrown as the
					// declared UnsupportedAdmin.
					throw UnsupportedAdminHelper.read(_exception.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} 
			} finally {
				_releaseReply(_input);
			} 
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_admin",_opsClass);
			if(_so == null) continue; 
			org.omg.CosNotification.AdminPropertiesAdminOperations _self = (org.omg.CosNotification.AdminPropertiesAdminOperations) _so.servant;
			try {
				_self.set_admin(admin);
			}
			finally {
				_servant_postinvoke(_so);
			} 
			return;
		} 
	} 
}

public static final String[] _interfaces = new String[] {"IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0"};
public String[] _ids()
{
	return _interfaces;
}

static Class loadClass(String className)
{
	try {
		return Class.forName(className);
	} catch(ClassNotFoundException _exception) {
		throw new NoClassDefFoundError(_exception.getMessage());
	} 
}
}
