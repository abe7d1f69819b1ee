package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Policy;

/**
* This policy allows logging of URLs.  The interface allows manipulation of
* the file name used for logging, and the operation to enable/disable the
* policy.
*
* Special values for the file name:
*
*     LOG_STDOUT  - which means use stdout as the log.
*     LOG_STDERR  - which means use stderr as the log
*     LOG_DEFAULT - which means use the default log
*/
public interface URLLoggingPolicy
    extends Policy
{
    /**
     * Passing one of these three values to file_name(String) selects stdout, stderr or the default
     * log instead of a file.
     */
    static final String LOG_STDOUT  = "<stdout>";
    static final String LOG_STDERR  = "<stderr>";
    static final String LOG_DEFAULT = "<default>";

    /**
     * Returns whether URL logging is currently enabled.
     */
    boolean logging_url ();

    /**
     * Enables or disables URL logging.
     */
    void logging_url (boolean enabled);

    String file_name ();

    void file_name (String name);
}
