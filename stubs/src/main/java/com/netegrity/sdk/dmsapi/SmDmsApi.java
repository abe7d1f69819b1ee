/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.dmsapi;

import com.netegrity.sdk.apiutil.SmApiException;
import com.netegrity.sdk.policyapi.SmUserDirectory;

public interface SmDmsApi
{
    void getDirectoryContext(SmUserDirectory directory, SmDmsConfig config,
        SmDmsDirectoryContext context) throws SmApiException;
}
