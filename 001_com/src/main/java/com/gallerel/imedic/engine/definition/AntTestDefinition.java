/*
 * Holds an Ant-based test definition: a build file, an ordered list of targets and a numeric log
 * level, each set from an XML element's name attribute or from a plain string. Setting the build
 * file also routes the test to the AntLauncher class.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.xml.XmlElement;

import java.util.Vector;

/**
 * Representation for a Ant build.xml file and targets
 * plus the log level to use.
 * 
 * @see com.gallerel.imedic.builtin.AntLauncher
 */
public class AntTestDefinition extends SimpleTestDefinition {
	
	private String buildFile = "";
	private Vector targets = new Vector();
    private static final int DEFUALT_LOG_LEVEL = 1; // warn
    private int logLevel = DEFUALT_LOG_LEVEL;
    
    public boolean isExternal() {
    	return false;
    }
	
	public void setBuildFile( XmlElement node ) {
		setBuildFile( node.getAttribute("name") );
	}
	
	public void setBuildFile( String buildFile ) {
		this.buildFile = buildFile;
		// Setting a build file also fixes the launcher class name that the inherited getClassName
		// returns.
		super.setClassName( "com.gallerel.imedic.builtin.AntLauncher" );
	}
	
	public String getBuildFile() {
		return buildFile;
	}
	
	public void setTarget( XmlElement node ) {
		setTarget( node.getAttribute("name") );
	}
	
	public void setTarget( String target ) {
		targets.add( target );
	}
	
	public void setLogLevel( XmlElement node ) {
		setLogLevel( node.getAttribute("name") );
	}
	
	private static final String[] LOG_LEVELS = { 
		"error",
		"warn",
		"info",
		"verbose",
		"debug" };
	
	/**
	 * Maps a level name to its index in LOG_LEVELS, e.g. "info" gives 2; matching is exact and
	 * case-sensitive, and an unmatched name leaves 0 (error), not the default 1.
	 */
	public void setLogLevel( String value ) {
		int logLevel = 0;
		for ( int i=0; i < LOG_LEVELS.length; i++ ) {
			String s = LOG_LEVELS[i];
			if ( s.equals(value) ) {
				logLevel = i;
				break;
			}
		}
		this.logLevel = logLevel;
	}
	
	public Vector getTargets() {
		return targets;
	}
	
	public int getLogLevel() {
		return logLevel;
	}
}
