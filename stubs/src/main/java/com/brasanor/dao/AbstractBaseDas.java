/*
 * Stand-in for the cube framework's base DAS over an entity's MyBatis-Plus mapper.
 * An entity's non-null fields and its sqlFilters are the conditions; queries read live rows (dr 0)
 * unless the entity asks for another dr.
 */
package com.brasanor.dao;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.SqlFilter;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractBaseDas<E extends BaseEo, M extends BaseMapper<E>> {

    @Autowired
    protected M mapper;

    public M getMapper() {
        return mapper;
    }

    public E selectByPrimaryKey(Long id) {
        return mapper.selectById(id);
    }

    public List<E> selectByIds(Collection<Long> ids) {
        return ids == null || ids.isEmpty() ? new ArrayList<>() : mapper.selectBatchIds(ids);
    }

    public List<E> select(E eo) {
        return mapper.selectList(conditions(eo, true));
    }

    public E selectOne(E eo) {
        List<E> list = select(eo);
        return list.isEmpty() ? null : list.get(0);
    }

    public PageInfo<E> selectPage(E eo, Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(select(eo));
    }

    public int insert(E eo) {
        return mapper.insert(eo);
    }

    public void insertBatch(List<E> eos) {
        eos.forEach(mapper::insert);
    }

    public int update(E eo) {
        return mapper.updateById(eo);
    }

    public int updateSelective(E eo) {
        return mapper.updateById(eo);
    }

    /** the entity's non-null fields, set on the rows that its sqlFilters select */
    public int updateSelectiveSqlFilter(E eo) {
        QueryWrapper<E> wrapper = new QueryWrapper<>();
        eo.getSqlFilters().forEach(filter -> filter.apply(wrapper));
        return mapper.update(eo, wrapper);
    }

    public int delete(E eo) {
        return mapper.delete(conditions(eo, false));
    }

    public int deleteById(Long id) {
        return mapper.deleteById(id);
    }

    public int logicDeleteById(Long id) {
        E eo = mapper.selectById(id);
        if (eo == null) {
            return 0;
        }
        eo.setDr(1);
        return mapper.updateById(eo);
    }

    public Filter filter() {
        return new Filter();
    }

    private QueryWrapper<E> conditions(E eo, boolean liveOnly) {
        QueryWrapper<E> wrapper = new QueryWrapper<>(eo);
        if (eo.getSqlFilters() != null) {
            eo.getSqlFilters().forEach(filter -> filter.apply(wrapper));
        }
        if (liveOnly && eo.getDr() == null) {
            wrapper.eq("dr", 0);
        }
        return wrapper;
    }

    /** chained column conditions over live rows */
    public class Filter {

        private final List<SqlFilter> filters = new ArrayList<>();

        public Filter eq(String column, Object value) {
            filters.add(SqlFilter.eq(column, value));
            return this;
        }

        public Filter in(String column, Object values) {
            filters.add(SqlFilter.in(column, values));
            return this;
        }

        public Filter notIn(String column, Collection<?> values) {
            filters.add(SqlFilter.notIn(column, values));
            return this;
        }

        public List<E> list() {
            QueryWrapper<E> wrapper = new QueryWrapper<>();
            filters.forEach(filter -> filter.apply(wrapper));
            return mapper.selectList(wrapper.eq("dr", 0));
        }
    }
}
