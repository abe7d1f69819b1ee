/*
 * Turns an Any that holds a FullInterfaceDescription into XML text. It copies the interface's
 * operations, with their parameters, exceptions and contexts, into a
 * ReflectionUtils.InterfaceInfo. Each attribute becomes a _get_ operation, plus a _set_ operation
 * unless it is read-only. Base interfaces are added by repository id only.
 * ReflectionUtils.XMLFormatter then renders the result using the ORB given at construction, which
 * also supplies the void TypeCode for setters.
 */
package com.gallerel.corba.art.artimpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.Reflection.XMLFormatter;

public class XMLReflectionFormatterImpl extends LocalObject implements XMLFormatter {

    private ORB m_orb;

    public XMLReflectionFormatterImpl(ORB orb) {
        m_orb = orb;
    }


    //
    // IDL:omg.org/Reflection/XMLFormatter/format_metadata:1.0
    //
    public String format_metadata(Any any) {

        FullInterfaceDescription desc = null;

        try {
            // Only a SystemException from extraction is turned into a plain BAD_PARAM; other
            // exceptions propagate unchanged.
            desc = FullInterfaceDescriptionHelper.extract(any);
        } catch (SystemException e) {
            throw new BAD_PARAM();
        }

        String name = desc.name;
        // Joins the containing repository id and the simple name; for example, defined_in
        // IDL:Bank:1.0 and name Account give IDL:Bank:1.0::Account.
        String scoped_name = desc.defined_in + "::" + name;
        ReflectionUtils.InterfaceInfo info = new ReflectionUtils.InterfaceInfo(name, scoped_name, desc.id, false);

        for (int op_index = 0; op_index < desc.operations.length; op_index++) {
            // The oneway flag is true only for OP_ONEWAY operations.
            ReflectionUtils.Operation oper = info.add_operation(desc.operations[op_index].name,
                                                desc.operations[op_index].id,
                                                desc.operations[op_index].defined_in,
                                                desc.operations[op_index].result,
                                                (desc.operations[op_index].mode == OperationMode.OP_ONEWAY));

            //
            // adds params
            //
            for (int param_index = 0; param_index < desc.operations[op_index].parameters.length; param_index++) {

                // Maps in, out and inout to 1, 2 and 3; a mode matching none of them stays 0.
                int param_mode = 0;

                switch (desc.operations[op_index].parameters[param_index].mode.value()) {
                case ParameterMode._PARAM_IN:  param_mode = 1; break;
                case ParameterMode._PARAM_OUT: param_mode = 2; break;
                case ParameterMode._PARAM_INOUT: param_mode = 3; break;
                }

                String type_name = "";
                try {
                    // TypeCode.name() raises BadKind for kinds without a name, such as primitive
                    // long, and type_name then stays "".
                    type_name = desc.operations[op_index].parameters[param_index].type.name();
                } catch(BadKind e){};

                oper.params.add(new ReflectionUtils.Param(
                                        desc.operations[op_index].parameters[param_index].name,
                                        type_name,
                                        desc.operations[op_index].parameters[param_index].type,
                                        param_mode));

            } // end of for params

            for (int exc_index = 0;
                 exc_index < desc.operations[op_index].exceptions.length;
                 exc_index++) {

                // Exception TypeCodes and their defined_in values go into two parallel lists, so
                // each index pairs one type with its scope.
                oper.exceptions.add(desc.operations[op_index].exceptions[exc_index].type);
                oper.excs_defined_in.add(desc.operations[op_index].exceptions[exc_index].defined_in);
            }

            //
            // adds contexts
            //
            for (int ctx_index = 0;
                 ctx_index < desc.operations[op_index].contexts.length;
                 ctx_index++) {

                oper.contexts.add(desc.operations[op_index].contexts[ctx_index]);
            }

        } // end of for operations

        //
        // adds attributes
        //
        for (int attr_index = 0; attr_index < desc.attributes.length; attr_index++)  {
            String name_ = desc.attributes[attr_index].name;
            // For example, an attribute balance produces _get_balance, whose result type is the
            // attribute's type; it is never oneway.
            ReflectionUtils.Operation oper = info.add_operation("_get_" + name_,
                                                desc.attributes[attr_index].id,
                                                desc.attributes[attr_index].defined_in,
                                                desc.attributes[attr_index].type, false);

            if (desc.attributes[attr_index].mode != AttributeMode.ATTR_READONLY) {
                // Writable attributes also get a _set_ operation that returns void.
                oper = info.add_operation("_set_" + name_,
                                          desc.attributes[attr_index].id,
                                          desc.attributes[attr_index].defined_in,
                                          m_orb.get_primitive_tc(TCKind.tk_void),
                                          false);

                // The setter takes one in-mode (1) parameter named arg of the attribute's type.
                oper.params.add(new ReflectionUtils.Param("arg",
                                          desc.attributes[attr_index].id,
                                          desc.attributes[attr_index].type,
                                          1));
            }
        }

        //
        // adds base interfaces
        //
        for (int base_index = 0;
             base_index < desc.base_interfaces.length;
             base_index++) {

            // Base interfaces are added with empty name and scoped name, carrying only their
            // repository ids.
            info.add_base_interface(new ReflectionUtils.InterfaceInfo("", "",
                                                      desc.base_interfaces[base_index],
                                                      false));
        }

        //
        // writes out the XML
        //
        ReflectionUtils.XMLFormatter fmt = new ReflectionUtils.XMLFormatter();

        return fmt.format(m_orb, info);
    }
} // XMLReflectionFormatterImpl
