package com.gallerel.cfg.deploy;

/**
 * A number of ABDeploy-specific tag strings.  These values are not normally
 * subject to configuration, however they are represented here as constants
 * in order to reduce the potential for typing errors elsewhere in the code.
 */
public class ABDeploy
{
    /** The name of the root ABDeploy configuration tag. */
    public static final String ABDEPLOY_TAG = "ABDeploy";

    /** The driver tag. This is the root tag of the deployment descriptor */
    public static final String DRIVER_TAG = "driver";

    /** The component tag. This is the root tag of a component descriptor */
    public static final String COMPONENT_TAG = "component";

    /** The process tag. This is the root tag of a process descriptor */
    public static final String PROCESS_TAG = "process";

    /** The service tag. */
    public static final String SERVICE_TAG = "service";

    /** The stage tag denotes a configuration data block */
    public static final String STAGE_TAG = "stage";

    /** The Dsection tag. */
    public static final String DSECTION_TAG = "Dsection";

    /** The section tag. */
    public static final String SECTION_TAG = "section";

    /** The source tag. */
    public static final String SOURCE_TAG = "source";

    /** The file tag - used for specifying file path. */
    public static final String FILE_TAG = "file";

    /** The environment tag. */
    public static final String ENV_TAG = "environment";

    /** The properties tag. */
    public static final String PROPERTIES_TAG = "properties";

    /** The set tag. */
    public static final String SET_TAG = "set";

    /** The init tag. */
    public static final String INIT_TAG = "init";

    /** The property tag. */
    public static final String PROPERTY_TAG = "property";

    /** The configScope tag. */
    public static final String CONFIGSCOPE_TAG = "configScope";

    /** The configData tag. */
    public static final String CONFIGDATA_TAG = "configData";

    /** The comment tag. */
    public static final String COMMENT_TAG = "comment";

    /** The configDataRef tag. */
    public static final String CONFIGDATAREF_TAG = "configDataRef";

    /** The refId tag. */
    public static final String REFID_TAG = "refId";

    /** The refScope tag. */
    public static final String REFSCOPE_TAG = "refScope";

    /** The dataId tag */
    public static final String DATAID_TAG = "dataId";

    /** The dataType tag. */
    public static final String DATATYPE_TAG = "dataType";

    /** The dataValue tag. */
    public static final String DATAVALUE_TAG = "dataValue";

    /** The jarDataValue tag */
    public static final String JARDATAVALUE_TAG = "jarDataValue";
    
    /** The domainDataRoot tag. */
    public static final String DOMAINDATAROOT_TAG = "domainDataRoot";

    /** The subdir tag. */
    public static final String SUBDIR_TAG = "subdir";

    /** The exe tag. */
    public static final String EXE_TAG = "exe";

    /** The launcher tag. */
    public static final String LAUNCHER_TAG = "launcher";

    /** The admName tag. */
    public static final String ADMNAME_TAG = "admName";

    /** The admStopArgs tag. */
    public static final String ADMSTOPARGS_TAG = "admStopArgs";

    /** The orbName tag. */
    public static final String ORBNAME_TAG = "orbName";

    /** The key tag. */
    public static final String KEY_TAG = "key";

    /** The publicKey tag */
    public static final String PUBLICKEY_TAG = "publicKey";

    /** The cluster tag. */
    public static final String CLUSTER_TAG = "cluster";

    /** The replica tag. */
    public static final String REPLICA_TAG = "replica";

    /** The iorData tag. */
    public static final String IORDATA_TAG = "iorData";

    /** The iorConfigData tag. */
    public static final String IORCONFIGDATA_TAG = "iorConfigData";

    /** The imrProcess tag. */
    public static final String IMRPROCESS_TAG = "imrProcess";

    /** The mode tag. */
    public static final String MODE_TAG = "mode";

    /** The path tag. */
    public static final String PATH_TAG = "path";

    /** The daemonName tag. */
    public static final String DAEMONNAME_TAG = "daemonName";

    /** The args tag. */
    public static final String ARGS_TAG = "args";

    /** The environ tag. */
    public static final String ENVIRON_TAG = "environ";

    /** The imrPoa tag. */
    public static final String IMRPOA_TAG = "imrPoa";

    /** The poaName tag. */
    public static final String POANAME_TAG = "poaName";

    /** The allowDynamic tag. */
    public static final String ALLOWDYNAMIC_TAG = "allowDynamic";

    /** The allowDynReplicas tag. */
    public static final String ALLOWDYNREPLICAS_TAG = "allowDynReplicas";

    /** The loadBalancer tag. */
    public static final String LOADBALANCER_TAG = "loadBalancer";

    /** The transient tag. */
    public static final String TRANSIENT_TAG = "transient";

    /** The persistent tag.  */
    public static final String PERSISTENT_TAG = "persistent";

    /** The imrOrbName tag. */
    public static final String IMRORBNAME_TAG = "imrOrbName";

    /* The processName tag. */
    public static final String PROCESSNAME_TAG = "processName";

    /** The templates tag. */
    public static final String TEMPLATES_TAG = "templates";

    /** The copy tag. */
    public static final String COPY_TAG = "copy";

    /** The filter tag. */
    public static final String FILTER_TAG = "filter";

    /** The config tag. */
    public static final String CONFIG_TAG = "config";

    /** The data tag. */
    public static final String DATA_TAG = "data";

    /** The configFile tag. */
    public static final String CONFIG_FILE_TAG = "configFile";

    /** The srcFile tag. */
    public static final String SRC_FILE_TAG = "srcFile";

    /** The destFile tag. */
    public static final String DEST_FILE_TAG = "destFile";

    /** The srcDir tag. */
    public static final String SRC_DIR_TAG = "srcDir";

