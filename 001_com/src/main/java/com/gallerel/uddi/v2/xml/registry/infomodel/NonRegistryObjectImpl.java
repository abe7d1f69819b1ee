/*
 * Gives identity by value to info-model objects that have no registry key: each subclass supplies
 * a canonical string, and toString, equals and hashCode are all derived from it.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

/**Defines Access methods to get basic information for objects that are not RegistryObjects.
 */

abstract class NonRegistryObjectImpl
{
    protected abstract String canonical();

    public String toString() {
        String fullClassName = getClass().getName();
        String simpleClassName = fullClassName.substring(
                                           fullClassName.lastIndexOf(".") + 1
        );
        String result = simpleClassName + "[" + canonical() + "]";
        return result;
    }


    public boolean equals(Object object) {
        boolean result = false;
        // Requires the exact same runtime class, so instances of two different classes are never
        // equal even with the same canonical form.
        if (object != null && getClass().equals(object.getClass()))
        {
            NonRegistryObjectImpl other = (NonRegistryObjectImpl)object;
            result = canonical().equals(other.canonical());
        }
        return result;
    }

    public int hashCode () {
        int result = canonical().hashCode();
        return result;
    }
}
