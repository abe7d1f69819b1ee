/*
 * Acts as the client-side proxy for a remote message receive box: each method either marshals its
 * arguments into a CORBA request and unmarshals the reply, or, when the object is colocated, calls
 * the servant directly through the ORB's preinvoke/postinvoke pair. Every operation follows the
 * same path: check _is_local, write the arguments in a fixed order, invoke, read any results, then
 * always release the reply stream. A JMSException raised by the server arrives as a user exception
 * and is rebuilt and thrown here; any other user exception becomes a CORBA UNKNOWN system
 * exception.
 */
package com.gallerel.messaging.IT_JMS;

public class _ServerReceiveBoxStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.messaging.IT_JMS.ServerReceiveBox
{

  /**
   * Fetches one message's bytes for the given session, waiting according to timeout; the result
   * comes from the reply stream remotely or straight from the servant when colocated.
   */
  public byte[] receive( long sessionId,  long timeout) throws javax.jms.JMSException
{
  byte[] $result = null;

  // A remote object takes the marshalling path; a colocated one skips the stream and calls the
  // servant object.
  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          // Passing true asks the ORB for a reply, which is needed because a byte array is read
          // back.
          org.omg.CORBA.portable.OutputStream $out = _request( "receive", true);

          // The two longs must be written in the same order the server reads them, session first,
          // then timeout; swapping them would silently mix the values up.
          JavaLongHelper.write($out, sessionId );
          JavaLongHelper.write($out, timeout );

          $in = _invoke($out);

          $result = MessageDataHelper.read($in);

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          // RemarshalException means the ORB wants the request sent again, for example after a
          // location forward, so the whole call is repeated and its result returned.
          return receive(sessionId, timeout);

        }
      catch (org.omg.CORBA.portable.ApplicationException $e)
        {
          $ex = $e;
        }
      finally
        {
          // Runs on success, remarshal and user exception alike, so the reply stream is handed
          // back even when $in is still null because _invoke failed.
          _releaseReply($in);
        }

