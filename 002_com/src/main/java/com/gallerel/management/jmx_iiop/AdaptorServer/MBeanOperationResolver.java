package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.NAVListHolder;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.ConversionException;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;
import com.gallerel.management.jmx_iiop.Util.ORBWrapperFactory;
import com.gallerel.management.jmx_iiop.Util.Reflection;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.management.Attribute;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;

/**
 * Resolves one remote request (attribute set, MBean creation or operation invoke) against a single
 * MBean name. It keeps per-call state in arrays sized from the parameter count, so each instance
 * serves one request.
 */
public class MBeanOperationResolver
{
    // Reference to the adaptor server that this MBeanOperationResolver is
    // associated with
    private IIOPAdaptorServer m_iiop_adaptor_server = null;

    // Reference to the MBeanServer within this adaptor instance
    private MBeanServer m_mbean_server = null;

    // Reference to the ORBWrapper object 
    private ORBWrapper m_orb_wrapper = null;

    // ObjectName (MBean name) to Resolve
    private ObjectName m_object_name = null;

    /**
     * Filled from the MBean server on each attribute set or invoke, so it reflects the MBean's
     * current interface.
     */
    private MBeanInfo m_mbean_info = null;

    // Parameters of the operation and their Java values and signature
    NameAttrValue[] m_AT_params = null;
    /**
     * Both arrays have one slot per incoming parameter, and index i always describes parameter i.
     */
    private Object [] m_java_params = null;
    private String [] m_java_signature = null;

    // Return type of the resolved operation
    private String m_return_type = null;

    // List of arrays of MBeanParameterInfo from multiple signatures for a single op name
    private ArrayList m_mbean_server_signatures = null;
    /**
     * Runs in parallel with m_mbean_server_signatures: entry i is the return type of candidate
     * signature i. For attribute sets it stays empty.
     */
    private ArrayList m_operation_return_types = null;

    // Agent activation retry parameters
    private static final int MAX_ACTIVATION_DETECTION_ATTEMPTS = 20;
    /**
     * In milliseconds; 20 attempts at 200 ms give up to about 4 seconds of waiting for a new MBean
     * to become reachable.
     */
    private static final int ACTIVATION_DETECTION_RETRY_INTERVAL = 200;

    // Constructor
    public MBeanOperationResolver( IIOPAdaptorServer i_iiop_adaptor_server,
                                   String i_domain,
                                   String i_key_properties,
                                   NameAttrValue[] i_AT_params
                                   ) throws ManagementException
    {
       m_iiop_adaptor_server = i_iiop_adaptor_server;

       m_mbean_server = m_iiop_adaptor_server.getMBeanServer();

       m_AT_params = i_AT_params;

       m_mbean_server_signatures = new ArrayList();

       m_operation_return_types = new ArrayList();

       // Sized here, so a later call with a different parameter count cannot reuse this instance.
       m_java_params = new Object[i_AT_params.length];

       m_java_signature = new String[i_AT_params.length];

       ORBWrapperFactory orb_wrapper_factory = new ORBWrapperFactory();
       m_orb_wrapper = orb_wrapper_factory.createORBWrapper();

       try
       {
          // Example: domain "a" and key properties "type=b" give the name "a:type=b".
          m_object_name = new ObjectName( i_domain+":"+i_key_properties );
       }
       catch(Exception e)
       {
          // This shouldn't happen
          m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
       }
    }

    /**
     * Only parameter 0 is used, so the caller must pass exactly one value and call
     * add_attribute_signature first for collection types.
     */
    public void resolve_attrib_signature() throws ManagementException, ConversionException, MalformedObjectNameException
    {
       m_java_params[0] = null;

       // Collections cannot be typed from the IDL value alone, so the attribute's declared type
       // chooses the Java collection class.
       if( m_AT_params[0].value.is_a_map() ||
           m_AT_params[0].value.is_a_set() ||
           m_AT_params[0].value.is_a_list() )
       {
          // The Java signature is determined precisely
          // from the MBeanServer. Note that this relies on the fact
          // that there is only a single attribute signature ArrayList
          m_java_signature[0] = (String) m_mbean_server_signatures.get(0);

          // convert the IDL to the correct Java type
          m_java_params[0] = Conversion.convertIDLAttributeTypeToJavaValue( m_AT_params[0].value,
                                                                            m_iiop_adaptor_server.conversion_handler(),
                                                                            m_java_signature[0] );
       }
       else
       {
          // it's a scalar
          m_java_params[0] = Conversion.convertIDLAttributeTypeToJavaValue( m_AT_params[0].value,
                                                                            m_iiop_adaptor_server.conversion_handler(),
                                                                            "" );

          // set the signature to the type of the Java object
          m_java_signature[0] = (m_java_params[0] == null ? null : m_java_params[0].getClass().getName());

       }
   
    }

