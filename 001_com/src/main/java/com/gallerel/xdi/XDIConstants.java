/*
 * Collects the shared names the program uses in place of repeated literals. These are
 * configuration property keys, request parameter names and the fixed values those parameters may
 * take, service command and action names, and adapter setting keys. It also holds small int codes
 * for acknowledgements, delivery priority, lock modes and admin form functions. No code runs here.
 * Every field is a compile-time constant, so Java copies its value into each class that reads it,
 * and changing a value means recompiling those classes too. Many fields share one string value, so
 * a value seen at runtime does not by itself tell which constant produced it.
 */
package com.gallerel.xdi;

/**
 * Because this is an interface, every field is implicitly public, static and final, and the
 * written modifiers change nothing. A class can bring all these names into scope by implementing
 * it, and since nothing here is a method, that adds no behaviour.
 */
public interface XDIConstants {

	/**
	 * Key names for the server's own settings, all under the xdi.server. prefix. Each constant
	 * holds only the key, so the value read under it (for example the port) arrives as text and
	 * must be converted by whoever reads it.
	 */
	public static final String PROP_XDI_SERVER_CONTEXT		= "xdi.server.context";
	public static final String PROP_XDI_SERVER_RELEASE		= "xdi.server.release";
	public static final String PROP_XDI_SERVER_PROTOCOL		= "xdi.server.protocol";
	public static final String PROP_XDI_SERVER_HOSTNAME		= "xdi.server.hostname";
	public static final String PROP_XDI_SERVER_PORT			= "xdi.server.port";
	/**
	 * The key lives under xdi.server. even though the constant name leaves out SERVER, so search
	 * for the literal rather than the name when tracing where it is set.
	 */
	public static final String PROP_XDI_SMTP_HOST			= "xdi.server.smtp.host";
	
	/**
	 * PROP_XDI_DB_HOST (xdi.db.host) is a different key from PROP_DM_DB_HOST (dm.db.host) further
	 * down. Setting one leaves the other unset.
	 */
	public static final String PROP_XDI_LDAP_HOST		    = "xdi.ldap.host";
	public static final String PROP_XDI_LDAP_PORT		    = "xdi.ldap.port";
	public static final String PROP_XDI_IDLE_TIME			= "xdi.idle.time";
	public static final String PROP_XDI_DB_HOST			    = "xdi.db.host";
	/**
	 * As with the SMTP host, the value sits under xdi.server. although the constant name does not
	 * say so.
	 */
	public static final String PROP_XDI_EMAIL_ADDRESS	    = "xdi.server.email";
	
	public static final String PROP_MIME_TYPES				= "xdi.mime.types";
	public static final String PROP_CATALOG_STYLESHEET		= "xdi.catalog.stylesheet";
	/**
	 * PROP_XDI_REL_TMPDIR's value xdi.tmp.dir is a leading part of this key's value. A prefix
	 * match on the relative key would therefore also catch this absolute-path key, while an exact
	 * match keeps them apart.
	 */
	public static final String PROP_XDI_TMPDIR				= "xdi.tmp.dir.absolute.path";
	public static final String PROP_XDI_ROOT_DIR			= "xdi.root.dir";
	public static final String PROP_XDI_REL_TMPDIR			= "xdi.tmp.dir";
	public static final String PROP_XDI_REL_CONTROLFILEDIR	= "xdi.rel.controlfiledir";
	public static final String PROP_XDI_REL_JARFILEDIR	    = "xdi.rel.jarfiledir";
	public static final String PROP_STORE_SIGNATURE			= "xdi.store.signature";
	/**
	 * Keys naming implementation choices. The repository manager and the four ACL keys use the dm.
	 * prefix, and the others use xdi., so a lookup by prefix must try both.
	 */
	public static final String PROP_BROADCAST_MGR_IMPL		= "xdi.ev.bcastmgr.impl";
	public static final String PROP_DM_REPMGR_IMPL			= "dm.repmgr.impl";
	/**
	 * Holds the key for the name of the group treated as ACL administrators, not the group name
	 * itself.
	 */
	public static final String PROP_ACL_ADMIN_GROUPNAME		= "dm.acl.admin.groupname";
	public static final String PROP_REP_ACL_IMPL			= "dm.rep.acl.impl";
	public static final String PROP_MBOX_ACL_IMPL			= "dm.mbox.acl.impl";
	public static final String PROP_DOC_ACL_IMPL			= "dm.doc.acl.impl";
	public static final String PROP_DOCVER_ACL_IMPL			= "dm.docver.acl.impl";
	public static final String PROP_DBMAP_MAPPINGIMPL       = "xdi.dbmap.mappingimpl";
	public static final String PROP_USERGROUP_MGR_IMPL		= "xdi.usergroup.mgr.impl";

	/**
	 * dm.ora.hs and dm.db.hs are two separate keys with similar meaning in their names; a value
	 * stored under one is not found under the other.
	 */
	public static final String PROP_DM_ORA_HS				= "dm.ora.hs";
	public static final String PROP_DM_JDBC_DRIVER_TYPE		= "dm.jdbc.driver.type";

	/**
	 * Database connection keys under dm.db.; PROP_DM_DB_PASSWORD names the key under which a
	 * credential is stored, and only that key name appears here.
	 */
	public static final String PROP_DM_DB_USER				= "dm.db.user";
	public static final String PROP_DM_DB_PASSWORD			= "dm.db.password";
	public static final String PROP_DM_DB_HOST				= "dm.db.host";
	public static final String PROP_DM_DB_PORT				= "dm.db.port";
	public static final String PROP_DM_DB_SID				= "dm.db.sid";
	public static final String PROP_DM_DB_FAILOVER			= "dm.db.failover";
	public static final String PROP_DM_DB_TNS				= "dm.db.tns";
	/**
	 * The driver key ends in driverclass, and PROP_DM_JDBC_DRIVER_TYPE above is a different key,
	 * so the two can be set independently.
	 */
	public static final String PROP_DM_JDBC_DRIVER			= "dm.jdbc.driverclass";
	public static final String PROP_DM_DB_HS				= "dm.db.hs";
	/**
	 * The key is xdi.dm.version, mixing both prefixes, unlike the constant name.
	 */
	public static final String PROP_XDI_VERSION				= "xdi.dm.version";


	// PROPERTIES RELATED TO DB-BASED ARCHIVES
	public static final String ARCHIVE_PROPERTIES			= "archive.properties";
	/**
	 * Archive keys use the "com.gallerel.archive" namespace. PROP_XDI_ARCHIVE is a prefix of every
	 * other archive key, so prefix matching on it also catches the db.* entries.
	 */
	public static final String PROP_XDI_ARCHIVE				= "com.gallerel.archive";
	/**
	 * Each archive database key is the archive prefix plus .db. and a field name, for example the
	 * prefix plus .db.user gives PROP_ARCHIVE_USER. PROP_ARCHIVE_PWD names the credential key
	 * only.
	 */
	public static final String PROP_ARCHIVE_ISDBLOCAL		= "com.gallerel.archive.db.isDBLocal";
	public static final String PROP_ARCHIVE_USER			= "com.gallerel.archive.db.user";
	public static final String PROP_ARCHIVE_PWD				= "com.gallerel.archive.db.pwd";
	public static final String PROP_ARCHIVE_TNS				= "com.gallerel.archive.db.tns";
	/**
	 * The local TNS key pairs with PROP_ARCHIVE_ISDBLOCAL above; both exist so the local and
	 * remote connection strings can be stored side by side.
	 */
	public static final String PROP_ARCHIVE_LOCAL_TNS		= "com.gallerel.archive.db.localtns";
	/**
	 * These two are fixed names of a repository and a mailbox, not property keys. Unlike the keys
	 * around them they have no dotted prefix and are upper case.
	 */
	public static final String ARCHIVE_RESTORE_REPOS_NAME	= "ARCHIVE";
	public static final String ARCHIVE_RESTORE_MBOX_NAME	= "ARCHIVE_RESTORE";


	/**
	 * These keys carry no xdi. or dm. prefix, so they share a namespace with anything else stored
	 * in the same property source.
	 */
	public static final String PROP_USER_DEFINED_FUNCTION_DIR = "user.defined.function.dir";
	public static final String PROP_USER_DEFINED_FUNCTION_PACKAGE = "user.defined.function.package";


	// Periodic interval for scanning workflow list
	public static final String PROP_BATCH_THREAD_INTERVAL	= "xdi.batch.thread.interval";
	/**
	 * Both interval keys end in thread.interval. The unit of the value is not fixed by these
	 * constants.
	 */
	public static final String PROP_PULLDIR_THREAD_INTERVAL	= "xdi.pulldir.thread.interval";

	/**
	 * This key lives under the "com.gallerel.service.workflow" namespace, unlike the other xdi.* keys.
	 */
	public static final String PROP_CACHE_TASK_DEFINITIONS	= "com.gallerel.service.workflow.cacheTaskDefinitions";

	//PROPERTIES FOR THE VALUE OF DM_MAPPING "type" ATTRIBUTE
	public static final String DM_PROP_TYPE_V_FS = "dm_dbmimpl"; //Use the filesystem-based implementation
	/**
	 * Values of the dm mapping type attribute, compared as exact strings. Any other value,
	 * including a change of case, equals neither constant.
	 */
	public static final String DM_PROP_TYPE_V_ORA = "dm_oraimpl"; //Use database-based implementation

	//PROPERTIES USED WHILE CREATING CERTIFICATES
	public static final String PK_PASSWD_METHOD				= "pk.password.method";
	/**
	 * PK_PASSWD_METHOD's key is this key's value followed by .method, so a prefix match on
	 * pk.password also catches the method key; this key names where a credential is kept.
	 */
	public static final String PK_PASSWD				    = "pk.password";

	//IMPLEMENTATION OF KEYSTORE
	public static final String KEYSTORE_DIR					= "keystore.dir";

	//ASP SECURITY
	public static final String PROP_SIGNING_USER            = "signing.user";
	/**
	 * The signing, security utility and certificate keys use short unprefixed names such as
	 * signing.id, so they can collide with same-named entries from another source merged into one
	 * set.
	 */
	public static final String PROP_SIGNING_ID              = "signing.id";
	public static final String PROP_SIGNING_UTIL            = "signing.util";
	public static final String PROP_SIGNING_NAME            = "signing.name";
	public static final String PROP_NFSECMGR_UTIL           = "nfsecmgr.util";
	public static final String PROP_UNIX_IMPL               = "unix.impl";
	public static final String PROP_CERTIFICATE_DIR         = "default.certificate.dir";
	public static final String PROP_NF_USER_INFO_DIR        = "nf.user.info.dir";

    /**
     * These short keys (smimedir, home, rndfile and the two path keys) name directories and files
     * in the environment. home and local.path are plain words and need exact matching.
     */
    public static final String PROP_SMIMEDIR				= "smimedir";
    public static final String PROP_HOMEDIR                 = "home";
	public static final String PROP_RNDFILE					= "rndfile";
	public static final String PROP_LD_LIBRARY_PATH			= "ld.library.path";
	public static final String PROP_LOCAL_PATH				= "local.path";

	/**
	 * Key for the directory holding SSL certificates, separate from default.certificate.dir above.
	 */
	public static final String PROP_SSL_CERTDIR				= "ssl.cert.dir";

    //I18N properties
	public static final String XDI_SERVER_LANGUAGE			= "xdi.server.language";
	/**
	 * Language and error-file keys under xdi., not xdi.server. like the other server settings.
	 */
	public static final String XDI_ERROR_FILE				= "xdi.error.file";

