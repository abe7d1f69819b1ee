/*
 * Converts a CORBA operation description to and from a DOM element. toXML writes the operation's
 * identity attributes and its result kind, then one "param" child per parameter and one
 * "exception" child per raised exception, and finally hands the operation and the caller's map to
 * IFRToXMLUtils.getReferencedTypes. fromXML reads the same layout back into a new
 * OperationDescription. Non-primitive types travel only as repository ids and are resolved on
 * reading through a TypeMap, so its typedefs must hold every id the method element names.
 * Primitive kinds are rebuilt from the ORB alone.
 */
package com.gallerel.corba.ifr2xml;

import java.util.Map;

import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.TCKind;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MethodConvertor 
{
    
    /**
     * Fills methodElement in place; doc is used only to create child elements, and orb is not used
     * on this path.
     */
    public void toXML(ORB orb, Document doc, Element methodElement,
            OperationDescription operation, Map types)
                throws Exception
    {
        methodElement.setAttribute("name", operation.name);
        methodElement.setAttribute("id", operation.id);
        methodElement.setAttribute("defined_in", operation.defined_in);
        methodElement.setAttribute("version", operation.version);
        methodElement.setAttribute("result_kind", 
                IFRToXMLUtils.toString(operation.result.kind()));
        // A primitive kind is fully rebuilt by get_primitive_tc in fromXML, so result_id is
        // written only for kinds that must be looked up by id.
        if (!IFRToXMLUtils.isPrimitiveType(operation.result.kind()))
        {
            methodElement.setAttribute("result_id", operation.result.id());
        }
    
        for (int j = 0; j < operation.parameters.length; j++)
        {        
            ParameterDescription param = operation.parameters[j];
            
            Element paramElement = doc.createElement("param");
            // The ordinal records array position, so fromXML can put each parameter back at index
            // j whatever order the elements come in.
            paramElement.setAttribute("ordinal", Integer.toString(j));
            paramElement.setAttribute("name", param.name);
            // Any mode other than IN or OUT is written as "inout", the same fallback fromXML uses
            // when reading.
            if (param.mode == ParameterMode.PARAM_IN)
            {
                paramElement.setAttribute("mode", "in");
            }
            else if (param.mode == ParameterMode.PARAM_OUT)
            {
                paramElement.setAttribute("mode", "out");  
            }
            else
            {
                paramElement.setAttribute("mode", "inout");
            }
            paramElement.setAttribute("kind", 
                    IFRToXMLUtils.toString(param.type.kind()));
            if (!IFRToXMLUtils.isPrimitiveType(param.type.kind()))
            {
                paramElement.setAttribute("id", param.type.id());
            }
            methodElement.appendChild(paramElement);
        }
        
        // Only the exception's type id is stored. fromXML uses that id both to look up the type
        // and to fill the description's own id field.
        for (int j = 0; j < operation.exceptions.length; j++)
        {
            Element exElement = doc.createElement("exception");
            exElement.setAttribute("id", operation.exceptions[j].type.id());
            exElement.setAttribute("defined_in", 
                    operation.exceptions[j].defined_in);
            exElement.setAttribute("version", operation.exceptions[j].version);
            exElement.setAttribute("name", operation.exceptions[j].name);
            methodElement.appendChild(exElement);
        }
        IFRToXMLUtils.getReferencedTypes(operation, types);
    }
    
    /**
     * Every non-primitive id is resolved through existingTypes.getType, which parses its element
     * on first use and throws if no type element has that id.
     */
    public OperationDescription fromXML(ORB orb, Element methodElement, 
            TypeMap existingTypes) throws Exception {
        OperationDescription operation = new OperationDescription();

        operation.name = methodElement.getAttribute("name");
        operation.defined_in = methodElement.getAttribute("defined_in");
        operation.id = methodElement.getAttribute("id");
        operation.version = methodElement.getAttribute("version");
        TCKind kind = IFRToXMLUtils.toKind(
                methodElement.getAttribute("result_kind"));
        if (IFRToXMLUtils.isPrimitiveType(kind))
        {
            operation.result = orb.get_primitive_tc(kind);
        }
        else
        {
            operation.result = existingTypes.getType(
                    methodElement.getAttribute("result_id"));
        }
        // getElementsByTagName matches descendants at any depth. The array is sized by the match
        // count and indexed by ordinal, so ordinals must be unique and run from 0 to n-1. For
        // example, three params written as 0, 1 and 2 fill slots 0 to 2. A non-numeric ordinal
        // throws NumberFormatException, one of n or more throws ArrayIndexOutOfBoundsException,
        // and a duplicate leaves a slot null.
        NodeList params = methodElement.getElementsByTagName("param");
        operation.parameters = new ParameterDescription[params.getLength()];
        for (int j = 0; j < params.getLength(); j++)
        {
            Element param = (Element)params.item(j);
            int ordinal = Integer.parseInt(param.getAttribute("ordinal"));
            operation.parameters[ordinal] = new ParameterDescription();
            operation.parameters[ordinal].name = param.getAttribute("name");
            
            kind = IFRToXMLUtils.toKind(param.getAttribute("kind"));
            if (IFRToXMLUtils.isPrimitiveType(kind))
            {
                operation.parameters[ordinal].type = orb.get_primitive_tc(kind);
            }
            else
            {
                operation.parameters[ordinal].type = existingTypes.getType(
                        param.getAttribute("id"));
            }
            
            // Anything other than "in" or "out" becomes PARAM_INOUT. This includes a missing
            // attribute, which getAttribute returns as an empty string.
            String mode = param.getAttribute("mode");
            if (mode.equals("in"))
            {
                operation.parameters[ordinal].mode = ParameterMode.PARAM_IN;
            }
            else if (mode.equals("out"))
            {
                operation.parameters[ordinal].mode = ParameterMode.PARAM_OUT;
            }
            else
            {
                operation.parameters[ordinal].mode = ParameterMode.PARAM_INOUT;
            }
        }
        
        // The exceptions array follows document order, so it matches the order toXML appended
        // them.
        NodeList exceptions = methodElement.getElementsByTagName("exception");
        operation.exceptions = 
            new ExceptionDescription[exceptions.getLength()];
        for (int j = 0; j < exceptions.getLength(); j++)
        {
            Element exception = (Element)exceptions.item(j);
            operation.exceptions[j] = new ExceptionDescription();
            operation.exceptions[j].type = existingTypes.getType(
                                    exception.getAttribute("id"));
            operation.exceptions[j].id = exception.getAttribute("id");
            operation.exceptions[j].defined_in = 
                exception.getAttribute("defined_in");
            operation.exceptions[j].name = exception.getAttribute("name");
            operation.exceptions[j].version = exception.getAttribute("version");
        }
        return operation;
    }
}
