/*
 * Last wizard page: it disables Previous, relabels Next as the finish button and shows a
 * completion message. Its next handler returns 9 instead of the 0 or 1 that the earlier pages
 * return.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp;

import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.action.AddGusenServerAction;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.base.BaseAddGusenStep;

import javafx.scene.control.Label;

public class AddGusenStep2 extends BaseAddGusenStep {

    public Label statusLabel;

    @Override
    public void setPageStatus(AddGusenServerAction addGusenServerAction) {
        addGusenServerAction.perBnt.setDisable(true);
        addGusenServerAction.nextBnt.setText("完成");
        statusLabel.setText("服务已添加，点击“完成”按钮关闭本页。");
    }

    @Override
    public int doNextBntClick() {
        //点完成就是关闭
        return 9;
    }
}
