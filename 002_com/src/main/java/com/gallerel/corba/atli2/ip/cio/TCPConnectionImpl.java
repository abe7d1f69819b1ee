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
    // Display of this object
    public String toString()
    {
        return "TCPConnectionImpl[base="+super.toString()+",socket="+m_socket+"]"; 
    }

    // Constructor
    public TCPConnectionImpl(IPPoolImpl pool,
                             ConnectionHandler handler,
                             IPAddress local_address,
                             IPAddress remote_address,
                             boolean is_client,
                             Socket socket,
                             ConnectionSettings settings)
    {
        // The handler is wrapped in SerializingConnectionHandlerImpl before it reaches the base
        // class, so every callback from the tasks below goes through that wrapper.
        super(pool,
              new SerializingConnectionHandlerImpl(handler),
              local_address,
              remote_address,
              is_client,
              socket,
              settings);
    }

    // Create the finite state machine specific to cio connections.
    protected TCPConnectionImplBase.FiniteStateMachine create_finite_state_machine()
    {
        return new FiniteStateMachine();
    }

    // Return true, since this connection is always in blocking mode.
    protected boolean blocking()
    {
        return true;
    }

    // Execute the socket receive.
    protected void receive_mechanics(boolean reserve_thread, boolean quiet,
                                     WorkItem deferred_work)
    {
        // When no thread is reserved, nothing is started here.
        if (reserve_thread)
        {
            ExecutorTask task =
                new ReceiveExecutorTask(deferred_work, !quiet);
            // All socket I/O runs on reserved executor threads because the socket blocks; when no
            // thread can be reserved, the call fails with BAD_INV_ORDER and COMPLETED_NO, so
            // nothing was done.
            if (!m_pool.pool_executor().execute_reserved(task))
            {
                m_pool.transport().per_orb_state().log_message
                    (8,
                     (short) 64,
                     EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
                throw new BAD_INV_ORDER
                    (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                     1230242752,
                     CompletionStatus.COMPLETED_NO);
            }
        }
    }

    // Execute the socket send.
    protected void send_mechanics(Buffer buffer)
    {
        ExecutorTask task = new SendExecutorTask(buffer);
        if (!m_pool.pool_executor().execute_reserved(task))
        {
            m_pool.transport().per_orb_state().log_message
                (8,
                 (short) 64,
                 EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
            throw new BAD_INV_ORDER
                (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                 1230242752,
                 CompletionStatus.COMPLETED_NO);
        }
    }

    // Close the socket.
    protected void closure_mechanics(boolean notify_handler_state,
                                     boolean flush,
                                     boolean half_close,
                                     boolean already_failed)
    {
        ExecutorTask task =
            new CloseExecutorTask(notify_handler_state, flush,
                                  half_close, already_failed);
        // The close also runs on a reserved thread, so a flush or close that blocks does not stall
        // the caller.
        if (!m_pool.pool_executor().execute_reserved(task))
        {
            m_pool.transport().per_orb_state().log_message
                (8,
                 (short) 16,
                 EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
            throw new BAD_INV_ORDER
                (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                 1230242752,
                 CompletionStatus.COMPLETED_NO);
        }
    }

    // Return the state machine as the cio-specific type.
    private final FiniteStateMachine finite_state_machine()
    {
        // This cast holds because create_finite_state_machine always builds this subclass.
        return (FiniteStateMachine) m_finite_state_machine;
    }

    // Executor task which executes a send.
    private class SendExecutorTask implements ExecutorTask
    {
        // Constructor
        SendExecutorTask(Buffer buffer)
        {
            m_buffer = buffer;
        }

        // Execute the task.
        public boolean execute()
        {
            BooleanHolder flush = new BooleanHolder();
            BooleanHolder half_close = new BooleanHolder();
            BooleanHolder already_failed = new BooleanHolder();

            // The loop keeps going while send_status_change returns a new buffer, so queued sends
            // are written in order on this one reserved thread.
            boolean more_work = true;
            while (more_work)
            {
                int count = 0;
                try
                {
                    // Get the stream on which to send.
                    OutputStream ostream = m_socket.getOutputStream();

                    // Copy the data from the buffer to the stream
                    Segment segment = m_buffer.next_segment();
                    while (segment != null)
                    {
                        ostream.write((byte [])segment.data().data(),
                                      segment.offset(),
                                      segment.length());
                        count += segment.length();
                        // m_total_bytes_sent counts across every send on the connection and goes
                        // into FailureData; count covers only this buffer.
                        m_total_bytes_sent += segment.length();
                        segment = m_buffer.next_segment();
                    }
                    // The buffer is recycled after all its segments are written and before the
                    // state machine is asked for the next buffer.
                    m_buffer.recycle();

                    // Advance the state machine.
                    flush.value = false;
                    half_close.value = false;
                    already_failed.value = false;
                    // A null result means nothing more is queued. The output holders then say
                    // whether a closure deferred until the send finished must run now.
                    m_buffer = finite_state_machine().send_status_change
                        (count, null, flush, half_close, already_failed);
                    if (m_buffer == null)
                    {
                        more_work = false;
                        
                        // If enabled, do the closure.
                        if (half_close.value || already_failed.value)
                            close_socket(flush.value, half_close.value, false);
                    }
                }
                catch (Exception e)
                {
                    // The failed buffer is recycled before socket_failure, and m_buffer is not
                    // used after that.
                    m_buffer.recycle();
                    
                    half_close.value = false;
                    already_failed.value = false;
                    // The handler is told of failure only when socket_failure returns true, so a
                    // failure already reported elsewhere does not reach the handler twice.
                    if (finite_state_machine().socket_failure
                        (count, half_close, already_failed))
                    {
                        m_pool.transport().per_orb_state().log_message
                            (103,
                             (short) 16,
                             EventMessages.CONNECTION_WRITE_FAILED_MSG,
                             e.getMessage());
                        
                        // Notify the application that the connection has
                        // failed.
                        FailureData failure_data =
                            new FailureData
                            (7,
                             e,
                             1230242757,
                             ExceptionMessages.SEND_FAILURE_MSG+e,
                             false,
                             m_total_bytes_sent);
                        m_handler.failed(failure_data);
                    }
                    
                    // If enabled, do the closure.
                    if (half_close.value || already_failed.value)
                        close_socket(false, half_close.value, true);
                    more_work = false;
                }
            }

            return true;
        }

        // Say that the thread is always reserved.  The method
        // execute_reserved() on the executor will make sure this is true.
        public final boolean is_reserved()
        {
            // This task only runs through execute_reserved(), which makes sure this stays true.
            return true;
        }

        // The buffer to send.
        private Buffer m_buffer;
    }
            
    // Executor task which executes a receive.
    private class ReceiveExecutorTask implements ExecutorTask
    {
        ReceiveExecutorTask(WorkItem deferred_work, boolean notify)
        {
            m_deferred_work = deferred_work;
            m_notify_state_change = notify;
            // Starts as reserved because receive tasks are submitted through execute_reserved();
            // only a failed follower submission clears it.
            m_reserved_thread = new BooleanHolder (true);
        }

        /**
         * Enable completion and deferred work are handled before the first blocking read, so
         * pending work is not held up waiting for data.
         */
        public boolean execute()
        {
            // Advance the state machine to Enabled.
            finite_state_machine().enable_complete();

            if (m_deferred_work != null)
            {
                // Execute any deferred work.
                execute_deferred_work(m_deferred_work);
                m_deferred_work = null;
            }

            // Let the handler know we've enabled receiving.
            if (m_notify_state_change)
                m_handler.receiving_state_changed(true);

            // Loop reading data and passing the buffer to the handler.
            BooleanHolder receiving_enabled = new BooleanHolder();
            BooleanHolder eof_reportable = new BooleanHolder();
            BooleanHolder reserve_follower_thread = new BooleanHolder();
            boolean more_work = true;
            while (more_work)
            {
                // Allocate a buffer.
                Buffer buffer = m_pool.transport().get_buffer(0);
                try
                {
                    // Get the stream from which to receive.
                    InputStream istream = m_socket.getInputStream();

                    // Read into the buffer.
                    int count = 0;
                    int temp;
                    boolean disablement_notify = false;
                    boolean more = true;
                    Segment segment = buffer.next_segment();
                    int offset = segment.offset();
                    int length = segment.length();
                    // Exits on end of stream (-1), on a last segment that is full, or once
                    // available() reports 0, so a single pass never blocks on a second read after
                    // data has arrived.
                    while (segment != null && more && !disablement_notify)
                    {
                        temp = istream.read((byte [])segment.data().data(),
                                            offset, length);
                        // End of stream is not data; count is left unchanged and the state machine
                        // is told receiving is disabled.
                        if (temp == -1)
                           disablement_notify = true;
                        else
                        {
                            count += temp;

                            // A read that returns data followed by an empty stream ends the pass,
                            // so the handler gets what has arrived instead of the thread waiting
                            // for the buffer to fill.
                            if (istream.available() == 0)
                                more = false;
                            else
                            {
                                // Get the next segment.
                                offset += temp;
                                length -= temp;
                                // The segment pointer moves only once the current segment is full;
                                // a partial read keeps filling the same segment at the advanced
                                // offset.
                                if (length == 0)
                                {
                                    segment = buffer.next_segment();
                                    if (segment != null)
                                    {
                                        offset = segment.offset();
                                        length = segment.length();
                                    }
                                }
                            }
                        }
                    }

                    // Advance the state machine.
                    receiving_enabled.value = false;
                    // receive_complete runs before the handler sees the data, so the loop-exit
                    // decision matches the state at the moment the read finished.
                    boolean reenable =
                        finite_state_machine().receive_complete
                        (disablement_notify,
                         receiving_enabled, eof_reportable);
                    if (!reenable)
                        more_work = false;

                    // Data takes priority over EOF: if bytes arrived in the same pass that hit end
                    // of stream, data_received is called and eof_received is not.
                    if (count > 0)
                    {
                        // Trim the buffer to match the amount of data
                        // read, then send the buffer to the handler.
                        buffer.trim(0, count);
                        m_deferred_work =
                            m_handler.data_received(buffer,
                                                    m_deferred_work);
                    }
                    else if (disablement_notify && eof_reportable.value)
                        m_deferred_work = m_handler.eof_received(m_deferred_work);

                    // If receiving continues, no more data is available yet,
                    // and we have some deferred work, we can try to process
                    // the deferred work now.  Otherwise, we'll let the outer
                    // loop perform another blocking read.
                    if (more_work)
                    {
                        // Deferred work is handed to a follower task only while the socket has
                        // nothing waiting, so buffered input is read before the deferred work.
                        if (istream.available() == 0 &&
                            m_deferred_work != null)
                        {
                            ExecutorTask task =
                                new ReceiveExecutorTask(null, false);
                            if (m_pool.pool_executor().execute_follower
                                (task, m_deferred_work,
                                 reserve_follower_thread, m_reserved_thread))
                            {
                                // With a reserved follower, this task stops and the follower
                                // continues reading. Otherwise this thread keeps reading, and
                                // m_deferred_work is cleared so it is not run twice.
                                if (reserve_follower_thread.value)
                                    more_work = false;
                                else
                                    m_deferred_work = null;
                            }
                            else
                            {
                                // If no follower can be started, this thread gives up its
                                // reservation and stops looping, after running the deferred work
                                // itself below.
                                more_work = false;
                                m_reserved_thread.value = false;
                                m_pool.transport().per_orb_state().
                                    log_message
                                    (8,
                                     (short) 64,
                                     EventMessages.
                                     NO_ASYNCH_EXECUTION_RESOURCE_MSG);
                            }

                            if (m_deferred_work != null)
                            {
                                execute_deferred_work(m_deferred_work);
                                m_deferred_work = null;
                            }
                        }
                    }
                    else
                    {
                        if (m_deferred_work != null)
                        {
                            execute_deferred_work(m_deferred_work);
                            m_deferred_work = null;
                        }

                        if (receiving_enabled.value)
                            m_handler.receiving_state_changed(false);
                    }
                }
                catch (Exception e)
                {
                    buffer.recycle();

                    // Advance the state machine.
                    BooleanHolder half_close = new BooleanHolder();
                    BooleanHolder already_failed = new BooleanHolder();
                    if (finite_state_machine().socket_failure
                        (0, half_close, already_failed))
                    {
                        // Notify the application that the connection has
                        // failed.
                        m_pool.transport().per_orb_state().log_message
                            (103,
                             (short) 16,
                             EventMessages.CONNECTION_READ_FAILED_MSG,
                             e.getMessage());

                        FailureData failure_data =
                            new FailureData
                            (6,
                             e,
                             1230242756,
                             ExceptionMessages.RECEIVE_FAILURE_MSG+e,
                             false,
                             0L);
                        m_handler.failed(failure_data);
                    }

                    // If enabled, do the closure.
                    if (half_close.value || already_failed.value)
                        close_socket(false, half_close.value, true);
                    more_work = false;
                }
            }

            // The executor sees whether this thread is still reserved, which becomes false when
            // follower execution failed.
            return m_reserved_thread.value;
        }

        // The thread reservation state can change during execution.
        public final boolean is_reserved()
        {
            return m_reserved_thread.value;
        }

        // Any deferred work of which to execute prior to the first
        // "receive".
        private WorkItem m_deferred_work;

        // Whether to notify the handler of a state change to enabled.
        private boolean m_notify_state_change;

        // Whether a thread is reserved.
        private BooleanHolder m_reserved_thread;
    }
            
   
    // Executor task which executes a close.
    private class CloseExecutorTask implements ExecutorTask
    {
        // Constructor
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

        // Execute the task.
        public boolean execute()
        {
            // Let the handler know we've disabled receiving.
            if (m_notify_handler_state)
                m_handler.receiving_state_changed(false);

            // Close the socket.
            close_socket(m_flush, m_half_close, m_already_failed);

            return true;
        }

        // Say that the thread is always reserved.  The method
        // execute_reserved() on the executor will make sure this is true.
        public final boolean is_reserved()
        {
            return true;
        }

        // If true, notify the handler that receiving was disabled.
        private boolean m_notify_handler_state;

        // If true, flush before closing.
        private boolean m_flush;

        // If true, call shutdownOutput() on the socket instead of close().
        private boolean m_half_close;

        // If true, the socket already failed.
        private boolean m_already_failed;
    }

    // Extension of the base class finite state machine designed specifically
    // for instances of this class.
    protected class FiniteStateMachine extends TCPConnectionImplBase.FiniteStateMachine
    {
        // Constructor
        protected FiniteStateMachine()
        {
            super();
        }

        // Advance the finite state machine following the receipt of data and
        // return whether or not receiving operations may continue. 
        final boolean receive_complete(boolean disabled,
                                       BooleanHolder receiving_enabled,
                                       BooleanHolder eof_reportable)
        {
            // Lock over the state machine operations.
            boolean reenable = true;
            // This method and the other transitions lock on the connection mutex, so they change
            // the states consistently.
            synchronized(TCPConnectionImpl.this.mutex())
            {
                // State 4 means a disable was requested while the read was in progress; it is
                // completed here, and receiving_enabled reports whether the handler must be told.
                if (m_receive_state == 4)
                    receiving_enabled.value = disable_complete();

                if (disabled)
                {
                    // End of stream moves receiving to state 8. EOF is reported only when the
                    // socket state is not 2.
                    m_receive_state = 8;
                    eof_reportable.value = m_socket_state != 2;
                }

                // The receive loop goes on only while receiving stays in state 2.
                reenable = m_receive_state == 2;
            }
            return reenable;
        }
    }

    // Close the socket.
    private void close_socket(boolean flush,
                              boolean half_close,
                              boolean already_failed)
    {
        try
        {
            // Flush, if requested.
            if (flush)
            {
                OutputStream ostream = m_socket.getOutputStream();
                ostream.flush();
            }

            // Close the socket.
            if (half_close)
                m_socket.shutdownOutput();
            else
            {
                m_socket.close();
                m_handler.closed();
            }
        }
        catch (Exception e)
        {
            // Unless the socket already failed, report the failure to the
            // handler.
            if (!already_failed)
            {
                // Advance the state machine to Failure.  Calling
                // socket_failure() does this.  We are manually notifying
                // the handler, so we don't want socket_failure() to do it.
                // Hence the two output parameters here are ignored.
                finite_state_machine().socket_failure
                    (0, new BooleanHolder(), new BooleanHolder());

                m_pool.transport().per_orb_state().log_message
                    (103,
                     (short) 4,
                     EventMessages.CONNECTION_CLOSE_FAILED_MSG,
                     e.getMessage());
                
                FailureData failure_data;
                // A failed half close is reported as a send failure, with the same codes as a
                // write failure; a failed full close is reported as a close failure.
                if (half_close)
                    failure_data =
                        new FailureData(7,
                                        e,
                                        1230242757,
                                        ExceptionMessages.SEND_FAILURE_MSG+e,
                                        false,
                                        m_total_bytes_sent);
                else
                    failure_data =
                        new FailureData(9,
                                        e,
                                        1230242759,
                                        ExceptionMessages.CLOSE_FAILURE_MSG+e,
                                        false,
                                        m_total_bytes_sent);
                m_handler.failed(failure_data);
            }
            else
                m_handler.closed();
        }
        finally
        {
            // The connection is unregistered from the pool on every path, including a failed close
            // and a half close.
            m_pool.unregister(this);
        }
    }
}
