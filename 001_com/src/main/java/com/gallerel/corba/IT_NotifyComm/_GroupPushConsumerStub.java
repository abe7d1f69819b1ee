/*
 * Client-side proxy for a group push consumer: each of its three operations either calls a servant
 * in the same process directly or marshals its arguments into a one-way request to a remote
 * object. Every operation runs the same loop. It checks _is_local, gets the servant from
 * _servant_preinvoke with _opsClass as the expected type, and releases it in a finally block. On
 * the remote path it writes the arguments in parameter order, invokes, and releases the reply in a
 * finally block. The static _opsClass and _interfaces are set during class initialisation and read
 * by the calls.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _GroupPushConsumerStub extends ObjectImpl implements GroupPushConsumer, GroupNotifyPublish {
    /**
     * Operations interface a colocated servant must implement; passed to _servant_preinvoke so the
     * servant returned can be cast to it.
     */
    public static final Class _opsClass;
    /**
     * Holds the class once class$ has loaded it, so the static initialiser reuses it when already
     * set.
     */
    static Class opsClassCache;
    
    public _GroupPushConsumerStub() {
    }
    
    /**
     * Reports the repository ids this object claims; ObjectImpl's type checks rely on this list,
     * so it must match the implemented interfaces.
     */
    public String[] _ids() {
        return _GroupPushConsumerStub._interfaces;
    }
    
    /**
     * A missing class becomes NoClassDefFoundError, an Error, so initialising this stub fails at
     * once instead of leaving _opsClass null.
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
     * Takes no arguments, so the remote request carries only the operation name.
     */
    public void disconnect_push_consumer() {
    // Retried after a remarshal, or while no local servant is available.
    retry:
        while (true) {
            if (this._is_local()) {
                final ServantObject servantObject = this._servant_preinvoke("disconnect_push_consumer", _GroupPushConsumerStub._opsClass);
                // A null servant means the colocated call cannot proceed now, so the loop starts
                // over and checks _is_local again instead of failing.
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((GroupPushConsumerOperations)servantObject.servant).disconnect_push_consumer();
                }
                finally {
                    // Runs even when the servant throws, so each successful preinvoke is paired
                    // with a postinvoke.
                    this._servant_postinvoke(servantObject);
                }
            }
            else {
                InputStream input = null;
                try {
                    // false asks for no response, so the request goes one-way and the caller does
                    // not wait for a result.
                    final OutputStream output = this._request("disconnect_push_consumer", false);
                    input = this._invoke(output);
                }
                catch (ApplicationException ex) {
                    // A user exception from the remote side is rethrown as the system exception
                    // UNKNOWN, with the exception's repository id kept in the message.
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                }
                catch (RemarshalException ex) {
                    // The ORB asks for the request to be sent again, for example after a forward
                    // to another object; the loop builds the request anew.
                    continue retry;
                }
                finally {
                    // Runs on every remote path, including when input is still null because
                    // _request or _invoke threw.
                    this._releaseReply(input);
                }
            }
            // Reached only after a call completes; leaves the retry loop.
            break;
        }
    }
    
    public void offer_change(final EventType[] added, final EventType[] removed) {
    // Retried after a remarshal, or while no local servant is available.
    retry:
        while (true) {
            if (this._is_local()) {
                final ServantObject servantObject = this._servant_preinvoke("offer_change", _GroupPushConsumerStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((GroupPushConsumerOperations)servantObject.servant).offer_change(added, removed);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            else {
                InputStream input = null;
                try {
                    final OutputStream output = this._request("offer_change", false);
                    // added goes before removed; arguments are matched by position, so swapping
                    // these lines would swap the two lists at the receiver.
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
    
    public void push(final Any data) {
    // Retried after a remarshal, or while no local servant is available.
    retry:
        while (true) {
            if (this._is_local()) {
                final ServantObject servantObject = this._servant_preinvoke("push", _GroupPushConsumerStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((GroupPushConsumerOperations)servantObject.servant).push(data);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            else {
                InputStream input = null;
                try {
                    final OutputStream output = this._request("push", false);
                    // Marshalled as an Any, so the value's type code travels with it.
                    output.write_any(data);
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
        // Loads the operations interface once when the class is initialised, or reuses
        // opsClassCache if it is already set.
        _opsClass = ((_GroupPushConsumerStub.opsClassCache != null) ? _GroupPushConsumerStub.opsClassCache : (_GroupPushConsumerStub.opsClassCache = class$("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerOperations")));
    }
    
    /**
     * Two ids, publish interface first, returned by _ids.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0", "IDL:iona.com/IT_NotifyComm/GroupPushConsumer:1.0" };
}
