package com.gallerel.build.ant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Simple task for filling in port numbers in the ab driver xml file.
 */
public class SubstitutePorts extends Task
{
    /**
     * Default (not modified using the portOffset attribute) locator port
     * from ABDriver.dtd
     */
    private static final int LOCATOR_PORT       = 1000;

    /**
     * Default (not modified using the portOffset attribute) locator tls port
     * from ABDriver.dtd
     */
    private static final int LOCATOR_TLS_PORT   = 3000;
     
    /**
     * Default (not modified using the portOffset attribute) node daemon port
     * from ABDriver.dtd
     */
    private static final int NODE_DAEMON_PORT   = 8000;
     
    /**
     * Default (not modified using the portOffset attribute) node daemon
     * tls port from ABDriver.dtd
     */
    private static final int NODE_DAEMON_TLS_PORT = 9000;

    /**
     * Default (not modified using the portOffset attribute) configuration
     * repository port from ABDriver.dtd
     */
    private static final int CFR_PORT           = 2000;
     
    /**
     * Default (not modified using the portOffset attribute) configuration
     * repository tls port from ABDriver.dtd
     */
    private static final int CFR_TLS_PORT       = 4000;

    /**
     * Default (not modified using the portOffset attribute) management port
     * from ABDriver.dtd
     */
    private static final int MGMT_PORT          = 3086;
     
    /**
     * Default (not modified using the portOffset attribute) management
     * tls port from ABDriver.dtd
     */
    private static final int MGMT_TLS_PORT      = 5000;

    /**
     * Default (not modified using the portOffset attribute) management
     * web port from ABDriver.dtd
     */
    private static final int MGMT_WEB_PORT      = 3085;
     
    /**
     * Default (not modified using the portOffset attribute) jms port
     * from ABDriver.dtd
     */
    private static final int JMS_PORT           = 3605;

    /**
     * Default (not modified using the portOffset attribute) jms tls port
     * from ABDriver.dtd
     */
    private static final int JMS_TLS_PORT       = 3607;

    /**
     * Default (not modified using the portOffset attribute) security port
     * from ABDriver.dtd
     */
    private static final int SECURITY_PORT      = 3088;

    /**
     * Default (not modified using the portOffset attribute) security
     * tls port from ABDriver.dtd
     */
    private static final int SECURITY_TLS_PORT  = 3089;

    /**
     * Default (not modified using the portOffset attribute) fps port
     * from ABDriver.dtd
     */
    private static final int FPS_PORT           = 3098;


    /**
     * Default (not modified using the portOffset attribute) fps proxy group
     * port from ABDriver.dtd
     */
    private static final int FPS_PROXY_GROUP_PORT = 20000;
    
    /**
     * The Java classname set through the className attribute.
     */
    String className = "";

    /**
     * Directory in which the file resides. Defaults to the cwd.
     */
    String dir = ".";
    
    /**
     * Name of the ABDriver to update. Defaults to "ABDriver.dtd".
     */
    String abdriver = "ABDriver.dtd";

    /**
     * Name of the temporary file into which we write our changes
     * before they are copied "over the top of" the actual
     * destination file. Defaults to "ABDriver.dtd.tmp"
     */
    String tmpAbdriver = "ABDriver.dtd.tmp";
    
    /**
     * Port offset specified by the user
     */
    String             portOffsetStr;

    /**
     * Sets the directory.
     *
     * @param d a <code>String</code> containing the directory path.  If not
     *          specified, the current directory will be used.
     */
    public void setDir(String d)
    {
        dir = d;
    }

    
    /**
     * Sets the filename.
     *
     * @param fl a <code>String</code> containing the filename.  If not
     *          specified, <code>ABDriver.dtd</code> will be used.
     */
    public void setFile(String fl)
    {
        abdriver = fl;
    }


