/*
 * Spring bean helpers. One copies same-named properties into a new instance; the other indexes a
 * list by one property's value.
 */
package com.lorrilio.framework.boot.utils.utils.beans;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bean工具
 */
public class BeanUtil {

	/**
	 * 新建clazz实例，并复制source中同名属性
	 */
	public static <T> T copyProperties(Class<T> clazz, Object source) {
		// instantiateClass needs an accessible no-argument constructor on clazz.
		T target = BeanUtils.instantiateClass(clazz);
		BeanUtils.copyProperties(source, target);
		return target;
	}

	/**
	 * 列表转为Map，key为指定属性的值
	 */
	public static <T> Map<String, T> list2map(List<T> list, String property) {
		Map<String, T> map = new LinkedHashMap<>();
		for (T item : list) {
			Object key = new BeanWrapperImpl(item).getPropertyValue(property);
			// Keys come from the property's toString. When items share a key, the last item wins
			// but keeps the first item's position in the map.
			map.put(null == key ? null : key.toString(), item);
		}
		return map;
	}
}
