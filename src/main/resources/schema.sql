-- 商品中心扩展服务自有表
CREATE TABLE IF NOT EXISTS item_brand_auth (
    id BIGINT PRIMARY KEY,
    auth_type VARCHAR(8),
    sale_control_type VARCHAR(32),
    ppf_org_id BIGINT,
    brand_id BIGINT,
    shop_id BIGINT,
    item_id BIGINT,
    -- 生效时间默认为插入时间（截到毫秒，与应用时间比较）
    effective_time TIMESTAMP DEFAULT DATE_TRUNC('MILLISECOND', LOCALTIMESTAMP),
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS item_extend (
    id BIGINT PRIMARY KEY,
    item_code VARCHAR(64),
    specification VARCHAR(255),
    recommend_price DECIMAL(18, 2),
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS item_intercept_config (
    id BIGINT PRIMARY KEY,
    organization_id BIGINT,
    organization_name VARCHAR(128),
    intercept_type INT,
    status INT,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS item_intercept_detail (
    id BIGINT PRIMARY KEY,
    organization_id BIGINT,
    organization_name VARCHAR(128),
    intercept_type INT,
    intercept_content VARCHAR(64),
    status INT,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS item_sku_auth (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sku_id BIGINT NOT NULL,
    organization_id BIGINT NOT NULL,
    auth_status INT,
    status INT,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0,
    UNIQUE (sku_id, organization_id)
);
