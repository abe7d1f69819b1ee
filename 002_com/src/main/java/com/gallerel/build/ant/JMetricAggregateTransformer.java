/*
 * Makes Ant's JUnit report transformer use a stylesheet named jmetric.xsl in place of the default
 * one, taken from the styledir when one is set and otherwise from a resource packaged with this
 * class.
 */
package com.gallerel.build.ant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.optional.junit.AggregateTransformer;
import org.apache.tools.ant.util.JAXPUtils;

/**
 * Extension to AggregateTransformer that uses the jmetric.xsl.
 */
public class JMetricAggregateTransformer extends AggregateTransformer {

    /**
     * Sole constructor.
     *
     * @param  parent  The owning Task.
     */
    public JMetricAggregateTransformer(Task parent) {
        super(parent);
    }

    protected String getStylesheetSystemId() throws IOException {
        String xslname = "jmetric.xsl";
        // Without a styledir, the stylesheet is loaded as "xsl/jmetric.xsl" relative to this
        // class's package; with one, it must exist as jmetric.xsl in that directory. In either
        // case a missing stylesheet raises FileNotFoundException.
        if (styleDir == null) {
            URL url = this.getClass().getResource("xsl/" + xslname);
            if (url == null) {
                throw new FileNotFoundException("Could not find jar resource " + xslname);
            } else {
                return url.toExternalForm();
            }
        } else {
            File file = new File(styleDir, xslname);
            if (!file.exists()) {
                throw new FileNotFoundException("Could not find file '" + file + "'");
            } else {
                return JAXPUtils.getSystemId(file);
            }
        }
    }
}
