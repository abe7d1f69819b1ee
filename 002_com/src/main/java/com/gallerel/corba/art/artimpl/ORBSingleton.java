/*
 * Provides a CORBA_2_3 ORB that does only local work: it creates Any values bound to itself and
 * builds TypeCodes. Each TypeCode factory first rejects null required arguments with BAD_PARAM,
 * COMPLETED_NO. It then passes TypeCodeImpl a kind, id, name, member array, one integer slot and a
 * content TypeCode, plus the compact flag from use_compact_type. That flag is read from m_config
 * once and then kept, and primitive TypeCodes are cached per kind. Stream, request, context,
 * reference, initial-service and value-factory operations throw NO_IMPLEMENT.
 */
package com.gallerel.corba.art.artimpl;

import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.configuration.config.ConfigurationImpl;
import com.gallerel.corba.art.dii.AnyImpl;
import com.gallerel.corba.art.dii.TypeCodeImpl;

import java.applet.Applet;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Current;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServiceInformationHolder;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.ORB;

//
// IDL:omg.org/CORBA/ORB:1.0
//
/**
   * The ORB Singleton is used for creating IDL base
   *  primitives TypeCodes, methods for creating and
   *  querying for the ORB, and other methods not
   *  specific to a particular ORB.  Operations on the
   *  ORB Singleton are necessarily local.
   *
   * The ORB Singleton is not a CORBA pseudo object, and
   * it does not have a CORBA reference.
   **/
public class ORBSingleton extends ORB
{
    /**
     * Null unless assigned; use_compact_type reads configuration only when this is non-null, and
     * otherwise the compact flag stays false.
     */
    protected ConfigurationImpl m_config = null;
    /**
     * Allocated on the first get_primitive_tc call and indexed by TCKind.value(); once a slot is
     * filled, that same instance is returned for the kind.
     */
    private TypeCode[] m_primitive_typecode_cache;
    /**
     * Stays false when there is no configuration or the variable is not set in it.
     */
    private boolean m_use_compact_typecodes = false;
    /**
     * Set once the configuration has been consulted, so later calls skip the lookup; it stays
     * false while m_config is null, so a configuration assigned later is still read on the next
     * call.
     */
    private boolean m_done = false;

    public String toString() {
        return "ORBSingleton"; 
    }

    public Any create_any()
    {
        // The new Any is bound to this singleton as its ORB.
        return new AnyImpl(this);
    }

    //
    // IDL:iona.com/IT_CORBA/ORB/use_compact_type:1.0
    //
    public boolean use_compact_type() {
        try {
            // Only the first call that has a configuration does the lookup; the value found then
            // applies to every later TypeCode, even if the configuration changes afterwards.
            if (m_config != null && !m_done) {

                BooleanHolder bh = new BooleanHolder();
                // When get_boolean reports the variable absent, the default false is kept, but
                // m_done is still set, so absence is not checked again.
                if (m_config.get_boolean("plugins:orb:use_compact_typecodes", bh)) {
                    m_use_compact_typecodes = bh.value;
                } 
                m_done = true;
            }
        } catch (TypeMismatch tm) {
            // A non-boolean setting surfaces as INITIALIZE with the variable name appended; m_done
            // stays false, so the next call looks it up and throws again.
            throw new INITIALIZE(
                CoreExceptionMessages.TYPE_MISMATCH_FOR_CONFIG_VAR_MSG + ("plugins:orb:use_compact_typecodes"));
        }
        return m_use_compact_typecodes;
    }

