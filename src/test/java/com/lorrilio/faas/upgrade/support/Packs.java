/*
 * Builds small package files as zip archives in memory and writes them to disk: a main-data full
 * package, a business full package with a nested basic-pack.zip, and an incremental package with
 * info.json, plus an installed service directory. Shared parts come from builders that every
 * package reuses: a nested main jar carrying version and system id entries, the stub service
 * files, two properties files tying the package to DB_URL, a namespace and a port, and routeconfig
 * entries holding an encrypted serialized system list. add loads a written package through
 * PackFileUtil and registers its first server in a list of system groups.
 */
package com.lorrilio.faas.upgrade.support;

import com.lorrilio.faas.basic.domain.model.basesetup.GdSystem;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.gusen.GusenPackTools;
import com.lorrilio.faas.upgrade.base.utils.PackFileUtil;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.tools.SignTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 测试用：按 views-and-data.md §4 生成最小的谷神打包文件（主数据、业务全量包，增量包）和服务器上已安装
 * 服务的目录。同组各包：数据库 DB_URL（用户 g），nacos 127.0.0.1:8848，无 redis、文件服务配置。
 * 全量包带着服务的替身 stubs/gusen（service.sh、GusenService.java）。
 */
public class Packs {

    /**
     * Used in the nested jar names and in golden.build.version inside the main jar.
     */
    public static final String MAIN_VERSION = "2.0.0";
    /**
     * Written to the main jar's version entry and used in the full package file names.
     */
    public static final String DATE_VERSION = "20240101120000";
    /**
     * Datasource URL written into every application-conf.properties.
     */
    public static final String DB_URL = "jdbc:mysql://127.0.0.1:3306/g1";

    /** 主数据全量包：根目录有 gusenbasic-1.0.jar */
    public static Path basic(Path dir, String systemId, String name, String namespace, int port) {
        // LinkedHashMap keeps insertion order, so the zip entries are written in the order they
        // are added.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("gusenbasic-1.0.jar", mainJar(systemId, true));
        entries.putAll(service(""));
        // A main-data package is its own master, so its systemId is also the master system id.
        entries.putAll(libs("libs/", systemId, namespace, port));
        entries.putAll(route(systemId, name));
        // For systemId S1 the file is gusenbasic-S1-20240101120000.zip.
        return zip(dir.resolve("gusenbasic-" + systemId + "-" + DATE_VERSION + ".zip"), entries);
    }

    /** 业务全量包：run-pack/ 下是程序，basic-pack.zip 里是 routeconfig */
    public static Path run(Path dir, String systemId, String name, String masterId, String namespace, int port) {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("run-pack/gusenrun-1.0.jar", mainJar(systemId, false));
        entries.putAll(service("run-pack/"));
        // Here masterId, not systemId, is written as the master system id, linking the business
        // package to its main data.
        entries.putAll(libs("run-pack/libs/", masterId, namespace, port));
        // routeconfig and the html page go inside the nested basic-pack.zip, not at the top level
        // of the package.
        Map<String, byte[]> basicPack = new LinkedHashMap<>(route(systemId, name));
        basicPack.put("webresources/" + systemId + ".html", bytes(name));
        entries.put("basic-pack.zip", zipBytes(basicPack));
        return zip(dir.resolve("gusenrun-" + systemId + "-" + DATE_VERSION + ".zip"), entries);
    }

    /** 增量升级包：info.json，主数据的静态文件 basic/webresources/part.js（basic/upgrade/ 不上传） */
    public static Path part(Path dir, String systemId, String namespace) {
        // Carries newer versions than MAIN_VERSION and DATE_VERSION, together with partId P1.
        String info = String.format("{\"systemId\":\"%s\",\"namespace\":\"%s\",\"packType\":\"upgradepack\","
                + "\"gsMainVersion\":\"2.0.1\",\"gsDateVersion\":\"20240201120000\",\"partId\":\"P1\"}", systemId, namespace);
        // Map.of has no fixed order, so the order of these three entries in the zip is
        // unspecified; for S1 and ns the file is part-S1-ns.zip.
        return zip(dir.resolve("part-" + systemId + "-" + namespace + ".zip"), Map.of("info.json", bytes(info),
                "basic/webresources/part.js", bytes("part"), "basic/upgrade/route.sql", bytes("--")));
    }

    /** 服务器上已安装的主数据服务目录：主 jar 和 libs/ 下的配置 */
    public static Path installed(Path dir, String systemId, String namespace, int port) {
        // Same main jar and libs files as basic, but with no service stub files and no
        // routeconfig.
        write(dir.resolve("gusenbasic-1.0.jar"), mainJar(systemId, true));
        libs("libs/", systemId, namespace, port).forEach((name, data) -> write(dir.resolve(name), data));
        return dir;
    }