	//request primitive related properties
	public static final String IP_SESSION_ID				= "SESSIONID";
	/**
	 * Request parameter names are written in mixed case (SESSIONID, SORT, Owner). String equality
	 * in Java is case-sensitive, so a request must use exactly these spellings.
	 */
	public static final String IP_SORT_ORDER 				= "SORT";
	public static final String IP_OWNER  					= "Owner";

	/**
	 * Four parameter names for separate read and write lists of users and groups.
	 */
	public static final String IP_READ_USERS 				= "ReadUsers";
	public static final String IP_WRITE_USERS 				= "WriteUsers";
	public static final String IP_READ_GROUPS 				= "ReadGroups";
	public static final String IP_WRITE_GROUPS 				= "WriteGroups";

	/**
	 * REP_NAME_NEW carries the new name alongside REP_NAME for a rename, so both must be present
	 * for the change.
	 */
	public static final String IP_REPOSITORY_NAME			= "REP_NAME";
	public static final String IP_REPOSITORY_NAME_NEW		= "REP_NAME_NEW";
	public static final String IP_REPOSITORY_ID				= "REP_ID";
	public static final String IP_REPOSITORY_DESC			= "REP_DESC";

	public static final String IP_MB_NAME					= "MAILBOX_NAME";
	public static final String IP_MB_ID						= "MAILBOX_ID";
	public static final String IP_MB_NEW_NAME				= "NEW_MAILBOX_NAME";
	/**
	 * IP_MB_DESC's value DESC differs from IP_DESC's value Desc only in case, so case-sensitive
	 * lookups treat them as separate parameters.
	 */
	public static final String IP_MB_DESC					= "DESC";

    /**
     * IP_RETRY_TIMES holds the literal IP_DELIVERY_TIMES, so when tracing it, search for that
     * value rather than the constant name.
     */
    public static final String IP_NOTIFICATION_TYPE			= "IP_NOTIFICATION_TYPE";
	public static final String IP_SCHEDULE_TYPE				= "IP_SCHEDULE_TYPE";
	public static final String IP_DELIVERY_INTERVAL			= "IP_DELIVERY_INTERVAL";
	public static final String IP_RETRY_INTERVAL			= "IP_RETRY_INTERVAL";
	public static final String IP_RETRY_TIMES				= "IP_DELIVERY_TIMES";
	public static final String IP_NOTIFY_EMAIL				= "IP_NOTIFY_EMAIL";
	public static final String IP_DELIVERY_PRIORITY			= "IP_DELIVERY_PRIORITY";
	public static final String IP_ENCRYPTION_TYPE			= "IP_ENCRYPTION_TYPE";

    /**
     * Each threshold parameter pairs with a flag parameter. ARCHDAYS goes with DoArchiveOnDays and
     * ARCHDOCS with DoArchiveOnDocs, and the purge pairs below follow the same pattern.
     */
    public static final String IP_ARCH_DAYS				    = "ARCHDAYS";
    public static final String IP_ARCH_DOCS					= "ARCHDOCS";
    public static final String IP_ARCH_DAYS_FLAG			= "DoArchiveOnDays";
    public static final String IP_ARCH_DOCS_FLAG			= "DoArchiveOnDocs";
	public static final String IP_PURGE_LIFETIME			= "PURGEDAYS";
	public static final String IP_PURGE_DOCS  				= "PURGEDOCS";
	/**
	 * The purge-before date arrives as three separate parameters (month, day, year), enabled by
	 * DoPurgeBeforeDate, so all three are needed to form one date.
	 */
	public static final String IP_PURGE_CREATE_BEFORE_P_MONTH  	= "CreateMonth";
    public static final String IP_PURGE_CREATE_BEFORE_P_DAY     = "CreateDay";
    public static final String IP_PURGE_CREATE_BEFORE_P_YEAR    = "CreateYear";
	public static final String IP_PURGE_LIFETIME_FLAG		= "DoPurgeOnDays";
	public static final String IP_PURGE_DOCS_FLAG			= "DoPurgeOnDocs";
    public static final String IP_PURGE_CREATE_BEFORE_FLAG  = "DoPurgeBeforeDate";


    /**
     * Priorities rise with the number: LOW 0, MEDIUM 1, HIGH 2. A comparison with greater-than
     * therefore picks the higher priority.
     */
    public static final int  DELIVERY_PRIORITY_LOW			= 0;
    public static final int  DELIVERY_PRIORITY_MEDIUM		= 1;
    public static final int  DELIVERY_PRIORITY_HIGH			= 2;

    /**
     * The HTTP and SMTP values equal IP_PROTOCOL_V_HTTP and IP_PROTOCOL_V_SMTP, and the S/MIME
     * value equals IP_PROTOCOL_V_SMIME and IP_SECURITY_V_SMIME. Note that MIME_NOTIFICATION's
     * value is SMTP.
     */
    public static final String HTTP_NOTIFICATION			= "HTTP";
    public static final String SSL_NOTIFICATION				= "SSL";
    public static final String MIME_NOTIFICATION			= "SMTP";
    public static final String SMIME_NOTIFICATION			= "S/MIME";
    public static final String SMIME_ENCRYPTED_NOTIFICATION	= "SMTP_ENCRYPTED";

    /**
     * DOC_STATE and DOC_VERSION each have _V_ constants listing the values they may carry; the
     * values repeat the key as a prefix, for example DOC_STATE plus _CURRENT.
     */
    public static final String IP_DOC_ID      				= "DOCID";
	public static final String IP_DOC_NAME    				= "DOCNAME";
	public static final String IP_DOC_STATE   				= "DOC_STATE";
	public static final String IP_DOC_STATE_V_CURRENT		= "DOC_STATE_CURRENT";
	public static final String IP_DOC_STATE_V_ARCHIVED		= "DOC_STATE_ARCHIVED";
	public static final String IP_DOC_VERSION 				= "DOC_VERSION";
	public static final String IP_DOC_VERSION_V_ALL			= "DOC_VERSION_ALL";
	public static final String IP_DOC_VERSION_V_LATEST		= "DOC_VERSION_LATEST";
	/**
	 * BASE_DOC_ID is a separate parameter from DOCID, so a request can name a document and the one
	 * it derives from.
	 */
	public static final String IP_BASE_DOC_ID 				= "BASE_DOC_ID";

	/**
	 * Values naming what a notification delivers: a notice alone or the whole document.
	 */
	public static final String NOTIFICATION_ONLY			= "NOTIFICATION_ONLY";
	public static final String FULL_DOCUMENT				= "FULL_DOCUMENT";

	/**
	 * Schedule values; the parameter name that carries them is IP_SCHEDULE_TYPE above.
	 */
	public static final String SCHED_IMMEDIATELY			= "IMMEDIATELY";
	public static final String SCHED_PERIODIC				= "PERIODIC";
	public static final String SCHED_DEFERRED				= "DEFERRED";

	//DM server related constants
	public static final int CO_SHARED_READ					= 0;
	/**
	 * Lock modes: shared read 0, exclusive 1, shared write 2. The numbers do not rise with
	 * strength, so compare modes for equality, not order.
	 */
	public static final int CO_EXCLUSIVE					= 1;
	public static final int CO_SHARED_WRITE					= 2;

	//Properties for backing up the mailbox
	public static final String XDI_BACKUPROOT	= "XDI_BACKUPROOT";
	/**
	 * Backup and archive keys for a mailbox. The start archive time is also split into hour,
	 * minutes and an AM/PM field whose values match the AM and PM constants further down.
	 */
	public static final String XDI_MBSTARTBACKUPTIME  = "XDI_MBSTARTBACKUPTIME";
	public static final String XDI_MBSTARTARCHIVETIME = "XDI_MBSTARTARCHIVETIME";
	public static final String XDI_MBSTARTARCHIVEHOUR = "XDI_MBSTARTARCHIVEHOUR";
	public static final String XDI_MBSTARTARCHIVEMINUTES = "XDI_MBSTARTARCHIVEMINUTES";
	public static final String XDI_MBSTARTARCHIVEAMPM = "XDI_MBSTARTARCHIVEAMPM";
	public static final String XDI_MBARCHIVABLE        = "XDI_MBARCHIVABLE";
	public static final String XDI_MBARCHDAYFLAG       = "XDI_MBARCHDAYFLAG";
	public static final String XDI_MBARCHDOCFLAG       = "XDI_MBARCHDOCFLAG";
	public static final String XDI_MBARCHNEWVERSIONFLAG = "XDI_MBARCHNEWVERSIONFLAG";
	public static final String XDI_MBARCHDAYS          = "XDI_MBARCHDAYS";
	public static final String XDI_MBARCHDOCS          = "XDI_MBARCHDOCS";
	/**
	 * The purge key values are abbreviated (XDI_MBPLIFETIMEF, XDI_MBPSIZE and so on) and do not
	 * repeat the constant names. Each flag key ends in F and pairs with the key of the same stem.
	 */
	public static final String XDI_MBPURGELIFETIMEFLAG = "XDI_MBPLIFETIMEF";
	public static final String XDI_MBPURGEARCHIVESIZEFLAG = "XDI_MBPSIZEF";
	public static final String XDI_MBPURGECREATEBEFOREFLAG = "XDI_MBPDATEF";
	public static final String XDI_MBPURGELIFETIME     = "XDI_MBPLIFETIME";
	public static final String XDI_MBPURGEARCHIVESIZE  = "XDI_MBPSIZE";
	public static final String XDI_MBPURGECREATEBEFORE = "XDI_MBPDATE";

	//strings for admin servlet
	public static final String XDI_USER_FULLNAME         = "fullname";
	/**
	 * Form field names for user details used by the admin servlet, all lower case and without
	 * separators, for example phonenumber.
	 */
	public static final String XDI_USER_PASSWORD         = "password";
	public static final String XDI_USER_FIRSTNAME         = "firstname";
	public static final String XDI_USER_LASTNAME         = "lastname";
	public static final String XDI_USER_COMPANY         = "company";
	public static final String XDI_USER_JOBTITLE         = "jobtitle";
	public static final String XDI_USER_DEPT         = "department";
	public static final String XDI_USER_OFFICE         = "office";
	public static final String XDI_USER_PHONE         = "phonenumber";
	public static final String XDI_USER_FAX         = "faxnumber";
	public static final String XDI_USER_EMAIL         = "email";
	public static final String XDI_USER_PAGER         = "pagernumber";

	/**
	 * Form field name for a group's description.
	 */
	public static final String XDI_GROUP_DESC         = "groupdescription";

	/**
	 * Separators kept as strings. Used together, a=1:b=2 would split on LIST_SEPERATOR into a=1
	 * and b=2, then each on VALUE_SEPERATOR. None of the three is a regex metacharacter, so
	 * String.split accepts them directly.
	 */
	public static final String LIST_SEPERATOR         = ":";
	public static final String POUND_SEPERATOR         = "#";
	public static final String VALUE_SEPERATOR         = "=";
	/**
	 * The button labels include their padding and arrow characters. Trimming or otherwise
	 * reformatting them gives a string that no longer equals the constant.
	 */
	public static final String XDI_ADD_BUTTON_TEXT         = "     Add ->    ";
	public static final String XDI_REMOVE_BUTTON_TEXT         = "<- Remove";

	// Acknowledgement codes that are used by DM server
    public static final int ACK_POS                         = 1;
    public static final int ACK_NEG                         = 2;
    public static final int ACK_DB_NOT_FOUND                = 3;
    public static final int ACK_MB_NOT_FOUND                = 4;
    public static final int ACK_DB_CORRUPT                  = 5;
    public static final int ACK_INVALID_SESSIONID           = 6;
    public static final int ACK_SESSIONID_EXPIRED           = 7;

