/*
 * Holds the text of the trader's log messages as public static String fields. They fall into three
 * kinds: entry and exit traces for remote operations, error and configuration messages, and
 * high-level lifecycle trace. Every message field starts with a built-in English default from its
 * initializer. When the class is first initialized, the static block at the end looks up a
 * resource bundle for the default locale and, if one is found, replaces five lifecycle messages
 * with the bundle's strings. The fields are not final, so any code can reassign them, and markers
 * such as %0 and %1 stay in the text as written because this class never fills them.
 */
package com.gallerel.corba.trading.trader;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Internal. This class holds the string values for the locale
 * specific log messages used by the trader.
 * Some of the values are looked up by key in a resource bundle. If there
 * is no resource bundle, the class keeps the built-in default values.
 **/

public final class EventMessages
{
    // This class need never be created
    private EventMessages() {}
   
    /**
     * Holds the bundle loaded by the static block, or stays null when loading threw
     * MissingResourceException. It is public and not final, so other code may read it for further
     * keys or replace it; replacing it later does not change the message fields, which are copied
     * out of it only once.
     */
    public static ResourceBundle rb = null;
  

    /**
     * File-output messages carry no markers, so the text is logged exactly as it stands.
     */
    public static String CANT_WRITE_TO_FILE      =
                "Can not write to file";
    /**
     * Like CANT_WRITE_TO_FILE, this default is never replaced from the bundle, so it stays in
     * English whatever the default locale is.
     */
    public static String FILE_NOT_FOUND          =
                "File can not be opened for writing";
 
    // ServiceTypeRepository messages
    public static String REPOS_UNSUPPORTED_PROP_TYPE =
                "Type Repository: unsupported type for property : %0";
    /**
     * From here on the type-repository messages come in ENTER and EXIT pairs, one pair per
     * operation, whose text names the operation and ends in entered or returned, so a trace shows
     * both sides of a call.
     */
    public static String REPOS_UNMASK_TYPE_ENTER     =
                "CosTradingRepos::ServiceTypeRepository::unmask_type() entered";
    public static String REPOS_UNMASK_TYPE_EXIT      =
                "CosTradingRepos::ServiceTypeRepository::unmask_type() returned";     
    public static String REPOS_MASK_TYPE_ENTER       =
                "CosTradingRepos::ServiceTypeRepository::mask_type() entered";
    public static String REPOS_MASK_TYPE_EXIT        =
                "CosTradingRepos::ServiceTypeRepository::mask_type() returned";         
    public static String REPOS_FULLY_DESCRIBE_TYPE_ENTER =
                "CosTradingRepos::ServiceTypeRepository::fully_describe_type() entered";
    public static String REPOS_FULLY_DESCRIBE_TYPE_EXIT  =
                "CosTradingRepos::ServiceTypeRepository::fully_decribe_type() returned";
    public static String REPOS_DESCRIBE_TYPE_ENTER       =
                "CosTradingRepos::ServiceTypeRepository::describe_type() entered";
    public static String REPOS_DESCRIBE_TYPE_EXIT        =
                "CosTradingRepos::ServiceTypeRepository::decribe_type() returned";
    public static String REPOS_LIST_TYPES_ENTER         =
                "CosTradingRepos::ServiceTypeRepository::list_types() entered";
    public static String REPOS_LIST_TYPES_EXIT          =
                "CosTradingRepos::ServiceTypeRepository::list_types() returned";
    public static String REPOS_REMOVE_TYPE_ENTER        =
                "CosTradingRepos::ServiceTypeRepository::remove_type() entered";
    public static String REPOS_REMOVE_TYPE_EXIT         =
                "CosTradingRepos::ServiceTypeRepository::remove_type() returned";
    public static String REPOS_ADD_TYPE_ENTER           =
               "CosTradingRepos::ServiceTypeRepository::add_type() entered";
    /**
     * Last of the repository pairs; none of these traces carries a marker, so the log records that
     * the call happened but not its arguments or result.
     */
    public static String REPOS_ADD_TYPE_EXIT            =
               "CosTradingRepos::ServiceTypeRepository::add_type() returned";

    // LinkAttributes messages
    public static String LINK_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_ENTER =
                "CosTrading::LinkAttributes::max_link_follow_policy() entered";
    /**
     * The link-attributes pair uses the CosTrading prefix rather than CosTradingRepos, so the
     * logged name shows which module the traced interface belongs to.
     */
    public static String LINK_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_EXIT  =
                "CosTrading::LinkAttributes::max_link_follow_policy() returned";

