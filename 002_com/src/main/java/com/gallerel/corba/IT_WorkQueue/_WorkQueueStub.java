/*
 * Client-side proxy that forwards each WorkQueue operation either over the ORB or, when the
 * servant runs in the same process, straight to a WorkQueueOperations implementation. Each
 * operation method runs the same loop. If _is_local() is false, it builds a request, marshals any
 * arguments, invokes it and reads any result. Otherwise it gets the local servant from
 * _servant_preinvoke, calls it and releases it with _servant_postinvoke. A RemarshalException or a
 * null servant sends control back to the top of the loop, where locality is checked again; the ORB
 * delegate inherited from ObjectImpl holds the connection state all calls share.
 */
package com.gallerel.corba.IT_WorkQueue;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _WorkQueueStub extends ObjectImpl implements WorkQueue {
    /**
     * Passed to each _servant_preinvoke call so the ORB can confirm that a collocated servant
     * implements WorkQueueOperations before the cast that follows.
     */
    public static final Class _opsClass = WorkQueueOperations.class;
    /**
     * Static, so one array serves every instance; _ids() hands it out.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_WorkQueue/WorkQueue:1.0"};

    /**
     * Reads the max_size attribute; on the wire the operation name carries the _get_ prefix that
     * IDL attribute getters use, while the local path calls the Java accessor directly.
     */
    public int max_size() {
        // The loop exists only for retries: each pass either returns, throws, or continues after a
        // forwarded request or an unavailable local servant.
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    // The second argument asks for a reply; without one _invoke would return no
                    // stream to read the result from.
                    OutputStream output = _request("_get_max_size", true);
                    input = _invoke(output);
                    return input.read_long();
                } catch (RemarshalException remarshal) {
                    // The ORB signals that the request must be rebuilt, as after a location
                    // forward, so the loop starts again with a fresh request.
                    continue;
                } catch (ApplicationException ex) {
                    // No user exceptions are declared for this operation, so any
                    // ApplicationException is unexpected and is turned into the system exception
                    // UNKNOWN carrying its repository id.
                    String reason = ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + reason);
                } finally {
                    // Runs on every exit, including return and exceptions; input stays null when
                    // no reply was obtained.
                    _releaseReply(input);
                }
            }
            // A null result means no usable local servant, so the loop re-checks _is_local and may
            // take the remote path instead.
            ServantObject servantobject = _servant_preinvoke("max_size", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.max_size();
            } finally {
                // Must follow every successful preinvoke, even if the servant throws, so the ORB
                // can release what preinvoke set up.
                _servant_postinvoke(servantobject);
            }
        }
    }

    public int count() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("_get_count", true);
                    input = _invoke(output);
                    // The IDL unsigned long arrives in a signed Java int: a count of 4294967295
                    // reads as -1, and any value above 2147483647 comes out negative, so use
                    // Integer.toUnsignedLong to compare it.
                    return input.read_ulong();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    String reason = ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + reason);
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("count", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.count();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Marshals a WorkItem and an int into the enqueue request and returns the servant's boolean
     * answer.
     */
    public boolean enqueue(WorkItem item, int value) {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("enqueue", true);
                    // Arguments are written in declaration order, item then value; the receiving
                    // skeleton reads them in that order, so swapping these writes would corrupt
                    // the request.
                    WorkItemHelper.write(output, item);
                    output.write_long(value);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("enqueue", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                // The local path hands item and value to the servant directly, with no marshalling
                // step.
                return operations.enqueue(item, value);
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Like enqueue, but the request carries only the item.
     */
    public boolean enqueue_immediate(WorkItem item) {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("enqueue_immediate", true);
                    WorkItemHelper.write(output, item);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("enqueue_immediate", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.enqueue_immediate(item);
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * No arguments; the request body is empty and the reply holds one boolean.
     */
    public boolean is_full() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("is_full", true);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("is_full", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.is_full();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Same no-argument, boolean-reply pattern as is_full.
     */
    public boolean is_empty() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("is_empty", true);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("is_empty", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.is_empty();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Another no-argument call whose boolean result is read straight from the reply.
     */
    public boolean activate() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("activate", true);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("activate", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.activate();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public boolean deactivate() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("deactivate", true);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("deactivate", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.deactivate();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Void operation: the request still asks for a reply, so the remote call waits until the
     * server answers, and the empty reply body is never read.
     */
    public void flush() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("flush", true);
                    input = _invoke(output);
                    // Returning here still runs the finally block, which releases the reply.
                    return;
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("flush", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                operations.flush();
                // Explicit return ends the retry loop after the local call completes.
                return;
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    /**
     * Same no-argument pattern; the boolean comes from whichever side runs the servant.
     */
    public boolean owns_current_thread() {
        while (true) {
            if (!_is_local()) {
                InputStream input = null;
                try {
                    OutputStream output = _request("owns_current_thread", true);
                    input = _invoke(output);
                    return input.read_boolean();
                } catch (RemarshalException remarshal) {
                    continue;
                } catch (ApplicationException ex) {
                    throw new UNKNOWN("Unexpected User Exception;" + ex.getId());
                } finally {
                    _releaseReply(input);
                }
            }
            ServantObject servantobject = _servant_preinvoke("owns_current_thread", _opsClass);
            if (servantobject == null)
                continue;

            WorkQueueOperations operations = (WorkQueueOperations) servantobject.servant;
            try {
                return operations.owns_current_thread();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public String[] _ids() {
        // Returns the shared _interfaces array itself rather than a copy, so a caller that changes
        // it changes it for every stub.
        return _interfaces;
    }
}
