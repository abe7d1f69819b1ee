/*
 * Client-side proxy for an audit decision object, which answers whether an event needs auditing
 * and which audit channel to use. Each method first tests whether the target is colocated. If it
 * is not, the method sends a request, reads the result from the reply and releases the reply in a
 * finally block. It retries the whole call on RemarshalException and turns an ApplicationException
 * into CORBA UNKNOWN with the exception id. Colocated calls go straight to the servant between
 * _servant_preinvoke and _servant_postinvoke, and a null from preinvoke restarts the method.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AuditEventType;
import org.omg.Security.AuditEventTypeHelper;
import org.omg.Security.SelectorValue;
import org.omg.Security.SelectorValueListHelper;

public class _AuditDecisionStub extends ObjectImpl implements AuditDecision {
	
	public boolean audit_needed(AuditEventType event_type, SelectorValue[] selector) {
		boolean needed;
		if (!this._is_local()) {
			InputStream reply = null;
			ApplicationException userException = null;
			unexpected: {
				remarshal:
				{
					try {
						try {
							// The event type is written before the selector list, matching the
							// parameter order, and the single boolean read back is the answer.
							OutputStream request = this._request("audit_needed", true);
							AuditEventTypeHelper.write(request, event_type);
							SelectorValueListHelper.write(request, selector);
							reply = this._invoke(request);
							needed = reply.read_boolean();
						} catch (RemarshalException e) {
							break remarshal;
						} catch (ApplicationException e) {
							userException = e;
							break unexpected;
						}
					} finally {
						this._releaseReply(reply);
					}
					// Reached only when the invocation completed normally, which is why needed is
					// definitely assigned here.
					return needed;
				}
				// the request has to be sent again
				return this.audit_needed(event_type, selector);
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected User Exception;"+id);
        }
		ServantObject servantObject = this._servant_preinvoke("audit_needed", _opsClass);
		if (servantObject == null) {
			return this.audit_needed(event_type, selector);
		} else {
			AuditDecisionOperations servant = (AuditDecisionOperations)servantObject.servant;
			try {
                return servant.audit_needed(event_type, selector);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

	public AuditChannel audit_channel() {
		AuditChannel channel;
		if (!this._is_local()) {
			InputStream reply = null;
			ApplicationException userException = null;
			unexpected: {
				remarshal:
				{
					try {
						try {
							reply = this._invoke(this._request("_get_audit_channel", true));
							// The reply carries an object reference, which AuditChannelHelper
							// turns into an AuditChannel the caller can invoke in turn.
							channel = AuditChannelHelper.read(reply);
                        } catch (RemarshalException e) {
                            break remarshal;
                        } catch (ApplicationException e) {
                            userException = e;
                            break unexpected;
                        }
					} finally {
						this._releaseReply(reply);
					}
					return channel;
				}
				// the request has to be sent again
				return this.audit_channel();
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected UserException : " + id);
        }
		// The local lookup uses the plain attribute name, not the _get_audit_channel name sent
		// over the wire.
		ServantObject servantObject = this._servant_preinvoke("audit_channel", _opsClass);
		if (servantObject == null) {
			return this.audit_channel();
		} else {
			AuditDecisionOperations servant = (AuditDecisionOperations)((AuditDecisionOperations)servantObject.servant);
			try {
                return servant.audit_channel();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }
	
	static Class auditDecisionOperationsClass;

    /**
     * Initialised when the class loads by calling the static loadClass below. The cache field is
     * declared above and still null at that point, so the lookup always runs.
     */
    public static final Class _opsClass = auditDecisionOperationsClass == null ? (auditDecisionOperationsClass = _AuditDecisionStub.loadClass("org.omg.SecurityLevel2.AuditDecisionOperations")) : auditDecisionOperationsClass;
	static Class loadClass(String className) {
		try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	@Override
	public String[] _ids() {
		return _interfaces;
	}
	
	/**
	 * The single repository id reported by _ids, which returns this array unchanged.
	 */
	public static final String[] _interfaces = {"IDL:omg.org/SecurityLevel2/AuditDecision:1.0"};
}
