/*
 * Spring Boot calls run once the context is up, so the upgrade can look up UpgradeService beans;
 * start usually ends the process.
 */
package com.velvara.config.runner;

import com.velvara.config.init.InitBeforeSystemStartup;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class MyApplicationRunner implements ApplicationRunner {
    @Override
    public void run(ApplicationArguments args) {
        InitBeforeSystemStartup init = InitBeforeSystemStartup.getInstance();
        init.start();
    }
}
