/*
 * Holds mutable settings with Lombok getters and setters; project starts as an empty list, not
 * null, so callers can add to it at once.
 */
package com.lorrilio.faas.upgrade.client.common.config;

import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.google.common.collect.Lists;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class Config {
    private String lastLoginUserId;
    private String lastSavePath;

    private int useMode;

    private List<Project> project = Lists.newArrayList();
}
