package com.yx.tcbj.center.biz.service;

import com.brasanor.yundt.cube.center.item.api.base.dto.response.BrandRespDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthAddReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthCheckItemsReqDto;
import com.yx.tcbj.center.api.dto.request.ItemBrandAuthDeleteReqDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckItemsRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthCheckRespDto;
import com.yx.tcbj.center.api.dto.response.ItemBrandAuthRespDto;

import java.util.List;

/**
 * <p>
 * 品牌授权 服务类
 * </p>
 */
public interface IItemBrandAuthService {


    /****************************接口交互**********************************************/

    /**
     * 新增-品牌授权
     *
     * @param reqDto 参数类
     * @return ItemBrandAuthRespDto 返回参数
     */
    ItemBrandAuthRespDto add(ItemBrandAuthAddReqDto reqDto);


    /**
     * 删除-品牌授权
     *
     * @param reqDto 参数类
     * @return 删除条数
     */
    int delete(ItemBrandAuthDeleteReqDto reqDto);


    /**
     * 查询-品牌授权列表
     *
     * @param   reqDto 参数类
     * @return List<ItemBrandAuthRespDto> 返回列表
     */
    List<ItemBrandAuthRespDto> queryList(ItemBrandAuthAddReqDto reqDto);


    /**
     * 查询-品牌授权
     *
     * @param reqDto 参数类
     * @return ItemBrandAuthRespDto 返回参数
     */
    ItemBrandAuthRespDto queryById(ItemBrandAuthAddReqDto reqDto);

    /**
     * 查询-品牌授权
     *
     * @param reqDto 入参
     * @return ItemBrandAuthRespDto 返回参数
     */
    ItemBrandAuthRespDto queryOne(ItemBrandAuthAddReqDto reqDto);


    /**
     * 修改-品牌授权
     *
     * @param reqDto 参数类
     * @return ItemBrandAuthRespDto 返回参数
     */
    ItemBrandAuthRespDto update(ItemBrandAuthAddReqDto reqDto);


    /**
     * 新增或修改-品牌授权
     *
     * @param reqDto 参数类
     * @return ItemBrandAuthRespDto 返回参数
     */
    ItemBrandAuthRespDto insertOrUpdate(ItemBrandAuthAddReqDto reqDto);


    /**
     * 批量插入/更新
     *
     * @param reqDto 入参
     */
    Void insertOrUpdateBatch(List<ItemBrandAuthAddReqDto> reqDto);

    /**
     * 品牌授权校验
     *
     * @param reqDto 入参
     * @return 出参
     */
    ItemBrandAuthCheckRespDto itemBrandAuthCheck(ItemBrandAuthAddReqDto reqDto);

    /**
     * 品牌授权校验
     *
     * @param reqDto 入参
     * @return 出参
     */
    ItemBrandAuthCheckItemsRespDto itemBrandAuthCheckItems(ItemBrandAuthCheckItemsReqDto reqDto);

    /**
     * 查询-品牌
     *
     * @param names 参数类
     * @return List<BrandRespDto> 返回参数
     */
    List<BrandRespDto> queryBrandsByNames(List<String> names);

    /**
     * 查询-品牌
     *
     * @param names 参数类
     * @return List<String> 不存在的品牌
     */
    List<String> checkBrandsExist(List<String> names);
}
