/*
 * Front object for the ORB API that hands each standard and extension operation straight to an
 * ORBDelegate and adds no logic of its own beyond setup. The delegate comes from the ORBManager
 * singleton in set_parameters, which passes this object, the arguments and the properties, and is
 * told through a BooleanHolder whether the delegate must also be configured; only then is the
 * delegate's own set_parameters called. Apart from toString and equals, each method dereferences
 * m_orb_delegate, so set_parameters has to run first. Two ORBImpl objects are equal exactly when
 * they hold the same delegate instance.
 */
package com.gallerel.corba.art.artimpl;

import com.gallerel.common.concurrency.SynchronizedInt;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;

import java.util.Properties;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA_2_3.ORB;

/**
 * <b>ART</b> implementation of the ORB interface, forwarding every
 * operation to the ORB's delegate.
 *
 */
public class ORBImpl extends ORB
{
    public java.lang.String toString()
    {
        // Copes with a null delegate so the object can be printed before set_parameters has bound
        // one; the delegate's own toString supplies the detail.
        return "ORBImpl[delegate=" + (m_orb_delegate == null ? "<null>" : m_orb_delegate.toString()) + "]";
    }

    public boolean equals(Object other)
    {
        // Delegates are compared by reference, not with equals, so two wrappers match only when
        // they hold the very same delegate object.
        return other != null && 
               other instanceof ORBImpl && 
               m_orb_delegate == ((ORBImpl)other).m_orb_delegate;
    }

    public int hashCode()
    {
        // Hashes the delegate to stay consistent with equals; unlike toString, this needs
        // set_parameters to have run.
        return m_orb_delegate.hashCode();
    }

    // org.omg.CORBA.ORB methods
    //
    public String [] list_initial_services()
    {
        return m_orb_delegate.list_initial_services();
    }
    
    public org.omg.CORBA.Object resolve_initial_references(String id)
        throws org.omg.CORBA.ORBPackage.InvalidName
    {
        // An InvalidName raised by the delegate reaches the caller unchanged; this wrapper does no
        // lookup of its own.
        return m_orb_delegate.resolve_initial_references(id);
    }

    public java.lang.String object_to_string(org.omg.CORBA.Object obj)
    {
        // Both string conversions are done entirely by the delegate, so a string made through one
        // ORBImpl converts back through any other wrapper bound to the same delegate.
        return m_orb_delegate.object_to_string(obj);
    }

    public org.omg.CORBA.Object string_to_object(java.lang.String str)
    {
        return m_orb_delegate.string_to_object(str);
    }

    public org.omg.CORBA.NVList create_list(int count)
    {
        return m_orb_delegate.create_list(count);
    }

    public org.omg.CORBA.NVList create_operation_list(org.omg.CORBA.Object oper)
    {
        return m_orb_delegate.create_operation_list(oper);
    }

    public org.omg.CORBA.NamedValue create_named_value(java.lang.String s, org.omg.CORBA.Any any, int flags)
    {
        return m_orb_delegate.create_named_value(s,any,flags);
    }

    public org.omg.CORBA.ExceptionList create_exception_list()
    {
        return m_orb_delegate.create_exception_list();
    }

    public org.omg.CORBA.ContextList create_context_list()
    {
        return m_orb_delegate.create_context_list();
    }

    public org.omg.CORBA.Context get_default_context()
    {
        return m_orb_delegate.get_default_context();
    }

    public org.omg.CORBA.Environment create_environment()
    {
        return m_orb_delegate.create_environment();
    }

    public org.omg.CORBA.portable.OutputStream create_output_stream()
    {
        return m_orb_delegate.create_output_stream();
    }

    public void send_multiple_requests_oneway(org.omg.CORBA.Request [] reqs)
    {
        // The request array is passed as given; sending and any later reply handling belong to the
        // delegate.
        m_orb_delegate.send_multiple_requests_oneway( reqs );
    }

    public void send_multiple_requests_deferred(org.omg.CORBA.Request [] reqs)
    {
        m_orb_delegate.send_multiple_requests_deferred( reqs );
    }

    public boolean poll_next_response()
    {
        // Polling and fetching responses are two separate delegate calls; nothing here holds a
        // lock between poll_next_response and get_next_response.
        return m_orb_delegate.poll_next_response();
    }

