package com.gallerel.xsume.dom.packageinfo;

import com.gallerel.xsume.dom.XmlElement;

import java.util.Properties;

/**
 * Dependency class for parsing the &lt;Dependency&gt; section of a 
 * package-info file.
 */
public class Dependency extends XmlElement implements Comparable {
    private String channel;
    private String name;
    private String packagetype;
    private String version;
    private String platform;
    private String condition;
    private Properties properties;

    /**
     * Keeps the full attribute set for getProperties; only the named attributes are copied into
     * fields, and any absent one stays null.
     */
    protected void setAttributes(Properties atts) {
        properties = atts;
        channel = atts.getProperty("channel");
        name = atts.getProperty("name");
        packagetype = atts.getProperty("packagetype");
        version = atts.getProperty("version");
        // The condition comes from the "if" attribute, not "condition"; platform is never set
        // here, so it stays null.
        condition = atts.getProperty("if");
    }
    
    /**
     * Orders by channel, name, package type, version, then condition, each by plain string order.
     * Any of the first four being null on this object throws, and a null on the other side also
     * throws in String.compareTo; a missing condition sorts before any present one.
     */
    public int compareTo(Object o) {
    	int compare = channel.compareTo(((Dependency)o).getChannel());
    	if(compare == 0){
	    	compare = name.compareTo(((Dependency)o).getName());
	    	if(compare == 0){
	    		compare = packagetype.compareTo(((Dependency)o).getPackageType());
	    		if(compare == 0){
	    			compare = version.compareTo(((Dependency)o).getVersion());
	    			if(compare == 0){
	    				String otherCondition = ((Dependency)o).getCondition();
	    				compare = condition == null ? (otherCondition == null ? 0 : -1)
	    					: (otherCondition == null ? 1 : condition.compareTo(otherCondition));
	    			}
	    		}
	    	}
    	}
    	return compare;
    }

    
    
    public String getChannel() {
        return channel;
    }
    public String getName() {
        return name;
    }
    public String getPackageType() {
        return packagetype;
    }
    public String getVersion() {
        return version;
    }
    /**
     * An empty "if" attribute counts as no condition, so such a dependency is always included.
     */
    public boolean hasCondition(){
    	return condition != null && !condition.equals("");
    }
    public String getCondition() {
        return condition;
    }
    public Properties getProperties(){
        return properties;
    }
    
    public String toString() {
        return "{Dependency:" 
            + "channel=" + channel
            + ";name=" + name
            + ";version=" + version
            + ";packagetype=" + packagetype
            + (condition != null ? (";condition=" + condition) : "")
            + "}";
    }
}