    //
    // IDL:omg.org/CORBA/ORB/create_struct_tc:1.0
    //
    public TypeCode create_struct_tc(String id,
                                     String name,
                                     StructMember[] members)
    {
        // A struct needs a non-null members array, though an empty array passes.
        if (id == null || name == null || members == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // Passes -1 in the integer slot and no content type.
        return new TypeCodeImpl(
            TCKind.tk_struct,
            id,
            name,
            members,
            -1,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_union_tc:1.0
    //
    public TypeCode create_union_tc(String id,
                                    String name,
                                    TypeCode discriminator,
                                    UnionMember[] members)
    {
        // Unlike struct, members is not checked here, so a null members array reaches
        // TypeCodeImpl; the discriminator is required.
        if (id == null || name == null || discriminator == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // The discriminator goes in the content-type position, and -2 rather than -1 fills the
        // integer slot.
        return new TypeCodeImpl(
            TCKind.tk_union,
            id,
            name,
            members,
            -2,
            discriminator,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_enum_tc:1.0
    //
    public TypeCode create_enum_tc(String id,
                                   String name,
                                   String[] members)
    {
        // Enum members are label strings, and the array is required to be non-null.
        if (id == null || name == null || members == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        return new TypeCodeImpl(
            TCKind.tk_enum,
            id,
            name,
            members,
            -1,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_alias_tc:1.0
    //
    public TypeCode create_alias_tc(String id,
                                    String name,
                                    TypeCode original_type)
    {
        if (id == null || name == null || original_type == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // The original type is passed as the content type, with no members.
        return new TypeCodeImpl(
            TCKind.tk_alias,
            id,
            name,
            null,
            -1,
            original_type,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_exception_tc:1.0
    //
    public TypeCode create_exception_tc(String id,
                                        String name,
                                        StructMember[] members)
    {
        // Members is not checked, so an exception TypeCode may be built from a null members array,
        // unlike a struct.
        if (id == null || name == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        return new TypeCodeImpl(
            TCKind.tk_except,
            id,
            name,
            members,
            -1,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_interface_tc:1.0
    //
    public TypeCode create_interface_tc(String id,
                                        String name)
    {
        if (id == null || name == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        return new TypeCodeImpl(
            TCKind.tk_objref,
            id,
            name,
            null,
            -1,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_string_tc:1.0
    //
    public TypeCode create_string_tc(int size)
    {
        // size is passed into the integer slot with no range check in this method.
        return new TypeCodeImpl(
            TCKind.tk_string,
            null,
            null,
            null,
            size,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_wstring_tc:1.0
    //
    public TypeCode create_wstring_tc(int size)
    {
        // Same shape as create_string_tc but with the wide-string kind.
        return new TypeCodeImpl(
            TCKind.tk_wstring,
            null,
            null,
            null,
            size,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_sequence_tc:1.0
    //
    public TypeCode create_sequence_tc(int bound,
                                       TypeCode element_type)
    {
        if (element_type == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // bound fills the integer slot and element_type the content slot.
        return new TypeCodeImpl(
            TCKind.tk_sequence,
            null,
            null,
            null,
            bound,
            element_type,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_recursive_sequence_tc:1.0
    //
    public TypeCode create_recursive_sequence_tc(int bound,
                                                 int offset)
    {
        // Always throws NO_IMPLEMENT without looking at bound or offset.
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_array_tc:1.0
    //
    public TypeCode create_array_tc(int length,
                                    TypeCode element_type)
    {
        if (element_type == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // The array length fills the integer slot, just as the bound does for sequences.
        return new TypeCodeImpl(
            TCKind.tk_array,
            null,
            null,
            null,
            length,
            element_type,
            use_compact_type());
    }

    //  Needed by IDL->Java mapping, but not part of ORB interface.
    public TypeCode create_fixed_tc(short digits,
                                    short scale)
    {
        // No argument checks; digits and scale go to a separate TypeCodeImpl constructor.
        return new TypeCodeImpl(TCKind.tk_fixed, digits, scale, use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_native_tc:1.0
    //
    public TypeCode create_native_tc(String id,
                                     String name)
    {
        if (id == null || name == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        return new TypeCodeImpl(
            TCKind.tk_native,
            id,
            name,
            null,
            -1,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_value_box_tc:1.0
    //
    public TypeCode create_value_box_tc(String id,
                                        String name,
                                        TypeCode boxed_type)
    {
        if (id == null || name == null || boxed_type == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // The boxed type is passed as the content type.
        return new TypeCodeImpl(
            TCKind.tk_value_box,
            id,
            name,
            null,
            -1,
            boxed_type,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_recursive_tc:1.0
    //
    public TypeCode create_recursive_tc(String id)
    {
        if (id == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // Only the id is checked, and it is passed with a true flag to a separate TypeCodeImpl
        // constructor.
        return new TypeCodeImpl(id, true, use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_abstract_interface_tc:1.0
    //
    public TypeCode create_abstract_interface_tc(
        String id,
        String name)
    {
        if (id == null || name == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        return new TypeCodeImpl(
            TCKind.tk_abstract_interface,
            id,
            name,
            null,
            -1,
            null,
            use_compact_type());
    }

    //
    // IDL:omg.org/CORBA/ORB/create_value_tc:1.0
    //
    public TypeCode create_value_tc(
        String id,
        String name,
        short type_modifier,
        TypeCode concrete_base,
        ValueMember[] members)
    {
        // Only id and name are required; members and concrete_base may be null.
        if (id == null || name == null) {
            throw new BAD_PARAM(1230242048, CompletionStatus.COMPLETED_NO);
        }

        // type_modifier, widened from short, fills the integer slot, and concrete_base fills the
        // content slot.
        return new TypeCodeImpl(
            TCKind.tk_value,id,
            name,
            members,
            type_modifier,
            concrete_base,
            use_compact_type());
    }

    //
    // IDL:iona.com/IT_CORBA/ORB/get_primitive_tc:1.0
    // Get the Primitive TypeCode for a specified TCKind
    //
    public TypeCode get_primitive_tc(TCKind tcKind)
    {
        // Create the cache on demand...
        if (m_primitive_typecode_cache == null) {
            m_primitive_typecode_cache = new TypeCode[30];
        }

        // For example, tk_long has value 3, so it is stored in and read from slot 3.
        TypeCode typeCode = m_primitive_typecode_cache[tcKind.value()];

        // Create/Cache the new TypeCode on demand...
        if (typeCode == null) {
            // The cached instance keeps the compact flag that was in force at its first request.
            typeCode = new TypeCodeImpl(tcKind, use_compact_type());
            m_primitive_typecode_cache[tcKind.value()] = typeCode;
        }

        return typeCode;
    }

    //
    // IDL:omg.org/CORBA/ORB/create_output_stream:1.0
    //
    public OutputStream create_output_stream()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/get_default_context:1.0
    //
    public Context get_default_context()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_environment:1.0
    //
    public Environment create_environment()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_context_list:1.0
    //
    public ContextList create_context_list()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_exception_list:1.0
    //
    public ExceptionList create_exception_list()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_named_value:1.0
    //
    public NamedValue create_named_value(String s,
                                         Any any,
                                         int flags)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_list:1.0
    //
    public NVList create_list(int count)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_operation_list:1.0
    //
    public NVList create_operation_list(OperationDef op)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/string_to_object:1.0
    //
    public org.omg.CORBA.Object string_to_object(String str)
    {
        // The argument is never examined, so even a null string yields NO_IMPLEMENT rather than
        // BAD_PARAM.
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/object_to_string:1.0
    //
    public String object_to_string(org.omg.CORBA.Object obj)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_policy:1.0
    //
    public Policy create_policy(int type,
                                Any val)
        throws PolicyError
    {
        // The declared PolicyError is never raised; every call ends in NO_IMPLEMENT.
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/create_operation_list:1.0
    //
    public NVList create_operation_list(String operation_name,
                                        Any return_parm,
                                        int direction_flag)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/send_multiple_requests_oneway:2.3
    //
    public void send_multiple_requests_oneway(Request[] requests)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/send_multiple_requests_deferred:2.3
    //
    public void send_multiple_requests_deferred(Request[] requests)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/poll_next_response@Java:1.0
    //
    public boolean poll_next_response()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/get_next_response@Java:1.0
    //
    public Request get_next_response()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/get_current@Java:1.0
    //
    public Current get_current()
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/connect@Java:1.0
    //
    public void connect(org.omg.CORBA.Object servant)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // IDL:omg.org/CORBA/ORB/disconnect@Java:1.0
    //
    public void disconnect(org.omg.CORBA.Object servant)
    {
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORB base class - not an OMG operation.
    //
    public String[] list_initial_services() {
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORB base class - not an OMG operation.
    //
    public org.omg.CORBA.Object resolve_initial_references(String name) throws InvalidName {
        // Never raises InvalidName; any name, known or unknown, yields NO_IMPLEMENT.
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORB base class - not an OMG operation.
    //
    public boolean get_service_information(short service_type,
                                           ServiceInformationHolder service_info) {
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORBs base class - not an OMG operation.
    //
    public ValueFactory register_value_factory(
        String id, ValueFactory factory) {
        // Throws NO_IMPLEMENT before looking at id or factory, so nothing is registered.
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORBs base class - not an OMG operation.
    //
    public void unregister_value_factory(String id) {
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORBs base class - not an OMG operation.
    //
    public ValueFactory lookup_value_factory(String id) {
        throw new NO_IMPLEMENT();
    }


    //
    // Required method from ORB base class.
    //
    protected void set_parameters(String[] args, Properties props) {
        // ORB.init(String[], Properties) calls set_parameters on the ORB it creates, so
        // initialising this class that way ends in NO_IMPLEMENT.
        throw new NO_IMPLEMENT();
    }

    //
    // Required method from ORB base class.
    //
    protected void set_parameters(Applet app, Properties props) {
        throw new NO_IMPLEMENT();
    }
}