    public org.omg.CORBA.Request get_next_response()
        throws org.omg.CORBA.WrongTransaction
    {
        // WrongTransaction from the delegate propagates to the caller as is.
        return m_orb_delegate.get_next_response();
    }

    public org.omg.CORBA.TypeCode get_primitive_tc(org.omg.CORBA.TCKind tcKind)
    {
        return m_orb_delegate.get_primitive_tc( tcKind );
    }

    public org.omg.CORBA.TypeCode create_struct_tc(java.lang.String id, java.lang.String name, org.omg.CORBA.StructMember[] members)
    {
        return m_orb_delegate.create_struct_tc( id, name, members );
    }

    public org.omg.CORBA.TypeCode create_union_tc(java.lang.String id, java.lang.String name, org.omg.CORBA.TypeCode discriminator_type, org.omg.CORBA.UnionMember[] members)
    {
        return m_orb_delegate.create_union_tc( id, name, discriminator_type, members );
    }

    public org.omg.CORBA.TypeCode create_enum_tc(java.lang.String id, java.lang.String name, java.lang.String[] members)
    {
        return m_orb_delegate.create_enum_tc( id, name, members );
    }

    public org.omg.CORBA.TypeCode create_alias_tc(java.lang.String id, java.lang.String name, org.omg.CORBA.TypeCode original_type)
    {
        return m_orb_delegate.create_alias_tc( id, name, original_type );
    }

    public org.omg.CORBA.TypeCode create_exception_tc(java.lang.String id, java.lang.String name, org.omg.CORBA.StructMember[] members)
    {
        return m_orb_delegate.create_exception_tc( id, name, members );
    }

    public org.omg.CORBA.TypeCode create_interface_tc(java.lang.String id, java.lang.String name)
    {
        return m_orb_delegate.create_interface_tc( id, name );
    }

    public org.omg.CORBA.TypeCode create_string_tc(int bound)
    {
        return m_orb_delegate.create_string_tc( bound );
    }

    public org.omg.CORBA.TypeCode create_wstring_tc(int bound)
    {
        return m_orb_delegate.create_wstring_tc( bound );
    }

    public org.omg.CORBA.TypeCode create_sequence_tc(int bound, org.omg.CORBA.TypeCode element_type)
    {
        return m_orb_delegate.create_sequence_tc( bound, element_type );
    }

    public org.omg.CORBA.TypeCode create_recursive_sequence_tc(int bound, int offset)
    {
        return m_orb_delegate.create_recursive_sequence_tc( bound, offset );
    }

    public org.omg.CORBA.TypeCode create_array_tc(int length, org.omg.CORBA.TypeCode element_type)
    {
        return m_orb_delegate.create_array_tc( length, element_type );
    }

    public org.omg.CORBA.TypeCode create_native_tc(java.lang.String id, java.lang.String name)
    {
        return m_orb_delegate.create_native_tc( id, name );
    }

    public org.omg.CORBA.TypeCode create_abstract_interface_tc(java.lang.String id, java.lang.String name)
    {
        return m_orb_delegate.create_abstract_interface_tc( id, name );
    }

    public org.omg.CORBA.TypeCode create_fixed_tc(short digits, short scale)
    {
        return m_orb_delegate.create_fixed_tc( digits, scale );
    }

    public org.omg.CORBA.TypeCode create_value_tc(java.lang.String id, java.lang.String name, short type_modifier, org.omg.CORBA.TypeCode concrete_base, org.omg.CORBA.ValueMember[] members)
    {
        return m_orb_delegate.create_value_tc( id, name, type_modifier, concrete_base, members );
    }

    public org.omg.CORBA.TypeCode create_recursive_tc(java.lang.String id)
    {
        return m_orb_delegate.create_recursive_tc( id );
    }

    public org.omg.CORBA.TypeCode create_value_box_tc(java.lang.String id, java.lang.String name, org.omg.CORBA.TypeCode boxed_type)
    {
        return m_orb_delegate.create_value_box_tc( id, name, boxed_type );
    }

    public org.omg.CORBA.Any create_any()
    {
        return m_orb_delegate.create_any();
    }

    public void run()
    {
        // Blocks the calling thread for as long as the delegate's run does.
        m_orb_delegate.run();
    }