	// Constants used for Trading partner datrabase
	public static final String IP_MB						= "Mailbox";
	public static final String IP_TRANSACTION				= "Transaction";
	public static final String IP_TEMPLATE					= "Template";
	public static final String IP_NAME						= "Name";
	public static final String IP_HOST						= "Host";
	public static final String IP_DIRECTION					= "Direction";
	public static final String IP_AUTO_GEN					= "AUTO_GEN";
	public static final String IP_DIRECTION_V_INBOUND		= "I";
	public static final String IP_DIRECTION_V_OUTBOUND		= "O";



	/**
	 * The parameter for a partner's id is TpID, and IP_DESC is Desc.
	 */
	public static final String IP_ID						= "TpID";
	public static final String IP_DESC						= "Desc";

	/**
	 * The value Active is also IP_MSG_BROKER_V_ACTIVE, so the string alone does not say which list
	 * it came from.
	 */
	public static final String IP_STATUS					= "Status";
	public static final String IP_STATUS_V_ACTIVE			= "Active";
	public static final String IP_STATUS_V_INACTIVE			= "Inactive";

	public static final String IP_USER						= "User";

	/**
	 * Four contact fields, each prefixed with Contact.
	 */
	public static final String IP_CONTACT_NAME				= "ContactName";
	public static final String IP_CONTACT_PHONE				= "ContactPhone";
	public static final String IP_CONTACT_FAX				= "ContactFax";
	public static final String IP_CONTACT_EMAIL				= "ContactEmail";

	public static final String IP_ORG_TYPE					= "OrgType";

	/**
	 * A partner can point to a parent vendor by name and by id, carried in separate fields.
	 */
	public static final String IP_PARENT_VENDOR_NAME		= "ParentVendorName";
	public static final String IP_PARENT_VENDOR_ID			= "ParentVendorID";

	public static final String IP_SHIP_TO_ADDRESS			= "ShipToAddress";
	public static final String IP_BILL_TO_ADDRESS			= "BillToAddress";

	/**
	 * The transaction type values are display text with spaces and parentheses, so they must be
	 * stored and compared exactly as written.
	 */
	public static final String IP_TRANSACTION_TYPES			= "TransactionTypes";

	public static final String IP_TRANSACTION_TYPES_V_EDI			= "EDI (VAN)";
	public static final String IP_TRANSACTION_TYPES_V_EDIINT		= "Internet EDI (EDIINT)";
	public static final String IP_TRANSACTION_TYPES_V_ROSETTANET	= "RosettaNet";
	public static final String IP_TRANSACTION_TYPES_V_CXML			= "Commerce XML";
	public static final String IP_TRANSACTION_TYPES_V_BIZTALK		= "BizTalk";
	public static final String IP_TRANSACTION_TYPES_V_XML			= "XML";

	public static final String IP_TERMS_CONDS_DOC			= "TermsCondsDoc";

	/**
	 * Values for the B2B software field; None appears in several lists below with the same text.
	 */
	public static final String IP_B2B_SOFTWARE				= "B2BSoftware";

	public static final String IP_B2B_SOFTWARE_V_XDI_CLIENT		= "XDI Connector";
	public static final String IP_B2B_SOFTWARE_V_XDI_SERVER		= "XDI Server";
	public static final String IP_B2B_SOFTWARE_V_THIRD_PARTY	= "Third Party";
	public static final String IP_B2B_SOFTWARE_V_NONE			= "None";

	/**
	 * Each _V_ list that follows holds the allowed display values for the field constant just
	 * before it. None and Other recur across lists, so a value is only meaningful together with
	 * its field.
	 */
	public static final String IP_ERP					= "ERP";

	public static final String IP_ERP_V_NONE					= "None";
	public static final String IP_ERP_V_ORACLE					= "Oracle";
	public static final String IP_ERP_V_SAP						= "SAP";
	public static final String IP_ERP_V_PEOPLESOFT				= "PeopleSoft";
	public static final String IP_ERP_V_BAAN					= "BAAN";
	public static final String IP_ERP_V_JDEOneWorld				= "JDEOneWorld";
	public static final String IP_ERP_V_JDEWorld				= "JDEWorld";
	public static final String IP_ERP_V_Siebel					= "Siebel";
	public static final String IP_ERP_V_QAD_MFGPRO				= "QAD Mfg/Pro";
	public static final String IP_ERP_V_I2						= "i2";
	public static final String IP_ERP_V_MANUGISTICS				= "Manugistics";
	public static final String IP_ERP_V_OTHER					= "Other";

	/**
	 * Spreadsheet field and its allowed values.
	 */
	public static final String IP_SPREADSHEET			= "Spreadsheet";

	public static final String IP_SPREADSHEET_V_NONE		     = "None";
	public static final String IP_SPREADSHEET_V_EXCEL			= "MS Excel";
	public static final String IP_SPREADSHEET_V_LOTUS			= "Lotus 123";
	public static final String IP_SPREADSHEET_V_OTHER			= "Other";

	/**
	 * Message broker field and its allowed values.
	 */
	public static final String IP_MSG_BROKER			= "MessageBroker";

	public static final String IP_MSG_BROKER_V_NONE				= "None";
	public static final String IP_MSG_BROKER_V_IBM_MQSERIES		= "IBM MQSeries";
	public static final String IP_MSG_BROKER_V_TIBCO			= "TIBCO";
	public static final String IP_MSG_BROKER_V_ACTIVE			= "Active";
	public static final String IP_MSG_BROKER_V_VITRIA			= "Vitria";
	public static final String IP_MSG_BROKER_V_BEA_BQ			= "BEA BQ";
	public static final String IP_MSG_BROKER_V_BEA_TUXEDO		= "BEA Tuxedo";
	public static final String IP_MSG_BROKER_V_MS_TX_QUEUE		= "MS Transaction Queue";

	/**
	 * Middleware field and its allowed values.
	 */
	public static final String IP_MIDDLEWARE			= "Middleware";

	public static final String IP_MIDDLEWARE_V_NONE				= "None";
	public static final String IP_MIDDLEWARE_V_CORBA			= "CORBA";
	public static final String IP_MIDDLEWARE_V_EJB				= "EJB";
	public static final String IP_MIDDLEWARE_V_DCOM				= "DCOM";
	public static final String IP_MIDDLEWARE_V_OTHER			= "Other";

	/**
	 * Database field and its allowed values. The last constant is named _MS_OTHER but holds plain
	 * Other, like the other lists.
	 */
	public static final String IP_DATABASE				= "Database";

	public static final String IP_DATABASE_V_NONE				= "None";
	public static final String IP_DATABASE_V_ORACLE				= "Oracle";
	public static final String IP_DATABASE_V_INFORMIX			= "Informix";
	public static final String IP_DATABASE_V_SYBASE				= "Sybase";
	public static final String IP_DATABASE_V_IBM_DB2			= "IBM DB2";
	public static final String IP_DATABASE_V_MS_SQLSERVER		= "MS SQLServer";
	public static final String IP_DATABASE_V_MS_OTHER			= "Other";

	/**
	 * Application server field and its allowed values.
	 */
	public static final String IP_APPSERVER				= "AppServer";

	public static final String IP_APPSERVER_V_NONE				= "None";
	public static final String IP_APPSERVER_V_IBM_WEBSPHERE		= "IBM Websphere";
	public static final String IP_APPSERVER_V_ORACLE_OAS		= "Oracle Application Server";
	public static final String IP_APPSERVER_V_JRUN				= "JRun";
	public static final String IP_APPSERVER_V_WEBLOGIC			= "Weblogic Tengah";
	public static final String IP_APPSERVER_V_KIVA				= "Kiva";
	public static final String IP_APPSERVER_V_NETDYNAMICS		= "Sun NetDynamics";
	public static final String IP_APPSERVER_V_JAVA_WEBSERVER	= "Java Webserver";

	public static final String IP_APPSERVER_V_OTHER				= "Other";

	/**
	 * Legacy system field, for which no fixed values are listed.
	 */
	public static final String IP_LEGACY_SYSTEM				= "LegacySystem";

	/**
	 * Browser field and its allowed values.
	 */
	public static final String IP_BROWSER				= "Browser";

	public static final String IP_BROWSER_V_NETSCAPE			= "Netscape Navigator";
	public static final String IP_BROWSER_V_MSIE				= "Microsoft Internet Explorer";
	public static final String IP_BROWSER_V_OTHER				= "Other";

	/**
	 * The two EDI standard values line up with the FA settings below, where one option applies to
	 * the first standard and another to the second.
	 */
	public static final String IP_EDI_STANDARD			= "EDIStandard";

	public static final String IP_EDI_STANDARD_V_ANSI			= "ANSI X12";
	public static final String IP_EDI_STANDARD_V_EDIFACT		= "UN/EDIFACT";

	public static final String IP_EDI_FUNC_GROUP		= "EDIFuncGroup";

	/**
	 * Envelope options for outgoing EDI.
	 */
	public static final String IP_ENVELOPE_OPTS			= "EnvelopeOptions";

	public static final String IP_ENVELOPE_OPTS_V_PASS			= "Pass through";
	public static final String IP_ENVELOPE_OPTS_V_GENERATE		= "Generate envelope";
	public static final String IP_ENVELOPE_OPTS_V_OPT_ELEMS		= "Use Optional elements from Data";

	public static final String IP_CHECKBOX				= "CheckBox";

	/**
	 * Codes and control numbers stored per partner. The ISA and GS control numbers are separate
	 * fields, so each is read and updated independently.
	 */
	public static final String IP_LOCATION_CODE			= "LocationCode";
	public static final String IP_INTERNAL_CODE			= "InternalCode";
	public static final String IP_SITE_COUNT			= "SiteCount";
	public static final String IP_SENDRECV_CODE			= "SendRecvCode";
	public static final String IP_SENDRECV_QUALIFIER	= "SendRecvQualifier";
	public static final String IP_ISA_CTRL_NUM			= "IsaCtrlNum";
	public static final String IP_GS_CTRL_NUM			= "GsCtrlNum";
	public static final String IP_EDI_ID				= "EdiID";

	/**
	 * Customer type field and its allowed values.
	 */
	public static final String IP_CUSTOMER_TYPE			= "CustomerType";

	public static final String IP_CUSTOMER_TYPE_V_CUSTOMER	= "Customer";
	public static final String IP_CUSTOMER_TYPE_V_SUPPLIER	= "Supplier";
	public static final String IP_CUSTOMER_TYPE_V_BANK		= "Bank";
	public static final String IP_CUSTOMER_TYPE_V_WAREHOUSE	= "Warehouse";


	/**
	 * Default delimiters are ~ for segments, * for elements and > for sub-elements. With these
	 * defaults, elements A and B in one segment read A*B~. The * is a regex metacharacter, so
	 * String.split needs it quoted.
	 */
	public static final String IP_SEG_DELIMITER				= "SegmentDelimiter";
	public static final String IP_SEG_DELIMITER_V_DFLT		= "~";
	public static final String IP_ELEM_DELIMITER			= "ElementDelimiter";
	public static final String IP_ELEM_DELIMITER_V_DFLT		= "*";
	public static final String IP_SUBELEM_DELIMITER			= "SubElementDelimiter";
	public static final String IP_SUBELEM_DELIMITER_V_DFLT	= ">";

