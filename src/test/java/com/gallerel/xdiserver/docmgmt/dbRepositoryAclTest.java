package com.gallerel.xdiserver.docmgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallerel.dm.RepositoryPermission;
import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.tools.RunScript;
import com.gallerel.ug.dbUser;
import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.After;
import org.junit.Test;

/** A user's repository permission is revoked in the database, and the cache is reloaded. */
public class dbRepositoryAclTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    /**
     * Runs the statements on one pooled connection and commits when auto-commit is off, so later
     * connections see the changes.
     */
    static void execute(String[] sql) throws Exception
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn = pool.getConnection();
        Statement st = conn.createStatement();
        for (int i = 0; i < sql.length; i++)
            st.execute(sql[i]);
        if (!conn.getAutoCommit())
            conn.commit();
        pool.safeFree(st, conn);
    }

    @Test
    public void aRevokedUserLosesThePermissionOnReload() throws Exception
    {
        System.setProperty("IONA_DIR", XdiTestDatabase.root().getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        // The ACL tables are rebuilt with only the three columns used here; the one row grants bob
        // db_id 1 with access_type 1, matching the permission checked below.
        execute(new String[] {
            "drop table auth_repository_useracl if exists",
            "drop table auth_repository_groupacl if exists",
            "create table auth_repository_useracl (user_id varchar(64), db_id bigint, access_type bigint)",
            "create table auth_repository_groupacl (group_id varchar(64), db_id bigint, access_type bigint)",
            "insert into auth_repository_useracl values ('bob', 1, 1)" });
        dbRepositoryAcl acl = new dbRepositoryAcl();
        dbUser bob = new dbUser();
        bob.setUserID("bob");
        RepositoryPermission read = new RepositoryPermission(1, 1);
        assertTrue(acl.checkPermission(bob, read));

        // Deleting the row alone does not change the answer while the cache still holds the grant;
        // initializeCaches reloads it from the table.
        execute(new String[] { "delete from auth_repository_useracl" });
        acl.initializeCaches();
        assertFalse(acl.checkPermission(bob, read));
    }
}
