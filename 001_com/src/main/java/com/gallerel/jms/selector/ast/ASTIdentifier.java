/*
 * Resolves a selector identifier to a literal value taken from the message being evaluated. The
 * constructor classifies the name once as one of the JMS header fields or as an ordinary property,
 * so eval only switches on an int code. Headers are read through their dedicated getters and other
 * names through the message property API. Values become the literal types the other nodes
 * understand: strings, booleans, longs, doubles or the shared NULL literal.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTIdentifier
 */

public class ASTIdentifier extends ASTNode {
    /**
     * Header codes chosen by the constructor. NON_JMS_PROPERTY routes eval to the generic property
     * lookup.
     */
    private static final int NON_JMS_PROPERTY = 0;
    private static final int DELIVERY_MODE = 1;
    private static final int PRIORITY = 2;
    private static final int MESSAGE_ID = 3;
    private static final int TIMESTAMP = 4;
    private static final int CORRELATION_ID = 5;
    private static final int TYPE = 6;

    private final String _name;
    private final int _jmsProperty;

    /**
     * Shared literals returned for every delivery-mode lookup, so no literal is allocated per
     * evaluation.
     */
    private static final ASTLiteral _persistent = new ASTLiteral("PERSISTENT");
    private static final ASTLiteral _transient = new ASTLiteral("NON_PERSISTENT");

    /* -------------------------------------------------------------------- */

    public ASTIdentifier(java.lang.String name) {
        _name = name;

        // Matching is exact and case-sensitive, so a name such as jmspriority is treated as an
        // ordinary property.
        if (name.equals("JMSDeliveryMode")) {
            _jmsProperty = DELIVERY_MODE;
        } else if (name.equals("JMSPriority")) {
            _jmsProperty = PRIORITY;
        } else if (name.equals("JMSMessageID")) {
            _jmsProperty = MESSAGE_ID;
        } else if (name.equals("JMSTimestamp")) {
            _jmsProperty = TIMESTAMP;
        } else if (name.equals("JMSCorrelationID")) {
            _jmsProperty = CORRELATION_ID;
        } else if (name.equals("JMSType")) {
            _jmsProperty = TYPE;
        } else {
            _jmsProperty = NON_JMS_PROPERTY;
        }
    }



    public ASTLiteral eval(final Message message) throws SelectorException {
        Object value = null;
        try {
            if (_jmsProperty != NON_JMS_PROPERTY) {
                String s;
                switch (_jmsProperty) {
                case DELIVERY_MODE:
                    // Any mode other than PERSISTENT reports NON_PERSISTENT, which selectors
                    // compare as a string.
                    if (message.getJMSDeliveryMode() == DeliveryMode.PERSISTENT) {
                        return(_persistent);
                    } else {
                        return(_transient);
                    }

                case PRIORITY:
                    // The int priority widens into a long literal, so it compares with integer
                    // literals on the long path.
                    return(new ASTLiteral(message.getJMSPriority()));

                case MESSAGE_ID:
                    s = message.getJMSMessageID();
                    // An unset header string maps to NULL, so IS NULL and the three-valued
                    // operators can handle it.
                    if (null == s) {
                        return(ASTLiteral.ASTLiteralNULL);
                    }
                    return(new ASTLiteral(s));

                case TIMESTAMP:
                    return(new ASTLiteral(message.getJMSTimestamp()));

                case CORRELATION_ID:
                    s = message.getJMSCorrelationID();
                    if (null == s) {
                        return(ASTLiteral.ASTLiteralNULL);
                    }
                    return(new ASTLiteral(s));

                case TYPE:
                    s = message.getJMSType();
                    if (null == s) {
                        return(ASTLiteral.ASTLiteralNULL);
                    }
                    return(new ASTLiteral(s));

                default:
                    throw new SelectorException("unknown JMS property: " + _jmsProperty);
                }
            }
            // A missing property yields NULL instead of reaching getObjectProperty.
            if (!message.propertyExists(_name)) {
                return(ASTLiteral.ASTLiteralNULL);
            }
            value = message.getObjectProperty(_name);

            if (value instanceof String) {
                return(new ASTLiteral((String) value));

            } else if (value instanceof Boolean) {
                if (((Boolean) value).booleanValue()) {
                    return(ASTLiteral.ASTLiteralTRUE);
                } else {
                    return(ASTLiteral.ASTLiteralFALSE);
                }

            } else if (value instanceof Number) {
                // Floating types become double literals and every other Number widens to a long,
                // so a Short of 3 yields the long literal 3.
                if (value instanceof Float || value instanceof Double) {
                    return(new ASTLiteral(((Number) value).doubleValue()));
                } else { // Long, Integer, Short, Byte
                    return(new ASTLiteral(((Number) value).longValue()));
                }
            }
        } catch (JMSException ex) {
            // Provider failures from any getter are rethrown as SelectorException, carrying the
            // original exception and its text.
            throw new SelectorException(ex, ex.toString());
        }

        // Reached only when the property holds a value that is not a String, Boolean or Number.
        throw new SelectorException("unsupported type: " + value.getClass().toString());
    }



    public void dump(PrintStream out, int level) {
        for (int i = 0; i < level; ++i) {
            out.print("  ");
        }
        out.println("<IDENTIFIER>  Name: " + _name);
    }
}