    // Admin messages
    public static String ADMIN_LIST_PROXIES_ENTER       =
                "CosTrading::Admin::list_proxies() entered";
    /**
     * Admin fields also come in ENTER and EXIT pairs, one pair per traced operation, and none of
     * them is localized by the static block.
     */
    public static String ADMIN_LIST_PROXIES_EXIT        =
                "CosTrading::Admin::list_proxies() returned";
    public static String ADMIN_LIST_OFFERS_ENTER        =
                "CosTrading::Admin::list_offers() entered";
    public static String ADMIN_LIST_OFFERS_EXIT         =
                "CosTrading::Admin::list_offers() returned";
    public static String ADMIN_SET_REQUEST_ID_STEM_ENTER =
                "CosTrading::Admin::set_request_id_stem() entered";
    public static String ADMIN_SET_REQUEST_ID_STEM_EXIT  =
                "CosTrading::Admin::set_request_id_stem() returned";
    public static String ADMIN_SET_TYPE_REPOS_ENTER      =
                "CosTrading::Admin::set_type_repos() entered";
    public static String ADMIN_SET_TYPE_REPOS_EXIT       =
                "CosTrading::Admin::set_type_repos() returned";
    public static String ADMIN_SET_MAX_LINK_FOLLOW_POLICY_ENTER =
                "CosTrading::Admin::set_max_link_follow_policy() entered";
    public static String ADMIN_SET_MAX_LINK_FOLLOW_POLICY_EXIT =
                "CosTrading::Admin::set_max_link_follow_policy() returned";
    public static String ADMIN_SET_MAX_FOLLOW_POLICY_ENTER =
                "CosTrading::Admin::set_max_folow_policy() entered";
    public static String ADMIN_SET_MAX_FOLLOW_POLICY_EXIT =
                "CosTrading::Admin::set_max_follow_policy() returned";
    public static String ADMIN_SET_DEF_FOLLOW_POLICY_ENTER =
                "CosTrading::Admin::set_def_folow_policy() entered";
    public static String ADMIN_SET_DEF_FOLLOW_POLICY_EXIT =
                "CosTrading::Admin::set_def_follow_policy() returned";
    public static String ADMIN_SET_MAX_HOP_COUNT_ENTER =
                "CosTrading::Admin::set_max_hop_count() entered";
    public static String ADMIN_SET_MAX_HOP_COUNT_EXIT =
                "CosTrading::Admin::set_max_hop_count() returned";
    public static String ADMIN_SET_DEF_HOP_COUNT_ENTER =
                "CosTrading::Admin::set_def_hop_count() entered";
    public static String ADMIN_SET_DEF_HOP_COUNT_EXIT =
                "CosTrading::Admin::set_def_hop_count() returned";
    public static String ADMIN_SET_SUPPORTS_PROXY_OFFERS_ENTER =
                "CosTrading::Admin::set_supports_proxy_offers() entered";
    public static String ADMIN_SET_SUPPORTS_PROXY_OFFERS_EXIT =
                "CosTrading::Admin::set_supports_proxy_offers() returned";
    public static String ADMIN_SET_SUPPORTS_DYNAMIC_PROPERTIES_ENTER =
                "CosTrading::Admin::set_supports_dynamic_properties() entered";
    public static String ADMIN_SET_SUPPORTS_DYNAMIC_PROPERTIES_EXIT =
                "CosTrading::Admin::set_supports_dynamic_properties() returned";
    public static String ADMIN_SET_SUPPORTS_MODIFIABLE_PROPERTIES_ENTER =
                "CosTrading::Admin::set_supports_modifiable_properties() entered";
    public static String ADMIN_SET_SUPPORTS_MODIFIABLE_PROPERTIES_EXIT =
                "CosTrading::Admin::set_supports_modifiable_properties() returned";
    public static String ADMIN_SET_MAX_LIST_ENTER        =
                "CosTrading::Admin::set_max_list() entered";
    public static String ADMIN_SET_MAX_LIST_EXIT         =
                "CosTrading::Admin::set_max_list() returned";
    public static String ADMIN_SET_MAX_RETURN_CARD_ENTER =
                "CosTrading::Admin::set_max_return_card() entered";
    public static String ADMIN_SET_MAX_RETURN_CARD_EXIT  =
                "CosTrading::Admin::set_max_return_card() returned";
    public static String ADMIN_SET_DEF_RETURN_CARD_ENTER =
                "CosTrading::Admin::set_def_return_card() entered";
    public static String ADMIN_SET_DEF_RETURN_CARD_EXIT  =
                "CosTrading::Admin::set_def_return_card() returned";
    public static String ADMIN_SET_MAX_MATCH_CARD_ENTER  =
                "CosTrading::Admin::set_max_match_card() entered";
    public static String ADMIN_SET_MAX_MATCH_CARD_EXIT   =
                "CosTrading::Admin::set_max_match_card() returned";
    public static String ADMIN_SET_DEF_MATCH_CARD_ENTER  =
                "CosTrading::Admin::set_def_match_card() entered";
    public static String ADMIN_SET_DEF_MATCH_CARD_EXIT   =
                "CosTrading::Admin::set_def_match_card() returned";
    public static String ADMIN_SET_MAX_SEARCH_CARD_ENTER =
                "CosTrading::Admin::set_max_search_card() entered";
    public static String ADMIN_SET_MAX_SEARCH_CARD_EXIT  =
                "CosTrading::Admin::set_max_search_card() returned";
    public static String ADMIN_SET_DEF_SEARCH_CARD_ENTER =
                "CosTrading::Admin::set_def_search_card() entered";
    public static String ADMIN_SET_DEF_SEARCH_CARD_EXIT  =
                "CosTrading::Admin::set_def_search_card() returned";
    /**
     * Pair for reading the request id stem, kept separate from ADMIN_SET_REQUEST_ID_STEM_ENTER and
     * _EXIT so a read of the stem traces differently from setting it.
     */
    public static String ADMIN_REQUEST_ID_STEM_ENTER     =
                "CosTrading::Admin::request_stem_id() entered";
    public static String ADMIN_REQUEST_ID_STEM_EXIT      =
                "CosTrading::Admin::request_stem_id() returned";

