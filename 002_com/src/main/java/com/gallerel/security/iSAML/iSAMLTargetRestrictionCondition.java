/*
 * Targets come from a string array at construction, from parse, or from the insert methods. All of
 * them go into one lazily created list whose order is the output order. Each iSAMLTarget escapes
 * its text when it is created, so toString only concatenates the stored tags.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds targets and serialises them inside a TargetRestrictionCondition.
 */
public class iSAMLTargetRestrictionCondition
{
    static final String targetRestrictionHeaderStart = new StringBuffer().append("<").append(
            iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("TargetRestrictionCondition>\n").toString();
    static final String targetRestrictionHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append(
            "TargetRestrictionCondition>\n").toString();
    private LinkedList m_target_list = null;

    /**
     * A null array yields no targets, and null entries are skipped because insertTarget rejects
     * them.
     */
    public iSAMLTargetRestrictionCondition(String targets[])
    {

        if (targets != null)
        {
            for (int i = 0; i < targets.length; i++)
            {
                insertTarget(targets[i]);
            }
        }

    }

    public iSAMLTargetRestrictionCondition()
    {
    }

    /**
     * A null element returns false. Otherwise each Target child's text becomes one target, other
     * children are ignored, and the result is true.
     */
    public boolean parse(iSAMLXMLElement element)
    {

        if (element == null)
        {
            return false;
        }

        List children = element.getChildren();
        iSAMLXMLElement child;
        iSAMLTarget target = null;

        for (int i = 0; i < children.size(); i++)
        {
            child = (iSAMLXMLElement) children.get(i);

            if (child.getLocalName().equals("Target"))
            {
                target = new iSAMLTarget(child.getValue());
                insertTargetElement(target);
            }
        }

        return true;
    }

    /**
     * Returns false for null without creating the list; the first accepted value creates it.
     */
    public boolean insertTarget(String target_value)
    {

        if (target_value == null)
        {
            return false;
        } else
            if (m_target_list == null)
            {
                iSAMLTarget new_target = new iSAMLTarget(target_value);
                m_target_list = new LinkedList();
                m_target_list.add(new_target);
            } else
            {
                iSAMLTarget new_target = new iSAMLTarget(target_value);
                m_target_list.add(new_target);
            }

        return true;

    }

    /**
     * Stores the given target object as is; parse uses this path for the targets it builds.
     */
    public void insertTargetElement(iSAMLTarget target_value)
    {

        if (m_target_list == null)
        {
            m_target_list = new LinkedList();
            m_target_list.add(target_value);
        } else
        {
            m_target_list.add(target_value);
        }
    }

    /**
     * Starts a new buffer with the header and appends the targets, if any, and the close tag.
     */
    public String toString()
    {
        StringBuffer statement = new StringBuffer(targetRestrictionHeaderStart);

        for (int i = 0; m_target_list != null && i < m_target_list.size(); i++)
        {
            iSAMLTarget new_target = (iSAMLTarget) m_target_list.get(i);
            statement.append(new_target.toString());
        }

        statement.append(targetRestrictionHeaderEnd);

        return statement.toString();
    }

}
