/*
 * Client-side CORBA proxy for a typed event channel factory that also serves the Manager
 * attributes host and name and the shutdown operation. Each method runs the same retry loop. When
 * the reference is not colocated, it marshals the arguments into a request, invokes it, and reads
 * the result and out values in reply order. A declared user exception is rebuilt from the reply,
 * and any other becomes UNKNOWN. When colocated, it asks the ORB for the servant and calls it
 * directly between _servant_preinvoke and _servant_postinvoke. The static initializer fills
 * _opsClass and _interfaces before any method can use them.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExistsHelper;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFoundHelper;
import com.gallerel.corba.IT_MessagingAdmin.Manager;
import com.gallerel.corba.IT_MessagingAdmin.ManagerOperations;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannelHelper;

public class _TypedEventChannelFactoryStub extends ObjectImpl implements TypedEventChannelFactory, Manager {
	/**
	 * Operations interface handed to _servant_preinvoke on every colocated call so the ORB can
	 * match the servant's type; assigned once in the static block.
	 */
	public static final Class _opsClass;
	/**
	 * Repository IDs of both interfaces the stub implements, factory first and Manager second.
	 */
	public static final String[] _interfaces;
	/**
	 * Cache slot that the static block fills with the loaded operations class.
	 */
	static Class typedEventChannelFactoryOperationsClass;

	public _TypedEventChannelFactoryStub() {
	}

	/**
	 * Returns the shared static array itself, so callers must not modify it.
	 */
	public String[] _ids() {
		return this._interfaces;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so a missing operations class makes
	 * the stub's static initialization fail outright.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Sends only ifr. The reply carries the channel reference and then the new channel's ID, which
	 * is stored into channel_id.value.
	 */
	public TypedEventChannel create_typed_channel(String ifr, IntHolder channel_id) throws ChannelAlreadyExists {
		// The loop exists only for retries; every successful path returns from inside it, and
		// every failure throws out of it.
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					// The true flag asks for a reply, which is needed to read the result and the
					// out parameter.
					OutputStream output = this._request("create_typed_channel", true);
					output.write_string(ifr);
					input = this._invoke(output);
					// Reads must follow the reply's marshalling order: return value first, then
					// the out parameter, or the stream is misread.
					TypedEventChannel result = TypedEventChannelHelper.read(input);
					channel_id.value = ChannelIDHelper.read(input);
					return result;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					// Only a ChannelAlreadyExists repository ID is decoded into the checked
					// exception; any other user exception ID is reported as the UNKNOWN system
					// exception.
					if (exceptionId.equals(ChannelAlreadyExistsHelper.id())) {
						throw ChannelAlreadyExistsHelper.read(((ApplicationException) _exception).getInputStream());
					}

					throw new UNKNOWN("Unexpected User Exception;" + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					// Runs on every exit, including the RemarshalException retry, so each reply
					// stream is released before the next attempt; input is still null when the
					// invoke itself failed.
					this._releaseReply(input);
				}
			} else {
				// Colocated path: a null ServantObject makes the loop start over, which re-checks
				// _is_local and may switch to the remote path.
				ServantObject servantObject = this._servant_preinvoke("create_typed_channel", _opsClass);
				if (servantObject == null) {
					continue;
				}

				TypedEventChannel channel = null;

				try {
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					// The servant fills channel_id directly, and exceptions it throws pass
					// straight to the caller after postinvoke.
					channel = self.create_typed_channel(ifr, channel_id);
					return channel;
				} finally {
					// Each non-null preinvoke is paired with exactly one postinvoke, even when the
					// servant throws.
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Looks up an existing channel by ifr. The reply gives the reference and then its ID in
	 * channel_id, and a missing channel surfaces as ChannelNotFound.
	 */
	public TypedEventChannel find_typed_channel(String ifr, IntHolder channel_id) throws ChannelNotFound {
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					OutputStream output = this._request("find_typed_channel", true);
					output.write_string(ifr);
					input = this._invoke(output);
					TypedEventChannel result = TypedEventChannelHelper.read(input);
					channel_id.value = ChannelIDHelper.read(input);
					return result;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					if (exceptionId.equals(ChannelNotFoundHelper.id())) {
						throw ChannelNotFoundHelper.read(((ApplicationException) _exception).getInputStream());
					}

					throw new UNKNOWN("Unexpected User Exception;" + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					this._releaseReply(input);
				}
			} else {
				ServantObject servantObject = this._servant_preinvoke("find_typed_channel", _opsClass);
				if (servantObject == null) {
					continue;
				}

				TypedEventChannel channel = null;

				try {
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					channel = self.find_typed_channel(ifr, channel_id);
					return channel;
				} finally {
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Reverse lookup: the ID goes in, and the channel's ifr string comes back through ifr.value
	 * after the reference.
	 */
	public TypedEventChannel find_typed_channel_by_id(int channel_id, StringHolder ifr) throws ChannelNotFound {
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					OutputStream output = this._request("find_typed_channel_by_id", true);
					// Written through ChannelIDHelper so the encoding matches the ID type read by
					// the other lookups.
					ChannelIDHelper.write(output, channel_id);
					input = this._invoke(output);
					TypedEventChannel result = TypedEventChannelHelper.read(input);
					ifr.value = input.read_string();
					return result;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					if (exceptionId.equals(ChannelNotFoundHelper.id())) {
						throw ChannelNotFoundHelper.read(((ApplicationException) _exception).getInputStream());
					}

					throw new UNKNOWN("Unexpected User Exception;" + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					this._releaseReply(input);
				}
			} else {
				ServantObject servantObject = this._servant_preinvoke("find_typed_channel_by_id", _opsClass);
				if (servantObject == null) {
					continue;
				}

				TypedEventChannel channel = null;

				try {
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					channel = self.find_typed_channel_by_id(channel_id, ifr);
					return channel;
				} finally {
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Getter for the Manager host attribute, sent on the wire as the "_get_host" operation.
	 */
	public String host() {
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_host", true);
					input = this._invoke(output);
					String result = input.read_string();
					return result;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					// The attribute declares no user exceptions, so any ApplicationException is
					// mapped to UNKNOWN.
					throw new UNKNOWN("Unexpected UserException : " + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					this._releaseReply(input);
				}
			} else {
				// Locally the operation is named "host", not the wire name "_get_host".
				ServantObject servantObject = this._servant_preinvoke("host", _opsClass);
				if (servantObject == null) {
					continue;
				}

				String hostName = null;

				try {
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					// Relies on the servant also implementing ManagerOperations; otherwise the
					// cast throws ClassCastException.
					hostName = ((ManagerOperations) self).host();
					return hostName;
				} finally {
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Returns the full channel list decoded by TypedEventChannelInfoListHelper; no arguments are
	 * sent and no user exceptions are declared.
	 */
	public TypedEventChannelInfo[] list_typed_channels() {
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					OutputStream output = this._request("list_typed_channels", true);
					input = this._invoke(output);
					TypedEventChannelInfo[] result = TypedEventChannelInfoListHelper.read(input);
					return result;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					throw new UNKNOWN("Unexpected User Exception;" + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					this._releaseReply(input);
				}
			} else {
				ServantObject servantObject = this._servant_preinvoke("list_typed_channels", _opsClass);
				if (servantObject == null) {
					continue;
				}

				TypedEventChannelInfo[] infos = null;

				try {
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					infos = self.list_typed_channels();
					return infos;
				} finally {
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Getter for the Manager name attribute; it follows the same wire-name and local-name split as
	 * host().
	 */
	public String name() {
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_name", true);
					input = this._invoke(output);
					String result = input.read_string();
					return result;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					throw new UNKNOWN("Unexpected UserException : " + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					this._releaseReply(input);
				}
			} else {
				ServantObject servantObject = this._servant_preinvoke("name", _opsClass);
				if (servantObject == null) {
					continue;
				}

				String managerName = null;

				try {
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					managerName = ((ManagerOperations) self).name();
					return managerName;
				} finally {
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Void remote call. The reply has no body to read, so input is obtained only so that finally
	 * can release it.
	 */
	public void shutdown() {
		while (true) {
			if (!this._is_local()) {
				Object _exception = null;
				InputStream input = null;
				try {
					OutputStream output = this._request("shutdown", true);
					input = this._invoke(output);
					return;
				} catch (ApplicationException ex) {
					_exception = ex;
					String exceptionId = ((ApplicationException) _exception).getId();
					throw new UNKNOWN("Unexpected User Exception;" + exceptionId);
				} catch (RemarshalException ex) {
					// retry the request
				} finally {
					this._releaseReply(input);
				}
			} else {
				ServantObject servantObject = this._servant_preinvoke("shutdown", _opsClass);
				if (servantObject == null) {
					continue;
				}

				try {
					// Cast to ManagerOperations because shutdown belongs to the Manager interface
					// rather than the factory operations.
					TypedEventChannelFactoryOperations self = (TypedEventChannelFactoryOperations) servantObject.servant;
					((ManagerOperations) self).shutdown();
					return;
				} finally {
					this._servant_postinvoke(servantObject);
				}
			}
		}
	}

	static {
		// Loads the operations interface by its fully qualified name and keeps it in the cache
		// field; a failure here prevents the stub class from initializing.
		_opsClass = typedEventChannelFactoryOperationsClass != null ? typedEventChannelFactoryOperationsClass
				: (typedEventChannelFactoryOperationsClass = loadClass(
						"com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelFactoryOperations"));
		// Listed factory-first, this array is the one returned unchanged by _ids().
		_interfaces = new String[] {
				"IDL:iona.com/IT_TypedEventChannelAdmin/TypedEventChannelFactory:1.0",
				"IDL:iona.com/IT_MessagingAdmin/Manager:1.0" };
	}
}
