package com.yx.tcbj.center.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.yx.tcbj.center.api.dto.request.BrandExtReqDto;
import com.yx.tcbj.center.api.dto.response.BrandExtRespDto;
import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 商品拦截明细 Mapper
 */
@Mapper
public interface ItemInterceptDetailMapper extends BaseMapper<ItemInterceptDetailEo> {

    /**
     * 按名称模糊查询品牌
     */
    @Select("<script>SELECT id, name FROM brand WHERE dr = 0"
            + "<if test='name != null and name != \"\"'> AND name LIKE CONCAT('%', #{name}, '%')</if> ORDER BY id</script>")
    List<BrandExtRespDto> queryBrandList(BrandExtReqDto reqDto);
}
