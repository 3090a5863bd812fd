-- Stand-in tables of the cube item, shop and customer centres (H2, MySQL mode), whose schemas are not available. Every table has the base columns of BaseEo.

-- 商品
CREATE TABLE IF NOT EXISTS item (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    code VARCHAR(64), long_code VARCHAR(128), name VARCHAR(255), brand_id BIGINT, dir_id BIGINT,
    bus_type INT, type INT
);

-- SKU
CREATE TABLE IF NOT EXISTS item_sku (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    item_id BIGINT, code VARCHAR(64)
);

-- 品牌
CREATE TABLE IF NOT EXISTS brand (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    name VARCHAR(255)
);

-- 类目（parent_id 0 为根）
CREATE TABLE IF NOT EXISTS dir (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    name VARCHAR(255), parent_id BIGINT, root_id BIGINT
);

-- 商品图片
CREATE TABLE IF NOT EXISTS item_medias (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    item_id BIGINT, file_type INT, title VARCHAR(255), name VARCHAR(255), path1 VARCHAR(1024),
    path2 VARCHAR(1024), remark VARCHAR(512)
);

-- 商品授权（target_type 2 店铺；business_type 如 SKU；status 1 授权 0 未授权）
CREATE TABLE IF NOT EXISTS item_auth (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    target_type INT, target_id BIGINT, business_type VARCHAR(32), business_id BIGINT, status INT,
    external_code VARCHAR(128)
);

-- 上架（status 1 上架 2 下架）
CREATE TABLE IF NOT EXISTS item_shelf (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    shop_id BIGINT, item_id BIGINT, sku_id BIGINT, status INT
);

-- 客户商品授权规则（每个客户一条；auth_type 0 未授权 1 全部 2 类目 3 商品）
CREATE TABLE IF NOT EXISTS auth_item_rule (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    customer_id BIGINT, customer_code VARCHAR(64), customer_name VARCHAR(255), organization_id BIGINT,
    auth_type INT
);

-- 客户授权商品
CREATE TABLE IF NOT EXISTS customer_auth_item (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    customer_id BIGINT, customer_name VARCHAR(255), sku_id BIGINT, sku_code VARCHAR(64), item_id BIGINT,
    item_code VARCHAR(64), item_name VARCHAR(255), dir_id BIGINT
);

-- 客户禁售商品
CREATE TABLE IF NOT EXISTS prohibite_sale_item (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    customer_id BIGINT, sku_id BIGINT, item_id BIGINT
);

-- 商品授权配置（已配置商品授权的营销云ID）
CREATE TABLE IF NOT EXISTS item_auth_config (
    id BIGINT PRIMARY KEY, tenant_id BIGINT, instance_id BIGINT, create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, dr INT DEFAULT 0,
    third_party_id VARCHAR(64)
);


CREATE TABLE IF NOT EXISTS shop (
    id BIGINT PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0,
    code VARCHAR(64),
    name VARCHAR(255),
    organization_id BIGINT,
    organization_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS customer (
    id BIGINT PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_person VARCHAR(64),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    update_person VARCHAR(64),
    update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    dr INT DEFAULT 0,
    code VARCHAR(64),
    name VARCHAR(255),
    merchant_id BIGINT,
    third_parent_party_id VARCHAR(64)
);
