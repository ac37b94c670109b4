/*
 * JavaFX controller for the main window: it builds the left menu from a bundled JSON list, opens
 * one tab per menu entry and holds the home tab's server board. initialize fills the menu and
 * binds sizes, then queues icon, upgrade, authorisation and project loading on the FX thread.
 * Clicking a menu button focuses it, then reuses the tab whose menu id matches or creates one from
 * the Spring bean the menu names, calling its onCreate. focusedLeftMenuButton is the state shared
 * by the click and tab-close handlers. initProjectInfo, run once a project is loaded, rebuilds the
 * board and re-runs onCreate on every open action tab.
 */
package com.lorrilio.faas.upgrade.client.apps.home.main.action;

import com.lorrilio.faas.upgrade.client.apps.gusen.comps.PublishUtil;
import com.lorrilio.faas.upgrade.client.apps.home.main.control.LeftMenuButtonControl;
import com.lorrilio.faas.upgrade.client.apps.home.main.control.MainTabPage;
import com.lorrilio.faas.upgrade.client.apps.home.main.control.ServerBoardTilePane;
import com.lorrilio.faas.upgrade.client.apps.home.main.tools.AuthUtils;
import com.lorrilio.faas.upgrade.client.apps.home.main.tools.UpGradeUtils;
import com.lorrilio.faas.upgrade.client.apps.home.main.views.MainView;
import com.lorrilio.faas.upgrade.client.apps.project.tools.ProjectUtils;
import com.lorrilio.faas.upgrade.client.apps.service.list.action.ServiceListAction;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.modules.menu.LeftMenu;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.utils.windows.WinTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.felixroske.jfxsupport.FXMLController;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 功能：主程序入口
 *
 */
@FXMLController
public class MainAction extends BaseAction {

  /**
   * Spring-injected view handed back by getView, so BaseAction works with this controller's own
   * view.
   */
  @Autowired
  private MainView mainView;

  /**
   * Not annotated, but initialize dereferences it, so the FXML loader (which also fills public
   * fields) must have set it before then.
   */
  public ScrollPane homeScrollContext;

  @FXML
  private TabPane tabPane;

  @FXML
  private Pane userHeadPane;

  @FXML
  private VBox leftMenus;

  /**
   * Fixed home tab whose content is the server board; initProjectInfo and shutdown read and
   * replace that content.
   */
  @FXML
  private Tab homePage;

  @FXML
  private CheckBox advanceCheckBox;

  /**
   * Enabled by initProjectInfo once a project has been loaded.
   */
  @FXML
  private Button saveProjectBnt;

  /**
   * 菜单是获得焦点的控件。
   */
  private LeftMenuButtonControl focusedLeftMenuButton = null;

  @Override
  public BaseView getView() {
    return mainView;
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    super.initialize(location, resources);

    // The home scroll area follows the tab pane's preferred size, so the two resize together.
    homeScrollContext.prefWidthProperty().bind(tabPane.prefWidthProperty());
    homeScrollContext.prefHeightProperty().bind(tabPane.prefHeightProperty());

    //加载左边菜单
    loadMenuItem();
    // Runs on the FX thread after initialize has returned; the steps run in order, and the early
    // return below skips every later step.
    Platform.runLater(() -> {
      // 如果有logo则替换默认logo
      File iconFile = new File(String.format("%s/logo.png", System.getProperty("user.dir")));
      if (iconFile.exists()) {
        try (FileInputStream iconStream = new FileInputStream(iconFile)) {
          // Replaces the icon at index 0, so the stage must already carry one; any failure is only
          // logged and the default icon stays.
          RunDataTools.getInstance().getPrimaryStage().getIcons().set(0, new Image(iconStream));
        } catch (Exception e) {
          log.error("加载自定义图标失败：" + e.getMessage());
        }
      }

      // Only when running from a jar: a true result from the upgrade check ends here, skipping
      // authorisation, title and project loading.
      if (WinTools.isJar()) {
        boolean check = UpGradeUtils.check();
        if (check) {
          return;
        }
      }
      // 授权检查
      AuthUtils.checkAuth();

      String expireDate = new SimpleDateFormat("yyyy-MM-dd").format(AuthUtils.auth.getExpireDate());

      // 更新title，增加授权信息
      String title = String.format("谷神服务运维平台 -- [ %s ] [ %s ]", AuthUtils.auth.getCorpName(), expireDate);
      // The title shows the corporate name and the expiry date, formatted as year-month-day, from
      // the authorisation just checked, so checkAuth must run first.
      RunDataTools.getInstance().getPrimaryStage().setTitle(title);

      //加载.gdfaas文件
      ProjectUtils.openLoadProjectPage(this);
    });

    // Selected stores mode 1, cleared stores mode 0; the menu already built by loadMenuItem does
    // not change until restart.
    advanceCheckBox.setOnAction(e -> {
      RunDataTools.getInstance().setUserMode(advanceCheckBox.isSelected() ? 1 : 0);
      JavaFxTools.info("切换成功，需保存后重启生效！");
    });
    // Restores the box from the stored mode; setSelected does not fire onAction, so no message
    // appears at startup.
    if (RunDataTools.getInstance().getUseMode() == 1) {
      advanceCheckBox.setSelected(true);
    }

  }

