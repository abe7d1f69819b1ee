/*
 * Builds, once at construction, one OTS_IORComponentImpl for each accepted tag and value pair: tag
 * 31 with values 1 to 5, tag 32 with 0 to 2, and tag 26 with 0 to 8. It hands out those shared
 * instances instead of making new ones. Both entry points reduce their input to a tag and a short
 * value: demarshal_component reads a TransactionPolicyComponent from a CDR stream, and
 * get_component decodes a four-octet encapsulation. Both then end in _get_component, which indexes
 * the matching array by the value and throws BAD_PARAM for any other tag or value.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CosTSInteroperation.TransactionPolicyComponent;
import org.omg.CosTSInteroperation.TransactionPolicyComponentHelper;

public class OTS_IORComponentFactoryImpl
    extends LocalObject
    implements ComponentFactory
{
    /**
     * Indexed directly by OTS policy value. Slot 0 stays null but is never returned, because
     * _get_component rejects value 0 under tag 31.
     */
    private OTS_IORComponentImpl[] m_ots_components;
    /**
     * Indexed directly by invocation policy value 0 to 2, for tag 32.
     */
    private OTS_IORComponentImpl[] m_invocation_components;
    /**
     * Indexed directly by transaction policy value 0 to 8, for tag 26.
     */
    private OTS_IORComponentImpl[] m_transaction_components;
    private OTSPerORBState m_per_orb_state = null;
    
    public OTS_IORComponentFactoryImpl(OTSPerORBState per_orb_state)
    {
        // there are 6 components
        m_ots_components = new OTS_IORComponentImpl[6];
        // there are 3 components
        m_invocation_components = new OTS_IORComponentImpl[3];
        // there are 9 components
        m_transaction_components = new OTS_IORComponentImpl[9];
    
        // Each array is one longer than the largest value it holds, so a value can be used as its
        // own index.
        m_per_orb_state = per_orb_state;
        
        // no component for OTS policy value 0
        m_ots_components[0] = null;
        
        // Each component builds its octets in its own constructor. Value 4 under this tag is the
        // one encoded as 3 there.
        m_ots_components[1] = 
            new OTS_IORComponentImpl(m_per_orb_state, 31, 
                                     (short) 1);
        
        m_ots_components[2] = 
            new OTS_IORComponentImpl(m_per_orb_state, 31, 
                                     (short) 2);
        
        m_ots_components[3] = 
            new OTS_IORComponentImpl(m_per_orb_state, 31, 
                                     (short) 3);
        
        m_ots_components[4] = 
            new OTS_IORComponentImpl(m_per_orb_state, 31, 
                                     (short) 4);
        
        m_ots_components[5] = 
            new OTS_IORComponentImpl(m_per_orb_state, 31, 
                                     (short) 5);
        
        m_invocation_components[0] = 
            new OTS_IORComponentImpl(m_per_orb_state, 32, 
                                     (short) 0);
        
        m_invocation_components[1] = 
            new OTS_IORComponentImpl(m_per_orb_state, 32, 
                                     (short) 1);
 
        m_invocation_components[2] = 
            new OTS_IORComponentImpl(m_per_orb_state, 32, 
                                     (short) 2);
        
        // Under tag 26, value 7 is encoded as 0 by OTS_IORComponentImpl. When those octets are
        // decoded, they therefore come back as component 0, not 7.
        m_transaction_components[0] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 0);
        
        m_transaction_components[1] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 1);
        
        m_transaction_components[2] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 2);
        
        m_transaction_components[3] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 3);
        
        m_transaction_components[4] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 4);
        
        m_transaction_components[5] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 5);
        
        m_transaction_components[6] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 6);
        
        m_transaction_components[7] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 7);
        
        m_transaction_components[8] = 
            new OTS_IORComponentImpl(m_per_orb_state, 26, 
                                     (short) 8);
 
    }
    
    // This function is called when demarshalling a component from an IOR
    // and is used to return this component from one of our precreated values.
    public Component demarshal_component(int tag, InStream component_stream)
    {   
        Component result = null;
        // The stream is wrapped so the generated helper can read from it. finished() is called
        // after exactly one struct has been read.
        InStreamImpl in_stream_impl = new InStreamImpl(component_stream);
        TransactionPolicyComponent component = null;
        component = TransactionPolicyComponentHelper.read(in_stream_impl);
        in_stream_impl.finished();
        
        // Only the tpv field of the read struct picks the component. Any other fields are dropped.
        return _get_component(tag, component.tpv);   
    }
    
    // This function is called to get an IOR component of the type indicated
    // by the tag parameter, with octets containing the data as set in 
    // OTS_TPV_Encapsulation.
    public Component get_component(int tag, byte[] octets)
    {
        Component result = null;
        // extract_policy reads octet 0 as the byte-order flag and takes the value from octet 2 or
        // octet 3 accordingly.
        short tpv = OTS_TPV_Encapsulation.extract_policy(octets);
        
        return _get_component(tag, tpv);
    }
    
    private Component _get_component(int tag, short tpv)
    {
        Component result = null;
            
        switch (tag)
        {
            case 31:                   
                switch (tpv)
                {                
                    // ots
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // The tpv can index the array directly because the case labels have
                        // already limited it to 1 to 5.
                        result = m_ots_components[tpv];
                        break;             
                    default:
                        throw new BAD_PARAM(
                            1230244097,
                            CompletionStatus.COMPLETED_YES);
                } // end switch tpv            
                break;
                
            case 26:
                switch (tpv)
                {                
                    // transaction                
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // The labels limit tpv to 0 to 8, within the nine slots.
                        result = m_transaction_components[tpv];
                        break;                                          
                    default:
                        throw new BAD_PARAM(
                            1230244097,
                            CompletionStatus.COMPLETED_YES);                        
                } // end switch tpv
                break;                
                
            case 32:
                switch (tpv)
                {                
                    // invocation
                    case 0:
                    case 1:
                    case 2:
                        // The labels limit tpv to 0 to 2, within the three slots.
                        result = m_invocation_components[tpv];
                        break;                
                    default:
                        throw new BAD_PARAM(
                            1230244097,
                            CompletionStatus.COMPLETED_YES);                        
                } // end switch tpv
                break;                            
                
            // An unknown tag throws instead of returning null, so a returned result is never null.
            default:
                // unknown tag
                throw new BAD_PARAM(
                    1230244097, 
                    CompletionStatus.COMPLETED_YES);
        } // end switch tag             
        
        return result;
    }
}
