/*
 * Client-side proxy for a group consumer that receives structured events in batches. Each of its
 * three operations picks a path at call time: it calls a colocated servant directly, or it
 * marshals the arguments into a one-way request for a remote object. The colocated path borrows
 * the servant through _servant_preinvoke, typed by _opsClass, and hands it back in a finally
 * block. The remote path writes the arguments in parameter order, invokes, and frees the reply in
 * a finally block. A remarshal request, or a null servant, sends control back to the top of the
 * loop.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.StructuredEvent;

public class _GroupSequencePushConsumerStub extends ObjectImpl implements GroupSequencePushConsumer, GroupNotifyPublish {
    /**
     * Interface the colocated servant must implement; _servant_preinvoke receives it so the
     * returned servant can be cast to the operations type.
     */
    public static final Class _opsClass;
    /**
     * Cache read and filled by the static initialiser before it calls class$.
     */
    static Class opsClassCache;
    
    public _GroupSequencePushConsumerStub() {
    }
    
    /**
     * Gives the ORB the repository ids this stub answers to; ObjectImpl's type checks compare
     * against this list.
     */
    public String[] _ids() {
        return _GroupSequencePushConsumerStub._interfaces;
    }
    
    /**
     * Wraps a ClassNotFoundException in NoClassDefFoundError, so a missing operations interface
     * makes class initialisation fail.
     */
    static Class class$(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * No parameters, so the remote branch sends a bare request naming the operation.
     */
    public void disconnect_sequence_push_consumer() {
    // Retried after a remarshal, or while no local servant is available.
    retry:
        while (true) {
            if (this._is_local()) {
                final ServantObject servantObject = this._servant_preinvoke("disconnect_sequence_push_consumer", _GroupSequencePushConsumerStub._opsClass);
                // No servant was handed out, so the loop restarts and rechecks _is_local; it exits
                // only after a call succeeds or an exception escapes.
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((GroupSequencePushConsumerOperations)servantObject.servant).disconnect_sequence_push_consumer();
                }
                finally {
                    // Pairs with the preinvoke above and runs even if the servant throws.
                    this._servant_postinvoke(servantObject);
                }
            }
            else {
                InputStream input = null;
                try {
                    // false marks the request as one-way: no reply is expected, and _invoke does
                    // not wait for a result.
                    final OutputStream output = this._request("disconnect_sequence_push_consumer", false);
                    input = this._invoke(output);
                }
                catch (ApplicationException ex) {
                    // Remote user exceptions are reported as UNKNOWN, with the exception's
                    // repository id appended to the message.
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                }
                catch (RemarshalException ex) {
                    // The ORB wants the request sent again; a fresh request is built on the next
                    // pass.
                    continue retry;
                }
                finally {
                    // Runs on both success and failure; input is null when _request or _invoke
                    // threw before a reply arrived.
                    this._releaseReply(input);
                }
            }
            // Ends the loop once the local or remote call has completed without a retry.
            break;
        }
    }
    
    public void offer_change(final EventType[] added, final EventType[] removed) {
    // Retried after a remarshal, or while no local servant is available.
    retry:
        while (true) {
            if (this._is_local()) {
                final ServantObject servantObject = this._servant_preinvoke("offer_change", _GroupSequencePushConsumerStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((GroupSequencePushConsumerOperations)servantObject.servant).offer_change(added, removed);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            else {
                InputStream input = null;
                try {
                    final OutputStream output = this._request("offer_change", false);
                    // The two sequences are positional: added first, then removed; reversing the
                    // writes would swap them at the receiver.
                    EventTypeSeqHelper.write(output, added);
                    EventTypeSeqHelper.write(output, removed);
                    input = this._invoke(output);
                }
                catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                }
                catch (RemarshalException ex) {
                    continue retry;
                }
                finally {
                    this._releaseReply(input);
                }
            }
            break;
        }
    }
    
    public void push_structured_events(final StructuredEvent[] notifications) {
    // Retried after a remarshal, or while no local servant is available.
    retry:
        while (true) {
            if (this._is_local()) {
                final ServantObject servantObject = this._servant_preinvoke("push_structured_events", _GroupSequencePushConsumerStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((GroupSequencePushConsumerOperations)servantObject.servant).push_structured_events(notifications);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            else {
                InputStream input = null;
                try {
                    final OutputStream output = this._request("push_structured_events", false);
                    // The whole array goes out as one batch in a single request, so pushing n
                    // events costs one call, not n.
                    EventBatchHelper.write(output, notifications);
                    input = this._invoke(output);
                }
                catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                }
                catch (RemarshalException ex) {
                    continue retry;
                }
                finally {
                    this._releaseReply(input);
                }
            }
            break;
        }
    }
    
    static {
        // Resolves the operations interface once during class initialisation, reusing
        // opsClassCache when it is already set.
        _opsClass = ((_GroupSequencePushConsumerStub.opsClassCache != null) ? _GroupSequencePushConsumerStub.opsClassCache : (_GroupSequencePushConsumerStub.opsClassCache = class$("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerOperations")));
    }
    
    /**
     * Unlike the plain consumer stub, the consumer id is listed first here, ahead of the publish
     * id.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_NotifyComm/GroupSequencePushConsumer:1.0", "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0" };
}
