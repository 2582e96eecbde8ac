/*
 * Base class for the integration tests. It starts the whole application on a random port and
 * injects a JdbcTemplate and a TestRestTemplate that point at it. The database is reloaded before
 * the context is built and again before every test, so each test starts from the loaded SQL with
 * no tmpFile.
 */
package com.velvara;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The program as it runs in manual mode (surefire sets OPERATING_MODE=1), on a freshly loaded
 * stand-in database for each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class UpgradeTestBase {
    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected TestRestTemplate rest;

    /**
     * The database must be there before the program's context connects to it.
     */
    @BeforeAll
    static void createStubDatabase() throws Exception {
        StubDatabase.reload();
    }

    /**
     * Runs before each test, so rows and tables made by one test never reach the next.
     */
    @BeforeEach
    void loadStubDatabase() throws Exception {
        StubDatabase.reload();
    }

    /**
     * POSTs to an endpoint of the upgrade controller and returns its answer.
     */
    protected String post(String path) {
        // Sends an empty body and reads the answer as text; the path is resolved against the root
        // of the server on its random port.
        return rest.postForObject(path, null, String.class);
    }
}
