/*
 * Declares a mapping filter's operations: reading its grammar, default value and value type,
 * managing mapping constraints by int ID, destroying it, and matching data.
 */
package org.omg.CosNotifyFilter;

public interface MappingFilterOperations 
{
	/* operations  */
	String constraint_grammar();
	org.omg.CORBA.Any default_value();
	org.omg.CORBA.TypeCode value_type();
	MappingConstraintInfo[] add_mapping_constraints(MappingConstraintPair[] constraint_list)
		throws InvalidConstraint, InvalidValue;
	void modify_mapping_constraints(int[] del_list, MappingConstraintInfo[] modify_list)
		throws InvalidConstraint, InvalidValue, ConstraintNotFound;
	MappingConstraintInfo[] get_mapping_constraints(int[] id_list)
		throws ConstraintNotFound;
	void remove_all_mapping_constraints();
	void destroy();
	MappingConstraintInfo[] get_all_mapping_constraints();	
	/**
	 * Each match form takes its data in a different shape (an any, a structured event or a
	 * property array), returns a boolean, and takes an AnyHolder for result_to_set.
	 */
	boolean match(org.omg.CORBA.Any filterable_data, org.omg.CORBA.AnyHolder result_to_set)
		throws UnsupportedFilterableData;
	boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data, org.omg.CORBA.AnyHolder result_to_set)
		throws UnsupportedFilterableData;
	boolean match_typed(org.omg.CosNotification.Property[] filterable_data, org.omg.CORBA.AnyHolder result_to_set)
		throws UnsupportedFilterableData;
}