    /** 项目里的服务，如添加服务向导（AddGusenStep1）所加：包的系统加入系统组，服务在服务器 serverId 的 path，尚未安装 */
    public static void add(List<GusenSystemGroup> groups, Path pack, String serverId, String path) {
        // The first server entry of the loaded package gets the given server id and path and
        // status 1; get(0) throws if the package lists no servers.
        GusenSystemInfo info = PackFileUtil.loadPackFile(pack.toString());
        info.getServers().get(0).setServerId(serverId);
        info.getServers().get(0).setPath(path);
        info.getServers().get(0).setStatus(1);
        GusenPackTools.addNewPackServer(groups, info);
    }

    /** 主 jar（Spring Boot 布局）：发布版本、golden-faas-run 里的主版本号、系统编码；主数据另有 golden-faas-basic */
    static byte[] mainJar(String systemId, boolean basic) {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        // The version entry holds DATE_VERSION.
        entries.put("BOOT-INF/classes/version", bytes(DATE_VERSION));
        // The system id is embedded as JSON inside an XML comment.
        entries.put("BOOT-INF/classes/spring/applicationContext-resource.xml",
                bytes("<beans><!-- {\"systemId\":\"" + systemId + "\"} --></beans>"));
        // Nested jar named after MAIN_VERSION that holds golden.build.version set to the same
        // version.
        entries.put("BOOT-INF/lib/golden-faas-run-" + MAIN_VERSION + ".jar",
                zipBytes(Map.of("application-gusen.properties", bytes("golden.build.version=" + MAIN_VERSION))));
        if (basic) {
            // Only main-data jars carry this extra nested jar, whose content is a placeholder.
            entries.put("BOOT-INF/lib/golden-faas-basic-" + MAIN_VERSION + ".jar", zipBytes(Map.of("a.txt", bytes("a"))));
        }
        return zipBytes(entries);
    }

    /** 服务的替身：service.sh 和它启动的 GusenService.java */
    static Map<String, byte[]> service(String prefix) {
        try {
            // Read relative to the working directory; a missing file is rethrown as
            // UncheckedIOException.
            return Map.of(prefix + "service.sh", Files.readAllBytes(Path.of("stubs/gusen/service.sh")),
                    prefix + "GusenService.java", Files.readAllBytes(Path.of("stubs/gusen/GusenService.java")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Map<String, byte[]> libs(String prefix, String masterId, String namespace, int port) {
        // For port 8081, master S1 and namespace dev this gives five lines: server.port=8081, the
        // datasource URL, username g, master-system-id=S1 and namespace=dev.
        String conf = "server.port=" + port + "\nspring.datasource.url=" + DB_URL + "\nspring.datasource.username=g\n"
                + "golden.system.master-system-id=" + masterId + "\ngolden.websocket.service.namespace=" + namespace + "\n";
        String boot = "spring.cloud.nacos.discovery.namespace=" + namespace
                + "\nspring.cloud.nacos.discovery.server-addr=127.0.0.1:8848\n";
        return Map.of(prefix + "application-conf.properties", bytes(conf), prefix + "bootstrap.properties", bytes(boot));
    }

    /** routeconfig/systemId 和 routeconfig/GdSystem（List<GdSystem> 序列化后以系统编码派生的密钥 DES 加密） */
    static Map<String, byte[]> route(String systemId, String name) {
        GdSystem system = new GdSystem();
        system.setLogoName(name);
        // Copied into an ArrayList so that the serialized object is an ArrayList rather than the
        // JDK's internal immutable list type.
        List<GdSystem> list = new ArrayList<>(List.of(system));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed before toByteArray is read, so every serialized byte has been
        // flushed into out.
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The key is built from characters of the MD5 string of systemId, taken at the positions
        // listed in PackFileUtil.macseqs, in list order.
        char[] md5 = StringUtil.getMd5(systemId).toCharArray();
        StringBuilder key = new StringBuilder();
        PackFileUtil.macseqs.forEach(i -> key.append(md5[i]));
        return Map.of("routeconfig/systemId", bytes(systemId),
                "routeconfig/GdSystem", SignTools.DESEncrypt(out.toByteArray(), key.toString()));
    }

    public static Path zip(Path file, Map<String, byte[]> entries) {
        return write(file, zipBytes(entries));
    }

    static Path write(Path file, byte[] data) {
        try {
            // Parent folders are created first; Files.write creates the file or truncates an
            // existing one.
            Files.createDirectories(file.getParent());
            return Files.write(file, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] zipBytes(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the central directory, so out holds a complete
        // archive only after this block ends.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static byte[] bytes(String text) {
        // All text entries are encoded as UTF-8.
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
