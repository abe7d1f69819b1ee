package com.gallerel.webservices.soap.proxy;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes Java values as XML elements and reads them back, by reflection over the value's class:
 * strings, numbers and booleans are element text; arrays are one element per item; any other
 * object is an element with one child per property (public fields, and getX/setX pairs). This is
 * the encoding of the generated service classes (such as the UDDI infomodel), whose properties
 * are all of these kinds.
 */
public class BeanCodec {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final String _ns;
    private final String _prefix;
    private final boolean _addXSIType;

    /**
     * @param ns the namespace of the elements written
     * @param prefix their prefix, or null for the default namespace
     * @param addXSIType whether simple values get an xsi:type attribute
     */
    public BeanCodec(String ns, String prefix, boolean addXSIType) {
        _ns = ns;
        _prefix = prefix;
        _addXSIType = addXSIType;
    }

    /** Creates an element of this codec's namespace. */
    public Element createElement(Element parent, String localName) {
        // With a null prefix the element is unprefixed, so the namespace must be declared as
        // default on an ancestor; no xmlns attribute is added here.
        String qname = _prefix == null ? localName : _prefix + ":" + localName;
        Element el = parent.getOwnerDocument().createElementNS(_ns, qname);
        parent.appendChild(el);
        return el;
    }

    /** Appends the value under the parent as elements named name (none for null). */
    public void write(Element parent, String name, Object value) {
        if (value == null) {
            return;
        }
        // Each item becomes a sibling element with the same name, and nested arrays flatten
        // further. Null items write nothing, so positions are lost. An empty array writes nothing.
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                write(parent, name, Array.get(value, i));
            }
            return;
        }
        Element el = createElement(parent, name);
        if (isSimple(value.getClass())) {
            if (_addXSIType) {
                // Only int, boolean and long get their own type; every other simple value, such as
                // a double, is tagged xsd:string. The xsd prefix is not declared here.
                el.setAttributeNS(XSI, "xsi:type", "xsd:" + xsdType(value.getClass()));
            }
            el.appendChild(el.getOwnerDocument().createTextNode(String.valueOf(value)));
            return;
        }
        // Properties are written in the order properties() returns them: public fields, then
        // getter pairs. A null property writes nothing.
        for (Iterator it = properties(value.getClass()).values().iterator(); it.hasNext(); ) {
            Property p = (Property) it.next();
            write(el, p.name, p.get(value));
        }
    }

    /** Reads a value of the given type from the element. */
    public Object read(Element el, Class type) throws Exception {
        if (isSimple(type)) {
            return simple(text(el), type);
        }
        // The type needs a no-argument constructor the codec can access.
        Object bean = type.getDeclaredConstructor().newInstance();
        for (Iterator it = properties(type).values().iterator(); it.hasNext(); ) {
            Property p = (Property) it.next();
            List children = children(el, p.name);
            if (children.isEmpty() && p.type.isArray()) {
                // a list with no items is written as nothing, and read back as an empty list
                p.set(bean, Array.newInstance(p.type.getComponentType(), 0));
                continue;
            }
            if (children.isEmpty()) {
                // a simple property may also stand as an attribute, or as the element's own text
                if (isSimple(p.type) && el.hasAttribute(p.name)) {
                    p.set(bean, simple(el.getAttribute(p.name), p.type));
                } else if (p.type == String.class && ("_simpleTypeValue".equals(p.name) || "Value".equals(p.name))
                           && children(el, null).isEmpty() && text(el).length() > 0) {
                    // Only a String property named _simpleTypeValue or Value takes the element's
                    // text, and only when the element has no child elements.
                    p.set(bean, text(el));
                }
                continue;
            }
            // Every matching child becomes one item, in document order.
            if (p.type.isArray()) {
                Object arr = Array.newInstance(p.type.getComponentType(), children.size());
                for (int i = 0; i < children.size(); i++) {
                    Array.set(arr, i, read((Element) children.get(i), p.type.getComponentType()));
                }
                p.set(bean, arr);
            } else {
                // A single-valued property takes the first matching child, and further ones are
                // ignored.
                p.set(bean, read((Element) children.get(0), p.type));
            }
        }
        return bean;
    }

    /** The child elements with the given local name. */
    public static List children(Element el, String localName) {
        // Matching is by local name only, so children of any namespace match, and a null localName
        // matches every child element. An element made without namespace support falls back to its
        // node name, which may include a prefix.
        List result = new ArrayList();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String ln = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
                if (localName == null || localName.equals(ln)) {
                    result.add(n);
                }
            }
        }
        return result;
    }

    /**
     * Only direct text and CDATA children are joined, untrimmed. Text inside child elements is
     * left out.
     */
    static String text(Element el) {
        StringBuffer sb = new StringBuffer();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                sb.append(n.getNodeValue());
            }
        }
        return sb.toString();
    }

    static boolean isSimple(Class c) {
        // Any Number subclass counts as simple, but simple() reads only the primitive and boxed
        // types it lists; any other type read back throws IllegalArgumentException.
        return c.isPrimitive() || c == String.class || Number.class.isAssignableFrom(c)
            || c == Boolean.class || c == Character.class;
    }

    private static String xsdType(Class c) {
        if (c == Integer.class) {
            return "int";
        }
        if (c == Boolean.class) {
            return "boolean";
        }
        if (c == Long.class) {
            return "long";
        }
        return "string";
    }

    private static Object simple(String s, Class type) {
        if (type == String.class) {
            return s;
        }
        if (type == int.class || type == Integer.class) {
            // Numbers are trimmed before parsing and strings are not, so " 42 " reads as 42.
            // Malformed text throws NumberFormatException. Boolean.valueOf gives false for
            // anything but "true" in any case.
            return Integer.valueOf(s.trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(s.trim());
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(s.trim());
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(s.trim());
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(s.trim());
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(s.trim());
        }
        if (type == char.class || type == Character.class) {
            // Only the first character is kept. Empty text throws StringIndexOutOfBoundsException.
            return Character.valueOf(s.charAt(0));
        }
        throw new IllegalArgumentException("Unsupported simple type " + type.getName());
    }

    /** The readable and writable properties of a class: public fields and getX/setX pairs. */
    static Map properties(Class c) {
        // The insertion order puts fields before getter pairs. The first entry for a name wins.
        Map props = new LinkedHashMap();
        Field[] fields = c.getFields();
        for (int i = 0; i < fields.length; i++) {
            int m = fields[i].getModifiers();
            // Static and final fields cannot be set on each bean, so they are skipped.
            if (!Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                props.put(fields[i].getName(), new Property(fields[i]));
            }
        }
        Method[] methods = c.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method g = methods[i];
            // The name must be longer than "get". getName gives property "Name" with its capital
            // kept. getClass is excluded by its declaring class. isX getters are not found.
            if (Modifier.isStatic(g.getModifiers()) || !g.getName().startsWith("get")
                || g.getName().length() < 4 || g.getParameterCount() != 0
                || g.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = g.getName().substring(3);
            try {
                // The setter must take exactly the getter's return type. A getter without such a
                // setter is read-only and left out of the encoding.
                Method s = c.getMethod("set" + name, new Class[] { g.getReturnType() });
                if (!props.containsKey(name)) {
                    props.put(name, new Property(name, g, s));
                }
            } catch (NoSuchMethodException ex) {
                // read-only: not part of the encoding
            }
        }
        return props;
    }

    static class Property {
        final String name;
        final Class type;
        final Field field;
        final Method getter;
        final Method setter;

        Property(Field f) {
            name = f.getName();
            type = f.getType();
            field = f;
            getter = null;
            setter = null;
        }

        Property(String n, Method g, Method s) {
            name = n;
            type = g.getReturnType();
            field = null;
            getter = g;
            setter = s;
        }

        Object get(Object bean) {
            try {
                // Reflection failures become unchecked, so write() need not declare exceptions.
                return field != null ? field.get(bean) : getter.invoke(bean);
            } catch (Exception ex) {
                throw new IllegalStateException("Cannot read " + name + " of " + bean.getClass().getName(), ex);
            }
        }

        void set(Object bean, Object value) throws Exception {
            // Failures here propagate to read(), which declares Exception.
            if (field != null) {
                field.set(bean, value);
            } else {
                setter.invoke(bean, new Object[] { value });
            }
        }
    }
}
