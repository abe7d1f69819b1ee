/*
 * Client-side proxy for the audit channel interface, forwarding each call either through the ORB
 * or straight to a servant in the same process. For a remote target each method builds a request
 * named after the operation, marshals its arguments with the Security helpers, invokes it, reads
 * any result and releases the reply in a finally block. A RemarshalException makes the method call
 * itself again with the same arguments. An ApplicationException is rethrown as CORBA UNKNOWN
 * carrying the exception's repository id. For a colocated target the servant is fetched with
 * _servant_preinvoke, requested as _opsClass, and released with _servant_postinvoke.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AuditChannelIdHelper;
import org.omg.Security.AuditEventType;
import org.omg.Security.AuditEventTypeHelper;
import org.omg.Security.OpaqueHelper;
import org.omg.Security.SelectorValue;
import org.omg.Security.SelectorValueListHelper;
import org.omg.Security.UtcTHelper;
import org.omg.TimeBase.UtcT;

public class _AuditChannelStub extends ObjectImpl implements AuditChannel {
	
	/**
	 * The true flag asks for a reply even though nothing is returned, so the call waits for the
	 * remote side to finish. The five arguments are written in the same order as the operation's
	 * parameters.
	 */
	public void audit_write(AuditEventType event_type, Credentials[] event_header, UtcT time, SelectorValue[] event_body, byte[] variable_header) {
		if(!_is_local()) {
			InputStream reply = null;
			ApplicationException userException = null;
			unexpected:
			{
				remarshal:
				{
					try {
						try {
							OutputStream request = this._request("audit_write", true);
							AuditEventTypeHelper.write(request, event_type);
							CredentialsListHelper.write(request, event_header);
							UtcTHelper.write(request, time);
							SelectorValueListHelper.write(request, event_body);
							OpaqueHelper.write(request, variable_header);
							reply = this._invoke(request);
						} catch (RemarshalException e) {
							// Leaving the remarshal block skips the normal return below and falls
							// through to the retry.
							break remarshal;
						} catch (ApplicationException e) {
							userException = e;
							break unexpected;
						}
					} finally {
						this._releaseReply(reply);
					}
					return;
				}
				// the request has to be sent again
				this.audit_write(event_type, event_header, time, event_body, variable_header);
				// Return after a retry succeeds; falling through would reach the UNKNOWN throw
				// meant only for user exceptions.
				return;
			} 
			// Only the ApplicationException branch reaches this point, because every other path
			// has already returned or thrown.
			String id = userException.getId();
            throw new UNKNOWN("Unexpected User Exception;"+id);
			
 		}		
		// A null servant means the call cannot be served locally, so the method starts over, and
		// the new call tests _is_local again.
		Object servantObject = this._servant_preinvoke("audit_write", _opsClass);
		if (servantObject == null) {
			this.audit_write(event_type, event_header, time, event_body, variable_header);
		} else {
			AuditChannelOperations servant = (AuditChannelOperations)((AuditChannelOperations)((ServantObject)servantObject).servant);
			try {
                servant.audit_write(event_type, event_header, time, event_body, variable_header);
            } finally {
                this._servant_postinvoke((ServantObject)servantObject);
            }
		} 
	}
                
	public int audit_channel_id() {
		int channelId;
		if (!this._is_local()) {
			InputStream reply = null;
			ApplicationException userException = null;
			unexpected: {
				remarshal:
				{
					try {
						try {	
							// The attribute is fetched remotely under the _get_ accessor name,
							// while the colocated path below uses the plain name audit_channel_id.
							reply = this._invoke(this._request("_get_audit_channel_id", true));
							channelId = AuditChannelIdHelper.read(reply);
						} catch (RemarshalException e) {
							break remarshal;
						} catch (ApplicationException e) {
							userException = e;
							break unexpected;
						}
					} finally {
						this._releaseReply(reply);
					}
					return channelId;
				}
				// the request has to be sent again
				return this.audit_channel_id();
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected UserException : "+id);
    	}
		ServantObject servantObject = this._servant_preinvoke("audit_channel_id", _opsClass);
		if (servantObject == null) {
			return this.audit_channel_id();
		} else {
			AuditChannelOperations servant = (AuditChannelOperations)servantObject.servant;
			try {
                return servant.audit_channel_id();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

	public String[] _ids() {
		return _interfaces;
	}
	
	static Class auditChannelOperationsClass;
	
	static Class loadClass(String className) {
		try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
	/**
	 * Evaluated once during class initialisation. The cache field is still null then, so loadClass
	 * resolves the operations interface by name, and a missing class surfaces as
	 * NoClassDefFoundError.
	 */
	public static final Class _opsClass  = auditChannelOperationsClass == null ? (auditChannelOperationsClass = loadClass("org.omg.SecurityLevel2.AuditChannelOperations")) :auditChannelOperationsClass;
	/**
	 * _ids returns this shared array itself rather than a copy.
	 */
	public static final String[] _interfaces = {"IDL:omg.org/SecurityLevel2/AuditChannel:1.0"};
}
