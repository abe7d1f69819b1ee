/*
 * Wraps the IT_Logging event log, resolved from the ORB as IT_EventLog, with one pair of methods
 * for each kind of message. Each two-argument method turns an optional string into the parameter
 * array, zero Anys for null or one Any holding the string, then calls report_message with the
 * IT_FPS component and a number and a short that are fixed for that method. Each one-argument form
 * delegates with a null parameter.
 */
package com.gallerel.corba.fps.impl;

final class EventLog {

    /**
     * Creates the Any parameters, which is why it is kept after the constructor.
     */
    private org.omg.CORBA.ORB m_orb;

    private com.gallerel.corba.IT_Logging.EventLog m_log;


    /**
     * An IT_EventLog reference that cannot be resolved is ignored, which leaves m_log null for
     * every later report call.
     */
    EventLog(org.omg.CORBA.ORB orb) {
        m_orb = orb;
        try {
            org.omg.CORBA.Object obj =
                m_orb.resolve_initial_references("IT_EventLog");
            m_log = com.gallerel.corba.IT_Logging.EventLogHelper.narrow(obj);
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {}
    }


    public void report_fatal_error(String message) {
        report_fatal_error(message, null);
    }


    /**
     * Example: a call with the parameter x sends one Any holding x, while the one-argument form
     * sends an empty array.
     */
    public void report_fatal_error(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             10,
                             (short) 64,
                             message,
                             params);
    }


    public void report_info(String message) {
        report_info(message, null);
    }


    /**
     * Configuration uses this for each accepted setting and passes the value as text, for example
     * String.valueOf(m_max_proxies).
     */
    public void report_info(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             10,
                             (short) 1,
                             message,
                             params);
    }


    public void report_info_high(String message) {
        report_info_high(message, null);
    }


    /**
     * Same parameter handling as report_info, with the short value 4 in place of 1.
     */
    public void report_info_high(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             10,
                             (short) 4,
                             message,
                             params);
    }


    public void report_info_low(String message) {
        report_info_low(message, null);
    }


    /**
     * Sends the same number and short as report_info.
     */
    public void report_info_low(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             10,
                             (short) 1,
                             message,
                             params);
    }


    public void report_init_failed(String message) {
        report_init_failed(message, null);
    }


    /**
     * Configuration calls this for each missing, invalid or mistyped setting; the two-argument
     * form carries the rejected value, such as 0 for a subscope count of 0.
     */
    public void report_init_failed(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             30,
                             (short) 64,
                             message,
                             params);
    }


    public void report_init_success(String message) {
        report_init_success(message, null);
    }


    /**
     * Uses the number 20 and the short 4, with the same parameter handling as the other methods.
     */
    public void report_init_success(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             20,
                             (short) 4,
                             message,
                             params);
    }


    public void report_warning(String message) {
        report_warning(message, null);
    }


    /**
     * Uses the same pair, 100 and 16, that AbstractDB_impl passes directly when it finds .db
     * missing or cannot rename .db to .bak.
     */
    public void report_warning(String message, String param) {
        org.omg.CORBA.Any[] params = null;
        if (param == null) {
            params = new org.omg.CORBA.Any[0];
        } else {
            params = new org.omg.CORBA.Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(param);
        }
        m_log.report_message("IT_FPS",
                             100,
                             (short) 16,
                             message,
                             params);
    }


}
