package com.lorrilio.faas.upgrade.client.common;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.common.data.RunDatas;
import com.lorrilio.faas.upgrade.client.utils.JsonTools;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.tools.SignTools;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 项目文件的格式：RunDatas 经 JsonTools 和 SignTools（md5(密码) 前 8 位）往返
 */
class ProjectFileTest {

    static RunDatas sampleDatas() {
        RunDatas datas = new RunDatas();
        ServerHost host = new ServerHost("gs01", null, "vm", null, null, null, "CentOS Linux 7 (Core)", null, "Linux 3.10.0", "x86-64");
        datas.getServers().add(new FxServer("s1", "应用服务器", "127.0.0.1", 2222, "root", "pass1", "app", host, null, false));
        datas.getServers().add(new FxServer("s2", "数据库", "127.0.0.2", 22, "root", "pass2", "db", null, null, true));
        datas.addServerTypes("app", "应用");
        GusenSystemInfo basic = new GusenSystemInfo();
        basic.setSystemId("basic");
        basic.setSystemName("主数据");
        basic.setBasic(true);
        datas.getGusens().add(new GusenSystemGroup(basic));
        return datas;
    }

    @Test
    void projectSurvivesJsonAndDes() {
        String key = StringUtil.getMd5("secret").substring(0, 8);
        byte[] file = SignTools.DESEncrypt(JsonTools.toJson(sampleDatas()).getBytes(StandardCharsets.UTF_8), key);

        String json = new String(SignTools.DESDecrypt(file, key), StandardCharsets.UTF_8);
        RunDatas back = JsonTools.fromJson(json, RunDatas.class);

        assertEquals(2, back.getServers().size());
        FxServer s1 = back.getServers().get(0);
        assertEquals("127.0.0.1", s1.getIp());
        assertEquals(2222, s1.getPort());
        assertEquals("pass1", s1.getPassword());
        assertEquals("CentOS Linux 7 (Core)", s1.getServerHost().getOperatingSystemProperty().get());
        assertEquals("应用", back.getServerTypes().get(0).getName());
        assertEquals("主数据", back.getGusens().get(0).getSystemName());
        assertEquals("basic", back.getGusens().get(0).getSystems().get(0).getSystemId());

        String wrongKey = StringUtil.getMd5("wrong").substring(0, 8);
        assertThrows(BaseException.class, () -> SignTools.DESDecrypt(file, wrongKey));
    }
}
