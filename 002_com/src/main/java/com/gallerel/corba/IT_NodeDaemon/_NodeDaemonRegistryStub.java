/*
 * Client-side proxy for the NodeDaemonRegistry interface that sends each operation either through
 * the ORB or straight to a colocated servant. Every method runs a retry loop. The remote path
 * writes the arguments, invokes the request, reads the reply and repeats on RemarshalException.
 * The local path gets the servant through preinvoke, calls it through NodeDaemonRegistryOperations
 * and then calls postinvoke. It covers the same operations as _NodeDaemonRegistry2Stub except add2
 * and reports a single repository id.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class _NodeDaemonRegistryStub extends org.omg.CORBA.portable.ObjectImpl implements NodeDaemonRegistry
{
	public void add(String node_number, NodeDaemon node_daemon, ProcessRegistry process_registry, ORBStateRegistry orb_state_registry, EndpointRegistry endpoint_registry)
		{
			// Only a RemarshalException on the remote path, or a null servant on the local path,
			// sends control around the loop again; every other outcome leaves the method.
			do {
				if (!_is_local())
				{
					String method = "add";
					org.omg.CORBA.portable.InputStream _in = null;
					org.omg.CORBA.portable.OutputStream _out = null;
					try {
						// The parameters are written in signature order because the receiving side
						// reads them by position; true marks the request as expecting a reply.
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
						// With no user exceptions declared, any that arrives is reported as CORBA
						// UNKNOWN, with its repository id carried in the message.
						String _exception_id = _exception.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					} finally {
						// Releasing the reply here covers returns, retries and thrown exceptions;
						// _in stays null when no reply was received.
						_releaseReply(_in);
					}
				} else {
					String method = "add";
					org.omg.CORBA.portable.ServantObject so = _servant_preinvoke(method, _opsClass);
					// When preinvoke yields null, the call cannot be made locally, so the loop
					// runs again and re-evaluates _is_local.
					if (so == null) continue;
					NodeDaemonRegistryOperations object = (NodeDaemonRegistryOperations)so.servant;
					try {
						object.add(node_number, node_daemon, process_registry, orb_state_registry, endpoint_registry);
					} finally {
						// This call is paired with the successful preinvoke and runs even if the
						// servant throws.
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
					// The reply has no body; a normal return from _invoke is the only success
					// signal.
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
				NodeDaemonRegistryOperations object = (NodeDaemonRegistryOperations)so.servant;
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
					// The returned object reference is read from the reply before the finally
					// block releases the stream.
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
				NodeDaemonRegistryOperations object = (NodeDaemonRegistryOperations)so.servant;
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
					// The unsigned IDL count arrives as a Java int, so values above 2147483647
					// appear negative.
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
				NodeDaemonRegistryOperations object = (NodeDaemonRegistryOperations)so.servant;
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
					// No arguments are written, so the request is invoked as soon as it is
					// created.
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
				NodeDaemonRegistryOperations object = (NodeDaemonRegistryOperations)so.servant;
				try {
					return object.list();
				} finally {
					_servant_postinvoke(so);
				}
			}
		} while(true);
	}

	/**
	 * These ids back the type checks that ObjectImpl performs, such as _is_a.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	// interface information
	public final static Class _opsClass =
		(_NodeDaemonRegistryStub.nodeDaemonRegistryOperationsClass != null ?
		 _NodeDaemonRegistryStub.nodeDaemonRegistryOperationsClass :
		 (_NodeDaemonRegistryStub.nodeDaemonRegistryOperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations")));
	/**
	 * There is only one id here, so this stub is not accepted where NodeDaemonRegistry2 is
	 * required.
	 */
	public final static String[] _interfaces =
		{"IDL:IT_NodeDaemon/NodeDaemonRegistry:1.0"};
	/**
	 * Declared after _opsClass without an initializer, this field keeps the class that _opsClass's
	 * initialiser stored in it.
	 */
	static Class nodeDaemonRegistryOperationsClass;

	/**
	 * ClassNotFoundException is rethrown as NoClassDefFoundError, so a missing operations class
	 * makes static initialisation of this stub fail.
	 */
	static Class classForName(String cls) {
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
