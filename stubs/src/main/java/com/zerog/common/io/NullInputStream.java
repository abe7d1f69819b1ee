// Stand-in for a utility class of the installer host (com.zerog), another company's program that
// is not part of the project: only the members its launcher (com.zerog.lax.LAX) calls.
package com.zerog.common.io;

import java.io.InputStream;

/** An input stream that is always at its end. */
public class NullInputStream extends InputStream {
    public int read() {
        return -1;
    }
}
