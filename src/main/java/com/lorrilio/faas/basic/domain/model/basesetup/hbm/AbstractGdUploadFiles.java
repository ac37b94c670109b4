package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:表单上传文件表
 */
public abstract class AbstractGdUploadFiles extends BaseModel {

}
