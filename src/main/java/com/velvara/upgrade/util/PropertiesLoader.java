/*
 * Reads each given resource path in order into one shared Properties object, so a key found in a
 * later resource replaces the value from an earlier one. A resource that cannot be opened or
 * parsed is logged at info level and skipped, and the values read before it stay in place.
 */
package com.velvara.upgrade.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * Loads properties from Spring resource paths ("file:...", "classpath:..."); later paths override
 * earlier ones, and a path that cannot be read is skipped.
 */
public class PropertiesLoader {
    private static Logger logger = LogManager.getLogger(PropertiesLoader.class);
    private static ResourceLoader resourceLoader = new DefaultResourceLoader();

    private final Properties properties = new Properties();

    public PropertiesLoader(String... resourcePaths) {
        for (String location : resourcePaths) {
            Resource resource = resourceLoader.getResource(location);
            // try-with-resources closes the stream even when load fails partway; any keys read
            // before that failure remain in properties.
            try (InputStream is = resource.getInputStream()) {
                properties.load(is);
            } catch (Exception e) {
                logger.info("could not load properties from " + location + ": " + e.getMessage());
            }
        }
    }

    /**
     * Returns the live object rather than a copy, so a change made by one caller is seen by every
     * other holder of this loader.
     */
    public Properties getProperties() {
        return properties;
    }
}
