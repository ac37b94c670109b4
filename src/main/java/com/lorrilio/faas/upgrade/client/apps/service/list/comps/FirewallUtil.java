/*
 * Builds a modal window that lists the ports the server's firewall reports as open, joined with
 * the listening programs found by netstat, and lets the user open a further port or port range.
 * setting is the only entry point: it builds the table and stage, runs the listings over the given
 * connection, parses them, fills the rows and then wires the add-port link. The row list, table,
 * stage and connection are handed to every FireWallTable row, so rows and the add handler all work
 * on the same shared list. The connection is closed either when the first listing fails or when
 * the window is closed.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.comps;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Firewall;
import com.lorrilio.faas.upgrade.client.apps.service.list.comps.bean.FireWallTable;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * 防火墙端口设置工具
 */
public class FirewallUtil {

  /**
   * 初始化表格
   *
   * @return 表格
   */
  private static TableView<FireWallTable> initTable() {
    // PropertyValueFactory finds each column's value by the property name given, so these names
    // must match the properties FireWallTable exposes; the five text columns share one plain cell
    // factory.
    TableColumn<FireWallTable, String> portCol = new TableColumn<>("端口");
    portCol.setCellValueFactory(new PropertyValueFactory<>("port"));
    portCol.setCellFactory(JavaFxTools.getTableCell(null));
    portCol.setPrefWidth(100);
    TableColumn<FireWallTable, String> typeCol = new TableColumn<>("协议类型");
    typeCol.setCellValueFactory(new PropertyValueFactory<>("type"));
    typeCol.setCellFactory(JavaFxTools.getTableCell(null));
    typeCol.setPrefWidth(100);
    TableColumn<FireWallTable, String> stateCol = new TableColumn<>("状态");
    stateCol.setCellValueFactory(new PropertyValueFactory<>("state"));
    stateCol.setCellFactory(JavaFxTools.getTableCell(null));
    stateCol.setPrefWidth(100);
    TableColumn<FireWallTable, String> programCol = new TableColumn<>("监听程序");
    programCol.setCellValueFactory(new PropertyValueFactory<>("program"));
    programCol.setCellFactory(JavaFxTools.getTableCell(null));
    programCol.setPrefWidth(120);
    TableColumn<FireWallTable, String> pidCol = new TableColumn<>("PID");
    pidCol.setCellValueFactory(new PropertyValueFactory<>("pid"));
    pidCol.setCellFactory(JavaFxTools.getTableCell(null));
    pidCol.setPrefWidth(100);
    // This column holds a Text node rather than a string, so it uses the generic cell factory and
    // is centred.
    TableColumn<FireWallTable, Text> operateCol = new TableColumn<>("操作");
    operateCol.setCellValueFactory(new PropertyValueFactory<>("operate"));
    operateCol.setCellFactory(JavaFxTools.getTableCellGeneric(Pos.CENTER));
    operateCol.setPrefWidth(100);
    TableView<FireWallTable> table = new TableView<>();
    table.getColumns().add(portCol);
    table.getColumns().add(typeCol);
    table.getColumns().add(stateCol);
    table.getColumns().add(programCol);
    table.getColumns().add(pidCol);
    table.getColumns().add(operateCol);
    return table;
  }

  /**
   * 初始化窗口
   *
   * @return 窗口
   */
  private static Stage initStage() {
    // The stage is owned by the primary stage and is application-modal, so the main window stays
    // blocked while the firewall window is open.
    Stage stage = new Stage();
    stage.setTitle("防火墙设置");
    stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
    stage.initModality(Modality.APPLICATION_MODAL);
    stage.setResizable(false);
    stage.getIcons().add(new Image("/images/titleicon/firewall.png"));
    return stage;
  }

