/* Stand-in for the XML signature toolkit's Reference: a reference URI and its transform algorithms. */
package com.ibm.xml.dsig;

import java.util.ArrayList;
import java.util.List;

public class Reference
{
    final String uri;
    final List transforms = new ArrayList();

    Reference(String uri)
    {
        this.uri = uri;
    }

    public void addTransform(String algorithm)
    {
        transforms.add(algorithm);
    }
}
