/*
 * Records per-organization authorization status for SKUs and answers status queries, working
 * directly against ItemSkuAuthMapper. Writes go through batchUpdateSkuAuthStatus, which loads
 * existing rows for the given SKUs and organization and updates those in place. For SKUs without a
 * row it builds new ones stamped with tenant, instance and user from IContext, then saves
 * everything in one batch call inside a transaction. createOrUpdateSkuAuth only validates a
 * request DTO and hands its fields to that method. The query and batch methods log mapper failures
 * and rethrow them as RuntimeException with the original cause.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.item.api.b2b.dto.request.ItemSkuAuthReqDto;
import com.brasanor.yundt.module.context.api.IContext;
import com.yx.tcbj.center.api.IItemSkuAuthApi;
import com.yx.tcbj.center.dao.eo.ItemSkuAuthEo;
import com.yx.tcbj.center.dao.mapper.ItemSkuAuthMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品SKU授权API实现
 */
@Service
public class ItemSkuAuthApiImpl implements IItemSkuAuthApi {

    private static final Logger logger = LoggerFactory.getLogger(ItemSkuAuthApiImpl.class);

    @Resource
    private ItemSkuAuthMapper itemSkuAuthMapper;

    @Resource
    private IContext context;

    /**
     * Runs in one transaction that rolls back on any exception, so a failure during the batch save
     * leaves no partial writes from this call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<Void> batchUpdateSkuAuthStatus(List<Long> skuIds, Long organizationId, Integer authStatus) {
        // Missing SKUs, organization or status is treated as a no-op: a warning is logged and an
        // empty success is returned rather than an error.
        if (CollectionUtils.isEmpty(skuIds) || organizationId == null || authStatus == null) {
            logger.warn("批量更新SKU授权状态参数不完整: skuIds={}, organizationId={}, authStatus={}",
                       skuIds, organizationId, authStatus);
            return RestResponse.VOID;
        }

        try {
            logger.info("开始批量更新SKU授权状态: skuIds={}, organizationId={}, authStatus={}", 
                       skuIds, organizationId, authStatus);

            // 1. 查询现有记录
            List<ItemSkuAuthEo> existingRecords = itemSkuAuthMapper.selectBySkuIdsAndOrgId(skuIds, organizationId);
            // Indexed by SKU id for the lookup below; Collectors.toMap throws
            // IllegalStateException if two rows share a SKU id, which the catch turns into a
            // RuntimeException and a rollback.
            Map<Long, ItemSkuAuthEo> existingMap = existingRecords.stream()
                .collect(Collectors.toMap(ItemSkuAuthEo::getSkuId, Function.identity()));

            // 2. 构建批量更新数据
            List<ItemSkuAuthEo> recordsToSave = new ArrayList<>();
            // User and timestamp are read once, so every record saved in this call carries the
            // same update person and the same time.
            String currentUser = getCurrentUser();
            Date now = new Date();

            for (Long skuId : skuIds) {
                ItemSkuAuthEo record = existingMap.get(skuId);
                // Existing rows keep their status, tenant and creation fields; only the
                // authorization status and the update audit fields change.
                if (record != null) {
                    // 更新现有记录
                    record.setAuthStatus(authStatus);
                    record.setUpdatePerson(currentUser);
                    record.setUpdateTime(now);
                } else {
                    // 创建新记录
                    record = new ItemSkuAuthEo();
                    record.setSkuId(skuId);
                    record.setOrganizationId(organizationId);
                    record.setAuthStatus(authStatus);
                    record.setStatus(1);
                    record.setInstanceId(context.instanceId());
                    record.setTenantId(context.tenantId());
                    record.setDr(0); // 未删除
                    record.setCreatePerson(currentUser);
                    record.setCreateTime(now);
                    record.setUpdatePerson(currentUser);
                    record.setUpdateTime(now);
                }
                recordsToSave.add(record);
            }
            
            // 3. 批量保存
            if (!recordsToSave.isEmpty()) {
                itemSkuAuthMapper.batchInsertOrUpdate(recordsToSave);
                logger.info("成功批量更新{}条SKU授权记录", recordsToSave.size());
            }
            
            return RestResponse.VOID;

        } catch (Exception e) {
            logger.error("批量更新SKU授权状态失败", e);
            // The original exception is kept as the cause, and because it is unchecked it also
            // triggers the transactional rollback.
            throw new RuntimeException("批量更新SKU授权状态失败: " + e.getMessage(), e);
        }
    }

    @Override
    public RestResponse<Map<Long, Integer>> querySkuAuthStatus(List<Long> skuIds, Long organizationId) {
        if (CollectionUtils.isEmpty(skuIds) || organizationId == null) {
            logger.warn("查询SKU授权状态参数不完整: skuIds={}, organizationId={}", skuIds, organizationId);
            return new RestResponse<>(new HashMap<>());
        }
        
        try {
            Map<Long, Integer> authStatusMap = itemSkuAuthMapper.selectSkuAuthStatusMap(skuIds, organizationId);
            
            // 为没有授权记录的SKU设置默认值（未授权）
            for (Long skuId : skuIds) {
                // The mapper's map is filled in place, so it must be mutable. SKUs with no row get
                // 0: skuIds [11, 12] with a mapper result of {11=1} returns {11=1, 12=0}. Existing
                // non-null values are not overwritten.
                authStatusMap.putIfAbsent(skuId, 0); // 0: 未授权
            }
            
            logger.debug("查询SKU授权状态: skuIds={}, organizationId={}, result={}",
                        skuIds, organizationId, authStatusMap);
            
            return new RestResponse<>(authStatusMap);
            
        } catch (Exception e) {
            logger.error("查询SKU授权状态失败", e);
            throw new RuntimeException("查询SKU授权状态失败: " + e.getMessage(), e);
        }
    }

    @Override
    public RestResponse<List<Long>> queryAuthorizedSkuIds(Long organizationId) {
        if (organizationId == null) {
            logger.warn("查询已授权SKU列表参数不完整: organizationId={}", organizationId);
            // A null organization returns an empty list without touching the mapper.
            return new RestResponse<>(new ArrayList<>());
        }
        
        try {
            List<Long> authorizedSkuIds = itemSkuAuthMapper.selectAuthorizedSkuIdsByOrgId(organizationId);
            
            logger.debug("查询已授权SKU列表: organizationId={}, result={}", 
                        organizationId, authorizedSkuIds);
            
            return new RestResponse<>(authorizedSkuIds);
            
        } catch (Exception e) {
            logger.error("查询已授权SKU列表失败", e);
            throw new RuntimeException("查询已授权SKU列表失败: " + e.getMessage(), e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestResponse<Void> createOrUpdateSkuAuth(ItemSkuAuthReqDto reqDto) {
        // Only SKUs and organization are checked here; a null auth status still reaches
        // batchUpdateSkuAuthStatus, whose own check then returns without writing anything.
        if (reqDto == null || CollectionUtils.isEmpty(reqDto.getSkuIds()) || reqDto.getOrganizationId() == null) {
            logger.warn("创建或更新SKU授权记录参数不完整: {}", reqDto);
            return RestResponse.VOID;
        }
        
        // 交由批量更新方法处理
        return batchUpdateSkuAuthStatus(reqDto.getSkuIds(), reqDto.getOrganizationId(), reqDto.getAuthStatus());
    }

    /**
     * 获取当前用户信息
     * 
     * @return 用户标识
     */
    private String getCurrentUser() {
        try {
            // 尝试从上下文中获取当前用户信息
            Long userId = context.userId();
            // A numeric user id becomes its decimal string; a missing id or any exception from the
            // context falls back to "system", so a write is never blocked by the audit lookup.
            return userId != null ? String.valueOf(userId) : "system";
        } catch (Exception e) {
            logger.warn("获取当前用户ID失败，使用默认值", e);
            return "system";
        }
    }
}
