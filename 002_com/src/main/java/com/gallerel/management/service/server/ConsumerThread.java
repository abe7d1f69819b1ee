package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventWrapper;

/**
 *  This thread is responsible for running the top-level
 *  consumer thread.
 */
public class ConsumerThread extends Thread {
    
    public ConsumerThread(
        String consumerThreadName,
        EventProcessor eventProcessor
    ) {
        super(consumerThreadName);
        this.eventProcessor = eventProcessor;
    }
    
    /** Gets an event history entry from the pool, and forwards it to all
     *  event pipelines. */
    public void run() {
        int sleepInterval = 2;
        // A value of -1 means no event has been seen yet.
        long sequenceNumber = -1L;
        
        //// Report thread start.
        eventProcessor.appManager().reportMessage(
            ManagementEvents.THREAD_STARTED,
            new Object[] { getName() }
        );
        EventWrapper eventWrapper = null;
        // The thread starts after the current last event, so history that existed before it
        // started is not replayed into the pipelines.
        eventWrapper = eventProcessor.eventHistory().getLast();
        if (eventWrapper != null) {
            sequenceNumber = eventWrapper.sequence_number;
        }
        while (! eventProcessor.appManager().isShuttingDown()) {
            //// Wait for sleepInterval seconds.
            try {
                sleep(sleepInterval*1000);
            } catch (Exception ex) {}
            if (! eventProcessor.appManager().hasStartedUp()) {
                continue;
            }
            //// Process all events in the history that follow the saved
            //// sequence number.
            try {
                //// Start with the first element if there is no saved sequence number
                if (sequenceNumber < 0L) {
                    eventWrapper = eventProcessor.eventHistory().getFirst();
                } else {
                    //// Start with element after the saved sequence number
                    eventWrapper = eventProcessor.eventHistory().getNext( sequenceNumber );
                }
                // Every wakeup drains all events newer than the saved sequence number, so none are
                // lost between sleeps even if several arrive.
                while ((! eventProcessor.appManager().isShuttingDown()) && (eventWrapper != null)) {
                    //// First of all, pipe the EventWrapper into the logfile...
                    try {
                        eventProcessor.getLogfilePipeline().pipeEvent( eventWrapper );
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    //// ...then pipe the event into all other processors.
                    String[] keys = eventProcessor.getKeys();
                    for (int i = 0; (i < keys.length) && ! eventProcessor.appManager().isShuttingDown(); i++) {
                        String name = keys[i];
                        EventPipeline pipeline = eventProcessor.get(name);
                        if (pipeline != null) {
                            try {
                                pipeline.pipeEvent(eventWrapper);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    //// Get the sequence number.
                    sequenceNumber = eventWrapper.sequence_number;
                    //// Get the next element.
                    eventWrapper = eventProcessor.eventHistory().getNext(sequenceNumber);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        //// Report thread end.
        eventProcessor.appManager().reportMessage(
            ManagementEvents.THREAD_TERMINATED,
            new Object[] { getName() }
        );
    }
    
    final EventProcessor eventProcessor; //// parent
    
}
