/*
 * Acts as the client-side proxy for a work queue object, so callers use plain Java methods and
 * each call goes either straight to a servant in the same process or over the ORB as a request.
 * Every public method runs the same loop. When _is_local() reports a co-located servant, the
 * method borrows it through _servant_preinvoke, calls it, and hands it back with
 * _servant_postinvoke; otherwise it marshals the arguments into a request, invokes it and
 * unmarshals the reply. A null servant or a RemarshalException sends the loop round again, and a
 * user exception from the server becomes a CORBA UNKNOWN system exception. The static _opsClass
 * and _interfaces values are shared by all instances and are set up during class initialization,
 * before any call can run.
 */
package com.gallerel.corba.IT_WorkQueue;

import org.omg.CORBA.UNKNOWN;

/**
 * Extends ObjectImpl, which supplies _is_local, _request, _invoke, _releaseReply and the servant
 * pre/post calls through the delegate the ORB installs on this reference; ObjectImpl throws
 * BAD_OPERATION if any of them is used before a delegate has been set.
 */
public class _AutomaticWorkQueueStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue, com.gallerel.corba.IT_WorkQueue.WorkQueue
{

       /**
        * Resolves the operations interface once, when the class initializes, and caches it in
        * operationsClass; because operationsClass has no initializer, the value stored here is not
        * reset when that later declaration is reached. Each local branch passes this class to
        * _servant_preinvoke as the type the servant must have, which is what the cast of
        * _so.servant to AutomaticWorkQueueOperations relies on.
        */
       public static final Class _opsClass = _AutomaticWorkQueueStub.operationsClass == null ? (_AutomaticWorkQueueStub.operationsClass = _AutomaticWorkQueueStub.loadClass("com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueOperations")) : _AutomaticWorkQueueStub.operationsClass;
    /**
     * Repository ids reported by _ids(), most derived interface first and then the base WorkQueue
     * interface, the same two interfaces this class implements.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_WorkQueue/AutomaticWorkQueue:1.0", "IDL:iona.com/IT_WorkQueue/WorkQueue:1.0"
    };
    /**
     * Holds the loaded operations class; the initializer above fills it through loadClass, and it
     * has package visibility.
     */
    static Class operationsClass;

