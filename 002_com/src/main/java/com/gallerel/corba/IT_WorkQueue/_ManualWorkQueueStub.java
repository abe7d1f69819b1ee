/*
 * Client-side proxy for a remote manual work queue. Each public method forwards one operation
 * either over the ORB or, when the target servant lives in the same process, straight to that
 * servant. Every method runs the same retry loop. A remote call marshals its arguments into a
 * request stream, invokes it and unmarshals the reply. A local call obtains the servant through
 * _servant_preinvoke, casts it to the operations interface held in _opsClass and pairs it with
 * _servant_postinvoke. Both paths go round again when the ORB asks for remarshalling or when no
 * local servant is handed back, and WorkItem values travel through WorkItemHelper.
 */
package com.gallerel.corba.IT_WorkQueue;

/**
 * Extends ObjectImpl so that the ORB delegate supplies _request, _invoke and the local-servant
 * hooks, and answers for both the ManualWorkQueue and the WorkQueue interface.
 */
public class _ManualWorkQueueStub extends org.omg.CORBA.portable.ObjectImpl
	implements com.gallerel.corba.IT_WorkQueue.ManualWorkQueue, com.gallerel.corba.IT_WorkQueue.WorkQueue
{

	/**
	 * Reads the max_size attribute; on the wire an attribute read is the operation named
	 * "_get_max_size", and its value comes back as a signed 32-bit long.
	 */
	public int max_size()
	{
		// The loop exits only by return or throw; each continue restarts the whole call, so
		// whether the object is local is checked again on every pass.
		while( true )
		{
			if( !_is_local() )
			{
				// Declared outside the try so the finally block can release it; it is still null
				// if the call failed before a reply stream was obtained.
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// The true flag requests a reply, so _invoke waits for the server's answer
					// before the result is read.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "_get_max_size", true);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_long();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// The ORB signals that the request must be built and sent again, for example
					// after a location forward, so the loop starts over from the top.
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					// No user exceptions are declared for this operation, so any that arrives is
					// turned into a CORBA UNKNOWN system exception carrying its repository ID.
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally {
					// Hands the reply stream back to the ORB on every exit path, including the
					// return inside the try.
					_releaseReply(_rIstr);
				}
			}
			// Colocated path: the operation name and _opsClass let the ORB hand back the servant
			// for a direct Java call.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "max_size", _opsClass);
			// A null ServantObject means no local servant is available right now, so control
			// returns to the top of the loop.
			if( _so == null )
				continue;
			// Succeeds only because a colocated servant must implement the operations interface
			// named in _opsClass.
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.max_size();
			}
			finally {
				// Every preinvoke that returned a servant is matched here, even when the servant
				// throws.
				_servant_postinvoke(_so);
			}
		}
	}

	public int count()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// The count attribute is read through its "_get_count" operation.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "_get_count", true);
					_rIstr = _invoke(_ostr);
					// Decoded as an unsigned 32-bit value into a Java int, so a count above
					// 2147483647 appears negative; 4294967295 reads as -1.
					return _rIstr.read_ulong();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "count", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.count();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean enqueue(com.gallerel.corba.IT_WorkQueue.WorkItem item, int timeout)
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Arguments are written in declaration order, item then timeout, and the
					// server reads them in that same order.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "enqueue", true);
					WorkItemHelper.write(_ostr, item);
					_ostr.write_long(timeout);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "enqueue", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				// Locally the same item object is passed straight to the servant with no
				// marshalling.
				return _so_op.enqueue(item, timeout);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean enqueue_immediate(com.gallerel.corba.IT_WorkQueue.WorkItem item)
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Unlike enqueue, only the item is sent; no timeout travels with this request.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "enqueue_immediate", true);
					WorkItemHelper.write(_ostr, item);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "enqueue_immediate", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.enqueue_immediate(item);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean is_full()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Takes no arguments, so the request body is empty and the reply holds a
					// single boolean.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "is_full", true);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "is_full", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.is_full();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean is_empty()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					org.omg.CORBA.portable.OutputStream _ostr = _request( "is_empty", true);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "is_empty", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.is_empty();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean activate()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Carries no arguments; the reply holds only the boolean result.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "activate", true);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "activate", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.activate();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean deactivate()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Same shape as activate: an empty request and a boolean reply.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "deactivate", true);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "deactivate", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.deactivate();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public void flush()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Nothing is read from the reply, but since a response is requested the call
					// does not return until the server answers.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "flush", true);
					_rIstr = _invoke(_ostr);
					return;
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "flush", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				// The explicit return is needed here; without it the void call would fall back
				// into the loop and run again.
				_so_op.flush();
				return;
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean owns_current_thread()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// Asked of the queue itself, so a remote call answers for a thread on the
					// server side, not the caller's thread.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "owns_current_thread", true);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "owns_current_thread", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.owns_current_thread();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean dequeue(com.gallerel.corba.IT_WorkQueue.WorkItemHolder holder, int timeout)
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					org.omg.CORBA.portable.OutputStream _ostr = _request( "dequeue", true);
					// Only the timeout is sent; holder is an out parameter and adds nothing to the
					// request.
					_ostr.write_long(timeout);
					_rIstr = _invoke(_ostr);
					// The reply carries the boolean result first and the WorkItem second, so the
					// result must be read before the holder is filled.
					boolean _result = _rIstr.read_boolean();
					holder.value = WorkItemHelper.read(_rIstr);
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "dequeue", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				// Locally the servant receives the caller's own holder and sets its value itself.
				return _so_op.dequeue(holder, timeout);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public boolean do_work(int numberOfJobs, int timeout)
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					org.omg.CORBA.portable.OutputStream _ostr = _request( "do_work", true);
					// Written in declaration order, numberOfJobs before timeout, matching the
					// order the server reads.
					_ostr.write_long(numberOfJobs);
					_ostr.write_long(timeout);
					_rIstr = _invoke(_ostr);
					return _rIstr.read_boolean();
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "do_work", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				return _so_op.do_work(numberOfJobs, timeout);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public void shutdown(boolean processRemainingJobs)
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					org.omg.CORBA.portable.OutputStream _ostr = _request( "shutdown", true);
					// The flag is the only argument; the reply carries no value, yet the call
					// still waits for it.
					_ostr.write_boolean(processRemainingJobs);
					_rIstr = _invoke(_ostr);
					return;
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex) {
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally {
					_releaseReply(_rIstr);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "shutdown", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations _so_op = (com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations)_so.servant;
			try {
				_so_op.shutdown(processRemainingJobs);
				return;
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	// Type-specific CORBA::Object operations
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_WorkQueue/ManualWorkQueue:1.0",
		"IDL:iona.com/IT_WorkQueue/WorkQueue:1.0"
	};

	/**
	 * Reports the repository IDs of both interfaces, ManualWorkQueue first, which the ORB compares
	 * against when checking this reference's type.
	 */
	public String[] _ids() { return _interfaces; }

	/**
	 * Passed to every _servant_preinvoke call as the type a colocated servant must implement.
	 */
	public static final Class _opsClass = com.gallerel.corba.IT_WorkQueue.ManualWorkQueueOperations.class;
}
