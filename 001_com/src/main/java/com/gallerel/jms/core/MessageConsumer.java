/*
 * Receives JMS messages from a server receive box on behalf of one session, either by blocking or
 * polling calls to receive or by pushing them to a MessageListener. The inner MessageQueue holds
 * two lists: messages delivered but not yet taken, and messages taken but not yet acknowledged,
 * and its monitor guards both. Incoming batches enter through receiveMessages, and run drains the
 * queue on the caller's thread or on a pooled worker. Acknowledgement follows the session's
 * internal ack mode: individual or bulk remote calls, pending acks batched in a per-consumer ack
 * holder, or transaction acks recorded on the XA connection. The recover and commit calls requeue
 * or discard the unacknowledged list.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITMessageNotDeliveredException;
import com.gallerel.jms.util.StateMachine;
import com.gallerel.jms.util.ThreadPool;
import com.gallerel.jms.util.WorkerThread;
import com.gallerel.jms.util.XidImpl;
import com.gallerel.messaging.IT_JMS.Mode;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.ServerReceiveBox;
import com.gallerel.messaging.IT_JMS.ServerSession;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MessageListener;

import org.omg.CORBA.SystemException;

/**
 * Also serves as the WorkerThread.Work that a pooled thread runs for listener delivery; run and
 * the queue lock both use this consumer's shared state.
 */
