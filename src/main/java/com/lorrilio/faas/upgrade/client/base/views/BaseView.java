/*
 * Base JavaFX view type that extends the FXML view support class.
 */
package com.lorrilio.faas.upgrade.client.base.views;

import de.felixroske.jfxsupport.AbstractFxmlView;

public class BaseView extends AbstractFxmlView {
}
