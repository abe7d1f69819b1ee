package com.gallerel.build.ant;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Base Ant task that collects test totals and build attributes and sends them to the JMetric
 * server as one GET request; subclasses fill the totals in parseTestDataFile.
 */
public class JMetricTask extends Task implements JMetricXMLConstants {
    
    //
    // Constants
    //

    public static final String DEFAULT_DIR = ".";


    //
    // Task Configuration Variables
    //

    /** To filename. */
    protected String toFile;
    
    /** To directory. */
    protected File toDir;

    /** jmetricDataDir directory. */
    protected File jmetricDataDir;


    /** Jmetric plugin properties. */
    private boolean failOnError = false;
    private int     numTests;
    private int     numFailures;
    private int     numErrors;
    private int     numWarnings;
    private int     numSkipped;

    private String  product;
    private String  version;
    private String  testType;
    private String  platform;
    private String  arch;
    private String  jdk;
    private String  compiler;
    private String  subTestGroup;

    /**
     * Sets the to file.
     * @param value  The to file.
     */
    public void setTofile(String value) {
        toFile = value;
    }

    /**
     * Sets the to directory.
     * @param value  The to directory.
     */
    public void setTodir(File value) {
        toDir = value;
    }

    /**
     * Sets the jmetricDatadir directory.
     * @param value  The jmetricDatadir directory.
     */
    public void setJmetricDatadir(File value) {        
        jmetricDataDir = value;
    }

    /**
     * Returns the destination file, defaulting the file name and the
     * directory where they are not set.
     */
    protected File getDestinationFile(String defaultFileName) {
        // Defaults are written back into the fields, so later getDestinationFile calls and
        // extractPathInfo see the same file and directory.
        if (toFile == null) {
            toFile = defaultFileName;
        }
        if (toDir == null) {
            toDir = project.resolveFile(DEFAULT_DIR);
        }
        return new File(toDir, toFile);
    }

    /**
     * Sets whether or not to halt when test errors are encountered.
     * @param failonerror  TRUE if you wish to halt.
     */
    public void setFailOnError(boolean failonerror) {
        failOnError = failonerror;
    }

    /**
     * Adds number of tests to report.
     *
     * @param value The number of tests to report.
     */
    public void addNumTests(int value) {
        // Despite the name, each add method overwrites the previous value instead of accumulating.
        numTests = value;
    }

    /**
     * Adds number of failures to report.
     *
     * @param value The number of failures to report.
     */
    public void addNumFailures(int value) {
        numFailures = value;
    }

    /**
     * Adds number of errors to report.
     *
     * @param value The number of errors to report.
     */
    public void addNumErrors(int value) {
        numErrors = value;
    }

    /**
     * Adds the number of warnings to report.
     *
     * @param value The number of warnings to report.
     */
    public void addNumWarnings(int value) {
        numWarnings = value;
    }

    /**
     * Sets the number of skipped tests to report.
     *
     * @param value The total number of skipped tests.
     */
    public void addNumSkipped(int value) {
        numSkipped = value;
    }

    /**
     * Adds product name.
     *
     * @param value test data.
     */
    public void addProduct(String value) {
        product = value;
    }

    /**
     * Adds product version.
     *
     * @param value  thevalue.
     */
    public void addVersion(String value) {
        version = value;
    }

    /**
     * Adds test type.
     *
     * @param value  thevalue.
     */
    public void addTestType(String value) {
        testType = value;
    }

    /**
     * Adds test platform.
     *
     * @param value  the test platform.
     */
    public void addPlatform(String value) {
        // Any name containing "Windows", such as "Windows 10", is reported as plain "Windows";
        // extractPathInfo relies on that exact value.
        if (value.indexOf("Windows") != -1)
            platform = "Windows";
        else
            platform = value;
    }

    /**
     * Adds test architecture.
     *
     * @param value  the architecture test ran on.
     */
    public void addArch(String value) {
        // Any architecture ending in "86", such as "i386" or "x86", is reported as "x86"; "amd64"
        // is kept as is.
        if (value.endsWith("86"))
            arch = "x86";
        else
            arch = value ;
    }

    /**
     * Adds JDK used to run test.
     *
     * @param value the jdk value.
     */
    public void addJdk(String value) {
        // The JDK is cut at the first '_' ("1.8.0_292" gives "1.8.0"), or else to five characters
        // ("11.0.2" gives "11.0."); a shorter value is kept whole.
        int index = 0;
        if ((index = value.indexOf("_")) >= 0)
            jdk = value.substring(0,index);
        else if (value.length() > 5 )
            jdk = value.substring(0,5);
        else
            jdk = value;        
    }

    /**
     * Adds C++ compiler used to build the test.
     *
     * @param value the compiler name and version.
     */
    public void addCompiler(String value) {
        compiler = value;
    }

