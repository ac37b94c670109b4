/*
 * Holds a code and a name as JavaFX string properties, while the getters and setters read and
 * write plain strings through those properties so callers never handle the property objects.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ServerType {

    private final StringProperty code;
    private final StringProperty name;

    /**
     * Both properties exist from construction but hold null until the setters are called.
     */
    public ServerType() {
        this(null, null);
    }

    public ServerType(String code, String name) {
        this.code = new SimpleStringProperty(code);
        this.name = new SimpleStringProperty(name);
    }

    public String getCode() {
        return code.get();
    }

    public void setCode(String code) {
        this.code.set(code);
    }

    public String getName() {
        return name.get();
    }

    public void setName(String name) {
        this.name.set(name);
    }
}
