/*
 * Generates the files for the "tivoli-integration" deployment feature on the local node. The files
 * are a servers.conf line per service entry, a server_commands.txt line per entry and command, an
 * environment script, and start/restart/stop scripts for manually started services. apply_feature
 * drives the run. It resolves the directory for the configuration files, then calls
 * implement_feature, then generate_env_script, then generate_service_action_scripts, and each step
 * runs only if the one before it succeeded. generate_env_script must run before the action scripts
 * because it fills m_service_script_intro, which every action script begins with. bashify rewrites
 * Windows paths and %VAR% references into bash form for the command list.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.deploy.EnvVarDecl;
import com.gallerel.cfg.dd.ConfigurationValue;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.ResourceProvider;
import com.gallerel.cfg.dd.ServiceEntry;
import com.gallerel.common.JUnixUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class TivoliIntegrationFeatureDelegate extends AbstractFeatureDelegate
{
    /**
     * Set on each apply_feature call; log() writes to it only when it is non-null, so messages
     * logged before that reach only the debug logger.
     */
    protected Log deployer_log;        
    protected int  state;
    /**
     * Command line that sources or calls the environment script; generate_env_script fills it and
     * generate_single_script copies it into every action script, so it stays null until the env
     * script step has run.
     */
    protected String m_service_script_intro;

    /**
     * Used by set_exe_permissions for its warnings, its properties check and the process factory
     * used for the chmod fallback.
     */
    private BaseDeployer m_deployer;

    // behavior constants
    protected static final int
        replace_all                        = 0,
        replace_first_path_and_escape_others = 1;

    // constants
    protected static final String 
        feature_id                  = "tivoli-integration",
        conf_files_dir_resource     = feature_id+
                                      ".configuration-files",
        SERVER_CONF_FILE            = "servers.conf",
        SERVICE_COMMANDS_FILE       = "server_commands.txt",
        COMMA                       = ",",
        ASSIGN                      = "=",
        DOT                         = ".",
        EXECUTABLE                  = "executable",
        collector_filename_var      = "plugins:it_response_time_collector:filename",
        server_id_var               = "plugins:it_response_time_collector:server-id";
    /**
     * The order here sets the order of the generated scripts and of the lines per entry in
     * server_commands.txt: start, restart, stop.
     */
    protected static final String[] valid_commands = {"start", "restart", "stop"};

    private Logger ls4 = Logger.getLogger(TivoliIntegrationFeatureDelegate.class.getName());

    // constructors
    public TivoliIntegrationFeatureDelegate(BaseDeployer deployer)
    {
        super(feature_id, deployer);
        m_deployer = deployer;
    }

    public void apply_feature(DeploymentDescriptor dd,
                                            DeployerProperties     dp,
                                            Map                    view_set,
                                            ResourceProvider       res_prov,
                                            Log                    log
                                            )
    {
        deployer_log = log;

        dd.getFeature(feature_id);

        if(ls4.isDebugEnabled())
            ls4.debug("applying feature '"+feature_id+"'");        

        // find the path to a place where this feature can store all configuration files
        String confs_dir_path = res_prov.resolveResource(conf_files_dir_resource);
        // Only assigned inside the debug branch below, for the diagnostic messages.
        String node = null;
        if(confs_dir_path == null)
        {
            if(ls4.isDebugEnabled())
            {
                // This cast assumes the resource provider is a DeployNode; it is only reached when
                // debug logging is on.
                node = ((DeployNode)res_prov).toString();
                ls4.debug("   '"+conf_files_dir_resource+"' resource has no value "+
                          "on this node  '"+node+"-{"+res_prov+"}'");
                ls4.debug("   resources defined on node '"+node+"':");
                Properties props = ((DeployNode)res_prov).getAllResources();
                String key = null;
                for (Enumeration e = props.propertyNames() ; e.hasMoreElements() ;) 
                {
                    key = (String)e.nextElement();
                    ls4.debug("    -> "+key+" = "+props.getProperty(key));
                }
            }
                          
            // Fallback when the resource is unset: with data.dir "/var/data" and domain "dom1"
            // this gives "/var/data/dom1", the same directory get_script_directory returns for the
            // scripts.
            confs_dir_path = dp.get("data.dir")+File.separator+
                dd.getDomainName();    
            if(ls4.isDebugEnabled())
                ls4.debug("   substituting '"+confs_dir_path+"'");
        }

        // A failure here stops the whole feature, so no environment or action scripts are written
        // unless both configuration files were created; all failures are only reported at debug
        // level.
        if(!implement_feature(confs_dir_path, dp.get("data.dir"),
                              dd, view_set))
        {
            if(ls4.isDebugEnabled())
                ls4.debug("implementation of '"+feature_id+"' failed");
        }
        else
        {
            String data_dir = dp.get("data.dir");
            ConfigurationViewFactory env_config_view_fac =
                (ConfigurationViewFactory)view_set.get("environment");
            // The env script goes first because it sets m_service_script_intro; if it fails, the
            // action scripts are skipped.
            if(!generate_env_script(data_dir, dd, env_config_view_fac))
            {
                if(ls4.isDebugEnabled())
                    ls4.debug("failed to generate env script");
            }
            else if(!generate_service_action_scripts(data_dir, dd, dp))
            {
                if(ls4.isDebugEnabled())
                    ls4.debug("failed to generate service action scripts");
            }
        }
    }

    /**
     * Default mode replace_all: on Windows "C:\a\b;%X%" becomes "C:/a/b:$X" through the steps
     * below.
     */
    protected String bashify(String str)
    {
        return(bashify(str, replace_all));
    }

    /**
     * Outside Windows (decided by os.name, not by Shell) the string is returned as is, untrimmed;
     * on Windows the mode selects how much is rewritten.
     */
    protected String bashify(String str, int mode)
    {
        if (on_win32())
        {
            String result = null;
            switch(mode)
            {
            case replace_all:
                // Only backslashes are turned into forward slashes here; the semicolon and percent
                // rewriting happens after the switch.
                result =
                    str.replace('\\','/');
                break;
            case replace_first_path_and_escape_others:
                //
                // The expected context of use is when str is a fully
                // expanded command line. If the first token begins a
                // quoted sequence, that sequence is skipped when looking
                // for the end of the first token.
                //
		int qt_start = 0;
		// The trimmed command must have at least one character, since charAt(0) is read next.
		result = str.trim();
		// When the command starts with a quote, the search for the first space starts at the
		// closing quote, so spaces inside a quoted program path do not end the first token; with
		// no closing quote indexOf gives -1, which the next search treats as 0.
		if( result.charAt(0) == '\"' )
		{
		    // FindCloseQuote
		    qt_start = result.indexOf('\"', 1);
		}
		// For "\"C:\Prog Files\x.exe\" -d C:\t" the first space after the closing quote splits it
		// into the quoted program, converted by replace_all, and " -d C:\t", whose backslash is
		// doubled to give " -d C:\\t".
		int first_token_end_idx = result.indexOf(" ", qt_start);
		if( first_token_end_idx == -1)
		{
		    // return quick case for commands with no whitespace in remainder
		    return (bashify(result));
		}
		else
		{
		    // return cmd+escaped args case for multiword commands
		    return(
			   bashify(result.substring(0, first_token_end_idx))+
			   
			   // the rest of the arg list gets its backslashes
			   // escaped and its variable expansion chars replaced
			   change_variable_expansion_chars(
							   escaped_fsepify(result.substring(first_token_end_idx))
							   )
			   );
		}
            // Unknown modes only trim, then still get the semicolon and percent rewriting below.
            default:
		// Even pass-thru cases replace the nt shell variable expansion
		//  character with that of bash
                result = str.trim();
                break;
            }
            
            // Reached by replace_all and the default mode only; the split-command branch returns
            // earlier and rewrites its own parts.
            return(change_variable_expansion_chars(result.replace(';',':')));
        }
        else
        {
            return(str);
        }
    }

    protected String change_variable_expansion_chars(String str)
    {
	// Turns each pair of percent signs into a leading dollar: "%A%x%B%" becomes "$Ax%B%" and then,
	// searching again from index 2, "$Ax$B"; a final unmatched percent, as in "50%", is left
	// untouched.
	int percent_idx = str.indexOf("%");
	while(percent_idx != -1)
	{
	    int anothercharfound = str.indexOf("%",percent_idx+1);
	    if ( anothercharfound != -1)
	    {
		String astring = str.substring(percent_idx+1,
						anothercharfound);
		str = str.substring(0,percent_idx)
		    +"$"+astring+
		    str.substring(anothercharfound+1);
		// the replacement is one char shorter, so the text that
		// followed the closing percent now starts at anothercharfound
		percent_idx = str.indexOf("%", anothercharfound);
	    }
	    else	
	    {
		// Reached the last percent, and it was unmatched
		percent_idx = -1;       
	    }
	}
	return (str);
    }


    /**
     * Doubles each backslash so the text survives a later round of shell unescaping: "a\b" becomes
     * "a\\b"; text without backslashes comes back as an unchanged copy.
     */
    protected String escaped_fsepify(String str)
    {
        StringBuffer sbuf = new StringBuffer();
        int         last  = 0;
        int         ndx   = str.indexOf('\\');
        while(ndx != -1)
        {
            sbuf.append(str.substring(last, ndx));
            sbuf.append("\\\\");
            last = ndx+1;
            ndx = str.indexOf('\\', last);
        }
        // append the rest and return the result
        sbuf.append(str.substring(last));
        return(sbuf.toString());

    }

    /**
     * The factory registered under "environment" must be an EnvConfig; its declarations become
     * shell assignment or unset lines in data_dir/domain/domain_env plus the shell extension.
     */
    protected boolean generate_env_script(String               data_dir, 
                                          DeploymentDescriptor dd,
                                          ConfigurationViewFactory env_cvf)
    {
        EnvConfig ec = (EnvConfig)env_cvf;
        
        Shell shell = Shell.getShell();

        StringBuffer sb = new StringBuffer();
        sb.append(get_script_directory(data_dir, dd.getDomainName()));
        // The script name here uses the shell's directory separator, while the action script paths
        // use File.separator.
        sb.append(shell.getDirSep());
        sb.append(dd.getDomainName());
        sb.append("_env");
        // if unix
        StringBuffer short_name = new StringBuffer();
        // On Unix the intro starts with ". " so the env script is sourced and its variables stay
        // set for the commands that follow it in each action script.
        if (shell.isUnix())
        {
            short_name.append(". ");
        }
        // The intro is built before the extension is appended to sb, so getCallShellCommand
        // receives the path without the extension.
        short_name.append(shell.getCallShellCommand(sb.toString()));

        // the env call must be set up before it is put into the
        // start and stop scripts.
        m_service_script_intro = short_name.toString();

        FileOutputStream  file_os = null;
        PrintWriter       file_pw = null;

        try
            {
                // open the output stream to the file that will 
                // hold the environment script
                sb.append(shell.getShellExtension());
                // sb now holds the full file name including the extension; the finally block
                // passes the same name to set_exe_permissions.
                file_os = new FileOutputStream(sb.toString());
                file_pw = new PrintWriter(file_os);

                // if unix write out the interpreter line
                if (shell.isUnix())
                {
                    file_pw.println("#!/bin/bash");
                }
                
                // handle the special environment variables
                Iterator     env_vars = ec.iterator();
                EnvVarDecl  evd      = null;
                while(env_vars.hasNext())
                {
                    evd = (EnvVarDecl)env_vars.next();
                    // Declarations whose action is neither "set" nor "unset" write nothing.
                    if("set".equals(evd.getAction()))
                    {
                        // set the variable
                        file_pw.println(shell.getShellVariableAssignment(evd.getName(), evd.getValue()));
                    }
                    else if("unset".equals(evd.getAction()))
                    {
                        file_pw.println(shell.getShellVariableUnset(evd.getName()));
                    }
                }
            }
        catch (IOException ioe)
            {
                ls4.error( "failed to write environment script: "+ioe.getMessage());
                // The finally block still runs after this return, closing the streams and setting
                // permissions on whatever was written.
                return(false);
            }
        finally
            {
                try
                    {
                        if(file_pw != null) 
                            file_pw.close();
                        if(file_os != null) 
                            file_os.close();
                        
                        // Errors from closing or from chmod are only logged at debug level and do
                        // not change the result.
                        set_exe_permissions(sb.toString());
                    }
                catch (Exception e)
                    {
                        ls4.debug( "ignoring exception on stream close: "+e.getMessage());
                    }
            }
        return(true);
    }


    // write the action scripts for each service entry on the local node

   protected boolean generate_service_action_scripts(String                data_dir,
                                                      DeploymentDescriptor  dd,
                                                      DeployerProperties    props)
    {
        // Writes three scripts per local service entry; the first failure returns false at once,
        // leaving scripts already written in place and the rest unwritten.
        Collection service_entries = dd.getAllServiceEntries(dd.getLocalNode());
        for(Iterator it  = service_entries.iterator(); it.hasNext(); )
        {
            ServiceEntry        service_entry = (ServiceEntry)it.next();
            for(int i=0; i < valid_commands.length; i++)
            {
                // Looked up under "name.instance.executable"; the executable is only used for
                // entries whose start mode is "manual".
                ServiceExecutable exe = (ServiceExecutable)props.get_generic(get_exe_prop_name(service_entry));
                if(!generate_single_script(service_entry,
					   valid_commands[i],
					   get_path_to_script(data_dir,
							      dd.getDomainName(),
							      valid_commands[i],
							      service_entry),
                                           exe
					   ))
                {
                    return(false);
                }
            }
        }

        return true;
    }


    protected boolean generate_single_script( ServiceEntry  service_entry,
                                              String        action,
                                              String        file_path,
                                              ServiceExecutable  executable)
    {
        File f = new File(file_path);
        // Only entries with start mode "manual" get a file; any other mode writes nothing and
        // still counts as success.
        boolean on_demand = "manual".equals(service_entry.getStartMode());
        if(on_demand)
        {
            try
            {
                FileWriter   fw           = new FileWriter(f);
                StringBuffer buf          = new StringBuffer();
                if (Shell.getShell().isUnix())
                {
                    buf.append("#!/bin/bash\n");
                }
                // Without an earlier generate_env_script call this appends the text "null", which
                // is why apply_feature runs the env script step first.
                buf.append(m_service_script_intro);
                buf.append("\n");

                // The stop block comes before the start block, so a restart script runs the stop
                // command and then the start command.
                if ("stop".equals(action)
                    || "restart".equals(action))
                {
                    buf.append(executable.getStopCommand());
                    buf.append("\n");
                }
                if ("start".equals(action)
                    || "restart".equals(action))
                {
                    buf.append(executable.getStartCommand());
                    buf.append("\n");
                }
                fw.write(buf.toString());
                if(ls4.isDebugEnabled())
                    ls4.debug("["+f.getName()+"] "+buf.toString());
                fw.flush();
                fw.close();
                // Permissions are set only after the file has been written and closed.
                set_exe_permissions(file_path);
                return(true);
            }
            catch (IOException ioe)
                {
                    log("creation of '"+f.getPath()+"' failed: "+ioe.getMessage());
                    return (false);
                }
        }
        log("'"+f.getPath()+"' not written : service is has on-demand run mode");
        // if it should not be started manually, do not write anything
        return (true);
    }

    /**
     * For name "svc" and instance "i1" this yields "svc.i1.executable", the key
     * generate_service_action_scripts reads from the deployer properties.
     */
    private String get_exe_prop_name(ServiceEntry ent)
    {
        StringBuffer exe_prop_name = new StringBuffer();
        exe_prop_name.append(ent.getName());
        exe_prop_name.append(DOT);
        exe_prop_name.append(ent.getInstanceName());
        exe_prop_name.append(DOT);
        exe_prop_name.append(EXECUTABLE);
        return exe_prop_name.toString();
    }

    private String get_management_server_id(ServiceEntry entry,
                                            Map          view_set)
    {
        if(ls4.isDebugEnabled())
            ls4.debug("getting management service id for '"+entry+"'");
        ConfigurationValue cv = null;
        Iterator config_iter = view_set.keySet().iterator();
        // Scans the configuration sources in the map's key order and stops at the first one giving
        // a non-empty value; if the last one scanned gave an empty value, cv is non-null but empty
        // and the second warning applies.
        while(config_iter.hasNext() && (cv == null || cv.getValue().isEmpty()))
        {
            String cfg_name = (String)config_iter.next();
            if(ls4.isDebugEnabled())
                ls4.debug("scanning configuration source '"+cfg_name+"' for '"+
                          server_id_var+"'");
            cv =
                ((ConfigurationViewFactory)view_set.get(cfg_name))
                .createConfigurationView(entry.getORBName())
                .getValue(server_id_var);
        }

        if( cv == null)
        {
            ls4.warn("service entry '"+
                      entry.getName()+
                      "' has no '"+
                      server_id_var+
                      "' set"+
                      "in "+
                      entry.getORBName());
            // Falls back to the service entry name as its id.
            return entry.getName();
        }
        else
        {
            // Copied into a list so the first value can be taken; later values are ignored.
            LinkedList lst = new LinkedList(cv.getValue());
            if(!lst.isEmpty())
            {
                if(ls4.isDebugEnabled())
                    ls4.debug("service id is '"+lst.getFirst()+"'");
                return (String)lst.getFirst();
            }
            else
            {
                ls4.warn("service entry '"+
                          entry.getName()+
                          "' has an empty '"+
                          server_id_var+"'");
                
                return entry.getName();
            }
        }
    }

    /**
     * Builds data_dir/dom/name_instance_action plus the shell extension, e.g. "/d", "dom", "svc",
     * "i1", "start" and ".sh" give "/d/dom/svc_i1_start.sh"; both the script writer and
     * server_commands.txt use this so they name the same files.
     */
    private String get_path_to_script(String data_dir,
                                      String dom_name,
                                      String script_type,
                                      ServiceEntry entry )
    {
        StringBuffer  sb = new StringBuffer();
        sb.append(get_script_directory(data_dir, dom_name));
        sb.append(File.separator);
        sb.append(entry.getName());
        sb.append("_");
        sb.append(entry.getInstanceName());
        sb.append("_");
        sb.append(script_type);
        Shell shell = Shell.getShell();
        sb.append(shell.getShellExtension());
        return(sb.toString());
    }

    private String get_perf_log_location(String data_dir,
                                         String dom_name,
                                         ServiceEntry entry,
                                         ConfigurationViewFactory main_config)
    {
        // Unlike the server id, only the "main" configuration is consulted, and the first value of
        // the collector filename setting wins.
        LinkedList rest = new LinkedList(main_config.createConfigurationView(entry.getORBName())
            .getValue(collector_filename_var).getValue());
        if(!rest.isEmpty())
        {
            return (String)rest.getFirst();
        }
        else
        {
            // Default when the setting has no value: data_dir/dom/logs/name_instance_perf.log,
            // e.g. "/d/dom/logs/svc_i1_perf.log".
            StringBuffer sb = new StringBuffer();
            sb.append(data_dir);
            sb.append(File.separator);
            sb.append(dom_name);
            sb.append(File.separator);
            sb.append("logs");
            sb.append(File.separator);
            sb.append(entry.getName());
            sb.append("_");
            sb.append(entry.getInstanceName());
            sb.append("_");
            sb.append("perf.log");
            if(ls4.isDebugEnabled())
                ls4.debug("guessing the perf log is in '"+sb.toString()+"'");
            return sb.toString();
        }
        // return something that looks like
        //  data_dir/dom/logs/servicename_instancename_perf.log
    }

    /**
     * Shared by the env script, the action scripts and the fallback configuration directory, so
     * all of them land in data_dir/domain.
     */
    private String get_script_directory(String data_dir, String dom_name)
    {
        StringBuffer  sb = new StringBuffer();
        sb.append(data_dir);
        sb.append(File.separator);
        sb.append(dom_name);
        return(sb.toString());
        
    }
    
    
    protected boolean implement_feature(String     res_path,
                                        String       data_dir_path,
                                        DeploymentDescriptor dd,
                                        Map view_set)
    {
        if(ls4.isDebugEnabled())
            ls4.debug("at last - tivoli feature implementation is being called, "+
                      "directory for conf files is '"+res_path+"'");
        ConfigurationViewFactory main_config_fac =
            (ConfigurationViewFactory)view_set.get("main");
        if(ls4.isDebugEnabled())
            ls4.debug("configuration view factory is '"+main_config_fac+"'");
        // This directory comes from the node resource or the fallback and may differ from the
        // script directory.
        File file_res_dir = new File(res_path);
        if(!file_res_dir.exists())
        {
            log("creating directory '"+file_res_dir.getPath()+"'");
            try
            {
                file_res_dir.mkdirs();
            }
            catch (SecurityException se)
            {
                log("create failed: "+se.toString());
                return false;
            }
        }
        else
        {
            // An existing path that is a plain file stops the feature before anything is written.
            if(!file_res_dir.isDirectory())
            {
                log("'"+file_res_dir.getPath()+"' is not a directory");
                return false;
            }
        }

        // SERVICE
        File server_conf_path =  new File(file_res_dir, SERVER_CONF_FILE);
        File server_commands_path =  new File(file_res_dir, SERVICE_COMMANDS_FILE);

        try
        {
            // open the target file
            FileWriter fw = new FileWriter(server_conf_path);

            Collection service_entries = dd.getAllServiceEntries(dd.getLocalNode());
            for(Iterator it  = service_entries.iterator(); it.hasNext(); )
            {
                StringBuffer buf = new StringBuffer();
                ServiceEntry entry = (ServiceEntry)it.next();

                // each line: server id, wait, perf log file
                int wait = 1;
                String file = get_perf_log_location(data_dir_path, 
                                                    dd.getDomainName(),
                                                    entry,
                                                    main_config_fac);

                // Each servers.conf line is "id,1,perf log path", e.g.
                // "svc1,1,/d/dom/logs/svc_i1_perf.log".
                buf.append(get_management_server_id(entry, view_set));
                buf.append(COMMA);
                buf.append(wait);
                buf.append(COMMA);
                buf.append(file);
                buf.append("\n");
                fw.write(buf.toString());
                if(ls4.isDebugEnabled())
                    ls4.debug("[" + SERVER_CONF_FILE + "] "+buf.toString());
                fw.flush();
            }
            // An IOException while writing entries returns false before this close, and
            // server_commands.txt is then not written.
            fw.close();
        }
        catch (IOException ioe)
        {
            log("creation of '"+server_conf_path.getPath()+"' failed: "+ioe.getMessage());
            return(false);
        }
        
        try
        {

            // Overwritten on every run; each line is "id,command=script path", e.g.
            // "svc1,start=/d/dom/svc_i1_start.sh".
            FileWriter fw = new FileWriter(server_commands_path);

            Collection service_entries = dd.getAllServiceEntries(dd.getLocalNode());
            for(Iterator it  = service_entries.iterator(); it.hasNext(); )
            {
                ServiceEntry entry = (ServiceEntry)it.next();
                for(int i=0; i < valid_commands.length; i++)
                {
                    // each line: server id, command=script path
                    StringBuffer buf = new StringBuffer();

                    String file = get_path_to_script(data_dir_path, dd.getDomainName(), valid_commands[i], entry);
                    buf.append(get_management_server_id(entry, view_set));
                    buf.append(COMMA);
                      buf.append(valid_commands[i]);
                    buf.append(ASSIGN);
                    // Only the path is bashified, so on Windows its backslashes become forward
                    // slashes.
                    buf.append(bashify(file));
                    buf.append("\n");
                    fw.write(buf.toString());
                    if(ls4.isDebugEnabled())
                        ls4.debug("[servercommands.txt] " 
                                  + buf.toString());

                }
                fw.flush();
            }
            fw.close();
        }
        catch (IOException ioe)
        {
            log("creation of '"+server_commands_path.getPath()+"' failed: "+ioe.getMessage());
            return(false);
        }
        return true;
    }

    // progress logging
    protected void log(String msg)
    {
        // Messages are prefixed with the feature id in brackets and no following space, e.g.
        // "[tivoli-integration]creating directory ...".
        StringBuffer log_msg = new StringBuffer();
        log_msg.append("[");
        log_msg.append(feature_id);
        log_msg.append("]");
        log_msg.append(msg);

        if(deployer_log != null)
            deployer_log.log(log_msg.toString());
        if(ls4.isDebugEnabled())
            ls4.debug(log_msg.toString());
    }

    /**
     * Used only by bashify; script content and permissions are decided by Shell.isUnix instead.
     */
    private boolean on_win32()
    {
        return(System.getProperty("os.name").startsWith("Windows"));
    }

    /**
     * Runs only for a Unix shell; 0775 gives owner and group read, write and execute and others
     * read and execute.
     */
    private void set_exe_permissions(String path)
    {
        int stat = 0;
        ls4.debug("Setting exe permisions on " + path);
        if (Shell.getShell().isUnix()) {
            JUnixUtil jutil = new JUnixUtil();
            try
            {
                // Only a result of -1 leads to the warning below; other nonzero results from the
                // native call are not reported.
                stat = jutil.chmod(path, 0775);
            }
            catch(UnsatisfiedLinkError ule)
            {
                // Maybe unable to load native library
                if (m_deployer.getProperties().invob())
                    m_deployer.getLog().log("WARNING: Could not use JUnixUtil to change permission, using Runtime.exec instead.");

                // fall back to running chmod as a process
                try {
                    String command = "chmod 775 " + path;
                    // Fallback for when the native library cannot be linked: runs chmod as a
                    // process, and a nonzero exit code or a DeployerException sets stat to -1.
                    int exec_ret = m_deployer.get_process_factory().createProcess(command, null).exec(0);
                    if (exec_ret != 0)
                        stat = -1;
                    else stat = 0;
                } catch(DeployerException de) {
                    stat = -1;
                }
            }

            // Did we eventually fail in our attemps to change the permission?
            if(stat == -1)
                m_deployer.getLog().log("WARNING: Failed to set executable permissions on "+path);
        }
    }

}
