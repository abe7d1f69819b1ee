/*
 * Declares, without implementing, the operations of a filter: reading its constraint grammar name;
 * adding, modifying, fetching and removing constraints keyed by int ids; destroying it; matching
 * data supplied as an Any, a StructuredEvent or a Property array; and attaching and detaching
 * callbacks keyed by int ids.
 */
package org.omg.CosNotifyFilter;

public interface FilterOperations {
    String constraint_grammar();
    org.omg.CosNotifyFilter.ConstraintInfo[] add_constraints(org.omg.CosNotifyFilter.ConstraintExp[] constraint_list)
        throws org.omg.CosNotifyFilter.InvalidConstraint ;
    /**
     * Takes ids to delete and constraints to change in one call, and can fail with either
     * InvalidConstraint or ConstraintNotFound.
     */
    void modify_constraints(int[] del_list, org.omg.CosNotifyFilter.ConstraintInfo[] constraint_list)
        throws org.omg.CosNotifyFilter.InvalidConstraint,org.omg.CosNotifyFilter.ConstraintNotFound ;
    org.omg.CosNotifyFilter.ConstraintInfo[] get_constraints(int[] id_list)
        throws org.omg.CosNotifyFilter.ConstraintNotFound ;
    org.omg.CosNotifyFilter.ConstraintInfo[] get_all_constraints();
    void remove_all_constraints();
    void destroy();
    boolean match(org.omg.CORBA.Any filterable_data)
        throws org.omg.CosNotifyFilter.UnsupportedFilterableData ;
    boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data)
        throws org.omg.CosNotifyFilter.UnsupportedFilterableData ;
    boolean match_typed(org.omg.CosNotification.Property[] filterable_data)
        throws org.omg.CosNotifyFilter.UnsupportedFilterableData ;
    int attach_callback(org.omg.CosNotifyComm.NotifySubscribe callback);
    void detach_callback(int callback_id)
        throws org.omg.CosNotifyFilter.CallbackNotFound ;
    int[] get_callbacks();
}
