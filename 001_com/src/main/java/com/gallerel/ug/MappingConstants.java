package com.gallerel.ug;

/**
 * Each constant's value equals its own name, e.g. USER_EMAIL is "USER_EMAIL", so the keys can be
 * used directly as column or property labels.
 */
public class MappingConstants {

	// the constants in this class provide a generic mapping for any
	// of the defined group/user attributes. This way any logical
	// component can get the appropriate data from the object by
	// referencing the correct map label. In other words, if a component
	// wants to get the group ID, instead of the component knowing which
	// field the groupid is located and when the data is the group object is
	// provided from different sources, instead the component can use the
	// MAP string to refer to the groupid field.

	// User attributes
	final static public String USER_ID = "USER_ID";
	final static public String USER_FULLNAME = "USER_FULLNAME";
	final static public String USER_FIRSTNAME = "USER_FIRSTNAME";
	final static public String USER_LASTNAME = "USER_LASTNAME";
	final static public String USER_EMAIL = "USER_EMAIL";
	final static public String USER_PASSWORD = "USER_PASSWORD";
	final static public String USER_COMPANY = "USER_COMPANY";
	final static public String USER_JOBTITLE = "USER_JOBTITLE";
	final static public String USER_DEPARTMENT = "USER_DEPARTMENT";
	final static public String USER_OFFICE = "USER_OFFICE";
	final static public String USER_PHONENUMBER = "USER_PHONENUMBER";
	final static public String USER_FAXNUMBER = "USER_FAXNUMBER";
	final static public String USER_PAGERNUMBER = "USER_PAGERNUMBER";
	final static public String USER_TPID = "USER_TPID";
	final static public String USER_GROUPS = "USER_GROUPS";
	// this is a field holding the logical name in source data (i.e. database
	// source) that holds
	// the list of groups the user belongs to

	// Group attributes
	final static public String GROUP_ID = "GROUP_ID";
	final static public String GROUP_NAME = "GROUP_NAME";
	final static public String GROUP_DESCRIPTION = "GROUP_DESCRIPTION";
	final static public String GROUP_USERS = "GROUP_USERS";
	// this is a field holding the logical name in source data (i.e. database
	// source) that
	// holds the list of users that belong to a group

	// LDAP attributes
	final static public String LDAP_HOST = "LDAP_HOST";
	final static public String LDAP_PORT = "LDAP_PORT";
	final static public String LDAP_BASEDN = "LDAP_BASEDN";
	final static public String LDAP_USERDN = "LDAP_USERDN";
	final static public String LDAP_USERPASSWORD = "LDAP_USERPASSWORD";
	final static public String LDAP_USERRDN = "LDAP_USERRDN";
	final static public String LDAP_GROUPRDN = "LDAP_GROUPRDN";
	final static public String LDAP_USERUNQID = "LDAP_USERUNQID";
	final static public String LDAP_GROUPUNQID = "LDAP_GROUPUNQID";
	final static public String LDAP_GROUPOBJCLS = "LDAP_GROUPOBJCLS";
	final static public String LDAP_USEROBJCLS = "LDAP_USEROBJCLS";

	final static public String LDAP_UNMAPPED_USER_ATTRS = "LDAP_UNMAPPED_USER_ATTRS";
	final static public String LDAP_UNMAPPED_GROUP_ATTRS = "LDAP_UNMAPPED_GROUP_ATTRS";
	/**
	 * Unlike the key constants above, this is a value, not a key; the same holds for COL_NOT_USED
	 * and the NO_ITEMS constants.
	 */
	final static public String LDAP_UNMAPPED_ATTR_VALUE = "UNMAPPED VALUE";

	final static public String COL_NOT_USED = "NOT USED";

	final static public String INCLUDE_GROUP_INFO = "INCLUDE_GROUP_INFO";
	final static public String INCLUDE_USER_INFO = "INCLUDE_USER_INFO";

	final static public String NO_ITEMS_AVL_LABEL = "No items available.";
	final static public String NO_ITEMS_SEL_LABEL = "No items selected.";
	final static public String NO_ITEMS_VAL = "none";

	final static public String TP_INFO_ONLY = "TP_INFO_ONLY";

	final static public String ORCL_CONNECTSTRING = "ORCL_CONNECTSTRING";

	// Collection of user attribute names
	final static public String[] USER_ATTRS = { USER_ID, USER_FULLNAME,
			USER_FIRSTNAME, USER_LASTNAME, USER_EMAIL, USER_PASSWORD,
			USER_COMPANY, USER_JOBTITLE, USER_DEPARTMENT, USER_OFFICE,
			USER_PHONENUMBER, USER_FAXNUMBER, USER_PAGERNUMBER, USER_TPID,
			USER_GROUPS };

	// Collection of user attributes description
	final static public String[] USER_ATTRS_DESC = { "User ID", "Full Name",
			"First Name", "Last Name", "Email Address", "Password", "Company",
			"Job Title", "Department", "Office", "Phone Number", "Fax Number",
			"Pager Number", "Trading Partner", "User And Group Association" };

	/**
	 * Parallel to GROUP_ATTRS_DESC, so the two arrays must keep the same order and length, 4
	 * entries each.
	 */
	final static public String[] GROUP_ATTRS = { GROUP_ID, GROUP_NAME,
			GROUP_DESCRIPTION, GROUP_USERS };

	// Collection of group attributes description
	final static public String[] GROUP_ATTRS_DESC = { "Group ID", "Group Name",
			"Description", "User And Group Association" };

	final static public String[] ORCL_ATTRS = { ORCL_CONNECTSTRING };

	final static public String[] LDAP_ATTRS = { LDAP_HOST, LDAP_PORT,
			LDAP_BASEDN, LDAP_USERDN, LDAP_USERPASSWORD, LDAP_USERRDN,
			LDAP_GROUPRDN, LDAP_USERUNQID, LDAP_GROUPUNQID, LDAP_GROUPOBJCLS,
			LDAP_USEROBJCLS, LDAP_UNMAPPED_USER_ATTRS,
			LDAP_UNMAPPED_GROUP_ATTRS };

	// WILDCARD characters
	public static final String[] WILD_CARDS = { "*", "%" };

	// class names for the various implementations of the User and Group
	// Manager

	public final static String ORACLE_IMPL = "com.gallerel.ug.oraImpl.oraUserGroupManager";
	public final static String LDAP_IMPL = "com.gallerel.ug.ldapImpl.ldapUserGroupManager";
	public final static String LDAPCISCO_IMPL = "com.gallerel.ug.ldapImpl.ldapCiscoUserGroupManager";

}

// ** END CLASS MappingConstants *************************