public class MessageConsumer
   implements Consumer, javax.jms.MessageConsumer, WorkerThread.Work
{

   /**
    * Only one MessageQueue exists per consumer, and its methods read the enclosing consumer's
    * fields (_closed, _ackMode, _conn, _session and the ack holders) directly.
    */
   protected class MessageQueue
   {
      private static final int INITIAL_FETCH = 5;
      private static final int MAXIMUM_FETCH = 20;
      private final MessageConsumer _consumer;
      private MessageArrayList _receivedMessages;
      private MessageList _unAckedMessages = new MessageList(MessageList.INITIAL_SIZE);
      /**
       * Set to 5 here and never read by the code shown.
       */
      private int _maxMsgs = 5;
      /**
       * Recorded while a receiver is in wait() so that interrupt() can wake it; reset in the
       * finally block so a stale thread is never interrupted.
       */
      private Thread _thread;//waiting consumer thread
      /**
       * Raised by recover() so that run() can tell whether the listener called recover during
       * onMessage.
       */
      private boolean _recovered;

      MessageQueue(MessageConsumer consumer_)
      {
         _receivedMessages = new MessageArrayList();
         _consumer = consumer_;
      }

      void setRecovered(boolean value)
      {
         _recovered = value;
      }

      boolean isRecovered()
      {
         return _recovered;
      }

      public String toString()
      {
         return " (" + _receivedMessages.size() + " msgs; " + _unAckedMessages.size() + " pending acks)";
      }

      /**
       * Moves every unacknowledged message back for redelivery with JMSRedelivered set; a failure
       * to set the flag is ignored so the message is still requeued.
       */
      synchronized void recover()
      {
         _recovered = true;
         int size1 = _receivedMessages.size();
         int size2 = _unAckedMessages.size();
         MessageArrayList unacked = new MessageArrayList();
         for( int i = 0; i < size2; i++ )
         {
            Message msg = _unAckedMessages.removeElementAt( 0 );
            try
            {
               msg.setJMSRedelivered( true );
            }
            catch( javax.jms.JMSException e )
            {
            }
            unacked.add( msg );
         }
         // The rebuilt list, which starts with the former unacknowledged messages, becomes the
         // receive queue, so redelivered messages are handed out before messages not yet taken.
         _receivedMessages.removeAndAppendAll( unacked );
         _receivedMessages = unacked;
         // With a listener, a worker is started because no new incoming batch would otherwise
         // trigger delivery of the requeued messages.
         if( isAsync() )
            _consumer.startWorker();
      }

      /**
       * Only unacknowledged messages whose _consumerXid matches xid are moved back to the receive
       * queue; the rest stay pending. A worker is started only if something was actually requeued.
       */
      synchronized void recover( XidImpl xid )
      {
         int size1 = _receivedMessages.size();
         int size2 = _unAckedMessages.size();
         MessageList remaining = new MessageList( size2 );
         for( int i = 0; i < size2; i++ )
         {
            Message m = _unAckedMessages.removeElementAt( 0 );
            if( !xid.equals( m._consumerXid ) )
               remaining.addElement( m );
            else
               _receivedMessages.add( m );
         }
         _unAckedMessages = remaining;
         if( isAsync() && size1 != _receivedMessages.size() )
            _consumer.startWorker();
      }

      /**
       * Acknowledged by the transaction, so the unacknowledged list is simply emptied.
       */
      synchronized void commit()
      {
         _unAckedMessages.reset();
      }

      /**
       * Removes only the messages tied to xid. After a removal, i and size are both decremented so
       * the element that shifted into slot i is checked next; with [A(x), B(x), C(y)] and xid x,
       * slot 0 is examined twice and C alone remains.
       */
      synchronized void commit( XidImpl xid )
      {
         int size = _unAckedMessages.size();
         for( int i = 0; i < size; i++ )
         {
            Message m = _unAckedMessages.elementAt( i );
            if( xid.equals( m._consumerXid ) )
            {
               _unAckedMessages.removeElementAt( i );
               size--;
               i--;
            }
         }
      }

      /**
       * Flushes the acks batched in this consumer's ack holder, if one was created; close() calls
       * this for non-transacted, non-client-acknowledge consumers.
       */
      synchronized void doPendingAcks()
         throws JMSException
      {
         if( _consumerAcks != null )
         {
            _consumerAcks.doPendingAcks();
         }
      }

      /**
       * After the broker changes, persistent messages still waiting are dropped and non-persistent
       * ones are kept but marked skip, so acknowledge() ignores them and client-acknowledge
       * receives do not track them; the unacknowledged list is cleared.
       */
      void remasterBroker()
      {
         if( !_receivedMessages.isEmpty() )
         {
            MessageArrayList newRec = new MessageArrayList();
            while( !_receivedMessages.isEmpty() )
            {
               Message m = _receivedMessages.removeHead();
               if( !m.isPersistent() )
               {
                  m.setSkip();
                  newRec.add( m );
               }
            }
            _receivedMessages = newRec;
         }
         _unAckedMessages.reset();
      }

      /**
       * Does nothing once the consumer is closed or for a skip message. What happens next depends
       * on _ackMode.
       */
      void acknowledge( Message m )
         throws JMSException
      {
         if( _closed )
         {
            return;
         }
         if( m.getSkip() )
         {
            return;
         }
         long msgNum = m.getMessageNumber();
         switch( _ackMode )
         {
            // In client-acknowledge mode, acknowledging one message acknowledges every message
            // still in the unacknowledged list, whatever m is. The list is emptied under the lock
            // even when _ackToServer is false, but the remote call is made outside it. With three
            // pending messages numbered 7, 8 and 9, numUnAcked is 2 and one bulkAcknowledge call
            // sends {7, 8, 9}.
            case Session.CLIENT_ACKNOWLEDGE:
               long msgs[] = null;
               synchronized( this )
               {
                  int numUnAcked = _unAckedMessages.size() - 1;
                  if( _ackToServer )
                  {
                     msgs = new long[numUnAcked + 1];
                  }
                  for( int i = 0; i <= numUnAcked; i++ )
                  {
                     m = _unAckedMessages.removeElementAt( 0 );
                     if( _ackToServer )
                     {
                        msgs[i] = m.getMessageNumber();
                     }
                  }
               }
               if( msgs != null )
               {
                  try
                  {
                     _receiveBox.bulkAcknowledge( _consumerNum, msgs );
                  }
                  catch( org.omg.CORBA.SystemException e )
                  {
                     throw RemoteException.mapSystemException( e );
                  }
               }
               break;

            // Each message is acknowledged at once with one remote call, and CORBA failures become
            // JMSExceptions.
            case Session.AUTO_ACKNOWLEDGE:
               long mn = m.getMessageNumber();
               if( _ackToServer )
               {
                  try
                  {
                     _receiveBox.acknowledge( _consumerNum, mn );
                  }
                  catch( org.omg.CORBA.SystemException e )
                  {
                     throw RemoteException.mapSystemException( e );
                  }
               }
               break;

            // Ack is only recorded on the ack holder and sent later in a batch, such as when
            // close() calls doPendingAcks.
            case Session.DUPS_OK_ACKNOWLEDGE:
               if( _ackToServer )
               {
                  synchronized( this )
                  {
                     _consumerAcks.addAck( msgNum );
                  }
               }
               break;

            // In mode 99 the message is kept as unacknowledged until commit or recover. A message
            // carrying a consumer xid is registered as a transaction ack under the XA session's
            // current xid; otherwise its number is batched on the ack holder.
            case 99:
               synchronized( this )
               {
                  _unAckedMessages.addElement( m );
                  //add to transaction info objects unacked msgs
                  if( m._consumerXid != null )
                  {
                     XidImpl xid = ((XASession)_session)
                        .getResource()
                        .getCurrentXid();
                     ((XAConnection)_session.getConnection()).putTxAck( xid, m );
                  }
                  else
                  {
                     if( _ackToServer )
                     {
                        _consumerAcks.addAck( msgNum );
                     }
                  }
               }
               break;
         }
      }

      boolean hasMessages()
      {
         // A message counts as available only while the connection state is not 0, which is the
         // same state in which receiveMessage keeps waiting.
         return !_receivedMessages.isEmpty() && ((StateMachine)_conn).getState() != 0;
      }

      /**
       * Returns null when closed, when the connection is in state 2 or 3, on NO_WAIT with nothing
       * ready, or when a timeout expires. Otherwise it removes the head message and acknowledges
       * or tracks it according to the ack mode.
       */
      Message receiveMessage( long timeout )
         throws JMSException
      {
         if( _closed )
         {
            return null;
         }
         // A temporary destination can be read only through the connection that created it.
         if( _destination instanceof TemporaryTopic )
         {
            if( ((TemporaryTopic)_destination).getConnection() != _conn )
            {
               throw new JMSException( "can't receive from temporary topic on this connection" );
            }
         }
         else if( _destination instanceof TemporaryQueue )
         {
            if( ((TemporaryQueue)_destination).getConnection() != _conn )
            {
               throw new JMSException( "can't receive from temporary queue on this connection" );
            }
         }

         if( ((StateMachine)_conn).getState() == 2 ||
            ((StateMachine)_conn).getState() == 3 )
         {
            return null;
         }

         Message msg = null;
         long waitUntil = 0;
         synchronized( this )
         {
            if( _receivedMessages.isEmpty() || ((StateMachine)_conn).getState() == 0 )
            {
               if( timeout == NO_WAIT )
               {
                  return null;
               }
               // A very large timeout can make the sum overflow to a negative value; it is then
               // clamped so the deadline check below never fires early.
               waitUntil = System.currentTimeMillis() + timeout;
               if( waitUntil < 0 )
               {
                  waitUntil = java.lang.Long.MAX_VALUE;
               }
               // Loops because notify can come before a message is ready or while the connection
               // is in state 0. Each wait uses the full timeout again, and the deadline check ends
               // the loop once it has passed.
               while( _receivedMessages.size() == 0 || ((StateMachine)_conn).getState() == 0 )
               {
                  try
                  {
                     _thread = Thread.currentThread();
                     if( timeout == WAIT_FOREVER )
                     {
                        wait();
                     }
                     else
                     {
                        wait( timeout );
                     }
                  }
                  catch( InterruptedException e )
                  {
                     // close() interrupts a blocked receiver after setting _closed, so that case
                     // returns null; any other interrupt is reported as an exception.
                     if( _closed )
                     {
                        return null;
                     }
                     throw new JMSException( "Consumer closed" );
                  }
                  finally
                  {
                     _thread = null;
                  }
                  if( timeout != WAIT_FOREVER )
                  {
                     if( System.currentTimeMillis() > waitUntil )
                     {
                        return null;
                     }
                  }
               }
            }
            msg = _receivedMessages.removeHead();
            msg.setConsumer( _consumer );

            // Under an active XA transaction, the message is stamped with the current xid so that
            // commit(xid) and recover(xid) can find it.
            if( _session instanceof XASession )
            {
               XAResource xar = ((XASession)_session)
                  .getResource();
               if( xar.getCurrentXid() != null )
               {
                  msg._consumerXid = xar.getCurrentXid().toByteArray();
               }
            }
            // Client-acknowledge messages wait in the unacknowledged list; mode 99 goes through
            // acknowledge() at once. Other modes acknowledge here only for synchronous receives,
            // because run() acknowledges after onMessage returns.
            if( _ackMode == Session.CLIENT_ACKNOWLEDGE )
            {
               if( !msg.getSkip() )
               {
                  _unAckedMessages.addElement( msg );
               }
            }
            else if( _ackMode == 99 )
            {
               acknowledge( msg );
            }
            else if( _msgListener == null )
            {
               acknowledge( msg );
            }
         }
         return msg;
      }

      synchronized void interrupt()
      {
         if( _thread != null )
         {
            _thread.interrupt();
         }
      }

      /**
       * Appends without notifying; run() uses it to requeue a message after a listener's recover.
       */
      synchronized void addMessage( Message msg_ )
      {
         _receivedMessages.add( msg_ );
      }

      synchronized void addMessages( MessageArrayList msgs_ )
      {
         // Moves the incoming batch into the receive queue while holding the queue's lock.
         msgs_.removeAndAppendAll( _receivedMessages );
      }

      synchronized void addMessagesAndNotify( MessageArrayList msgs_ )
      {
         this.addMessages( msgs_ );
         // Wakes one synchronous receiver blocked in receiveMessage.
         this.notify();
      }
   }

   protected final String _selector;
   protected final Session _session;
   protected final ITDestination _destination;
   protected final Connection _conn;
   protected final RemoteConnection _remoteConn;
   protected final ServerReceiveBox _receiveBox;
   protected final ServerSession _ssession;
   protected final int _ackMode;
   /**
    * When false, acknowledgements stay local and no remote acknowledge or ack-holder entry is
    * made.
    */
   protected boolean _ackToServer;
   protected final boolean _noLocal;
   protected final MessageQueue _messageQ;
   protected final boolean _transacted;
   protected final String _consumerName;
   protected SessionAcks _sessionAcks;
   /**
    * Null unless session acks exist and _ackToServer is true; acknowledge() assumes it is present
    * in DUPS_OK and mode 99.
    */
   protected SessionAcks.ConsumerAcks _consumerAcks;
   protected long _consumerNum;
   protected ThreadPool _threadPool;
   protected boolean _isPull;
   protected boolean _closed;
   protected final boolean _specialConsumer;
   protected MessageListener _msgListener;
   protected Message _currentMessage;

   // worker thread stuff. we try to avoid this if possible, defering thread creation
   // till a message listener is added.
   private Thread _worker;
   /**
    * Monitor for claiming _worker, so at most one thread is delivering to the listener at a time.
    */
   private Integer _workerLock;

   /**
    * Passed as a timeout, -1 makes receiveMessage return at once when empty, while 0 means block
    * until a message arrives.
    */
   private static final long NO_WAIT = -1l;
   private static final long WAIT_FOREVER = 0l;

   MessageConsumer(
      Session session_,
      ITDestination destination_,
      String selector_,
      boolean noLocal_,
      boolean ackToServer_,
      boolean specialConsumer_ )
      throws JMSException
   {
      this( session_, destination_, selector_, noLocal_, ackToServer_, "", specialConsumer_ );
   }

   MessageConsumer(
      Session session_,
      ITDestination destination_,
      String selector_,
      boolean noLocal_,
      boolean ackToServer_,
      String consumerName_,
      boolean specialConsumer_ )
      throws JMSException
   {
      if( !specialConsumer_ && destination_ == null )
      {
         throw new InvalidDestinationException( "can't create consumer for null destination" );
      }
      // A null selector is stored as an empty string and other selectors are trimmed.
      _selector = (selector_ == null ? "" : selector_.trim());
      _session = session_;
      _transacted = _session.getTransacted();
      _ackMode = _session.getInternalAckMode();
      _ackToServer = ackToServer_;
      _destination = destination_;
      _noLocal = noLocal_;
      _ssession = _session.getServerSession();
      _conn = _session.getConnection();
      _remoteConn = _conn.getRemoteConnection();
      _receiveBox = _conn.getServerReceiveBox();
      _messageQ = new MessageQueue( this );
      _consumerName = consumerName_;
      _consumerNum = 0;
      _specialConsumer = specialConsumer_;
      // we don't allocate the thread right off.  we wait for a listener to come knocking..
      _worker = null;
      // Used only as a lock object.
      _workerLock = new Integer( 0 );
      if( _destination instanceof TemporaryTopic )
      {
         if( ((TemporaryTopic)_destination).getConnection() != _conn )
         {
            throw new JMSException( "can't listen on temporary topic on this connection" );
         }
      }
      else if( _destination instanceof TemporaryQueue )
      {
         if( ((TemporaryQueue)_destination).getConnection() != _conn )
         {
            throw new JMSException( "can't listen on temporary queue on this connection" );
         }
      }
   }

   /**
    * Creates a special consumer with no destination that acknowledges to the server. It registers
    * itself with the session here, because registerConsumer is never called for it.
    */
   MessageConsumer( Session session_ ) throws JMSException
   {
      this( session_, null, null, false, true, true );
      _session.addConsumer( this );
      if( _transacted ||
         _ackMode == Session.DUPS_OK_ACKNOWLEDGE )
      {
         _sessionAcks = _session.getSessionsAcks();
      }
   }

   /**
    * Re-registers with the server after a broker change, offering the current consumer number. If
    * the server assigns a different one, the session's mapping is updated before the field
    * changes, and pull mode and started state are restored.
    */
   void remasterBroker()
      throws JMSException
   {
      try
      {
         _messageQ.remasterBroker();
         long num = _ssession.registerConsumer(
            _destination.getName(),
            _consumerName,
            _selector,
            _noLocal,
            _transacted,
            _consumerNum );

         if( num != _consumerNum )
         {
            System.out.println( "Different number used" );
            _session.replaceConsumer( this, num );
            _consumerNum = num;
         }
         if( _isPull )
         {
            _ssession.setConsumerMode( _consumerNum, Mode.CLIENT_PULL );
         }

         // start the consumer new..
         if( ((StateMachine)_conn).getState() == 1 )
         {
            _ssession.startConsumer( _consumerNum );
         }
      }
      catch( SystemException e )
      {
         throw new JMSException( "Remaster failed" );
      }
   }

   /**
    * Registers with number 0 and stores the number the server returns, which later acks and
    * deregistration use. The consumer is started at once only when the connection is in state 1.
    */
   protected void registerConsumer() throws JMSException
   {
      try
      {
         _consumerNum = _ssession.registerConsumer(
            _destination.getName(),
            _consumerName,
            _selector,
            _noLocal,
            _transacted,
            0 );

         _session.addConsumer( this );

         if( _transacted ||
            _ackMode == Session.DUPS_OK_ACKNOWLEDGE )
         {
            _sessionAcks = _session.getSessionsAcks();
         }

         // A per-consumer ack holder exists only when the session supplies acks and acks go to the
         // server.
         _consumerAcks = (_sessionAcks == null || !_ackToServer)
            ? null
            : _sessionAcks.newAcknowledge( _consumerNum );

         // start the consumer new..
         if( ((StateMachine)_conn).getState() == 1 )
         {
            _ssession.startConsumer( _consumerNum );
         }
      }
      catch( SystemException e )
      {
         throw RemoteException.mapSystemException( e );
      }
   }

   public long getNumber()
   {
      return _consumerNum;
   }

   /**
    * Sets the flag before the remote call, so remasterBroker reapplies pull mode even if this call
    * fails.
    */
   void setClientPull() throws JMSException
   {
      _isPull = true;
      try
      {
         _ssession.setConsumerMode( _consumerNum, Mode.CLIENT_PULL );
      }
      catch( SystemException e )
      {
         throw RemoteException.mapSystemException( e );
      }
   }

   boolean isClientPull()
   {
      return _isPull;
   }

   boolean isAsync()
   {
      return _msgListener != null;
   }

   public Connection getConnection()
   {
      return _conn;
   }

   public ITDestination getDestination()
   {
      return _destination;
   }

   public String getMessageSelector() throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      return _selector;
   }

   public MessageListener getMessageListener() throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      return _msgListener;
   }

   /**
    * Does not start delivery itself; the thread pool is fetched here so startWorker can use it
    * when messages arrive.
    */
   public void setMessageListener( MessageListener listener ) throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      _msgListener = listener;
      if( _threadPool == null )
      {
         _threadPool = _conn.getThreadPool();
      }
   }

   public javax.jms.Message receive() throws JMSException
   {
      return receive( WAIT_FOREVER );
   }

   public javax.jms.Message receive( long timeout ) throws JMSException
   {
      // Synchronous receive and a listener are exclusive; run() bypasses this check by calling the
      // queue directly.
      if( _msgListener != null )
      {
         throw new JMSException( "sync receive not allowed when message listener is set" );
      }
      return receiveInternal( timeout );
   }

   private javax.jms.Message receiveInternal( long timeout ) throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      return _messageQ.receiveMessage( timeout );
   }

   public javax.jms.Message receiveNoWait() throws JMSException
   {
      return receive( NO_WAIT );
   }

   /**
    * Runs under the queue lock so no receive or recover interleaves. Pending acks are flushed
    * before the ack holder is released, and _closed is set only after deregistration, so a failed
    * deregister leaves the consumer open. Calling it again after success does nothing.
    */
   public void close() throws JMSException
   {
      if( _closed )
      {
         return;
      }
      synchronized( _messageQ )
      {
         if( !_transacted && (_ackMode != Session.CLIENT_ACKNOWLEDGE) )
         {
            _messageQ.doPendingAcks();
         }

         if( _consumerAcks != null )
         {
            _sessionAcks.freeAcknowledge( _consumerAcks );
         }

         _session.removeConsumer( this );
         if( !_specialConsumer )
         {
            try
            {
               _ssession.deregisterConsumer( _consumerNum );
            }
            catch( SystemException e )
            {
               throw RemoteException.mapSystemException( e );
            }
         }
         _closed = true;
         // Must follow _closed = true, so that the interrupted receiver returns null instead of
         // throwing.
         lostSignal();
      }
   }

   // wakes a synchronous receiver blocked waiting in the message queue
   void lostSignal()
   {
      // A listener delivery never blocks in wait(), so only a synchronous receiver is interrupted.
      if( _msgListener == null )
      {
         _messageQ.interrupt();
      }
   }

   /**
    * Only client-acknowledge mode acts here; in the other modes it does nothing.
    */
   void acknowledge( Message m ) throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      if( _ackMode == Session.CLIENT_ACKNOWLEDGE )
      {
         _messageQ.acknowledge( m );
      }
   }

   void recover() throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      _messageQ.recover();
   }

   void recover( XidImpl xid ) throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      _messageQ.recover( xid );
   }

   void commit() throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      _messageQ.commit();
   }

   void commit( XidImpl xid ) throws JMSException
   {
      if( _closed )
      {
         throw new javax.jms.IllegalStateException( "consumer is closed" );
      }
      _messageQ.commit( xid );
   }

   public boolean hasMessages()
   {
      return _messageQ.hasMessages();
   }

   /**
    * Updates the consumer number and ack settings from the server and finds or creates the
    * matching ack holder, then queues the batch without waking any receiver.
    */
   public void receiveMessages(
      final long consumerNum,
      final MessageArrayList messages,
      final int localAckMode,
      final boolean ackToServer_ )
   {
      _ackToServer = ackToServer_;
      _consumerNum = consumerNum;
      if( _ackToServer && _sessionAcks != null )
      {
         _consumerAcks = _sessionAcks.addFindAcknowledge( consumerNum );
      }
      _messageQ.addMessages( messages );
   }

   /**
    * Batches are dropped while the connection is in state 2. With a listener, the first thread to
    * find no active worker claims the role and delivers inline through run(); any other thread
    * just enqueues, leaving the active worker to drain the queue.
    */
   public void receiveMessages( final MessageArrayList messages )
   {
      if( ((StateMachine)_conn).getState() == 2 )
      {
         return;
      }
      if( isAsync() )
      {
         _messageQ.addMessages( messages );
         synchronized( _workerLock )
         {
            if( _worker == null )
            {
               _worker = Thread.currentThread();
            }
         }
         if( _worker == Thread.currentThread() )
         {
            // deliver on the calling thread
            run();
         }
      }
      else
      {
         _messageQ.addMessagesAndNotify( messages );
      }
   }

   /**
    * Called during onMessage to tie the message being delivered to a transaction and record its
    * acknowledgement; outside delivery _currentMessage is null and nothing happens.
    */
   void setCurrentXid( byte[] xid ) throws JMSException
   {
      if( _currentMessage != null )
      {
         _currentMessage._consumerXid = xid;
         _messageQ.acknowledge( _currentMessage );
      }
   }

   public void startWorker()
   {
      // Double-checked under _workerLock, and _worker is set before work is assigned, so two
      // callers cannot start two pooled threads.
      if( _worker == null )
      {
         synchronized( _workerLock )
         {
            if( _worker == null )
            {
               WorkerThread node = _threadPool.getThread( true );
               _worker = node;
               node.assignWork( this );
            }
         }
      }
   }

   // this is the consumer thread itself. unless the consumer closes or runs dry, this loops forever..
   public synchronized void run()
   {
      try
      {
         // In AUTO_ACKNOWLEDGE a listener that throws a RuntimeException is retried up to this
         // many times before the message is given up.
         final int maxRetries = 5;

         while( !_closed )
         {
            try
            {
               // Polls with NO_WAIT, so the loop ends as soon as the queue is empty rather than
               // blocking a pool thread.
               _currentMessage = _messageQ.receiveMessage( -1l ); // receive in a poll mode
            }
            catch( javax.jms.JMSException e )
            {
               // When the poll fails, the error goes to the connection and _currentMessage stays
               // null, so the loop returns.
               _conn.onException( e );
            }
            if( _currentMessage == null )
            {
               return; // probably close()d..
            }
            int tries = 0;
            for( ; tries < maxRetries; tries++ )
            {
               try
               {
                  // Delivery count is 1 on the first attempt and rises by one for each retry.
                  _currentMessage.setDeliveryCount( tries + 1 );
                  synchronized( _messageQ )
                  {
                     // The flag is cleared and onMessage runs under the queue lock, so a recover()
                     // made by the listener shows up in isRecovered() right after.
                     _messageQ.setRecovered( false );
                     _msgListener.onMessage( _currentMessage );
                  }
                  // After a recover, the message is not acknowledged; in AUTO_ACKNOWLEDGE it is
                  // also requeued behind the others.
                  if( _messageQ.isRecovered() )
                  {
                     _currentMessage.setJMSRedelivered( true );
                     // requeue..
                     if( _ackMode == Session.AUTO_ACKNOWLEDGE )
                     {
                        _messageQ.addMessage( _currentMessage );
                     }
                  }
                  else
                  {
                     if( _ackMode == Session.AUTO_ACKNOWLEDGE || _ackMode == Session.DUPS_OK_ACKNOWLEDGE )
                     {
                        try
                        {
                           _messageQ.acknowledge( _currentMessage );
                        }
                        catch( javax.jms.JMSException e )
                        {
                           _conn.onException( e );
                        }
                     }
                  }
                  break;
               }
               catch( java.lang.RuntimeException e )
               {
                  // AUTO_ACKNOWLEDGE keeps retrying and reports only on the last failure. If all
                  // five attempts throw, tries ends at 5 and the message is acknowledged below.
                  // Other modes report once and stop with tries below 5, so the message is not
                  // acknowledged here.
                  if( _ackMode == Session.AUTO_ACKNOWLEDGE )
                  {
                     if( tries + 1 == maxRetries )
                     {
                        JMSException jmx = new ITMessageNotDeliveredException( "onMessage failed " + (tries + 1) + " times", _currentMessage );
                        jmx.setLinkedException( e );
                        _conn.onException( jmx );
                     }
                  }
                  else
                  {
                     JMSException jmx = new ITMessageNotDeliveredException( "onMessage failed", _currentMessage );
                     jmx.setLinkedException( e );
                     _conn.onException( jmx );
                     break;
                  }
               }
               catch( java.lang.Throwable t )
               {
                  JMSException jmx = new ITMessageNotDeliveredException( "onMessage raised unexpected exception", _currentMessage );
                  if( t instanceof Exception )
                  {
                     jmx.setLinkedException( (Exception)t );
                  }
                  _conn.onException( jmx );
                  if( _ackMode == Session.AUTO_ACKNOWLEDGE )
                  {
                     // A non-runtime throwable is not retried; in AUTO_ACKNOWLEDGE tries is set to
                     // the limit so the message is acknowledged and dropped.
                     tries = maxRetries;// hopeless..
                  }
                  break;
               }
            }
            // give up on a message that could not be delivered
            if( tries == maxRetries )
            {
               // Acknowledging a message that failed every attempt removes it from further
               // redelivery.
               try
               {
                  _messageQ.acknowledge( _currentMessage );
               }
               catch( java.lang.Throwable e )
               {
                  _conn.onException( e );
               }
            }
            _currentMessage = null;
         }
      }
      finally
      {
         synchronized( _workerLock )
         {
            // Released before the check below so that startWorker can claim a new worker.
            _worker = null;
         }
         synchronized( _messageQ )
         {
            // Messages can arrive after the last empty poll while this thread still held the
            // worker role, so their callers did not deliver inline; a new worker is started for
            // them if the consumer is still open, async and the connection is in state 1.
            if( !_closed && isAsync() &&
               ((StateMachine)_conn).getState() == 1 && _messageQ.hasMessages() )
            {
               startWorker();
            }
         }
      }
   }

   public void onException( Throwable t )
   {
      _conn.onException( t );
   }
}
