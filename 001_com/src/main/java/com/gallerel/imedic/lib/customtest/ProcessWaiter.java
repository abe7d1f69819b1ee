package com.gallerel.imedic.lib.customtest;

// Waits for a process to exit, so callers can tell when it is no longer running
class ProcessWaiter extends Thread
{
    ProcessWaiter( AbstractTestClass owner, Process process )
    {
      this.owner = owner;
      this.process = process;
    }

    /**
     * Runs until the process exits or waitFor is interrupted; an interrupt ends the thread early,
     * which readers would take as process exit.
     */
    public void run()
    {
      try
      {
	this.process.waitFor();
      }
      catch( Exception ex ) { /* Ignore */ }
    }

    private final Process process;
    private final AbstractTestClass owner;

} // ProcessWaiter
