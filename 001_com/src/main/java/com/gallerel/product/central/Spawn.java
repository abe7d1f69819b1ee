package com.gallerel.product.central;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.Timer;

public class Spawn
{

    /**
     * <code>Spawn</code>
     * Runs a command as a separate process and copies its output
     * in separate threads
     * 
     */
    
    private Process process;
    private final ThreadGroup tg;

    protected String[] cmds;
    protected String[] envp;
    protected String workingDir;
    private OutputStream outputStream = System.out;
    private OutputStream errorStream = System.err;
    static int counter = 0;
    private boolean started;

    public Spawn(String[] cmds)
    {
        this(cmds, null);
    }

    public Spawn(String[] cmds, String pWorkingDir)
    {
        // a null working directory means the current one
        if (pWorkingDir != null && !(new File(pWorkingDir)).exists())
        {
            throw new IllegalArgumentException(
                "Working directory is not valid : " + pWorkingDir);
        }

        this.workingDir = pWorkingDir;
        this.cmds = cmds;
        this.envp = null;
        // Each Spawn gets its own group so its copy threads can be destroyed together; the static
        // counter only makes names distinct.
        this.tg = new ThreadGroup("Spawn " + counter++);
    }

    /**
     * <code>isProcessReady</code>
     * method which is intended to be overriden in subclasses to determine
     * if the running task is "ready" in some sense defined by subclasses
     * This implementation will always return true.
     */

    public boolean isProcessReady()
    {
        return true;
    }
    
    /**
     * <code>setOutputStream</code>
     * @param os 
     */
    public void setOutputStream(OutputStream os)
    {
        this.outputStream = os;
    }
    
    /**
     * <code>setErrorStream</code>
     * @param os 
     */
    public void setErrorStream(OutputStream os)
    {
        this.errorStream = os;
    }
    
    /**
     * <code>destroy</code>
     * destroy the spawned process
     */
    public void destroy()
    {
        // Throws NullPointerException if the process was never started.
        this.process.destroy();
    }

    /**
     * <code>exitValue</code>
     * @return value, returned by the process 
     */
    public int exitValue()
    {
        if(this.process == null)
        {
            throw new IllegalStateException("Process not started yet");
        }
        return this.process.exitValue();
    }

    /**
     * 
     * <code>Timeout</code>
     * dummy class for throwing Timeout event 
     */
    public static class Timeout extends Throwable
    {
        private final Spawn spawn;
        
        public Timeout(Spawn spawn)
        {
            this.spawn = spawn;
        }
    }

    /**
     * <code>startProcess</code>
     * Start the running task. Redirect the output and errors  
     * @throws IOException
     */
    protected void startProcess() throws IOException
    {
        this.process = Runtime.getRuntime().exec(this.cmds, this.envp, 
                this.workingDir == null ? null : new File(this.workingDir));
        redirectStream(this.process.getInputStream(), this.outputStream, 
                                                    this.tg);
        redirectStream(this.process.getErrorStream(), this.errorStream, 
                                                    this.tg);
    }

    /**
     *  <code>startIfNecessary</code>
     *  start the process (if it is not started) 
     *  
     * @throws IOException
     */
    private void startIfNecessary() throws IOException
    {
        if (!this.started)
        {
            startProcess();
            this.started = true;
        }
    }

    /**
     * <code>waitForReady</code>
     * 
     * @param timeout - timeout in seconds
     * @throws Spawn.Timeout
     * @throws IOException
     */
    public void waitForReady(int timeout) throws Timeout, IOException
    {
        startIfNecessary();
        // A ready process returns at once; otherwise a timer polls readiness every second and
        // interrupts this thread when it is ready.
        if (isProcessReady()) return;
        final Thread mainThread = Thread.currentThread();
        Timer timer = new Timer(1000, new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                if (isProcessReady())
                {
                    mainThread.interrupt();
                }
            }
        });
        timer.setCoalesce(true);
        timer.setRepeats(true);
        timer.start();
        try
        {
            // For timeout 5 the wait is 5000 ms; an interrupt means ready, sleeping the full time
            // means Timeout. The timer is stopped on either outcome.
            Thread.sleep(timeout * 1000);
        }
        catch (InterruptedException ex)
        {
            return;
        }
        finally
        {
            timer.stop();
        }
        throw new Timeout(this);
    }
    
    /**
     * <code>waitForCompletion</code>
     * Wait until main process is completed and its output is copied to its end
     * @return exit code, returned by process
     * @throws InterruptedException
     * @throws IOException
     */
    public int waitForCompletion() throws InterruptedException, IOException
    {
        startIfNecessary();
        int rc = this.process.waitFor();
        Thread[] copiers = new Thread[this.tg.activeCount()];
        for (int i = this.tg.enumerate(copiers); i-- > 0; )
        {
            copiers[i].join();
        }
        if (rc != 0)
        {
            try
            {
                // Destroying a group that still has live threads throws
                // IllegalThreadStateException, which is ignored here.
                this.tg.destroy();
            }
            catch (IllegalThreadStateException illegal)
            {
            }
        }
        return rc;
    }

    /**
     * <code>waitForCompletion</code>
     * Wait until main process is completed 
     * but not more than the timeout amount 
     * @param timeout - timeout in seconds
     * @return exit code, returned by process
     * @throws Spawn.Timeout
     * @throws IOException
     */
    public int waitForCompletion(int timeout) throws Timeout, IOException
    {
        startIfNecessary();
        final Thread mainThread = Thread.currentThread();
        // A single timer fires once after timeout seconds and interrupts the waiting thread,
        // turning waitFor into a Timeout.
        Timer timer = new Timer(timeout * 1000, new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                if (isProcessReady())
                {
                    mainThread.interrupt();
                }
            }
        });
        timer.setCoalesce(true);
        timer.setRepeats(false);
        timer.start();
        try
        {
            int rc = this.process.waitFor();
            if (rc != 0)
            {
                try
                {
                    this.tg.destroy();
                }
                catch (IllegalThreadStateException illegal)
                {
                }
            }
            return rc;
        }
        catch (InterruptedException ex)
        {
            throw new Timeout(this);
        }
        finally
        {
            timer.stop();
        }
    }

    /* ###################################
     * Static methods 
     * ################################### 
     */

    /**
     * <code>redirectStream</code>
     * redirect the stream
     * @param is - inputstream
     * @param os - outputstream
     * @param tg - thread group
     * Example:
     * <code>
     *        spawn.redirectStream (process.getInputStream (),
     *               System.out,
     *               null);
     *
     * </code>
     *
     */
    
    public static void redirectStream(final InputStream is, 
                                               final OutputStream os, 
                                               final ThreadGroup tg
    )
    {
        new Thread(tg, new Runnable()
        {

            public void run()
            {
                try
                {
                    int ch;
                    // Copies one byte at a time and flushes each, so output appears promptly; the
                    // copy ends at EOF or on any IOException.
                    while ((ch = is.read()) != -1)
                    {
                        os.write(ch);
                        os.flush();
                    }
                }
                catch (IOException io)
                {
                }
            }

        }).start();
    }

    /**
     * <code>redirectStream</code>
     * redirect the stream
     * @param is - inputstream
     * @param os - outputstream
     * Example:
     * <code>
     *        spawn.redirectStream (process.getInputStream (),
     *               System.out);
     *
     * </code>
     *
     */
    public static void redirectStream(InputStream is, OutputStream os)
    {
        redirectStream(is, os, null);
    }

}
