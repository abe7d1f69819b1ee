package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.RegistryObject;

/**
 * Implementation class for the javax.xml.registry.infomodel.Concept interface.
 */
public class ConceptImpl
    extends RegistryObjectImpl
    implements Concept {

    String value;
    /**
     * A HashSet: duplicates are dropped, and the order of children is unspecified.
     */
    Collection children = new HashSet();
    Concept parent;
    ClassificationScheme classificationScheme;

    /* Concept methods */

    /**
     * Get the XML path identifying the Concept. Not implemented; always throws.
     *
     * @throws javax.xml.registry.JAXRException always
     * @return path
     */
    public String getPath() throws JAXRException {
        throw new JAXRException("Not implemented yet");
    }

    /**
     * Get the value of the Concept.
     *
     * @throws javax.xml.registry.JAXRException exception
     * @return value
     */
    public String getValue() throws JAXRException {
        return value;
    }

    /**
     * Set the value of the Concept.
     *
     * @param value to set
     * @throws javax.xml.registry.JAXRException exception
     */
    public void setValue(String value) throws JAXRException {
        this.value = value;
    }

    public void addChildConcept(Concept newChild)
        throws JAXRException {
        // Only ConceptImpl children get their parent set to this; other Concept types are added
        // without a back link. A child still listed under another concept is not removed from that
        // concept's set.
        if (newChild instanceof ConceptImpl) {
            ((ConceptImpl)newChild).setParentConcept(this);
        }
        children.add(newChild);
    }

    /**
     * Add a collection of Concepts as children.
     *
     * @param newChildren to add
     * @throws javax.xml.registry.JAXRException exception
     */
    public void addChildConcepts(Collection newChildren)
        throws JAXRException {
        // A non-Concept element throws ClassCastException mid-loop, leaving earlier children
        // added. A null element is stored as it is.
        for (Iterator i = newChildren.iterator(); i.hasNext();) {
            addChildConcept((Concept)i.next());
        }
        
    }

    /**
     * Remove a child Concept.
     *
     * @param child to remove
     * @throws javax.xml.registry.JAXRException exception
     */
    public void removeChildConcept(Concept child)
        throws JAXRException {
        // The parent link is cleared whether or not the child belongs to this concept.
        if (child instanceof ConceptImpl) {
            ((ConceptImpl)child).setParentConcept(null);
        }
        children.remove(child);
    }

    /**
     * Remove a collection of Concepts as children.
     *
     * @param childz to remove
     * @throws javax.xml.registry.JAXRException exception
     */
    public void removeChildConcepts(Collection childz)
        throws JAXRException {
        // Goes through removeChildConcept so each child loses its parent link.
        for (Iterator i = childz.iterator(); i.hasNext();) {
            removeChildConcept((Concept)i.next());
        }
    }

    /**
     * Get the Concept at index i.
     *
     * @param i index
     * @return Concept at index i
     * @throws javax.xml.registry.JAXRException exception
     */
    public Concept getChildConceptAt(int i)
        throws JAXRException {
        // Index order follows the set's iteration order. An index outside 0..count-1 throws
        // ArrayIndexOutOfBoundsException.
        return (Concept)children.toArray()[i];
    }

    /**
     * Get the count of all children.
     *
     * @return count
     * @throws javax.xml.registry.JAXRException exception
     */
    public int getChildConceptCount()
        throws JAXRException {
        return children.size();
    }

    /**
     * Get a collection of all the children of the Concept.
     *
     * @return Collection of children
     * @throws javax.xml.registry.JAXRException exception
     */
    public Collection getChildrenConcepts()
        throws JAXRException {
        // The live set. Changes made through it skip the parent-link bookkeeping done by the add
        // and remove methods.
        return children;
    }

    /**
     * Get a collection of all descendants at all levels
     * of the Concept.
     *
     * @return Collection of children
     * @throws javax.xml.registry.JAXRException exception
     */
    public Collection getDescendantConcepts()
        throws JAXRException {
        // Direct children plus every child's descendants, with duplicates merged. A cycle would
        // recurse without end.
        Collection descendants = new HashSet(children);
        Iterator grandchildren = children.iterator();
        while (grandchildren.hasNext()) {
            descendants.addAll(((Concept)grandchildren.
                                next()).getDescendantConcepts());
                
        }
        return descendants;
    }

    /**
     * Get the parent Concept of the Concept.
     *
     * @return parent Concept of this Concept
     * @throws javax.xml.registry.JAXRException exception
     */
    public Concept getParentConcept()
        throws JAXRException {
        return parent;
    }

    /**
     * Get the parent object of the RegistryObject.
     *
     * @return parent object of this object
     * @throws javax.xml.registry.JAXRException exception
     */
    public RegistryObject getParent()
        throws JAXRException {
        // Returns only the parent concept. A concept with no parent concept gives null here, even
        // when it has a classification scheme.
        return parent;
    }

    /**
     * Set the parent Concept of the Concept.
     *
     * @param parent to set
     * @throws javax.xml.registry.JAXRException exception
     */
    public void setParentConcept(Concept parent)
        throws JAXRException {
        // Sets only this side. No parent's children set is updated here.
        this.parent = parent;
    }

    /**
     * Get the ClassificationScheme of the Concept.
     *
     * @return ClassificationScheme of the Concept
     * @throws javax.xml.registry.JAXRException exception
     */
    public ClassificationScheme getClassificationScheme()
        throws JAXRException {
        return classificationScheme;
    }

    /**
     * Set the ClassificationScheme of the Concept.
     *
     * @param scheme to set
     * @throws javax.xml.registry.JAXRException exception
     */
    public void setClassificationScheme(ClassificationScheme scheme)
        throws JAXRException {
        this.classificationScheme = scheme;

    }


}