  /**
   * Builds a small undecorated card with the user's name and expiry date and shows it while the
   * pointer is over userHeadPane.
   */
  protected void initUserHead() {
    RunDataTools runData = RunDataTools.getInstance();
    Stage stage = new Stage();

    //设置显示区域
    stage.initOwner(runData.getPrimaryStage());
    stage.setResizable(false);
    stage.initStyle(StageStyle.TRANSPARENT);

    // Both values fall back to null when no user or authorisation is stored.
    String userName = runData.getUser() != null ? runData.getUser().getUserName() : null;
    String expireDate = runData.getAuth() != null ? new SimpleDateFormat("yyyy-MM-dd").format(runData.getAuth().getEndDate()) : null;
    Text userNameText = new Text(userName);
    Text expireText = new Text(String.format("有效期：%s", expireDate));
    userNameText.setFont(Font.font(null, FontWeight.BOLD, 18));
    expireText.setFont(new Font(12));

    VBox headBox = new VBox(
        new ImageView(new Image("/images/main/userhead.png")),
        userNameText,
        expireText
    );
    headBox.setAlignment(Pos.CENTER);
    headBox.setSpacing(15);
    // Fixed 150 by 190 size, so the card never grows with its text.
    headBox.setMinSize(150, 190);
    headBox.setMaxSize(150, 190);
    headBox.setStyle("-fx-background-color: #f6f5ec;-fx-border-radius:3px;-fx-background-radius: 3px;");

    stage.setScene(new Scene(headBox));

    userHeadPane.setCursor(Cursor.HAND);
    // Entering the pane shows the card; any other hover change closes it. Position is stage origin
    // plus scene offset plus pane layout position, shifted 120 left and 55 down: stage at
    // (100,50), scene at (0,30), pane at (900,10) gives (880,145).
    userHeadPane.hoverProperty().addListener((observableValue, oldValue, focused) -> {
      if (focused && !stage.isShowing()) {
        Stage primaryStage = runData.getPrimaryStage();
        Double x = primaryStage.getX() + primaryStage.getScene().getX() + userHeadPane.getLayoutX() - 120;
        Double y = primaryStage.getY() + primaryStage.getScene().getY() + userHeadPane.getLayoutY() + 55;

        stage.setX(x);
        stage.setY(y);

        stage.show();
      } else {
        stage.close();
      }
    });

    userHeadPane.setOnMouseClicked(event -> {

    });
  }

  /**
   * 加载左则菜单
   */
  private void loadMenuItem() {
    // Reads menus.json from the classpath; a missing file or undecodable bytes leave the menu
    // empty without any error shown.
    byte[] bytes = FileUtil.readResourceFile("/menus.json");
    if (null == bytes) {
      return;
    }

    String json = null;
    try {
      json = new String(bytes, "utf-8");
    } catch (UnsupportedEncodingException e) {
      return;

    }

    Gson gson = new Gson();
    Type type = new TypeToken<List<LeftMenu>>() {
    }.getType();

    // Parsed as a JSON array of LeftMenu objects and added in file order.
    List<LeftMenu> menus = gson.fromJson(json, type);

    int useMode = RunDataTools.getInstance().getUseMode();

    for (LeftMenu menu : menus) {
      // An entry is shown only if its useMode value contains the current mode as text: with mode
      // 1, an entry whose useMode contains "1" is added and one holding only "0" is skipped.
      if (!menu.getUseMode().contains(String.valueOf(useMode))) {
        continue;
      }
      addLeftMenuItem(menu);
    }
  }

