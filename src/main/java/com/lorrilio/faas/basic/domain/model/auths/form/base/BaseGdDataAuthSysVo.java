/*
 * Abstract form base with nineteen nullable fields describing one configured field. They cover
 * identifiers, a tableId and several column-name strings, Integer switches such as isUse, isTree
 * and isCanset, the audit values updateTime, updateUserid and updateBy, and two SQL text strings.
 * Each field has only a trivial getter and setter, and the class never builds, parses or runs the
 * SQL it holds. No setter keeps related fields in step, so isTree and the three tree field names
 * can disagree.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * <p>GdDataAuthSys 本地表单基类</p>
 */
public abstract class BaseGdDataAuthSysVo extends BaseVo {

    /**
     * 字段id
     */
    private String fieldId;
    public String getFieldId(){
        return fieldId;
    }
    public void setFieldId(String value){
        this.fieldId = value;
    }

    /**
     * 子系统编码
     */
    private String systemId;
    public String getSystemId(){
        return systemId;
    }
    public void setSystemId(String value){
        this.systemId = value;
    }

    /**
     * 字段名称
     */
    private String name;
    public String getName(){
        return name;
    }
    public void setName(String value){
        this.name = value;
    }

    /**
     * 是否启用
     */
    private Integer isUse;
    public Integer getIsUse(){
        return isUse;
    }
    public void setIsUse(Integer value){
        this.isUse = value;
    }

    /**
     * 数据表
     */
    private String tableId;
    public String getTableId(){
        return tableId;
    }
    public void setTableId(String value){
        this.tableId = value;
    }

    /**
     * 数据字段id
     */
    private String dataField;
    public String getDataField(){
        return dataField;
    }
    public void setDataField(String value){
        this.dataField = value;
    }

    /**
     * 显示名字段名称
     */
    private String nameField;
    public String getNameField(){
        return nameField;
    }
    public void setNameField(String value){
        this.nameField = value;
    }

    /**
     * 是否展示树结构
     */
    private Integer isTree;
    /**
     * isTree neither clears nor requires treeCodeField, treeNameField or treeParentField; a form
     * can have isTree set while all three are null, so readers must check both.
     */
    public Integer getIsTree(){
        return isTree;
    }
    public void setIsTree(Integer value){
        this.isTree = value;
    }

    /**
     * 树Code字段名称
     */
    private String treeCodeField;
    public String getTreeCodeField(){
        return treeCodeField;
    }
    public void setTreeCodeField(String value){
        this.treeCodeField = value;
    }

    /**
     * 树name字段名称
     */
    private String treeNameField;
    public String getTreeNameField(){
        return treeNameField;
    }
    public void setTreeNameField(String value){
        this.treeNameField = value;
    }

    /**
     * 父级字段id
     */
    private String treeParentField;
    public String getTreeParentField(){
        return treeParentField;
    }
    public void setTreeParentField(String value){
        this.treeParentField = value;
    }

    /**
     * 用户字段id
     */
    private String userFieldId;
    public String getUserFieldId(){
        return userFieldId;
    }
    public void setUserFieldId(String value){
        this.userFieldId = value;
    }

    /**
     * 是否可授权
     */
    private Integer isCanset;
    public Integer getIsCanset(){
        return isCanset;
    }
    public void setIsCanset(Integer value){
        this.isCanset = value;
    }

    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * Returns the same Date object held in the field, so changes made through the returned
     * reference alter this form; the setter likewise keeps the caller's instance.
     */
    public Date getUpdateTime(){
        return updateTime;
    }
    public void setUpdateTime(Date value){
        this.updateTime = value;
    }

    /**
     * 最后更新的用户id
     */
    private String updateUserid;
    public String getUpdateUserid(){
        return updateUserid;
    }
    public void setUpdateUserid(String value){
        this.updateUserid = value;
    }

    /**
     * 最后更新的用户部门id
     */
    private Integer updateBy;
    /**
     * updateBy is an Integer while updateUserid is a String, so the two audit identifiers cannot
     * be compared without a conversion.
     */
    public Integer getUpdateBy(){
        return updateBy;
    }
    public void setUpdateBy(Integer value){
        this.updateBy = value;
    }

    /**
     * 归属成员编码所在表字段
     */
    private String memberCodeFieldId;
    public String getMemberCodeFieldId(){
        return memberCodeFieldId;
    }
    public void setMemberCodeFieldId(String value){
        this.memberCodeFieldId = value;
    }

    /**
     * 取数过滤SQL
     */
    private String filterSql;
    /**
     * The SQL text is stored exactly as supplied; this class does no escaping, trimming or syntax
     * check on it.
     */
    public String getFilterSql(){
        return filterSql;
    }
    public void setFilterSql(String value){
        this.filterSql = value;
    }

    /**
     * 取树状SQL
     */
    private String treeSql;
    /**
     * treeSql is independent of isTree; setting one does not change the other.
     */
    public String getTreeSql(){
        return treeSql;
    }
    public void setTreeSql(String value){
        this.treeSql = value;
    }


}
