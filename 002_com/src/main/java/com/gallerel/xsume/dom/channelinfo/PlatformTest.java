/*
 * Holds the test attribute of a filter element and evaluates it as an expression with a fresh
 * Parser, using the caller's resolver for variables.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.XmlElement;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.Parser;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.Properties;

/** XSUME DOM support: Represents a filter element 
 * These tags occur inside the "platform" tags */
public class PlatformTest extends XmlElement {
    private String test;

    protected void setAttributes( Properties atts ) {
        test = atts.getProperty( "test" );
    }

    public String getTest() {
        return test;
    }

    public boolean passes( VariableResolver resolver ) throws ParseException {
        Parser parser = new Parser();
        parser.setVariableResolver( resolver );
        // Passes only when the result equals the string "true"; any other value counts as a
        // failure.
        return "true".equals( parser.evaluateExpression(test) );
    }
}
