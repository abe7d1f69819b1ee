/*
 * Session contract adding serializability plus revisit, activity and validity queries used by the
 * sweeper and cookie writer.
 */
package com.gallerel.servlet.session;

import java.io.Serializable;

import javax.servlet.http.HttpSession;

public interface ExtendedHttpSession
extends HttpSession, Serializable {
    /**
     * Revisited Session
     */
    void revisited();

    boolean isActive();
    
    boolean isValid();
}
