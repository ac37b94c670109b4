package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 业务模型：GdSystem 系统列表
 *
 */
public abstract class BaseGdSystemVo extends BaseVo {

    //主键
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //系统别名
    /*$column_header$ typ="System.String" $end$*/
    private String systemAliasId;

    //系统描述
    /*$column_header$ typ="System.String" $end$*/
    private String systemName;

    //是否基础系统
    /*$column_header$ typ="Integer" $end$*/
    private Integer isBasicSystem;

    //数据库连接ID
    /*$column_header$ typ="System.String" $end$*/
    private String dataSourceId;

    //是否管理系统
    /*$column_header$ typ="Integer" $end$*/
    private Integer isManager;

    //所属母系统Id:默认0为主系统登录
    /*$column_header$ typ="System.String" $end$*/
    private String masterSystemId;

    //Distributedbasepath
    /*$column_header$ typ="System.String" $end$*/
    private String disName;

    //LOGO类型
    /*$column_header$ typ="Integer" $end$*/
    private Integer logoType;

    //Logo资源：文件夹ID
    /*$column_header$ typ="System.String" $end$*/
    private String logoResourceId;

    //Logo图标:格式：fa={boole};icon={id}
    /*$column_header$ typ="System.String" $end$*/
    private String logoIcon;

    //LOGO文字
    /*$column_header$ typ="System.String" $end$*/
    private String logoName;

    //扩展链接
    /*$column_header$ typ="System.String" $end$*/
    private String extUrl;

    //排序
    /*$column_header$ typ="Integer" $end$*/
    private Integer showOrder;

    //是否启用
    /*$column_header$ typ="Integer" $end$*/
    private Integer isProduct;

    //数据导入日期
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date importDate;

    //产品版本
    /*$column_header$ typ="System.String" $end$*/
    private String prodVersion;

    //更新时间戳
    /*$column_header$ typ="System.Int64" $end$*/
    private Long upgradeVersion;

    //是否记录日志中心
    /*$column_header$ typ="Integer" $end$*/
    private Integer isLogCenter;

    //GS主版本
    /*$column_header$ typ="System.String" $end$*/
    private String mainVersion;

    //GS日期版本
    /*$column_header$ typ="System.String" $end$*/
    private String dateVersion;

    //是否分支版本
    /*$column_header$ typ="Integer" $end$*/
    private Integer isBranch;

    //产品版本
    /*$column_header$ typ="System.String" $end$*/
    private String prdVersion;

    //运行版本
    /*$column_header$ typ="System.String" $end$*/
    private String runVersion;

    //代码版本
    /*$column_header$ typ="System.String" $end$*/
    private String codeVersion;

    //License
    /*$column_header$ typ="System.String" $end$*/
    private String license;


    /*$getAndSet_header$*/

    /**
     * 获得：主键
     */
    public String getSystemId() {
        // Primary key held as String; null until set, and no uniqueness is checked by this class.
        return systemId;
    }

    /**
     * 设置：主键
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * 获得：系统别名
     */
    public String getSystemAliasId() {
        return systemAliasId;
    }

    /**
     * 设置：系统别名
     */
    public void setSystemAliasId(String value) {
        // Separate from systemId; the alias is not checked for uniqueness or for differing from
        // the key.
        this.systemAliasId = value;
    }

    /**
     * 获得：系统描述
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * 设置：系统描述
     */
    public void setSystemName(String value) {
        this.systemName = value;
    }

    /**
     * 获得：是否基础系统
     */
    public Integer getIsBasicSystem() {
        return isBasicSystem;
    }

    /**
     * 设置：是否基础系统
     */
    public void setIsBasicSystem(Integer value) {
        this.isBasicSystem = value;
    }

    /**
     * 获得：数据库连接ID
     */
    public String getDataSourceId() {
        return dataSourceId;
    }

    /**
     * 设置：数据库连接ID
     */
    public void setDataSourceId(String value) {
        // Only the identifier is stored; nothing here checks that a data source with this ID
        // exists.
        this.dataSourceId = value;
    }

    /**
     * 获得：是否管理系统
     */
    public Integer getIsManager() {
        return isManager;
    }

    /**
     * 设置：是否管理系统
     */
    public void setIsManager(Integer value) {
        this.isManager = value;
    }

    /**
     * 获得：所属母系统Id:默认0为主系统登录
     */
    public String getMasterSystemId() {
        return masterSystemId;
    }

    /**
     * 设置：所属母系统Id:默认0为主系统登录
     */
    public void setMasterSystemId(String value) {
        // Null on a new object, since no initializer applies the 0 default in the label.
        this.masterSystemId = value;
    }

    /**
     * 获得：Distributedbasepath
     */
    public String getDisName() {
        return disName;
    }

    /**
     * 设置：Distributedbasepath
     */
    public void setDisName(String value) {
        this.disName = value;
    }

    /**
     * 获得：LOGO类型
     */
    public Integer getLogoType() {
        return logoType;
    }