    /**
     * The signature list must already be filled by create or invoke. Non-collection parameters are
     * converted at once; collections are matched against the candidate signatures, and exactly one
     * candidate must fit.
     */
    private boolean resolve_op_signature() throws ManagementException, ConversionException, MalformedObjectNameException
    {
       // There are multiple signatures for the same operation name. This method attempts to
       // resolve the correct signature using parameter type information by assuming that
       // m_java_signature[i] can be cast into MBeanParameterInfo[j].getType() as a starting
       // point. MBeanParameterInfo[j].getType() is the "less specific"; m_java_signature[i] is more specific.
       // Returns true if all the parameters could be resolved else false
       // This is called by invoke and create

       // first resolve the parameters in to Java values and get the Java Signature
       int number_of_resolved_parms = 0;

       // Pass 1 converts scalars and gives collections a placeholder interface name, leaving their
       // value null so pass 2 can find them.
       for( int iparm=0; iparm < m_AT_params.length; iparm++ )
       {
          AttributeType t_attrib_type = m_AT_params[iparm].value;

          m_java_params[iparm] = null;

          if( t_attrib_type.is_a_map() )
          {
             m_java_signature[iparm] = "java.util.Map";
          }
          else 
          if( t_attrib_type.is_a_set() )
          {
             m_java_signature[iparm] = "java.util.Set";
          }
          else if( t_attrib_type.is_a_list() )
          {
             m_java_signature[iparm] = "java.util.List";
          }
          else
          {
             m_java_params[iparm] = Conversion.convertIDLAttributeTypeToJavaValue( t_attrib_type,
                                                                                   m_iiop_adaptor_server.conversion_handler(),
                                                                                   "" );

             // all non complex types are resolved at this point
             if( m_java_params[iparm] == null )
             {
                // an empty AttributeType
                m_java_signature[iparm] = null;
             }
             else
             {
                m_java_signature[iparm] = m_java_params[iparm].getClass().getName();
             }

             // A value that converts to null still counts as resolved.
             number_of_resolved_parms++;
          }
       }

       int number_of_matches = 0;

       // Scalars alone never reach signature matching, so ambiguous overloads with only scalar
       // arguments are not disambiguated here.
       if( number_of_resolved_parms < m_AT_params.length )
       {
          /* 
           * We have a complex type somewhere in this collection of parameters so we have 
           * to be a bit smarter now about identifying the correct signature 
           */

          MBeanParameterInfo[] matched_param_info = null;
          String matched_return_type = null;

          for( int isig=0; isig<m_mbean_server_signatures.size(); isig++ )
          {
             MBeanParameterInfo[] canditate_param_info = (MBeanParameterInfo[])m_mbean_server_signatures.get(isig);
             String canditate_return_type = (String)m_operation_return_types.get(isig);

             boolean signature_match = true;
             // Iterates over the candidate's length; callers keep only candidates with the same
             // parameter count.
             for( int iparm=0; iparm < canditate_param_info.length; iparm++ )
             {
                try
                {
                   if( m_java_signature[iparm] == null )
                   {
                      // a value that converted to null can be passed for any declared type
                      signature_match = true;
                   }
                   else
                   {
                   Class param_type = Reflection.forName(m_java_signature[iparm]);

                   // Checks that the declared type can be used where the interface placeholder is
                   // expected. For scalars it checks that the concrete class can be passed as the
                   // declared type.
                   if( m_java_params[iparm] == null )
                      signature_match = param_type.isAssignableFrom(Reflection.forName(canditate_param_info[iparm].getType()));
                   else
                      signature_match = accepts(canditate_param_info[iparm].getType(), param_type);
                   }

                }
                catch(Exception e)
                {
                   // couldn't find one of the two classes. Resolution of the
                   // parameter will fail anyway.
                   signature_match = false;
                }

                // Hack alert: if this is resolving an anonymous map it goes through
                // here as a list since we can't know any better. So a List parameter
                // against an array type doesn't end the comparison

                if( !signature_match &&
                    !( m_java_signature[iparm].equals("java.util.List") &&
                       canditate_param_info[iparm].getType().startsWith("[") ) )
                {
                   signature_match = false;
                   break;
                }
             }

             // The last matching candidate is kept, but it is used only when exactly one candidate
             // matched.
             if( signature_match )
             {
                number_of_matches++;
                matched_param_info = canditate_param_info;
                matched_return_type = canditate_return_type;
             }
          }

          // Zero or several matches mean the types cannot be chosen, so a management exception is
          // thrown.
          if( number_of_matches == 1 )
          {
             for( int iparm=0; iparm < matched_param_info.length; iparm++ )
             {
                 // Only collections, left null with a placeholder signature in pass 1, are
                 // converted, and with the matched declared type.
                 boolean is_collection = m_java_params[iparm] == null && m_java_signature[iparm] != null;

                 // every parameter is invoked under the declared type it was matched to
                 m_java_signature[iparm] = matched_param_info[iparm].getType();

                 if( is_collection )
                 {
                       // convert the IDL to the correct Java type
                       m_java_params[iparm] = Conversion.convertIDLAttributeTypeToJavaValue( m_AT_params[iparm].value,
                                                                                   m_iiop_adaptor_server.conversion_handler(),
                                                                                   m_java_signature[iparm] );

                       number_of_resolved_parms++;
                 }
             }

             // set the type of this operation so that invoke knows whether to return a void or not
             m_return_type = matched_return_type;

          }
          else
          {
             // we couldn't assign the type
             m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", null);
          }
       }
       else
       {
           // There's only one signature possible since there's no complex types
           number_of_matches = 1;
           // With no candidates this get(0) throws IndexOutOfBoundsException.
           m_return_type = (String)m_operation_return_types.get(0);
       }
       
       // When only one overload exists, the declared types replace the runtime class names so that
       // invoke looks up the declared signature.
       if( number_of_matches == 1 && m_mbean_server_signatures.size()==1 )
       {
          // in the normal case replace the signature with the one from the
          // mbean server. This is to catch cases where the m_java_params contains
          // a value identical to a null value. That is we had a LocalMO with a null reference
          // and we'll end up with something that looks more like MyLocalType[null] which
          // would fail to find the operation when we invoke.
          MBeanParameterInfo[] candidate_param_info = (MBeanParameterInfo[])m_mbean_server_signatures.get(0);

          for(int iparm=0; iparm<candidate_param_info.length; iparm++ )
          {
              m_java_signature[iparm] = candidate_param_info[iparm].getType();
          }          
       }

       // True only if every parameter was converted.
       return (number_of_resolved_parms==m_AT_params.length?true:false);
    }