  /**
   * 防火墙设置
   *
   * @param serverUtil 服务器连接
   */
  public static void setting(ServerUtil serverUtil) {
    // The table and stage are built first because every row created below needs references to
    // them.
    TableView<FireWallTable> table = initTable();
    Stage stage = initStage();
    String output = null;
    try {
      // If the listing fails, the method returns before the window is shown.
      output = serverUtil.linux.execute(new String[] {"netstat -tunlp"});
    } catch (Exception e) {
      JavaFxTools.fail("读取防火墙端口列表失败：" + e.getMessage());
      serverUtil.close();
      return;
    }
    // Each line is trimmed before splitting, so a trailing carriage return or leading spaces do
    // not create empty columns.
    String lines[] = output.split("\n");
    Map<String, String[]> map = new HashMap<>();
    // 解析监听端口
    for (String line : lines) {
      String cols[] = line.trim().split("\\s+", 7);
      // Lines with any other column count are skipped. When two lines produce the same key, such
      // as tcp and tcp6 on one port, the later line overwrites the earlier one.
      if (cols.length == 6 || cols.length == 7) {
        // 端口号
        String port = StringUtil.substringAfterLast(cols[3], ":");
        // 状态
        String state = cols.length == 7 ? cols[5] : null;
        // 程序
        String program = StringUtil.substringAfter(cols[cols.length - 1], "/");
        // PID
        String pid = StringUtil.substringBefore(cols[cols.length - 1], "/");
        // The key is the port with its protocol, so TCP and UDP listeners on the same port stay apart.
        map.put(port + "/" + cols[0].replaceAll("\\d+$", "").toLowerCase(), new String[] {state, program, pid});
      }
    }
    // 防火墙端口列表
    String firewallOutput = serverUtil.linux.execute(new String[] {ShellCmd.firewallList()});
    // A blank firewall listing leaves this array empty, so the table opens with no rows.
    String[] ports = {};
    if (!StringUtil.isBlank(firewallOutput)) {
      // Each entry is expected as "port/protocol", for example "8080/tcp". A range entry such as
      // "8000-8010/tcp" never matches a listener key.
      ports = firewallOutput.split("\\s+");
    }
    ObservableList<FireWallTable> data = FXCollections.observableArrayList();
    // For the entry "22/tcp", port is "22" and the lookup key is "22/tcp", which picks up the
    // listener parsed above.
    for (String entry : ports) {
      String parts[] = entry.split("/");
      String port = parts[0];
      String[] info = map.get(port + "/" + parts[1].toLowerCase());
      // Open ports with no listener show empty state, program and pid.
      if (null == info) {
        data.add(new FireWallTable(port, parts[1], null, null, null, stage, data, table, serverUtil));
      } else {
        data.add(new FireWallTable(port, parts[1], info[0], info[1], info[2], stage, data, table, serverUtil));
      }
    }
    // All rows are added before the list is attached, and the same list object is later appended
    // to by the add handler.
    table.setItems(data);
    Text text = new Text("添加端口");
    text.setCursor(Cursor.HAND);
    text.setFill(Color.BLUE);
    // The clickable text sits above the table and serves as the add-port link.
    VBox box = new VBox(text, table);
    VBox.setMargin(text, new Insets(0, 5, 5, 0));
    box.setPadding(new Insets(0, 20, 15, 20));
    Scene scene = new Scene(box);
    stage.setScene(scene);
    stage.show();
    // The handler is attached after show(), which is harmless because clicks are only delivered
    // once the window is visible and interacting.
    text.setOnMouseClicked(event -> {
      Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
      alert.initOwner(stage);
      alert.setTitle("防火墙开放端口");
      alert.setHeaderText(null);
      ChoiceBox<String> choice = new ChoiceBox<>();
      JavaFxTools.setChoiceBoxWidth(choice, 150);
      List<String> typeList = new ArrayList<>();
      typeList.add("TCP");
      typeList.add("UDP");
      choice.getItems().addAll(typeList);
      choice.getSelectionModel().selectFirst();
      Label typeLabel = new Label("协议类型");
      typeLabel.setPrefWidth(60);
      HBox typeRow = new HBox();
      typeRow.getChildren().addAll(typeLabel, choice);
      typeRow.setSpacing(20);
      typeRow.setAlignment(Pos.CENTER_LEFT);
      Label portLabel = new Label("端口");
      portLabel.setPrefWidth(60);
      TextField portField = new TextField();
      portField.setPrefWidth(150);
      HBox portRow = new HBox();
      portRow.getChildren().addAll(portLabel, portField);
      portRow.setSpacing(20);
      portRow.setAlignment(Pos.CENTER_LEFT);
      VBox content = new VBox(typeRow, portRow);
      content.setSpacing(10);
      alert.getDialogPane().setContent(content);
      // showAndWait blocks the click handler until the dialog closes, so the field values read
      // below are the final input.
      Optional<ButtonType> result = alert.showAndWait();
      String portText = null;
      String protocol = null;
      // Only OK continues; cancelling leaves the table unchanged.
      if (result.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
        // Surrounding spaces are removed, so " 8080 " is checked and sent as "8080".
        portText = portField.getText().trim();
        protocol = choice.getSelectionModel().getSelectedItem().trim();
        final String port = portText;
        final String socketType = protocol;
        if (StringUtil.isBlank(port)) {
          JavaFxTools.fail("端口不能为空", stage);
          return;
        }
        // "a-b" is a range whose ends must be strictly between 1 and 65535 with a < b. "8000-8010"
        // passes, while "8010-8000" and "1-100" fail. More than one dash is rejected. "-5" splits
        // into "" and "5" and fails parsing.
        String range[] = port.split("-");
        try {
          if (range.length == 2) {
            // Each bound is parsed again at every comparison; any non-numeric part throws
            // NumberFormatException and is reported by the catch below.
            boolean valid = Integer.valueOf(range[0]) > 1 && Integer.valueOf(range[0]) < 65535;
            valid = valid && Integer.valueOf(range[1]) > 1 && Integer.valueOf(range[1]) < 65535;
            valid = valid && Integer.valueOf(range[0]) < Integer.valueOf(range[1]);
            if (!valid) {
              JavaFxTools.fail("端口范围输入有误，请检查" + port, stage);
              return;
            }
          } else if (range.length == 1) {
            // A single port may be anywhere from 1 to 65535 inclusive.
            if (Integer.valueOf(port) < 1 || Integer.valueOf(port) > 65535) {
              JavaFxTools.fail("输入有误，端口应该在1到65535之间", stage);
              return;
            }
          } else {
            JavaFxTools.fail("端口输入有误，请检查" + port, stage);
            return;
          }
        } catch (NumberFormatException ex) {
          // 非数字的端口输入
          JavaFxTools.fail("端口输入有误，请检查" + port, stage);
          return;
        }
        // 开放端口并重新加载防火墙
        try {
          // The port text is passed on exactly as typed, so a range such as "8000-8010" reaches
          // firewallAdd unchanged; the protocol choice is mapped to the TCP or UDP enum.
          JavaFxTools.loading("正在开放端口：" + port, stage, () -> {
            // Add and reload go in one execute call so that the reload runs after the add.
            serverUtil.linux.execute(new String[] {
                ShellCmd.firewallAdd(port, "TCP".equals(socketType) ? Firewall.SOCKET_TYPE.TCP : Firewall.SOCKET_TYPE.UDP),
                ShellCmd.firewallReload()});
          });
        } catch (Exception ex) {
          // Failure here returns before any row is added, so the table only grows after the remote
          // commands complete without throwing.
          JavaFxTools.fail("端口设置失败：" + ex.getMessage(), stage);
          return;
        }
        // The row is appended locally with the protocol lowercased to match the listing format.
        // Listener columns stay empty until the window is reopened.
        data.add(new FireWallTable(port, socketType.toLowerCase(), null, null, null, stage, data, table,
            serverUtil));
        // Refresh redraws the table after the new row is appended to its backing list.
        table.refresh();
      }
    });
    // The connection passed in stays open until this window closes.
    stage.setOnCloseRequest(event -> {
      // Closing the window releases the connection passed in by the caller, so the caller must not
      // reuse it afterwards.
      serverUtil.close();
    });
  }


}