    /**
     * Sets the temporary filename to use.
     *
     * @param fl a <code>String</code> containing the filename to be used.
     *          If not specified, <code>ABDriver.dtd.tmp</code> will be used.
     */
    public void setTmpFile(String fl)
    {
        tmpAbdriver = fl;
    }
    

    /**
     * Sets the string that will later be converted into a port offset.
     */
    public void setPortOffset(String portOffset)
    {
        portOffsetStr = portOffset;
    }

    /**
     * Converts the port offset into a useable integer form.
     */
    public int getPortOffsetInt()
    {
        // An absent, non-numeric or negative offset all fall back to 0, so the defaults are
        // written unchanged; an offset of 5 turns the locator port 1000 into 1005.
        int portOffset = 0;
        if ( portOffsetStr != null )
        {
            try 
            {
                portOffset = Integer.parseInt( portOffsetStr );
                if ( portOffset < 0 )
                {
                    portOffset = 0;
                }   
            }
            catch ( NumberFormatException nfe )
            {
                // Just use the value 0
            }

        }
        return portOffset;
    }

    /**
     * A Method to perform the "real" work expected of the task.
     *
     * @exception BuildException if something goes wrong with the build
     */
    public void execute() throws BuildException
    {
        int portOffset = getPortOffsetInt();

        try
        {
            // Both paths are built by joining dir and the file name with the platform separator,
            // so the temporary file always sits in the same directory as the target.
            File file           = new File( dir + File.separator + abdriver );
            File tmpFile        = new File( dir + File.separator + tmpAbdriver );
            FileReader fr       = new FileReader( file );
            BufferedReader br   = new BufferedReader( fr );

            FileOutputStream fos    = new FileOutputStream( tmpFile );
            PrintWriter pw          = new PrintWriter( fos );
        
            String line;
            // Each line is tested against the entity names in order and the first match wins, so
            // the whole line is replaced by a freshly built entity declaration.
            while ( (line = br.readLine()) != null )
            {
                // indexOf matches substrings, so "locator.port" is tested before
                // "locator.tls.port" yet cannot match it, since the two names differ before
                // "port"; a new name that contains an earlier one as a substring would be caught
                // by the earlier branch.
                if ( line.indexOf("locator.port") >= 0 )
                {
                    pw.println("<!ENTITY locator.port \"" + (LOCATOR_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("locator.tls.port") >= 0 )
                {
                    pw.println("<!ENTITY locator.tls.port \"" + (LOCATOR_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("locator.addr_list") >= 0 )
                {
                    // The address list carries the same offset port as locator.port, so the two
                    // entities stay consistent.
                    pw.println("<!ENTITY locator.addr_list \"+localhost:" + (LOCATOR_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("locator.tls.addr_list") >= 0 )
                {
                    pw.println("<!ENTITY locator.tls.addr_list \"+localhost:" + (LOCATOR_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("locator.replica_list") >= 0 )
                {
                    // The replica reference also embeds the offset locator port, keeping it
                    // aligned with locator.port and locator.addr_list.
                    pw.println("<!ENTITY locator.replica_list \"iona_services.locator=corbaloc:iiop:1.2@localhost:" + (LOCATOR_PORT + portOffset) + "/IT_LocatorReplica\">");
                }
                else if ( line.indexOf("node_daemon.port") >= 0 )
                {
                    pw.println("<!ENTITY node_daemon.port \"" + (NODE_DAEMON_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("node_daemon.tls.port") >= 0 )
                {
                    pw.println("<!ENTITY node_daemon.tls.port \"" + (NODE_DAEMON_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("cfr.port") >= 0 )
                {
                    pw.println("<!ENTITY cfr.port \"" + (CFR_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("cfr.tls.port") >= 0 )
                {
                    pw.println("<!ENTITY cfr.tls.port \"" + (CFR_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("cfr.addr_list") >= 0 )
                {
                    pw.println("<!ENTITY cfr.addr_list \"+localhost:" + (CFR_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("cfr.replica_list") >= 0 )
                {
                    // The replica reference embeds the offset repository port, matching cfr.port
                    // and cfr.addr_list.
                    pw.println("<!ENTITY cfr.replica_list \"iona_services.config_rep=corbaloc:iiop:1.2@localhost:" + (CFR_PORT + portOffset) + "/IT_ConfigRepositoryReplica\">");
                }
                else if ( line.indexOf("management.port") >= 0 )
                {
                    pw.println("<!ENTITY management.port \"" + (MGMT_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("management.tls.port") >= 0 )
                {
                    pw.println("<!ENTITY management.tls.port \"" + (MGMT_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("management.web_server.port") >= 0 )
                {
                    // The web server port is derived from its own default of 3085, not from the
                    // management port of 3086.
                    pw.println("<!ENTITY management.web_server.port \"" + (MGMT_WEB_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("jms.port") >= 0 )
                {
                    pw.println("<!ENTITY jms.port \"" + (JMS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("jms.tls.port") >= 0 )
                {
                    pw.println("<!ENTITY jms.tls.port \"" + (JMS_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("security.port") >= 0 )
                {
                    pw.println("<!ENTITY security.port \"" + (SECURITY_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("security.tls.port") >= 0 )
                {
                    pw.println("<!ENTITY security.tls.port \"" + (SECURITY_TLS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("fps.port") >= 0 )
                {
                    // "fps.port" is not a substring of "fps.proxy_group.port", so proxy group
                    // lines fall through to the next branch.
                    pw.println("<!ENTITY fps.port \"" + (FPS_PORT + portOffset) + "\">");
                }
                else if ( line.indexOf("fps.proxy_group.port") >= 0 )
                {
                    String name = "fps.proxy_group.port";

                    // Proxy group entities carry a numeric suffix, such as fps.proxy_group.port3,
                    // so the name is cut out of the line and the suffix is parsed from it.
                    int pos = line.indexOf(name);
                    String substr = line.substring(pos);
                    // Splitting on whitespace yields the full entity name as the first token, for
                    // example "fps.proxy_group.port3".
                    StringTokenizer st = new StringTokenizer(substr);
                    if ( st.countTokens() > 0 )
                    {
                        String fullName = st.nextToken();
                        int groupNo = 0;
                    
                        // Removing the base name leaves the suffix; with no suffix it is empty,
                        // parsing fails and the group number stays 0.
                        substr = fullName.substring(name.length());
                        if ( substr != null )
                        {
                            try 
                            {
                                groupNo = Integer.parseInt( substr );
                            }
                            catch ( NumberFormatException nfe )
                            {
                                // use 0.
                            }
                        }
                    
                        // The port is base plus group plus offset: group 3 with offset 100 gives
                        // 20000 + 3 + 100 = 20103. If the line holds no token after the name
                        // match, nothing is written for it.
                        pw.println("<!ENTITY " + fullName + " \"" + (FPS_PROXY_GROUP_PORT + groupNo + portOffset) + "\">");
                    }
                }
                else
                {
                    // Just dump what we know.
                    pw.println(line);
                }
                
            }

            // The writer is closed before the rename so the temporary file is fully flushed first.
            pw.close();
            fos.close();
            br.close();
            fr.close();
            // The original is deleted before the temporary file is renamed onto its name; neither
            // call's boolean result is checked.
            file.delete();
            tmpFile.renameTo(file);
        }
        catch ( IOException ex )
        {
            // Only the file names and the IOException message reach the build failure; the stack
            // trace is dropped.
            throw new BuildException("Failed to substitute ports in " + abdriver + " (using tmp file " + tmpAbdriver + ")\n" + ex.getMessage());
        }
        
    }

    /**
     * Sets the fully qualified class name.
     *
     * @param cn a <code>String</code> containing the fully qualified
     *           classname.
     */
    public void setClassName(String cn)
    {
        className = cn;
    }
}