    /** The destDir tag. */
    public static final String DEST_DIR_TAG = "destDir";

    /** The delegates tag. */
    public static final String DELEGATES_TAG = "delegates";

    /** The java tag. */
    public static final String JAVA_TAG = "java";

    /** The cxx tag. */
    public static final String CXX_TAG = "cxx";
    
    /** The entry tag. */
    public static final String ENTRY_TAG = "entry";

    /** The classpath tag. */
    public static final String CLASSPATH_TAG = "classpath";

    /** The arguments tag. */
    public static final String ARGUMENTS_TAG = "arguments";

    /** The classfilter tag. */
    public static final String CLASSFILTER_TAG = "classfilter";

    /** The call attribute. */
    public static final String CALL_ATTR = "call";
    
    /** The action attribute. */
    public static final String ACTION_ATTR = "action";
    
    /** The dataType list. */
    public static final String DATATYPE_LIST = "list";

    /** The dataType csv_list. */
    public static final String DATATYPE_CSV_LIST = "csv_list";
    
    /** The dataType string. */
    public static final String DATATYPE_STRING = "string";

    /** The dataType long. */
    public static final String DATATYPE_LONG = "long";

    /** The dataType bool. */
    public static final String DATATYPE_BOOL = "bool";

    /** The dataType boolean. */
    public static final String DATATYPE_BOOLEAN = "boolean";

    /** The dataType float. */
    public static final String DATATYPE_FLOAT = "float";

    /** The dataType double. */
    public static final String DATATYPE_DOUBLE = "double";

    /** The dataType classpath. */
    public static final String DATATYPE_CLASSPATH = "classpath";

    /** The dataType ntDependList. */
    public static final String DATATYPE_NTDEPENDLIST = "ntDependList";

    /** The list item append. */
    public static final String DATATYPE_APPEND_ITEM = "append";

    /** The list item prepend. */
    public static final String DATATYPE_PREPEND_ITEM = "prepend";

    /** The list item multiply1. */
    public static final String DATATYPE_MULTIPLY1_ITEM = "multiply1";

    /** The list item remove. */
    public static final String DATATYPE_REMOVE_ITEM = "remove";

    /** Add operation. */
    public static final String OPERATION_ADD = "add";

    /** Remove operation. */
    public static final String OPERATION_REMOVE = "remove";

    /** Deploy */
    public static final String PROCESS_MODE_DEPLOY = "deploy";

    /** Un-deploy */
    public static final String PROCESS_MODE_UNDEPLOY = "undeploy";

    /** mode attribute */
    public static final String MODE_ATTR = "mode";

    /** operation attribute */
    public static final String OPERATION_ATTR = "operation";

    /** type attribute */
    public static final String TYPE_ATTR = "type";

    /** scope attribute */
    public static final String SCOPE_ATTR = "scope";

    /** store attribute */
    public static final String STORE_ATTR = "store";

    /** source attribute */
    public static final String SOURCE_ATTR = "source";

    /** ignoreIfNotDefined attribute */
    public static final String IGNORE_IF_NOT_DEFINED_ATTR = "ignoreIfNotDefined";

    /** header attribute */
    public static final String HEADER_ATTR = "header";

    /** data type attribute */
    public static final String DATATYPE_ATTR = "dataType";

    /** prefix attribute */
    public static final String PREFIX_ATTR = "prefix";

    /** name attribute */
    public static final String NAME_ATTR = "name";

    /** value attribute */
    public static final String VALUE_ATTR = "value";

    /** runtimeEnv attribute */
    public static final String RUNTIMEENV_ATTR = "runtimeEnv";

    /** processEnv attribute */
    public static final String PROCESSENV_ATTR = "processEnv";

    /** allowEmpty attribute */
    public static final String ALLOW_EMPTY_ATTR = "allowEmpty";

    /** path attribute */
    public static final String PATH_ATTR = "path";

    /** bootDomain attribute */
    public static final String BOOTDOMAIN_ATTR = "bootDomain";

    /** cfgDomain attribute */
    public static final String CFGDOMAIN_ATTR = "cfgDomain";

    // constraints
    /** sso constraint */
    public static final String CONSTRAINT_SSO = "sso";

    /** transports constraint */
    public static final String CONSTRAINT_TRANSPORTS = "transports";

    /** is2 constraint */
    public static final String CONSTRAINT_IS2 = "is2";

    /** security constraint */
    public static final String CONSTRAINT_SECURITY = "security";

    /** host constraint */
    public static final String CONSTRAINT_HOST = "host";

    /** os constraint */
    public static final String CONSTRAINT_OS = "os";

    /** os family constraint */
    public static final String CONSTRAINT_OS_FAMILY = "os_family";

    /** services constraint */
    public static final String CONSTRAINT_SERVICES = "services";

    /** embedded constraint */
    public static final String CONSTRAINT_EMBEDDED = "embedded";

    /** role constraint */
    public static final String CONSTRAINT_ROLE = "role";

    /** mode constraint */
    public static final String CONSTRAINT_MODE = "mode";

    /** direct persistence constraint */
    public static final String CONSTRAINT_DIRECT_PERSISTENCE = "direct_persistence";

    /** proxified constraint */
    public static final String CONSTRAINT_PROXIFIED = "proxified";

    /** perflog constraint */
    public static final String CONSTRAINT_PERFLOG = "perflog";

    /** use_addr_list constraint */
    public static final String CONSTRAINT_USE_ADDR_LIST = "use_addr_list";

    /** IOR type */
    public static final String IOR_TYPE_SUBSTITUTE = "substitute";
    
    /** dynlog constraint */
    public static final String CONSTRAINT_DYNAMIC_LOGGING = "dynlog";

    /** instrumented constraint */
    public static final String CONSTRAINT_INSTRUMENTED = "instrumented";
}