    /**
     * 设置：LOGO类型
     */
    public void setLogoType(Integer value) {
        this.logoType = value;
    }

    /**
     * 获得：Logo资源：文件夹ID
     */
    public String getLogoResourceId() {
        return logoResourceId;
    }

    /**
     * 设置：Logo资源：文件夹ID
     */
    public void setLogoResourceId(String value) {
        this.logoResourceId = value;
    }

    /**
     * 获得：Logo图标:格式：fa={boole};icon={id}

     */
    public String getLogoIcon() {
        return logoIcon;
    }

    /**
     * 设置：Logo图标:格式：fa={boole};icon={id}

     */
    public void setLogoIcon(String value) {
        // Stored as raw text; the fa and icon parts of the format are not parsed or checked here.
        this.logoIcon = value;
    }

    /**
     * 获得：LOGO文字
     */
    public String getLogoName() {
        return logoName;
    }

    /**
     * 设置：LOGO文字
     */
    public void setLogoName(String value) {
        this.logoName = value;
    }

    /**
     * 获得：扩展链接
     */
    public String getExtUrl() {
        return extUrl;
    }

    /**
     * 设置：扩展链接
     */
    public void setExtUrl(String value) {
        this.extUrl = value;
    }

    /**
     * 获得：排序
     */
    public Integer getShowOrder() {
        return showOrder;
    }

    /**
     * 设置：排序
     */
    public void setShowOrder(Integer value) {
        // Null is accepted, so sorting by showOrder needs a rule for null before unboxing.
        this.showOrder = value;
    }

    /**
     * 获得：是否启用
     */
    public Integer getIsProduct() {
        return isProduct;
    }

    /**
     * 设置：是否启用
     */
    public void setIsProduct(Integer value) {
        this.isProduct = value;
    }

    /**
     * 获得：数据导入日期
     */
    public Date getImportDate() {
        return importDate;
    }

    /**
     * 设置：数据导入日期
     */
    public void setImportDate(Date value) {
        // The passed Date is held, not copied, so changes through the caller's reference affect
        // importDate.
        this.importDate = value;
    }

    /**
     * 获得：产品版本
     */
    public String getProdVersion() {
        return prodVersion;
    }

    /**
     * 设置：产品版本
     */
    public void setProdVersion(String value) {
        // prodVersion and prdVersion share the same label but are separate fields; setting one
        // leaves the other unchanged.
        this.prodVersion = value;
    }

    /**
     * 获得：更新时间戳
     */
    public Long getUpgradeVersion() {
        return upgradeVersion;
    }

    /**
     * 设置：更新时间戳
     */
    public void setUpgradeVersion(Long value) {
        // Boxed Long, so null is possible; unboxing it to long throws NullPointerException.
        this.upgradeVersion = value;
    }

    /**
     * 获得：是否记录日志中心
     */
    public Integer getIsLogCenter() {
        return isLogCenter;
    }

    /**
     * 设置：是否记录日志中心
     */
    public void setIsLogCenter(Integer value) {
        this.isLogCenter = value;
    }

    /**
     * 获得：GS主版本
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * 设置：GS主版本
     */
    public void setMainVersion(String value) {
        // Called gsMainVersion in the monitor model; a copy that matches properties by name will
        // not carry this value across.
        this.mainVersion = value;
    }

    /**
     * 获得：GS日期版本
     */
    public String getDateVersion() {
        return dateVersion;
    }

    /**
     * 设置：GS日期版本
     */
    public void setDateVersion(String value) {
        // Likewise gsDateVersion in the monitor model.
        this.dateVersion = value;
    }

    /**
     * 获得：是否分支版本
     */
    public Integer getIsBranch() {
        return isBranch;
    }

    /**
     * 设置：是否分支版本
     */
    public void setIsBranch(Integer value) {
        // Boxed flag with no range check; null and any Integer are stored as given.
        this.isBranch = value;
    }

    /**
     * 获得：产品版本
     */
    public String getPrdVersion() {
        return prdVersion;
    }

    /**
     * 设置：产品版本
     */
    public void setPrdVersion(String value) {
        // Distinct from prodVersion; code comparing product versions must pick one of the two by
        // name.
        this.prdVersion = value;
    }

    /**
     * 获得：运行版本
     */
    public String getRunVersion() {
        return runVersion;
    }

    /**
     * 设置：运行版本
     */
    public void setRunVersion(String value) {
        this.runVersion = value;
    }

    /**
     * 获得：代码版本
     */
    public String getCodeVersion() {
        return codeVersion;
    }

    /**
     * 设置：代码版本
     */
    public void setCodeVersion(String value) {
        this.codeVersion = value;
    }

    /**
     * 获得：License
     */
    public String getLicense() {
        return license;
    }

    /**
     * 设置：License
     */
    public void setLicense(String value) {
        // Held as an opaque string; no format or signature is checked by this class.
        this.license = value;
    }

    /*$getAndSet_footer$*/


}
