/*
 * Shared constants: the version, error numbers with their code names, URL type names, find
 * qualifier names with matching numeric indices, a query property key, service and port names, and
 * one tModel key and name pair.
 */
package com.gallerel.uddi.v2.infomodel;

/**
 * <p>Public constants.</p>
 */
public interface UDDIConstants {
	/**
	 * VERSION further down holds the same value, so both must change together.
	 */
	String UDDI_VERSION = "2.0";
	/**
	 * Error numbers and strings
	 */
	// numbers
	int E_success = 0;
	/**
	 * Each numbered error except E_success and E_unrecognizedVersion has a matching _ERR_CODE
	 * string below with the same name.
	 */
	int E_authTokenRequired = 10120;
	int E_unsupported = 10050;
	int E_unrecognizedVersion = 10040;
	int E_invalidKeyPassed = 10210;
	int	E_unknownUser = 10150;
	int	E_userMismatch = 10140;
	int	E_fatalError = 10500;
	// codes
	String E_authTokenRequired_ERR_CODE = "E_authTokenRequired";
	/**
	 * Each code string equals its constant's name without the _ERR_CODE suffix, for example
	 * E_unsupported.
	 */
	String E_unsupported_ERR_CODE = "E_unsupported";
	String E_invalidKeyPassed_ERR_CODE = "E_invalidKeyPassed";
	String E_unknownUser_ERR_CODE = "E_unknownUser";
	String	E_userMismatch_ERR_CODE = "E_userMismatch";
	String E_fatalError_ERR_CODE = "E_fatalError";
	/**
	 * URL types
	 */
	String URL_TYPE_MAILTO = "mailto";
	String URL_TYPE_HTTP = "http";
	String URL_TYPE_HTTPS = "https";
	String URL_TYPE_FTP = "ftp";
	String URL_TYPE_FAX = "fax";
	String URL_TYPE_PHONE = "phone";
	String URL_TYPE_OTHER = "other";
	/**
	 * Wildcards, case-sensitivities, sorting
	 */
	String SEARCH_WILDCARD = "%";
	String EXACT_NAME_MATCH = "exactNameMatch";
	String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
	String SORT_BY_NAME_ASC = "sortByNameAsc";
	String SORT_BY_NAME_DESC = "sortByNameDesc";
	String SORT_BY_DATE_ASC = "sortByDateAsc";
	String SORT_BY_DATE_DESC = "sortByDateDesc";
	String OR_LIKE_KEYS = "orLikeKeys";
	String OR_ALL_KEYS = "orAllKeys";
	String COMBINE_CATEGORY_BAGS = "combineCategoryBags";
	String SERVICE_SUBSET = "serviceSubset";
	String AND_ALL_KEYS = "andAllKeys";
	/**
	 * Sorting index constants
	 */
	int EXACT_NAME_MATCH_NUM = 0;
	int CASE_SENSITIVE_MATCH_NUM = 1;
	int SORT_BY_NAME_ASC_NUM = 2;
	int SORT_BY_NAME_DESC_NUM = 3;
	int OR_LIKE_KEYS_NUM = 4;
	int OR_ALL_KEYS_NUM = 5;
	int COMBINE_CATEGORY_BAGS_NUM = 6;
	int SERVICE_SUBSET_NUM = 7;
	int AND_ALL_KEYS_NUM = 8;
	int SORT_BY_DATE_ASC_NUM = 9;
	int SORT_BY_DATE_DESC_NUM = 10;
	/**
	 * uddi query max size setting
	 */
	String UDDI_QUERY_MAXROWS = "uddi.query.maxrows";
	/**
	 * wsdl location
	 */
	String WSDL_PUBLISHING = "";
	String WSDL_INQUIRY = "";
	/**
	 * Service and port names, paired with the WSDL location constants above.
	 */
	String SERVICE = "UDDIRegistryService";
	String INQUIRY_PORT = "InquiryPort";
	String PUBLISH_PORT = "PublishingPort";
	String VERSION = "2.0";
	/**
	 * UDDI.org TModel constants for use as keys
	 */
	String UDDI_ORG_TYPES_KEY = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
	String UDDI_ORG_TYPES_NAME = "uddi-org:types";
}