    // ImportAttributes messages
    public static String IMPORT_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_ENTER =
                "CosTrading::ImportAttributes::max_link_follow_policy() entered";
    /**
     * Import-attribute pairs trace getters named like the Admin set_ operations, with the max_ and
     * def_ variants kept as separate pairs.
     */
    public static String IMPORT_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_EXIT =
                "CosTrading::ImportAttributes::max_link_follow_policy() returned";
    public static String IMPORT_ATTRIBUTES_MAX_FOLLOW_POLICY_ENTER   =
                "CosTrading::ImportAttributes::max_follow_policy() entered";
    public static String IMPORT_ATTRIBUTES_MAX_FOLLOW_POLICY_EXIT    =
                "CosTrading::ImportAttributes::max_follow_policy() returned";
    public static String IMPORT_ATTRIBUTES_DEF_FOLLOW_POLICY_ENTER   =
                "CosTrading::ImportAttributes::def_follow_policy() entered";
    public static String IMPORT_ATTRIBUTES_DEF_FOLLOW_POLICY_EXIT   =
                "CosTrading::ImportAttributes::def_follow_policy() returned";
    public static String IMPORT_ATTRIBUTES_MAX_HOP_COUNT_ENTER       =
                "CosTrading::ImportAttributes::max_hop_count() entered";
    public static String IMPORT_ATTRIBUTES_MAX_HOP_COUNT_EXIT        =
                "CosTrading::ImportAttributes::max_hop_count() returned";
    public static String IMPORT_ATTRIBUTES_DEF_HOP_COUNT_ENTER       =
                "CosTrading::ImportAttributes::def_hop_count() entered";
    public static String IMPORT_ATTRIBUTES_DEF_HOP_COUNT_EXIT        =
                "CosTrading::ImportAttributes::def_hop_count() returned";
    public static String IMPORT_ATTRIBUTES_MAX_LIST_ENTER            =
                "CosTrading::ImportAttributes::max_list() entered";
    public static String IMPORT_ATTRIBUTES_MAX_LIST_EXIT             =
                "CosTrading::ImportAttributes::max_list() returned";
    public static String IMPORT_ATTRIBUTES_MAX_RETURN_CARD_ENTER     =
                "CosTrading::ImportAttributes::max_return_card() entered";
    public static String IMPORT_ATTRIBUTES_MAX_RETURN_CARD_EXIT      =
                "CosTrading::ImportAttributes::max_return_card() returned";
    public static String IMPORT_ATTRIBUTES_DEF_RETURN_CARD_ENTER     =
                "CosTrading::ImportAttributes::def_return_card() entered";
    public static String IMPORT_ATTRIBUTES_DEF_RETURN_CARD_EXIT      =
                "CosTrading::ImportAttributes::def_return_card() returned";
    public static String IMPORT_ATTRIBUTES_MAX_MATCH_CARD_ENTER      =
                "CosTrading::ImportAttributes::max_match_card() entered";
    public static String IMPORT_ATTRIBUTES_MAX_MATCH_CARD_EXIT       =
                "CosTrading::ImportAttributes::max_match_card() returned";
    public static String IMPORT_ATTRIBUTES_DEF_MATCH_CARD_ENTER      =
                "CosTrading::ImportAttributes::def_match_card() entered";
    public static String IMPORT_ATTRIBUTES_DEF_MATCH_CARD_EXIT       =
                "CosTrading::ImportAttributes::def_match_card() returned";
    public static String IMPORT_ATTRIBUTES_MAX_SEARCH_CARD_ENTER     =
                "CosTrading::ImportAttributes::max_search_card() entered";
    public static String IMPORT_ATTRIBUTES_MAX_SEARCH_CARD_EXIT      =
                "CosTrading::ImportAttributes::max_search_card() returned";
    public static String IMPORT_ATTRIBUTES_DEF_SEARCH_CARD_ENTER     =
                "CosTrading::ImportAttributes::def_search_card() entered";
    public static String IMPORT_ATTRIBUTES_DEF_SEARCH_CARD_EXIT      =
                "CosTrading::ImportAttributes::def_search_card() returned";

