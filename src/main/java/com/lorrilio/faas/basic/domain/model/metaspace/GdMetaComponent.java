/*
 * Extends the component model with fields the inherited record lacks: template, ordering,
 * running-system, linked user and role, load url and layout fields. Three constructors fill
 * different subsets of fields through setters and leave the rest null. setGridInfo turns the
 * inherited grid type number into four 0/1 layout flags. setCompId() builds a combined id from the
 * template id and the component id. Both methods read fields that must be set before they are
 * called.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.faas.basic.domain.model.metaspace.hbm.AbstractGdMetaComponent;

import java.util.Date;

public class GdMetaComponent extends AbstractGdMetaComponent {

    /**
     * 模板Id
     */
    private String templateId;

    /**
     * 排序号
     */
    private Integer orderNo;

    /**
     * 模块id组件
     */
    private String mkId;
    /**
     * 模块名称
     */
    private String templateName;
    /**
     * 运营系统ID
     */
    private String runSystemId;
    /**
     * 运营系统名称
     */
    private String runSystemName;



    /**
     * 关联的UserId
     */
    private String userIds;

    /**
     * 关联的用户姓名
     */
    private String userNames;

    /**
     * 关联的角色编号
     */
    private String roleIds;

    /**
     * 关联的角色名称
     */
    private String roleNames;

    private String loadUrl;// 加载项的url

    /**
     * 是否可以点击编辑
     */
    private Integer canEdit;

    /**
     * 布局尺寸
     */
    private Integer grid2;

    /**
     * grid2, grid3, grid4 and grid6 hold 0 or 1 once setGridInfo runs. They are null until that
     * method or their own setter is called.
     */
    private Integer grid3;

    private Integer grid4;

    private Integer grid6;


    /**
     * compId is either set directly or derived by setCompId(). Calling the no-argument form
     * overwrites any earlier value.
     */
    private String compId;

    public GdMetaComponent() {
    }

    /**
     * Builds a summary-style component. Fields it does not take, such as pageId, gridType and
     * orderNo, remain null, so gridType must be set before setGridInfo is called on such an
     * instance.
     */
    public GdMetaComponent(Long componentId, String componentName, String templateId, Integer componentType, String remark, Date updateTime, String updateUserid) {
        setComponentId(componentId);
        setComponentName(componentName);
        setTemplateId(templateId);
        setComponentType(componentType);
        setRemark(remark);
        setUpdateTime(updateTime);
        setUpdateUserid(updateUserid);
    }

    /**
     * Fills the layout fields, including gridType, so an instance built this way can call
     * setGridInfo as long as the gridType passed in is not null.
     */
    public GdMetaComponent(Long componentId, String componentName, String templateId, String pageId, Integer componentType,
                           Integer gridType, Integer gridHeight, Integer orderNo, String remark, Integer flag1,
                           Integer flag2, Integer flag3, Integer accessTag, String moreUrl, Integer gridWidth) {
        setComponentId(componentId);
        setComponentName(componentName);
        setTemplateId(templateId);
        setPageId(pageId);
        setComponentType(componentType);
        setGridType(gridType);
        setGridHeight(gridHeight);
        setOrderNo(orderNo);
        setRemark(remark);
        setFlag1(flag1);
        setFlag2(flag2);
        setFlag3(flag3);
        setAccessTag(accessTag);
        setMoreUrl(moreUrl);
        setGridWidth(gridWidth);
    }

    /**
     * Assigns templateName and runSystemId straight to the fields and sets the rest through
     * setters. runSystemName, pageId and gridType stay null.
     */
    public GdMetaComponent(Long componentId, String componentName, String templateId, Integer componentType,
                           String remark, Date updateTime, String updateUserid, String templateName, String runSystemId,
                           Integer flag1, Integer flag2, Integer flag3) {
        this.templateName = templateName;
        this.runSystemId = runSystemId;
        setComponentId(componentId);
        setComponentName(componentName);
        setTemplateId(templateId);
        setComponentType(componentType);
        setRemark(remark);
        setUpdateTime(updateTime);
        setUpdateUserid(updateUserid);
        setFlag1(flag1);
        setFlag2(flag2);
        setFlag3(flag3);
    }

    public String getMkId() {
        return mkId;
    }

    public void setMkId(String mkId) {
        this.mkId = mkId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public String getRunSystemId() {
        return runSystemId;
    }

    public void setRunSystemId(String runSystemId) {
        this.runSystemId = runSystemId;
    }

    public String getRunSystemName() {
        return runSystemName;
    }

    public void setRunSystemName(String runSystemName) {
        this.runSystemName = runSystemName;
    }

    public Integer getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Integer canEdit) {
        this.canEdit = canEdit;
    }

    public Integer getGrid2() {
        return grid2;
    }

    public void setGrid2(Integer grid2) {
        this.grid2 = grid2;
    }

    public Integer getGrid3() {
        return grid3;
    }

    public void setGrid3(Integer grid3) {
        this.grid3 = grid3;
    }

    public Integer getGrid4() {
        return grid4;
    }

    public void setGrid4(Integer grid4) {
        this.grid4 = grid4;
    }

    public Integer getGrid6() {
        return grid6;
    }

    public void setGrid6(Integer grid6) {
        this.grid6 = grid6;
    }

    /**
     * Reads gridType as its decimal text and checks each digit on its own, so one number can
     * switch on several sizes. For example, 246 sets grid2, grid4 and grid6 to 1 and grid3 to 0,
     * while 0 sets all four to 0. Because this is a substring test, 12 also sets grid2. A null
     * gridType throws NullPointerException at toString.
     */
    public void setGridInfo() {
        String gridType = getGridType().toString();
        if (!"0".equals(gridType)) {
            if (gridType.contains("2")) {
                setGrid2(1);
            } else {
                setGrid2(0);
            }
            if (gridType.contains("3")) {
                setGrid3(1);
            } else {
                setGrid3(0);
            }
            if (gridType.contains("4")) {
                setGrid4(1);
            } else {
                setGrid4(0);
            }
            if (gridType.contains("6")) {
                setGrid6(1);
            } else {
                setGrid6(0);
            }
        } else {
            setGrid2(0);
            setGrid3(0);
            setGrid4(0);
            setGrid6(0);
        }
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompId() {
        return compId;
    }

    /**
     * compId为模板id去"."后加"_"和组件id
     * 如模板id为TEM.IDX、组件id为2，则compId为TEMIDX_2
     */
    public void setCompId() {
        // replaceAll takes a regex, and "\\." matches a literal dot, so every dot is removed. With
        // template "A.B.C" and component 7 the result is "ABC_7". A null component id gives
        // "ABC_null" through string concatenation, and a null template id throws
        // NullPointerException.
        this.setCompId(this.getTemplateId().replaceAll("\\.", "") + "_" + this.getComponentId());
    }

    public String getTemplateId() {
        return templateId;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }
}
