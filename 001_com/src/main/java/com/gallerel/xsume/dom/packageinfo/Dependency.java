/*
 * Holds one dependency element's attributes. setAttributes copies channel, name, packagetype,
 * version and the if condition out of the attribute Properties and keeps the Properties too.
 * PackageInfo reads them through the getters to filter and key dependencies.
 */
package com.gallerel.xsume.dom.packageinfo;

import com.gallerel.xsume.dom.XmlElement;

import java.util.Properties;

/**
 * Represents a dependency to a package on the channel.
 * 
 */
public class Dependency extends XmlElement {
  private String   channel;
  private String   name;
  private String   packagetype;
  private String   version;
  private String   platform;
  private String   condition;
  private Properties properties;

  /**
   *<!ATTLIST dependency 
   *name         CDATA #REQUIRED
   *version      CDATA #REQUIRED
   *packagetype  CDATA #REQUIRED
   *channel      CDATA #IMPLIED
   *if
   *>
   */

  protected void setAttributes(Properties atts){
    // The set is kept by reference, so getProperties returns this same object, including
    // attributes that have no field of their own.
    properties = atts;
    this.channel = atts.getProperty("channel");
    this.name = atts.getProperty("name");
    this.packagetype = atts.getProperty("packagetype");
    this.version = atts.getProperty("version");
    this.condition = atts.getProperty("if");
  };

  public String getChannel(){
    return this.channel;
  }

  public String getName(){
    return this.name;
  }

  public String getPackageType(){
    return this.packagetype;
  }

  public String getVersion(){
    return this.version;
  }

  public boolean hasCondition(){
    // Null and the empty string both count as no condition, so if="" makes PackageInfo include the
    // dependency unconditionally.
    return condition != null && !condition.equals("");
  }

  public String getCondition(){
    return condition;
  }
  
  public Properties getProperties(){
    return properties;
  }

  public String toString() {
    // The condition part is added whenever condition is non-null, so an empty if attribute still
    // prints ;condition= with nothing after it.
    return (new StringBuffer())
    .append("{Dependency:channel=")
    .append(channel)
    .append(";name=")
    .append(name)
    .append(";version=")
    .append(version)
    .append(";packagetype=")
    .append(packagetype)
    .append(condition != null ? ";condition=" + condition : "")
    .append("}")
    .toString();
  }
}