    // SupportAttributes messages
    public static String SUPPORT_ATTRIBUTES_SUPPORTS_PROXY_OFFERS_ENTER =
                "CosTrading::SupportAttributes::supports_proxy_offers() entered";
    /**
     * Support-attribute pairs cover the three supports_ flags and type_repos, the same values the
     * Admin set_supports_ and set_type_repos pairs trace on the setting side.
     */
    public static String SUPPORT_ATTRIBUTES_SUPPORTS_PROXY_OFFERS_EXIT =
                "CosTrading::SupportAttributes::supports_proxy_offers() returned";
    public static String SUPPORT_ATTRIBUTES_SUPPORTS_DYNAMIC_PROPERTIES_ENTER =
                "CosTrading::SupportAttributes::supports_dynamic_properties() entered";
    public static String SUPPORT_ATTRIBUTES_SUPPORTS_DYNAMIC_PROPERTIES_EXIT  =
                "CosTrading::SupportAttributes::supports_dynamic_properties() returned";
    public static String SUPPORT_ATTRIBUTES_SUPPORTS_MODIFIABLE_PROPERTIES_ENTER =
                "CosTrading::SupportAttributes::supports_modifiable_properties() entered";
    public static String SUPPORT_ATTRIBUTES_SUPPORTS_MODIFIABLE_PROPERTIES_EXIT =
                "CosTrading::SupportAttributes::supports_modifiable_properties() returned";
    public static String SUPPORT_ATTRIBUTES_TYPE_REPOS_ENTER =
                "CosTrading::SupportAttributes::type_repos() entered";
    public static String SUPPORT_ATTRIBUTES_TYPE_REPOS_EXIT =
                "CosTrading::SupportAttributes::type_repos() returned";

    // Proxy messages
    public static String PROXY_DESCRIBE_PROXY_ENTER      =
                "CosTrading::Proxy::describe_proxy() entered";
    /**
     * Proxy pairs for describe, withdraw and export; like all pair texts these are fixed strings,
     * so the lines alone cannot tell two overlapping calls apart.
     */
    public static String PROXY_DESCRIBE_PROXY_EXIT       =
                "CosTrading::Proxy::describe_proxy() returned";
    public static String PROXY_WITHDRAW_PROXY_ENTER      =
                "CosTrading::Proxy::withdraw_proxy() entered";
    public static String PROXY_WITHDRAW_PROXY_EXIT       =
                "CosTrading::Proxy::withdraw_proxy() returned";
    public static String PROXY_EXPORT_PROXY_ENTER      =
                "CosTrading::Proxy::export_proxy() entered";
    public static String PROXY_EXPORT_PROXY_EXIT       =
                "CosTrading::Proxy::export_proxy() returned";

