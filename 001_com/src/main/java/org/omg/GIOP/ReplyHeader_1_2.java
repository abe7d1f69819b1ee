/*
 * Plain holder for a GIOP 1.2 reply header with public, mutable fields. The no-argument
 * constructor leaves reply_status and service_context null until a caller sets them.
 */
package org.omg.GIOP;

public final class ReplyHeader_1_2 implements org.omg.CORBA.portable.IDLEntity
{
	public int request_id = 0;
	public org.omg.GIOP.ReplyStatusType reply_status = null;
	public org.omg.IOP.ServiceContext service_context[] = null;

	public ReplyHeader_1_2 ()
	{
	} // ctor

	public ReplyHeader_1_2 (int _request_id, org.omg.GIOP.ReplyStatusType _reply_status, org.omg.IOP.ServiceContext[] _service_context)
	{
		request_id = _request_id;
		reply_status = _reply_status;
		service_context = _service_context;
	} // ctor

} // class ReplyHeader_1_2
