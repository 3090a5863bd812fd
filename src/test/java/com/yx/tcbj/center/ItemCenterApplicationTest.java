package com.yx.tcbj.center;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 服务启动后接口可用
 */
class ItemCenterApplicationTest extends ApiTestSupport {

    @Test
    void startedServiceAnswersBrandAuthQueryList() throws Exception {
        assertTrue(data(postJson("/v1/item-brand-auth/query-list", Collections.emptyMap())).isArray());
    }
}
