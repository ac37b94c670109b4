/*
 * Wraps systemctl on the remote host for installing, querying, starting and stopping services. The
 * three-state isStarted is the building block: it gives true, false or null for not installed. The
 * timed overload polls it, and start and stop use both to return null on success or an error
 * message.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * linux服务
 */
public class LinuxService extends ShellBase {
    /**
     * 初始化
     *
     * @param serverUtil 服务器工具类
     * @param shellUtil shell工具类
     */
    public LinuxService(ServerUtil serverUtil, SchCommand shellUtil) {
        super(serverUtil, shellUtil);
    }

    /**
     * 服务配置
     *
     * @param name 服务名称
     * @return 服务配置
     */
    public Map<String, String> getConfig(String name) {
        String res;
        Map<String, String> map = new HashMap<>();
        // Lines of systemctl show output are split at the first '=', so values may contain '='.
        // Lines without '=' are ignored, and blank output gives an empty map.
        res = super.execute(ShellCmd.systemctlShow(name));
        if (StringUtil.isBlank(res)) {
            return map;
        }
        String[] split = res.split("\n");
        for (String s : split) {
            if (s.contains("=")) {
                String[] split1 = s.split("=", 2);
                map.put(split1[0].trim(),
                        split1[1].trim());
            }
        }

        return map;
    }

    /**
     * 判断服务是否启动
     *
     * @param name 服务名称
     * @return 服务是否启动
     */
    public Boolean isStarted(String name) {
        String res;

        res = super.execute(ShellCmd.systemctlIsActive(name));

        // active failed unknown
        res = res.trim();
        // Only "active", "failed" and "inactive" are mapped. Any other output, such as "unknown",
        // returns null, which callers read as not installed.
        if ("active".equals(res)) {
            return true;
        }
        if ("failed".equals(res) || "inactive".equals(res)) {
            return false;
        }
        return null;
    }

    /**
     * 判定服务启动了
     *
     * @param name 服务名称
     * @param flag 是否启动
     * @param seconds 超时时间(秒)，小于等于0时默认10秒
     * @return 服务是否启动
     */
    public boolean isStarted(String name, boolean flag, int seconds) {
        // Example: seconds 0 becomes 10, giving a deadline 10 s ahead and about ten 1 s polls.
        seconds = (0 >= seconds) ? 10 : seconds;
        long stopAt = System.currentTimeMillis() + (seconds * 1000);
        boolean result;
        do {
            Boolean res = isStarted(name);
            if (null == res) {
                BaseException.throwException("[{}]服务未安装，无法获取服务状态", name);
            }
            result = res;
            // Returns as soon as the state equals flag. A null state throws at any poll.
            if (result == flag) {
                return result;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (System.currentTimeMillis() <= stopAt);
        // After the deadline, the last observed state is returned, which differs from flag.
        return result;
    }

    /**
     * 服务安装,包含创建链接，设置开机启动，加载修改配置项
     *
     * @param name 服务名称
     * @param unionFile 配置文件路径
     */
    public void setup(String name, String unionFile) {
        try {
            // Moves the unit file into /usr/lib/systemd/system/ before enable so systemctl can
            // find it, then reloads units.
            super.execute(
                    ShellCmd.mv(unionFile, "/usr/lib/systemd/system/"),
                    ShellCmd.systemctlEnable(name),
                    ShellCmd.systemctlReload()
            );
        } catch (Exception e) {
            String exMsg = e.getMessage();
            // An exception whose message begins with "Created", such as the symlink notice from
            // systemctl enable, counts as success, and the reload is run again because the chain
            // was cut short. Other exceptions are rethrown, and checked ones are wrapped in
            // RuntimeException.
            if (null != exMsg && exMsg.trim().startsWith("Created")) {
                super.execute(ShellCmd.systemctlReload());
            } else {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
    }

    /**
     * 开启服务
     *
     * @param name 服务名称
     * @return 错误信息
     */
    public String start(String name) {
        String errorMsg;

        Boolean res = isStarted(name);
        if (null == res) {
            errorMsg = "此服务未安装" + name;
        } else if (res) {
            errorMsg = name+"正在运行，无需启动";
        } else {
            // Success needs both a true exeshell result and the service becoming active within the
            // default 10 s.
            if (exeshell(ShellCmd.systemctlStart(name)) && isStarted(name, true, 0)) {
                // 启动没报错且开启没问题
                errorMsg = null;
            } else {
               errorMsg = name + "启动失败";
            }
        }
        return errorMsg;
    }

    /**
     * 停止服务
     *
     * @param name 服务名称
     * @return 错误信息
     */
    public String stop(String name) {
        String errorMsg;
        Boolean res = isStarted(name);
        if (null == res) {
            errorMsg = "此服务未安装" + name;
        } else if (!res) {
            errorMsg = name + "已停止运行，无需重复操作";
        } else {
            // Success needs both a true exeshell result and the service leaving active within the
            // default 10 s; the timed check returns false once it stops.
            if (exeshell(ShellCmd.systemctlStop(name)) && !isStarted(name, false, 0)) {
                // 停止没报错且已停止
                errorMsg = null;
            } else {
                errorMsg = name + "停止失败";
            }
        }
        return errorMsg;
    }
}
