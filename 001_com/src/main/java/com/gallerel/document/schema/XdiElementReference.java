package com.gallerel.document.schema;

import java.util.ArrayList;

class XdiElementReference 
        extends XdiParticle
{
    XdiNamedElement m_realElem;
    private XdiNamedElement m_sentinelElem;
    private final ArrayList m_listenerGroups;

    XdiElementReference()
    {
        m_nodeType = 3;

        m_realElem = null;
        m_sentinelElem = null;
        m_listenerGroups = new ArrayList();
    }

    XdiNode cloneNode( 
            NodeAssocList assocList
    )
    {
        // If this reference's DOM node is already in assocList, it is being cloned further up the
        // chain. Returning the current m_realElem, which may still be null, stops recursion on
        // cyclic references.
        if (assocList.findNode (m_domNode) == null)
        {
            m_realElem = null;
            // Registers this reference before the element is cloned, so nested lookups of the same
            // DOM node find it.
            assocList = new NodeAssocList( assocList,
                                           m_domNode,
                                           this );

            XdiNamedElement namedElem = (XdiNamedElement)getRef();
            if (namedElem != null)
            {
                // Set up to catch any groups referencing this element while
                // the real element is cloned; they register through
                // getSentinelGroup() and receive this sentinel in the
                // meantime.
                //
                m_sentinelElem = new XdiNamedElement();
                // Listener groups left over from an earlier clone are dropped so replaceSentinels
                // updates only groups from this pass.
                m_listenerGroups.clear();
                // Groups that reach this reference during this call get m_sentinelElem from
                // getSentinelGroup. The sentinel is replaced once the clone exists.
                m_realElem = (XdiNamedElement)namedElem.cloneNode( assocList );

                // Now backfill the placeholders for the ref elem / group in
                // the various listener group lists with the cloned elem we've
                // got in hand.
                //
                replaceSentinels();

                // Occurrence bounds are copied onto the clone only when it has an m_canon.
                if (m_realElem.m_canon != null)
                {
                    propagate( m_realElem );
                }
            }
        }

        return (m_realElem);
    }

    int finish( NodeAssocList assocList, 
                XdiNode listener )
    {
        throw new UnsupportedOperationException( 
            getClass().toString()+" does not support finish method."
        );
    }

    // Called from a group, whose XdiRealGroup data structure needs this
    // placeholder node until the clone is done.
    //
    XdiNamedElement getSentinelGroup( XdiNode listenerNode )
    {
        int nodeType = listenerNode.getNodeType();
        switch( nodeType )
        {
        // Only type 11 nodes are recorded, so they must be XdiRealGroup instances;
        // replaceSentinels casts them. Other callers get null.
        case 11:
            m_listenerGroups.add( listenerNode );
            // Outside cloneNode, or after the sentinels have been replaced, this is null.
            return (m_sentinelElem);
        default:
            break;
        }

        // Don't need for ELEMENT 'sentinels'.

        return (null);
    }

    private void replaceSentinels()
    {
        // A null m_sentinelElem implies that we don't have any sentinels.
        //
        if (m_sentinelElem != null)
        {
            for (int i = 0; i < m_listenerGroups.size(); i++)
            {
                ((XdiRealGroup)m_listenerGroups.get( i )).replace( m_sentinelElem,
                                                                   m_realElem );
            }
        }

        // Assign null (to mark 'sentinels cashed in')
        //
        m_sentinelElem = null;
    }

    private void propagate( XdiNamedElement realElem )
    {
        // The reference's own minOccurs and maxOccurs override those of the cloned element.
        realElem.setMaxOccurs( String.valueOf( getMaxOccurs() ));
        realElem.setMinOccurs( String.valueOf( getMinOccurs() ));
        return;
    }
}
