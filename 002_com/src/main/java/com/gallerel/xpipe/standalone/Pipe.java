package com.gallerel.xpipe.standalone;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Simple Pipe implementation, including the ability to accept user objects
 * that travel along with the data flowing down the pipe.
 */
public class Pipe {

    private static Logger log = Logger.getLogger(Pipe.class);
  
    private String id;
    private Map userObjects;

    private InputStream in;

    public Pipe (String pid, InputStream pin) {
        this.id = pid;
        this.in = pin;
    }

    public InputStream getInputStream () {
        return in;
    }

    public void setUserObjects (Map uo) {
        log.debug("Putting " + uo.size() + " user objects into pipe");
        // Copies into a new synchronized map, so later changes to the caller's map do not reach
        // the pipe; a null argument fails on size().
        userObjects = Collections.synchronizedMap(new HashMap(uo));
    }

    public Map getUserObjects () {
        log.debug("Returning " + ((userObjects == null) ? "null user objects map" :
            ("map of " + userObjects.size())) + " from pipe");
        // May return null when no user objects were set; AbstractPipeManager turns that into an
        // empty map.
        return userObjects;
    }

}