	/**
	 * Yes and No values, here and in later lists, are plain words compared exactly.
	 */
	public static final String IP_INTX_PER_DOC_TYPE			= "IntxPerDocType";
	public static final String IP_INTX_PER_DOC_TYPE_V_NO	= "No";
	public static final String IP_INTX_PER_DOC_TYPE_V_YES	= "Yes";

	/**
	 * FA options: the FA 997 option applies when the standard is ANSI and CONTRL when it is
	 * EDIFACT, per their own text.
	 */
	public static final String IP_FA_SETTING				= "FASetting";
	public static final String IP_FA_SETTING_V_NONE			= "None";
	public static final String IP_FA_SETTING_V_FA			= "Generate FA 997 (if ANSI)";
	public static final String IP_FA_SETTING_V_CONTRL		= "Generate CONTRL (if EDIFACT)";
	public static final String IP_FA_SETTING_V_DIG_RECEIPT	= "Generate Digital Receipt";
	public static final String IP_FA_SETTING_V_MDN			= "Generate MDN";

	public static final String IP_FA_DUE					= "FADue";
	/**
	 * The default FA due value is the string 2, so it must be parsed before any arithmetic. Its
	 * unit is not stated here.
	 */
	public static final String IP_FA_DUE_V_DFLT				= "2";

	/**
	 * Compliance check field: none, warn, or fail.
	 */
	public static final String IP_COMPL_CHECK				= "ComplianceCheck";
	public static final String IP_COMPL_CHECK_V_NONE		= "None";
	public static final String IP_COMPL_CHECK_V_WARN		= "Check with Warning";
	public static final String IP_COMPL_CHECK_V_FAIL		= "Check with Failure";

	/**
	 * Field for generating CTT, with Yes and No values.
	 */
	public static final String IP_GENERATE_CTT				= "GenerateCTT";
	public static final String IP_GENERATE_CTT_V_YES		= "Yes";
	public static final String IP_GENERATE_CTT_V_NO			= "No";

	/**
	 * Operation mode field: Test or Production.
	 */
	public static final String IP_OP_MODE					= "OperationMode";
	public static final String IP_OP_MODE_V_TEST			= "Test";
	public static final String IP_OP_MODE_V_PROD			= "Production";

	/**
	 * Protocol values. HTTP, SMTP and S/MIME here equal the notification constants above.
	 */
	public static final String IP_PROTOCOL					= "Protocol";
	public static final String IP_PROTOCOL_V_HTTP			= "HTTP";
	public static final String IP_PROTOCOL_V_FTP			= "FTP";
	public static final String IP_PROTOCOL_V_SMTP			= "SMTP";
	public static final String IP_PROTOCOL_V_SMIME			= "S/MIME";
	public static final String IP_PROTOCOL_V_HTTPS			= "HTTPS";
	public static final String IP_PROTOCOL_V_IIOP			= "IIOP";

	/**
	 * Security values. The S/MIME value equals IP_PROTOCOL_V_SMIME.
	 */
	public static final String IP_SECURITY					= "Security";
	public static final String IP_SECURITY_V_NONE			= "None";
	public static final String IP_SECURITY_V_SSL			= "SSL";
	public static final String IP_SECURITY_V_SMIME			= "S/MIME";

	/**
	 * Both MDN and SIGNED MDN contain MDN, so a substring test would match both. Exact equality
	 * tells them apart.
	 */
	public static final String IP_ACKNOWLEDGMENT			= "Acknowledgment";
	public static final String IP_ACKNOWLEDGMENT_V_NONE		= "No Acknowledgment";
	public static final String IP_ACKNOWLEDGMENT_V_XML		= "XML Encoding";
	public static final String IP_ACKNOWLEDGMENT_V_MIME		= "MIME Encoding";
	public static final String IP_ACKNOWLEDGMENT_V_MDN		= "MDN";
	public static final String IP_ACKNOWLEDGMENT_V_MDN_SIGNED = "SIGNED MDN";

	/**
	 * Delivery mode: Push or Pull.
	 */
	public static final String IP_DELIVERY_MODE				= "DeliveryMode";
	public static final String IP_DELIVERY_MODE_V_PUSH		= "Push";
	public static final String IP_DELIVERY_MODE_V_PULL		= "Pull";

	/**
	 * Field for the address that receives notifications.
	 */
	public static final String IP_NOTIF_ADDRESS				= "NotificationAddress";

	/**
	 * Certificate type values, kept as display text.
	 */
	public static final String IP_CERT_TYPE					= "CertificateType";
	public static final String IP_CERT_TYPE_V_NONE			= "None";
	public static final String IP_CERT_TYPE_V_SELF			= "Self-signed";
	public static final String IP_CERT_TYPE_V_CLASS1		= "Verisign Class 1";
	public static final String IP_CERT_TYPE_V_CLASS2		= "Verisign Class 2";
	public static final String IP_CERT_TYPE_V_CLASS3		= "Verisign Class 3";

	/**
	 * Signing option values; several are multi-word display strings.
	 */
	public static final String IP_SIGNING_V_NONE			= "None";
	public static final String IP_SIGNING_V_BASE64_DETACHED	= "Detached base 64 encoded";
	public static final String IP_SIGNING_V_PKCS7_ENCAPSULATED	= "PKCS7 Encapsulated";
	public static final String IP_SIGNING_V_SMIME_V2		= "S/MIME V.2";
	public static final String IP_SIGNING_V_ROSETTANET		= "RosettaNet";

	/**
	 * Field names for compression and encryption. Their allowed values follow in the two lists
	 * below.
	 */
	public static final String IP_COMPRESS					= "Compression";
	public static final String IP_ENCRYPT					= "Incryption";

	/**
	 * Encryption values cover none, encrypted, signed, and both.
	 */
	public static final String IP_ENCRYPT_V_NONE			= "None";
	public static final String IP_ENCRYPT_V_ENCRYPTED		= "Encrypted Only";
	public static final String IP_ENCRYPT_V_SIGNED			= "Signed Only";
	public static final String IP_ENCRYPT_V_BOTH			= "Signed and Encrypted";

	/**
	 * Compression values: Deflater, GZIP, ZIP.
	 */
	public static final String IP_COMPRESS_V_DEFLATER		= "Deflater";
	public static final String IP_COMPRESS_V_GZIP			= "GZIP";
	public static final String IP_COMPRESS_V_ZIP			= "ZIP";

	/**
	 * Field naming the certificate file.
	 */
	public static final String IP_CERT_FILE					= "CertificateFile";


	// contants used for TP interchanges
	public static final String IP_ACTIVE_TXS			= "ActiveTxs";
	public static final String IP_TX_ID					= "TxId";
	public static final String IP_MAILBOX				= "MBox";

	public static final String IP_TX_DIRECTION					= "TxDirection";

	/**
	 * Interchange direction codes ib, ob and both. The both value covers what the single-letter
	 * direction above cannot.
	 */
	public static final String IP_TX_DIRECTION_V_IN			= "ib";
	public static final String IP_TX_DIRECTION_V_OUT		= "ob";
	public static final String IP_TX_DIRECTION_V_BOTH		= "both";

	//for Interchnages
	public static final String IP_TX_WORKFLOW_DTD			= "WorkflowDTD";

	/**
	 * Transaction volume uses Low, Medium and High as text, separate from the int delivery
	 * priorities above.
	 */
	public static final String IP_TX_COUNT					= "TxCount";
	public static final String IP_TXN_VOL					= "TxnVolume";
	public static final String IP_TXN_VOL_V_LOW				= "Low";
	public static final String IP_TXN_VOL_V_MEDIUM			= "Medium";
	public static final String IP_TXN_VOL_V_HIGH			= "High";
	/**
	 * The push field takes Yes or No.
	 */
	public static final String IP_PUSH						= "PushCapable";
	public static final String IP_PUSH_V_YES				= "Yes";
	public static final String IP_PUSH_V_NO					= "No";

	/**
	 * Three display values for the notification type. The single-letter codes N, D and B below
	 * mirror them by name: notice only, document only, and both.
	 */
	public static final String IP_NOTIF_TYPE					= "NotificationType";
	public static final String IP_NOTIF_TYPE_V_NOTIF_ONLY		= "Notification Only";
	public static final String IP_NOTIF_TYPE_V_DOCUMENT			= "Notification and Document";
	public static final String IP_NOTIF_TYPE_V_DOC_ONLY			= "Document Only";

	/**
	 * Single-letter codes for what is sent; a caller converting from the display values must map
	 * each explicitly, since the letters are not derived from them.
	 */
	public static final String IP_SEND_NOTIFICATION_ONLY		= "N";
	public static final String IP_SEND_DOCUMENT_ONLY			= "D";
	public static final String IP_SEND_DOCUMENT_AND_NOTIFICATION = "B";

	/**
	 * Field names for a user name and password; only the names are here.
	 */
	public static final String IP_USER_NAME						= "UserName";
	public static final String IP_USER_PASSWORD					= "UserPassword";

	// constants for trust levels
	public static final String IP_TRUST_V_DIRECTLY				= "Directly Trusted";
	public static final String IP_TRUST_V_CHAINED				= "Chain Trusted";
	public static final String IP_TRUST_V_UNTRUSTED				= "Untrusted";

	/**
	 * The address separator is two question marks. Passing it to String.split needs Pattern.quote,
	 * because ? is a regex metacharacter.
	 */
	public static final String ADDRESS_SEPERATOR				= "??";
	/**
	 * S/MIME encrypt and sign values: Encrypt, Sign, Both, None.
	 */
	public static final String IP_SMIME_ENCRYPT_SIGN_V_ENCRYPT	= "Encrypt";
	public static final String IP_SMIME_ENCRYPT_SIGN_V_SIGN		= "Sign";
	public static final String IP_SMIME_ENCRYPT_SIGN_V_BOTH		= "Both";
	public static final String IP_SMIME_ENCRYPT_SIGN_V_NONE		= "None";

	// Dummy Key
	public static final String IP_DUMMY 			= "DUMMY";
	/**
	 * CMD and OLDCMD are separate parameters, so a request can carry its current and previous
	 * command together.
	 */
	public static final String IP_CMD 				= "CMD";
	public static final String IP_OLD_CMD			= "OLDCMD";
	/**
	 * These filter names share values with IP_GRPID and IP_USRID below. The user filter parameter
	 * is LoginFilter, not UserFilter.
	 */
	public static final String IP_GROUP_FILTER		= "GroupFilter";
	public static final String IP_USER_FILTER		= "LoginFilter";

	// Numbering schemas
	public static final int XDI_MAX_NUMBER_OF_COLUMNS = 25;
	public static final int XDI_MAX_NUMBER_OF_ROWS = 25;

	/**
	 * BLANK is a single space, not an empty string, so it is not equal to "".
	 */
	public static final String AM = "AM";
	public static final String PM = "PM";
	public static final String BLANK = " ";

	//Oracle Constants
	public static final String PROCEDURE_NOT_FOUND_ERROR = "ORA-06550";

	//request parameter constants
	public static final String IP_CMD_V_GET        			= "GET";
	public static final String IP_CMD_V_GET2       			= "GET2";
	public static final String IP_CMD_V_VIEW       			= "VIEW";
	public static final String IP_CMD_V_REMOVE     			= "REMOVE";
	public static final String IP_CMD_V_CHANGE     			= "CHANGE";

	/**
	 * Filter values. The default filter is *, which String.split or a regex would treat as a
	 * metacharacter if used there.
	 */
	public static final String IP_FILTER_V_ALL 				= "ALL";
	public static final String IP_FILTER_V_MISC 			= "MISC";
	public static final String IP_DEFAULT_FILTER 			= "*";

