/*
 * An unchecked exception that carries a code from the constants below, optional detail text, the
 * transition definition involved, a number and a wrapped exception; its message is the fixed text
 * for the code followed by one line for each extra that is set.
 */
package com.gallerel.document.internal.sax;

public class SchemaConstraintException extends RuntimeException {
    private final int code;
    private final String data;
    private final TransitionDef transDef;
    private final int value;
    private final Exception exc;
    /**
     * Sentinel for no number: getMessage omits the Number line when value equals it, and the
     * two-argument constructor passes Integer.MIN_VALUE, the same value.
     */
    public static int NULL_INT_VALUE = Integer.MIN_VALUE;

    public static final int ELEMENT_MUST_SHOWUP = 0;
    public static final int ATTRIBUTE_MUST_SHOWUP = 1;
    public static final int ALL_DEFN_CONTENT_ONLY_ELEMENT = 2;
    public static final int ALL_DEFN_CONTENT_ELEMENT_MUST_NOT_REPEAT = 3;
    public static final int TEXT_NOT_ALLOWED_HERE = 4;
    public static final int EXTRANEOUS_ELEMENT_FOUND = 5;
    public static final int EXTRANEOUS_ATTRIBUTE_FOUND = 6;
    public static final int DOCUMENT_ALWAYS_HAVE_ONE_AND_ONLY_ONE_ELEMENT = 7;
    public static final int ATTRIBUTE_ALWAYS_HAVE_ONE_AND_ONLY_ONE_TEXT = 8;
    public static final int INVALID_DATATYPE_VALUE = 9;
    public static final int SAX_EXCEPTION = 10;
    public static final int INTEGRITY_EXCEPTION = 11;

    /**
     * The superclass message is fixed from the code alone; the wrapped exception is kept in its
     * own field and only its message is appended by getMessage, it is not passed on as the cause.
     */
    public SchemaConstraintException(int code,
                                     String data,
                                     TransitionDef transDef,
                                     int value,
                                     Exception exc) {
        super(diagnostic(code));
        this.code = code;
        this.data = data;
        this.transDef = transDef;
        this.value = value;
        this.exc = exc;
    }

    public SchemaConstraintException(int code,
                                     String data,
                                     TransitionDef transDef,
                                     int value) {
        this(code, data, transDef, value, null);
    }

    /**
     * Leaves data and the wrapped exception null and value at the sentinel, so the message has
     * only the code text plus node lines when a definition is given.
     */
    public SchemaConstraintException(int code, TransitionDef transDef) {
        this(code, null, transDef, Integer.MIN_VALUE);
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Example: code 5 with data "Element "x" is extraneous." and value 0 gives the code text, then
     * More Information, Number: 0, Node Name and Node Id lines; Node Name is read from the
     * definition's schema by its id.
     */
    public String getMessage() {
        String retval = super.getMessage();
        if (this.data != null) {
            retval = retval + "\n" + "More Information: " + this.data;
        }
        if (this.value != NULL_INT_VALUE) {
            retval = retval + "\n" + "Number: " + this.value;
        }
        if (this.transDef != null) {
            int nodeId = this.transDef.getId();
            String nodeName = this.transDef.getSchema().getNodeName(nodeId);
            retval = retval + "\n" + "Node Name: " + nodeName;
            retval = retval + "\n" + "Node Id: " + nodeId;
        }
        if (this.exc != null) {
            retval = retval + "\n" + this.exc.getMessage();
        }
        return retval;
    }

    /**
     * Codes with no case here fall to the default text, which includes the code number.
     */
    private static String diagnostic(int code) {
        switch (code) {
        case ALL_DEFN_CONTENT_ELEMENT_MUST_NOT_REPEAT:
            return "maxOccurs must be equal to \"1\" in the context of \"all\" model group.";
        case ALL_DEFN_CONTENT_ONLY_ELEMENT:
            return "Only element declarations are allowed to come "
                   + "under \"all\" model group.";
        case ATTRIBUTE_ALWAYS_HAVE_ONE_AND_ONLY_ONE_TEXT:
            return "Attribute always have one and only one text. Nothing else are allowed.";
        case ATTRIBUTE_MUST_SHOWUP:
            return "The attribute must appear in the instance.";
        case ELEMENT_MUST_SHOWUP:
            return "The element must appear in the instance.";
        case EXTRANEOUS_ATTRIBUTE_FOUND:
            return "An extraneous attribute has been found.";
        case EXTRANEOUS_ELEMENT_FOUND:
            return "An extraneous element has been found.";
        case DOCUMENT_ALWAYS_HAVE_ONE_AND_ONLY_ONE_ELEMENT:
            return "Document always have one and only one "
                   + "element. Nothing else are allowed.";
        case SAX_EXCEPTION:
            return "Opaque SAX Exception. Look into SAX Exception for " + "details.";
        case INTEGRITY_EXCEPTION:
            return "Internal integrity has been lost while processing.";
        case TEXT_NOT_ALLOWED_HERE:
            return "Text data is not expected here.";
        default:
            return "Unknown exception number: " + code;
        }
    }
}
