/*
 * Stand-in for the cube shop centre's shop table DAS, whose code is not available.
 */
package com.brasanor.yundt.cube.center.shop.dao.das;

import com.brasanor.dao.AbstractBaseDas;
import com.brasanor.eo.BaseEo;
import com.brasanor.yundt.cube.center.shop.dao.eo.ShopEo;
import com.brasanor.yundt.cube.center.shop.dao.mapper.ShopMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class ShopDas extends AbstractBaseDas<ShopEo, ShopMapper> {

    /**
     * 组织下的店铺（未删除），按id升序；组织id为空时无店铺
     *
     * @param organizationId 组织id
     * @return 店铺列表
     */
    public List<ShopEo> selectByOrganizationId(Long organizationId) {
        if (organizationId == null) {
            return new ArrayList<>();
        }
        return filter().eq("organization_id", organizationId).list().stream()
                .sorted(Comparator.comparing(BaseEo::getId))
                .collect(Collectors.toList());
    }
}
