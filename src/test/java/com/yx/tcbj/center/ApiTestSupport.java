/*
 * Base for the API tests. Subclasses get MockMvc to drive the controllers, JdbcTemplate to seed
 * and read rows, and the context's ObjectMapper. call sends a request, turns a thrown handler
 * failure into an /error request, checks the status and parses the body. data also checks
 * resultCode and unwraps data, and postJson builds a JSON POST from any object.
 */
package com.yx.tcbj.center;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;
import javax.servlet.RequestDispatcher;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 接口测试基类：MockMvc 调用接口，JdbcTemplate 准备数据
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    @Resource
    protected MockMvc mockMvc;

    @Resource
    protected JdbcTemplate jdbcTemplate;

    @Resource
    protected ObjectMapper objectMapper;

    /**
     * 发送请求，状态码须为 expectedStatus，返回响应体（错误时含 message）
     */
    protected JsonNode call(MockHttpServletRequestBuilder request, int expectedStatus) throws Exception {
        MockHttpServletResponse response;
        try {
            // A handler exception arrives here wrapped in NestedServletException instead of as a
            // response, so the catch builds the 500 error body that tests expecting status 500
            // read the message field from.
            response = mockMvc.perform(request).andReturn().getResponse();
        } catch (NestedServletException e) {
            // 与容器一致：请求失败时转到 /error
            response = mockMvc.perform(get("/error").requestAttr(RequestDispatcher.ERROR_EXCEPTION, e)
                    .requestAttr(RequestDispatcher.ERROR_STATUS_CODE, 500)).andReturn().getResponse();
        }
        String body = response.getContentAsString(StandardCharsets.UTF_8);
        // The body is the assertion message, so a wrong status shows the server's text in the
        // failure.
        assertEquals(expectedStatus, response.getStatus(), body);
        return objectMapper.readTree(body);
    }

    /**
     * 发送请求，须成功，返回 data
     */
    protected JsonNode data(MockHttpServletRequestBuilder request) throws Exception {
        JsonNode json = call(request, 200);
        // asText lets both a numeric 0 and the string "0" pass.
        assertEquals("0", json.get("resultCode").asText());
        return json.get("data");
    }

    /**
     * POST JSON 请求
     */
    protected MockHttpServletRequestBuilder postJson(String path, Object body) throws Exception {
        // The object goes through the context's ObjectMapper, so a Map's keys become the JSON
        // field names the controllers bind.
        return post(path).contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
    }
}
