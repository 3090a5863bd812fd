/*
 * Starts the Spring Boot application. It scans beans and MyBatis interfaces annotated with @Mapper
 * under both the com.yx.tcbj and com.brasanor package trees, and registers the PageHelper
 * interceptor that the startPage calls in the DAS and service classes rely on.
 */
package com.yx.tcbj.center;

import com.github.pagehelper.PageInterceptor;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 商品中心扩展服务启动类
 */
@SpringBootApplication(scanBasePackages = {"com.yx.tcbj", "com.brasanor"})
@MapperScan(basePackages = {"com.yx.tcbj", "com.brasanor"}, annotationClass = Mapper.class)
public class ItemCenterApplication {

    public static void main(String[] args) {
        SpringApplication.run(ItemCenterApplication.class, args);
    }

    /**
     * PageHelper 分页插件
     */
    @Bean
    public PageInterceptor pageInterceptor() {
        return new PageInterceptor();
    }
}