    // True if a value of class i_actual can be passed where the type named i_declared is declared.
    private static boolean accepts( String i_declared, Class i_actual ) throws ClassNotFoundException
    {
       try
       {
          // a wrapper such as java.lang.Integer is passed where its primitive ("int") is declared
          if( ((Class)i_actual.getField("TYPE").get(null)).getName().equals(i_declared) )
             return true;
       }
       catch(Exception e)
       {
       }
       return Reflection.forName(i_declared).isAssignableFrom(i_actual);
    }

    /**
     * Adds the declared type names of the attributes called i_attrib_name. If none is found, a
     * management exception is raised.
     */
    private void add_attribute_signature( String i_attrib_name ) throws ManagementException
    {
       // Given the attribute name
       try
       {
          // If this fails, throw_management_exception always throws, so m_mbean_info is never null
          // below.
          m_mbean_info = m_mbean_server.getMBeanInfo(m_object_name);
       }
       catch(Exception e)
       {
          throw_management_exception(e);
       }

       // get attributes
       MBeanAttributeInfo[] attr_info_array = m_mbean_info.getAttributes();

       // There's only one of these...
       for( int iattr=0; iattr<attr_info_array.length; iattr++ )
       {
           // get the attribute info 
           MBeanAttributeInfo attr_info = attr_info_array[iattr];

           if( attr_info.getName().equals(i_attrib_name) )
           {
              // ...specified name
              m_mbean_server_signatures.add(attr_info.getType());
           }
       }

       // if no matching attribute name throw an exception
       if( m_mbean_server_signatures.size() == 0 )
           m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", null);
       
    }

