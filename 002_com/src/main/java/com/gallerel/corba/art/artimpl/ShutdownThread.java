package com.gallerel.corba.art.artimpl;

/**
 * Runs an ORB shutdown on its own thread, for ORB.shutdown(false) which must
 * return at once.
 */
class ShutdownThread extends Thread
{
    private ORBDelegate m_orb_delegate;

    ShutdownThread(ORBDelegate orb_delegate)
    {
        // The name makes this thread recognisable in thread dumps.
        super("ORB shutdown");
        m_orb_delegate = orb_delegate;
    }

    public void run()
    {
        m_orb_delegate.do_shutdown(false);
    }
}
