/*
 * Pages brand search results through the intercept detail mapper using PageHelper.
 */
package com.yx.tcbj.center.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.yx.tcbj.center.api.dto.request.BrandExtReqDto;
import com.yx.tcbj.center.api.dto.response.BrandExtRespDto;
import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;
import com.yx.tcbj.center.dao.mapper.ItemInterceptDetailMapper;

import org.springframework.stereotype.Repository;

/**
 * 商品拦截明细 DAS
 */
@Repository
public class ItemInterceptDetailDas extends AbstractBaseDas<ItemInterceptDetailEo, ItemInterceptDetailMapper> {

    /**
     * 按名称分页查询品牌
     */
    public Page<BrandExtRespDto> queryBrandByPage(BrandExtReqDto reqDto, Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum, pageSize);
        // The cast holds because, after startPage, PageHelper returns the mapper's list as a Page
        // that carries the total count. Without the startPage call just before, the list would not
        // be a Page and the cast would throw.
        return (Page<BrandExtRespDto>) mapper.queryBrandList(reqDto);
    }
}
