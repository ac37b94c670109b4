/*
 * Tile layout of ServiceInfoPane cards for the servers in the shared run data, filtered by an
 * optional server type, and owner of the single focused card. bind must run first: it stores the
 * ServiceListAction, listens to the server list and shows all servers. setLastFocusCtrl calls the
 * stored parent, so it needs bind. Later list additions are added as cards while the type filter
 * still applies.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.control;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.list.action.ServiceListAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.TilePane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServiceListPane extends TilePane {
    protected final Log log = LogFactory.getLog(this.getClass());
    private ServiceListAction parent;
    private ServiceInfoPane lastFocusCtrl;
    private ObservableList<FxServer> serviceList;
    private String activeServerType;

    public ServiceListPane() {
        super();
    }
    public void bind(ServiceListAction parent){
        this.parent = parent;
        getChildren().clear();
        // Only a click on the pane's own empty area, not on a card, clears the focus.
        this.setOnMouseClicked(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent mouseEvent) {
                if( mouseEvent.getTarget() instanceof ServiceListPane ){
                    ServiceListPane.this.setLastFocusCtrl(null);
                }
            }
        });
        this.serviceList = RunDataTools.getInstance().getData().getServers();
        serviceList.addListener(new ListChangeListener<FxServer>() {
            public void onChanged(ListChangeListener.Change<? extends FxServer> change) {
                onListChanged(change);
            }
        });

        // A null type shows every server.
        loadServiceList(null);
    }

    public void loadServiceList(String serverType){
        this.activeServerType = serverType;
        getChildren().clear();
        for(FxServer server : serviceList){
            // A blank or null type matches every server; otherwise the server's type must equal it
            // exactly.
            if(StringUtil.isBlank(serverType) || serverType.equals(server.getServerType())){
                ServiceInfoPane pane = new ServiceInfoPane(this, server);
                getChildren().add(pane);
            }
        }

    }

    /**
     * The old card is unfocused before the new one is stored and focused. The parent is notified
     * even when pane is null, which means nothing is focused.
     */
    public void setLastFocusCtrl(ServiceInfoPane pane) {
        if(null != this.lastFocusCtrl ){
            this.lastFocusCtrl.setFocus(false);
        }
        this.lastFocusCtrl = pane;
        if(null != pane) {
            pane.setFocus(true);
        }
        this.parent.onServerFocusChange(pane);
    }

    public FxServer getCurServer() {
        // Null when no card is focused.
        if(null ==  lastFocusCtrl){
            return null;
        }
        return lastFocusCtrl.getServer();
    }

    private void onListChanged(ListChangeListener.Change<? extends FxServer> change) {
        if(null == change){return;}
        // Each call to next moves to the following sub-change and must come before wasAdded or
        // wasRemoved is queried.
        while (change.next()) {
            if(change.wasAdded()){
                // Each added element that matches the active type gets a card, and it is appended
                // at the end whatever its list position.
                for (FxServer server : change.getAddedSubList()) {
                    if(StringUtil.isBlank(activeServerType) || activeServerType.equals(server.getServerType())){
                        ServiceInfoPane pane = new ServiceInfoPane(this, server);
                        getChildren().add(pane);
                    }
                }
            }
            if(change.wasRemoved()) {
                // a removal is taken to concern the currently focused server
                getChildren().remove(this.lastFocusCtrl);
            }
        }
    }
}
