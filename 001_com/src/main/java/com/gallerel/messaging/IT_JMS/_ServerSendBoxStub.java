/*
 * Acts as the client-side proxy for a remote message send box, offering a single-message send and
 * a batched send. Each call either marshals its argument into a CORBA request that expects a
 * reply, or, when colocated, calls the servant between _servant_preinvoke and _servant_postinvoke.
 * A server JMSException is rebuilt and rethrown; other user exceptions become CORBA UNKNOWN.
 */
package com.gallerel.messaging.IT_JMS;

public class _ServerSendBoxStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.messaging.IT_JMS.ServerSendBox
{

  /**
   * Sends one message's bytes; nothing is read from the reply, which only serves to surface
   * exceptions.
   */
  public void send( byte[] data) throws javax.jms.JMSException
{

  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          org.omg.CORBA.portable.OutputStream $out = _request( "send", true);

          // The whole byte array is written as one message-data value, the only argument in the
          // request.
          MessageDataHelper.write($out, data);

          $in = _invoke($out);

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          // On a remarshal request the send is simply repeated, so the server can see the same
          // data again only if the first attempt reached it.
          send(data);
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

      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("send", _opsClass);

      if ($so == null)
        {
          // No usable local servant, so the call restarts and goes through _is_local again.
          this.send(data);
          return;
        }

      try
        {
          ServerSendBoxOperations $self = (ServerSendBoxOperations) $so.servant;

          $self.send(data);

        }
      finally
        {
          _servant_postinvoke($so);
        }

    }
}

  /**
   * Sends a batch as one request; the Messages value is marshalled whole by MessagesHelper.
   */
  public void bulkSend( com.gallerel.messaging.IT_JMS.Messages msgs) throws javax.jms.JMSException
{

  if (!_is_local())
    {

      org.omg.CORBA.portable.InputStream $in = null;
      org.omg.CORBA.portable.ApplicationException $ex = null;

      try
        {
          org.omg.CORBA.portable.OutputStream $out = _request( "bulkSend", true);

          MessagesHelper.write($out, msgs);

          $in = _invoke($out);

        }
      catch (org.omg.CORBA.portable.RemarshalException $rm)
        {

          bulkSend(msgs);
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

      org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("bulkSend", _opsClass);

      if ($so == null)
        {
          this.bulkSend(msgs);
          return;
        }

      try
        {
          ServerSendBoxOperations $self = (ServerSendBoxOperations) $so.servant;

          $self.bulkSend(msgs);

        }
      finally
        {
          _servant_postinvoke($so);
        }

    }
}

  public String[] _ids()
{
  return _interfaces;
}

  /**
   * Colocated servants are cast to this operations interface; _interfaces holds the single
   * repository ID returned by _ids.
   */
  public static final Class _opsClass = ServerSendBoxOperations.class;
  public static final String _interfaces[] = {"IDL:iona.com/IT_JMS/ServerSendBox:1.0"};

}
