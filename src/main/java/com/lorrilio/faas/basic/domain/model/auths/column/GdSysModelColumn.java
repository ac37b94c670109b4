package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdSysModel
 * @description: 系统模块表
 **/
public abstract class GdSysModelColumn {
	/**
	 * 模块ID[主键]
	 * 长度40
	 */
	public static final String modelId = "MODEL_ID";
	/**
	 * MODEL_ID is the only column marked as key. GdAuthColumn.MODEL_ID has the same 40.
	 */
	public static final int modelIdLength = 40;
	/**
	 * 模块名称（national数据/中文，en数据/英文）
	 * 长度40
	 */
	public static final String modelName = "MODEL_NAME";
	public static final int modelNameLength = 40;
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 序号
	 */
	public static final String orderNo = "ORDER_NO";
	/**
	 * 图标
	 * 长度200
	 */
	public static final String icon = "ICON";
	public static final int iconLength = 200;
	/**
	 * 上级模块ID，为空或-1是根档
	 * 长度40
	 */
	public static final String parentModelId = "PARENT_MODEL_ID";
	/**
	 * PARENT_MODEL_ID holds a MODEL_ID, so it shares the 40 of modelIdLength. Empty or -1 marks a
	 * root.
	 */
	public static final int parentModelIdLength = 40;
	/**
	 * 模块层级
	 */
	public static final String mdLevel = "MD_LEVEL";
	/**
	 * 是否app显示 1是 0否
	 */
	public static final String isApp = "IS_APP";
	/**
	 * 是否产品 1是 0否
	 */
	public static final String isProduct = "IS_PRODUCT";
	/**
	 * 是否启用，1：是，2：否
	 */
	public static final String isUse = "IS_USE";
	/**
	 * 产品信息
	 * 长度65535
	 */
	public static final String lastProduct = "LAST_PRODUCT";
	/**
	 * 65535 is 2^16 - 1, as for LAST_PRODUCT in GdAuthColumn.
	 */
	public static final int lastProductLength = 65535;

}
