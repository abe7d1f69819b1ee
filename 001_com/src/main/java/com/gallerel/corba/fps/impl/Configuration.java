/*
 * Reads five fps settings from the IT_Configuration service once, at construction, and exposes
 * them through getters. Each setting is fetched, checked and logged in turn: an accepted value
 * goes to EventLog.report_info, and a missing, invalid or mistyped one goes to report_init_failed.
 * A failure only clears config_ok, so every bad setting is reported before the single INITIALIZE
 * at the end, and a constructed instance holds validated values in all five fields.
 */
package com.gallerel.corba.fps.impl;

final class Configuration {

    /**
     * Configuration keys looked up by the constructor, one for each field below.
     */
    private static final String PROXY_STORE_DB_HOME = 
            "fps:proxy_store:db_home";

    private static final String PROXY_GROUP_SUBSCOPE_PREFIX = 
            "fps:proxy_group:subscope_prefix";

    private static final String PROXY_GROUP_SUBSCOPE_COUNT = 
            "fps:proxy_group:subscope_count";

    private static final String MAX_PROXIES =
        "fps:max_proxies";

    private static final String PROXY_REAPER_INTERVAL =
        "fps:proxy_reaper:interval";


    private com.gallerel.corba.IT_Config.Configuration m_config;

    private String m_proxy_store_db_home;
    private String m_proxy_group_subscope_prefix;
    private int m_proxy_group_subscope_count;
    private int m_max_proxies;
    private int m_proxy_reaper_interval;


    /**
     * If the IT_Configuration reference cannot be resolved, the exception is ignored and obj is
     * still null when it is narrowed.
     */
    Configuration(org.omg.CORBA.ORB orb, EventLog log) {
        org.omg.CORBA.Object obj = null;
        try {
            obj = orb.resolve_initial_references("IT_Configuration");
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {}
        m_config = 
                com.gallerel.corba.IT_Config.ConfigurationHelper.narrow(obj);

        boolean config_ok = true;

        try {
            org.omg.CORBA.StringHolder str = 
                    new org.omg.CORBA.StringHolder();
            m_config.get_string(PROXY_STORE_DB_HOME, str);
            // A null string and an empty string both count as missing, so the home directory field
            // is never set to an empty path.
            if ((str.value == null) || (str.value.length() == 0)) {
                config_ok = false;
                log.report_init_failed(EventMessages.MISSING_PROXY_STORE_DB_HOME);
            } else {
                m_proxy_store_db_home = str.value;
                log.report_info(EventMessages.REPORT_PROXY_STORE_DB_HOME, m_proxy_store_db_home);
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e) {
            config_ok = false;
            log.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_STORE_DB_HOME);
        }

        try {
            org.omg.CORBA.StringHolder str =
                    new org.omg.CORBA.StringHolder();
            m_config.get_string(PROXY_GROUP_SUBSCOPE_PREFIX, str);
            if ((str.value == null) || (str.value.length() == 0)) {
                config_ok = false;
                log.report_init_failed(EventMessages.MISSING_PROXY_GROUP_SUBSCOPE_PREFIX);
            } else {
                m_proxy_group_subscope_prefix = str.value;
                log.report_info(EventMessages.REPORT_PROXY_GROUP_SUBSCOPE_PREFIX, m_proxy_group_subscope_prefix);
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e) {
            config_ok = false;
            log.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_PREFIX);
        }

        try {
            org.omg.CORBA.IntHolder num = 
                    new org.omg.CORBA.IntHolder();
            // Presetting 0 means the holder fails the check below 1 unless get_long stores a count
            // of at least 1; a configured 0 is logged with the text 0.
            num.value = 0;
            m_config.get_long(PROXY_GROUP_SUBSCOPE_COUNT, num);
            if (num.value < 1) {
                config_ok = false;
                log.report_init_failed(EventMessages.INVALID_PROXY_GROUP_SUBSCOPE_COUNT, String.valueOf(num.value));
            } else {
                m_proxy_group_subscope_count = num.value;
                log.report_info(EventMessages.REPORT_PROXY_GROUP_SUBSCOPE_COUNT, String.valueOf(m_proxy_group_subscope_count));
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e) {
            config_ok = false;
            log.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_COUNT);
        }

        try {
            org.omg.CORBA.IntHolder num =
                    new org.omg.CORBA.IntHolder();
            // Same rule as the subscope count: values below 1, including the preset 0, are
            // rejected and logged with the value.
            num.value = 0;
            m_config.get_long(MAX_PROXIES, num);
            if (num.value < 1) {
                config_ok = false;
                log.report_init_failed(EventMessages.INVALID_MAX_PROXIES, String.valueOf(num.value));
            } else {
                m_max_proxies = num.value;
                log.report_info(EventMessages.REPORT_MAX_PROXIES, String.valueOf(m_max_proxies));
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e) {
            config_ok = false;
            log.report_init_failed(EventMessages.TYPE_MISMATCH_MAX_PROXIES);
        }

        try {
            org.omg.CORBA.IntHolder num = 
                    new org.omg.CORBA.IntHolder();
            // Presetting -1 makes an untouched holder fail the check below 0. A value of 0 is
            // accepted and makes AbstractDB_impl start no compaction thread; a positive value is
            // the number of one-minute ticks that its thread counts before it compacts.
            num.value = -1;
            m_config.get_long(PROXY_REAPER_INTERVAL, num);
            if (num.value < 0) {
                config_ok = false;
                log.report_init_failed(EventMessages.INVALID_PROXY_REAPER_INTERVAL, String.valueOf(num.value));
            } else {
                m_proxy_reaper_interval = num.value;
                log.report_info(EventMessages.REPORT_PROXY_REAPER_INTERVAL, String.valueOf(m_proxy_reaper_interval));
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e) {
            config_ok = false;
            log.report_init_failed(EventMessages.TYPE_MISMATCH_PROXY_REAPER_INTERVAL);
        }

        // Thrown only after all five checks, so one start-up logs every bad setting.
        if (!config_ok) {
            throw new org.omg.CORBA.INITIALIZE();
        }
    }


    /**
     * The getters return the values validated in the constructor and never re-read the
     * configuration.
     */
    public int max_proxies() {
        return m_max_proxies;
    }


    public int proxy_group_subscope_count() {
        return m_proxy_group_subscope_count;
    }


    public String proxy_group_subscope_prefix() {
        return m_proxy_group_subscope_prefix;
    }


    public int proxy_reaper_interval() {
        return m_proxy_reaper_interval;
    }


    public String proxy_store_db_home() {
        return m_proxy_store_db_home;
    }


}