  /**
   * 加载树干菜单项目
   *
   * @param menu
   */
  private void addLeftMenuItem(LeftMenu menu) {
    // Each button carries its LeftMenu, which later links it to its tab through the menu id.
    LeftMenuButtonControl leftMenuButton = new LeftMenuButtonControl();
    leftMenuButton.setMenu(menu);
    leftMenuButton.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent event) {
        //点击树干菜单项目。
        onLeftMenuButtonClick(event);
      }
    });
    // Mirrors the hover state into the button's own styling.
    leftMenuButton.hoverProperty().addListener(((observable, oldValue, newValue) -> {
      leftMenuButton.setHovers(newValue);
    }));
    leftMenuButton.setCursor(Cursor.HAND);
    // Appended in menu order; getLeftMainButton relies on leftMenus holding only these buttons.
    leftMenus.getChildren().add(leftMenuButton);
  }

  /**
   * 点击树干菜单项目。
   *
   * @param event
   */
  private void onLeftMenuButtonClick(ActionEvent event) {
    if (null != focusedLeftMenuButton) {
      focusedLeftMenuButton.setFocus(false);
    }
    // The handler is attached only to menu buttons, so the event target is the clicked button.
    LeftMenuButtonControl leftMenuButton = (LeftMenuButtonControl) event.getTarget();
    changeTab(leftMenuButton);
  }

  /**
   * 点击菜单按钮事件
   *
   * @param leftMenuButton
   */
  private void changeTab(LeftMenuButtonControl leftMenuButton) {
    if (null != focusedLeftMenuButton) {
      focusedLeftMenuButton.setFocus(false);
    }
    // Focus moves before the project check, so the clicked button stays highlighted even when no
    // tab opens.
    focusedLeftMenuButton = leftMenuButton;
    focusedLeftMenuButton.setFocus(true);

    LeftMenu menu = focusedLeftMenuButton.getMenu();

    if (null == RunDataTools.getInstance().getCurrentProject()) {
      JavaFxTools.fail("请先加载项目！");
      return;
    }

    // menu.getView() names the Spring bean; it must be a BaseAction, and its view fills the tab.
    BaseAction action = (BaseAction) applicationContext.getBean(menu.getView());
    MainTabPage tabPage = findTabPage(menu);
    // onCreate runs only when the tab is first created; an existing tab is just selected again.
    if (null == tabPage) {
      tabPage = createTabPage(menu, action);
      action.onCreate();
    }

    changeTabPage(tabPage);
  }

  /**
   * 切换tab页，显示tab主页。
   *
   * @param tabPage
   */
  private void changeTabPage(MainTabPage tabPage) {
    SingleSelectionModel selectionModel = tabPane.getSelectionModel();
    selectionModel.select(tabPage);
  }

  /**
   * 创建tab页面
   *
   * @param menu
   * @param action
   */
  private MainTabPage createTabPage(LeftMenu menu, final BaseAction action) {
    MainTabPage tabPage = new MainTabPage();
    tabPage.setMenu(menu);
    // Stores the action on the tab so initProjectInfo can re-run its onCreate after a project
    // reload.
    tabPage.setUserData(action);
    tabPage.setOnClosed(new EventHandler<Event>() {
      @Override
      public void handle(Event event) {
        // Menu focus is cleared before the action's own onClose runs.
        onTabClose(event);
        action.onClose();
      }
    });

    tabPane.getTabs().add(tabPage);

    BaseView view = action.getView();
    // The view root must be a Region; its preferred size follows the tab pane's actual width and
    // height.
    Region region = (Region) view.getView();
    region.prefWidthProperty().bind(tabPane.widthProperty());
    region.prefHeightProperty().bind(tabPane.heightProperty());

    tabPage.setContent(region);

    return tabPage;
  }

  /**
   * Tab 关闭事件
   *
   * @param event
   */
  private void onTabClose(Event event) {
    EventTarget target = event.getTarget();
    // Only MainTabPage tabs are linked to a menu button; other tabs are ignored.
    if (!(target instanceof MainTabPage)) {
      return;
    }

    MainTabPage tabPage = (MainTabPage) target;
    LeftMenuButtonControl leftMenuButton = getLeftMainButton(tabPage.getMenu());
    if (null == leftMenuButton) {
      return;
    }
    // Only the highlighted button loses focus; closing a tab whose button is not focused leaves
    // the current highlight alone.
    if (!leftMenuButton.equals(focusedLeftMenuButton)) {
      return;
    }
    leftMenuButton.setFocus(false);
    focusedLeftMenuButton = null;
  }

  /**
   * 通过菜单对象获得左边菜单树的某个叶子控件
   *
   * @param menu
   * @return
   */
  private LeftMenuButtonControl getLeftMainButton(LeftMenu menu) {
    if (null == menu) {
      return null;
    }
    // Raw cast of the children list: every child must be a LeftMenuButtonControl, or the loop
    // fails with a ClassCastException.
    List<LeftMenuButtonControl> list = (List) leftMenus.getChildren();
    if (null == list) {
      return null;
    }
    for (LeftMenuButtonControl leftMenuButton : list) {
      if (null == leftMenuButton) {
        continue;
      }
      if (null == leftMenuButton.getMenu()) {
        continue;
      }
      // Matches by menu id with equals, so each button's menu id must be non-null.
      if (!leftMenuButton.getMenu().getId().equals(menu.getId())) {
        continue;
      }
      return leftMenuButton;
    }
    return null;
  }

  /**
   * 在程序的tab列表中查找到某个菜单的tab页
   *
   * @param menu
   * @return
   */
  private MainTabPage findTabPage(LeftMenu menu) {
    // Only MainTabPage tabs are compared, by menu id, and the first match is returned.
    for (Iterator iterator = tabPane.getTabs().iterator(); iterator.hasNext(); ) {
      Tab tab = (Tab) iterator.next();
      if (tab instanceof MainTabPage) {
        MainTabPage tabPage = (MainTabPage) tab;
        if (StringUtil.equals(tabPage.getMenu().getId(), menu.getId())) {
          return tabPage;
        }
      }
    }
    return null;
  }

  /**
   *
   * @param event
   */
  public void fileCloseItemClick(ActionEvent event) {
    System.out.println("=========>");
  }

  /**
   * 界面加载完成后初始化服务列表信息
   */
  public void initProjectInfo() {
    //加载服务列表
    ServiceListAction serviceListAction = (ServiceListAction) applicationContext.getBean("serviceListAction");
    // The service list is filled first, and only if the bean is found.
    if (null != serviceListAction) {
      serviceListAction.initInfo();
    }

    saveProjectBnt.setDisable(false);

    // The old board is stopped before a new ServerBoardTilePane replaces it; shutdown stops the
    // current board the same way.
    Node content = homePage.getContent();
    if (content instanceof ServerBoardTilePane) {
      ServerBoardTilePane boardPane = (ServerBoardTilePane) content;
      boardPane.stop();
    }

    homePage.setContent(new ServerBoardTilePane(tabPane));

    // Every tab carrying an action re-runs onCreate, so tabs opened earlier set themselves up
    // again for the loaded project; tabs without user data are skipped.
    for (Iterator iterator = tabPane.getTabs().iterator(); iterator.hasNext(); ) {
      Tab tab = (Tab) iterator.next();
      if (null != tab.getUserData()) {
        BaseAction action = (BaseAction) tab.getUserData();
        action.onCreate();
      }
    }
  }

  /**
   * 创建新项目
   *
   * @param event
   */
  public void newProject(ActionEvent event) {
    // Starts a new project, passing null to ProjectUtils.newProject.
    ProjectUtils.newProject(null);
  }

  /**
   * 打开项目
   *
   * @param event
   */
  public void impProject(ActionEvent event) {
    // Opens the same project-loading page that initialize shows at startup.
    ProjectUtils.openLoadProjectPage(this);
  }

  /**
   * 保存项目
   *
   * @param event
   */
  public void saveProject(ActionEvent event) {
    ProjectUtils.saveProject();
  }

  /**
   * 发布服务
   *
   * @param event
   */
  public void publish(ActionEvent event) {
    PublishUtil.publish();
  }

  /**
   * 修改密码
   *
   * @param event
   */
  public void changePassword(ActionEvent event) {
    // Prompts with the current password; a blank result keeps the old one, and a new one only
    // reaches the file when the project is saved.
    String password = JavaFxTools.passwordDialog(RunDataTools.getInstance().getDatapass(), "修改项目文件密码", null);
    if (StringUtil.isNotBlank(password)) {
      RunDataTools.getInstance().setDatapass(password);
      JavaFxTools.info("项目文件密码更新成功，保存项目生效！");
    }
  }

  /**
   * 使用帮助
   *
   * @param event
   */
  public void helpDoc(ActionEvent event) {
    // Opens the help page in the system browser through HostServices.
    RunDataTools.getInstance().getHostServices().showDocument("http://docs.example/docs/gdfaas/gdfaas-1d99apha3d014");
  }

  /**
   * 开发者中心
   *
   * @param event
   */
  public void devCenter(ActionEvent event) {
    // The developer centre address comes from AppProperty.
    RunDataTools.getInstance().getHostServices().showDocument(AppProperty.getCenterUrl());
  }

  /**
   * 打开官网
   *
   * @param event
   */
  public void goldenSoft(ActionEvent event) {
    RunDataTools.getInstance().getHostServices().showDocument("http://www.vendor.example");
  }

  public void shutdown() {
    // Does nothing unless the home tab currently holds a server board.
    Node content = homePage.getContent();
    if (!(content instanceof ServerBoardTilePane)) {
      return;
    }
    ServerBoardTilePane boardPane = (ServerBoardTilePane) content;
    boardPane.stop();
  }
}
