/*
 * Parses a package info XML stream into header fields and dependency children, then answers
 * dependency queries. The anonymous MinML handler keeps the current element name in tag and
 * forwards start and end events to the XmlElement methods. It copies the text of name, version,
 * channel, packagetype and title elements into fields. getDependencies keeps the Dependency
 * children whose if condition a Parser evaluates to true and caches that list per resolver.
 * getAllDependencies caches every Dependency child, and getAllDependentPackagesConditions maps
 * makePackageKey strings to condition text.
 */
package com.gallerel.xsume.dom.packageinfo;

import com.gallerel.xsume.dom.DomException;
import com.gallerel.xsume.dom.XmlElement;
import com.gallerel.xutil.parser.Parser;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

/**
 * Represents the dom model for a package info descriptor.
 */
public class PackageInfo extends XmlElement {

  private static final Logger log =
    Logger.getLogger(PackageInfo.class);
  /**
   * Filtered list cached for the resolver held in the resolver field; it is rebuilt when a
   * different resolver object is passed.
   */
  private List dependencies;
  /**
   * List of every Dependency child, built on the first call and reused afterwards.
   */
  private List allDependencies;
  private MinML parser;
  
  String channel;
  String name;
  String version;
  String packagetype;
  String title;
  
  String tag;
  private VariableResolver resolver;

  public PackageInfo(InputStream in) throws DomException {

    // Done before parsing, which starts later in this same constructor.
    addChildClass("dependency", Dependency.class);


    parser = new MinML(){
      public void startElement(String name, AttributeList alist) {
        PackageInfo.this.tag = name;

        // The SAX AttributeList is copied into Properties so the XmlElement methods receive a
        // plain name-to-value map.
        Properties atts = new Properties();
        for(int i=0; i<alist.getLength(); i++) {
          atts.setProperty(alist.getName(i), alist.getValue(i));
        }
        PackageInfo.this.startElement(name, atts);
      }

      public void characters(char[] ch, int start, int length){
        String value = new String(ch, start, length);
        // Text outside an element (tag is null before the first element and after each end tag)
        // is ignored.
        if(PackageInfo.this.tag == null) {
          return;
        }
        // Only these five element names are captured; text inside any other element, dependency
        // included, is dropped.
        if(PackageInfo.this.tag.equals("name")) {
          PackageInfo.this.name = value;
        }
        else if(PackageInfo.this.tag.equals("version")) {
          PackageInfo.this.version = value;
        }
        else if(PackageInfo.this.tag.equals("channel")) {
          PackageInfo.this.channel = value;
        }
        else if(PackageInfo.this.tag.equals("packagetype")) {
          PackageInfo.this.packagetype = value;
        }
        else if(PackageInfo.this.tag.equals("title")) {
          PackageInfo.this.title = value;
        }
      }
      public void endElement(String name) {
        PackageInfo.this.tag = null;
        PackageInfo.this.endElement(name);
      }
    };

    try {
      // InputStreamReader without a charset decodes with the platform default.
      parser.parse(new InputStreamReader(in));
    } catch(Exception ex) {
      // Any failure from the parser or the stream surfaces as DomException with the cause
      // attached.
      throw new DomException("Failed to parse package info inputstream", ex);
    }

  }

  public String getChannel() {
    return channel;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  public String getPackageType() {
    return packagetype;
  }

  public String getTitle() {
    return title;
  }

   /**  
   * Collect the dependencies whose condition, if any, evaluates to true
   * with the given resolver. The result is cached per resolver.
   */
  public Collection getDependencies(VariableResolver resolver)  {
    // The cache test compares references, so a different resolver object forces re-evaluation even
    // if it resolves the same variables. Passing the same resolver again returns the earlier list
    // unchanged.
    if(dependencies == null || this.resolver != resolver) {
       this.resolver = resolver;
       dependencies = new ArrayList();
       Iterator it = getChildren().iterator();
       while(it.hasNext()) {
         Object o = it.next();
         if(o instanceof Dependency) {
           Dependency dep = (Dependency)o;
           if(dep.hasCondition()){
              // deal with the condition
              Parser parser = new Parser();;
              parser.setVariableResolver(resolver);
              
              try {
                String expression = parser.evaluateExpression(dep.getCondition());
                // Only the exact string true passes; TRUE, false or any other result excludes the
                // dependency.
                if(expression.equals("true")) {
                  log.debug("Dependency has a passing condition: "+dep.getCondition());
                  dependencies.add(dep);
                  
                }
                else {
                  log.debug("Dependency has a failing condition: "+dep.getCondition());
                }
              } 
              catch (Exception ex)  {
                // Evaluation errors are not propagated: the dependency is left out and only a
                // debug message records it.
                log.debug("Rejecting dependency due to unreadable condition: "+dep.getCondition());
              }

           }
           else {
              dependencies.add(dep);
           }
         }
       }
       // Callers get a read-only view, but the Dependency objects inside are the same instances as
       // the children.
       dependencies = Collections.unmodifiableList(dependencies);
    }

    return dependencies;
  }

  public Collection getAllDependencies() {
    if(allDependencies == null) {
       this.allDependencies = new ArrayList();
       Iterator it = getChildren().iterator();
       while(it.hasNext()) {
         Object o = it.next();
         if(o instanceof Dependency) {
            allDependencies.add(o);
         }
       }
       allDependencies = Collections.unmodifiableList(allDependencies);
    }

    return allDependencies;
  }

  /**
   * make a 'key' string used in a map
   */
  public static String makePackageKey(String channel, String name,
                                      String version, String packagetype){
    // Example: channel c, name n, version 1.0 and type jar give c/n-1.0-jar; a null part prints as
    // null.
    return channel + "/"+name+"-"+version+"-"+packagetype;
  }

  /**
   * return a Map of Strings that represent all the conditions for all the packages
   * that this package depends on
   * e.g.
   * <pre>
   *  <channel1/name1-version1-pacakagetype1,condition1>
   *  <channel2/name2-version2-pacakagetype2,condition2>
   * </pre>
   */
  public Map getAllDependentPackagesConditions(){
    // Rebuilt on every call. Dependencies without a condition are omitted, and when two share a
    // key, the later one's condition wins.
    Map dependentPackagesConditions = new HashMap();
    Iterator it = getChildren().iterator();
    while(it.hasNext()) {
      Object o = it.next();
      if(o instanceof Dependency) {
        Dependency dep = (Dependency)o;
        if(dep.hasCondition()){
          log.debug("adding dependency condition info for "+dep);
          dependentPackagesConditions.put(makePackageKey(dep.getChannel(), dep.getName(),dep.getVersion(),dep.getPackageType()),
                                          dep.getCondition());
        }
      }
    }

    return dependentPackagesConditions;
  }
}
