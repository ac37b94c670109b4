/*
 * Lists the GD_VISIT_CONTROL column names as string constants, each text column paired with a
 * length constant; controlId, controlType, status and createTime have none. The class is abstract
 * with only static members and is read statically, so GdVisitControlColumn.users gives "USERS" and
 * usersLength gives 300.
 */
package com.lorrilio.faas.basic.domain.model.visit.column;

public abstract class GdVisitControlColumn {
	/**
	 * 控制ID
	 */
	public static final String controlId = "CONTROL_ID";

	/**
	 * 运行系统ID
	 * 关联表GdRunSystem的systemId,当值是0或1的时候为通用配置,0为root，1为非root
	 */
	public static final String runSystemId = "RUN_SYSTEM_ID";
	public static final int runSystemIdLength = 40;

	/**
	 * 角色名称，多条用逗号隔开
	 */
	public static final String rolses = "ROLSES";
	public static final int rolsesLength = 300;

	/**
	 * 用户名称，多条用逗号隔开
	 */
	public static final String users = "USERS";
	public static final int usersLength = 300;

	/**
	 * IP地址，多条用逗号隔开
	 */
	public static final String ipAddrs = "IP_ADDRS";
	/**
	 * Nothing here enforces these limits; they are plain numbers for callers to compare against.
	 */
	public static final int ipAddrsLength = 100;

	/**
	 * 访问时间段
	 */
	public static final String visitTime = "VISIT_TIME";
	public static final int visitTimeLength = 50;

	/**
	 * 控制类型(0.黑名单，1@白名单)
	 */
	public static final String controlType = "CONTROL_TYPE";

	/**
	 * 状态(0.禁用,1.启用)
	 */
	public static final String status = "STATUS";

	/**
	 * 控制备注
	 */
	public static final String controlRemark = "CONTROL_REMARK";
	public static final int controlRemarkLength = 250;

	/**
	 * 创建时间
	 */
	public static final String createTime = "CREATE_TIME";

	/**
	 * 创建用户ID
	 */
	public static final String createUserid = "CREATE_USERID";
	public static final int createUseridLength = 32;

}
