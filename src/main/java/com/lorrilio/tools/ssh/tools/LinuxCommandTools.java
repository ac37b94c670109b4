package com.lorrilio.tools.ssh.tools;

import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.base.BaseLinuxTools;

import java.io.File;

/**
 * Linux 指令相关
 */
public class LinuxCommandTools extends BaseLinuxTools {

    /**
     * 创建目录
     *
     * @param path 目录路径
     */
    public void mkdir(String path) {
        // -p creates missing parents and does not fail when the directory already exists.
        String command = String.format("mkdir -p %s", shellQuote(path));

        execute(command);
    }

    /**
     * 获取当前 目录栈路径
     *
     * @return
     */
    public String dirs() {
        return execute("dirs");
    }

    /**
     * 删除目录
     *
     * @param path 目录路径
     * @param recursively 是否递归删除
     */
    public void rmdir(String path, boolean recursively) {
        if (recursively) {
            execute(String.format("rm -rf %s", shellQuote(path)));
        } else {
            execute(String.format("rmdir %s", shellQuote(path)));
        }
    }

    /**
     * 为用户添加执行权限
     *
     * @param filePath 文件路径
     */
    public void chmodRunAuth(String filePath) {
        execute(String.format("chmod u+x %s", shellQuote(filePath)));
    }

    /**
     * 获取当前目录路径
     *
     * @return
     */
    public String curDirPath() {
        String result = execute("pwd");
        return result.trim();
    }

    /**
     * 判断文件是否存在
     * 
     * @param filePath 文件路径
     * @return
     */
    public boolean isFileExists(String filePath) {
        // java.io.File uses local path rules; backslashes are turned into / below so the remote
        // shell gets a Unix path.
        File f = new File(filePath);
        String parentDirPath = f.getParent();

        // A bare name or the root has no parent and counts as missing.
        if (StringUtil.isNull(parentDirPath)) {
            return false;
        }

        parentDirPath = parentDirPath.replaceAll("\\\\", "/");
        String fileName = f.getName();

        // find looks only at the direct entries of the parent; any output means found, any
        // exception means not found.
        String command = String.format("find %s -mindepth 1 -maxdepth 1 -name %s", shellQuote(parentDirPath), shellQuote(fileName));
        try {
            String data = execute(command);
            return StringUtil.isNotNull(data);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 读取文件内容
     * 
     * @param filePath 文件路径
     * @param startLine 起始行
     * @param endLine 结束行
     * @return
     */
    public String readFile(String filePath, int startLine, int endLine) {
        // sed -n '1,9p' 2.log
        String command = String.format("sed -n '%d,%dp' %s", startLine, endLine, shellQuote(filePath));
        // sed prints the inclusive 1-based range, so 1 to 10 yields up to 10 lines, fewer when the
        // file is shorter.
        return execute(command, 1000);
    }

    /**
     * Same single-quote escaping as in GusenServerTools.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
