/*
 * A worker that repeatedly takes the next Runnable from its pool and runs it, ending when the pool
 * hands back null after an interrupt.
 */
package com.gallerel.threads;

public class ThreadPoolThread extends Thread 
{

    private ThreadPool m_pool;

    public ThreadPoolThread(ThreadPool pool) 
    {
        m_pool = pool;
    }


    public void run() 
    {
        while(true) 
        {
            Runnable task = m_pool.getNextRunnable();
            if(task == null)
            {
                // interrupted while waiting for work: the thread ends
                return;
            }
            try 
            {
                task.run();
            }
            catch(Exception e) 
            {
                System.out.println("Exception occured in ThreadPoolThread: " + e);
            }
        }
    }
}