    /**
     * Reads the max_size attribute. On the wire the getter goes out as _get_max_size, the name IDL
     * attribute accessors use, and the reply is an IDL long read straight into a Java int.
     */
    public int max_size()
    {
        // The loop ends only by returning or throwing; each pass retries the whole call from the
        // start, including the local-or-remote decision.
        do
        {
            // _is_local asks the delegate whether the target servant lives in this process, in
            // which case nothing is marshalled.
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("max_size", _opsClass);
                // A null ServantObject means the servant can't be used locally for this call, so
                // the loop starts over and asks _is_local again.
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.max_size();
                }
                finally
                {
                    // Each successful preinvoke must be paired with a postinvoke so the ORB can
                    // undo what it set up for the call; placing it in finally makes it run even
                    // when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
            // _is starts null so the finally block can still release the reply if _request or
            // _invoke throws first. A RemarshalException from _invoke is caught with an empty
            // handler, so control falls out of the try and the loop sends the request again.
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                // The true argument marks the request as expecting a reply, so _invoke waits for
                // the server's answer before the result is read.
                org.omg.CORBA.portable.OutputStream _os = _request("_get_max_size", true);
                _is = _invoke(_os);
                int __result = 0;
                __result = _is.read_long();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                // An ApplicationException carries a user exception raised by the server; this
                // attribute declares none, so only its repository id survives, wrapped in an
                // UNKNOWN system exception.
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                // Gives the reply stream back to the ORB on every exit path: after the return
                // above, after a rethrown exception, and before a remarshal retry.
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Reads the count attribute through _get_count. The server sends an IDL unsigned long, which
     * read_ulong puts into a signed Java int, so a count above 2147483647 would reach the caller
     * as a negative number.
     */
    public int count()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("count", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    // Local path: a direct Java call, so the servant's own exceptions reach the
                    // caller unchanged, after postinvoke has run.
                    return _self.count();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_get_count", true);
                _is = _invoke(_os);
                int __result = 0;
                __result = _is.read_ulong();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Places item on the queue at the given priority and returns the boolean the servant or server
     * gives back. Remote arguments go into the request in declaration order, item and then
     * priority, and the receiving side reads them in that order, so the two writes must stay in
     * this sequence.
     */
    public boolean enqueue(WorkItem item, int priority)
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("enqueue", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.enqueue(item, priority);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("enqueue", true);
                // WorkItemHelper.write marshals item as the IDL WorkItem type, which makes it the
                // first value in the request body.
                WorkItemHelper.write(_os, item);
                // The priority is sent as an IDL long, a signed 32-bit value, so the full Java int
                // range passes through unchanged.
                _os.write_long(priority);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Operations build the message as "Unexpected User Exception;" and attribute
                // accessors as "Unexpected UserException : ", so code that matches on the text
                // sees two forms.
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Same pattern as enqueue but with the item as its only argument, so the request body holds
     * just the marshalled WorkItem and the reply a single boolean.
     */
    public boolean enqueue_immediate(WorkItem item)
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("enqueue_immediate", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.enqueue_immediate(item);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("enqueue_immediate", true);
                // Only the item is written; unlike enqueue there is no priority after it.
                WorkItemHelper.write(_os, item);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Takes no arguments, so the request carries only the operation name and the reply body is one
     * boolean.
     */
    public boolean is_full()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("is_full", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.is_full();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                // is_full is an operation, not an attribute, so it is sent under its plain name
                // without a _get_ prefix.
                org.omg.CORBA.portable.OutputStream _os = _request("is_full", true);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Queried like is_full, as a no-argument operation whose reply body is one boolean.
     */
    public boolean is_empty()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("is_empty", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.is_empty();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("is_empty", true);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * A no-argument operation returning the boolean result of the servant or server call.
     */
    public boolean activate()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("activate", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.activate();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("activate", true);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Mirrors activate: no arguments, and a single boolean read from the reply.
     */
    public boolean deactivate()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("deactivate", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.deactivate();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("deactivate", true);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Void operation. The local branch returns once postinvoke has run; the remote branch returns
     * as soon as _invoke delivers a reply and reads nothing from _is, which is still released in
     * finally.
     */
    public void flush()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("flush", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    _self.flush();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                // The return sits after the try so postinvoke has already run; without it control
                // would reach the end of the loop body and call flush a second time.
                return;
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("flush", true);
                _is = _invoke(_os);
                // No result to read; a reply arriving without an exception is what completes the
                // call.
                return;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * On the local path the servant method runs on the caller's own thread, because it is a direct
     * Java call; on the remote path the boolean comes from whichever thread the server uses to
     * dispatch the request.
     */
    public boolean owns_current_thread()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("owns_current_thread", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.owns_current_thread();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("owns_current_thread", true);
                _is = _invoke(_os);
                boolean __result = false;
                __result = _is.read_boolean();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Getter for the high_water_mark attribute, sent as _get_high_water_mark and read back as an
     * IDL long.
     */
    public int high_water_mark()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("high_water_mark", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.high_water_mark();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_get_high_water_mark", true);
                _is = _invoke(_os);
                int __result = 0;
                __result = _is.read_long();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * The attribute setter overloads the getter's Java name. Locally both pass "high_water_mark"
     * to _servant_preinvoke, while on the wire the setter is _set_high_water_mark with val as an
     * IDL long and nothing to read from the reply.
     */
    public void high_water_mark(int val)
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("high_water_mark", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    _self.high_water_mark(val);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                // Returns after postinvoke so the setter is applied once; falling through would
                // loop and set the value again.
                return;
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_set_high_water_mark", true);
                // The value written here is the whole request body for the setter.
                _os.write_long(val);
                _is = _invoke(_os);
                return;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Getter for low_water_mark, sent as _get_low_water_mark and read back as an IDL long, like
     * the high water mark.
     */
    public int low_water_mark()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("low_water_mark", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.low_water_mark();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_get_low_water_mark", true);
                _is = _invoke(_os);
                int __result = 0;
                __result = _is.read_long();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Setter counterpart of low_water_mark(), built like the high_water_mark setter: local name
     * "low_water_mark", remote name _set_low_water_mark, one long argument.
     */
    public void low_water_mark(int val)
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("low_water_mark", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    _self.low_water_mark(val);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                // Same reason as the other void paths: without this return the loop would run the
                // setter again.
                return;
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_set_low_water_mark", true);
                _os.write_long(val);
                _is = _invoke(_os);
                return;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Read-only attribute fetched through _get_threads_total. Like count, its IDL unsigned long
     * lands in a signed int, so values past 2147483647 show as negative.
     */
    public int threads_total()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("threads_total", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.threads_total();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_get_threads_total", true);
                _is = _invoke(_os);
                int __result = 0;
                __result = _is.read_ulong();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Read-only attribute fetched through _get_threads_working, with the same unsigned-to-int
     * range rule as threads_total.
     */
    public int threads_working()
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("threads_working", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    return _self.threads_working();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("_get_threads_working", true);
                _is = _invoke(_os);
                int __result = 0;
                __result = _is.read_ulong();
                return __result;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * Passes wait_for_completion as a single IDL boolean. Because the request expects a reply, the
     * remote call returns only when the server answers, and the local call returns when the
     * servant's shutdown returns.
     */
    public void shutdown(boolean wait_for_completion)
    {
        do
        {
            if(_is_local())
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                if(_so == null)
                    continue;
                AutomaticWorkQueueOperations _self = (AutomaticWorkQueueOperations)_so.servant;
                try
                {
                    _self.shutdown(wait_for_completion);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                // Exits after postinvoke so shutdown is requested once; the loop would otherwise
                // call it again.
                return;
            }
            org.omg.CORBA.portable.InputStream _is = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _os = _request("shutdown", true);
                // The flag is the only argument, so the request body is one boolean.
                _os.write_boolean(wait_for_completion);
                _is = _invoke(_os);
                return;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception) { }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_is);
            }
        } while(true);
    }

    /**
     * ObjectImpl requires this list; it names the repository ids this reference supports, most
     * derived first, for the ORB to use in type checks.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Turns a missing class into a NoClassDefFoundError that keeps the ClassNotFoundException as
     * its cause. Because this runs from the static initializer and the error is already an Error,
     * it propagates as it is rather than being wrapped in ExceptionInInitializerError, and the
     * stub class then fails to initialize.
     */
    static Class loadClass(String className)
    {
        try
        {
            // Class.forName with one argument uses the class loader that defined this stub, so the
            // operations interface must be visible to that loader.
            return Class.forName(className);
        }
       catch(ClassNotFoundException exception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(exception);
        }
    }
}
