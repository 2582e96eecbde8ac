/*
 * Registers one Springfox Swagger 2 Docket. It documents only handlers in the upgrade controller
 * package that also carry @ApiOperation, and takes its title and version from devApiInfo.
 */
package com.velvara.config;

import io.swagger.annotations.ApiOperation;

import java.util.Collections;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.request.async.DeferredResult;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerConfig {
    @Bean
    public Docket devApi() {
        // Methods returning DeferredResult<T> are documented as returning T. Springfox's built-in
        // default response messages are left out, so only declared responses appear.
        return new Docket(DocumentationType.SWAGGER_2)
                .genericModelSubstitutes(DeferredResult.class)
                .useDefaultResponseMessages(false)
                .forCodeGeneration(true)
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.velvara.upgrade.controller"))
                .apis(RequestHandlerSelectors.withMethodAnnotation(ApiOperation.class))
                .paths(PathSelectors.any())
                .build()
                .apiInfo(devApiInfo());
    }

    private ApiInfo devApiInfo() {
        // Arguments follow the ApiInfo constructor order: title, description, version, terms URL,
        // contact, licence, licence URL and vendor extensions.
        return new ApiInfo(
                "Upgrade management tools",  //大标题
                "",  //小标题
                "1.0",  //版本
                "#",
                new Contact("",
                        "", ""),
                "        ", "#", Collections.emptyList());
    }
}
