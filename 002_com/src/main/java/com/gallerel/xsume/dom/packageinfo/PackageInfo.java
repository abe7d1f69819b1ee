/*
 * Reads a package-info XML stream into this element. Fields such as name, version, channel,
 * package type, title and the mutable flag come from element text, and each dependency element
 * becomes a Dependency child through the class registered before parsing. The anonymous MinML
 * parser's callbacks share the tag and text fields with this object and pass start and end events
 * on to the inherited element handling. After construction, getDependencies filters the
 * dependencies by their conditions under a variable resolver, and getAllDependencies returns all
 * of them in sorted order.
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

/** PackageInfo class for parsing package-info files. */
public class PackageInfo extends XmlElement {
    private static final Logger LOG = Logger.getLogger(PackageInfo.class);

    /**
     * Cached, unmodifiable result of the last getDependencies call; it is valid only for the
     * resolver held in resolver.
     */
    private List dependencies;
    /**
     * Cached, sorted and unmodifiable list of every Dependency child, built on the first call and
     * never rebuilt.
     */
    private List allDependencies;
    private MinML parser;
    String channel;
    String name;
    String version;
    String packagetype;
    String title;
    boolean mutable = false;
    /**
     * Name of the open element, or null after any end tag; characters uses it to pick the field
     * that receives the text.
     */
    String tag;
    /**
     * Text gathered for the open element; each start tag clears it, so one element's value does
     * not run into the next.
     */
    private StringBuffer text = new StringBuffer();
    private VariableResolver resolver;

    /**
     * Registration comes before parsing so that dependency elements are built as Dependency
     * children. Any exception thrown while parsing is wrapped in a DomException.
     */
    public PackageInfo(InputStream in) throws DomException {
        // Add subelements
        addChildClass("dependency", Dependency.class);

        // Parse the xml into the DOM
        parser = new MinML() {
            public void startElement(String nm, AttributeList alist) {
                tag = nm;
                text.setLength(0);
                // Attributes are copied into a Properties object because the inherited
                // startElement takes them in that form.
                Properties atts = new Properties();
                for (int i = 0; i < alist.getLength(); i++) {
                    atts.setProperty(alist.getName(i), alist.getValue(i));
                }

                PackageInfo.this.startElement(nm, atts);
            }

            // The text of an element may arrive in more than one call, so it is gathered until
            // the element ends; text outside an element (after its end tag) is ignored.
            public void characters(char[] ch, int start, int length) {
                if (tag == null) {
                    return;
                }
                text.append(ch, start, length);
                // Each call rewrites the field with the whole gathered text, so the last call
                // leaves the complete value; for example, the chunks "1." and "0" set version
                // first to "1." and then to "1.0".
                String value = text.toString();
                if (tag.equals("name")) {
                    name = value;
                } else if (tag.equals("version")) {
                    version = value;
                } else if (tag.equals("channel")) {
                    channel = value;
                } else if (tag.equals("packagetype")) {
                    packagetype = value;
                } else if (tag.equals("title")) {
                    title = value;
                } else if (tag.equals("mutable")) {
                    // Only the exact text true sets the flag; True, text with spaces, or empty
                    // text leaves it false.
                    mutable = "true".equals(value) ? true : false;
                } else {
                    // Ignore other tags
                }
            }

            public void endElement(String nm) {
                tag = null;
                PackageInfo.this.endElement(nm);
            }
        };

        try {
            parser.parse(new InputStreamReader(in));
        } catch (Exception ex) {
            throw new DomException(
                "Failed to parse package info inputstream",
                ex);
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

    public boolean isMutable() {
        return mutable;
    }

    /**
     * Returns all of the dependencies that are met for the given 
     * variable resolver.
     */
    public Collection getDependencies(VariableResolver res) {
        // The cache is reused only for the very same resolver object; a different but equal
        // resolver rebuilds the list.
        if (dependencies == null || (resolver != res)) {
            resolver = res;
            dependencies = new ArrayList();

            // Filter dependencies by variable resolution
            for (Iterator it = getChildren().iterator(); it.hasNext();) {
                Object o = it.next();
                // Filter dependencies by the conditional 'if' attribute
                if (o instanceof Dependency) {
                    Dependency dep = (Dependency) o;
                    if (dep.hasCondition()) {
                        Parser par = new Parser();
                        par.setVariableResolver(resolver);
                        String x;
                        try {
                            x = par.evaluateExpression(dep.getCondition());
                            // Only an exact result of true keeps the dependency. False, any other
                            // string, or an exception while evaluating drops it, and the drop is
                            // logged only at debug level.
                            if (x.equals("true")) {
                                LOG.debug(
                                    "Dependency has a passing condition: "
                                        + dep.getCondition());
                                dependencies.add(dep);
                            } else {
                                LOG.debug(
                                    "Dependency has a failing condition: "
                                        + dep.getCondition());
                            }
                        } catch (Exception ex) {
                            LOG.debug(
                                "Rejecting dependency due to unreadable condition: "
                                    + dep.getCondition());
                        }
                    } else {
                        // A missing or empty if attribute counts as no condition, so such
                        // dependencies are always kept.
                        dependencies.add(dep);
                    }
                }
            }

            // Make the list unmodifiable
            dependencies = Collections.unmodifiableList(dependencies);
        }
        return dependencies;
    }

    /**
     * Returns all dependencies.
     */
    public Collection getAllDependencies() {
        if (allDependencies == null) {
            allDependencies = new ArrayList();
            for (Iterator it = getChildren().iterator(); it.hasNext();) {
                Object o = it.next();
                if (o instanceof Dependency) {
                    allDependencies.add(o);
                }
            }
            // Sorts with Dependency.compareTo, by channel, name, package type, version, then
            // condition.
            Collections.sort(allDependencies);
            // Make the list unmodifiable
            allDependencies = Collections.unmodifiableList(allDependencies);
        }
        return allDependencies;
    }

    public static String makePackageKey(
        String channel,
        String name,
        String version,
        String packagetype) {
        // For example, channel main, name foo, version 1.0 and type jar give main/foo-1.0-jar; a
        // null part appears as the text null.
        return channel + "/" + name + "-" + version + "-" + packagetype;
    }

    /**
     * Built anew on each call and not cached. Only dependencies with a non-empty condition are
     * included, and when two of them share a key, put keeps the condition of the later child.
     */
    public Map getAllDependentPackagesConditions() {
        Map dependentPackagesConditions = new HashMap();
        for (Iterator it = getChildren().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof Dependency) {
                Dependency dep = (Dependency) o;
                if (dep.hasCondition()) {
                    LOG.debug(
                        "adding dependency condition info for "
                            + dep);
                    dependentPackagesConditions.put(
                        makePackageKey(
                            dep.getChannel(),
                            dep.getName(),
                            dep.getVersion(),
                            dep.getPackageType()),
                        dep.getCondition());
                }
            }
        }

        return dependentPackagesConditions;
    }
}
