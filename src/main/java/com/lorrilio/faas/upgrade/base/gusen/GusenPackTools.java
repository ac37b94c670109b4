/*
 * Validates a newly added system pack and files it into a list of system groups. addNewPackServer
 * picks the group by the pack's master system id and requires the group and pack to agree on file
 * service, Nacos, Redis and namespace. It then either adds a copy of the system or, when that
 * system id is already in the group, adds the pack's first service as another cluster member after
 * port and duplicate checks. The check methods compare configuration blocks field by field and
 * throw BaseException on the first mismatch, with isSame and isNullEquals defining equality.
 */
package com.lorrilio.faas.upgrade.base.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenDataBaseInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenFileServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenNacosInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenRedisInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.beans.BeanUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class GusenPackTools {

  /**
   * 添加安装包，检查是否安装服务器，是否存在服务
   */
  public static void addNewPackServer(List<GusenSystemGroup> systems, GusenSystemInfo systemInfo) {
    // An empty list starts the first group from this pack without any consistency checks.
    if (systems.isEmpty()) {
      systems.add(new GusenSystemGroup(systemInfo));
      return;
    }
    // The pack joins the group whose system id equals its master system id; e.g. master id A
    // against groups [A, B] selects A, while an unknown id starts a new group.
    var targetGroup = getGusenSystemInfo(systemInfo.getMasterSystemId(), systems);
    if (null == targetGroup) {
      systems.add(new GusenSystemGroup(systemInfo));
      return;
    }
    // Runs before the system lookup, so every pack entering an existing group, new system or not,
    // must match the group's shared services; it may also set the group's namespace.
    checkSamePro(targetGroup, systemInfo);
    var existingSystem = getGusenSystemInfo(targetGroup, systemInfo.getSystemId());
    if (null == existingSystem) {
      List<GusenSystemInfo> servers = targetGroup.getSystems();
      // The copy drops Nacos, file service and Redis, which checkSamePro compares at group level.
      var newSystem = createNewSystemInfo(systemInfo);
      servers.add(newSystem);
      return;
    }
    /* 系统已存在则检查端口冲突后将服务加入集群 */
    var serviceInfo = systemInfo.getServers().get(0);
    var serverId = serviceInfo.getServerId();
    List<GusenServiceInfo> installeds = Lists.newArrayList();
    // Services already on this server are gathered from every group, so a port clash is caught
    // even across different systems; e.g. a server holding a service on 8080 rejects a new pack on
    // 8080.
    systems.forEach(group -> {
      var serviceList = group.getServerInstalledService(serverId);
      installeds.addAll(serviceList);
    });
    for (GusenServiceInfo installed : installeds) {
      if (installed.getPort() == serviceInfo.getPort())
        BaseException.throwException("当前服务器已经安装了端口为[{}]的服务", serviceInfo.getPort());
    }
    addNewServerToSystemBalance(existingSystem, systemInfo);
  }

  /**
   * 添加服务信息到已经存在的系统中
   */
  private static void addNewServerToSystemBalance(GusenSystemInfo targetSystem, GusenSystemInfo newSystem) {
    checkDataBase(targetSystem.getDatabase(), newSystem.getDatabase());
    var newService = newSystem.getServers().get(0);
    List<GusenServiceInfo> servers = targetSystem.getServers();
    if (null == servers) targetSystem.setServers(servers = Lists.newArrayList());
    if (servers.isEmpty()) {
      servers.add(newService);
      return;
    }
    for (var existing : servers) {
      if (!isSame(existing.getServerId(), newService.getServerId())) continue;
      if (!isSame(existing.getPath(), newService.getPath())) continue;
      BaseException.throwException("当前包已存在于集群中，不可重复添加");
    }
    servers.add(newService);
  }

  public static GusenSystemInfo createNewSystemInfo(GusenSystemInfo source) {
    var copy = BeanUtil.copyProperties(GusenSystemInfo.class, source);
    copy.setNacos(null);
    copy.setFileService(null);
    copy.setRedis(null);
    return copy;
  }

  /**
   * 检查是否为同一个系统的包 比较以下关键字段 systemId、servletPath、数据库、fileservice、nacos、redis
   * 如有不一致则抛出异常
   */
  public static void checkSameSystem(GusenSystemInfo current, GusenSystemInfo other) {
    // Basic identity and database checks run first, then the three shared-service blocks; the
    // first mismatch throws.
    checkSameSystemBasic(current, other);
    var otherFileService = other.getFileService();
    var currentFileService = current.getFileService();
    var otherNacos = other.getNacos();
    var currentNacos = current.getNacos();
    var otherRedis = other.getRedis();
    var currentRedis = current.getRedis();
    checkFileService(otherFileService, currentFileService);
    checkNacos(otherNacos, currentNacos);
    checkRedis(otherRedis, currentRedis);
  }

  public static void checkSameSystemBasic(GusenSystemInfo current, GusenSystemInfo other) {
    if (!StringUtil.equals(current.getSystemId(), other.getSystemId()))
      BaseException.throwException("当前系统编码和选择的包的编码不一致");
    if (!StringUtil.equals(current.getServletPath(), other.getServletPath()))
      BaseException.throwException("当前系统servletPath和选择的包的servletPath编码不一致");
    var otherDatabase = other.getDatabase();
    var currentDatabase = current.getDatabase();
    checkDataBase(otherDatabase, currentDatabase);
  }

  /**
   * 检查是否为系统相同的包 比较以下关键字段 fileservice、nacos、redis、namespace
   * 如有不一致则抛出异常
   */
  public static void checkSamePro(GusenSystemGroup group, GusenSystemInfo systemInfo) {
    if (StringUtil.isNull(systemInfo.getNamespace())) BaseException.throwException("升级包中的部署编码缺失");
    var groupFileService = group.getFileService();
    var infoFileService = systemInfo.getFileService();
    var groupNacos = group.getNacos();
    var infoNacos = systemInfo.getNacos();
    var groupRedis = group.getRedis();
    var infoRedis = systemInfo.getRedis();
    checkFileService(groupFileService, infoFileService);
    checkNacos(groupNacos, infoNacos);
    checkRedis(groupRedis, infoRedis);
    // The first pack to reach a group with no namespace sets it; later packs must carry the same
    // value.
    if (StringUtil.isNull(group.getNamespace())) {
      group.setNamespace(systemInfo.getNamespace());
    } else {
      if (!StringUtil.equals(group.getNamespace(), systemInfo.getNamespace()))
        BaseException.throwException("升级包部署编码错误：当前升级包和系统的部署编码不一致");
    }
  }

  /**
   * datasource 都存在或都为空 url,username
   */
  private static void checkDataBase(GusenDataBaseInfo current, GusenDataBaseInfo other) {
    String message = "当前包数据库配置与原有的服务配置不一致，请确认环境是否正确";
    /* 都不为空，||都为空 */
    if (!isNullEquals(current, other)) {
      BaseException.throwException(message);
    }
    if (null == current) return;
    if (!isSame(current.getUrl(), other.getUrl())) {
      BaseException.throwException(message + ":URL");
    }
    if (!isSame(current.getUserName(), other.getUserName())) {
      BaseException.throwException(message + ":username");
    }
  }

  /**
   * redis 都存在或都为空 mode,host,port,password,database
   */
  private static void checkRedis(GusenRedisInfo current, GusenRedisInfo other) {
    String message = "当前包REDIS与原有的服务配置不一致，请确认环境是否正确";
    if (!isNullEquals(current, other)) {
      BaseException.throwException(message);
    }
    if (null == current) return;
    /* 模式为空时按单例处理 */
    if (StringUtil.isNull(other.getMode())) other.setMode("single");
    if (StringUtil.isNull(current.getMode())) current.setMode("single");
    if (!isSame(current.getMode(), other.getMode())) BaseException.throwException(message);
    // In cluster mode only the mode is compared; host, port, password and database are not
    // checked.
    if (isSame("cluster", current.getMode())) return;
    if (current.getPort() != other.getPort()) {
      BaseException.throwException(message + ":port");
    }
    if (!isSame(current.getHost(), other.getHost())) {
      BaseException.throwException(message + ":host");
    }
    if (!isSame(current.getPass(), other.getPass())) {
      BaseException.throwException(message + ":pass");
    }
    if (current.getDatabase() != other.getDatabase()) {
      BaseException.throwException(message + ":database");
    }
  }

  /**
   * nacos 都存在或都为空 namespace,address
   */
  private static void checkNacos(GusenNacosInfo current, GusenNacosInfo other) {
    String message = "当前包NACOS与原有的服务配置不一致，请确认环境是否正确";
    if (!isNullEquals(current, other))
      BaseException.throwException(message);
    if (null == current) return;
    if (!isSame(current.getNamespace(), other.getNamespace())) {
      BaseException.throwException(message + ":namespace");
    }
    // Address lists must both be absent or both present with the same size and the same members in
    // any order; e.g. [a, b] matches [b, a], while [a, a] against [a, b] passes the size check and
    // first loop but fails the second.
    List<String> oldServerAddrs = current.getServerAddrs();
    List<String> newServerAddrs = other.getServerAddrs();
    if (!isNullEquals(oldServerAddrs, newServerAddrs)) {
      BaseException.throwException(message + ":address");
    }
    if (null == oldServerAddrs) return;
    if (oldServerAddrs.size() != newServerAddrs.size()) {
      BaseException.throwException(message + ":address");
    }
    for (String addr : oldServerAddrs) {
      if (!newServerAddrs.contains(addr)) {
        BaseException.throwException(message);
      }
    }
    for (String addr : newServerAddrs) {
      if (!oldServerAddrs.contains(addr)) {
        BaseException.throwException(message);
      }
    }
  }

  /**
   * file service 都存在或都为空 url,ip,ftpuser,ftppass
   */
  private static void checkFileService(GusenFileServiceInfo current, GusenFileServiceInfo other) {
    String message = "当前包文件服务与原有的服务配置不一致，请确认环境是否正确";
    if (!isNullEquals(current, other)) {
      BaseException.throwException(message);
    }
    if (null == current) return;
    if (!isSame(current.getUrl(), other.getUrl())) {
      BaseException.throwException(message + ":url");
    }
    if (!isSame(current.getIp(), other.getIp())) {
      BaseException.throwException(message + ":ip");
    }
    if (!isSame(current.getFtpUser(), other.getFtpUser())) {
      BaseException.throwException(message + ":ftpuser");
    }
    if (!isSame(current.getUserPass(), other.getUserPass())) {
      BaseException.throwException(message + ":ftppass");
    }
  }


  /**
   * Matches with equals on each group's id, so a null master id finds no group and leads to a new
   * one.
   */
  private static GusenSystemGroup getGusenSystemInfo(String systemId, List<GusenSystemGroup> systems) {
    for (GusenSystemGroup group : systems) {
      if (group.getSystemId().equals(systemId)) return group;
    }
    return null;
  }

  private static GusenSystemInfo getGusenSystemInfo(GusenSystemGroup group, String systemId) {
    var servers = group.getSystems();
    for (var system : servers) {
      if (isSame(system.getSystemId(), systemId)) return system;
    }
    return null;
  }


  /**
   * Two values that StringUtil.isNull flags count as equal; otherwise null against non-null
   * differs, and the rest fall to String.equals, which is case-sensitive.
   */
  private static boolean isSame(String first, String second) {
    if (StringUtil.isNull(first) && StringUtil.isNull(second)) return true;
    if (null == first && null != second) return false;
    if (null == second && null != first) return false;
    return first.equals(second);
  }

  /**
   * Compares presence only, not content: true when both are null or both are non-null.
   */
  private static boolean isNullEquals(Object first, Object second) {
    /* 都为空 */
    if (null == first && null == second) return true;
    /* 都不为空 */
    if (null != first && null != second) return true;
    return false;
  }


}
