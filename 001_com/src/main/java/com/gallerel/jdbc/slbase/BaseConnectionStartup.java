package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Opens an implementation connection on a thread of its own and waits for it at most the login
 * timeout (seconds). A connection not open by then fails with the login timeout error; a failed
 * open fails with its own exception.
 */
public class BaseConnectionStartup extends Thread
{
    private final BaseImplConnection connection;
    private SQLException failure;
    private RuntimeException crash;
    private boolean done;

    public BaseConnectionStartup(BaseImplConnection connection, int timeout,
                                 BaseExceptions exceptions) throws SQLException
    {
        this.connection = connection;
        // As a daemon thread, an open that hangs past the timeout does not keep the VM running.
        setDaemon(true);
        start();
        synchronized (this)
        {
            // The timeout is in seconds, so 30 gives 30000 ms. A timeout of 0 or less leaves no
            // time to wait and fails unless the open has already finished.
            long end = System.currentTimeMillis() + timeout * 1000L;
            long left;
            // The time left is recomputed on every pass, so a spurious wakeup waits only for the
            // remainder.
            while (!done && (left = end - System.currentTimeMillis()) > 0)
            {
                try
                {
                    wait(left);
                }
                catch (InterruptedException e)
                {
                    // Interruption ends the wait; if the open is not done yet, the timeout error
                    // follows.
                    break;
                }
            }
            // On timeout the thread keeps running and the open may still complete later.
            if (!done)
                throw exceptions.getException(6049, "HYT00");
        }
        // failure and crash are written before done is set under the same lock, so they are
        // visible here once done was seen true.
        if (failure != null)
            throw failure;
        if (crash != null)
            throw crash;
    }

    public void run()
    {
        try
        {
            connection.open();
        }
        catch (SQLException e)
        {
            failure = e;
        }
        catch (RuntimeException e)
        {
            crash = e;
        }
        synchronized (this)
        {
            done = true;
            notifyAll();
        }
    }
}
