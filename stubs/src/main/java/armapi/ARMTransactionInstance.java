// Stand-in for the ARM API: one run of a transaction, with the correlator that links it to the
// run that started it.
package armapi;

public class ARMTransactionInstance
{
    private final ARMTransaction transaction;
    private ARMTranCorrelator correlator;

    ARMTransactionInstance(ARMTransaction transaction)
    {
        this.transaction = transaction;
    }

    public void startTranWithCorrelator()
    {
        startTranWithCorrelator(null);
    }

    public void startTranWithCorrelator(ARMTranCorrelator parent)
    {
        correlator = new ARMTranCorrelator(transaction.application.getName() + "/" + transaction.name, parent);
    }

    /** Ends the run with the given status (0 = good); nothing here measures or reports it. */
    public void stopTranInstance(int status)
    {
    }

    public ARMTranCorrelator getCorrelator()
    {
        return correlator;
    }
}
