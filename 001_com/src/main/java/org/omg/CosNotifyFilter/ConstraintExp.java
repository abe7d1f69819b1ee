/*
 * Mutable struct that pairs a list of event types with a constraint expression string; the
 * no-argument constructor leaves both null for ConstraintExpHelper.read to fill.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosNotification.EventType;

final public class ConstraintExp
        implements IDLEntity {
    public EventType[] event_types;
    public String constraint_expr;

    public ConstraintExp() {}

    public ConstraintExp(EventType[] event_types,
                         String constraint_expr) {
        this.event_types = event_types;
        this.constraint_expr = constraint_expr;
    }
}
