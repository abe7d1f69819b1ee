package com.gallerel.imedic.xml;

import com.gallerel.imedic.exception.MedicRuntimeError;
import com.gallerel.imedic.util.NameMapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser for XML nodes which calls methods on a handling 'parseable' object
 * as it walks down the parse tree. XmlNodeParser reflects on the 'setter',
 * i.e. methods which start with "set", of its target object when constructed
 * (Java reflection API) so checking for handling methods doesn't
 * have to be done anew for each parsed node.
 * 
 */
public class XmlNodeParser implements XmlNodeVisitor {
    
    // Using two maps, one for nodes which can be bound from a string, and
    // one for nodes which take an Xml element.
    private Map setterMethods = new HashMap();
    /**
     * Entries here take priority over setterMethods when both match the same node name.
     */
    private Map createrMethods = new HashMap();
    
    /**
     * By default an unmatched element throws. Use setInvalidNodeHandler to tolerate such elements
     * instead.
     */
    private InvalidNodeHandler invalidNodeHandler = DEFAULT_INVALID_NODE_HANDLER;
    private Object target;
    /**
     * Stays null when built from the single-argument constructor, in which case no prefix is ever
     * applied.
     */
    private NamespaceMapper namespaceMapper = null;
    
    private static final String SET_PREFIX = "set";
    
    public static final InvalidNodeHandler DEFAULT_INVALID_NODE_HANDLER
    = new InvalidNodeHandler () {
        public void invalidNodeEvent (XmlNode node)
        throws XmlDocumentException
        {
            // The error message includes the node path so the unexpected element can be located in
            // the document.
            throw new XmlDocumentException (
                "Document node " + node.nodePathName () + " unexpected.");
        } // end of invalidNodeEvent ()
    }; // end of InvalidNodeHandler
    
    
    public XmlNodeParser (Object target) {
        this.target = target;

        // Only public methods, including inherited ones, are found, so setters must be public to
        // be bound.
        Method[] methods = target.getClass ().getMethods ();
        for (int i = 0; i < methods.length; i++) {
            introspect (methods[i]);
        } // end of for
    } // end of XmlNodeParser ()
    /*------------------------------------------------------------------------*/
    
    public XmlNodeParser (Object target, NamespaceMapper namespaceMapper) {
        this (target);
        this.namespaceMapper = namespaceMapper;
    } // end of XmlNodeParser ()
    /*------------------------------------------------------------------------*/
    
    // Lazily resolved argument types of the recognized setter methods.
    static Class stringClass;
    /**
     * Shared across all instances and filled on first use.
     */
    static Class xmlElementClass;
    
    private void introspect (Method method) {
        String methodName = method.getName ();
        // Despite its name, this keeps the original case. The keys must exactly match the names
        // produced by convertNodeNameToMethodName.
        String lowerCaseName = methodName;
        
        if (methodName.startsWith (SET_PREFIX) &&
            methodHasVoidReturnType (method)) {
            
            // A String parameter is checked first, so a method taking a String is always stored as
            // a setter.
            if (methodHasSingleArg (
                method, stringClass == null ?
                (stringClass = classForName ("java.lang.String")) :
                stringClass)) {
                // Overloads share one key, so a later method with the same name replaces an
                // earlier one.
                setterMethods.put (lowerCaseName, method);
            } else if (methodHasSingleArg (
                method, xmlElementClass == null ?
                (xmlElementClass = classForName ("com.gallerel.imedic.xml.XmlElement")) :
                xmlElementClass)) {
                createrMethods.put (lowerCaseName, method);
            }
        }
    } // end of introspect ()
    /*------------------------------------------------------------------------*/

    private boolean methodHasVoidReturnType (Method method) {
        return void.class.equals (method.getReturnType ());
    } // end of methodHasVoidReturnType ()
    /*------------------------------------------------------------------------*/
    
    private boolean methodHasSingleArg (Method method, Class argType) {
        Class[] args = method.getParameterTypes ();
        // Needs an exact class match. A parameter of a supertype such as Object or XmlNode is not
        // recognized.
        return (args.length == 1) && argType.equals (args[0]);
    } // end of methodHasSingleArg ()
    /*------------------------------------------------------------------------*/
    
