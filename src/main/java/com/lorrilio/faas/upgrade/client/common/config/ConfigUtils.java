/*
 * Picks the config entry that fits a machine. getSupportList expands comma-separated arch, os and
 * version strings into their full cross product, and getConfig returns the first entry whose
 * expansion contains the target.
 */
package com.lorrilio.faas.upgrade.client.common.config;

import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigUtils {
    public static List<ServerArchAndOs> getSupportList(String arch, String os, String osNo) {
        List<ServerArchAndOs> list = new ArrayList<>();

        // When StringUtil.isBlankOne flags an argument, the list stays empty, so getConfig can
        // never match that entry.
        if (StringUtil.isBlankOne(arch, os, osNo)) {
            return list;
        }

        // Parts are not trimmed; for example, arch "x86_64,aarch64", os "centos" and osNo "7,8"
        // give 2 × 1 × 2 = 4 combinations.
        String[] arches = arch.split(",");
        String[] oses = os.split(",");
        String[] osNos = osNo.split(",");

        for (String arch1 : arches) {
            for (String os1 : oses) {
                for (String osNo1 : osNos) {
                    try {
                        // If building one combination throws, only that combination is dropped and
                        // the loop goes on.
                        list.add(new ServerArchAndOs(arch1, os1, osNo1));
                    } catch (Exception e) {
                        // 无所谓
                    }
                }
            }
        }
        return list;
    }

    public static <T extends BaseConfig> T getConfig(List<T> list, ServerArchAndOs serverArchAndOs) {
        for (T item : list) {
            List<ServerArchAndOs> list1 = ConfigUtils.getSupportList(item.getArch(), item.getOs(), item.getOsNo());
            // contains relies on ServerArchAndOs.equals; entries are tried in list order, the
            // first match wins, and null is returned when none fit.
            if (list1.contains(serverArchAndOs)) {
                return item;
            }
        }
        return null;
    }
}