    /**
     * The attribute's signature must be added before the value is converted, because converting a
     * collection depends on it.
     */
    public void set_attribute( String i_attrib_name ) throws ManagementException, ConversionException, MalformedObjectNameException
    {
       add_attribute_signature( i_attrib_name );

       resolve_attrib_signature();

       // set the attribute 
       try
       {
          // Construct an attribute and invoke setAttribute
          Attribute t_attrib = new Attribute( i_attrib_name, m_java_params[0] );

          m_mbean_server.setAttribute(m_object_name, t_attrib);
       }
       catch(Exception e)
       {
          throw_management_exception(e);
       }
    }

    /**
     * Builds candidate signatures from the public constructors of i_type, creates the MBean, then
     * waits until the ORB can hand out a reference to it. Returns null when no constructor
     * signature resolves.
     */
    public MBean create( String i_type, String i_delegate ) throws ManagementException, ConversionException, MalformedObjectNameException
    {
       MBean remote_mbean_ref = null;

       // Given then constructor name and parameter list

       Class declaring_clazz;
       Constructor[] t_ctors = null;
       try
       {
           declaring_clazz = Reflection.forName(i_type);

           // If loading the class fails, the exception thrown here means t_ctors is never null
           // below.
           t_ctors = declaring_clazz.getConstructors();       
       }
       catch(Exception e)
       {
           // Something we don't understand
           m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownreflection", e);
       }

       for( int icons=0; icons<t_ctors.length; icons++ )
       {
          // get a default signature
          Class[] parameter_types = t_ctors[icons].getParameterTypes();

          // Constructors are filtered by parameter count only; types are checked in
          // resolve_op_signature.
          if( parameter_types.length == m_AT_params.length )
          {
             // ... same number of parameters 
             MBeanParameterInfo[] param_array = new MBeanParameterInfo[m_AT_params.length];

             for( int iparm=0 ; iparm<m_AT_params.length; iparm++ )
                   param_array[iparm] = new MBeanParameterInfo( "param"+iparm, parameter_types[iparm].getName(), "" );

             m_mbean_server_signatures.add(param_array);

             // Constructors have no return type; "void" keeps this list the same length as the
             // signature list.
             m_operation_return_types.add("void");
           }
       }

       // we have now resolved the signatures to add the ArrayList

       if( resolve_op_signature() )
       {

          // Create MBean
          try
          {
              ObjectName delegate_name=null;
              if( i_delegate != null )
                  delegate_name = new ObjectName(i_delegate);
              // First tries with the delegate as loader name; if that fails for any reason,
              // retries without a loader.
              m_mbean_server.createMBean(i_type, m_object_name, delegate_name, m_java_params, m_java_signature );
          }
          catch(Exception to_e1)
          {
              try
              {
                  m_mbean_server.createMBean(i_type, m_object_name, m_java_params, m_java_signature );
              }
              catch( Exception to_e2 )
              {
                  // Something we don't understand
                  throw_management_exception(to_e2);
              }
          }

           // If reached here without exception then it must be OK
            
           // Try to obtain the object reference of the new MBean until it
           // succeeds or the attempts are used up
           int detection_attempts=0;
           // A reference may not be available right after creation, so this retries up to 20
           // times, 200 ms apart.
           for( detection_attempts=0;
                detection_attempts<MAX_ACTIVATION_DETECTION_ATTEMPTS;
                detection_attempts++ )

           {
                // obtain an object reference that contains activation
                // details for this mbean
                try
                {
                    remote_mbean_ref =
                       m_orb_wrapper.mbeanNameToObjRef( m_iiop_adaptor_server.getAdaptorId(), 
                                                        m_object_name );

                    // we got down here - no managementexception
                    // so the resolve must've worked
                    break;
                }
                catch(ManagementException invioke_e)
                {
                    // if something prevents the agents activation being
                    // detected then just continue
                    try
                    {
                        // wait some time before trying again
                        Thread.sleep(ACTIVATION_DETECTION_RETRY_INTERVAL);
                    }
                    catch(InterruptedException int_e1) 
                    {
                        // do nothing
                    }
                }
           }

           // All attempts failed; the MBean stays created, but the caller gets an error.
           if( remote_mbean_ref == null )
           {
                // No object reference could be obtained for the MBean
                throw new ManagementException("com.gallerel.managementex.apicallfailed", new Property[0]);
           }

       }
       // else discard the operation as there was no possible way it could work


       m_mbean_server_signatures.clear();

       return remote_mbean_ref;           
           
    }

