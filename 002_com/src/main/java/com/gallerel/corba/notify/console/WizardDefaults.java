package com.gallerel.corba.notify.console;

// The WizardDefaults class stores the initial default values for the various wizards.
// This wizard is public so that each dialog and all panels can have separate defaults
// for channels, admins, proxies, filters.
//
public final class WizardDefaults {

    // General defaults.
    // Optional default and required default.
    // Defaults are stored based on being persistent.
    // (Currently this refers to the wizard defaults.
    // This will need to be expanded to color
    // defaults and other user preferences.)

    public static final int WIDTH = 450;
    public static final int HEIGHT = 385;

    // This is the wizard icon that appears on the left hand side.
    public static final String WIZARD_IMAGE = "wizard.jpg";


    // Used in constructing the ParameterSet
    // Used in behavior of getting values from defaultParams
    public static final String INTRO_PANEL = "a";
    public static final String ADMIN_PANEL = "b";
    public static final String RELIABILITY_PANEL = "c";
    public static final String TIME_PANEL = "d";
    public static final String ORDER_POLICY_PANEL = "e";
    public static final String DISCARD_POLICY_PANEL = "f";
    public static final String OTHER_INFO_PANEL = "g";
    public static final String GROUP_OPERATOR_PANEL = "h";
    public static final String FILTER_PROXY_PANEL = "i";
    public static final String FILTER_SOURCE_PANEL = "j";
    public static final String MAPPING_FILTER_PANEL = "k";
    public static final String PROXY_PANEL = "l";
    /**
     * The two proxy model panels share a prefix but need separate keys.
     */
    public static final String CONSUMER_PROXY_MODEL_PANEL = "m0";
    public static final String SUPPLIER_PROXY_MODEL_PANEL = "m1";
    public static final String OB_QOS_PANEL = "n";
    public static final String CHANNEL_PANEL = "o";
    public static final String FINISH_A_PANEL = "p";
    public static final String FINISH_B_PANEL = "q";
    public static final String EXPRESSION_PANEL = "r";
    public static final String EVENT_TYPES_PANEL = "s";
    public static final String CHANNEL_NAME_PANEL = "t";

    // AdminWizard
    public static final String MAX_CONSUMERS_VALUE = "0";
    public static final String MAX_SUPPLIERS_VALUE = "0";

    // ChannelDialog
    public static final String MAX_QUEUE_LENGTH_VALUE = "0";
    public static final String MAX_EVENTS_PER_CONSUMER_VALUE = "0";


    // ProxyWizard
    public static final String PULL_INTERVAL_VALUE = "1000";
    /**
     * Timeouts here appear to be milliseconds; Util converts such millisecond strings to hundreds
     * of nanoseconds.
     */
    public static final String RETRY_TIMEOUT_VALUE = "1000";
    public static final String RETRY_MULTIPLIER_VALUE = "1.0";
    public static final String MAX_RETRIES_VALUE = "0";
    public static final String MAX_RETRY_TIMEOUT_VALUE = "60000";

    // GlobalFilterObject and GenericProxyObject
    public static final String TIMEOUT_VALUE = "0";
    public static final String PRIORITY_VALUE = "0";

    // Other Info Panel
    public static final String MAX_BATCH_SIZE_VALUE = "1";
    public static final String PACING_INTERVAL_VALUE = "0";

    // FilterWizard
    public static final String EXPRESSION_VALUE = "";
    /**
     * Star is used as the default domain and type name.
     */
    public static final String DOMAIN_NAME_VALUE = "*";
    public static final String TYPE_NAME_VALUE = "*";

}
