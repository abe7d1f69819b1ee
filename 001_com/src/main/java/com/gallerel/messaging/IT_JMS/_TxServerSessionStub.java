/*
 * Client-side proxy for a remote transactional server session, exposing consumer management
 * (register, deregister, mode, start, unsubscribe), message browsing and commit or two-phase
 * transaction calls as plain Java methods. Every method follows the same loop: if the target
 * object lives in another process, it marshals the arguments into a CORBA request, invokes it and
 * unmarshals the reply. Otherwise it hands the call straight to the co-located servant between a
 * preinvoke and postinvoke pair. Remarshal requests and a missing local servant both make the loop
 * try again. Application errors come back either as a decoded JMSException or as a CORBA UNKNOWN
 * system exception.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

/**
 * Extends ObjectImpl, so the delegate behind _request, _invoke, _is_local and the servant calls is
 * supplied by the ORB when the stub is bound to an object reference; the stub keeps no other
 * state.
 */
public class _TxServerSessionStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.messaging.IT_JMS.TxServerSession, ServerSession
{
	/**
	 * Passed to _servant_preinvoke as the expected operations type, so a local servant is only
	 * used when it implements the transactional operations interface.
	 */
	public static final Class _opsClass = TxServerSessionOperations.class;

	/**
	 * Returns the consumer id that the server reports back, read from the reply after the six
	 * arguments are written in declaration order.
	 */
	public long registerConsumer(String destination, String messageSelector, String subName, boolean durable, boolean inTransaction, long consumerId) throws JMSException
	{
		// The loop exits only by return or throw; a RemarshalException (for example after a
		// location forward) falls through the empty catch and rebuilds the request from scratch,
		// and a null servant on the local path does the same.
		while (true) // Used for retries
		{
			// Chooses per attempt between remote marshalling and direct local dispatch, so a
			// reference can switch paths between retries.
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// The true flag marks the request as expecting a reply, which makes _invoke
					// block until the server answers.
					org.omg.CORBA.portable.OutputStream _out = _request ("registerConsumer",true);
					// The write order of these values is the wire contract; reordering or adding a
					// write without matching the server's read order corrupts every later
					// argument.
					_out.write_wstring(destination);
					_out.write_wstring(messageSelector);
					_out.write_wstring(subName);
					_out.write_boolean(durable);
					_out.write_boolean(inTransaction);
					// The long goes through JavaLongHelper rather than write_longlong, so the
					// encoding is whatever that helper defines and the server must read it with
					// the same helper.
					JavaLongHelper.write(_out,consumerId);
					_in = _invoke (_out);
					// Reading from _in must finish before the finally block releases the reply
					// stream.
					return JavaLongHelper.read (_in);

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					// An ApplicationException carries a user exception still encoded in its
					// stream; its repository id says which type it is.
					String _exception_id = _exception.getId ();
					// Only the JMSException id is decoded and rethrown as the declared checked
					// exception, letting callers handle remote failures like local ones.
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						// Any other user exception id cannot be thrown through this signature, so
						// it is wrapped in the unchecked UNKNOWN system exception with the id
						// appended for diagnosis.
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					// Runs on success and on every exception, including when _invoke threw before
					// _in was assigned and it is still null.
					_releaseReply(_in);
				}
			}
			else
			{
				// Asks the ORB for the co-located servant; null means local dispatch is not
				// possible right now, and the loop starts over and may take the remote path
				// instead.
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("registerConsumer", _opsClass);
				if (so == null)
				{
					continue;
				}
				// The servant is held as the base operations type here; the cast to the
				// transactional interface checks the object type, and the call below needs only
				// base operations.
				ServerSessionOperations servant = (TxServerSessionOperations)so.servant;
				try
				{
					// Arguments are passed by Java reference here, not copied through marshalling,
					// so the servant sees the caller's own objects.
					return servant.registerConsumer(destination, messageSelector, subName, durable, inTransaction, consumerId);
				}
				finally
				{
					// Must pair with the successful preinvoke above whether the servant call
					// returns or throws.
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Takes only the consumer id and returns nothing; a JMSException raised by the server still
	 * reaches the caller through the reply.
	 */
	public void deregisterConsumer(long consumer_id) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("deregisterConsumer",true);
					JavaLongHelper.write(_out,consumer_id);
					_in = _invoke (_out);
					// Returning right after _invoke is enough since the reply has no body; the
					// finally block still releases it.
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("deregisterConsumer", _opsClass);
				if (so == null)
				{
					continue;
				}
				ServerSessionOperations servant = (TxServerSessionOperations)so.servant;
				try
				{
					servant.deregisterConsumer(consumer_id);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Writes the consumer id and then the mode value through ModeHelper, in that order.
	 */
	public void setConsumerMode(long consumer_id, Mode mode) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("setConsumerMode",true);
					JavaLongHelper.write(_out,consumer_id);
					// Mode is marshalled by its own helper, so the server must decode it with the
					// matching ModeHelper.
					ModeHelper.write(_out, mode);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					// Same JMSException check as the other operations, despite the extra space
					// before .id().
					if (_exception_id.equals (JMSExceptionHelper .id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("setConsumerMode", _opsClass);
				if (so == null)
				{
					continue;
				}
				// As in the base operations, the servant is used through the
				// ServerSessionOperations view.
				ServerSessionOperations servant = (TxServerSessionOperations)so.servant;
				try
				{
					servant.setConsumerMode(consumer_id, mode);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends the destination and selector and returns an iterator object that the server creates.
	 */
	public MessageIterator getIterator(String destination, String messageSelector) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("getIterator",true);
					_out.write_wstring(destination);
					_out.write_wstring(messageSelector);
					_in = _invoke (_out);
					// MessageIteratorHelper reads the reply as an iterator reference, so later
					// calls on it go to the server rather than to a local snapshot.
					return MessageIteratorHelper.read (_in);

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getIterator", _opsClass);
				if (so == null)
				{
					continue;
				}
				ServerSessionOperations servant = (TxServerSessionOperations)so.servant;
				try
				{
					return servant.getIterator(destination, messageSelector);
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends just the subscription name as a wide string; no result comes back on success.
	 */
	public void unsubscribe(String subscriptionName) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("unsubscribe",true);
					_out.write_wstring(subscriptionName);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("unsubscribe", _opsClass);
				if (so == null)
				{
					continue;
				}
				ServerSessionOperations servant = (TxServerSessionOperations)so.servant;
				try
				{
					servant.unsubscribe(subscriptionName);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends only the consumer id and returns nothing on success.
	 */
	public void startConsumer(long consumer_id) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("startConsumer",true);
					JavaLongHelper.write(_out,consumer_id);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("startConsumer", _opsClass);
				if (so == null)
				{
					continue;
				}
				ServerSessionOperations servant = (TxServerSessionOperations)so.servant;
				try
				{
					servant.startConsumer(consumer_id);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Writes the message batch first and the acknowledgement sequence second; the server reads
	 * them in that order.
	 */
	public void commit(Messages messages, SessionAckData[] sessionAckSequence) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("commit",true);
					MessagesHelper.write(_out,messages);
					// The array goes through SessionAckSeqHelper, which writes it as a sequence,
					// so its length travels with it.
					SessionAckSeqHelper.write(_out,sessionAckSequence);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("commit", _opsClass);
				if (so == null)
				{
					continue;
				}
				// From here on the operations belong only to the transactional interface, so the
				// servant is held as TxServerSessionOperations.
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.commit(messages, sessionAckSequence);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends the transaction id, the message batch and the consumed_only flag, in that order.
	 */
	public void xa_prepare(otid_t otid, Messages messages, boolean consumed_only) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("xa_prepare",true);
					// The transaction id is written by otid_tHelper and leads the argument list in
					// every xa_ and one_phase request.
					otid_tHelper.write(_out,otid);
					MessagesHelper.write(_out,messages);
					_out.write_boolean(consumed_only);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("xa_prepare", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.xa_prepare(otid, messages, consumed_only);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Carries the transaction id, messages and acknowledgements together in one request, unlike
	 * xa_prepare, which sends no acknowledgements.
	 */
	public void one_phase(otid_t otid, Messages messages, SessionAckData[] sessionAckSequence) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("one_phase",true);
					otid_tHelper.write(_out,otid);
					MessagesHelper.write(_out,messages);
					SessionAckSeqHelper.write(_out,sessionAckSequence);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("one_phase", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.one_phase(otid, messages, sessionAckSequence);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends only the transaction id and returns nothing on success.
	 */
	public void xa_commit(otid_t otid) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("xa_commit",true);
					otid_tHelper.write(_out,otid);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("xa_commit", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.xa_commit(otid);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Same shape as xa_commit: only the transaction id goes out, and a failure arrives as a
	 * JMSException.
	 */
	public void xa_rollback(otid_t otid) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("xa_rollback",true);
					otid_tHelper.write(_out,otid);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("xa_rollback", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.xa_rollback(otid);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends only the transaction id; like the other void operations it waits for the empty reply
	 * before returning.
	 */
	public void xa_forget(otid_t otid) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("xa_forget",true);
					otid_tHelper.write(_out,otid);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("xa_forget", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.xa_forget(otid);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * The request carries no arguments; the reply is decoded as an array of transaction ids.
	 */
	public otid_t[] xa_recover() throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("xa_recover",true);
					_in = _invoke (_out);
					// xidsHelper reads a sequence, so an empty array is a valid result that still
					// returns normally.
					return xidsHelper.read (_in);

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("xa_recover", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					return servant.xa_recover();
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Sends the transaction id and then the acknowledgement sequence, the same pair that follows
	 * the message batch in commit.
	 */
	public void xa_end(otid_t otid, SessionAckData[] sessionAckSequence) throws JMSException
	{
		while (true) // Used for retries
		{
			if(!_is_local ())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = _request ("xa_end",true);
					otid_tHelper.write(_out,otid);
					SessionAckSeqHelper.write(_out,sessionAckSequence);
					_in = _invoke (_out);
					return;

				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
				}
				 catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId ();
					if (_exception_id.equals (JMSExceptionHelper.id()))
					{
						throw JMSExceptionHelper.read (_exception.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
					}
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("xa_end", _opsClass);
				if (so == null)
				{
					continue;
				}
				TxServerSessionOperations servant = (com.gallerel.messaging.IT_JMS.TxServerSessionOperations)so.servant;
				try
				{
					servant.xa_end(otid, sessionAckSequence);
					return;
				}
				finally
				{
					_servant_postinvoke(so);
				}
			}
		}
	}

	/**
	 * Repository ids for the base and transactional interfaces, base first; ORB type checks such
	 * as _is_a match against these strings.
	 */
	public static final String _interfaces[] = { "IDL:iona.com/IT_JMS/ServerSession:1.0", "IDL:iona.com/IT_JMS/TxServerSession:1.0" };

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every stub instance.
	 */
	public String[] _ids ()
	{
		return _interfaces;
	}

}
