package com.gallerel.jms.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.jms.selector.ast.ASTNode;
import com.gallerel.jms.selector.ast.SelectorException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Message;

import org.junit.Test;

/**
 * Each test parses a selector and evaluates it against a message built from a plain property map.
 */
public class SelectorParserTest
{
    /** A message whose properties come from the given map. */
    private static Message message(final Map props)
    {
        // Only propertyExists and getObjectProperty are answered. Any other Message method throws,
        // so a selector that reads a header fails the test instead of seeing null.
        return (Message)Proxy.newProxyInstance(Message.class.getClassLoader(),
            new Class[] {Message.class}, (proxy, m, args) -> {
                if (m.getName().equals("propertyExists"))
                    return Boolean.valueOf(props.containsKey(args[0]));
                if (m.getName().equals("getObjectProperty"))
                    return props.get(args[0]);
                throw new UnsupportedOperationException(m.getName());
            });
    }

    private static boolean matches(String selector, Map props) throws SelectorException
    {
        ASTNode node = SelectorParser.parse(selector);
        return node.eval(message(props)).getBoolean();
    }

    @Test
    public void selectsOnPropertiesWithPrecedenceAndEscapes() throws Exception
    {
        Map props = new HashMap();
        props.put("color", "red");
        props.put("weight", Integer.valueOf(15));
        props.put("code", "a_1x");
        // With weight 15: 15 * 2 = 30 lies between 0x14 (20) and 40. 'a\_%' with ESCAPE '\' makes
        // the underscore literal, so "a_1x" matches. '' inside a literal is one quote. AND binds
        // tighter than OR.
        String sel = "color = 'red' AND weight * 2 BETWEEN 0x14 AND 40 "
                   + "AND code LIKE 'a\\_%' ESCAPE '\\' AND code NOT IN ('p', 'it''s') "
                   + "OR missing IS NOT NULL";
        assertEquals(true, matches(sel, props));
        // 25 * 2 = 50 is above 40, so the AND chain fails; "missing" is absent, so the OR side
        // fails too.
        props.put("weight", Integer.valueOf(25));
        assertEquals(false, matches(sel, props));
        // The OR side alone now makes the selector true.
        props.put("missing", "here");
        assertEquals(true, matches(sel, props));
        props.put("code", "ab1x");
        // In "ab1x" the 'b' stands where a literal underscore is required, so NOT LIKE holds; -25
        // + 1 = -24 > -25.0.
        assertEquals(true, matches("NOT code LIKE 'a\\_%' ESCAPE '\\' AND -weight + 1 > -2.5e1", props));
    }

    @Test
    public void literalBetweenPropertyBoundsIsEvaluatedPerMessage() throws Exception
    {
        Map props = new HashMap();
        props.put("low", Integer.valueOf(1));
        props.put("high", Integer.valueOf(10));
        assertEquals(true, matches("5 BETWEEN low AND high", props));
        props.put("low", Integer.valueOf(6));
        assertEquals(false, matches("5 BETWEEN low AND high", props));
    }

    @Test
    public void rejectsBadSelectors()
    {
        // Each must already fail in parse, not at evaluation: an incomplete expression, ordering
        // or BETWEEN on strings, NOT before '=', and an unknown operator.
        String[] bad = {"color = ", "color = 'red' AND", "'a' > 'b'", "weight BETWEEN 'a' AND 'z'",
                        "color NOT = 'x'", "color # 1"};
        for (int i = 0; i < bad.length; ++i) {
            try {
                SelectorParser.parse(bad[i]);
                fail("accepted: " + bad[i]);
            } catch (SelectorException e) {
                // expected
            }
        }
    }
}
