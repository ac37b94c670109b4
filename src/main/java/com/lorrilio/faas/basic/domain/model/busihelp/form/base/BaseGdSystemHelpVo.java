/*
 * Form-side copy of the help model's ten fields, with getters and setters generated by Lombok.
 * Unlike the model, these setters store strings exactly as given and do not trim them.
 */
package com.lorrilio.faas.basic.domain.model.busihelp.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class BaseGdSystemHelpVo extends BaseVo {
    private String          pageId;
    private String          systemId;
    private Integer         flag1;
    private Integer         flag2;
    private Integer         updateBy;
    private Date            createTime;
    private String          createUserid;
    private Date            updateTime;
    private String          updateUserid;
    private String          content;
}
