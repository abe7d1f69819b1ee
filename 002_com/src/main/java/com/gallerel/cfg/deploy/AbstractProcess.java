package com.gallerel.cfg.deploy;

/**
 * This class defines the interface that any Process implementation must implement.
 * It extends java.lang.Thread so that its derived classes can be spawned on separate
 * threads of control. Detailed documentation for the Process interface can be found
 * in the Process interface itself.
 */
public abstract class AbstractProcess extends Thread
    implements Process
{
    // Constructor
    public AbstractProcess(String[] params)
    {
        // Called from the constructor, so subclass field initialisers have not run yet when
        // initialize executes.
        this.initialize(params);
    }

    public AbstractProcess(String[] params, Log log)
    {
        this.initialize(params);
        this.setLog(log);
    }

    public AbstractProcess(String params, Log log)
    {
        // The single string is passed as a one-element array; it is not split into separate
        // arguments.
        this.initialize(new String[] { params });
        this.setLog(log);
    }

    protected abstract void initialize(String[] params);

    // Abstract methods that have to be implemented by classes derived from this one
    public abstract void setenv(String[] env);
    public abstract void joinErrOut(boolean x);
    public abstract int exec(int timeout) throws DeployerException;
    public abstract void run();
    public abstract String getLastErrors();
    public abstract boolean hasMoreErrors();
}
