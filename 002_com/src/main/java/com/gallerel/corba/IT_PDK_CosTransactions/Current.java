/*
 * Extends the IT_CosTransactions Current with one operation that returns a standard
 * CosTransactions Current for a given thread context.
 */
package com.gallerel.corba.IT_PDK_CosTransactions;

public interface Current
            extends com.gallerel.corba.IT_CosTransactions.Current
{

            // business operations
            org.omg.CosTransactions.Current interceptor_current (com.gallerel.corba.IT_Binding.ThreadContext iti_thread_context);




} // Current