    // Link messages
    public static String LINK_MODIFY_LINK_ENTER    =
                "CosTrading::Link::modify_link() entered";
    /**
     * Link pairs, one per link-management operation, with the same fixed entered and returned
     * endings.
     */
    public static String LINK_MODIFY_LINK_EXIT     =
                "CosTrading::Link::modify_link() returned";
    public static String LINK_LIST_LINKS_ENTER     =
                "CosTrading::Link::list_links() entered";
    public static String LINK_LIST_LINKS_EXIT      =
                "CosTrading::Link::list_links() returned";
    public static String LINK_DESCRIBE_LINK_ENTER  =
                "CosTrading::Link::describe_link() entered";
    public static String LINK_DESCRIBE_LINK_EXIT   =
                "CosTrading::Link::describe_link() returned";
    public static String LINK_REMOVE_LINK_ENTER    =
                "CosTrading::Link::remove_link() entered";
    public static String LINK_REMOVE_LINK_EXIT     =
                "CosTrading::Link::remove_link() returned";
    public static String LINK_ADD_LINK_ENTER       =
                "CosTrading::Link::add_link() entered";
    public static String LINK_ADD_LINK_EXIT        =
                "CosTrading::Link::add_link() returned";

    // Register messages
    public static String REGISTER_RESOLVE_ENTER        =
                "CosTrading::Register::resolve() entered";
    /**
     * Register pairs for the offer operations, from resolve through export.
     */
    public static String REGISTER_RESOLVE_EXIT         =
                "CosTrading::Register::resolve() returned";
    public static String REGISTER_WITHDRAW_USING_CONSTRAINT_ENTER =
                "CosTrading::Register::withdraw_using_constraint() entered";
    public static String REGISTER_WITHDRAW_USING_CONSTRAINT_EXIT  =
                "CosTrading::Register::withdraw_using_constraint() returned";
    public static String REGISTER_MODIFY_ENTER         =
                "CosTrading::Register::modify() entered";
    public static String REGISTER_MODIFY_EXIT          =
                "CosTrading::Register::modify() returned";
    public static String REGISTER_DESCRIBE_ENTER       =
                "CosTrading::Register::describe() entered";
    public static String REGISTER_DESCRIBE_EXIT        =
                "CosTrading::Register::describe() returned";
    public static String REGISTER_WITHDRAW_ENTER       =
                "CosTrading::Register::withdraw() entered";
    public static String REGISTER_WITHDRAW_EXIT        =
                "CosTrading::Register::withdraw() returned";
    public static String REGISTER_EXPORT_ENTER         =
                "CosTrading::Register::export() entered";
    public static String REGISTER_EXPORT_EXIT          =
                "CosTrading::Register::export() returned";

    // Lookup messages
    public static String LOOKUP_QUERY_ENTER            =
                "CosTrading::Lookup::query() entered";
    /**
     * Lookup traces only entry and exit here; the arguments and the count of a query go through
     * LOOKUP_QUERY_PARAMS and LOOKUP_QUERY_RESULTS further down.
     */
    public static String LOOKUP_QUERY_EXIT             =
                "CosTrading::Lookup::query() returned";

    /**
     * One marker, %0, follows the colon; with %0 as java.io.IOException the filled line would read
     * Unexpected exception: java.io.IOException.
     */
    public static String UNEXPECTED_EXCEPTION    = 
                "Unexpected exception: %0";

