package com.gallerel.xutil.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParserTest {

    @Test
    public void evaluatesFunctionsVariablesAndBraces() throws Exception {
        StandardVariableResolver vars = new StandardVariableResolver();
        vars.setProperty("os", "linux");
        vars.setProperty("arch", "x86");
        Parser parser = new Parser();
        parser.setVariableResolver(vars);

        // Literals may use single quotes, and $os is replaced before the comparison.
        assertEquals("true", parser.evaluateExpression("and(equal($os, 'linux'), not(false))"));
        // value('os') looks up a variable by name, as $os does. concat here takes three arguments.
        assertEquals("LINUX-x86", parser.evaluateExpression("concat(uppercase(value('os')), \"-\", $arch)"));
        // evaluateString replaces only the braced parts and keeps the rest of the text as it is.
        assertEquals("dir/linux/lib", parser.evaluateString("dir/{$os}/lib"));
    }

    @Test
    public void rejectsMalformedExpressions() {
        Parser parser = new Parser();
        // In order: too few arguments, an unknown function, trailing text, an unclosed quote, and
        // a bare word.
        String[] bad = {"equal('a')", "upper('a')", "equal('a','b') x", "'open", "foo"};
        for (int i = 0; i < bad.length; i++) {
            try {
                parser.evaluateExpression(bad[i]);
                fail("accepted " + bad[i]);
            } catch (ParseException expected) {
            }
        }
    }
}
