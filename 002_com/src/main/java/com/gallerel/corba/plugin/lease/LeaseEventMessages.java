/*
 * Holds the texts of the lease plug-in's log messages in public static fields. Each field starts
 * with an English default. When the class loads, each field is replaced by the entry from the
 * resource bundle for the default locale, if one is found. The bundle keys match the numeric
 * message ids that LeasePerORBState passes to report_message, for example 101 for the
 * withdraw-failure text. The %0, %1 and %2 markers line up with the Any arguments passed with each
 * report.
 */
package com.gallerel.corba.plugin.lease;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class LeaseEventMessages
{

    /**
     * Stays null when no bundle is found for the default locale; in that case every message keeps
     * its built-in default.
     */
    public static ResourceBundle rb = null;
    

    

    // Built-in default texts, replaced by localized ones when the resource bundle is available
    public static String IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG = "could not reach the Naming Service";
    public static String IT_LEASE_REAPER_THREAD_FAILURE_MSG = "lease reaper thread failure - reason: %0";
    public static String IT_LEASE_RENEWAL_THREAD_FAILURE_MSG = "lease renewal thread failure - lease %0 for server %1 may not be automatically renewed";
    public static String IT_LEASE_CALLBACK_FAILURE_MSG = "failed to contact the LeaseCallback object";
    public static String IT_LEASE_INVALID_LEASE_AGENT_REFERENCE_MSG = "lease object returned from Naming Service is invalid";
    public static String IT_LEASE_LEASE_AGENT_NOT_FOUND_MSG = "could not find lease agent in Naming Service";
    public static String IT_LEASE_LEASE_ACQUISITION_FAILURE_MSG = "unknown error while acquiring lease";
    public static String IT_LEASE_CLIENT_LEASE_RELEASE_FAILURE_MSG = "failed to release lease %0 for server %1";
    public static String IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG = "failed to withdraw lease for server %1";
    public static String IT_LEASE_DEFAULT_REAP_TIME_USED_MSG = "no reap time specified in %0, using default time of %1";
    public static String IT_LEASE_DEFAULT_PING_TIME_USED_MSG = "no ping time specified in %0, using default time of %1";
    public static String IT_LEASE_PING_TIME_ALTERED_MSG = "ping time %0 is > reap time %1 - changing ping time to %2 (reap time / 2)";
    public static String IT_LEASE_LEASE_EXPIRED_PREMATURELY_MSG = "lease %0 for server %1 expired prematurely - stopping renewals for this lease";
    public static String IT_LEASE_CLIENT_LEASES_UPDATED_MSG = "acquired leases: %0";
    public static String IT_LEASE_SERVER_LEASES_UPDATED_MSG = "server leases held by clients: %0";
    public static String IT_LEASE_CONFIGURATION_DUMP_MSG = "using configuration: %0";
    public static String IT_LEASE_SERVER_LEASE_REAPER_CHECK_MSG = "checking for expired leases";
    public static String IT_LEASE_LEASE_EXPIRATION_MSG = "lease %0 has expired";
    public static String IT_LEASE_LEASE_ADVERTISED_OK_MSG = "successfully advertised this server";
    public static String IT_LEASE_RENEWAL_NOT_NEEDED_YET_MSG = "lease for server %0 was implicitly renewed - lease renewal will occur in %1 msec instead";
    public static String IT_LEASE_RENEWING_LEASE_MSG = "renewing lease for server %0";
    static
    {
        try
        {
            // Looked up once, at class load, with the locale that is the default at that time, so
            // a later locale change has no effect on these texts.
            rb = ResourceBundle.getBundle("com.gallerel.corba.plugin.lease.LogMessageResource", Locale.getDefault());
        }
        catch (MissingResourceException ex) {;}
        // A missing bundle is swallowed above, so this null check is the only thing that keeps the
        // defaults in place.
        if (rb != null)
        {
            try
            {

            // All lookups share one try block, and they run in key order 1-7, 100-105, 200-207. If
            // a key is missing, the exception stops the rest of the sequence. Fields assigned
            // before the missing key keep their localized text, and all later fields keep their
            // defaults.
            IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG = rb.getString("1");            IT_LEASE_REAPER_THREAD_FAILURE_MSG = rb.getString("2");            IT_LEASE_RENEWAL_THREAD_FAILURE_MSG = rb.getString("3");            IT_LEASE_CALLBACK_FAILURE_MSG = rb.getString("4");            IT_LEASE_INVALID_LEASE_AGENT_REFERENCE_MSG = rb.getString("5");            IT_LEASE_LEASE_AGENT_NOT_FOUND_MSG = rb.getString("6");            IT_LEASE_LEASE_ACQUISITION_FAILURE_MSG = rb.getString("7");            IT_LEASE_CLIENT_LEASE_RELEASE_FAILURE_MSG = rb.getString("100");            IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG = rb.getString("101");            IT_LEASE_DEFAULT_REAP_TIME_USED_MSG = rb.getString("102");            IT_LEASE_DEFAULT_PING_TIME_USED_MSG = rb.getString("103");            IT_LEASE_PING_TIME_ALTERED_MSG = rb.getString("104");            IT_LEASE_LEASE_EXPIRED_PREMATURELY_MSG = rb.getString("105");            IT_LEASE_CLIENT_LEASES_UPDATED_MSG = rb.getString("200");            IT_LEASE_SERVER_LEASES_UPDATED_MSG = rb.getString("201");            IT_LEASE_CONFIGURATION_DUMP_MSG = rb.getString("202");            IT_LEASE_SERVER_LEASE_REAPER_CHECK_MSG = rb.getString("203");            IT_LEASE_LEASE_EXPIRATION_MSG = rb.getString("204");            IT_LEASE_LEASE_ADVERTISED_OK_MSG = rb.getString("205");            IT_LEASE_RENEWAL_NOT_NEEDED_YET_MSG = rb.getString("206");            IT_LEASE_RENEWING_LEASE_MSG = rb.getString("207");
            }
            catch (MissingResourceException ex) {;}
        }
    }

    /**
     * The constructor is private and the class is final, so the static fields are the only way to
     * use this class.
     */
    private LeaseEventMessages()
    {
	// private to prevent accidental creation of this object
    }
}
