package com.yx.tcbj.center.api;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemSkuAuthReqDto;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品SKU授权接口
 */
@RequestMapping("/v1/item-sku-auth")
@ResponseBody
public interface IItemSkuAuthApi {

    /** 批量更新SKU授权状态 */
    @PostMapping("/batch-update-sku-auth-status")
    RestResponse<Void> batchUpdateSkuAuthStatus(@RequestParam(value = "skuIds", required = false) List<Long> skuIds,
                                                @RequestParam(value = "organizationId", required = false) Long organizationId,
                                                @RequestParam(value = "authStatus", required = false) Integer authStatus);

    /** 查询SKU授权状态（无授权记录的SKU为0） */
    @GetMapping("/query-sku-auth-status")
    RestResponse<Map<Long, Integer>> querySkuAuthStatus(@RequestParam(value = "skuIds", required = false) List<Long> skuIds,
                                                        @RequestParam(value = "organizationId", required = false) Long organizationId);

    /** 查询组织已授权的SKU id列表 */
    @GetMapping("/query-authorized-sku-ids")
    RestResponse<List<Long>> queryAuthorizedSkuIds(@RequestParam(value = "organizationId", required = false) Long organizationId);

    /** 创建或更新SKU授权记录 */
    @PostMapping("/create-or-update-sku-auth")
    RestResponse<Void> createOrUpdateSkuAuth(@RequestBody ItemSkuAuthReqDto reqDto);
}