    public void shutdown(boolean wait_for_completion)
    {
        // The wait flag is passed through unchanged; whether and how long to wait is up to the
        // delegate.
        m_orb_delegate.shutdown( wait_for_completion );
    }

    public void destroy()
    {
        // m_orb_delegate is not cleared here, so calls made after destroy are still forwarded to
        // the same delegate.
        m_orb_delegate.destroy();
        return;
    }

    public boolean work_pending()
    {
        // As with polling for responses, work_pending and perform_work are two separate delegate
        // calls with no lock held between them.
        return m_orb_delegate.work_pending();
    }

    public void perform_work()
    {
        m_orb_delegate.perform_work();
    }

    public boolean get_service_information(short service_type,
                                           org.omg.CORBA.ServiceInformationHolder service_information)
    {
        // The holder is filled in by the delegate; the returned flag is the delegate's answer,
        // passed back unchanged.
        return m_orb_delegate.get_service_information(service_type,
                                                      service_information);
    }

    public org.omg.CORBA.DynAny create_dyn_any(org.omg.CORBA.Any value)
    {
        return m_orb_delegate.create_dyn_any(value);
    }

    public org.omg.CORBA.DynAny create_basic_dyn_any(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        // Each create_dyn_* method passes on InconsistentTypeCode from the delegate without
        // catching or wrapping it.
        return m_orb_delegate.create_basic_dyn_any(type);
    }

    public org.omg.CORBA.DynStruct create_dyn_struct(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        return m_orb_delegate.create_dyn_struct(type);
    }

    public org.omg.CORBA.DynSequence create_dyn_sequence(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        return m_orb_delegate.create_dyn_sequence(type);
    }

    public org.omg.CORBA.DynArray create_dyn_array(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        return m_orb_delegate.create_dyn_array(type);
    }

    public org.omg.CORBA.DynUnion create_dyn_union(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        return m_orb_delegate.create_dyn_union(type);
    }

    public org.omg.CORBA.DynEnum create_dyn_enum(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        return m_orb_delegate.create_dyn_enum(type);
    }

    public org.omg.CORBA.Policy create_policy(int type, org.omg.CORBA.Any value)
        throws org.omg.CORBA.PolicyError
    {
        // PolicyError raised by the delegate reaches the caller unchanged.
        return m_orb_delegate.create_policy(type,value);
    }

    public org.omg.CORBA.portable.ValueFactory register_value_factory(java.lang.String id, org.omg.CORBA.portable.ValueFactory factory)
    {
        // The ValueFactory returned is whatever the delegate returns for this id; the wrapper
        // keeps no factory table of its own.
        return m_orb_delegate.register_value_factory(id,factory);
    }


    public void unregister_value_factory(java.lang.String id)
    {
        m_orb_delegate.unregister_value_factory(id);
    }

    public org.omg.CORBA.portable.ValueFactory lookup_value_factory(java.lang.String id)
    {
        return m_orb_delegate.lookup_value_factory(id);
    }

    public org.omg.CORBA.Object get_value_def(java.lang.String id)
        throws org.omg.CORBA.BAD_PARAM
    {
        return m_orb_delegate.get_value_def(id);
    }

    public void set_delegate(java.lang.Object wrapper)
    {
        // Only the delegate acts on the wrapper; the ORBImpl keeps no reference to it.
        m_orb_delegate.set_delegate(wrapper);
    }

    public org.omg.CORBA.Current get_current()
    {
        return m_orb_delegate.get_current();
    }

    public void connect(org.omg.CORBA.Object object)
    {
        m_orb_delegate.connect(object);
    }

    public void disconnect(org.omg.CORBA.Object object)
    {
        m_orb_delegate.disconnect(object);
    }


    //
    // ART extension methods
    //


    public String it_orb_id()
    {
         // The extension methods below are not declared on org.omg.CORBA.ORB, so callers reach
         // them only through an ORBImpl-typed reference; like the standard methods, they only
         // forward.
         return m_orb_delegate.it_orb_id();
    }


    public String it_orb_name()
    {
         return m_orb_delegate.it_orb_name();
    }


    public org.omg.CORBA.Object it_demarshal_object(com.gallerel.corba.IT_CORBA.InStream o)
    {
        return m_orb_delegate.it_demarshal_object(o);
    }

