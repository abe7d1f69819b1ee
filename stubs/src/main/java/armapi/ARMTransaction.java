// Stand-in for the ARM API: a named transaction type of an application; its instances are timed.
package armapi;

public class ARMTransaction
{
    final ARMApplication application;
    final String name;

    ARMTransaction(ARMApplication application, String name)
    {
        this.application = application;
        this.name = name;
    }

    public ARMTransactionInstance createTransactionInstance()
    {
        return new ARMTransactionInstance(this);
    }
}
