/*
 * Defines string constants in four groups, by name suffix or prefix: tag names, attribute and data
 * type names, constraint keys, and one IOR type value. The class has no state and no methods.
 * Several values repeat across groups, for example "mode" for MODE_TAG, MODE_ATTR and
 * CONSTRAINT_MODE, so a bare string cannot tell which constant it matched; the context it was read
 * in must decide.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public class ABDeploy {
  /**
   * Mixed case as written; String.equals is case-sensitive, so "ABDeploy" does not match
   * "abdeploy".
   */
  public static final String ABDEPLOY_TAG = "ABDeploy";

  public static final String DRIVER_TAG = "driver";
  public static final String COMPONENT_TAG = "component";
  public static final String PROCESS_TAG = "process";
  public static final String SERVICE_TAG = "service";
  public static final String STAGE_TAG = "stage";
  /**
   * DSECTION_TAG ("Dsection") and SECTION_TAG ("section") differ only by the leading "D", so they
   * stay distinct under case-sensitive comparison.
   */
  public static final String DSECTION_TAG = "Dsection";
  public static final String SECTION_TAG = "section";
  public static final String SOURCE_TAG = "source";
  public static final String FILE_TAG = "file";
  public static final String ENV_TAG = "env";
  public static final String PROPERTIES_TAG = "properties";
  public static final String SET_TAG = "set";
  public static final String INIT_TAG = "init";
  public static final String PROPERTY_TAG = "property";
  public static final String CONFIGSCOPE_TAG = "configScope";
  public static final String CONFIGDATA_TAG = "configData";
  public static final String CONFIGDATAREF_TAG = "configDataRef";
  public static final String REFID_TAG = "refId";
  public static final String REFSCOPE_TAG = "refScope";
  public static final String DATAID_TAG = "dataId";
  /**
   * DATATYPE_TAG has the same value, "dataType", as DATATYPE_ATTR, so one string serves both the
   * tag and the attribute constant.
   */
  public static final String DATATYPE_TAG = "dataType";
  public static final String DATAVALUE_TAG = "dataValue";
  public static final String JARDATAVALUE_TAG = "jarDataValue";
  public static final String DOMAINDATAROOT_TAG = "domainDataRoot";
  public static final String SUBDIR_TAG = "subdir";
  public static final String EXE_TAG = "exe";
  public static final String LAUNCHER_TAG = "launcher";
  public static final String ADMNAME_TAG = "admName";
  public static final String ADMSTOPARGS_TAG = "admStopArgs";
  public static final String ORBNAME_TAG = "orbName";
  public static final String KEY_TAG = "key";
  public static final String CLUSTER_TAG = "cluster";
  public static final String REPLICA_TAG = "replica";
  public static final String IORDATA_TAG = "iorData";
  public static final String IMRPROCESS_TAG = "imrProcess";
  /**
   * MODE_TAG, PATH_TAG and SOURCE_TAG have the same values as MODE_ATTR, PATH_ATTR and SOURCE_ATTR
   * below.
   */
  public static final String MODE_TAG = "mode";
  public static final String PATH_TAG = "path";
  public static final String DAEMONNAME_TAG = "daemonName";
  public static final String ARGS_TAG = "args";
  public static final String ENVIRON_TAG = "environ";
  public static final String IMRPOA_TAG = "imrPoa";
  public static final String POANAME_TAG = "poaName";
  public static final String ALLOWDYNAMIC_TAG = "allowDynamic";
  public static final String ALLOWDYNREPLICAS_TAG = "allowDynReplicas";
  public static final String LOADBALANCER_TAG = "loadBalancer";
  public static final String TRANSIENT_TAG = "transient";
  public static final String PERSISTENT_TAG = "persistent";
  /**
   * IMRORBNAME_TAG ("imrOrbName") and ORBNAME_TAG ("orbName") are separate names, as are
   * IMRPROCESS_TAG and PROCESS_TAG, and IMRPOA_TAG and POANAME_TAG.
   */
  public static final String IMRORBNAME_TAG = "imrOrbName";
  public static final String PROCESSNAME_TAG = "processName";
  public static final String TEMPLATES_TAG = "templates";
  public static final String COPY_TAG = "copy";
  public static final String FILTER_TAG = "filter";
  public static final String CONFIG_TAG = "config";
  public static final String DATA_TAG = "data";
  public static final String CONFIG_FILE_TAG = "configFile";
  public static final String DELEGATES_TAG = "delegates";
  public static final String JAVA_TAG = "java";
  public static final String CXX_TAG = "cxx";
  public static final String ENTRY_TAG = "entry";
  /**
   * CLASSPATH_TAG and DATATYPE_CLASSPATH are both "classpath".
   */
  public static final String CLASSPATH_TAG = "classpath";
  public static final String ARGUMENTS_TAG = "arguments";
  public static final String CLASSFILTER_TAG = "classfilter";

  /**
   * Names ending in _ATTR are attribute names; the DATATYPE_ values listed among them are data
   * type names, not attribute names.
   */
  public static final String CALL_ATTR = "call";
  public static final String ACTION_ATTR = "action";
  /**
   * Data type names are lower case except ntDependList, appendList and prependList, which are
   * camel case, and exact spelling matters under String.equals.
   */
  public static final String DATATYPE_LIST = "list";
  public static final String DATATYPE_CSV_LIST = "csv_list";
  public static final String DATATYPE_STRING = "string";
  public static final String DATATYPE_LONG = "long";
  /**
   * "bool" and "boolean" are two separate values, so code that accepts both spellings has to
   * compare against each.
   */
  public static final String DATATYPE_BOOL = "bool";
  public static final String DATATYPE_BOOLEAN = "boolean";
  public static final String DATATYPE_FLOAT = "float";
  public static final String DATATYPE_DOUBLE = "double";
  public static final String DATATYPE_CLASSPATH = "classpath";
  public static final String DATATYPE_NTDEPENDLIST = "ntDependList";
  public static final String DATATYPE_APPENDLIST = "appendList";
  public static final String DATATYPE_PREPENDLIST = "prependList";
  public static final String MODE_ATTR = "mode";
  public static final String TYPE_ATTR = "type";
  public static final String SCOPE_ATTR = "scope";
  public static final String SOURCE_ATTR = "source";
  public static final String IGNORE_IF_NOT_DEFINED_ATTR = "ignoreIfNotDefined";
  public static final String HEADER_ATTR = "header";
  public static final String DATATYPE_ATTR = "dataType";
  public static final String PREFIX_ATTR = "prefix";
  public static final String COMPONENT_VERSION_ATTR = "componentVersion";
  public static final String COMPONENT_NAME_ATTR = "componentName";
  public static final String NAME_ATTR = "name";
  public static final String VALUE_ATTR = "value";
  public static final String RUNTIMEENV_ATTR = "runtimeEnv";
  public static final String PROCESSENV_ATTR = "processEnv";
  public static final String ALLOW_EMPTY_ATTR = "allowEmpty";
  public static final String PATH_ATTR = "path";
  public static final String BOOTDOMAIN_ATTR = "bootDomain";
  public static final String CFGDOMAIN_ATTR = "cfgDomain";

  /**
   * Constraint values are lower case, and os_family and direct_persistence use underscores rather
   * than the camel case of the tag and attribute names.
   */
  public static final String CONSTRAINT_SSO = "sso";
  public static final String CONSTRAINT_TRANSPORTS = "transports";
  public static final String CONSTRAINT_IS2 = "is2";
  public static final String CONSTRAINT_SECURITY = "security";
  public static final String CONSTRAINT_HOST = "host";
  public static final String CONSTRAINT_OS = "os";
  public static final String CONSTRAINT_OS_FAMILY = "os_family";
  public static final String CONSTRAINT_SERVICES = "services";
  public static final String CONSTRAINT_EMBEDDED = "embedded";
  public static final String CONSTRAINT_ROLE = "role";
  public static final String CONSTRAINT_MODE = "mode";
  public static final String CONSTRAINT_DIRECT_PERSISTENCE = "direct_persistence";
  public static final String CONSTRAINT_PROXIFIED = "proxified";
  public static final String CONSTRAINT_PERFLOG = "perflog";

  /**
   * IOR_TYPE_SUBSTITUTE is the only constant outside the tag, attribute, data type and constraint
   * groups.
   */
  public static final String IOR_TYPE_SUBSTITUTE = "substitute";
}
