/*
 * Wraps an int resource id as a HashMap key for JTAXidBranch, so a wrapper built fresh for a
 * lookup matches the stored one.
 */
package com.gallerel.transaction.manager;

class ResourceIdWrapper {
    int xarId;

    ResourceIdWrapper(int xarId) {
        this.xarId = xarId;
    }

    // Overriding this ensures that the object is properly handled
    // by the HashMap.
    public boolean equals(Object obj) {
        boolean eq = false;

        if (obj instanceof ResourceIdWrapper) {
            if (obj == this) {
                eq = true;
            } else {
                ResourceIdWrapper rid = (ResourceIdWrapper) obj;

                // Equality depends only on xarId, so two separate wrappers for id 7 are equal.
                if (this.xarId == rid.xarId) {
                    eq = true;
                } else {
                    eq = false;
                }
            }
        } else {
            eq = false;
        }
        return eq;
    }

    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals: id 7 hashes to 7.
        return this.xarId;
    }

}
