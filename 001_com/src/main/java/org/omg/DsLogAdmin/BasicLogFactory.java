/*
 * Joins BasicLogFactoryOperations and LogMgr into one object type.
 */
package org.omg.DsLogAdmin;

public interface BasicLogFactory extends BasicLogFactoryOperations,LogMgr {
}
