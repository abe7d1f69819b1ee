// Stand-in for the ARM API: identifies a transaction run so that runs it starts can name it as
// their parent.
package armapi;

public class ARMTranCorrelator
{
    private static long next = 0;

    private final String id;
    private final ARMTranCorrelator parent;

    ARMTranCorrelator(String name, ARMTranCorrelator parent)
    {
        synchronized (ARMTranCorrelator.class) {
            this.id = name + "#" + (++next);
        }
        this.parent = parent;
    }

    public String toString()
    {
        return (parent == null) ? id : parent + ">" + id;
    }
}
