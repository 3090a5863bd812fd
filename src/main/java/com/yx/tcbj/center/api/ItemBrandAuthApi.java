package com.yx.tcbj.center.api;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.base.dto.response.BrandRespDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthAddReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthCheckItemsReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthDeleteReqDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckItemsRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 品牌授权（商品上架拦截规则）接口
 */
@RequestMapping("/v1/item-brand-auth")
@ResponseBody
public interface ItemBrandAuthApi {

    /** 新增-品牌授权 */
    @PostMapping("/add")
    RestResponse<ItemBrandAuthRespDto> add(@RequestBody ItemBrandAuthAddReqDto reqDto);

    /** 删除-品牌授权（按id集合） */
    @PostMapping("/delete")
    RestResponse<Integer> delete(@RequestBody ItemBrandAuthDeleteReqDto reqDto);

    /** 查询-品牌授权列表（按非空条件，只查已生效的） */
    @PostMapping("/query-list")
    RestResponse<List<ItemBrandAuthRespDto>> queryList(@RequestBody ItemBrandAuthAddReqDto reqDto);

    /** 查询-根据id查询品牌授权 */
    @PostMapping("/query-by-id")
    RestResponse<ItemBrandAuthRespDto> queryById(@RequestBody ItemBrandAuthAddReqDto reqDto);

    /** 修改-品牌授权（按id） */
    @PostMapping("/update")
    RestResponse<ItemBrandAuthRespDto> update(@RequestBody ItemBrandAuthAddReqDto reqDto);

    /** 新增或修改-品牌授权（id为空则新增） */
    @PostMapping("/insert-or-update")
    RestResponse<ItemBrandAuthRespDto> insertOrUpdate(@RequestBody ItemBrandAuthAddReqDto reqDto);

    /** 批量新增或修改-品牌授权 */
    @PostMapping("/insert-or-update-batch")
    RestResponse<Void> insertOrUpdateBatch(@RequestBody List<ItemBrandAuthAddReqDto> reqDto);

    /** 品牌授权校验（按授权类型1~4依次校验） */
    @PostMapping("/item-brand-auth-check")
    RestResponse<ItemBrandAuthCheckRespDto> itemBrandAuthCheck(@RequestBody ItemBrandAuthAddReqDto reqDto);

    /** 品牌授权校验-按SKU批量校验商品 */
    @PostMapping("/item-brand-auth-check-items")
    RestResponse<ItemBrandAuthCheckItemsRespDto> itemBrandAuthCheckItems(@RequestBody ItemBrandAuthCheckItemsReqDto reqDto);

    /** 校验品牌是否存在，返回不存在的品牌名称 */
    @PostMapping("/check-brands-exist")
    RestResponse<List<String>> checkBrandsExist(@RequestBody List<String> brandNames);

    /** 根据名称查询品牌 */
    @GetMapping("/query-brands-by-name")
    RestResponse<List<BrandRespDto>> queryBrandsByName(@RequestParam("brandName") String brandName);
}