    /**
     * Adds sub test group.
     *
     * @param value e.g. java-tls
     */
    public void addSubTestGroup(String value) {
        subTestGroup = value;
    }

    /**
     * Execute the task.
     */
    public void execute() throws BuildException {

        // Steps run in this order because determineJmetricData reads the totals set by parsing,
        // and extractPathInfo needs toDir, which the parsers set via getDestinationFile or
        // defaults.
        aggregateTestData();

        parseTestDataFile();

        if (determineJmetricData() ) {
            submitResults();            
        } 

        // Cleanup always runs after a submission attempt, so each execute starts from empty string
        // attributes; the counters are not reset here.
        cleanup();
    }

    /**
     * Cleanup.
     */
    protected void cleanup() {
        toFile = null;
        toDir = null;
        jmetricDataDir = null;

        product = null;
        version = null;
        testType = null;
        platform = null;
        arch = null;
        jdk = null;
        compiler = null;
        subTestGroup = null;
    
        // Force garbage collection and finalization of released objects.
        System.gc();
        System.runFinalization();
    }

    /**
     * Aggregates all test suite information into a single JMetric
     * XML document.
     */
    protected void aggregateTestData() {
        // do nothing
    }

    /**
     * Parses all test reports into the document.
     */
    protected void parseTestDataFile() {
        // do nothing
    }

