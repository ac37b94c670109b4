/*
 * Base class for the remote Linux tools. connect opens an SSH command channel, builds hostInfo
 * from the hostnamectl output, and swaps osTools for the CentOS or Ubuntu implementation that
 * matches. execute passes each command to that channel. A RemoteErrorException is rethrown
 * unchanged, while any other failure is logged and reported as BaseException. command must be set
 * by connect or setCommand before execute or close is called.
 */
package com.lorrilio.tools.ssh.tools.base;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.tools.ssh.bean.base.HostInfo;
import com.lorrilio.tools.ssh.bean.base.OsType;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.command.SchCommand;
import com.lorrilio.tools.ssh.tools.command.base.SSHCommand;
import com.lorrilio.tools.ssh.tools.os.CentOSTools;
import com.lorrilio.tools.ssh.tools.os.UbuntuTools;
import com.lorrilio.tools.ssh.tools.os.base.OsTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseLinuxTools {

    protected Logger log = LoggerFactory.getLogger(getClass());

    protected SSHCommand command;
    protected HostInfo hostInfo;
    /**
     * Starts as the CentOS tools, bound to this instance. Any OS type other than CentOS or Ubuntu
     * keeps this default.
     */
    protected OsTools osTools = new CentOSTools().init(this);

    public void connect(String host, int port, String user, String password){
        this.command = new SchCommand();
        this.command.connect(host, port, user, password);
        try {
            // pick the OS specific tools from the hostnamectl output
            this.hostInfo = HostInfo.getHostInfo(execute("hostnamectl"));
            // The instanceof checks keep tools that already match instead of recreating them.
            if(this.hostInfo.getOsType().equals(OsType.CentOS) && !(this.osTools instanceof CentOSTools)) {
                this.osTools = new CentOSTools().init(this);
            }else if(this.hostInfo.getOsType().equals(OsType.Ubuntu) && !(this.osTools instanceof UbuntuTools)){
                this.osTools = new UbuntuTools().init(this);
            }
        }catch (Exception e){
            BaseException.throwException("获取Linux主机信息失败：{}", e.getMessage());
        }
    }

    public String execute(String cmd){
        // A timeout of 0 is passed through unchanged, and its meaning is left to the command
        // implementation.
        return execute(cmd, 0);
    }

    public String execute(String cmd, int timeout){
        try{
            return this.command.execute(cmd, timeout);
        }catch (RemoteErrorException e){
            throw e;
        }catch (Exception e){
            String message = String.format("执行命令[%s][%s]失败：%s", this.command.getName(), cmd, e.getMessage());
            this.log.error(message);
            BaseException.throwException(message);
        }
        // Reached only if BaseException.throwException returns without throwing.
        return null;
    }

    public void close(){
        this.command.close();
    }

    public void setCommand(SSHCommand command) {
        this.command = command;
    }
}
