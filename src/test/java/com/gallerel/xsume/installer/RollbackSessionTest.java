package com.gallerel.xsume.installer;

import static org.junit.Assert.fail;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.registry.RegistryException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RollbackSessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void failedReadOfThePackageListIsNotKept() throws Exception {
        // The rollback folder exists but holds no package list.
        new File(tmp.getRoot(), RollbackHelper.ROLLBACK_BASE_DIR).mkdirs();
        RollbackSession session = new RollbackSession(new Installation(tmp.getRoot()));
        // Two tries: the second must fail as well, so the first failed read must not leave a
        // package list behind.
        for (int i = 0; i < 2; i++) {
            try {
                session.prepareRollback();
                fail("prepared a rollback without its package list, try " + (i + 1));
            } catch (RegistryException expected) {
            }
        }
    }
}
