/*
 * Stands in for a component that has no encoded form and carries only a tag plus the factory it
 * was built with. Both octets and marshal_octets throw NO_IMPLEMENT with COMPLETED_NO, so a
 * surrogate can sit in a component list but cannot be encoded itself.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;

public class ComponentSurrogate 
    extends LocalObject
    implements Component {

    private int              m_tag;
    private ComponentFactory m_factory;

    public ComponentSurrogate(ComponentFactory factory, int tag) {
        m_factory = factory;
        m_tag = tag;
    }

    public String toString() {
        return "ComponentSurrogate";
    }

    /**
     * The tag is the only data a surrogate exposes.
     */
    public int tag() {
        return m_tag;
    }

    // These should never get called so throw exceptions in the unlikely event they do

    public byte[] octets() {
        throw new NO_IMPLEMENT(CoreExceptionMessages.OCTETS_NOT_IMPLEMENTED_MSG,
                               1230242071,
                               CompletionStatus.COMPLETED_NO);
    }
       
    public void marshal_octets(OutStream out) {
        throw new NO_IMPLEMENT(CoreExceptionMessages.MARSHAL_OCTETS_NOT_IMPLEMENTED_MSG,
                               1230242072,
                               CompletionStatus.COMPLETED_NO);
    }

}
