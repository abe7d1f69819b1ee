/*
 * Shared codes and configuration keys for the JDBC persistence layer: name kinds, error codes
 * stored in JdbcException, the db event type, AND/OR constraint combinators, property and
 * system-property keys, vendor types and default flags. UNKNOWN (-1) is the default type in
 * DbEvent and JdbcException. Values repeat across groups; for example, SHUTDOWN, CONNECT_ERROR,
 * AND, SQL and IS_ORACLE are all 0. A number therefore means something only within its own group.
 */
package com.gallerel.persist.jdbc;

public interface IConstants {

    // types

    public static final short UNKNOWN = -1;
    /**
     * Name kinds of the sort passed as the type argument to JdbcHelper.validateName.
     */
    public static final short TABLE_NAME = 0;
    public static final short COLUMN_NAME = 1;
    public static final short NAMESPACE = 2;

    // error codes
    public static final short CONNECT_ERROR = 0;
    public static final short DRIVER_CLASS_NOT_FOUND = 1;
    /**
     * DbFacade uses this code when a listener throws while being told of a shutdown.
     */
    public static final short DISCONNECT_ERROR = 2;
    public static final short RESULT_SET_ERROR = 3;
    public static final short FROM_TABLE_TO_OBJECT = 4;
    public static final short FROM_OBJECT_TO_TABLE = 5;
    public static final short MAPPING_VALIDATION_ERROR = 6;
    public static final short NO_MAP = 7;
    public static final short ALREADY_MAPPED = 8;
    public static final short QUERY_RUN = 9;
    /**
     * JdbcHelper uses this code for close failures of both Statements and ResultSets.
     */
    public static final short STATEMENT_CLOSE = 10;
    public static final short CONNECTION_CLOSE = 11;
    public static final short NO_FIELDS_MAPPED = 12;
    public static final short UNKNOWN_METHOD_NAME = 13;
    public static final short MISSING_FIELD_NAME = 14;
    public static final short UNKNOWN_FIELD_NAME = 15;
    /**
     * Wraps any failure of DbFacade's driver-level shutdown connection.
     */
    public static final short SHUTDOWN_ERROR = 16;
    public static final short UPDATE_ERROR = 17;
    public static final short INSERT_ERROR = 18;
    public static final short DELETE_ERROR = 19;
    public static final short GET_ERROR = 20;
    public static final short FIND_ERROR = 21;
    /**
     * DbFactory uses this code when the default properties file cannot be loaded.
     */
    public static final short CONFIGURATION_ERROR = 22;
    public static final short RUNTIME_ERROR = 23;


    // db events
    public static final short SHUTDOWN = 0;

    // table column constraints
    public static final short AND = 0;
    public static final short OR = 1;
    
    // db configuration keys/constants for initialization/connection
    public static final String DEFAULT_CONFIG_FILENAME = "uddi_db.properties";
    /**
     * Names the system property that holds the properties file path; DbFactory falls back to
     * DEFAULT_CONFIG_FILENAME when it is unset.
     */
    public static final String JDBC_CONFIG_FILENAME_KEY = "com.gallerel.persist.jdbc.config";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String DRIVER_NAME = "driver_name";
    public static final String DRIVER_URL = "driver_url";
    /**
     * System property that DbFactory.getFacadeAdmin(Properties, boolean) reads for the connection
     * URL.
     */
    public static final String JDBC_DRIVER_URL = "com.gallerel.persist.jdbc.url";
    public static final String SHUTDOWN_ATTS = "shutdown_atts";
    public static final String POOL_LOW_MARK =  "connPoolLowMark";
    public static final String POOL_HIGH_MARK = "connPoolHighMark";
    public static final String NEXT_SEQUENCE_NUMBER = "nextSequence";
    public static final String BATCH_MODE_SQL = "isBatchModeSupported";
    public static final String READ_ONLY_SQL = "isReadOnlySupported";

    public static final short SQL = 0;
    public static final short OBJECT_WRAPPER = 1;

    // database vendor types
    public static final short IS_UNKNOWN = -1;
    public static final short IS_ORACLE = 0;
    public static final short IS_CLOUDSCAPE = 1;
    public static final short IS_SQLSERVER = 2;

    public static final boolean USE_READ_ONLY = false;
    public static final boolean USE_BATCH_MODE = false;
    public static final boolean AUTOCOMMIT_STATE = false;
}
