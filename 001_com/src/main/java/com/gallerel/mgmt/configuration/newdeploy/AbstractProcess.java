package com.gallerel.mgmt.configuration.newdeploy;

/**
 * a process abstraction that is run as a thread. subclasses encapsulate
 * process execution and the collection of errors.
 */
public abstract class AbstractProcess extends Thread implements Process {
   
    /**
     * Constructs a new process and initializes it.
     * @param dir the working directory
     * @param log
     */
    public AbstractProcess(String dir, Log log) {
        // Calls an abstract method from the constructor. The subclass's initialize runs before the
        // subclass's own field initializers, so any values it assigns to fields that have
        // initializers are then overwritten.
        initialize (dir, log);
    }

    /**
     * Sets up the process with its working directory and log.
     */
    protected abstract void initialize (String dir, Log log);
    
    public abstract void setenv (String[] env);

    public abstract void joinErrOut (boolean val);

    /**
     * Runs the process, waiting up to msTimeouts milliseconds.
     */
    public abstract int exec (int msTimeouts) throws DeployerException;

    /**
     * executes the process, in a fashion similar to a Thread.
     */

    public abstract void run ();
  
    /**
     * returns the errors collected from running the process.
     */
    public abstract String getLastErrors ();

    /**
     * returns true if there are any 'error' messages that were generated during
     * the course of spawning this process.
     */
    public abstract boolean hasMoreErrors ();
}
