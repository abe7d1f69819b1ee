package com.gallerel.build.ant;

/**
 * Contains the XML element and attribute names used in the jmetric.xml.
 */
public interface JMetricXMLConstants {

    /** Root element that contains all aggregated test results. */
    public static final String RESULTS = "results";

    /** Element that represents a process. */
    public static final String PROCESS = "process";

    /** Root element that contains all aggregated test suite results. */
    public static final String TESTSUITES = "testsuites";

    /** Element that represents a Junit test suite. */
    public static final String TESTSUITE = "testsuite";

    /** Element that represents a Junit test case. */
    public static final String TESTCASE = "testcase";

    /** Element that represents a an Test Orchestrator TP service. */
    public static final String SERVICE = "service";

    
    /** Element that represents a test group. */
    public static final String TESTGROUP = "testgroup";

    /** Element that represents a JHarness test. */
    public static final String JHARNESS = "jharness";

    /** Element that contains a description of the test case. */
    public static final String DESCRIPTION = "description";

    /** Element that contains the command line that was ran to run the test. */
    public static final String COMMAND = "command";
    
    /** Element that contains the system error messages generated. */
    public static final String SYSTEM_ERR = "system-err";

    /** Element that contains the system out message generated. */
    public static final String SYSTEM_OUT = "system-out";


    /** Attribute order id. */
    public static final String ATTR_ORDERID = "orderid";

    /** Attribute procname. */
    public static final String ATTR_PROC_NAME = "procname";

    /** Attribute name. */
    public static final String ATTR_NAME = "name";

    /** Attribute package. */
    public static final String ATTR_PACKAGE = "package";

    /** Attribute result. */
    public static final String ATTR_RESULT = "result";

    /** Attribute owner. */
    public static final String ATTR_OWNER = "owner";

    /** Attribute retval. */
    public static final String ATTR_RETVAL = "retval";

    /** Attribute time. */
    public static final String ATTR_TIME = "time";

    /** Attribute rawdata. */
    public static final String ATTR_RAWDATA = "rawdata";
    
    /** Root element for jmetric data produced. */
    public static final String JMETRICDATA = "jmetricdata";

    /** Number of tests element. */
    public static final String NUMTESTS = "numtests";

    /** Number of failures element. */
    public static final String NUMFAILURES = "numfailures";

    /** Number of errors element. */
    public static final String NUMERRORS = "numerrors";

    /** Number of warnings element. */
    public static final String NUMWARNINGS = "numwarnings";

    /** Number of skipped tests element. */
    public static final String NUMSKIPPED = "numskipped";


} // end JMetricXMLConstants
