/*
 * Client-side proxy for a remote work item, forwarding execute and destroy either as an ORB
 * request or directly to a colocated servant found through _servant_preinvoke. It uses the same
 * loop as the queue proxy: a remarshal request or a missing local servant both restart the call.
 */
package com.gallerel.corba.IT_WorkQueue;

public class _WorkItemStub extends org.omg.CORBA.portable.ObjectImpl
	implements com.gallerel.corba.IT_WorkQueue.WorkItem
{

	public com.gallerel.corba.IT_WorkQueue.WorkItemStatus execute()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					org.omg.CORBA.portable.OutputStream _ostr = _request( "execute", true);
					_rIstr = _invoke(_ostr);
					// The returned status is decoded from the reply stream by
					// WorkItemStatusHelper.
					WorkItemStatus _result = WorkItemStatusHelper.read(_rIstr);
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
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "execute", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.WorkItemOperations _so_op = (com.gallerel.corba.IT_WorkQueue.WorkItemOperations)_so.servant;
			try {
				return _so_op.execute();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public void destroy()
	{
		while( true )
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.InputStream _rIstr = null;
				try {
					// destroy returns nothing, but since a response is requested it still waits
					// for the server's reply.
					org.omg.CORBA.portable.OutputStream _ostr = _request( "destroy", true);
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
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "destroy", _opsClass);
			if( _so == null )
				continue;
			com.gallerel.corba.IT_WorkQueue.WorkItemOperations _so_op = (com.gallerel.corba.IT_WorkQueue.WorkItemOperations)_so.servant;
			try {
				_so_op.destroy();
				return;
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	// Type-specific CORBA::Object operations
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_WorkQueue/WorkItem:1.0"
	};

	/**
	 * Reports the single repository ID this reference answers for.
	 */
	public String[] _ids() { return _interfaces; }

	/**
	 * Names the operations interface that a colocated servant is cast to in both methods.
	 */
	public static final Class _opsClass = com.gallerel.corba.IT_WorkQueue.WorkItemOperations.class;
}
