/*
 * Runs a sampling loop on its own thread: it sleeps until the next slot on a fixed grid spaced
 * sample_period milliseconds apart, then calls the MBeanStatsSampler, whose returned time becomes
 * the base for the next wait. To stop it, pass end the thread running run, so the interrupt cuts
 * the sleep short and the ended flag ends the loop.
 */
package com.gallerel.management.logging.collector;

public class MBeanSamplerTask implements Runnable
{
    final MBeanStatsSampler stats_sampler;
    boolean ended = false;
    final long sample_period;
    
    public MBeanSamplerTask (MBeanStatsSampler stats_sampler, long sample_period_in_millis)
    {
        this.stats_sampler = stats_sampler;
        this.sample_period = sample_period_in_millis;
    }
    
    public void end (Thread t)
    {
        ended = true;
        t.interrupt ();
    }
    
    public void run ()
    {
        boolean first_time = true;
        long rationalized_next_time = 0;
        long last_time = 0;
        while (!ended)
        {
            if (first_time)
            {
                last_time = System.currentTimeMillis ();
                // The grid starts one millisecond after the first reading, so the first sleep
                // lasts sample_period plus one.
                rationalized_next_time = last_time + 1;
                first_time = false;
            }
            rationalized_next_time =
                getNextSleepInterval (last_time,
                                      rationalized_next_time,
                                      sample_period);
            /*
             * |-------------------|................................|
             * last_time --- sleeptime ------------------------ rationalized_next_time
             * |------------------------------------------------|
             * interval
             */
            try {
                long sleeptime = rationalized_next_time - last_time;
                Thread.sleep (sleeptime);
            }
            catch (InterruptedException ie) {
                // An interrupt without end set does not stop the loop; it goes on to sample early.
                if (ended) { return; }
            }
            catch (Throwable t) {
                if (ended) { return; }
                throw t;
            }
            if (ended) { return; }
            
            last_time = stats_sampler.sampleStatistics (last_time);
        }
    }
    
    /**
     * Steps forward from the previous slot until it passes last_time, skipping slots an overlong
     * sample missed; e.g. period 1000, next 7001 and last_time 8500 give 9001 and a 501 ms sleep.
     * The loop ends only for a positive period.
     */
    private long getNextSleepInterval (long last_time, long next_time, long period)
    {
        long proposed_next_time = next_time + period;
        while (proposed_next_time <= last_time)
        {
            proposed_next_time += period;
        }
        return proposed_next_time;
    }
}
