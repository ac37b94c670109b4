/*
 * Adds two list fields to the base auth definition: linked module pages and function permissions
 * as code-name pairs; both are null until a caller sets them.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.common.bean.CodeName;
import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuth;
import com.lorrilio.faas.core.domain.model.modules.GdModulePage;

import java.util.List;

/**
 * 权限定义表.
 */
public class GdAuth extends  AbstractGdAuth {
    /**
     * Held by reference: the getter returns the same list the setter received, so changes to it
     * show through.
     */
    private List<GdModulePage> pages;
    /**
     * 功能权限列表
     */
    private List<CodeName> bntauths;

    public List<GdModulePage> getPages() {
        return pages;
    }

    public void setPages(List<GdModulePage> pages) {
        this.pages = pages;
    }

	public List<CodeName> getBntauths() {
		return bntauths;
	}

	public void setBntauths(List<CodeName> bntauths) {
		this.bntauths = bntauths;
	}

}
