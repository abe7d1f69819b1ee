/*
 * Client-side proxy for the remote ExtensionList interface, covering the extension list attribute,
 * the extension count, lookups by OID tag or OID, and conversion to a byte format. Every operation
 * follows one pattern: a remote call marshals its arguments onto a request, invokes it, and reads
 * the reply, while a colocated object is reached through _servant_preinvoke and called directly.
 * Each method loops so that a RemarshalException, or a null ServantObject on the local path,
 * restarts the attempt. The lookup and convert operations map a CertError reply to the Java
 * exception, and any other user exception becomes UNKNOWN.
 */
package com.gallerel.corba.IT_Certificate;

import com.gallerel.corba.IT_Certificate.ExtensionListPackage.ListOfExtensionsHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 *	Generated from IDL interface "ExtensionList"
 */

public class _ExtensionListStub
	extends ObjectImpl 
	implements ExtensionList
{
	/**
	 * Handed to _servant_preinvoke in each local branch as the operations type the colocated
	 * servant must provide.
	 */
	public static final Class _opsClass = 
		ExtensionListOperations.class;
	/**
	 * Repository id returned by _ids for type checks on this reference.
	 */
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_Certificate/ExtensionList:1.0"
	};
	/**
	 * Getter of the "ext_list" attribute.
	 */
	public Extension[] ext_list() {
		while (true) {
			InputStream _ins = null;
			if (!_is_local()) {
				OutputStream r = _request("_get_ext_list", true);
				try {
					_ins = _invoke(r);
					return ListOfExtensionsHelper.read(_ins);
				} catch (ApplicationException e) {
					String _id = e.getId();
					throw new UNKNOWN(
							"Unexpected UserException : " + _id);
				} catch (RemarshalException re) {
					// retry the request
					continue;
				} finally {
					// Releases the reply on every exit; _ins is null if _invoke threw before
					// returning a stream.
					_releaseReply(_ins);
				}
			}
			else {
				ServantObject _so = _servant_preinvoke("ext_list", _opsClass);
				// A null ServantObject means the local call cannot proceed now, so the loop starts
				// over and tests _is_local again.
				if (_so == null) continue;
				ExtensionListOperations _localServant =
						(ExtensionListOperations) _so.servant;
				try {
					return _localServant.ext_list();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * From interface ExtensionList
	 */
	public short get_num_extensions() {

		while (true) {
			InputStream _ins = null;
			if (!_is_local()) {
				OutputStream r = _request("get_num_extensions", true);
				try {
					_ins = _invoke(r);
					return UShortHelper.read(_ins);
				} catch (ApplicationException e) {
					String _id = e.getId();
					throw new UNKNOWN(
							"Unexpected User Exception;" + _id);
				} catch (RemarshalException re) {
					continue;
				} finally {
					_releaseReply(_ins);
				}
			}
			else {
				ServantObject _so = _servant_preinvoke("get_num_extensions", _opsClass);
				if (_so == null) continue;
				ExtensionListOperations _localServant =
						(ExtensionListOperations) _so.servant;
				try {
					return _localServant.get_num_extensions();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}

	}

	/**
	 * From interface ExtensionList
	 */
	public short get_extension_by_oid_tag(short oid_tag, ExtensionHolder ext) throws CertError {
		while (true) {
			InputStream _ins = null;
			if (!_is_local()) {
				OutputStream r = _request("get_extension_by_oid_tag", true);
				try {
					// Arguments must be written before _invoke, in the order the operation
					// declares them.
					OIDTagHelper.write(r, oid_tag);
					_ins = _invoke(r);
					// The return status comes first in the reply and the out parameter follows it,
					// so these reads must stay in this order.
					short $result = ReplyStatusHelper.read(_ins);
					// Filling ext.value hands the extension back to the caller through the holder,
					// since Java has no out parameters.
					ext.value = ExtensionHelper.read(_ins);
					return $result;
				} catch (ApplicationException e) {
					String _id = e.getId();
					// Only a CertError id is unmarshalled from the exception's stream and
					// rethrown; any other id becomes UNKNOWN.
					if (_id.equals(CertErrorHelper.id())) {
						throw CertErrorHelper.read(e.getInputStream());
					}
					throw new UNKNOWN(
							"Unexpected User Exception;" + _id);
				} catch (RemarshalException re) {
					continue;
				} finally {
					_releaseReply(_ins);
				}
			}
			else {
				ServantObject _so = _servant_preinvoke("get_extension_by_oid_tag", _opsClass);
				if (_so == null) continue;
				ExtensionListOperations _localServant =
						(ExtensionListOperations) _so.servant;
				try {
					// Locally the holder is passed straight to the servant, which sets its value
					// itself.
					return _localServant.get_extension_by_oid_tag(
							oid_tag, ext);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * From interface ExtensionList
	 */
	public short get_extension_by_oid(
		ASN_OID oid,
		short oid_tag,
		ExtensionHolder ext) throws CertError {
		while (true) {
			InputStream _ins = null;
			if (!_is_local()) {
				OutputStream r = _request("get_extension_by_oid", true);
				try {
					// The OID is marshalled before the tag, matching the parameter order.
					ASN_OIDHelper.write(r, oid);
					UShortHelper.write(r, oid_tag);
					_ins = _invoke(r);
					short $result = ReplyStatusHelper.read(_ins);
					ext.value = ExtensionHelper.read(_ins);
					return $result;
				} catch (ApplicationException e) {
					String _id = e.getId();
					if (_id.equals(CertErrorHelper.id())) {
						throw CertErrorHelper.read(e.getInputStream());
					}
					throw new UNKNOWN(
							"Unexpected User Exception;" + _id);
				} catch (RemarshalException re) {
					continue;
				} finally {
					_releaseReply(_ins);
				}
			}
			else {
				ServantObject _so = _servant_preinvoke("get_extension_by_oid", _opsClass);
				if (_so == null) continue;
				ExtensionListOperations _localServant =
						(ExtensionListOperations) _so.servant;
				try {
					return _localServant.get_extension_by_oid(
							oid, oid_tag, ext);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}

	}
	/**
	 * From interface ExtensionList
	 */
	public byte[] convert(short format) throws CertError {
		while (true) {
			InputStream _ins = null;
			if (!_is_local()) {
				OutputStream r = _request("convert", true);
				try {
					// The format is marshalled as the single argument, and the reply carries the
					// converted bytes.
					FormatHelper.write(r, format);
					_ins = _invoke(r);
					byte[] $result = BytesHelper.read(_ins);
					return $result;
				} catch (ApplicationException e) {
					String _id = e.getId();
					if (_id.equals(CertErrorHelper.id())) {
						throw CertErrorHelper.read(e.getInputStream());
					}
					throw new UNKNOWN(
							"Unexpected User Exception;" + _id);
				} catch (RemarshalException re) {
					continue;
				} finally {
					_releaseReply(_ins);
				}
			}
			else {
				// Local call to convert keeps the servant pinned until _servant_postinvoke runs in
				// the finally block.
				ServantObject _so = _servant_preinvoke("convert", _opsClass);
				if (_so == null) continue;
				ExtensionListOperations _localServant =
						(ExtensionListOperations) _so.servant;
				try {
					return _localServant.convert(format);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}

	}
	/**
	 * Returns the repository ids this stub claims to support, here the single ExtensionList id.
	 */
	public String[] _ids() {
		return _interfaces;
	}
}
