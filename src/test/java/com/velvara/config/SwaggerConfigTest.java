/*
 * Fetches the Swagger 2 JSON from /v2/api-docs on the running test server. It checks the title and
 * that two upgrade paths each document a post operation, then that swagger-ui.html answers with a
 * 2xx status.
 */
package com.velvara.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.UpgradeTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Manual mode: the service stays up and documents the controller's POST endpoints.
 */
class SwaggerConfigTest extends UpgradeTestBase {

    @Test
    @SuppressWarnings("unchecked")
    void apiDocsListTheControllersEndpoints() {
        // The JSON is read as a raw Map, so the test needs no model classes; nested objects also
        // come back as maps, which is why the casts below are unchecked.
        Map<String, Object> docs = rest.getForObject("/v2/api-docs", Map.class);
        Map<String, Object> info = (Map<String, Object>) docs.get("info");
        assertEquals("Upgrade management tools", info.get("title"));
        Map<String, Map<String, Object>> paths = (Map<String, Map<String, Object>>) docs.get("paths");
        assertNotNull(paths.get("/upgrade/merge5To1").get("post"));
        assertNotNull(paths.get("/upgrade/8.3-to-8.4-move-access-record").get("post"));
        assertTrue(rest.getForEntity("/swagger-ui.html", String.class).getStatusCode().is2xxSuccessful());
    }
}