    public void visit (XmlNode node)
    throws XmlDocumentException
    {
        // Text, comment and other generic nodes are always rejected. Only elements and attributes
        // can be bound.
        throw new XmlDocumentException (
            "Unexpected node: " + node.nodePathName ());
    } // end of visit ()
    /*------------------------------------------------------------------------*/
    
    public void visit (XmlAttribute node)
    throws XmlDocumentException
    {
        Method method = (Method)setterMethods.get (
            convertNodeNameToMethodName (node));
        // An attribute with no matching setter is silently ignored, unlike an element.
        if (method != null) {
            callSetterMethod (method, node.getNodeValue ());
        }
    }
    /*------------------------------------------------------------------------*/
    
    public void visit (XmlElement node)
    throws XmlDocumentException
    {
        String methodKey = convertNodeNameToMethodName (node);
        
        // The creater is tried first, so a nested element is handed over as a structure when the
        // target accepts an XmlElement.
        Method method = (Method)createrMethods.get (methodKey);
        if (method != null) {
            callCreaterMethod (method, node);
            return;
        }
        
        method = (Method)setterMethods.get (methodKey);
        if (method != null) {
            // Elements bound by a setter receive their text via XmlElement.getNodeValue.
            callSetterMethod (method, node.getNodeValue ());
            return;
        }
        
        invalidNodeHandler.invalidNodeEvent (node);
    } // end of visit ()
    /*------------------------------------------------------------------------*/
    
    private void callSetterMethod (Method method, String value)
    throws XmlDocumentException {
        // Values are trimmed before they are passed to the setter, so "  abc " arrives as "abc".
        Object[] args = new Object[] {value.trim ()};
        callMethod(method, args);
    }
    
    private void callCreaterMethod (Method method, XmlElement node)
    throws XmlDocumentException {
        Object[] args = new Object[] {node};
        callMethod(method, args);
    }
    
    private void callMethod (Method method, Object[] args)
    throws XmlDocumentException
    {
        try {
            method.invoke (target, args);
        } catch (InvocationTargetException ite) {
            Throwable e = ite.getTargetException ();
            if (e instanceof XmlDocumentException) {
                throw (XmlDocumentException)e;
            } else if (e instanceof MedicRuntimeError) {
                throw (MedicRuntimeError)e;
            } else {
                throw new XmlDocumentException (
                    "Unexpected exception from document node handler: " + target.getClass ().toString (), e);
            }
        } catch (Throwable t) {
            throw new MedicRuntimeError (
                "Introspection failure for document node handler" + target.getClass ().toString (), t);
        }
    } // end of callMethod ()
    /*------------------------------------------------------------------------*/
    
    public void setInvalidNodeHandler (InvalidNodeHandler handler) {
        this.invalidNodeHandler = handler;
    } // end of setInvalidNodeHandler ()
    /*------------------------------------------------------------------------*/
    
    private String convertNodeNameToMethodName (XmlNode node) {
        
        // Pick up the namespace prefix string and the bare name for the node.
        
        String prefix = ((namespaceMapper != null)? namespaceMapper.getNamespacePrefixMapping (node): "");
        // The dash lets the name converter join prefix and name. For example, prefix "ns" and
        // local name "order-id" give "ns-order-id" before conversion.
        if (prefix.length () > 0) {
            prefix = prefix.concat ("-");
        }
        // Append the namespace prefix string (possibly empty) to the bare local
        // name and convert to a method name (e.g., to CamlCase)
        
        String localName = node.getLocalName ();
        String methodName = SET_PREFIX.concat (
            NameMapper.convertDashedNameToMethodFormat (prefix.concat (localName)));
        
        return methodName;
    } // end of convertNodeNameToMethodName ()
    
    
    static Class classForName (String className) {
        try {
            // Resolved by name at runtime rather than through a class literal.
            return Class.forName (className);
        } catch (ClassNotFoundException notFound) {
            // this block should never be hit, it indicates a classloading config error
            throw new NoClassDefFoundError (
                notFound.getMessage ());
        } // end of try
    } // end of classForName ()
    
} // end of class: XmlNodeParser
