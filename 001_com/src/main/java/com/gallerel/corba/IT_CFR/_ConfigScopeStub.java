/*
 * Acts as the client-side proxy for a configuration scope. Each method forwards one call either
 * over the wire or straight to a servant in the same process. When the object is remote, a method
 * writes its arguments into a request, invokes it, and reads the return value (and any out value)
 * from the reply. When it is local, the method asks the ORB for the servant and calls the matching
 * `ConfigScopeOperations` method directly. Every method loops until one of these paths returns or
 * throws.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ConfigScopeStub extends ObjectImpl implements ConfigScope {
	// Operations
	public ConfigScope get_subscope(String[] name) throws CFRException {
		// The loop repeats when the ORB asks for the request to be re-sent, or when no local
		// servant is handed out, so the choice between remote and local is made again.
		while (true) {
			// `_is_local()` is checked on every pass, so a retry can switch from the remote path
			// to the local one.
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					// Passing true asks for a reply; without one there would be no result to read.
					OutputStream $out = _request("get_subscope", true);
					CompoundNameHelper.write($out, name);
					// `_invoke` returns the reply stream. A user exception raised by the server
					// arrives as `ApplicationException` instead.
					$in = _invoke($out);
					ConfigScope $result = ConfigScopeHelper.read($in);
					return $result;
				}
				catch (RemarshalException $rm) {
					// `RemarshalException` means the ORB wants the request marshalled again, so
					// the whole call starts over with the same arguments.
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					// Only a `CFRException` reply is rebuilt from the exception's stream and
					// rethrown as declared. Any other repository id is turned into `UNKNOWN` with
					// that id appended.
					if ($id.equals(CFRExceptionHelper.id()))
						throw CFRExceptionHelper.read($ex.getInputStream());
					else
						throw new UNKNOWN(
								"Unexpected User Exception;" + $id);
				}
				finally {
					// The reply is released on every exit, including the return and the
					// `continue`; `$in` is still null if `_invoke` never returned.
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			// A null `ServantObject` leaves this pass without a result, so the loop goes round and
			// checks locality again.
			servantobject = _servant_preinvoke("get_subscope", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.get_subscope(name);
				} finally {
					// `_servant_postinvoke` must pair with each non-null `_servant_preinvoke`,
					// even when the servant throws.
					_servant_postinvoke(servantobject);
				}
			}
		}
	}

	/**
	 * Follows the same remote and local paths as `get_subscope`, differing only in the operation
	 * name sent.
	 */
	public ConfigScope create_subscope(String[] name) throws CFRException {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("create_subscope", true);
					CompoundNameHelper.write($out, name);
					$in = _invoke($out);
					ConfigScope $result = ConfigScopeHelper.read($in);
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					if ($id.equals(CFRExceptionHelper.id()))
						throw CFRExceptionHelper.read($ex.getInputStream());
					else
						throw new UNKNOWN(
								"Unexpected User Exception;" + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("create_subscope", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.create_subscope(name);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	public void destroy_subscope(String[] name) throws CFRException {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("destroy_subscope",
							true);
					CompoundNameHelper.write($out, name);
					$in = _invoke($out);
					// The operation has no return value, so nothing is read from the reply before
					// returning.
					return;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					if ($id.equals(CFRExceptionHelper.id()))
						throw CFRExceptionHelper.read($ex.getInputStream());
					else
						throw new UNKNOWN(
								"Unexpected User Exception;" + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("destroy_subscope", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					self.destroy_subscope(name);
					// This explicit return is needed: without it, the loop would call
					// `destroy_subscope` on the servant again.
					return;
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	/**
	 * `found` must be a non-null holder, because both paths write its value through it.
	 */
	public Any scope_lookup(String[] scope_name, String[] name,
			BooleanHolder found) throws CFRException {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("scope_lookup", true);
					CompoundNameHelper.write($out, scope_name);
					CompoundNameHelper.write($out, name);
					$in = _invoke($out);
					// The reply carries the return value before the out parameter, so the `Any` is
					// read first and the boolean second. Swapping the reads would decode the wrong
					// bytes.
					Any $result = CFRObjectHelper.read($in);
					found.value = $in.read_boolean();
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					if ($id.equals(CFRExceptionHelper.id()))
						throw CFRExceptionHelper.read($ex.getInputStream());
					else
						throw new UNKNOWN(
								"Unexpected User Exception;" + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("scope_lookup", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					// On the local path the servant itself sets `found.value` through the same
					// holder.
					return self.scope_lookup(scope_name, name, found);
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	public Namespace root_namespace() {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					// On the wire this read-only value is fetched through the accessor operation
					// named with the `_get_` prefix. The local path below passes the bare name to
					// `_servant_preinvoke`.
					OutputStream $out = _request("_get_root_namespace",true);
					$in = _invoke($out);
					Namespace $result = NamespaceHelper.read($in);
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					// No user exception is declared for this accessor, so any
					// `ApplicationException` becomes `UNKNOWN`.
					throw new UNKNOWN(
							"Unexpected UserException : " + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("root_namespace", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.root_namespace();
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	/**
	 * Fetches the enclosing scope through the `_get_parent` accessor; the result is decoded by
	 * `ConfigScopeHelper`.
	 */
	public ConfigScope parent() {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("_get_parent", true);
					$in = _invoke($out);
					ConfigScope $result = ConfigScopeHelper.read($in);
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					throw new UNKNOWN(
							"Unexpected UserException : " + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("parent", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.parent();
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	public ConfigScope[] subscopes() {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("_get_subscopes", true);
					$in = _invoke($out);
					// The sequence is decoded by `ConfigScopeListHelper`; an empty sequence yields
					// an empty array.
					ConfigScope[] $result = ConfigScopeListHelper.read($in);
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					throw new UNKNOWN(
							"Unexpected UserException : " + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("subscopes", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.subscopes();
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	public String name() {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("_get_name", true);
					$in = _invoke($out);
					// The name is read directly as a CORBA string, with no helper.
					String $result = $in.read_string();
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					throw new UNKNOWN(
							"Unexpected UserException : " + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("name", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.name();
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	/**
	 * Fetches the repository this scope belongs to, decoded by `ConfigRepositoryHelper`.
	 */
	public ConfigRepository repository() {
		while (true) {
			if (!this._is_local()) {
				InputStream $in = null;
				try {
					OutputStream $out = _request("_get_repository",true);
					$in = _invoke($out);
					ConfigRepository $result = ConfigRepositoryHelper.read($in);
					return $result;
				}
				catch (RemarshalException $rm) {
					continue;
				}
				catch (ApplicationException $ex) {
					String $id;
					$id = $ex.getId();
					throw new UNKNOWN(
							"Unexpected UserException : " + $id);
				}
				finally {
					_releaseReply($in);
				}
			}
			ServantObject servantobject;
			servantobject = _servant_preinvoke("repository", _opsClass);
			if (servantobject != null) {
				ConfigScopeOperations self = (ConfigScopeOperations) servantobject.servant;
				try {
					return self.repository();
				} finally {
					_servant_postinvoke(servantobject);
				}
			}
		}
	}
	// Implementation of org.omg.CORBA.portable.ObjectImpl abstract method
	public String[] _ids() {
		// Returns the shared static array itself, so a caller that changes its elements changes
		// them for every stub.
		return _interfaces;
	}

	// Implementation of internal utility methods
	static Class loadClass(String s) {
		// A missing class is reported as `NoClassDefFoundError` carrying the original message,
		// which keeps callers free of a checked exception.
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(
					classnotfoundexception.getMessage());
		}
	}

	/**
	 * Repository ids this stub reports through `_ids()`; the ORB uses them for type checks and
	 * narrowing.
	 */
	public static final String[] _interfaces = {
			"IDL:iona.com/IT_CFR/ConfigScope:1.0",
	};

	/**
	 * Resolved once, when the class is initialized. `_servant_preinvoke` receives it so that a
	 * local servant handed back can be cast to `ConfigScopeOperations`.
	 */
	public static final Class _opsClass = loadClass("com.gallerel.corba.IT_CFR.ConfigScopeOperations");
}
