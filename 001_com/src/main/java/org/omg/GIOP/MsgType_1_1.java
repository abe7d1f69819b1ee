/*
 * Java form of an IDL enum with eight message kinds. Each kind has an int code from 0 to 7 and one
 * shared instance, and from_int maps a code back to that instance. The constructor is private, so
 * callers can only obtain these constants and may compare them with ==. Any code outside 0..7 maps
 * to IT_ENUM_MAX.
 */
package org.omg.GIOP;

public class MsgType_1_1 implements org.omg.CORBA.portable.IDLEntity
{
	public static final int _Request = 0;
	public static final org.omg.GIOP.MsgType_1_1 Request = new org.omg.GIOP.MsgType_1_1 (_Request);
	public static final int _Reply = 1;
	public static final org.omg.GIOP.MsgType_1_1 Reply = new org.omg.GIOP.MsgType_1_1 (_Reply);
	public static final int _CancelRequest = 2;
	public static final org.omg.GIOP.MsgType_1_1 CancelRequest = new org.omg.GIOP.MsgType_1_1 (_CancelRequest);
	public static final int _LocateRequest = 3;
	public static final org.omg.GIOP.MsgType_1_1 LocateRequest = new org.omg.GIOP.MsgType_1_1 (_LocateRequest);
	public static final int _LocateReply = 4;
	public static final org.omg.GIOP.MsgType_1_1 LocateReply = new org.omg.GIOP.MsgType_1_1 (_LocateReply);
	public static final int _CloseConnection = 5;
	public static final org.omg.GIOP.MsgType_1_1 CloseConnection = new org.omg.GIOP.MsgType_1_1 (_CloseConnection);
	public static final int _MessageError = 6;
	public static final org.omg.GIOP.MsgType_1_1 MessageError = new org.omg.GIOP.MsgType_1_1 (_MessageError);
	public static final int _Fragment = 7;
	public static final org.omg.GIOP.MsgType_1_1 Fragment = new org.omg.GIOP.MsgType_1_1 (_Fragment);
	/**
	 * Catch-all that from_int returns for unknown codes. For example, from_int(9) or from_int(-1)
	 * gives this object, and writing it back sends Integer.MAX_VALUE rather than the original
	 * code.
	 */
	public static final MsgType_1_1 IT_ENUM_MAX = new org.omg.GIOP.MsgType_1_1 (java.lang.Integer.MAX_VALUE);

	public int value ()
	{
		return __value;
	}

	public static org.omg.GIOP.MsgType_1_1 from_int (int value)
	{
		switch (value) {
			case _Request:
				return Request;
			case _Reply:
				return Reply;
			case _CancelRequest:
				return CancelRequest;
			case _LocateRequest:
				return LocateRequest;
			case _LocateReply:
				return LocateReply;
			case _CloseConnection:
				return CloseConnection;
			case _MessageError:
				return MessageError;
			case _Fragment:
				return Fragment;
			default:
				return IT_ENUM_MAX;
		}
	}

	private int __value;

	private MsgType_1_1 (int value)
	{
		super();
		__value = value;
	}

	/**
	 * Returns the shared constant for this code rather than a new object, which keeps ==
	 * comparisons valid after cloning.
	 */
	public Object clone() {
		return from_int(__value);
	}
} // class MsgType_1_1
