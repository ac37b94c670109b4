package com.lorrilio.framework.boot.utils;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.tools.DoubleUtil;
import com.lorrilio.framework.boot.utils.utils.zip.Zip;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 工具类的规则：调用方传入的形式
 */
class UtilsTest {

    @TempDir
    Path tmp;

    @Test
    void stringUtilOnCallersForms() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtil.getMd5("123456"));
        assertTrue(StringUtil.isNull(" "));
        assertTrue(StringUtil.isNull((Object) null));
        assertTrue(StringUtil.isBlankOne("a", null));
        assertFalse(StringUtil.isBlankOne("a", 1));
        assertEquals("端口[8080]已被[java]占用", StringUtil.replace("端口[{}]已被[{}]占用", 8080, "java"));
        assertEquals(32, StringUtil.GUID().length());
        BaseException e = assertThrows(BaseException.class, () -> BaseException.throwException("文件[{}]不存在", "a.zip"));
        assertEquals("文件[a.zip]不存在", e.getMessage());
        // a short upload divides by 0 whole seconds
        assertEquals(0, DoubleUtil.precise(1024, 0, "/", 2));
    }

    @Test
    void zipDirPutsContentsAtRootAndUnzipsBack() throws Exception {
        Path dir = Files.createDirectories(tmp.resolve("pack/run-pack"));
        Files.writeString(dir.resolve("gusenrun-1.0.jar"), "jar");
        Files.writeString(tmp.resolve("pack/info.json"), "{}");
        String zip = tmp.resolve("pack.zip").toString();

        Zip.zipDir(tmp.resolve("pack").toString(), zip);
        List<String> names = FileUtil.loadJarFileNames(zip, "/run-pack", ".jar");
        assertEquals(List.of("run-pack/gusenrun-1.0.jar"), names);

        File out = tmp.resolve("out").toFile();
        assertTrue(Zip.unzip(zip, out.getPath()));
        assertEquals("jar", Files.readString(out.toPath().resolve("run-pack/gusenrun-1.0.jar"), StandardCharsets.UTF_8));
        assertNull(FileUtil.readResourceFile("/no-such-resource"));
    }
}