    // High level trace
    public static String STARTED =
                "Started";
    /**
     * Replaced by the bundle value under key 101 when that key is present; INIT_REPLICA_SUCCESS
     * below has no key and so stays in English.
     */
    public static String INIT_SUCCESS = 
                "Initialization successful, service is ready";
    public static String INIT_REPLICA_SUCCESS = 
                "Initialization successful, replica is ready";
    /**
     * Carries one marker for the failure detail; INIT_FAILED below is the form without a marker
     * and, unlike this one, is localized from key 102.
     */
    public static String INIT_FAILED_PARAM =
                "Initialization failed, service terminated. %0";
    public static String INIT_FAILED =
                "Initialization failed, service terminated.";
    /**
     * Localized from key 103; SHUTDOWN below has no key and keeps its default.
     */
    public static String STOPPED = 
                "Stopped";
    public static String SHUTDOWN =
                "Shutdown";
    /**
     * Database messages take the file name as %0 and, for open, init, read, write and compact, the
     * error text as %1; the rename message uses %1 for the target name instead.
     */
    public static String TRADER_DB_OPEN_ERROR =
                "Error opening database file %0: %1";
    public static String TRADER_DB_INIT_ERROR =
                "Error initializating database file %0: %1";
    public static String TRADER_DB_READ_ERROR =
                "Error reading database file %0: %1";
    public static String TRADER_DB_WRITE_ERROR =
                "Error writing database file %0: %1";
    public static String TRADER_DB_COMPACT_ERROR =
                "Error compacting database file %0: %1";
    public static String TRADER_DB_RENAME_ERROR =
                "Failed to rename database file %0 to %1";
    /**
     * Only %0 here, the missing file's name; the text itself records that a backup was used.
     */
    public static String TRADER_DB_NOT_FOUND =
                "Database file %0 is not present, using backup";
    /**
     * %0 names the kind of record and %1 its identifier, which the text wraps in single quotes, so
     * with offer and 12 the filled line reads Missing offer '12' in database.
     */
    public static String TRADER_DB_MISSING_RECORD =
                "Missing %0 '%1' in database";
    /**
     * %0 goes before the word database, so it names the database, not a record key.
     */
    public static String TRADER_DB_UNKNOWN_RECORD =
                "Unknown record in %0 database";
    public static String UNKNOWN_CODEC_ENCODING =
                "Unknown Codec encoding";
    /**
     * Localized from key 104, the last key the static block reads, so this field keeps its default
     * if any of keys 100 to 104 is missing.
     */
    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF =
                "Failed to resolve IT_EventLog initial reference";
    /**
     * %0 holds the name of the initial reference that failed to resolve.
     */
    public static String COULD_NOT_GET_INITIAL_REF =
                "Failed to resolve initial reference: %0";
    public static String BAD_REPLICATION_MODE =
                "Could not determine replication mode, replication:enable must be a boolean";
    public static String START_STANDALONE =
                "Starting standalone";
    public static String START_REPLICA =
                "Starting as a replica";
    public static String NO_LICENSE =
                "Failed to acquire license";
    /**
     * The Internal error messages down to BAD_OPERATION have no markers, so the log shows only the
     * fixed text.
     */
    public static String OBJECT_ALREADY_ACTIVE =
                "Internal error: Object already active";
    public static String SERVANT_ALREADY_ACTIVE =
                "Internal error: Servant already active";
    public static String BAD_POA_POLICY =
                "Internal error: Invalid POA policy";
    public static String WRONG_POA_POLICY =
                "Internal error: Wrong POA policy";
    public static String POA_ALREADY_EXISTS =
                "Internal error: POA already exists";
    public static String ORB_POLICY_ERROR =
                "Internal error: ORB policy error";
    public static String ADAPTER_INACTIVE =
                "Internal error: Adapter inactive";
    public static String BAD_OPERATION =
                "Internal error: Bad operation";
    /**
     * Configuration-check messages state the rule the value must meet, such as boolean or integer,
     * and carry no marker for the bad value itself.
     */
    public static String TRADER_DP_TYPE_MISMATCH =
                "trader:direct_persistence must be boolean";
    public static String TRADER_USE_IFR_TYPE_MISMATCH =
                "trader:use_ifr must be boolean";
    /**
     * The text sets a count of at least 2; with replica_count 3, the ranges in BAD_REPLICA_ID and
     * BAD_MASTER_ID below allow ids 0, 1 and 2.
     */
    public static String BAD_REPLICA_COUNT =
                "replication:replica_count must be an integer, at least 2";
    public static String REPLICA_COUNT_MISSING =
                "replication:replica_count is not found";
    public static String BAD_REPLICA_ID =
                "replication:replica_id must be an integer in range [0, replication:replica_count - 1]";
    public static String REPLICA_ID_MISSING =
                "replication:replica_id is not found";
    public static String BAD_MASTER_ID =
                "replication:master must be an integer in range [0, replication:replica_count - 1]";
    public static String MASTER_ID_MISSING =
                "replication:master is not found";
    /**
     * Generic text whose %0 is the missing key's name, so one field serves any absent setting.
     */
    public static String IOR_MISSING =
                "%0 is not found";
    /**
     * Two markers, %0 and %1, name two settings, either of which may be the one at fault.
     */
    public static String IOR_NOT_A_STRING =
                "%0 or %1 is not a string";
    /**
     * Echo of a setting with %0 as its value as read, so with true the line reads trader:use_ifr =
     * true.
     */
    public static String USE_IFR =
                "trader:use_ifr = %0";
    public static String INVALID_IOR =
                "Invalid object reference: %0";
    public static String TRADER_DB_DIR =
                "trader:database:dir = %0";
    public static String BAD_TRADER_DB_DIR =
                "trader:database:dir = %0 is not a string";
    public static String TRADER_DB_DIR_NOT_EXIST =
                "trader:database:dir = %0 does not exist";
    public static String TRADER_DB_DIR_NOT_A_DIR =
                "trader:database:dir = %0 is not a directory";
    /**
     * %0 is followed by min, so the number is logged as minutes; the message below states the rule
     * of a positive integer.
     */
    public static String TRADER_DB_TIMEOUT =
                "trader:database:timeout = %0 min";
    public static String BAD_TRADER_DB_TIMEOUT =
                "trader:database:timeout must be a positive integer";
    public static String ALLOW_NIL_REFS =
                "trader:allow_nil_refs = %0";
    public static String BAD_ALLOW_NIL_REFS =
                "trader:allow_nil_refs must be a boolean";
    /**
     * %0 is the POA name; the text ends in a question for the reader of the log.
     */
    public static String NO_LOCATOR =
                "Failed to register POA %0 with the Locator. Is the Locator running?";
    /**
     * Three markers: %0 for the service type, %1 for the constraint and %2 for the preference, so
     * with Printer, ppm > 10 and first the line reads type: Printer, constr: ppm > 10, pref:
     * first.
     */
    public static String LOOKUP_QUERY_PARAMS =
                "type: %0, constr: %1, pref: %2";
    /**
     * %0 is the number of offers found; the text notes that more may remain behind the iterator.
     */
    public static String LOOKUP_QUERY_RESULTS =
                "offers found: %0, more may be available through the iterator";
    /**
     * The three parts are constants joined with +, so the compiler folds them into one string; the
     * trailing space in each part keeps the sentences from running together.
     */
    public static String COULD_NOT_LOAD_PLAIN_TEXT_KEY_PLUGIN =
                "Failed to load plain-text key plugin. The server " +
                "is not accessible via corbaloc URL. " +
                "Please check %0 initial reference in configuration.";
    /**
     * %0 is a count of keys and %1 the initial reference's name, the reverse of the message above,
     * where %0 is the reference.
     */
    public static String COULD_NOT_REGISTER_PLAIN_TEXT_KEY =
                "Failed to register %0 plain-text key(s). The server " +
                "is not accessible via corbaloc URL. " +
                "Please check %1 initial reference in configuration.";
    /**
     * Runs once, when the class is first initialized. It must stay below every field initializer,
     * because static initializers run in text order and a block placed above them would have its
     * bundle values overwritten by the defaults.
     */
    static
    {
        // Only MissingResourceException is caught; a ClassCastException from getString, raised
        // when a key holds a value that is not a String, would escape and fail class
        // initialization.
        try
        {
            // The base name is looked up with the caller's class loader for the default locale,
            // falling back through parent locales to the base bundle; the locale is read only now,
            // so later changes to the default locale have no effect.
            rb = ResourceBundle.getBundle("com.gallerel.corba.trading.trader.LogMessageResource",
                                           Locale.getDefault());
            // getBundle throws MissingResourceException rather than returning null when no bundle
            // is found, so the case with no bundle ends in the catch below and every field keeps
            // its default.
            if(rb != null)
            {
                // The keys are read in order from 100 to 104 with no handling for single keys; the
                // first missing key throws, so fields assigned before it keep their bundle values
                // and those after it keep their defaults.
                STARTED =
                            rb.getString("100");
                INIT_SUCCESS =
                            rb.getString("101");
                // Example: a bundle with keys 100 and 101 but not 102 leaves STARTED and
                // INIT_SUCCESS localized, and INIT_FAILED, STOPPED and
                // FAILED_TO_RESOLVE_IT_EVENTLOG_REF in English.
                INIT_FAILED =
                            rb.getString("102");
                STOPPED =
                            rb.getString("103");
                FAILED_TO_RESOLVE_IT_EVENTLOG_REF =
                              rb.getString("104");
            }
        }
        catch (MissingResourceException ex) {}
    }
}
