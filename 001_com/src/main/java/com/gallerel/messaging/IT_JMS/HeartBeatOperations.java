package com.gallerel.messaging.IT_JMS;

/**
 * A single liveness probe that declares no user exceptions.
 */
public interface HeartBeatOperations {
    /** Returns whether the remote side is alive.
     * @return boolean 
     */
    boolean isAlive();

}
