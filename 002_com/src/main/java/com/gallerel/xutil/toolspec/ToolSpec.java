package com.gallerel.xutil.toolspec;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A tool specification: an XML document in the namespace
 * <code>http://www.xsume.com/Xutil/ToolSpecification</code> such as
 * <pre>
 * &lt;toolspec xmlns="http://www.xsume.com/Xutil/ToolSpecification"
 *           name="copy" handler="com.example.CopyTool"&gt;
 *   &lt;param name="in" instream="stdin" required="true" description="input file"/&gt;
 *   &lt;param name="out" outstream="stdout" description="output file"/&gt;
 *   &lt;param name="mode" default="plain"/&gt;
 *   &lt;param name="verbose" flag="true"/&gt;
 *   &lt;instream id="stdin"/&gt;
 *   &lt;outstream id="stdout"/&gt;
 * &lt;/toolspec&gt;
 * </pre>
 * The handler names the class of the Tool; a toolspec without one runs its
 * <code>&lt;pipeline&gt;</code> of sub-tools instead. A param with an
 * <code>instream</code> or <code>outstream</code> attribute names the file
 * that stream reads or writes. On the command line a param is given as
 * <code>-name value</code>, a flag param as <code>-name</code>.
 */
public class ToolSpec {

    /** The namespace of toolspec documents. */
    public static final String NAMESPACE = "http://www.xsume.com/Xutil/ToolSpecification";

    /**
     * The toolspec element. Lookups read only its direct children in the toolspec namespace, so
     * nested elements and those of other namespaces are ignored.
     */
    private final Element root;

    public ToolSpec(InputStream in) throws ToolException {
        // Not strict: stream references and duplicate names are not checked.
        this(in, false);
    }

