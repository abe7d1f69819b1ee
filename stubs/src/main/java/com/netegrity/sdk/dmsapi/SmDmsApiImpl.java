/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.dmsapi;

import com.netegrity.sdk.apiutil.SmApiException;
import com.netegrity.sdk.apiutil.SmApiSession;
import com.netegrity.sdk.policyapi.SmUserDirectory;

public class SmDmsApiImpl implements SmDmsApi
{
    public SmDmsApiImpl(SmApiSession session)
    {
    }

    public void getDirectoryContext(SmUserDirectory directory, SmDmsConfig config,
        SmDmsDirectoryContext context) throws SmApiException
    {
        throw new SmApiException("no policy server: directory " + directory.getOid()
            + " cannot be opened");
    }
}