    /**
     * IP_USRID and IP_GRPID repeat the values of IP_USER_FILTER and IP_GROUP_FILTER, so either
     * name reads the same parameter.
     */
    public static final String IP_USRID                     = "LoginFilter";
    public static final String IP_GRPID                     = "GroupFilter";
	/**
	 * USERID here equals IP_USER_ID further down. GROUPID has no such twin.
	 */
	public static final String IP_UID                       = "USERID";
    public static final String IP_GPID                      = "GROUPID";
    /**
     * FROM and TO mark a range of items, carried as two parameters.
     */
    public static final String IP_FROMITEM            		= "FROM";
    public static final String IP_TOITEM              		= "TO";
	public static final String IP_REQUESTID           		= "REQUESTID";
	public static final String IP_RESIZELOC           		= "RESIZELOC";


	// System Administrative Form
	public static final int    MISC_APPLICATION			= 0;
    public static final int	   VIEW_SERVER_ADMIN		= 1;
    public static final int    CHANGE_SERVER_ADMIN		= 2;
    public static final int    VIEW_SECURITY			= 3;
    public static final int    CHANGE_SECURITY			= 4;
    public static final int    VIEW_ARCHIVING			= 5;
    public static final int    CHANGE_ARCHIVING			= 6;
    public static final int    AUDIT					= 7;
    public static final int    BACKUP_ADMIN				= 8;
    public static final int    BATCH_DELIVERY_ADMIN		= 9;

    /**
     * User and group codes run 20 to 27, followed by the three directory codes 28 to 30.
     */
    public static final int    VIEW_USER				= 20;
    public static final int    CREATE_USER				= 21;
    public static final int    CHANGE_USER				= 22;
    public static final int    REMOVE_USER				= 23;
    public static final int    VIEW_GROUP				= 24;
    public static final int    CREATE_GROUP				= 25;
    public static final int    CHANGE_GROUP				= 26;
    public static final int    REMOVE_GROUP				= 27;
    public static final int    LDAP_IMPORT				= 28;
    public static final int    LDAP_EXPORT				= 29;
    public static final int    LDAP_MAPPING				= 30;

    /**
     * Partner and process codes 40 to 45.
     */
    public static final int	   VIEW_TP					= 40;
    public static final int	   CREATE_TP				= 41;
    public static final int	   CHANGE_TP				= 42;
    public static final int	   REMOVE_TP				= 43;
    public static final int	   VIEW_BP					= 44;
    public static final int	   CONFIG_BP				= 45;

    /**
     * Repository, mailbox and document codes run on with no gap: REMOVE_REPOSITORY 63 is followed
     * by VIEW_MAILBOX 64, and mailboxes end at 67 where documents start at 68.
     */
    public static final int    VIEW_REPOSITORY			= 60;
    public static final int	   CREATE_REPOSITORY		= 61;
    public static final int	   CHANGE_REPOSITORY		= 62;
    public static final int	   REMOVE_REPOSITORY		= 63;

    public static final int    VIEW_MAILBOX				= 64;
    public static final int	   CREATE_MAILBOX			= 65;
    public static final int	   CHANGE_MAILBOX			= 66;
    public static final int	   REMOVE_MAILBOX			= 67;

    public static final int    VIEW_DOCUMENT			= 68;
    public static final int	   CREATE_DOCUMENT			= 69;
    public static final int	   CHANGE_DOCUMENT			= 70;
    public static final int	   REMOVE_DOCUMENT			= 71;
    public static final int	   SEARCH_DOCUMENT			= 72;

    /**
     * Adapter configuration 73 and monitor table view 74 close the 60 block, so a new code here
     * must avoid reusing any of 60 to 74.
     */
    public static final int	   ADAPTER_CONFIGURE		= 73;

    public static final int	   MONITOR_TABLE_VIEW		= 74;


    /**
     * Parameter names for document fields in a transaction, each prefixed DOCUMENT_ except the
     * transaction and workflow ids.
     */
    public static final String PARAM_TRANSACTION_ID 			= "TRANSACTION_ID";
    public static final String PARAM_DOCUMENT_VERSION_ID 		= "DOCUMENT_VERSION_ID";
    public static final String PARAM_DOCUMENT_NAME 				= "DOCUMENT_NAME";
    public static final String PARAM_DOCUMENT_TITLE				= "DOCUMENT_TITLE";
    public static final String PARAM_DOCUMENT_OWNER 			= "DOCUMENT_OWNER";
    public static final String PARAM_DOCUMENT_TYPE 				= "DOCUMENT_TYPE";
    public static final String PARAM_DOCUMENT_CREATE_DATE		= "DOCUMENT_CREATE_DATE";
    public static final String PARAM_DOCUMENT_CONTENT			= "DOCUMENT_CONTENT";
    public static final String PARAM_DOCUMENT_SIGNATURE			= "DOCUMENT_SIGNATURE";
    public static final String PARAM_WORKFLOW_ID				= "WORKFLOW_ID";


    //Constants for certificate keyusage
    public static final String CERT_USAGE_V_ENCRYPTION	= "encryption";
    public static final String CERT_USAGE_V_VERIFICATION	= "verification";
    public static final String CERT_USAGE_V_SIGNING	= "signing";
    public static final String CERT_USAGE_V_DECRYPTION	= "decryption";
    public static final String CERT_USAGE_V_SIGNING_DECRYPTION	= "signing decryption";
    public static final String CERT_USAGE_V_ENCRYPTION_VERIFICATION = "encryption verfification";
    
    
    
    //constants for business rules
    public static final String RULE_NAMESPACE	= "nf";
	public static final String RULE_PARAM_TRADING_PARTNER = "iona-trading-partner";
	public static final String RULE_PARAM_SOURCE_STANDARD = "iona-source-standard";
	public static final String RULE_PARAM_TARGET_STANDARD = "iona-target-standard";
	public static final String RULE_PARAM_TASK_ID		  = "iona-task-id";
	public static final String RULE_PARAM_ADAPTER_INSTANCE= "iona-adapter-instance";
	public static final String RULE_PARAM_LOCK	  = "iona-lock";
	public static final String RULE_PARAM_ASSIGNMENT	  = "iona-assignment";
	
	
	// Adapter properties setup SAP Adapter
    public static final String IP_ADAPTERNAME					= "ADAPTER_NAME";
    public static final String IP_DESTINATION                   = "DESTINATION";
    public static final String IP_CLIENT                        = "CLIENT";
    public static final String IP_SAPPORT                       = "SAPPORT";
    public static final String IP_PORTTYPE                      = "PORTTYPE";
    public static final String IP_VERSION                       = "VERSION";
    public static final String IP_SYSTEMNUMBER                  = "SYSTEMNUMBER";
    public static final String IP_RFCEXEC                       = "RFCEXEC";
    public static final String IP_USERNAME                      = "USERNAME";
    public static final String IP_PASSWORD                      = "PASSWORD";
    public static final String IP_LANGUAGE                      = "LANGUAGE";
    public static final String IP_HOSTNAME                      = "HOSTNAME";
    public static final String IP_GWHOST                        = "GWHOST";
    public static final String IP_GWSERVICE                     = "GWSERVICE";
    public static final String IP_IBDIR                         = "IBDIR";
    public static final String IP_OBDIR                         = "OBDIR";
    public static final String IP_IBERRDIR                      = "IBERRDIR";
    public static final String IP_OBERRDIR                      = "OBERRDIR";
    public static final String IP_STATUSDIR                     = "STATUSDIR";
    public static final String IP_LOGFILE                       = "LOGFILE";
    public static final String IP_LOGLEVEL                      = "LOGLEVEL";
    public static final String IP_RETRYFLAG                     = "RETRYFLAG";
    public static final String IP_RETRYINTERVAL                 = "RETRYINTERVAL";
    public static final String IP_MAXRETRYNUMBER                = "MAXRETRYNUMBER";
    public static final String IP_MOVECOMMAND                   = "MOVECOMMAND";
    
    //SAP TP Constants	
    public static final String IP_SAPTP_SAP_TPID                = "SAP_TPID";
    public static final String IP_SAPTP_CLIENT                  = "CLIENT";
    public static final String IP_SAPTP_SID                		= "SID";
    public static final String IP_SAPTP_PARNUM                	= "PARNUM";
    public static final String IP_SAPTP_PARTYP               	= "PARTYP";
    
    //SAP IBXREF Constants
    public static final String IP_SAPIBTX_SAP_TXID              = "SAP_TXID";
    public static final String IP_SAPIBTX_SAP_TPID              = "SAP_TPID";
    public static final String IP_SAPIBTX_SNDPFC              	= "SNDPFC";
    public static final String IP_SAPIBTX_MESTYP                = "MESTYP";
    public static final String IP_SAPIBTX_MESCOD                = "MESCOD";
    public static final String IP_SAPIBTX_MESFCT                = "MESFCT";
    public static final String IP_SAPIBTX_TEST                  = "TEST";
    public static final String IP_SAPIBTX_IDOCTYP               = "IDOCTYP";
    public static final String IP_SAPIBTX_CIMTYP                = "CIMTYP";
    public static final String IP_SAPIBTX_SEGREL                = "SEGREL";
    public static final String IP_SAPIBTX_PORT                  = "PORT";
    
    //SAP OBXREF Constants
    public static final String IP_SAPOBTX_SAP_TXID              = "SAP_TXID";
    public static final String IP_SAPOBTX_SAP_TPID              = "SAP_TPID";
    public static final String IP_SAPOBTX_RCVPFC              	= "RCVPFC";
    public static final String IP_SAPOBTX_MESTYP                = "MESTYP";
    public static final String IP_SAPOBTX_MESCOD                = "MESCOD";
    public static final String IP_SAPOBTX_MESFCT                = "MESFCT";
    public static final String IP_SAPOBTX_TEST                  = "TEST";
    public static final String IP_SAPOBTX_IDOCTYP               = "IDOCTYP";
    public static final String IP_SAPOBTX_CIMTYP                = "CIMTYP";
    public static final String IP_SAPOBTX_SEGREL                = "SEGREL";
    public static final String IP_SAPOBTX_PORT                  = "PORT";
        