    public void it_marshal_nil(com.gallerel.corba.IT_CORBA.OutStream o)
    {
        m_orb_delegate.it_marshal_nil(o);
    }


    public void it_register_initial_reference(java.lang.String id,
                                              org.omg.CORBA.Object obj,
                                              boolean lazy)
    {
        // The lazy flag is handed on unchanged; when the object is actually bound is decided by
        // the delegate.
        m_orb_delegate.it_register_initial_reference(id,
                                                                                               obj,
                                                                                               lazy);
    }


    public void it_unregister_initial_reference(String id)
    {
        m_orb_delegate.it_unregister_initial_reference(id);
    }


    public void it_add_service_information(short service_type,
                                           org.omg.CORBA.ServiceInformation info)
    {
        m_orb_delegate.it_add_service_information(service_type, info);
    }

    public void it_remove_service_information(short service_type,
                                              org.omg.CORBA.ServiceInformation info)
    {
        m_orb_delegate.it_remove_service_information(service_type, info);
    }

    //
    //  Plug-in and configuration extension methods 
    //

    public boolean init_plugin(String pluginName, Configuration plugin_config)
    {
        // The boolean result is the delegate's, returned unchanged.
        return m_orb_delegate.init_plugin(pluginName,
                                                                                    plugin_config);
    }

    public void it_register_urlresolver(java.lang.String schema,
                                        org.omg.CORBA.Object resolver)

    {
        m_orb_delegate.it_register_urlresolver(schema,
                                                                                         resolver);
    }

    public RootConfigScope it_get_repository(String url,
                                             BooleanHolder created_domain,
                                             StringHolder error)
    {
        // The created_domain and error holders are filled in by the delegate; this wrapper neither
        // reads nor resets them.
        return m_orb_delegate.it_get_repository(url,
                                                                                          created_domain,
                                                                                          error);
    }

    public String[] it_orb_arguments()
    {
        // Returns whatever argument array the delegate holds, with no filtering here.
        return m_orb_delegate.it_orb_arguments();
    }

    public Properties it_orb_properties()
    {
        return m_orb_delegate.it_orb_properties();
    }

    // ORBImpl
    // 
    protected void set_parameters(String[] args, Properties props)
    {
        // Get or create a usable Delegate for this ORB.
        BooleanHolder persist = new BooleanHolder();
        // initialise_orb both picks the delegate and sets persist.value, which starts false; the
        // delegate is stored before the flag is checked, so this ORBImpl is bound to it even when
        // its set_parameters is then skipped.
        m_orb_delegate = ORBManager.instance().initialise_orb(this, args, props, persist);
        
        // Now call the Delegate to set it up (passing the parameters that
        // were originally passed to ORB.init.
        if (persist.value)
        {
            try
            {
                // The delegate is configured with the same args and props that were just passed to
                // ORBManager.
                m_orb_delegate.set_parameters(args, props);
            }
            catch (INITIALIZE ex)
            {
                // On INITIALIZE, the delegate is unregistered from ORBManager before the exception
                // leaves, so a failed setup does not stay registered there.
                ORBManager.instance().unregister_orb(m_orb_delegate);
                // Rethrows the original exception object, keeping its minor code and completion
                // status for the caller of ORB.init.
                throw ex;
            }
        }
    }

    protected void set_parameters(java.applet.Applet app, Properties props)
    {
        // Get or create a usable Delegate for this ORB.
        BooleanHolder persist = new BooleanHolder();
        // Same two-step setup as the argument form, but an exception from the delegate's
        // set_parameters propagates without the unregister step.
        m_orb_delegate = ORBManager.instance().initialise_orb(this, app, props, persist);
        
        // Now call the Delegate to set it up (passing the parameters that
        // were originally passed to ORB.init.
        if (persist.value)
            m_orb_delegate.set_parameters(app,props);
    }

    // Instance Variables
    //
    private static final SynchronizedInt sm_orb_id_num = new SynchronizedInt(0);
    private static final String DEFAULT_ORB_ID = "java-art";

    /**
     * Assigned only in set_parameters and never cleared afterwards; the forwarding methods assume
     * it is non-null.
     */
    private ORBDelegate m_orb_delegate;
}
