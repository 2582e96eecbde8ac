/*
 * Boots a Spring Boot application and registers as MyBatis mappers the interfaces found in the
 * com.velvara.upgrade.dao package.
 */
package com.velvara;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("com.velvara.upgrade.dao")
public class UpgradeApplication {

    public static void main(String[] args) {
        SpringApplication.run(UpgradeApplication.class, args);
    }
}