    /**
     * @param strict true to check the references in the spec: every stream a
     *        param names must be declared, and names and ids must be unique
     */
    public ToolSpec(InputStream in, boolean strict) throws ToolException {
        if (in == null) {
            // Fails at once with a message rather than inside the parser.
            throw new NullPointerException("no toolspec stream");
        }
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Required: without namespace awareness getNamespaceURI and getLocalName return null,
            // and the root check below always fails.
            factory.setNamespaceAware(true);
            // Not validated. An unreadable or malformed document becomes a ToolException with the
            // parser's exception as its cause.
            doc = factory.newDocumentBuilder().parse(in);
        } catch (Exception ex) {
            throw new ToolException("Failed to read toolspec", ex);
        }
        root = doc.getDocumentElement();
        // Both namespace and local name must match, so a toolspec element without the xmlns
        // declaration is rejected.
        if (!NAMESPACE.equals(root.getNamespaceURI()) || !"toolspec".equals(root.getLocalName())) {
            throw new ToolException("Not a toolspec: root element {" + root.getNamespaceURI() + "}"
                                    + root.getLocalName());
        }
        if (strict) {
            check();
        }
    }

    private void check() throws ToolException {
        Set streams = new HashSet();
        // Instream and outstream ids share one id space: the same id on an instream and on an
        // outstream counts as declared twice.
        List ids = new ArrayList(getInstreamIds());
        ids.addAll(getOutstreamIds());
        for (int i = 0; i < ids.size(); i++) {
            if (!streams.add(ids.get(i))) {
                throw new ToolException("stream id " + ids.get(i) + " declared twice");
            }
        }
        Set names = new HashSet();
        List params = getParamElements();
        for (int i = 0; i < params.size(); i++) {
            Element param = (Element) params.get(i);
            String name = param.getAttribute("name");
            // getAttribute returns "" for an absent attribute, so a param without a name fails
            // here.
            if (name.length() == 0 || !names.add(name)) {
                throw new ToolException("param name '" + name + "' missing or declared twice");
            }
            String[] refs = {param.getAttribute("instream"), param.getAttribute("outstream")};
            for (int j = 0; j < refs.length; j++) {
                // An empty value means the param names no stream.
                if (refs[j].length() > 0 && !streams.contains(refs[j])) {
                    throw new ToolException("param " + name + " refers to undeclared stream " + refs[j]);
                }
            }
        }
    }

    /**
     * A new instance of the handler class, loaded by the class loader of this
     * class, or null if the spec names no handler.
     */
    public Tool getHandler() throws ToolException {
        return getHandler(ToolSpec.class.getClassLoader());
    }

    /**
     * A new instance of the handler class, loaded by <code>loader</code>, or
     * null if the spec names no handler.
     */
    public Tool getHandler(ClassLoader loader) throws ToolException {
        String className = root.getAttribute("handler");
        // An empty handler attribute counts as none.
        if (className.length() == 0) {
            return null;
        }
        try {
            // true runs the class's static initializers. The class needs an accessible no-argument
            // constructor. A class that is not a Tool throws ClassCastException, which is wrapped
            // like any other failure.
            Class c = Class.forName(className, true, loader);
            return (Tool) c.getDeclaredConstructor().newInstance();
        } catch (Exception ex) {
            throw new ToolException("Cannot create handler " + className, ex);
        }
    }

    public List getInstreamIds() {
        return getIds("instream");
    }

    public List getOutstreamIds() {
        return getIds("outstream");
    }

    private List getIds(String kind) {
        List ids = new ArrayList();
        List elements = getChildren(kind);
        for (int i = 0; i < elements.size(); i++) {
            // A declaration without an id contributes "".
            ids.add(((Element) elements.get(i)).getAttribute("id"));
        }
        return ids;
    }

    /**
     * The declared instream or outstream with the id, or null.
     */
    public Element getElementById(String id) {
        // The first match in document order wins, so an id used on both an instream and an
        // outstream gives the earlier element.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && isOurs(n)
                && ("instream".equals(n.getLocalName()) || "outstream".equals(n.getLocalName()))
                && id.equals(((Element) n).getAttribute("id"))) {
                return (Element) n;
            }
        }
        return null;
    }

    /**
     * The name of the param that names the file of stream <code>id</code>,
     * or null.
     */
    public String getStreamRefName(String id) {
        List params = getParamElements();
        for (int i = 0; i < params.size(); i++) {
            Element param = (Element) params.get(i);
            // The first param in document order whose instream or outstream equals the id. Outside
            // strict mode, several params may name the same stream.
            if (id.equals(param.getAttribute("instream")) || id.equals(param.getAttribute("outstream"))) {
                return param.getAttribute("name");
            }
        }
        return null;
    }

    /**
     * The default value of the param, or null.
     */
    public String getParameterDefault(String name) {
        Element param = getParamElement(name);
        // hasAttribute tells default="", which returns "", apart from no default, which returns
        // null.
        if (param == null || !param.hasAttribute("default")) {
            return null;
        }
        return param.getAttribute("default");
    }

    /** The pipeline element, or null. */
    public Element getPipeline() {
        List pipelines = getChildren("pipeline");
        // Only the first pipeline counts.
        return pipelines.isEmpty() ? null : (Element) pipelines.get(0);
    }

    /** The param elements, in document order. */
    public List getParamElements() {
        return getChildren("param");
    }

    /** The param element with the name, or null. */
    public Element getParamElement(String name) {
        List params = getParamElements();
        for (int i = 0; i < params.size(); i++) {
            // The first param with the name wins. Duplicate names are rejected only in strict
            // mode.
            if (name.equals(((Element) params.get(i)).getAttribute("name"))) {
                return (Element) params.get(i);
            }
        }
        return null;
    }

    private List getChildren(String localName) {
        List result = new ArrayList();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && isOurs(n) && localName.equals(n.getLocalName())) {
                result.add(n);
            }
        }
        return result;
    }

    private static boolean isOurs(Node n) {
        // Only the namespace is compared, so the prefix a document uses does not matter.
        return NAMESPACE.equals(n.getNamespaceURI());
    }
}
