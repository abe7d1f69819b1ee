/*
 * Client-side CORBA stub for reading three attributes of a remote proxy supplier: its info record,
 * name and type. On each call, a getter either sends a remote request or calls a servant in the
 * same process directly, and loops until it gets a result. The operations class used for the
 * in-process call is resolved once, when the class loads.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _IT_ProxySupplierStub extends ObjectImpl implements IT_ProxySupplier
{
	@Override
public String[] _ids() { return _interfaces; }
	public static final String _interfaces[] = { "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0" };
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so it can be called from a
	 * static field initializer.
	 */
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
	}
	/**
	 * Static fields initialize in textual order, so opsClassCache is still null here, and because
	 * it has no initializer, the value stored into it is not overwritten later.
	 */
	public static final Class _opsClass = (_IT_ProxySupplierStub.opsClassCache != null) ? _IT_ProxySupplierStub.opsClassCache : (_IT_ProxySupplierStub.opsClassCache = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplierOperations"));
	
			public ProxySupplierInfo proxy_info()
			{
				// A RemarshalException on the remote path, or a null ServantObject on the local
				// path, restarts the loop and retries the call.
				while (true) {
				// The remote path requests the attribute getter under the name "_get_" plus the
				// attribute name, with a reply expected.
				if (!_is_local()) { OutputStream _output = null; InputStream _input = null;
				try { _output = _request("_get_proxy_info", true);
					// Any user exception in the reply is rethrown as UNKNOWN carrying its id, and
					// the reply is released in finally on every exit.
					_input = _invoke(_output); ProxySupplierInfo _result = com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.read(_input); return _result; } catch (RemarshalException _exception) { continue; }
				
				catch (ApplicationException _exception) { String _exception_id = _exception.getId(); throw new UNKNOWN("Unexpected UserException : " + _exception_id); }
				finally { _releaseReply(_input); }
				} else { ServantObject _so = _servant_preinvoke("proxy_info", _opsClass); if (_so == null) continue; IT_ProxySupplierOperations _self = (IT_ProxySupplierOperations) _so.servant; try { return _self.proxy_info(); } finally { _servant_postinvoke(_so); } } } }
			
			public String proxy_name()
			{
				while (true) {
				if (!_is_local()) { OutputStream _output = null; InputStream _input = null;
				try { _output = _request("_get_proxy_name", true);
					_input = _invoke(_output); String _result = _input.read_string(); return _result; } catch (RemarshalException _exception) { continue; }
				
				catch (ApplicationException _exception) { String _exception_id = _exception.getId(); throw new UNKNOWN("Unexpected UserException : " + _exception_id); }
				finally { _releaseReply(_input); }
				} else { ServantObject _so = _servant_preinvoke("proxy_name", _opsClass); if (_so == null) continue; IT_ProxySupplierOperations _self = (IT_ProxySupplierOperations) _so.servant; try { return _self.proxy_name(); } finally { _servant_postinvoke(_so); } } } }
			
			/**
			 * Same flow as proxy_info, with the short result decoded by the type helper.
			 */
			public short proxy_type()
			{
				while (true) {
				if (!_is_local()) { OutputStream _output = null; InputStream _input = null;
				try { _output = _request("_get_proxy_type", true);
					_input = _invoke(_output); short _result = com.gallerel.corba.IT_NotifyChannelAdmin.ProxyTypeHelper.read(_input); return _result; } catch (RemarshalException _exception) { continue; }
				
				catch (ApplicationException _exception) { String _exception_id = _exception.getId(); throw new UNKNOWN("Unexpected UserException : " + _exception_id); }
				finally { _releaseReply(_input); }
				} else { ServantObject _so = _servant_preinvoke("proxy_type", _opsClass); if (_so == null) continue; IT_ProxySupplierOperations _self = (IT_ProxySupplierOperations) _so.servant; try { return _self.proxy_type(); } finally { _servant_postinvoke(_so); } } } }
			
	/**
	 * Filled in once by the _opsClass initializer.
	 */
	static Class opsClassCache;
}
