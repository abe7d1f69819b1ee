/*
 * Reads values from a CORBA configuration repository, keeping all state in static fields shared by
 * every instance. initialise starts an ORB once, resolves the repository root scope and the
 * IT_Configuration object, and sets sm_initFlag. Every public lookup first calls initialise, or
 * validateConfig when validation is required. getConfig walks scopes and contexts depth-first,
 * either building one indented dump in sm_configString or, in line mode, pausing after each value
 * until another thread calls proceedGetNextLine. Error text collects in sm_error, which most entry
 * points clear first, and getError reads it back.
 */
package com.gallerel.imedic.lib;

import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigContextHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinderHelper;
import com.gallerel.corba.art.configuration.config.ConfigurationImpl;
import com.gallerel.imedic.engine.DiagnosticHelper;
import com.gallerel.imedic.gui.util.Constants;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class ConfigUtils
{
    /**
     * Set to 1 only after initialise completes; while it is 1, initialise returns at once, and
     * cleanup resets it to 0 only when sm_process is set.
     */
    protected static int sm_initFlag = 0;
    private static ORB sm_orb = null;
    private static RootConfigScope sm_rootScope = null;
    private static Configuration sm_config = null;
    private static ConfigScope sm_targetScope = null;
    /**
     * Holds the whole nested dump built by getConfig when line mode is off; getConfig and both
     * getVariable methods clear it first.
     */
    private static StringBuffer sm_configString = new StringBuffer("");
    /**
     * Holds the one line formatted for the current value in line mode; proceedGetNextLine clears
     * it before releasing the paused walk.
     */
    private static StringBuffer sm_configLine = new StringBuffer("");
    /**
     * Error text appended by lookups and initialise; getVariable, getConfig and proceedGetNextLine
     * clear it, so it mostly reflects the latest call.
     */
    private static StringBuffer sm_error = new StringBuffer("");
    /**
     * In line mode, the dotted path of the scopes being walked, extended on entry and trimmed on
     * exit by stepThroughScopes.
     */
    private static StringBuffer sm_currentScope = new StringBuffer("");
    private static boolean sm_lineMode = false;
    /**
     * Volatile so a thread polling configLineReady sees the flag that the walking thread sets.
     */
    private static volatile boolean sm_lineReady = false; 
    protected static Process sm_process = null;
    /**
     * Chooses whether getVariable and getConfig prepare the repository through validateConfig or
     * through initialise.
     */
    private static boolean sm_validationRequired = false;
    public static ConfigUtils sm_instance = null;
    private static final String VARIABLE_START_INDICATOR = "%{";
    private static final String VARIABLE_END_INDICATOR = "}";

    public ConfigUtils(boolean validationRequired)
    {
        // The flag is static, so the last constructed instance decides it for all instances.
        sm_validationRequired = validationRequired;
    }

    /**
     * Returns true when the ORB, root scope and configuration object are ready; on failure it
     * appends the reason to sm_error, returns false and leaves sm_initFlag at 0, so the next call
     * tries again from the start.
     */
    public static boolean initialise
    (
        String domainArg[],    // Should contain the -ORBDomain_name value and the -ORBConfig_domains_dir value
        Properties props
    )
    {
        if (sm_initFlag == 1)
        {
            return true;
        }
        else
        {
            // Shuts down an ORB left over from an earlier attempt, waiting for it to finish,
            // before a new one is created.
            if (sm_orb != null)
                sm_orb.shutdown(true);

            // Start the ORB!
            org.omg.CORBA.Object obj = null;
            try
            {
                sm_orb = ORB.init(domainArg, props);
            }
            catch (Exception e)
            {
                sm_error.append("\nProblem init ORB\n");
                sm_error.append(e.getMessage());
                return false;
            }

            // Resolve the configuration repository finder
            try
            {
                obj = sm_orb.resolve_initial_references("IT_ConfigRepositoryFinder");
            }
            catch (InvalidName invalidName)
            {
                sm_error.append(invalidName.getMessage());
                return false;
            }
            catch (SystemException ex)
            {
                sm_error.append(ex.getMessage());
                return  false;
            }
            
            // Resolve the configuration repository root scope         
            ConfigRepositoryFinder configRepositoryFinder =
            ConfigRepositoryFinderHelper.narrow(obj);
            BooleanHolder booleanHolder = new BooleanHolder();
            StringHolder stringHolder = new StringHolder();
            // Looks up the repository under an empty name; the two holders receive output values
            // that are not read here.
            sm_rootScope = configRepositoryFinder.find_repository(
                                                "", booleanHolder, stringHolder);
            
            if (sm_rootScope == null)
            {
                sm_error.append(Constants.RESOURCE.getString("cfg.nullscope"));
                return false;
            }
            
            try
            {
                // This object is used only by the three-argument getVariable, as its last fallback
                // after every scope has been searched.
                sm_config = ConfigurationHelper.narrow(sm_orb.resolve_initial_references("IT_Configuration"));
            }
            catch (InvalidName ex)
            {
                sm_error.append(ex.getMessage());
                return false;
            }
        }
        // Reached only after every step has succeeded; on the early-return path the flag is
        // already 1.
        sm_initFlag = 1;
        return true; 
    }
    
    public void writeMessage(String msg)
    {
        // MedicOutput.sm_instance must be assigned before this is called.
        MedicOutput.instance().writeMessage(msg);
    }
 
    // stop configuration repository 
    public void cleanup()
    {
        if (sm_process != null)
        {
            sm_process.destroy();
            sm_initFlag = 0;
        }
    }
 
    // does nothing, call it from subsystem class if appropriate.
    public boolean launchConfigRepository()
    {
       // The base version always reports that no repository was launched.
       return false;
    }

    public void checkLicenseFile(ConfigurationImpl config)
    {
    }
    
    // validates the config repository and then intialises it using the current configuration
    // overidden for each subsystem to validate the sit specific configuration
    public boolean validateConfig(boolean validateConfigTest)
    {
        // With validation required and no override, every getVariable and getConfig call returns
        // the cfg.error.init resource string.
        return false;
    }
    
    // validates the license; override in a subsystem that requires licensing
    public void validateLicense()
    {
    }
     
    // internal method to inspect an any object and extract its string value
    private  synchronized void extractValue(ConfigBinding binding, String parentName)
    {
        // Formats one binding as parent path plus name, " = " and the value, for example parent
        // "a:" and name "b" holding long 5 gives "a:b = 5". Off line mode the line is indented and
        // appended to the dump; in line mode it is written unindented to sm_configLine.
        Any any = binding.data;
        TCKind anyKind = any.type().kind();
        if (anyKind == TCKind.tk_null)
        {
            if (sm_lineMode)
            {
                // A null value is shown without "= value"; in line mode only the path and name are
                // written.
                sm_configLine.append(parentName + binding.name);
                sm_configLine.append('\n');
            }
            else
            {
                sm_configString.append(Indent.indentS() + parentName + binding.name);
                sm_configString.append(" " + Constants.RESOURCE.getString("cfg.nulltype"));
                sm_configString.append('\n');
            }
        }
        else if (anyKind == TCKind.tk_sequence || anyKind == TCKind.tk_alias)
        {
            // Only ConfigList sequences produce output; any other sequence or alias writes
            // nothing, yet line mode still pauses for it below, leaving an empty line.
            if (any.type().equal(ConfigListHelper.type()))
            {
                String s[] = ConfigListHelper.extract(any);
                String retS = "";   
                // Items are joined with commas, so {"x","y"} becomes "x,y".
                int len = s.length;
                for (int i=0; i<len; i++)
                {
                    retS += s[i];
                    if ( (i+1) < len)
                        retS += ",";
                }               
                if (sm_lineMode)
                {
                    sm_configLine.append( parentName + binding.name + " = ");
                    sm_configLine.append(retS);
                    sm_configLine.append('\n');
                }
                else
                {
                    sm_configString.append(Indent.indentS() + parentName + binding.name + " = ");
                    sm_configString.append(retS);
                    sm_configString.append('\n');
                }                
            }
        }
        else if (anyKind == TCKind.tk_string)
        {
             // Newlines inside the string become commas, so every value stays on one line.
             StringBuffer buffer = new StringBuffer(any.extract_string());
                for(int bufIndex = 0; bufIndex < buffer.length(); bufIndex++)
                {
                    if(buffer.charAt(bufIndex) == '\n')
                        buffer.setCharAt(bufIndex, ',');
                }
                
                if (sm_lineMode)
                {
                sm_configLine.append( parentName + binding.name + " = ");
                sm_configLine.append(buffer.toString());
                sm_configLine.append('\n');
                }
                else
                {
                    sm_configString.append(Indent.indentS() + parentName + binding.name + " = ");
                    sm_configString.append(buffer.toString());
                    sm_configString.append('\n');
                }                
        }
        else if (anyKind == TCKind.tk_long)
        {

                if (sm_lineMode)
                {
                    sm_configLine.append( parentName + binding.name + " = ");
                    sm_configLine.append(any.extract_long());
                    sm_configLine.append('\n');
                }
                else
                {
                    sm_configString.append(Indent.indentS() + parentName + binding.name + " = ");
                    sm_configString.append(any.extract_long());
                    sm_configString.append('\n');
                }       
        }
        else if (anyKind == TCKind.tk_double)
        {
            if (sm_lineMode)
            {
                sm_configLine.append( parentName + binding.name + " = ");
                sm_configLine.append(any.extract_double());
                sm_configLine.append('\n');
            }
            else
            {
                sm_configString.append(Indent.indentS() + parentName + binding.name + " = ");
                sm_configString.append(any.extract_double());
                sm_configString.append('\n');
            }     
        }
        else if (anyKind == TCKind.tk_boolean)
        {
            if (sm_lineMode)
            {
                sm_configLine.append( parentName + binding.name + " = ");
                sm_configLine.append(any.extract_boolean());
                sm_configLine.append('\n');
            }
            else
            {
                sm_configString.append(Indent.indentS() + parentName + binding.name + " = ");
                sm_configString.append(any.extract_boolean());
                sm_configString.append('\n');
            }     
        }

        // In line mode the walking thread blocks here until proceedGetNextLine calls notify;
        // wait() is legal because the method is synchronized, and it releases the monitor so
        // proceedGetNextLine can enter. An interrupt simply resumes the walk.
        if (sm_lineMode)
        {
            sm_lineReady = true;
            try
            {
                wait();
            }
            catch (InterruptedException ie)
            {
            }
            // Cleared after waking, so configLineReady is false until the next value has been
            // formatted.
            sm_lineReady = false;
        }
    }
    
    // internal method, steps through config variables and handles Any objects
    private  void  stepThroughBinding(ConfigBinding binding, String bindingName)
    {
        // Object-reference bindings are nested contexts and are walked recursively; every other
        // kind is formatted as a value.
        Any any = binding.data;
        TypeCode anyType = any.type();
        if (anyType.kind() == TCKind.tk_objref)
        {
            org.omg.CORBA.Object obj = any.extract_Object();
            ConfigContext context = ConfigContextHelper.narrow(obj);
            // The prefix gains the context name and a colon, so a value "c" inside context "a" is
            // shown as "a:c".
            StringBuffer nextBindingName = new StringBuffer(bindingName);
            nextBindingName.append(binding.name);
            nextBindingName.append(":");
            stepThroughContext(context, nextBindingName.toString());
            return;
        }

        extractValue(binding, bindingName);
    }

    // internal method, steps through the config variables
    private  void stepThroughContext(ConfigContext context, String contextName)
    {
        // Visits each binding of one context in the order list_bindings returns them.
        ConfigBinding bindings[] = context.list_bindings();
        int len = bindings.length;
        for (int i=0; i<len; i++)
        {
            stepThroughBinding(bindings[i], contextName);
        }

    }

    // internal method, steps through the config scopes
    private void stepThroughScopes(ConfigScope scope)
    {
        // Walks a scope depth-first: its own root context first, then each subscope in turn.
        ConfigContext rootContext = scope.get_root_context();
        if (sm_lineMode)
        {
            // Adds this scope's name to the dotted path, with a dot only when the path is not
            // empty.
            if (sm_currentScope.length() > 0)
                sm_currentScope.append(new StringBuffer().append(".").append(scope.name()).toString());
            else
                sm_currentScope.append(scope.name());
        }
        // Each scope's context starts with an empty prefix, so variable paths are relative to
        // their scope.
        stepThroughContext(rootContext, "");

        ConfigScope subScopes[] = scope.subscopes();
        long len = subScopes.length;
        for (int i=0; i<len; i++)
        {
            // Off line mode, each subscope's content is wrapped as "name {" and "}" and indented
            // one level deeper.
            if (!sm_lineMode)
            {
                String name = subScopes[i].name();
                sm_configString.append(Indent.indentS());
                sm_configString.append(name);
                sm_configString.append('\n');
                sm_configString.append(Indent.indentS());
                sm_configString.append("{");
                sm_configString.append('\n');

                Indent.inc();
            }
            stepThroughScopes(subScopes[i]);
            if (!sm_lineMode)
            {
                Indent.dec();
                sm_configString.append(Indent.indentS());
                sm_configString.append("}");
                sm_configString.append('\n');
            }
        }
        if (sm_lineMode)
        {
            // Removes this scope's name, plus its dot when it is not the only one, for example
            // "x.a" with name "a" is cut to length 1 and becomes "x".
            int currentLen = sm_currentScope.length();
            int nameLen = scope.name().length();
            if(currentLen == nameLen)
                sm_currentScope.setLength(0);
            else
                sm_currentScope.setLength(currentLen - nameLen - 1);           
        }
    }

    // use string tokenizer to break string name up into names for compound name.
    private static String[] convertToCompoundName(String name, String separator)
    {
        // StringTokenizer drops empty tokens, so "a..b" gives {"a","b"} and an empty string gives
        // an empty array.
        ArrayList nameList = new ArrayList();
        StringTokenizer st = new StringTokenizer(name, separator);
        while (st.hasMoreTokens())
        {
            nameList.add(st.nextToken());
        }

        String [] seq = new String[nameList.size()];
        for(int i=0; i < nameList.size(); i++)
        {
            seq[i] = (String)nameList.get(i);
        }
        return seq;
    }

    // use this method to change the configuration scope you are storing
    private static void setScope(String scopeName)
    {
         // A null name selects the root scope; if the lookup throws, the stack trace is printed
         // and the previous target scope is kept.
         if (scopeName != null)
         {
            try
            {
                String scope[] = convertToCompoundName(scopeName, ".");
                sm_targetScope = sm_rootScope.get_subscope(scope);
            }
            catch (ConfigException ex)
            {
                ex.printStackTrace();
                return;
            }
         }
         else
            sm_targetScope = sm_rootScope;
     }
    
    // method to get the value of a particular config variable
    private Any lookupVariable(String scopeName, String variableName)
    {
        // The scope is split on dots and the variable on colons, for example "a.b" and "x:y"
        // become {"a","b"} and {"x","y"}. A ConfigException appends its message to sm_error and
        // yields null.
        String scope[] = convertToCompoundName(scopeName, ".");
        String configVariable[] = convertToCompoundName(variableName, ":");
        BooleanHolder tryParent = new BooleanHolder();
        try
        {
            return sm_rootScope.scope_lookup(scope, configVariable, tryParent);
        }
        catch (ConfigException ce)
        {
            sm_error.append(ce.getMessage());
            return null;
        }
    }
    
    /**
     * Converts a looked-up value to text; on failure it appends to sm_error and returns that error
     * text, so callers receive the message as if it were the value.
     */
    private String buildVariable(String variableName, Any data)
    {
        if (data == null)
        {
            sm_error.append(new StringBuffer().append(Constants.RESOURCE.getString("cfg.var.not.found.1")).append(" ").append(variableName)
                .append(" ").append(Constants.RESOURCE.getString("cfg.var.not.found.2")).toString());
            return getError();
        }

        TypeCode tc = data.type();
        if (tc.kind() == TCKind.tk_alias)
        {
            // Follows a chain of aliases down to the first non-alias type, so an aliased string or
            // long is handled by the matching case below.
            TypeCode tmptc = tc;
            while (tmptc.kind() == TCKind.tk_alias)
            {
                try
                {
                    tmptc = tmptc.content_type();
                    if (tmptc.kind() != TCKind.tk_alias)
                    {
                        tc = tmptc;
                        break;
                    }
                }
                catch (BadKind ex)
                {
                    sm_error.append(Constants.RESOURCE.getString("cfg.error.bad.kind"));
                    return getError();
                }
            }
        }
                
        TCKind anyKind = tc.kind();
        if (anyKind == TCKind.tk_sequence)
        {
            // Compares the original, unaliased type against ConfigList; a sequence of any other
            // type falls through to the unknown-type result.
            if (data.type().equal(ConfigListHelper.type()))
            {
                String s[] = ConfigListHelper.extract(data);
                String retS = "";   
                int len = s.length;
                for (int i=0; i<len; i++)
                {
                    retS += s[i];
                    if ( (i+1) < len)
                        retS += ",";
                }               
                return retS;               
            }
        }
        else if (anyKind == TCKind.tk_string)
        {
            StringBuffer buffer = new StringBuffer(data.extract_string());
            for (int bufIndex = 0; bufIndex < buffer.length(); bufIndex++)
            {
                if (buffer.charAt(bufIndex) == '\n')
                    buffer.setCharAt(bufIndex, ',');
            }
            return buffer.toString();
        }
        else if (anyKind == TCKind.tk_long)
        {
            // A CORBA long is 32 bits, so it is extracted as a Java int.
            return Integer.toString(data.extract_long());
        }
        else if (anyKind == TCKind.tk_double)
        {
            return Double.toString(data.extract_double());
        }
        else if (anyKind == TCKind.tk_boolean)
        {
            boolean val = data.extract_boolean();
            if (val)
                return "true";
            else
                return "false";
        }
        else if (anyKind == TCKind.tk_null)
        {
            sm_error.append(new StringBuffer().append(Constants.RESOURCE.getString("cfg.var.not.found.1")).append(" ").append(variableName)
                .append(" ").append(Constants.RESOURCE.getString("cfg.var.not.found.2")).toString());
            return getError();
        }

        // Any kind not handled above ends here, returning the cfg.error.rep resource string rather
        // than the accumulated error text.
        sm_error.append(Constants.RESOURCE.getString("cfg.error.unknown.any"));
        return Constants.RESOURCE.getString("cfg.error.rep");
    }
    
    // method to get the value of a particular config variable
    public String getVariable(String scopeName, String variableName)
    {
        if (sm_validationRequired)
        {
            if (!validateConfig(false))
                return Constants.RESOURCE.getString("cfg.error.init");
        }
        else
        {
            if (!initialise(null, null))
                return Constants.RESOURCE.getString("cfg.error.init");
        }
        sm_configString.setLength(0);
        sm_error.setLength(0);
    
        Any any = lookupVariable(scopeName, variableName);
        return buildVariable(variableName, any);
    }

    // method to get the value of a particular config variable, searching parent scopes
    // and finally the configuration if it is not found in the given scope
    public String getVariable(String scopeName, String variableName, boolean tryParent)
    {
        Any any = null;
        if (sm_validationRequired)
        {
            if (!validateConfig(false))
                return Constants.RESOURCE.getString("cfg.error.init");
        }
        else
        {
            if (!initialise(null, null))
                return Constants.RESOURCE.getString("cfg.error.init");
        }
        sm_configString.setLength(0);
        sm_error.setLength(0);
    
        String subScope = new String(scopeName);
        while (true)
        {
            any = lookupVariable(subScope, variableName);
            // A null result from a failed lookup and a value of null type both count as not found.
            if (any == null || any.type().kind().value() == TCKind._tk_null)
            {
                int dotIndex = subScope.lastIndexOf('.');
                if (dotIndex >= 0)
                {
                    subScope = subScope.substring(0, dotIndex);
                }
                else if (subScope.equals(""))
                {
                    break;
                }
                else
                {
                    // A name with no dot falls back to the empty scope name before the search
                    // gives up.
                    subScope = new String("");
                }
            }
            else
            {
                break;
            }
        }

        String result = null;
        if (any != null && any.type().kind().value() != TCKind._tk_null)
        {
            result = buildVariable(variableName, any);
        }
        else
        {
            // After every scope has missed, the name is read as a string from the IT_Configuration
            // object; a false result means not found.
            StringHolder valHolder = new StringHolder();
            try
            {
                if (! sm_config.get_string(variableName, valHolder))
                {
                    sm_error.append(new StringBuffer().append(Constants.RESOURCE.getString("cfg.var.not.found.1")).append(" ").append(variableName)
                    .append(" ").append(Constants.RESOURCE.getString("cfg.var.not.found.2")).toString());
                    return getError();
                }
                result = valHolder.value;
            }
            catch (TypeMismatch tmex)
            {
                sm_error.append(
                    new StringBuffer()
                        .append(Constants.RESOURCE.getString("cfg.error.get.var"))
                        .append(" ")
                        .append(variableName)
                        .append(".  ")
                        .append(Constants.RESOURCE.getString("cfg.error.exception"))
                        .append(": ")
                        .append(tmex.getMessage())
                        .toString());
                return getError();
            }
        }

        return result;
    }
    


    
    // This method will take a string and resolve any of the embedded 
    // variables to their correct values
    // this is assuming that the scope has been set too.
    public String resolveVariables(final String scope, String value)
    {  
        int startOfVariable = 0;
        int endOfVariable = 0;
        int stringIndex = 0;
      
        
        if ("".equals(value))
            return value;
        
        startOfVariable = value.indexOf(VARIABLE_START_INDICATOR, endOfVariable);
        
        // no variables found exit the method
        if (startOfVariable == -1)
            return value;
        
        StringBuffer resolvedVariable = new StringBuffer();
        
        while (endOfVariable != -1 && startOfVariable != -1)
        {
            // After the last variable, indexOf with a start of -1 searches from 0, so
            // endOfVariable stays non-negative and the else branch copies the remaining tail.
            startOfVariable = value.indexOf(VARIABLE_START_INDICATOR,endOfVariable);
            endOfVariable =   value.indexOf(VARIABLE_END_INDICATOR, startOfVariable);
            
            if (startOfVariable != -1)
            {
                resolvedVariable.append(value.substring(stringIndex, startOfVariable));
                // The name skips the two-character "%{" and stops before "}".
                String name = value.substring(startOfVariable + 2, endOfVariable);
                String resolvedString = getVariable(scope, name, true);
                
                // Errors are recognised by the cfg.error resource prefix; the message is reported,
                // but the error text is still inserted into the result.
                if (resolvedString.startsWith(Constants.RESOURCE.getString("cfg.error")))
                {
                    writeMessage("\n" + Constants.RESOURCE.getString("cfg.error.resolve.1") + " '" + value 
                                 + "' " + Constants.RESOURCE.getString("cfg.error.resolve.2") + " '"
                                 + scope + "' " + Constants.RESOURCE.getString("cfg.error.resolve.3")
                                 + ": " + resolvedString);
                }
                
                resolvedVariable.append(resolvedString);
            }
            else
            {
                resolvedVariable.append(value.substring(stringIndex, value.length()));
            }
           // Moves the copy position just past the closing "}".
           stringIndex = endOfVariable + 1; 
            
        }   
            value = resolvedVariable.toString();
                
         return value;       
            
            
    }
    
    // use this method to get the configuration variables in the repository.
    public String getConfig()
    {
        if (sm_validationRequired)
        {
            if (!validateConfig(false))
                return Constants.RESOURCE.getString("cfg.error.init");
        }
        else
        {
            // The domain name and domains directory come from environment values; they take effect
            // only when initialise is not already done.
            String args[] = {"-ORBdomain_name", DiagnosticHelper.getEnvironment("IT_DOMAIN_NAME"), 
                "-ORBconfig_domains_dir", DiagnosticHelper.getEnvironment("IT_CONFIG_DOMAINS_DIR")};              
        
            if (!initialise(args, null))
                return Constants.RESOURCE.getString("cfg.error.init");
        }

        // Resets every shared buffer so a walk never mixes with output from an earlier call.
        sm_configString.setLength(0);
        sm_error.setLength(0);
        sm_currentScope.setLength(0);
        sm_configLine.setLength(0);
        stepThroughScopes(sm_rootScope);
        return sm_configString.toString();
    }
    
    // these methods are used when we want to single step the configuration values and display them one by one
    public  synchronized void proceedGetNextLine()
    {
        if (!sm_lineReady)
            return;
        sm_configLine.setLength(0);
        sm_error.setLength(0);
        sm_lineReady = false;
        notify();
    }
    
    public String nextConfigLine()
    {
        // Meaningful only while configLineReady is true; proceedGetNextLine empties it.
        return sm_configLine.toString();
    }
    
    public String currentScope()
    {
        // Strips a leading "ROOT.", so "ROOT.a.b" is returned as "a.b".
        String scope = sm_currentScope.toString();
        if (scope.startsWith("ROOT."))
            scope = scope.substring(5);
        
        return scope;
        
    }
      
    public static boolean configLineReady()
    {
         return sm_lineReady;
    }

    public static void setLineMode(boolean mode)
    {
        sm_lineMode = mode;
    }

    // returns any errors encountered by this class
    public static String getError()
    {
       return sm_error.toString();
    }

    public static ConfigUtils instance()
    {
        // Returns whatever has been stored in sm_instance; it is null until something assigns it.
        return sm_instance;
    }
}