    /**
     * Candidates are the operations named i_method_name that take as many parameters as were
     * supplied. If none resolves, returns null without invoking.
     */
    public AttributeType invoke( String i_method_name, NAVListHolder ho_in_values ) throws ManagementException, ConversionException, MalformedObjectNameException
    {

       AttributeType t_ret_value = null;

       // Supply an empty NAVList as we don't have any "in" parameters
       // that should be sent back to the Management Service
       ho_in_values.value = new NameAttrValue[0];

       // Given the operation and parameter list
       try
       {
          m_mbean_info = m_mbean_server.getMBeanInfo(m_object_name);

          // get operation information
          MBeanOperationInfo[] oper_info_array = m_mbean_info.getOperations();

          for( int ioper=0; ioper<oper_info_array.length; ioper++ )
          {
              // get the operation info 
              MBeanOperationInfo oper_info = oper_info_array[ioper];
              if( oper_info.getName().equals(i_method_name) )
              {
                 // ...specified name
                 if( oper_info.getSignature().length == m_AT_params.length )
                 {
                    // ... same number of parameters
                    m_mbean_server_signatures.add(oper_info.getSignature());
                    // Added together with the signature, so index i matches in both lists.
                    m_operation_return_types.add(oper_info.getReturnType());
                 }
              }
          }

          // we have now resolved the signatures to add the ArrayList

          if( resolve_op_signature() )
          {
             Object obj_ret_value = null;

             for( int xx=0; xx<m_java_params.length; xx++ )
             {
                 Object o = null;
                 if( m_java_params[xx] != null ) m_java_params[xx].toString();
             }

             // Invoke the operation
             obj_ret_value = m_mbean_server.invoke( m_object_name, i_method_name, m_java_params, m_java_signature );

             // set the return value to a void if this operation is a void type.
             // This assumes that the class and the operation signature are valid...
             if( m_return_type==null || m_return_type.equals("void") )
             { 
                // A missing or "void" return type maps to an IDL void whose discriminator is 0.
                t_ret_value =  new AttributeType();
                t_ret_value.a_void((short)0);
             }
             else
                t_ret_value =  Conversion.convertJavaValueToIDLAttributeType( obj_ret_value, m_iiop_adaptor_server.conversion_handler());
          }
          // else discard the operation
       }
       catch(Exception oe)
       {
          // Failures from resolution, conversion and the invoke itself all go through the same JMX
          // exception mapping.
          throw_management_exception(oe);
       }

       m_mbean_server_signatures.clear();
       return t_ret_value;
    }

    /**
     * Always throws. Wrapped ManagementExceptions are rethrown unchanged; other wrapped causes are
     * reported under their class name; anything else is reported as unknownjmx.
     */
    public void throw_management_exception(Exception e) throws ManagementException
    {

         if( e instanceof MBeanException )
         {
            Exception target_exe = ((MBeanException)e).getTargetException();
            if( target_exe instanceof ManagementException )
            {
               throw (ManagementException)target_exe;
            }
            else
            {
               m_iiop_adaptor_server.throw_management_exception(target_exe.getClass().getName(), target_exe);
            }
         }
         else if( e instanceof ReflectionException )
         {
            Exception target_exe = ((ReflectionException)e).getTargetException();
            if( target_exe instanceof ManagementException )
            {
               throw (ManagementException)target_exe;
            }
            else
            {
               m_iiop_adaptor_server.throw_management_exception(target_exe.getClass().getName(), target_exe);
            }
         }
         else if( e instanceof RuntimeOperationsException )
         {
             RuntimeOperationsException roe = (RuntimeOperationsException)e;

             Exception ex = roe.getTargetException();

             // Report the wrapped exception under its own type name
             m_iiop_adaptor_server.throw_management_exception( ex.getClass().getName(), ex );
         }
         else
         {
             // Something else
             m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
         }
     }

}
