package com.gallerel.threads;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ThreadPoolTest
{
    @Test
    public void interruptThreadsEndsIdleThreads() throws Exception
    {
        ThreadPool pool = new ThreadPool(1);
        // The pause gives the pool's thread time to start and sit idle before it is interrupted.
        Thread.sleep(100);
        pool.interruptThreads();
        pool.m_threads[0].join(2000);
        assertFalse(pool.m_threads[0].isAlive());
    }
}