      // The user exception's repository ID decides the mapping: only the JMSException ID is
      // unmarshalled and rethrown as a checked exception.
      if ($ex != null)
        {
          String $result_type = $ex.getId();
          if ($result_type.equals(javax.jms.JMSExceptionHelper.id()))
            {
              throw javax.jms.JMSExceptionHelper.read($ex.getInputStream());
            }

          // Any other ID is not declared by this operation, so it is reported as an unchecked
          // CORBA UNKNOWN carrying that ID.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+ $result_type);
        }
    }
  else
    {

      // Asks the ORB for the local servant, checked against the operations interface in _opsClass.
      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("receive", _opsClass);

      if ($so == null)
        {
          // A null servant means the local call cannot be made this way, so the call starts over
          // and _is_local is checked again.
          return this.receive(sessionId,timeout);
        }

      try
        {
          ServerReceiveBoxOperations $self = (ServerReceiveBoxOperations) $so.servant;

          $result = $self.receive(sessionId,timeout);

        }
      finally
        {
          // Must pair with every successful _servant_preinvoke, even when the servant throws.
          _servant_postinvoke($so);
        }

    }

  return $result;
}

  /**
   * Fetches a batch of messages, bounded by maxMsg and maxSize and waiting up to blockTime;
   * besides the returned Messages it fills noMoreMessages.value with a flag from the server.
   */
  public com.gallerel.messaging.IT_JMS.Messages bulkReceive( long sessionId,  int maxMsg,  int maxSize,  long blockTime,  org.omg.CORBA.IntHolder noMoreMessages) throws javax.jms.JMSException
{
  com.gallerel.messaging.IT_JMS.Messages $result = null;

  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          org.omg.CORBA.portable.OutputStream $out = _request( "bulkReceive", true);

          JavaLongHelper.write($out, sessionId );
          // Both limits travel as 32-bit IDL longs, between the two 64-bit values written by
          // JavaLongHelper.
          $out.write_long(maxMsg );
          $out.write_long(maxSize );
          JavaLongHelper.write($out, blockTime );

          $in = _invoke($out);

          $result = MessagesHelper.read($in);
          // The flag follows the message sequence in the reply, so it must be read after
          // MessagesHelper.read.
          noMoreMessages.value = $in.read_long();

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          // Unlike receive, the retried result is stored and the method falls through the finally
          // block and exception check before returning it.
          $result = bulkReceive(sessionId, maxMsg, maxSize, blockTime, noMoreMessages);

        }
      catch (org.omg.CORBA.portable.ApplicationException $e)
        {
          $ex = $e;
        }
      finally
        {
          _releaseReply($in);
        }

      if ($ex != null)
        {
          String $result_type = $ex.getId();
          if ($result_type.equals(javax.jms.JMSExceptionHelper.id()))
            {
              throw javax.jms.JMSExceptionHelper.read($ex.getInputStream());
            }

          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+ $result_type);
        }
    }
  else
    {

      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("bulkReceive", _opsClass);

      if ($so == null)
        {
          return this.bulkReceive(sessionId,maxMsg,maxSize,blockTime,noMoreMessages);
        }

      try
        {
          ServerReceiveBoxOperations $self = (ServerReceiveBoxOperations) $so.servant;

          // Locally the servant sets noMoreMessages itself on the caller's holder.
          $result = $self.bulkReceive(sessionId,maxMsg,maxSize,blockTime,noMoreMessages);

        }
      finally
        {
          _servant_postinvoke($so);
        }

    }

  return $result;
}

  /**
   * Confirms one message by session and message id; the reply carries no body, so the stream is
   * only used to detect exceptions.
   */
  public void acknowledge( long sessionId,  long msgId) throws javax.jms.JMSException
{

  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          org.omg.CORBA.portable.OutputStream $out = _request( "acknowledge", true);

          JavaLongHelper.write($out, sessionId );
          JavaLongHelper.write($out, msgId );

          $in = _invoke($out);

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          acknowledge(sessionId, msgId);
          return;

        }
      catch (org.omg.CORBA.portable.ApplicationException $e)
        {
          $ex = $e;
        }
      finally
        {
          _releaseReply($in);
        }

      if ($ex != null)
        {
          String $result_type = $ex.getId();
          if ($result_type.equals(javax.jms.JMSExceptionHelper.id()))
            {
              throw javax.jms.JMSExceptionHelper.read($ex.getInputStream());
            }

          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+ $result_type);
        }
    }
  else
    {

      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("acknowledge", _opsClass);

      if ($so == null)
        {
          this.acknowledge(sessionId,msgId);
          return;
        }

      try
        {
          ServerReceiveBoxOperations $self = (ServerReceiveBoxOperations) $so.servant;

          $self.acknowledge(sessionId,msgId);

        }
      finally
        {
          _servant_postinvoke($so);
        }

    }
}

  /**
   * Confirms many message ids of one session in a single request, sending the id array as one
   * sequence after the session id.
   */
  public void bulkAcknowledge( long sessionId,  long[] messageIds) throws javax.jms.JMSException
{

  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          org.omg.CORBA.portable.OutputStream $out = _request( "bulkAcknowledge", true);

          JavaLongHelper.write($out, sessionId );
          JavaLongsHelper.write($out, messageIds ); 

          $in = _invoke($out);

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          bulkAcknowledge(sessionId, messageIds);
          return;

        }
      catch (org.omg.CORBA.portable.ApplicationException $e)
        {
          $ex = $e;
        }
      finally
        {
          _releaseReply($in);
        }

      if ($ex != null)
        {
          String $result_type = $ex.getId();
          if ($result_type.equals(javax.jms.JMSExceptionHelper.id()))
            {
              throw javax.jms.JMSExceptionHelper.read($ex.getInputStream());
            }

          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+ $result_type);
        }
    }
  else
    {

      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("bulkAcknowledge", _opsClass);

      if ($so == null)
        {
          this.bulkAcknowledge(sessionId,messageIds);
          return;
        }

      try
        {
          ServerReceiveBoxOperations $self = (ServerReceiveBoxOperations) $so.servant;

          $self.bulkAcknowledge(sessionId,messageIds);

        }
      finally
        {
          _servant_postinvoke($so);
        }

    }
}

  /**
   * Confirms messages across several sessions at once; each SessionAckData entry is marshalled by
   * SessionAckSeqHelper as one sequence.
   */
  public void bulkAcknowledgeSession( com.gallerel.messaging.IT_JMS.SessionAckData[] sessionData) throws javax.jms.JMSException
{

  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          org.omg.CORBA.portable.OutputStream $out = _request( "bulkAcknowledgeSession", true);

          SessionAckSeqHelper.write($out, sessionData ); 

          $in = _invoke($out);

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          bulkAcknowledgeSession(sessionData);
          return;

        }
      catch (org.omg.CORBA.portable.ApplicationException $e)
        {
          $ex = $e;
        }
      finally
        {
          _releaseReply($in);
        }

      if ($ex != null)
        {
          String $result_type = $ex.getId();
          if ($result_type.equals(javax.jms.JMSExceptionHelper.id()))
            {
              throw javax.jms.JMSExceptionHelper.read($ex.getInputStream());
            }

          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+ $result_type);
        }
    }
  else
    {

      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("bulkAcknowledgeSession", _opsClass);

      if ($so == null)
        {
          this.bulkAcknowledgeSession(sessionData);
          return;
        }

      try
        {
          ServerReceiveBoxOperations $self = (ServerReceiveBoxOperations) $so.servant;

          $self.bulkAcknowledgeSession(sessionData);

        }
      finally
        {
          _servant_postinvoke($so);
        }

    }
}

  /**
   * Returns the repository IDs this stub claims to support, used by the ORB for type checks and
   * narrowing.
   */
  public String[] _ids()
{
  return _interfaces;
}

  /**
   * Servants found by _servant_preinvoke are cast to this operations interface.
   */
  public static final Class _opsClass = ServerReceiveBoxOperations.class;
  public static final String _interfaces[] = {"IDL:iona.com/IT_JMS/ServerReceiveBox:1.0"};

}