    //SAP IBXREF Record Constants    
    public static final String IP_SAPIBTXRECORD_IBDOCTYP     	= "IB_DOCTYP";
    public static final String IP_SAPIBTXRECORD_IBMESTYP     	= "IB_MESTYP";
    public static final String IP_SAPIBTXRECORD_XDITXID     	= "XDI_TXID";
    public static final String IP_SAPIBTXRECORD_STARTTIME   	= "STARTTIME";
    public static final String IP_SAPIBTXRECORD_STARTDATE   	= "STARTDATE";
    public static final String IP_SAPIBTXRECORD_XDITPID     	= "XDI_TPID";
    public static final String IP_SAPIBTXRECORD_IBDOCFORMAT 	= "IB_DOC_FORMAT";
    public static final String IP_SAPIBTXRECORD_IBDOCUMENT   	= "IB_DOCUMENT";
    public static final String IP_SAPIBTXRECORD_STATUS     		= "STATUS";

    
    //SAP OBXREF Record Constants
    public static final String IP_SAPOBTXRECORD_OBDOCTYP     	= "OB_DOCTYP";
    public static final String IP_SAPOBTXRECORD_OBMESTYP     	= "OB_MESTYP";
    public static final String IP_SAPOBTXRECORD_SAPTXID     	= "SAP_TXID";
    public static final String IP_SAPOBTXRECORD_STARTTIME   	= "STARTTIME";
    public static final String IP_SAPOBTXRECORD_STARTDATE   	= "STARTDATE";
    public static final String IP_SAPOBTXRECORD_SAPTPID     	= "SAP_TPID";
    public static final String IP_SAPOBTXRECORD_OBDOCFORMAT = 	"OB_DOC_FORMAT";
    public static final String IP_SAPOBTXRECORD_OBDOCUMENT   = 	"OB_DOCUMENT";

    
    //SAP IBOBXREF_MAP Constants
    public static final String IP_SAPIBOBTXMAP_IBDOCTYP     	= "IB_DOCTYP";
    public static final String IP_SAPIBOBTXMAP_IBMESTYP     	= "IB_MESTYP";
    public static final String IP_SAPIBOBTXMAP_IBREQTYP     	= "IB_REQTYP";
    public static final String IP_SAPIBOBTXMAP_OBDOCTYP     	= "OB_DOCTYP";
    public static final String IP_SAPIBOBTXMAP_OBMESTYP     	= "OB_MESTYP";
    public static final String IP_SAPIBOBTXMAP_OBREQTYP     	= "OB_REQTYP";
    public static final String IP_SAPIBOBTXMAP_IBATTNAME   		= "IB_ATTRIBUTENAME";
    public static final String IP_SAPIBOBTXMAP_IBATTPATH   		= "IB_ATTRIBUTEPATH";
    public static final String IP_SAPIBOBTXMAP_OBATTNAME     	= "OB_ATTRIBUTENAME";
    public static final String IP_SAPIBOBTXMAP_OBATTPATH     	= "OB_ATTRIBUTEPATH";
    
    
    /**
     * HTTP proxy keys under "com.gallerel.transport.http.proxy". PROP_PROXY_PASSWD holds a credential.
     */
    public static final String PROP_PROXY_HOST  				= "com.gallerel.transport.http.proxy.host";
    /**
     * The port is read as text under this key, like the other keys here.
     */
    public static final String PROP_PROXY_PORT  				= "com.gallerel.transport.http.proxy.port";
    public static final String PROP_PROXY_USER  				= "com.gallerel.transport.http.proxy.user";
    public static final String PROP_PROXY_PASSWD 				= "com.gallerel.transport.http.proxy.passwd";
    
	// Adapter properties setup BAAN Adapter
    public static final String IP_BAAN_DATASET                  = "COMPANY_DATASET";
    public static final String IP_BAAN_DSCR						= "DESCRIPTION";
    public static final String IP_BAAN_PORT						= "PORT";
    public static final String IP_BAAN_HOST						= "HOST";
    public static final String IP_BAAN_NAME						= "ID";
    public static final String IP_BAAN_IDIR						= "IN_DATA_DIR";
    public static final String IP_BAAN_ODIR						= "OUT_DATA_DIR";
    public static final String IP_BAAN_STAT						= "CMDFLAG_DIR";
    public static final String IP_BAAN_TDIR						= "TEMPLATE_DIR";
    public static final String IP_BAAN_GWHOST                   = "GWHOST";
    public static final String IP_BAAN_GWSR                     = "GWSR";
    public static final String IP_BAAN_RFCX                     = "RFCX";
    public static final String IP_BAAN_USER                     = "RFC_USER";
    public static final String IP_BAAN_PASS                     = "RFC_PASS";
    public static final String IP_BAAN_RETF						= "RETRY_FLAG";
    public static final String IP_BAAN_SEQP						= "SEQUENCE_PREFIX";
    public static final String IP_BAAN_SEQD						= "DATE_WITH_CENTURY";
    public static final String IP_BAAN_TX_ID                    = "TX_ID";
    public static final String IP_BAAN_TX_DIR                   = "TX_DIR";
    public static final String IP_BAAN_TX_DSCR					= "TX_DSCR";
    public static final String IP_BAAN_TX_XREF                  = "XDI_TX_TYPE_REF";
    public static final String IP_BAAN_TX_KSEG                  = "KEY_SEG";
    public static final String IP_BAAN_TX_KELE                  = "KEY_ELE";
    public static final String IP_BAAN_TX_TPID                  = "TRADING_PARTNER_FIELD";
    public static final String IP_BAAN_TX_OTYP                  = "ORDERTYPE_FIELD";
    public static final String IP_BAAN_TX_MESS                  = "MESSAGE_FIELD";
    public static final String IP_BAAN_TX_EPAR					= "PARAMETERS";
    public static final String IP_BAAN_TX_EPRC					= "PROCESSING_SESSION";
    public static final String IP_BAAN_TX_WDIR                  = "WF_DIR";
    public static final String IP_BAAN_TX_STDSEQ                = "STD_SEQ";
    public static final String IP_BAAN_TX_BANO                  = "BANO";
    /**
     * Each C_ key is the unprefixed key above with C_ in front, for example TX_ID becomes C_TX_ID,
     * giving a second copy of the transaction fields.
     */
    public static final String	IP_BAAN_C_TX_ID                  = "C_TX_ID";
    public static final String	IP_BAAN_C_TX_DIR                 = "C_TX_DIR";
    public static final String	IP_BAAN_C_TX_DSCR					= "C_TX_DSCR";
    public static final String	IP_BAAN_C_TX_XREF                = "C_XDI_TX_TYPE_REF";
    public static final String	IP_BAAN_C_TX_KSEG                = "C_KEY_SEG";
    public static final String	IP_BAAN_C_TX_KELE                = "C_KEY_ELE";
    public static final String	IP_BAAN_C_TX_TPID                = "C_TRADING_PARTNER_FIELD";
    public static final String	IP_BAAN_C_TX_OTYP                = "C_ORDERTYPE_FIELD";
    public static final String	IP_BAAN_C_TX_MESS                = "C_MESSAGE_FIELD";
    public static final String	IP_BAAN_C_TX_EPAR				= "C_PARAMETERS";
    public static final String	IP_BAAN_C_TX_EPRC				= "C_PROCESSING_SESSION";
    public static final String	IP_BAAN_C_TX_WDIR                = "C_WF_DIR";
    public static final String	IP_BAAN_C_TX_STDSEQ              = "C_STD_SEQ";
    public static final String	IP_BAAN_C_TX_BANO                = "C_BANO";
    public static final String	IP_BAAN_ACTION						= "ACTION";
    

 // More Constants
    public static final String IP_TEMPLATE_ID = "TEMPLATEID";
    public static final String IP_TEMPLATE_TYPE_ID = "TEMPLATETYPEID";
    public static final String IP_USER_ID = "USERID";
    public static final String IP_TR_TYPE = "TRANSACTIONTYPE";
    public static final String IP_DEST_TR_TYPE = "DESTTRANSACTIONTYPE";
    public static final String IP_TEMPL_TYPE = "TEMPLATETYPE";
    public static final String IP_CONTENT = "CONTENT";
    public static final String IP_FILTER = "FILTER";
    public static final String IP_CURRENT = "CURRENT";
    public static final String IP_KEEP_CHECKED_OUT = "KEEPCHECKEDOUT";
    public static final String IP_DELETE_ALL = "DELETEALL";
    public static final String IP_NEW_WORKFLOW_NAME = "NEWWFNAME";
    public static final String IP_TP_NAME = "TPNAME";
    public static final String IP_TABLE_NAME = "TABLENAME";
    public static final String IP_XREF_CAT = "XREFCATEGORY";
    public static final String IP_USER_DEFINED_CLASS = "USERDEFINEDCLASS";
    public static final String IP_REPOS = "REPOS";
    public static final String IP_MB_NAME2 = "MBNAME";
    public static final String IP_BUSINESS_RULES_ADAPTER = "BUSINESSRULEADAPTER";
    public static final String IP_BUSINESS_NAME = "BNAME";
    public static final String IP_AORP_NAME = "ADAPTERORPROTOCOLNAME";    
    public static final String IP_TRANS_NAME = "TRANSACTIONNAME";
    public static final String IP_MAP = "MAPPING";
    public static final String IP_SRC_DOC = "SRCDOCUMENT";
    public static final String IP_DELETE_MAILBOX = "DELETEMAILBOX";
    
    
    
	//request service constants
	public static final String IP_CMD_V_PARTNERS				= "GETTRADINGPARTNERS";
	public static final String IP_CMD_V_XML						= "GETCATALOGXML";
	public static final String IP_CMD_V_HISTORY					= "GETCATALOGHISTORY";
	public static final String IP_CMD_V_DATA					= "GETTEMPLATEDATA";
	public static final String IP_CMD_V_CHECKOUT				= "CHECKOUTEMPLATE";
	public static final String IP_CMD_V_CHECKIN					= "CHECKINTEMPLATE";
	public static final String IP_CMD_V_CREATE					= "CREATETEMPLATE";
	public static final String IP_CMD_V_UNDOCHECKOUT			= "UNDOCHECKOUTTEMPLATE";
	public static final String IP_CMD_V_DELETE					= "DELETETEMPLATE";
	public static final String IP_CMD_V_INFO					= "GETCATALOGINFO";
	public static final String IP_CMD_V_MAILBOX					= "GETMAILBOX";
	public static final String IP_CMD_V_WIZARD_XML				= "GETWIZARDXML";
	public static final String IP_CMD_V_WORKFLOW_XML			= "GETWORKFLOWCHANGEXML";
	public static final String IP_CMD_V_RENAME_WORKFLOW			= "RENAMEWORKFLOW";
	public static final String IP_CMD_V_GET_XSL_CONV			= "GETXSLCONVERTERSLIST";
	public static final String IP_CMD_V_COPY_TEMPLATE			= "COPYSERVERTEMPLATE";
	public static final String IP_CMD_V_XREF_TP					= "GETXREFTP";
	public static final String IP_CMD_V_XREF_CAT				= "GETXREFCAT";
	public static final String IP_CMD_V_LOOKUP_TP				= "GETLOOKUPTP";
	public static final String IP_CMD_V_LOOKUP_CAT				= "GETLOOKUPCAT";
	public static final String IP_CMD_V_MAP							= "TESTMAPPING";
	public static final String IP_CMD_V_STORE_XREF_TABLE			= "STOREXREFTABLE";
	public static final String IP_CMD_V_GET_XREF_DOC				= "GETXREFDOC";
	public static final String IP_CMD_V_GET_USER_DEFINED_CLASSES	= "GETUSERDEFINEDCLASSES";
	public static final String IP_CMD_V_GET_USER_DEFINED_METHODS	= "GETUSERDEFINEDMETHODS";
	public static final String IP_CMD_V_SET_MAILBOX					= "SETTRANXTOMB";
	public static final String IP_CMD_V_GET_MAILBOX					= "GETMB";
	public static final String IP_CMD_V_GET_REPOS					= "GETREPOS";
	public static final String IP_CMD_V_GET_MB_FOR_TRANX			= "GETMBFORTRANX";
	public static final String IP_CMD_V_GET_BUSINESS_RULES			= "GETBUSINESSRULES";
	/**
	 * Unlike its neighbours, this constant has no _V_ in its name, though it holds a command value
	 * like them.
	 */
	public static final String IP_CMD_UPDATE_BUSINESS			= "UPDATEBUSINESSTYPE";
	public static final String IP_CMD_V_GET_ADAPTER_INSTS	= "GETADAPTERINSTANCES";
	public static final String IP_CMD_V_PHUB					= "PHUB";
	public static final String IP_CMD_V_PE					= "PE";
	
	//concates TP Id and Transaction ID
	public static final char TP_CONCAT_CHAR = '$';
	