    /**
     * Submit results to jmetric server.
     */
    protected void submitResults() 
        throws BuildException {
         
        StringBuffer sbUrl = new StringBuffer("http://jmetric.example/jmetric/submit_results.jsp");
        StringBuffer sbArgs = new StringBuffer(100);

        // Values are appended without URL encoding, so they must already be query-safe; that is
        // why one product name carries "%2B" in place of '+'.
        sbArgs.append( "?p="  + platform + "&");
        sbArgs.append( "a="   + arch + "&");
        sbArgs.append( "pr="  + product + "&");
        sbArgs.append( "v="   + version + "&");
        sbArgs.append( "j="   + jdk + "&");
        sbArgs.append( "tt="  + testType + "&");
        sbArgs.append( "tg="  + subTestGroup + "&");
        sbArgs.append( "nt="  + numTests + "&" );
        sbArgs.append( "er="  + numErrors + "&");
        sbArgs.append( "fa="  + numFailures + "&");
        sbArgs.append( "wa="  + numWarnings + "&");
        sbArgs.append( "sk="  + numSkipped);

        String str = sbUrl.substring(0) + sbArgs.substring(0);
        sbUrl = null;
        sbArgs = null;

        try {
            log("Submitting url: " + str, Project.MSG_VERBOSE);        
            URL url = new URL(str);
            URLConnection urlConn = url.openConnection();
            if (urlConn instanceof HttpURLConnection) {
                HttpURLConnection httpConn = (HttpURLConnection)urlConn;
                httpConn.setRequestMethod("GET");
                httpConn.connect();
                StringBuffer response = new StringBuffer();

                // The body is read only when the HTTP status message is "OK"; success additionally
                // requires the body itself to be exactly "OK".
                if (httpConn.getResponseMessage().equals("OK")) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                    String inputLine = null;
                    while ((inputLine = in.readLine()) != null){
                        response.append(inputLine);
                    }
                    in.close();            
                }

                // A connection that is not HTTP is skipped silently, with no error logged.
                httpConn.disconnect();
                httpConn = null;
                
                if (response.toString().equals("OK")) {                    
                    log("Results successfully submitted to: " + str, Project.MSG_INFO);
                } else{
                    log("Error submitting Jmetric results: ", Project.MSG_ERR);
                    log("URL: " + str, Project.MSG_ERR);
                    log("Product: " + product, Project.MSG_ERR);
                    log("Version: " + version , Project.MSG_ERR);
                    log("Test Type: " + testType , Project.MSG_ERR);
                    log("Platform: " + platform , Project.MSG_ERR);
                    log("Architecture: " + arch , Project.MSG_ERR);
                    log("JDK: " + jdk , Project.MSG_ERR);
                    log("Sub-Test Group: " + subTestGroup, Project.MSG_ERR);
                    log("Num Tests: " + numTests , Project.MSG_ERR);
                    log("Num Errors: " + numErrors , Project.MSG_ERR);
                    log("Num Failures: " + numFailures, Project.MSG_ERR);
                    log("Num Warnings: " + numWarnings , Project.MSG_ERR);
                    log("Num Skipped: " + numSkipped, Project.MSG_ERR);
                }
            }
            urlConn = null;
        } catch(MalformedURLException e) {
            log("Invalid URL: " + str, Project.MSG_ERR);
        } catch(IOException e) {
            log("IOException: " + e.getMessage(), Project.MSG_ERR);
        }
    }

    /**
     * See if current directory matches profile
     *
     */
    protected boolean determineJmetricData() {
        
        // Nothing is submitted when no tests were counted.
        if (numTests > 0) {
            return extractPathInfo();                        
        }  
        return false;
    }

    /**
     * Parse pathanme into jmetric attributes.
     *
     */
    protected boolean extractPathInfo() {

        // toDir must be set here; only subclasses that call getDestinationFile guarantee that.
        String path = toDir.getPath();
        int index = -1;
        addPlatform(System.getProperty("os.name"));
        addArch(System.getProperty("os.arch"));
        addJdk(System.getProperty("java.version"));

        // The checks run in this order because later patterns are less specific: "asp" + separator
        // + "logs" would also match inside a path containing "asp_cxx" only if checked first, so
        // the narrower names come first.
        if ((index = path.indexOf("platform" + File.separator + "logs" )) >= 0) {
            addProduct("Platform");
            addTestType("JAVA");
            // Field numbers count separators after the matched name: with
            // ".../platform/logs/a/b/c/d/e/f", field 3 is "c" and fields 6 and 7 are "f" and the
            // next segment.
            addVersion(getFolder(index,3));
            addSubTestGroup(getFolder(index,6) + "-" +   
                            getFolder(index,7));              
            return true;
        }
        else if ((index = path.indexOf("asp_cxx" + File.separator + "logs" )) >= 0) {
            addProduct("Orbix");            
            addTestType("CXX");
            addVersion(getFolder(index,3));
            addSubTestGroup(getFolder(index,6) + "-" +   
                            getFolder(index,7));              
            return true;
        }        
        else if ((index = path.indexOf("bus" + File.separator + "logs" )) >= 0) { 
            addProduct("Artix");
            addVersion(getFolder(index,3));      
            String lang = getFolder(index,6);
            String group = getFolder(index,7);
            if (lang.equals("java"))
                addTestType("JAVA");
            else
                addTestType("CXX");
            if (group.equals("cpi_run"))
                addTestType("CPI");
            addSubTestGroup(lang + "-" + group);              
            return true;
        }
        else if (((index = path.indexOf("asp" + File.separator + "logs" )) >= 0)  ||
                 ((index = path.indexOf(File.separator + "orbixjava" )) >= 0)) { 
            addProduct("Orbix");
            addTestType("JAVA");
            addVersion(getFolder(index,2));      
            // A sub test group already set, for example by setTestGroup, is kept for this product
            // only.
            if (subTestGroup == null) {
                addSubTestGroup(getFolder(index,5) + "-" +   
                            getFolder(index,6));              
            }
            return true;
        }
        else {
            index = path.indexOf("cpi_logs");
            int winIndex = -1;
            if (index < 0) {
                winIndex = path.indexOf("orbixcpiooc");
            }                 
            else {
                winIndex = path.indexOf("asp" + File.separator + "cpi_logs" );        
            }
            if ((index >= 0) || (winIndex >= 0)) {                
                addProduct("Orbix");
                addTestType("CPI");                
                if (winIndex >= 0) {
                    addVersion(getFolder(winIndex,2));      
                    addSubTestGroup(getFolder(winIndex,5) + "-" +   
                                    getFolder(winIndex,6)); 
                }                
                else {
                    // Relies on addPlatform having normalised Windows names to exactly "Windows";
                    // other platforms with a "cpi_logs" path are not submitted.
                    if (platform.equals("Windows")) {
                        addVersion(getFolder(index,1));      
                        addSubTestGroup(getFolder(index,4) + "-" +   
                                        getFolder(index,5) );         
                    }
                    else {
                        return false;
                    }
                }
                return true;                 
            }
            else {
                index = path.indexOf("mainframe");
                if (index >= 0) {                
                    addProduct("Artix%2BMainframe");
                    addVersion(getFolder(index,2));      
                    addTestType("JAVA");
                    addSubTestGroup("java" + "-" + getFolder(index,5));              
                    return true; 
                }
                else {
                    log("Not submitting jmetric results." + path,Project.MSG_WARN); 
                }
            }            
        }                  
        return false;        
    }

    /**
     * Find and return top level folder based on path and field
     *
     */
    protected String getFolder(int index, int field) {       
       int count = 0;
       int newIndex = index;
       int pos = index;
       String path = toDir.getPath();
       while (count < field) {
           // Each step moves to the next separator after pos; if separators run out indexOf
           // returns -1, and later steps restart from the start of the path.
           newIndex  = path.indexOf(File.separator,pos + 1); 
           pos = newIndex;
           count++;
       }
       String str;
       int eindex = path.indexOf(File.separator,newIndex + 1);        
       // The last segment has no trailing separator, so it is taken to the end of the path.
       if (eindex <= -1) {
           str  = path.substring(newIndex + 1);
       }
       else {
           str  = path.substring(newIndex + 1, eindex);
       }
       return str;   
    }

} // end JMetricTask class
