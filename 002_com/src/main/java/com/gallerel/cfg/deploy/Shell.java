package com.gallerel.cfg.deploy;

import java.text.MessageFormat;

/**
 * helper class encapsulating shell specific details.
 */

public final class Shell 
{
    /* The shell types. */
	
    public static final int WIN32   = 0;
    
    public static final int UNIX    = 1;
    
    /* Shell specific delimiters in PATH environment variable */
    
    private static final String[] PATH_SEPARATOR = {";",":"};
    
    /* Shell specific delimiters in directory paths */
    
    private static final String[] DIR_SEPARATOR = {"\\","/"};
    
    /* Shell extensions to generate for */
    
    private static final String[] STYLE = {".bat",".sh"};
    
    /* default extension to use when scripts are generated */
    
    private static final String[] DEFAULT_EXTENSION = {".bat",""};
    
    /* default intro to scripts */
    
    private static final String[] DEFAULT_SCRIPT_INTRO = {"@echo off","#!/bin/sh"};
    
    /* Default comment prefix */
    
    private static final String[] DEFAULT_COMMENT = {"REM ","# "};
    
    /* default variable open delimiter */
        
    private static final String[] DEFAULT_VAR_OPEN = {"&#37;","$"};
    
    /* default variable close delimiter */
        
    private static final String[] DEFAULT_VAR_CLOSE = {"&#37;",""};

    /* default all shell commands format */
    
    private static final String[] DEFAULT_CALL_SHELL_CMD = {"call \"{0}{1}\"","{0}{1}"};
    
    /* default template for assignment of OS env. variables */
    
    private static final String[] DEFAULT_ASSIGN_VAR_FMT = {"set {0}={1}","{0}={1}; export {0}"};
    
    /* default template for unassignment of OS env. variables */
            
    private static final String[] DEFAULT_UNSET_VAR_FMT = {"set {0}=",": $'{'{0}:=\"\"'}'"};

    /* default format for representation of environment variable when evaluating template expressions */
    
    private static final String[] DEFAULT_VAR_EVAL_REPR = {"&#37;{0}&#37;","${0}"};
    
// Attributes
        
    private int type;
    private String extension;
    private String scriptIntro;
    private String comment;
    private String variableOpen;
    private String variableClose;
    private String callShellCommand;
    private String assignVariableFormat;
    private String unsetVariableFormat;
    private String variableEvalRepresentation;
    private MessageFormat callShellCommandTemplate;
    private MessageFormat assignVariableFormatTemplate;
    private MessageFormat unsetVariableFormatTemplate;
    private MessageFormat variableEvalRepresentationTemplate;
    
    /**
     * type must be WIN32 (0) or UNIX (1); every table is indexed by it, so any other value throws
     * ArrayIndexOutOfBoundsException here.
     */
    private Shell(int type)
    {
        this.type                   = type;
        this.extension              = DEFAULT_EXTENSION[type];
        this.scriptIntro            = DEFAULT_SCRIPT_INTRO[type];
        this.comment                = DEFAULT_COMMENT[type];
        this.variableOpen           = DEFAULT_VAR_OPEN[type];
        this.variableClose          = DEFAULT_VAR_CLOSE[type];
        this.callShellCommand       = DEFAULT_CALL_SHELL_CMD[type];
        this.assignVariableFormat   = DEFAULT_ASSIGN_VAR_FMT[type];
        this.unsetVariableFormat    = DEFAULT_UNSET_VAR_FMT[type];
        this.variableEvalRepresentation = DEFAULT_VAR_EVAL_REPR[type];
        // The templates are parsed once per instance so each format call reuses them.
        this.callShellCommandTemplate = new MessageFormat(this.callShellCommand);
        this.assignVariableFormatTemplate = new MessageFormat(this.assignVariableFormat);
        this.unsetVariableFormatTemplate = new MessageFormat(this.unsetVariableFormat);
        this.variableEvalRepresentationTemplate = new MessageFormat(this.variableEvalRepresentation);
    }
    
    /**
     * returns a Shell instance with settings according to the current platform.
     */
    
    public static Shell getShell() 
    {
		// Any "Windows..." os.name selects WIN32; every other platform is treated as UNIX.
		if (System.getProperty("os.name").startsWith("Windows"))
            return getShell(Shell.WIN32);
        else
            return getShell(Shell.UNIX);
    }
  
    /**
     * returns a Shell instance with settings according to the platform specified
     * by the given type.
     */
    
    public static Shell getShell(int type)
    {
        return new Shell(type);
    }
    
    public String getShellIntroLine() 
    {
		return scriptIntro;
	}
    public String getShellExtension() 
    {
		return extension;
	}
    public String getShellComment() 
    {
		return comment;
	}
    /**
     * WIN32 gives "set A=b"; UNIX gives "A=b; export A".
     */
    public String getShellVariableAssignment(String name,String value) 
    {
        Object[] args = {name,value};
		return assignVariableFormatTemplate.format(args);
	}
    /**
     * The UNIX template quotes its braces so MessageFormat keeps them; for X it yields ":
     * ${X:=""}". WIN32 gives "set X=".
     */
    public String getShellVariableUnset(String name) 
    {
        Object[] args = {name};
		return unsetVariableFormatTemplate.format(args);
	}
    public String getShellVariableOpen() 
    {
        return variableOpen;
    }
    public String getShellVariableClose() 
    {
    	return variableClose;
	}    
    public String getShellVariableEvalRepr(String name)
    {
        Object[] args = {name};
        return variableEvalRepresentationTemplate.format(args);
    }
    /**
     * The extension is appended, so callers pass the name without it: "env" gives call "env.bat"
     * on WIN32 and env on UNIX.
     */
    public String getCallShellCommand(String script)
    {
        Object[] args = {script,getShellExtension()};
        return callShellCommandTemplate.format(args);
    }
    public boolean isWindows()
    {
        return type == Shell.WIN32;
    }
    public boolean isUnix()
    {
    	return type == Shell.UNIX;
    }
    /**
     * Unlike getShellExtension, this is ".sh" on UNIX, not an empty string.
     */
    public String getStyle()
    {
    	return STYLE[type];
    }

	public String getPathSep() {
		return PATH_SEPARATOR[type];
	}

	public String getDirSep() {
		return DIR_SEPARATOR[type];
	}

}
