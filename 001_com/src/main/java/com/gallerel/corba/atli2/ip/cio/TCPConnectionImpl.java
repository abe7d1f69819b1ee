/*
 * Implements a TCP connection over a blocking socket, running all socket I/O as tasks on the pool
 * executor instead of on the caller's thread. The base class invokes receive_mechanics,
 * send_mechanics and closure_mechanics. Each one wraps its work in an ExecutorTask and submits it
 * with execute_reserved; if no reserved thread is granted, it logs and throws BAD_INV_ORDER. The
 * tasks move bytes through m_socket's streams and report each outcome to the FiniteStateMachine
 * (send_status_change, receive_complete, socket_failure), whose answers decide whether to
 * continue, half-close or close. Results and failures go to m_handler, and all three task kinds
 * share close_socket for the final flush, shutdown or close.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.TCPConnectionImplBase;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;

public class TCPConnectionImpl extends TCPConnectionImplBase
{
	// Public --------------------------------------------------------
	
    public TCPConnectionImpl(IPPoolImpl pool,
                             ConnectionHandler handler,
                             IPAddress local_addr,
                             IPAddress remote_addr,
                             boolean is_client_connection,
                             Socket socket,
                             ConnectionSettings settings)
    {
        // The caller's handler is wrapped in a SerializingConnectionHandlerImpl before the base
        // class stores it, so every m_handler call made by the tasks below goes through that
        // wrapper.
        super(pool,
              new SerializingConnectionHandlerImpl (handler),
              local_addr,
              remote_addr,
              is_client_connection,
              socket,
              settings);
    }
    
    /**
     * Returns a string representation of this object.
     */        
    public String toString()
    {
        return "TCPConnectionImpl[base=" + super.toString() +
               ",socket=" + m_socket + "]";
    }

	// Protected -----------------------------------------------------

    protected TCPConnectionImplBase.FiniteStateMachine create_finite_state_machine()
    {
        // Overriding the factory makes the base class's state machine an instance of the inner
        // FiniteStateMachine, which finite_state_machine() depends on when it casts.
        return new FiniteStateMachine();
    }
     
    protected boolean blocking()
    {
        // Socket I/O on cio connections blocks the calling thread.
        return true;
    }

    /**
     * Work is scheduled only when reserved_thread is true; otherwise this method does nothing. A
     * non-initial receive creates a task that tells the handler receiving has resumed before it
     * reads.
     */
    protected void receive_mechanics(boolean reserved_thread,
                                     boolean initial_receive,
                                     WorkItem deferred_work)
    {
        if (reserved_thread)
        {
            ReceiveExecutorTask receive_executor_task = 
                new ReceiveExecutorTask(deferred_work, !initial_receive);
        
            // If no reserved thread is available, nothing is scheduled, and COMPLETED_NO in the
            // thrown exception tells the caller that no receive was started.
            if (!m_pool.pool_executor().execute_reserved(receive_executor_task))
            {
                // Log message about failure of receiving resource to be allocated.
                m_pool.transport().per_orb_state().log_message(
                    8,
                    (short) 64,
                    EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
                    
                throw new BAD_INV_ORDER (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                                         1230242752,
                                         CompletionStatus.COMPLETED_NO);
            }
        }
    }

    /**
     * The whole buffer goes to one task, which keeps writing for as long as the state machine
     * hands it further buffers, so later sends can be drained on the same thread.
     */
    protected void send_mechanics(Buffer buffer)
    {
        SendExecutorTask send_executor_task = 
            new SendExecutorTask(buffer);
        
        if (!m_pool.pool_executor().execute_reserved(send_executor_task))
        {
            // Log message about failure of sending resource to be allocated.
            m_pool.transport().per_orb_state().log_message(
                8,
                (short) 64,
                EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
                
            throw new BAD_INV_ORDER (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                                     1230242752,
                                     CompletionStatus.COMPLETED_NO);
        }
    
    }

    protected void closure_mechanics(boolean notify_handler_state,
                                     boolean flush,
                                     boolean half_close,
                                     boolean already_failed)
    {
        // The four flags pass unchanged to the task, which applies them to close_socket on the
        // executor thread.
        CloseExecutorTask close_executor_task = 
            new CloseExecutorTask(notify_handler_state,
                                  flush,
                                  half_close,
                                  already_failed);
                          
        // If this fails, the socket is not closed and the pool unregistration in
        // CloseExecutorTask's finally block never runs.
        if (!m_pool.pool_executor().execute_reserved(close_executor_task))
        {
            // Log message about failure of closing resource to be allocated.
            m_pool.transport().per_orb_state().log_message(
                8,
                (short) 16,
                EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
                
            throw new BAD_INV_ORDER (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                                     1230242752,
                                     CompletionStatus.COMPLETED_NO);
        }    
    }

	// Private -------------------------------------------------------

    private final FiniteStateMachine finite_state_machine()
    {
        // The cast relies on m_finite_state_machine holding the object returned by
        // create_finite_state_machine.
        return (FiniteStateMachine)m_finite_state_machine;
    }
    
    /**
     * The output is flushed first so that pending bytes leave before any shutdown. A half-close
     * only shuts the output side, keeps the socket open for reading and does not call
     * handler.closed(). A full close closes the socket and then notifies the handler. On error,
     * already_failed decides between reporting a new failure and simply calling closed().
     */
    private void close_socket(boolean flush,
                              boolean half_close,
                              boolean already_failed)
    {
        try
        {
            if (flush)
            {
                m_socket.getOutputStream().flush();
            }

            if (half_close)
            {
                m_socket.shutdownOutput();
            }
            else
            {
                m_socket.close();
                m_handler.closed();
            }
        }
        catch (Exception e)
        {
            if (!already_failed)
            {
                // The holders are fresh, and both their results and the return value are ignored,
                // so this close failure is always logged and reported.
                finite_state_machine().socket_failure(
                    0,
                    new BooleanHolder(),
                    new BooleanHolder());

                m_pool.transport().per_orb_state().log_message(
                    103,
                    (short) 16,
                    EventMessages.CONNECTION_CLOSE_FAILED_MSG,
                    e.getMessage());
                    
                FailureData fdata;
                
                // A failed half-close is reported as a send failure because shutdownOutput acts on
                // the outgoing side; a failed full close gets the close-failure code instead.
                if (half_close)
                {
                    fdata = new FailureData (
                        7,
                        e,
                        1230242757,
                        ExceptionMessages.SEND_FAILURE_MSG + e, 
                        false, m_total_bytes_sent);
                }
                else
                {
                    fdata = new FailureData (
                        9,
                        e,
                        1230242759,
                        ExceptionMessages.CLOSE_FAILURE_MSG + e, 
                        false, m_total_bytes_sent);
                }

                m_handler.failed(fdata);
            }
            else
            {
                m_handler.closed();
            }
        }
    }

	// Inner classes -------------------------------------------------
	
    /**
     * This class is responsible for sending data in response
     * to the Connection.send message.
     */
    private class SendExecutorTask implements ExecutorTask
    {
        /**
         * The buffer is replaced by whatever send_status_change returns, so one task can send a
         * chain of buffers.
         */
        private Buffer m_buffer;
        
        SendExecutorTask(Buffer b)
        {
            m_buffer = b;
        }
        
        public final boolean is_reserved()
        {
            return true;
        }
        
        public boolean execute()
        {
            BooleanHolder notify_receive_state_change_holder = new BooleanHolder();
            BooleanHolder half_close_holder = new BooleanHolder();
            BooleanHolder already_failed_holder = new BooleanHolder();

            boolean more_data = true;
            
            // Each pass writes one buffer completely, recycles it and asks the state machine for
            // the next one; a null reply or an exception ends the loop.
            while (more_data)
            {
                int bytes_actually_sent = 0;
                
                try
                {
                    OutputStream os = m_socket.getOutputStream();

                    Segment segment = m_buffer.next_segment();

                    // Segments are written in order until next_segment returns null; the byte
                    // array comes from each segment's own data holder.
                    while (segment != null)
                    {
                        os.write(
                            (byte[])segment.data().data(),
                            segment.offset(),
                            segment.length());
                        // bytes_actually_sent counts only this buffer, while m_total_bytes_sent
                        // keeps growing across the connection for FailureData. For example,
                        // segments of 100 and 50 bytes report 150 to send_status_change.
                        bytes_actually_sent += segment.length();
                        m_total_bytes_sent += segment.length();
                        segment = m_buffer.next_segment();
                    }

                    m_buffer.recycle();
                    
                    // The holders are cleared before each call so that values left over from an
                    // earlier buffer cannot trigger a close.
                    notify_receive_state_change_holder.value = false;
                    half_close_holder.value = false;
                    already_failed_holder.value = false;
                    
                    m_buffer = finite_state_machine().send_status_change(
                        bytes_actually_sent,
                        null,
                        notify_receive_state_change_holder,
                        half_close_holder,
                        already_failed_holder);
                    
                    if (m_buffer == null)
                    {
                        // The socket is closed here only when the state machine asks for a
                        // half-close or reports an earlier failure, and already_failed is false so
                        // any close error is reported.
                        if (half_close_holder.value ||
                            already_failed_holder.value)
                        {
                            close_socket(
                                notify_receive_state_change_holder.value,
                                half_close_holder.value,
                                false);
                        }
                        
                        more_data = false;
                    }
                }
                catch (Exception e)
                {
                    // The current buffer is recycled here because the write loop never reached its
                    // own recycle call.
                    m_buffer.recycle();

                    half_close_holder.value = false;
                    already_failed_holder.value = false;
                    // socket_failure gets the bytes of this buffer that did go out, and it decides
                    // through its return value whether this failure is logged and passed to
                    // handler.failed().
                    boolean log_and_notify = finite_state_machine().socket_failure(
                        bytes_actually_sent, half_close_holder, already_failed_holder);
                    if (log_and_notify)
                    {
                        m_pool.transport().per_orb_state().log_message(
                            103,
                            (short) 16,
                            EventMessages.CONNECTION_WRITE_FAILED_MSG,
                            e.getMessage());

                        FailureData fdata =  
                            new FailureData (
                                7,
                                e,
                                1230242757,
                                ExceptionMessages.SEND_FAILURE_MSG + e, 
                                false, m_total_bytes_sent);        

                        m_handler.failed(fdata);
                    }
                    
                    if (half_close_holder.value ||
                        already_failed_holder.value)
                    {
                        // already_failed is true here, so an error during the close leads to
                        // handler.closed() rather than a second failure report.
                        close_socket(false,
                                     half_close_holder.value,
                                     true);
                    }

                    more_data = false;
                }
            }
            
            return true;
        }
    }
    
    /**
     * This class is responsible for receiving data in response
     * to the Connection.receive message.
     */
    private class ReceiveExecutorTask implements ExecutorTask 
    {
        private WorkItem m_deferred_work;
        private boolean m_notify_state_change;
        /**
         * m_reserved_thread starts true and is cleared when a follower takes over the connection
         * or cannot be scheduled; execute returns it.
         */
        private boolean m_reserved_thread;
        
        ReceiveExecutorTask(WorkItem deferred_work, boolean notify_state_change)
        {
            m_deferred_work = deferred_work;
            m_notify_state_change = notify_state_change;
            m_reserved_thread = true;
        }
        
        public final boolean is_reserved()
        {
            return m_reserved_thread;
        }
        
        public boolean execute()
        {
            // enable_complete is called before any reading so that the state machine knows a
            // receive is under way.
            finite_state_machine().enable_complete();

            if (m_deferred_work != null)
            {
                // Deferred work handed in by the caller runs before the first read and is then
                // cleared so that later code does not run it again.
                TCPConnectionImpl.super.execute_deferred_work(m_deferred_work);
                m_deferred_work = null;
            }
            
            if (m_notify_state_change)
            {
                m_handler.receiving_state_changed(true);
            }

            BooleanHolder notify_receive_state_change_holder = new BooleanHolder();
            BooleanHolder half_close_holder = new BooleanHolder();
            BooleanHolder potential_follower_holder = new BooleanHolder();
            
            boolean more_data = true;
            
            while (more_data)
            {
                // Each pass gets a fresh buffer, which is either handed to the handler or recycled
                // on error.
                Buffer buffer = m_pool.transport().get_buffer(0);

                try
                {
                    InputStream is = m_socket.getInputStream();
                    
                    int offset;
                    int length;

                    boolean eof = false;
                    boolean message_complete = false;
                    int bytes_read_total = 0;

                    Segment s = buffer.next_segment();
                    offset = s.offset();
                    length = s.length();

                    // A read ends the message when available() reports nothing more buffered. For
                    // example, with a 1024-byte segment, a read of 300 bytes while more is pending
                    // moves the offset to 300 and the length to 724 and reads again into that
                    // space. When the length reaches 0, reading moves to the next segment, and the
                    // loop ends once the buffer has no more segments.
                    while (s != null && !message_complete && !eof)
                    {
                        int bytes_read = is.read(
                            (byte[])s.data().data(),
                            offset,
                            length);

                        if (bytes_read != -1)
                        {
                            bytes_read_total += bytes_read;
                            message_complete = (is.available() == 0);
                            if (!message_complete)
                            {
                                offset += bytes_read;
                                length -= bytes_read;

                                if (length == 0)
                                {
                                    s = buffer.next_segment();

                                    if (s != null)
                                    {
                                        offset = s.offset();
                                        length = s.length();
                                    }
                                }
                            }
                        }
                        else
                        {
                            // A return of -1 means the peer closed its side; the loop stops
                            // without counting any bytes.
                            eof = true;
                        }
                    }

                    notify_receive_state_change_holder.value = false;
                    
                    // The state machine is asked whether to keep receiving before the data is
                    // delivered, so a handler that changes state during delivery affects only the
                    // next pass.
                    more_data = finite_state_machine().receive_complete(eof,
                        notify_receive_state_change_holder, half_close_holder);

                    if (bytes_read_total > 0)
                    {
                        // The buffer is trimmed to the bytes actually filled, so if 300 bytes were
                        // read the handler sees exactly 300. If data and end of stream arrive
                        // together, only data_received is called on this pass.
                        buffer.trim(0, bytes_read_total);
                        m_deferred_work = m_handler.data_received(
                            buffer,
                            m_deferred_work);
                    }
                    else if (eof && half_close_holder.value)
                    {
                        // An end of stream with no data is passed on only when receive_complete
                        // reported half_close, which it does when m_socket_state is not 2.
                        m_deferred_work = m_handler.eof_received(
                            m_deferred_work);
                    }
                    
                    if (more_data)
                    {
                        // A follower is considered only when no further bytes are waiting and the
                        // handler left deferred work, so the deferred work can run while another
                        // task continues receiving.
                        if ((is.available() == 0) && (m_deferred_work != null))
                        {
                            // The follower task starts without deferred work of its own.
                            //
                            ReceiveExecutorTask follower_receive_task =
                                new ReceiveExecutorTask(null, false);

                            if (m_pool.pool_executor().execute_follower(
                                follower_receive_task,
                                m_deferred_work,
                                potential_follower_holder))
                            {
                                // The executor can choose to run the follower work
                                // in a different thread, in which case, the current
                                // thread stops receiving.
                                //
                                if (potential_follower_holder.value)
                                {
                                    // This task stops receiving and keeps the deferred work, which
                                    // it then runs itself below.
                                    more_data = false;
                                    m_reserved_thread = false;
                                }
                                else
                                {
                                    // The executor has taken the deferred work, so this thread
                                    // keeps reading and must not run it too.
                                    m_deferred_work = null;
                                }
                            }
                            else
                            {
                                m_pool.transport().per_orb_state().log_message(
                                    8, (short) 64,
                                    EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);

                                // With no follower available, this thread stops receiving and runs
                                // the deferred work itself below.
                                more_data = false;
                                m_reserved_thread = false;
                            }
                            
                            // Run any deferred work still held by this task.
                            //
                            if (m_deferred_work != null)
                            {
                                TCPConnectionImpl.super.execute_deferred_work(m_deferred_work);
                            }
                        }
                    }
                    else
                    {
                        // When receiving stops, any pending deferred work runs before the handler
                        // is told that receiving stopped, and that notice is sent only if the
                        // state machine asked for it.
                        if (m_deferred_work != null)
                        {
                            TCPConnectionImpl.super.execute_deferred_work(m_deferred_work);
                            m_deferred_work = null;
                        }
                        
                        if (notify_receive_state_change_holder.value)
                        {
                            m_handler.receiving_state_changed(false);
                        }
                    }
                }
                catch (Exception e)
                {
                    // On a read error the unused buffer is recycled, and the failure is reported
                    // with 0 bytes, unlike the send path, which reports its byte counts.
                    buffer.recycle();

                    BooleanHolder half_close_failed_holder = new BooleanHolder();
                    BooleanHolder already_failed_holder = new BooleanHolder();
                    boolean log_and_notify = finite_state_machine().socket_failure(
                        0, half_close_failed_holder, already_failed_holder);
                    
                    if (log_and_notify)
                    {                        
                        m_pool.transport().per_orb_state().log_message(
                            103,
                            (short) 16,
                            EventMessages.CONNECTION_READ_FAILED_MSG,
                            e.getMessage());

                        FailureData fdata = new FailureData (
                            6,
                            e,
                            1230242756,
                            ExceptionMessages.RECEIVE_FAILURE_MSG + e, 
                            false,
                            0L);

                        m_handler.failed(fdata);
                    }
                    
                    if (half_close_failed_holder.value ||
                        already_failed_holder.value)
                    {
                        // close_socket is called with already_failed true, as in the send path, so
                        // a close error leads only to handler.closed().
                        close_socket(false,
                                     half_close_failed_holder.value,
                                     true);
                    }
                    
                    more_data = false;
                }
            }
            
            // Returning false tells the executor that this thread has given up its reserved role
            // to a follower or has stopped without one.
            return m_reserved_thread;
        }
    }

    private class CloseExecutorTask implements ExecutorTask
    {
        private boolean m_notify_handler_state;
        private boolean m_flush;
        private boolean m_half_close;
        private boolean m_already_failed;
        
        CloseExecutorTask(boolean notify_handler_state,
                          boolean flush,
                          boolean half_close,
                          boolean already_failed)
        {
            m_notify_handler_state = notify_handler_state;
            m_flush = flush;
            m_half_close = half_close;
            m_already_failed = already_failed;
        }
        
        public final boolean is_reserved()
        {
            return true;
        }
        
        /**
         * The handler is told that receiving stopped before the socket is closed, and the finally
         * block removes the connection from the pool even if the handler call or the close throws.
         */
        public boolean execute()
        {
            try
            {
                if (m_notify_handler_state)
                {
                    m_handler.receiving_state_changed(false);
                }
                
                close_socket(m_flush, m_half_close, m_already_failed);
            }
            finally
            {
                m_pool.unregister(TCPConnectionImpl.this);
            }
            
            return true;
        }
    }
    
    protected class FiniteStateMachine
        extends TCPConnectionImplBase.FiniteStateMachine
    {   
        protected FiniteStateMachine()
        {
            super();
        }
        
        /**
         * Runs under the connection mutex so that its reads and writes of m_receive_state and
         * m_socket_state stay consistent with other code that holds the same lock. In state 4,
         * disable_complete decides whether the handler must be told that receiving stopped. An end
         * of stream moves to state 8, so the method returns false and the receive loop ends. It
         * returns true only while the state is 2.
         */
        final boolean receive_complete(
            boolean eof,
            BooleanHolder notify_handler_receive_state_change,
            BooleanHolder half_close)
        {
            synchronized (TCPConnectionImpl.this.mutex())
            {
                if (m_receive_state == 4)
                {
                    notify_handler_receive_state_change.value = disable_complete();
                }

                if (eof)
                {
                    m_receive_state = 8;
                    half_close.value = (m_socket_state != 2);
                }
                
                return m_receive_state == 2;
            }
        }
    }
}
