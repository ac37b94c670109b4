/*
 * Root node of the server-type menu, whose children are ServiceListTreeItem entries, one for each
 * ServerType in the shared run data, each holding that type's code.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.control;

import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerType;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

public class ServiceListLeftMenu extends TreeItem<String> {

    private static ServiceListLeftMenu instance;
    private static ObservableList<ServerType> serverTypes;

    /**
     * Each call builds a fresh, expanded root from the current server types and overwrites the
     * static instance, so addTreeItem appends to the most recently built root.
     */
    public static synchronized ServiceListLeftMenu getInstance(){
        instance = new ServiceListLeftMenu();
        instance.setExpanded(true);
        serverTypes = RunDataTools.getInstance().getData().getServerTypes();
        for(ServerType serverType : serverTypes){
            ServiceListTreeItem item =  new ServiceListTreeItem(serverType.getName());
            item.setCode(serverType.getCode());
            instance.getChildren().add(item);
        }

        return instance;
    }

    private ServiceListLeftMenu(){
        super("根目录");
    }


    public void addTreeItem(String value){
        // A new GUID becomes the type code, stored both in run data and on the tree item, so the
        // item's code matches the stored type.
        String guid = StringUtil.GUID();
        RunDataTools.getInstance().getData().addServerTypes(guid, value);
        ServiceListTreeItem item =  new ServiceListTreeItem(value);
        item.setCode(guid);
        instance.getChildren().add(item);
    }

}
