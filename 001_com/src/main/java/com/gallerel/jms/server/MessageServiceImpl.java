/*
 * Starts the message broker on an ORB supplied through a facade. A start call must come first,
 * because it builds the broker that shutdown uses. start() runs the ORB loop on the calling thread
 * and blocks. start(true) runs that loop on a new thread. start(false) only builds the broker and
 * leaves running the ORB to the caller.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.api.ITMessageService;
import com.gallerel.jms.api.ITShutdownObserver;
import com.gallerel.jms.naming.ObjectFactory;
import com.gallerel.jms.orb.ORBFacade;

import javax.jms.JMSException;

import org.omg.CORBA.ORB;

public class MessageServiceImpl extends ITMessageService {
    private ORBFacade _orbFacade;
    private boolean _createMessageStore;
    private MessageBrokerImpl _broker;

    public MessageServiceImpl(ORBFacade orbFacade, boolean createMessageStore) throws JMSException {
        _orbFacade = orbFacade;
        _createMessageStore = createMessageStore;
    }

    public ORB getORB() throws JMSException {
        return _orbFacade.orb();
    }

    public void start() throws JMSException {
        start(false, null);
        // run blocks the calling thread until the ORB shuts down.
        _orbFacade.orb().run();
    }

    public void start(boolean runInBackground) throws JMSException {
        start(runInBackground, null);
    }

    public void start(boolean runInBackground, ITShutdownObserver shutdownObserver) throws JMSException {
        // Classes loaded through the context loader on this thread resolve against this class's
        // loader.
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        // The facade is registered before the broker is built.
        ObjectFactory.setORBFacade(_orbFacade);
        _broker = new MessageBrokerImpl(_orbFacade, runInBackground, _createMessageStore, shutdownObserver);
        if (runInBackground) {
            // The ORB loop runs here so the caller returns at once.
            Thread t = new Thread(new ORBRunner());
            t.start();
        }
    }

    public void shutdown() throws JMSException {
        _broker.shutdown(true);
    }

    private class ORBRunner implements Runnable {
        public void run() {
            _orbFacade.orb().run();
        }
    }

    private static double _version = Double.parseDouble("1.0");
}
