// Stand-in for the ARM (Application Response Measurement) API: an application that names the
// transactions it measures. Only the members the project calls.
package armapi;

public class ARMApplication
{
    private final String name;

    public ARMApplication(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public ARMTransaction createTransaction(String tranName)
    {
        return new ARMTransaction(this, tranName);
    }
}
