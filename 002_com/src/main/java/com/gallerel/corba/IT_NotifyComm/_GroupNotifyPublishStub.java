/*
 * Client-side proxy whose offer_change sends both event-type lists to a remote object as a
 * request, or calls the servant directly when it lives in the same ORB. The loop repeats until one
 * path completes or an exception leaves it.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.EventType;

public class _GroupNotifyPublishStub extends org.omg.CORBA.portable.ObjectImpl implements GroupNotifyPublish
{
    /**
     * Given to _servant_preinvoke as the type a local servant must implement.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations.class;

    //
    // IDL operations
    //

    // IDL:iona.com/IT_NotifyComm/GroupNotifyPublish/offer_change:1.0 
    public void offer_change(EventType[] added, EventType[] removed)
    {
        for(;;)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // false requests no reply, making the call one-way. A RemarshalException from
                    // building or sending the request is swallowed, and the loop then rebuilds it.
                    _output = this._request("offer_change", false);
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output,added);
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output,removed);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // Any user exception is reported as UNKNOWN, keeping its repository ID in the
                    // message.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
                // A null ServantObject sends control back to the top of the loop, where _is_local
                // is checked again.
                if(_so == null) continue;
                GroupNotifyPublishOperations _self = (GroupNotifyPublishOperations)_so.servant;
                try
                {
                    _self.offer_change(added,removed);
                }
                finally
                {
                    // Runs even if the servant throws, balancing the successful preinvoke.
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {"IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0",};

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids()
    { return _interfaces; }

	//    Class method to help to localise specific classes in runtime.
	static java.lang.Class class$(String className)
	{
		try {
			return java.lang.Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
	static java.lang.Class class$com$iona$corba$IT_NotifyComm$GroupNotifyPublishOperations = null;
}
