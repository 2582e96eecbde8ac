/*
 * Keeps the context that Spring hands this component in a static field, so static getBean calls
 * from anywhere can look beans up by type once Spring has created the component.
 */
package com.velvara.upgrade.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Hands the running context's beans to code that Spring does not create, such as
 * InitBeforeSystemStartup.
 */
@Component
public class SpringContextUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    /**
     * Until setApplicationContext has run, the field is null and this call throws
     * NullPointerException.
     */
    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
