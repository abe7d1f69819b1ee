// Stand-in for the ARM API: one measured run of a transaction, from start to stop, with the
// correlator that links it to the run that started it.
package armapi;

public class ARMTransactionInstance
{
    private final ARMTransaction transaction;
    private ARMTranCorrelator correlator;
    private long startTime;
    private long elapsed = -1;
    private int status;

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
        startTime = System.currentTimeMillis();
    }

    /** Ends the run with the given status (0 = good); the elapsed time is kept. */
    public void stopTranInstance(int status)
    {
        this.status = status;
        elapsed = System.currentTimeMillis() - startTime;
    }

    public ARMTranCorrelator getCorrelator()
    {
        return correlator;
    }

}
