/*
 * Row bean for a firewall port table that holds port, protocol type, state, program and pid as
 * strings, plus a red clickable Text that disables the port. Clicking the Text runs the firewall
 * close call through JavaFxTools.loading and then removes this row from the shared list and
 * refreshes the table. If that call throws, a failure message is shown and the row stays.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.comps.bean;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Firewall;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;

import javafx.collections.ObservableList;
import javafx.scene.Cursor;
import javafx.scene.control.TableView;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class FireWallTable {
    public String port;

    public String type;

    public String state;

    public String program;

    public String pid;

    public Text operate;


   public FireWallTable(String port, String type,String state,String program,String pid, Stage stage, ObservableList<FireWallTable> fireWallTables, TableView<FireWallTable> tableView, ServerUtil serverUtil) {
       this.port = port;
       this.type = type;
       this.state = state;
       this.program = program;
       this.pid = pid;
       operate = new Text("禁用");
       operate.setCursor(Cursor.HAND);
       operate.setFill(Color.RED);
       operate.setOnMouseClicked(e -> {
           try {

               JavaFxTools.loading("正在禁用端口："+port, stage, () -> {
                   // The protocol is chosen after trimming and lowercasing, so " TCP " maps to
                   // TCP, while "udp" or any other value maps to UDP.
                   serverUtil.firewall.close(port, "tcp".equals(type.toLowerCase().trim()) ? Firewall.SOCKET_TYPE.TCP : Firewall.SOCKET_TYPE.UDP);
               });
           } catch (Exception e2) {
               JavaFxTools.fail("端口设置失败："+e2.getMessage(), stage);
               // Returning here skips the removal below, so a port that could not be disabled
               // keeps its row.
               return;
           }
           // The class does not override equals, so this removes exactly this row object.
           fireWallTables.remove(this);
           tableView.refresh();
       });
   }

    public String getPort() {
        return port;
    }

    public String getType() {
        return type;
    }

    public Text getOperate() {
        return operate;
    }

    public String getState() {
        return state;
    }

    public String getProgram() {
        return program;
    }

    public String getPid() {
        return pid;
    }
}
