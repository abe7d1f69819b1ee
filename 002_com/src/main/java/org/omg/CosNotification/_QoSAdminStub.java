/*
 * Client-side proxy for reading, replacing and validating QoS properties on an object that may be
 * remote. Every operation runs in a loop. The remote branch marshals arguments, invokes,
 * unmarshals the reply and frees it in finally, and a RemarshalException sends the request again.
 * The local branch calls the servant from _servant_preinvoke and then releases it through
 * _servant_postinvoke. set_qos and validate_qos turn an UnsupportedQoS reply into that exception,
 * while get_qos, and any other reported id, yield CORBA UNKNOWN.
 */
package org.omg.CosNotification;

/** 
 * Stub for : QoSAdmin
 */
public class _QoSAdminStub
extends org.omg.CORBA.portable.ObjectImpl
	implements QoSAdmin
{
	static Class qosOpsClass;
	/**
	 * Resolved once when the class initializes; the class name must match the operations interface
	 * that local servants implement.
	 */
	public static final Class _opsClass = (qosOpsClass == null)?(qosOpsClass = loadClass("org.omg.CosNotification.QoSAdminOperations")):qosOpsClass;

public Property[] get_qos()
{
	for(;;) {
		if(!_is_local()) {
			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				// The flag requests a reply, and an empty RemarshalException catch makes the loop
				// resend.
				_output = _request("get_qos",true);
				_input = _invoke(_output);
				Property[] _result = QoSPropertiesHelper.read(_input);
				return _result;
			} catch(org.omg.CORBA.portable.RemarshalException _exception) {
			} catch(org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			} 
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_qos",_opsClass);
			// When no local servant is available, the loop goes round again and may switch to the
			// remote path.
			if(_so == null) continue; 
			org.omg.CosNotification.QoSAdminOperations _self = (org.omg.CosNotification.QoSAdminOperations) _so.servant;
			try {
				return _self.get_qos();
			}
			finally {
				_servant_postinvoke(_so);
			} 
		} 
	} 
}

public void set_qos(Property[] qos)
	throws UnsupportedQoS
{
	for(;;) {
		if(!_is_local()) {
			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				_output = _request("set_qos",true);
				QoSPropertiesHelper.write(_output,qos);
				_input = _invoke(_output);
				return;
			} catch(org.omg.CORBA.portable.RemarshalException _exception) {
			} catch(org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				// The reply's id decides whether its body is decoded as UnsupportedQoS; any other
				// id is reported as UNKNOWN with the id appended.
				if(_exception_id.equals(UnsupportedQoSHelper.id())) {
					throw UnsupportedQoSHelper.read(_exception.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} 
			} finally {
				// This runs on success, on retry and on exception alike; _input is still null if
				// the invoke did not return.
				_releaseReply(_input);
			} 
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_qos",_opsClass);
			if(_so == null) continue; 
			org.omg.CosNotification.QoSAdminOperations _self = (org.omg.CosNotification.QoSAdminOperations) _so.servant;
			try {
				_self.set_qos(qos);
			}
			finally {
				_servant_postinvoke(_so);
			} 
			return;
		} 
	} 
}

public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
	throws UnsupportedQoS
{
	for(;;) {
		if(!_is_local()) {
			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				_output = _request("validate_qos",true);
				QoSPropertiesHelper.write(_output,required_qos);
				_input = _invoke(_output);
				// The out argument is filled only from a normal reply; if an exception comes back,
				// the holder keeps its earlier value.
				available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
				return;
			} catch(org.omg.CORBA.portable.RemarshalException _exception) {
			} catch(org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				if(_exception_id.equals(UnsupportedQoSHelper.id())) {
					throw UnsupportedQoSHelper.read(_exception.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} 
			} finally {
				_releaseReply(_input);
			} 
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_qos",_opsClass);
			if(_so == null) continue; 
			org.omg.CosNotification.QoSAdminOperations _self = (org.omg.CosNotification.QoSAdminOperations) _so.servant;
			try {
				// On the local path the servant receives the caller's own holder and fills
				// available_qos itself.
				_self.validate_qos(required_qos,available_qos);
			}
			finally {
				_servant_postinvoke(_so);
			} 
			// Returning after the finally block ends the loop once the servant call has completed
			// and been released.
			return;
		} 
	} 
}

public static final String[] _interfaces = new String[] {"IDL:omg.org/CosNotification/QoSAdmin:1.0"};
/**
 * Reports the one repository id of the interface this stub stands in for.
 */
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
