package com.gallerel.daemon;

/**
 * Base of the service daemons (trader, firewall proxy, security and login servers, JMS broker,
 * management server). A daemon is driven through its actions: <code>init</code> with the command
 * line, then either <code>prepare</code>, which returns the references the service publishes, or
 * <code>run</code>, which starts it; <code>shutdown</code> stops it.
 */
public abstract class Daemon
{
    /**
     * A reference published by a daemon in prepare mode, written as
     * <code>name = IOR</code>.
     */
    public static class PreparedReference
    {
        public String m_name;
        public String m_ref;

        public PreparedReference(String name, String ref)
        {
            m_name = name;
            m_ref = ref;
        }
    }

    public abstract boolean init(String[] args);

    public abstract PreparedReference[] prepare();

    public abstract String description();

    public abstract boolean run();

    public abstract void shutdown();

    /**
     * Tells the daemon that its service is to shut down; the daemon's own
     * <code>shutdown</code> does the work.
     */
    public void shutdown_notify()
    {
        // By default the notice stops the service at once through shutdown; subclasses may
        // override this to react differently.
        shutdown();
    }
}
