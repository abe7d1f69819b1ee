/*
 * Decides, for one choice element driven by a ChoiceRule, which child gets emitted. Each
 * setMapState call can fix the choice until a child is chosen or the rule's last mapped element is
 * reached. Afterwards skip filters out nodes outside the chosen child, and doEmit reports whether
 * anything was chosen.
 */
package com.gallerel.document.transform.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class ChoiceState
{
    private ChoiceRule          m_choiceRule = null;
    private Element             m_chosenChild = null;
    private boolean             m_foundLast = false;

    ChoiceState(ChoiceRule choiceRule)
    {
        m_choiceRule = choiceRule;
    }

    Element getElement()
    {
        return m_choiceRule.getElement();
    }

    ChoiceRule getChoiceRule()
    {
        return m_choiceRule;
    }

    void setMapState(ElementMapState mapState)
    {
        //
        // Once a child has been chosen or the last mapped node has been
        // seen, no further checking is done.
        //
        if ((m_chosenChild == null) &&
            (!m_foundLast) &&
            (mapState != null))
        {
            Node    node = mapState.getDestNode();

            // Only element map states are expected here, because the destination node is cast to
            // Element.
            m_foundLast = m_choiceRule.isLastMapped((Element) node);
            if (mapState.hasMappedResult())
            {
                // Chooses the direct child of the choice that is the destination node itself or
                // contains it.
                for (Node child = m_choiceRule.getElement().getFirstChild();
                     child != null;
                     child = child.getNextSibling())
                {
                    if (child.getNodeType() == Node.ELEMENT_NODE &&
                        (node == child ||
                         XMLTransformerUtil.isDescendant(child, node)))
                    {
                        m_chosenChild = (Element) child;
                        break;
                    }
                }
            }
            else if (m_foundLast)
            {
                //
                // Nothing mapped up to the last mapped node, so fall back
                // to the default child of the choice.
                //
                m_chosenChild = m_choiceRule.getDefaultChild();
            }
        }
    }

    /**
     * Nothing is skipped until a child is chosen; after that only the chosen child and the nodes
     * inside it pass.
     */
    boolean skip(Node node)
    {
        return (m_chosenChild != null) &&
                (m_chosenChild != node) &&
                !XMLTransformerUtil.isDescendant(m_chosenChild, node);
    }

    boolean doEmit()
    {
        return (m_chosenChild != null);
    }
}
