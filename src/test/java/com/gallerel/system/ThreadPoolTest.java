package com.gallerel.system;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ThreadPoolTest
{
    @Test
    public void shutdownEndsAWorkerThatIsBusy() throws Exception
    {
        ThreadPool pool = new ThreadPool() {};
        final Thread[] worker = new Thread[1];
        final Object lock = new Object();
        // The lock is held until the worker has recorded itself, so shutdown is called only while
        // the work is running.
        synchronized (lock) {
            pool.doWork(new ThreadPool.Work()
            {
                public void run(ThreadLocalStorage tls)
                {
                    synchronized (lock) {
                        worker[0] = Thread.currentThread();
                        lock.notifyAll();
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }
                }
            });
            // The loop guards against spurious wakeups.
            while (worker[0] == null)
                lock.wait();
        }
        // Shutdown comes during the 300 ms sleep. The worker thread must end within the 3-second
        // join, not stay waiting for more work.
        pool.shutdown();
        worker[0].join(3000);
        assertFalse(worker[0].isAlive());
    }
}
