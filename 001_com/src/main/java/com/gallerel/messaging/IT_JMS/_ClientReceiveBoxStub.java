/*
 * Client-side proxy for a ClientReceiveBox object: each operation either marshals its arguments
 * into a CORBA request and sends it, or, when the servant lives in this process, calls it directly
 * between _servant_preinvoke and _servant_postinvoke. A retry loop wraps both paths, and a
 * JMSException sent back as a user exception is rebuilt and rethrown to the caller.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

public class _ClientReceiveBoxStub extends org.omg.CORBA.portable.ObjectImpl
 	implements ClientReceiveBox
{
	/**
	 * Resolved once during class initialisation and cached in clientReceiveBoxOperationsClass; the
	 * local path passes it to _servant_preinvoke.
	 */
	public static final Class _opsClass = (_ClientReceiveBoxStub.clientReceiveBoxOperationsClass == null ? (_ClientReceiveBoxStub.clientReceiveBoxOperationsClass = _ClientReceiveBoxStub.classForName("com.gallerel.messaging.IT_JMS.ClientReceiveBoxOperations")) : _ClientReceiveBoxStub.clientReceiveBoxOperationsClass);
	public static final String _interfaces[] = { 

	"IDL:iona.com/IT_JMS/ClientReceiveBox:1.0"};


	// operation 'receiveEnvelope'.
	public void receiveEnvelope(EnvelopMember members[]) throws JMSException
{
	// The loop repeats only after a RemarshalException or a null ServantObject; every other path
	// returns or throws.
	while (true)
	{
		// Remote call unless the servant lives in this process
		if (! this._is_local())
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("receiveEnvelope", true);
				MessageEnvelopeHelper.write(_os,members);
				// Execute the request
				_is = this._invoke (_os);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _ex)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ex)
			{
				String _id = _ex.getId();
				// Only the JMSException repository id is decoded; any other id becomes UNKNOWN
				// with that id appended to the message.
				if (_id.equals(JMSExceptionHelper.id()))
				{
					throw JMSExceptionHelper.read(_ex.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN (
					"Unexpected User Exception;" + _id);
			}
			finally
			{
				// Runs on return and on throw; _is is still null if _invoke failed.
				this._releaseReply (_is);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("receiveEnvelope", _opsClass);
			// A null ServantObject means no local servant is available, so the loop checks
			// _is_local again and may take the remote path.
			if (_so == null)  continue;
			ClientReceiveBoxOperations _self = (ClientReceiveBoxOperations) _so.servant;
			try
			{
				_self.receiveEnvelope(members);
				return;
			}
			finally
			{
				_servant_postinvoke (_so);
			}
		}
	}

}


	// operation 'receiveMessage'.
	public void receiveMessage(byte data[], long timestamp) throws JMSException
{
	while (true)
	{
		// Remote call unless the servant lives in this process
		if (! this._is_local())
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("receiveMessage", true);
				MessageDataHelper.write(_os,data);
				// Arguments go out in signature order, data before timestamp.
				JavaLongHelper.write(_os,timestamp);
				// Execute the request
				_is = this._invoke (_os);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _ex)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ex)
			{
				String _id = _ex.getId();
				if (_id.equals(JMSExceptionHelper.id()))
				{
					throw JMSExceptionHelper.read(_ex.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN (
					"Unexpected User Exception;" + _id);
			}
			finally
			{
				this._releaseReply (_is);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("receiveMessage", _opsClass);
			if (_so == null)  continue;
			ClientReceiveBoxOperations _self = (ClientReceiveBoxOperations) _so.servant;
			try
			{
				_self.receiveMessage(data,timestamp);
				return;
			}
			finally
			{
				_servant_postinvoke (_so);
			}
		}
	}

}


	public String[] _ids()
	{
		return _interfaces;
	}
    static Class clientReceiveBoxOperationsClass;
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turning the checked exception into an Error makes a failed lookup abort
            // initialisation of this class.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}
