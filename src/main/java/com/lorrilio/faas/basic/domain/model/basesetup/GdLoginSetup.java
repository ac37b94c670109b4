/*
 * Provides two lookup helpers that read a value by key from a configuration map passed in by the
 * caller and return it as text or as an Integer.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdLoginSetup;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.Map;

public class GdLoginSetup extends AbstractGdLoginSetup{

    /** 
    * @Description: 获取自定配置信息的value
    * @param otherConfigs
    * @param key
    */  
    public String getOtherConfigValue(Map<String, Object> otherConfigs, String key) {
        // A missing key and a stored null both return null; otherConfigs itself must be non-null,
        // or get throws.
        Object obj = otherConfigs.get(key);
        if (null == obj)
            return null;
        return obj.toString();
    }

    /** 
     * @Description: 获取自定配置信息的整数value
     * @param otherConfigs
     * @param key
     */ 
    public Integer getOtherIntValue(Map<String, Object> otherConfigs, String key) {
        Object obj = otherConfigs.get(key);
        if (StringUtil.isNull(obj))
            return null;
        // An Integer is returned as it is; any other value is parsed from its toString, so "12"
        // gives 12 and "1.5" throws NumberFormatException.
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        return Integer.parseInt(obj.toString());
    }
}
