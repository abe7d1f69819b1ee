/*
 * Constant help IDs that console pages pass to JavaHelp so that each topic opens its own page of
 * the help set; every constant ties one console topic to one ID string.
 */
package com.gallerel.corba.notify.console;

/**
 * Contains static strings with the help IDs
 * of the HTML pages that contain the appropriate Help.
 */
public class Help 
{
    /**
     * Returned by FinishPanel.getHelp, so the closing page of every wizard points at the main help
     * page.
     */
    public static final String MAIN = "index_html";

    // Admin-oriented
    //
    public static final String ADMIN = "admin_html";

    public static final String ADMIN_PROPERTIES = 
        "properties_admin_properties_htm";

    public static final String ADMIN_PROPS = "admin_props_html";
    public static final String DISCARD_POLICY = "discard_policy_html";
    public static final String EVENT_TYPES = "event_types_htm";
    public static final String FILTER = "filter_html";
    /**
     * Returned by FilterProxyPanel.getHelp for the page choosing between a proxy and a forwarding
     * filter.
     */
    public static final String FILTER_PROXY = "filter_proxy_html";
    public static final String FORWARDING_CONSTRAINT = 
        "constraint_expression_htm";

    public static final String GLOBAL_FILTER = "global_filter_html";

    public static final String FILTER_CONSTRAINTS = 
        "properties_filter_constraint_properties_htm";

    public static final String MAPPING_CONSTRAINT = 
        "mapping_constraint_expression_htm";

    public static final String MAPPING_FILTER = 
        "filters_mapping_filters_htm";

    public static final String MAPPING_FILTER_TYPE = 
        "mapping_filter_type_htm";

    public static final String MODEL = "model_specification_htm";
    public static final String NAMED_CHANNELS= "named_html";
    public static final String OB_QOS = "it_qos_html";
    public static final String OFFER_TYPES = "offer_types_htm";
    public static final String OP = "op_html";
    public static final String ORDER_POLICY = "order_policy_html";
    public static final String OTHER_INFO = "other_html";
    public static final String PROXY = "proxy_specification_htm";

    public static final String QOS = "properties_qos_html";
    public static final String RELIABILITY = "reliability_html";
    public static final String SUBSCRIPTION_TYPES = "subscription_types_htm";
}
