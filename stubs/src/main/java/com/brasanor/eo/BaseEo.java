/*
 * Stand-in for the cube framework's base entity: the columns every table has, and the extra
 * SQL conditions (no column) that the DAS classes add to an entity's non-null fields.
 */
package com.brasanor.eo;

import com.baomidou.mybatisplus.annotation.TableField;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class BaseEo {

    private Long id;

    private Long tenantId;

    private Long instanceId;

    private String createPerson;

    private Date createTime;

    private String updatePerson;

    private Date updateTime;

    /** 0 live, 1 deleted */
    private Integer dr;

    @TableField(exist = false)
    private List<SqlFilter> sqlFilters;
}
