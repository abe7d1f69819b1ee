/*
 * Client-side proxy for the NodeDaemonRegistry2 interface, which also answers as
 * NodeDaemonRegistry. Each operation runs in a loop until it finishes. When the target lives in
 * another process, the loop writes the arguments into a request, invokes it and reads the reply.
 * When the target is colocated, it asks the ORB for the servant and calls it directly through
 * NodeDaemonRegistry2Operations. The static _opsClass and _interfaces tell the ORB which servant
 * type and repository ids this stub covers.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_Observers.ProcessObserverHelper;
import com.gallerel.corba.IT_Observers.ProcessObserverHolder;

public class _NodeDaemonRegistry2Stub extends org.omg.CORBA.portable.ObjectImpl implements NodeDaemonRegistry2 , NodeDaemonRegistry
{
	public void add(String node_number, NodeDaemon node_daemon, ProcessRegistry process_registry, ORBStateRegistry orb_state_registry, EndpointRegistry endpoint_registry)
		{
			// The loop repeats only when the remote call throws RemarshalException, which the
			// empty catch swallows, or when the colocated servant cannot be obtained; every other
			// outcome returns or throws.
			do {
				if (!_is_local())
				{
					String method = "add";
					org.omg.CORBA.portable.InputStream _in = null;
					org.omg.CORBA.portable.OutputStream _out = null;
					try {
						// The arguments must be written in the order of the operation signature,
						// because the server reads them by position; passing true asks for a
						// reply, so _invoke waits for the server.
						_out = _request(method, true);
						_out.write_string(node_number);
						NodeDaemonHelper.write(_out, node_daemon);
						ProcessRegistryHelper.write(_out, process_registry);
						ORBStateRegistryHelper.write(_out, orb_state_registry);
						EndpointRegistryHelper.write(_out, endpoint_registry);
						_in = _invoke(_out);
						return;
					} catch (org.omg.CORBA.portable.RemarshalException _exception) {
					} catch (org.omg.CORBA.portable.ApplicationException _exception) {
						// The operation declares no user exception, so an unexpected one survives
						// only as its repository id inside the message of a CORBA UNKNOWN system
						// exception.
						String _exception_id = _exception.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					} finally {
						// This runs on success, retry and error alike; _in is still null when the
						// request failed before any reply arrived.
						_releaseReply(_in);
					}
				} else {
					String method = "add";
					// A null result means the ORB will not hand out the servant for a local call;
					// continue then restarts the loop and checks _is_local again.
					org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
					if (so == null) continue;
					NodeDaemonRegistry2Operations object = (NodeDaemonRegistry2Operations)so.servant;
					try {
						object.add(node_number, node_daemon, process_registry, orb_state_registry, endpoint_registry);
					} finally {
						// Every successful preinvoke must be matched by this postinvoke, even when
						// the servant throws, so the colocated call is ended.
						_servant_postinvoke(so);
					}
					return;
				}
			} while (true);
	}
	public void remove(String node_number)
	{
		do {
			if (!_is_local())
			{
				String method = "remove";
				org.omg.CORBA.portable.InputStream _in = null;
				org.omg.CORBA.portable.OutputStream _out = null;
				try {
					_out = _request(method, true);
					_out.write_string(node_number);
					// No result is read: reaching the return means the server replied without
					// raising an exception.
					_in = _invoke(_out);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
						String _exception_id = _exception.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				String method = "remove";
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
				if (so == null) continue;
				NodeDaemonRegistry2Operations object = (NodeDaemonRegistry2Operations)so.servant;
				try {
					object.remove(node_number);
				} finally {
					_servant_postinvoke(so);
				}
					return;
				}
			} while (true);
	}
	public NodeDaemon find(String node_number)
	{
		do {
			if(!_is_local())
			{
				String method = "find";
				org.omg.CORBA.portable.InputStream _in = null;
				org.omg.CORBA.portable.OutputStream _out = null;
				try {
					_out = _request(method, true);
					_out.write_string(node_number);
					_in = _invoke(_out);
					// The reference is read from the reply before finally releases the stream.
					return NodeDaemonHelper.read(_in);
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				String method = "find";
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
				if (so == null) continue;
				NodeDaemonRegistry2Operations object = (NodeDaemonRegistry2Operations)so.servant;
				try {
					return object.find(node_number);
				} finally {
					_servant_postinvoke(so);
				}
			}
		} while(true);
	}
	public int number_of_entries()
	{
		do {
			if(!_is_local())
			{
				String method = "number_of_entries";
				org.omg.CORBA.portable.InputStream _in = null;
				org.omg.CORBA.portable.OutputStream _out = null;
				try {
					_in = _invoke(_request(method, true));
					// IDL unsigned long maps to Java int, so a count above 2147483647 arrives as a
					// negative number.
					return _in.read_ulong();
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				String method = "number_of_entries";
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
				if (so == null) continue;
				NodeDaemonRegistry2Operations object = (NodeDaemonRegistry2Operations)so.servant;
				try {
					return object.number_of_entries();
				} finally {
					_servant_postinvoke(so);
				}
			}
		} while(true);
	}
	public NodeDaemonEntry[] list()
	{
		do {
			if(!_is_local())
			{
				String method = "list";
				org.omg.CORBA.portable.InputStream _in = null;
				org.omg.CORBA.portable.OutputStream _out = null;
				try {
					_in = _invoke(_request(method, true));
					return NodeDaemonListHelper.read(_in);
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				String method = "list";
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
				if (so == null) continue;
				NodeDaemonRegistry2Operations object = (NodeDaemonRegistry2Operations)so.servant;
				try {
					return object.list();
				} finally {
					_servant_postinvoke(so);
				}
			}
		} while(true);
	}
	/**
	 * process_observer is an out parameter. On the remote path it is filled from the reply. On the
	 * local path the servant sets process_observer.value.
	 */
	public void add2(String node_number, NodeDaemon node_daemon, ProcessRegistry process_registry, ORBStateRegistry orb_state_registry, EndpointRegistry endpoint_registry, ProcessObserverHolder process_observer)
	{
		do {
			if(!_is_local())
			{
				String method = "add2";
				org.omg.CORBA.portable.InputStream _in = null;
				org.omg.CORBA.portable.OutputStream _out = null;
				try {
					_out = _request(method, true);
					_out.write_string(node_number);
					NodeDaemonHelper.write(_out, node_daemon);
					ProcessRegistryHelper.write(_out, process_registry);
					ORBStateRegistryHelper.write(_out, orb_state_registry);
					EndpointRegistryHelper.write(_out, endpoint_registry);
					_in = _invoke(_out);
					// The out value is the only reply payload, and it is assigned only after
					// _invoke returns normally, so after a retry or an exception the holder keeps
					// its earlier value.
					process_observer.value = ProcessObserverHelper.read(_in);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				String method = "add2";
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
				if (so == null) continue;
				NodeDaemonRegistry2Operations object = (NodeDaemonRegistry2Operations)so.servant;
				try {
					// The caller's own holder is passed through, so the servant's assignment is
					// visible to the caller without any copying.
					object.add2(node_number, node_daemon, process_registry, orb_state_registry, endpoint_registry, process_observer);
				} finally {
					_servant_postinvoke(so);
				}
				return;
			}
		} while(true);
	}

	/**
	 * ObjectImpl checks types such as _is_a against these ids, so the stub is accepted as either
	 * interface.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	// interface information
	public final static Class _opsClass =
		(_NodeDaemonRegistry2Stub.nodeDaemonRegistry2OperationsClass != null ?
		 _NodeDaemonRegistry2Stub.nodeDaemonRegistry2OperationsClass :
		 (_NodeDaemonRegistry2Stub.nodeDaemonRegistry2OperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistry2Operations")));
	/**
	 * The derived interface id comes first and the base interface id second.
	 */
	public final static String[] _interfaces =
	{
		"IDL:IT_NodeDaemon/NodeDaemonRegistry2:1.0", "IDL:IT_NodeDaemon/NodeDaemonRegistry:1.0"
	};
	/**
	 * This field is declared after _opsClass and has no initializer, so the value stored in it
	 * while _opsClass is initialised is not overwritten.
	 */
	static Class nodeDaemonRegistry2OperationsClass;

	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so a failed lookup during static
	 * initialisation stops the class from loading instead of leaving _opsClass null.
	 */
	static Class classForName(String cls) {
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