	// Adapter properties setup JDE Adapter
    public static final String IP_JDE_DATASET                  = "COMPANY_DATASET";
    public static final String IP_JDE_DSCR						= "DESCRIPTION";
    public static final String IP_JDE_PORT						= "PORT";
    public static final String IP_JDE_HOST						= "HOST";
    public static final String IP_JDE_NAME						= "ID";
    public static final String IP_JDE_IDIR						= "IN_DATA_DIR";
    public static final String IP_JDE_ODIR						= "OUT_DATA_DIR";
    public static final String IP_JDE_STAT						= "CMDFLAG_DIR";
    public static final String IP_JDE_TDIR						= "TEMPLATE_DIR";
    public static final String IP_JDE_GWHOST                   = "GWHOST";
    public static final String IP_JDE_GWSR                     = "GWSR";
    public static final String IP_JDE_RFCX                     = "RFCX";
    public static final String IP_JDE_USER                     = "RFC_USER";
    public static final String IP_JDE_PASS                     = "RFC_PASS";
    public static final String IP_JDE_RETF						= "RETRY_FLAG";
    public static final String IP_JDE_SEQP						= "SEQUENCE_PREFIX";
    public static final String IP_JDE_SEQD						= "DATE_WITH_CENTURY";
    public static final String IP_JDE_TX_ID                    = "TX_ID";
    public static final String IP_JDE_TX_DIR                   = "TX_DIR";
    public static final String IP_JDE_TX_DSCR					= "TX_DSCR";
    public static final String IP_JDE_TX_XREF                  = "XDI_TX_TYPE_REF";
    public static final String IP_JDE_TX_KSEG                  = "KEY_SEG";
    public static final String IP_JDE_TX_KELE                  = "KEY_ELE";
    public static final String IP_JDE_TX_TPID                  = "TRADING_PARTNER_FIELD";
    public static final String IP_JDE_TX_OTYP                  = "ORDERTYPE_FIELD";
    public static final String IP_JDE_TX_MESS                  = "MESSAGE_FIELD";
    public static final String IP_JDE_TX_EPAR					= "PARAMETERS";
    public static final String IP_JDE_TX_EPRC					= "PROCESSING_SESSION";
    public static final String IP_JDE_TX_WDIR                  = "WF_DIR";
    public static final String IP_JDE_TX_STDSEQ                = "STD_SEQ";
    public static final String IP_JDE_IN_DIR                    = "IN_DATA_DIR";
    public static final String IP_JDE_TX_BANO                  = "BANO";
    public static final String	IP_JDE_C_TX_ID                  = "C_TX_ID";
    public static final String	IP_JDE_C_TX_DIR                 = "C_TX_DIR";
    public static final String	IP_JDE_C_TX_DSCR					= "C_TX_DSCR";
    public static final String	IP_JDE_C_TX_XREF                = "C_XDI_TX_TYPE_REF";
    public static final String	IP_JDE_C_TX_KSEG                = "C_KEY_SEG";
    public static final String	IP_JDE_C_TX_KELE                = "C_KEY_ELE";
    public static final String	IP_JDE_C_TX_TPID                = "C_TRADING_PARTNER_FIELD";
    public static final String	IP_JDE_C_TX_OTYP                = "C_ORDERTYPE_FIELD";
    public static final String	IP_JDE_C_TX_MESS                = "C_MESSAGE_FIELD";
    public static final String	IP_JDE_C_TX_EPAR				= "C_PARAMETERS";
    public static final String	IP_JDE_C_TX_EPRC				= "C_PROCESSING_SESSION";
    public static final String	IP_JDE_C_TX_WDIR                = "C_WF_DIR";
    public static final String	IP_JDE_C_TX_STDSEQ              = "C_STD_SEQ";
    public static final String	IP_JDE_C_TX_BANO                = "C_BANO";
    public static final String  IP_JDE_C_IN_DIR                 = "C_IN_DATA_DIR";
    public static final String	IP_JDE_ACTION						= "ACTION";
    
    	// Adapter properties setup Siebel Adapter
    public static final String IP_Siebel_DATASET                  = "COMPANY_DATASET";
    public static final String IP_Siebel_DSCR						= "DESCRIPTION";
    public static final String IP_Siebel_PORT						= "PORT";
    public static final String IP_Siebel_HOST						= "HOST";
    public static final String IP_Siebel_NAME						= "ID";
    public static final String IP_Siebel_IDIR						= "IN_DATA_DIR";
    public static final String IP_Siebel_ODIR						= "OUT_DATA_DIR";
    public static final String IP_Siebel_STAT						= "CMDFLAG_DIR";
    public static final String IP_Siebel_TDIR						= "TEMPLATE_DIR";
    public static final String IP_Siebel_GWHOST                   = "GWHOST";
    public static final String IP_Siebel_GWSR                     = "GWSR";
    public static final String IP_Siebel_RFCX                     = "RFCX";
    public static final String IP_Siebel_USER                     = "RFC_USER";
    public static final String IP_Siebel_PASS                     = "RFC_PASS";
    public static final String IP_Siebel_RETF						= "RETRY_FLAG";
    public static final String IP_Siebel_SEQP						= "SEQUENCE_PREFIX";
    public static final String IP_Siebel_SEQD						= "DATE_WITH_CENTURY";
    public static final String IP_Siebel_TX_ID                    = "TX_ID";
    public static final String IP_Siebel_TX_DIR                   = "TX_DIR";
    public static final String IP_Siebel_TX_DSCR					= "TX_DSCR";
    public static final String IP_Siebel_TX_XREF                  = "XDI_TX_TYPE_REF";
    public static final String IP_Siebel_TX_KSEG                  = "KEY_SEG";
    public static final String IP_Siebel_TX_KELE                  = "KEY_ELE";
    public static final String IP_Siebel_TX_TPID                  = "TRADING_PARTNER_FIELD";
    public static final String IP_Siebel_TX_OTYP                  = "ORDERTYPE_FIELD";
    public static final String IP_Siebel_TX_MESS                  = "MESSAGE_FIELD";
    public static final String IP_Siebel_TX_EPAR					= "PARAMETERS";
    public static final String IP_Siebel_TX_EPRC					= "PROCESSING_SESSION";
    public static final String IP_Siebel_TX_WDIR                  = "WF_DIR";
    public static final String IP_Siebel_TX_STDSEQ                = "STD_SEQ";
    public static final String IP_Siebel_IN_DIR                    = "IN_DATA_DIR";
    public static final String IP_Siebel_TX_BANO                  = "BANO";
    public static final String	IP_Siebel_C_TX_ID                  = "C_TX_ID";
    public static final String	IP_Siebel_C_TX_DIR                 = "C_TX_DIR";
    public static final String	IP_Siebel_C_TX_DSCR					= "C_TX_DSCR";
    public static final String	IP_Siebel_C_TX_XREF                = "C_XDI_TX_TYPE_REF";
    public static final String	IP_Siebel_C_TX_KSEG                = "C_KEY_SEG";
    public static final String	IP_Siebel_C_TX_KELE                = "C_KEY_ELE";
    public static final String	IP_Siebel_C_TX_TPID                = "C_TRADING_PARTNER_FIELD";
    public static final String	IP_Siebel_C_TX_OTYP                = "C_ORDERTYPE_FIELD";
    public static final String	IP_Siebel_C_TX_MESS                = "C_MESSAGE_FIELD";
    public static final String	IP_Siebel_C_TX_EPAR				= "C_PARAMETERS";
    public static final String	IP_Siebel_C_TX_EPRC				= "C_PROCESSING_SESSION";
    public static final String	IP_Siebel_C_TX_WDIR                = "C_WF_DIR";
    public static final String	IP_Siebel_C_TX_STDSEQ              = "C_STD_SEQ";
    public static final String	IP_Siebel_C_TX_BANO                = "C_BANO";
    public static final String	IP_Siebel_C_IN_DIR		                   = "C_IN_DATA_DIR";
    public static final String	IP_Siebel_ACTION						= "ACTION";
    
    	// Adapter properties setup People Soft Adapter
    public static final String IP_PeopleSoft_DATASET                  = "ID";
    public static final String IP_PeopleSoft_DSCR						= "DESCRIPTION";
    public static final String IP_PeopleSoft_PORT						= "PORT";
    public static final String IP_PeopleSoft_HOST						= "HOST";
    public static final String IP_PeopleSoft_NAME						= "ID";
    public static final String IP_PeopleSoft_IDIR						= "IN_DATA_DIR";
    public static final String IP_PeopleSoft_ODIR						= "OUT_DATA_DIR";
    public static final String IP_PeopleSoft_LFIL						= "LIST_FILE_NAME";
    public static final String IP_PeopleSoft_STAT						= "CMDFLAG_DIR";
    public static final String IP_PeopleSoft_TDIR						= "TEMPLATE_DIR";
    public static final String IP_PeopleSoft_GWHOST                   = "GWHOST";
    public static final String IP_PeopleSoft_GWSR                     = "GWSR";
    public static final String IP_PeopleSoft_RFCX                     = "RFCX";
    public static final String IP_PeopleSoft_USER                     = "RFC_USER";
    public static final String IP_PeopleSoft_PASS                     = "RFC_PASS";
    public static final String IP_PeopleSoft_RETF						= "RETRY_FLAG";
    public static final String IP_PeopleSoft_SEQP						= "SEQUENCE_PREFIX";
    public static final String IP_PeopleSoft_SEQD						= "DATE_WITH_CENTURY";
    public static final String IP_PeopleSoft_TX_ID                    = "TX_ID";
    public static final String IP_PeopleSoft_TX_DIR                   = "TX_DIR";
    public static final String IP_PeopleSoft_TX_DSCR					= "TX_DSCR";
    public static final String IP_PeopleSoft_TX_XREF                  = "XDI_TX_TYPE_REF";
    public static final String IP_PeopleSoft_TX_KSEG                  = "KEY_SEG";
    public static final String IP_PeopleSoft_TX_KELE                  = "KEY_ELE";
    public static final String IP_PeopleSoft_TX_TPID                  = "TRADING_PARTNER_FIELD";
    public static final String IP_PeopleSoft_TX_OTYP                  = "ORDERTYPE_FIELD";
    public static final String IP_PeopleSoft_TX_MESS                  = "MESSAGE_FIELD";
    public static final String IP_PeopleSoft_TX_EPAR					= "PARAMETERS";
    public static final String IP_PeopleSoft_TX_EPRC					= "PROCESSING_SESSION";
    public static final String IP_PeopleSoft_TX_WDIR                = "WF_DIR";
    public static final String IP_PeopleSoft_TX_STDSEQ                = "STD_SEQ";
    public static final String IP_PeopleSoft_TX_BANO                  = "BANO";
    public static final String	IP_PeopleSoft_C_TX_ID                  = "C_TX_ID";
    public static final String	IP_PeopleSoft_C_TX_DIR                 = "C_TX_DIR";
    public static final String	IP_PeopleSoft_C_TX_DSCR					= "C_TX_DSCR";
    public static final String	IP_PeopleSoft_C_TX_XREF                = "C_XDI_TX_TYPE_REF";
    public static final String	IP_PeopleSoft_C_TX_KSEG                = "C_KEY_SEG";
    public static final String	IP_PeopleSoft_C_TX_KELE                = "C_KEY_ELE";
    public static final String	IP_PeopleSoft_C_TX_TPID                = "C_TRADING_PARTNER_FIELD";
    public static final String	IP_PeopleSoft_C_TX_OTYP                = "C_ORDERTYPE_FIELD";
    public static final String	IP_PeopleSoft_C_TX_MESS                = "C_MESSAGE_FIELD";
    public static final String	IP_PeopleSoft_C_TX_EPAR				= "C_PARAMETERS";
    public static final String	IP_PeopleSoft_C_TX_EPRC				= "C_PROCESSING_SESSION";
    public static final String	IP_PeopleSoft_C_TX_WDIR                = "C_WF_DIR";
    public static final String	IP_PeopleSoft_C_TX_STDSEQ              = "C_STD_SEQ";
    public static final String	IP_PeopleSoft_C_TX_BANO                = "C_BANO";
    public static final String	IP_PeopleSoft_ACTION						= "ACTION";
    
