package org.omg.CosTransactions;

/**
 * Operations of the local interface CosTransactions::Current, in the OTS 1.4 form that also
 * has get_timeout.
 */
public interface CurrentOperations extends org.omg.CORBA.CurrentOperations
{
    void begin() throws SubtransactionsUnavailable;

    void commit(boolean report_heuristics) throws NoTransaction, HeuristicHazard, HeuristicMixed;

    void rollback() throws NoTransaction;

    void rollback_only() throws NoTransaction;

    Status get_status();

    String get_transaction_name();

    void set_timeout(int seconds);

    int get_timeout();

    Control get_control();

    /**
     * suspend hands back a Control that resume accepts again; resume raises InvalidControl for a
     * Control it rejects.
     */
    Control suspend();

    void resume(Control which) throws InvalidControl;
}
