package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 业务模型：GdSystemMonitor 系统服务监控
 *
 */
public abstract class BaseGdSystemMonitorVo extends BaseVo {

    //主键:CxGsMvcServlet/GsMathFaas
    /*$column_header$ typ="System.String" $end$*/
    private String serviceId;

    //子系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //系统名称
    /*$column_header$ typ="System.String" $end$*/
    private String systemName;

    //IP
    /*$column_header$ typ="System.String" $end$*/
    private String ip;

    //端口
    /*$column_header$ typ="Integer" $end$*/
    private Integer port;

    //GsMvc访问路径
    /*$column_header$ typ="System.String" $end$*/
    private String servletPath;

    //最后更新时间
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date lastTime;

    //是否运行
    /*$column_header$ typ="Integer" $end$*/
    private Integer isRun;

    //GS主版本
    /*$column_header$ typ="System.String" $end$*/
    private String gsMainVersion;

    //GS日期版本
    /*$column_header$ typ="System.String" $end$*/
    private String gsDateVersion;

    //产品版本
    /*$column_header$ typ="System.String" $end$*/
    private String prdVersion;

    //运行版本
    /*$column_header$ typ="System.String" $end$*/
    private String runVersion;

    //代码版本
    /*$column_header$ typ="System.String" $end$*/
    private String codeVersion;

    //路径
    /*$column_header$ typ="System.String" $end$*/
    private String path;


    /*$getAndSet_header$*/

    /**
     * 获得：主键:CxGsMvcServlet/GsMathFaas
     */
    public String getServiceId() {
        // The example values in the label are not enforced; any string, including null, is
        // accepted as the key.
        return serviceId;
    }

    /**
     * 设置：主键:CxGsMvcServlet/GsMathFaas
     */
    public void setServiceId(String value) {
        this.serviceId = value;
    }

    /**
     * 获得：子系统ID
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * 设置：子系统ID
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * 获得：系统名称
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * 设置：系统名称
     */
    public void setSystemName(String value) {
        this.systemName = value;
    }

    /**
     * 获得：IP
     */
    public String getIp() {
        return ip;
    }

    /**
     * 设置：IP
     */
    public void setIp(String value) {
        this.ip = value;
    }

    /**
     * 获得：端口
     */
    public Integer getPort() {
        return port;
    }

    /**
     * 设置：端口
     */
    public void setPort(Integer value) {
        // No range check: null, negative values or numbers above 65535 are stored unchanged.
        this.port = value;
    }

    /**
     * 获得：GsMvc访问路径
     */
    public String getServletPath() {
        return servletPath;
    }

    /**
     * 设置：GsMvc访问路径
     */
    public void setServletPath(String value) {
        // Kept as given; no leading slash is added or removed.
        this.servletPath = value;
    }

    /**
     * 获得：最后更新时间
     */
    public Date getLastTime() {
        return lastTime;
    }

    /**
     * 设置：最后更新时间
     */
    public void setLastTime(Date value) {
        // The Date object passed in is held, not copied, so mutating it afterwards changes
        // lastTime here.
        this.lastTime = value;
    }

    /**
     * 获得：是否运行
     */
    public Integer getIsRun() {
        return isRun;
    }

    /**
     * 设置：是否运行
     */
    public void setIsRun(Integer value) {
        // Stored independently of lastTime; nothing here clears isRun when lastTime grows old.
        this.isRun = value;
    }

    /**
     * 获得：GS主版本
     */
    public String getGsMainVersion() {
        return gsMainVersion;
    }

    /**
     * 设置：GS主版本
     */
    public void setGsMainVersion(String value) {
        // Named gsMainVersion here but mainVersion in the system list model, so a copy that
        // matches properties by name skips it.
        this.gsMainVersion = value;
    }

    /**
     * 获得：GS日期版本
     */
    public String getGsDateVersion() {
        return gsDateVersion;
    }

    /**
     * 设置：GS日期版本
     */
    public void setGsDateVersion(String value) {
        // Same naming difference as gsMainVersion: it is dateVersion in the system list model.
        this.gsDateVersion = value;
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
     * 获得：路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置：路径
     */
    public void setPath(String value) {
        // Free text; no path normalisation is done here.
        this.path = value;
    }

    /*$getAndSet_footer$*/


}