    /**
     * Authentication options for a transport. Each is a separate name, and USE_NONE is the option
     * with no credentials.
     */
    public static final String IP_USE_TP_SSL_CLIENT_CERT             	= "USE_TP_SSL_CLIENT";
    public static final String IP_USE_TP_SSL_CLIENT_CERT_FIELD    		= "USE_TP_CERT_FIELD";  
    public static final String IP_USE_BASIC_AUTHENTICATION				= "USE_BASIC_AUTH";
	public static final String IP_USE_NONE				= "USE_NONE";
	
	
	/**
	 * The logging severity key has no xdi. prefix.
	 */
	public static final String SEVERITY_LEVEL = "logging.severity.level";
	
	/**
	 * Prefix for user attribute names. Prepended to phone it would give xdiuser_phone, and a check
	 * with startsWith on this value tells such names apart.
	 */
	public static final String XDIUSER_ATTRIBUTE_PREFIX = "xdiuser_";
	
	
	
	/**
	 * Command, argument names and the two result values for adding an XSL converter; success and
	 * failure are told apart by exact match.
	 */
	public static final String XSL_ADD_CMD = "XSL_ADD_CMD";
	public static final String XSL_ADD_ARG_NAME = "XSL_ADD_ARG_NAME";
	public static final String XSL_ADD_ARG_FILE = "XSL_ADD_ARG_FILE";
	public static final String XSL_ADD_RETURN_SUCCESS = "XSL_ADD_RETURN_SUCCESS";
	public static final String XSL_ADD_RETURN_FAIL = "XSL_ADD_RETURN_FAIL";	
	
    /**
     * The fast catalog command carries a partner name and a path parameter, plus a separate path
     * for process flows.
     */
    public static final String GET_XML_CATALOG_FAST_CMD	= "GETCATALOGXMLFAST";	
	public static final String GET_XML_CATALOG_FAST_TP_NAME = "GETCATALOGXMLFAST_TPNAME";	
	public static final String GET_XML_CATALOG_FAST_PATH = "GETCATALOGXMLFAST_PATH";	
	public static final String GET_XML_PROCESSFLOW_CATALOG_FAST_PATH = "GETPROCESSFLOWXMLFAST_PATH";	
	
	/**
	 * Template type values. TYPE_MAPPING equals IP_MAP (MAPPING) and TYPE_XML equals the XML
	 * transaction type, so each value is shared with another constant.
	 */
	public static final String TYPE_CONTENT_EXTRACTION = "CONTENT_EXTRACTION";	
	public static final String TYPE_SCHEMA_MAPPING = "TYPE_SCHEMA_MAPPING";
	public static final String TYPE_MAPPING = "MAPPING";	
	public static final String TYPE_PIP = "PIP";
	public static final String TYPE_WORKFLOW = "WORKFLOW";
	public static final String TYPE_PROCESSFLOW  = "PROCESSFLOW";	
	public static final String TYPE_SCHEMA = "SCHEMA";
	public static final String TYPE_COMPILED_SCHEMA = "COMPILED_SCHEMA";
	public static final String TYPE_XML = "XML";
	public static final String TYPE_XSL = "XSL";
	public static final String TYPE_WF_DEFAULT = "WF_DEFAULT";
	public static final String TYPE_WSDL = "WSDL";
	public static final String TYPE_WSDL_PROP = "WSDL_PROP";
	public static final String TYPE_EXTRACTION_TARGET = "EXTRACTION_TARGET";
	
	/**
	 * Catalog service command and parameter names, upper case with underscores.
	 */
	public static final String GET_PE_PROCESSFLOWS               = "GET_PE_PROCESSFLOWS";
	public static final String SAVE_SCHEMA_CLASS                = "SAVE_SCHEMA_CLASS";
	public static final String CLASS_NAME                        = "CLASS_NAME";
	public static final String GET_TEMPLATE_CONTENT_FROM_PATH    = "GET_TEMPLATE_CONTENT_FROM_PATH";
	public static final String TRADING_PARTNER                   = "TRADING_PARTNER";
	public static final String TRANSACTION_TYPE                  = "TRANSACTION_TYPE";
	public static final String TEMPLATE_TYPE                     = "TEMPLATE_TYPE";
	public static final String TRANSACTION_VERSION               = "TRANSACTION_VERSION";
	public static final String TRANSACTION_NAME                  = "TRANSACTION_NAME";
	public static final String DIRECTION                         = "DIRECTION";
	public static final String TEST_SCHEMA_MAPPING               = "TEST_SCHEMA_MAPPING";
	public static final String GET_RESOURCE_AS_SOURCE            = "GET_RESOURCE_AS_SOURCE";
	public static final String GENERATE_DOCUMENT_WSDL            = "GENERATE_DOCUMENT_WSDL";
	public static final String RESOLVE_CATALOG_RESOURCE          = "RESOLVE_CATALOG_RESOURCE";
	public static final String SYSTEM_ID                         = "SYSTEM_ID";
	public static final String BASE                              = "BASE";
	public static final String HREF								 = "HREF";	
	
	//JMS Action (for catalog and JMS adapter)
	public static final String ACTION_V_CREAT_DOC 				    = "Create-Doc";	
	public static final String ACTION_V_CHECKIN_TEMPLATE 			= "CheckIn-Template";
	public static final String ACTION_V_CHECKOUT_TEMPLATE 			= "CheckOut-Template";
	public static final String ACTION_V_GET_TEMPLATE 				= "Get-Template";	
	public static final String ACTION_V_GET_DOC 				    = "Get-Doc";
	public static final String ACTION_V_LIST_DOCS 				    = "List-Docs";
	
	/**
	 * Checkin, checkout and get actions for mappings, parallel to the template ones above.
	 */
	public static final String ACTION_V_CHECKIN_MAPPING 			= "CheckIn-Mapping";
	public static final String ACTION_V_CHECKOUT_MAPPING			= "CheckOut-Mapping";
	public static final String ACTION_V_GET_MAPPING 				= "Get-Mapping";
	
	/**
	 * Actions that create a transaction or send a message of a given kind.
	 */
	public static final String ACTION_V_CREATE_TRANSACTION_TYPE = "Create-Transaction";
	public static final String ACTION_V_SEND_OUTBOUND 			 = "Send-Outbound";
	public static final String ACTION_V_SEND_REPLY 			     = "Send-Reply";
	public static final String ACTION_V_SEND_LOGMSG 			 = "Send-LogMsg";
	public static final String ACTION_V_SEND_EXCEPTION 			 = "Send-Exception";
	public static final String ACTION_V_SEND_COMPLETION 		 = "Send-Completion";
	
	
	//Process Execution action
	public static final String ACTION_V_GET_PROCESS_INSTANCES	 = "Get-Process-Instances";	
	public static final String ACTION_V_GET_ALL_PROCESS_INSTANCES  	= "Get-All-Process-Instances";
	public static final String ACTION_V_GET_MESSAGE_LOG			 = "Get-Message-Log";
	public static final String ACTION_V_GET_TASK_MESSAGE_LOG	 = "Get-Task-Message-Log";
	public static final String ACTION_V_GET_SERVER_TIME			 = "Get-Server-Time";
	public static final String ACTION_V_IS_PE_MODE				 = "Is-PE-Mode";
	public static final String ACTION_V_GET_LOG_BY_CODE			 = "Get-Log-By-Code";
	public static final String ACTION_V_GET_TASK_DEFINITIONS	 = "Get-Task-Definitions";
	public static final String ACTION_V_RESUME_PROCESS			 = "Resume-Process";
	public static final String ACTION_V_SUSPEND_PROCESS			 = "Suspend-Process";	
	public static final String ACTION_V_RESTART_PROCESS			 = "Restart-Process";
	public static final String ACTION_V_TERMINATE_PROCESS		 = "Terminate-Process";
	public static final String ACTION_V_ABORT_PROCESS			 = "Abort-Process";
	public static final String ACTION_V_RESUME_PROCESS_BRANCH	 = "Resume-Process-Branch";	
	public static final String ACTION_V_ABORT_PROCESS_BRANCH	 = "Abort-Process-Branch";
	public static final String ACTION_V_GET_TRADING_PARTNERS	= "Get-Trading-Partners";
	public static final String ACTION_V_GET_TRANSACTIONS		= "Get-Transactions";
	public static final String ACTION_V_GET_TOTAL_WORKFLOW_COUNT = "Get-Total-Workflow-Count";	
	public static final String ACTION_V_GET_PROCESS_INFO		 = "Get-Process-Info";
	public static final String ACTION_V_GET_PROCESS_INSTANCES_BY_FILTER_PAGESIZE = "Get-Process-Instances-By-Filter-Pagesize";
	public static final String ACTION_V_GET_SERVER_NAMES         = "Get-Server-Names";
	public static final String ACTION_V_GET_MAX_ROWS_IN_MONITOR_RESULTSET = "Get-Max-Rows-In-Monitor-ResultSet";
    public static final String ACTION_V_GET_SYSTEM_MESSAGE_LOG_COUNT = "Get-system-message-log-count";
    public static final String ACTION_V_GET_SYSTEM_MESSAGE_LOG   = "Get-system-message-log";
    public static final String ACTION_V_GET_SYSTEM_MESSAGE_LOG_SOURCES = "Get-system-message-log-sources";
    public static final String ACTION_V_GET_SYSTEM_MESSAGE_DOCUMENT = "Get-System-message-document";
	
	

    /**
     * Short parameter names for transaction messages. NAME and MSGTYPE are generic enough to clash
     * with other parameters sharing one map.
     */
    public static final String PARAM_TXID	= "TXID";
    public static final String PARAM_FROM_TPID	= "FROMTPID";
    public static final String PARAM_TO_TPID	= "TOTPID";
    public static final String PARAM_TXTYPE	= "TXTYPE";
    public static final String PARAM_NAME	= "NAME";  
    public static final String PARAM_MSGTYPE	= "MSGTYPE"; 
    public static final String PARAM_REASONCODE	= "REASONCODE";
    
    /**
     * The partner name SERVER stands for the server itself wherever a partner name is expected.
     */
    public static final String SERVER_TP_NAME = "SERVER";
    
    /**
     * Commands for managing catalog users.
     */
    public static final String CREATE_CATALOG_USER = "CREATE_CATALOG_USER";
    public static final String DELETE_CATALOG_USER = "DELETE_CATALOG_USER";
    public static final String LIST_CATALOG_USERS = "LIST_CATALOG_USERS";
    public static final String EDIT_CATALOG_USER = "EDIT_CATALOG_USER";
    public static final String GET_XREF_DOMAIN_NAMES = "GET_XREF_DOMAIN_NAMES";
    /**
     * The parameter named COMMENT is upper case like the catalog user commands around it.
     */
    public static final String COMMENT = "COMMENT";	
    
    /**
     * Command name for fetching a template that already exists.
     */
    public static final String GET_EXISTING_TEMPLATE = "GET_EXISTING_TEMPLATE";	
    
    
}
