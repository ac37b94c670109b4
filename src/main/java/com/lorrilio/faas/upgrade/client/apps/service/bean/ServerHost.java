/*
 * Holds ten descriptive text values about a host, each wrapped in a JavaFX StringProperty so UI
 * code can bind to them. There are no setters, so values change only through the returned
 * properties; FxServer reads the architecture and operating-system properties to derive a
 * ServerArchAndOs.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ServerHost {
    /**
     * Fields are final and always non-null property objects, even when built from null strings.
     */
    private final StringProperty taticHostname;
    private final StringProperty iconname;
    private final StringProperty chassis;
    private final StringProperty machineId;
    private final StringProperty bootId;
    private final StringProperty virtualization;
    private final StringProperty operatingSystem;
    private final StringProperty cpeOsName;
    private final StringProperty kernel;
    private final StringProperty architecture;
    
    /**
     * Every property is created but holds a null value.
     */
    public ServerHost() {
        this(null, null, null, null, null, null, null, null, null, null);
    }
    
    public ServerHost(String taticHostname, String iconname, String chassis, String machineId,
            String bootId, String virtualization, String operatingSystem, String cpeOsName, String kernel,
            String architecture) {
        this.taticHostname   = new SimpleStringProperty(taticHostname);
        this.iconname        = new SimpleStringProperty(iconname);
        this.chassis         = new SimpleStringProperty(chassis);
        this.machineId       = new SimpleStringProperty(machineId);
        this.bootId          = new SimpleStringProperty(bootId);
        this.virtualization  = new SimpleStringProperty(virtualization);
        this.operatingSystem = new SimpleStringProperty(operatingSystem);
        this.cpeOsName       = new SimpleStringProperty(cpeOsName);
        this.kernel          = new SimpleStringProperty(kernel);
        this.architecture    = new SimpleStringProperty(architecture);
    }

    public StringProperty getTaticHostnameProperty() {
        return taticHostname;
    }
    public StringProperty getIconnameProperty() {
        return iconname;
    }
    public StringProperty getChassisProperty() {
        return chassis;
    }
    public StringProperty getMachineIdProperty() {
        return machineId;
    }
    /**
     * Despite its name this returns the bootId property.
     */
    public StringProperty getNootIdProperty() {
        return bootId;
    }
    public StringProperty getVirtualizationProperty() {
        return virtualization;
    }
    /**
     * Its text is matched against version patterns in FxServer and against OS names in
     * ServerArchAndOs.
     */
    public StringProperty getOperatingSystemProperty() {
        return operatingSystem;
    }
    public StringProperty getCpeOsNameProperty() {
        return cpeOsName;
    }
    public StringProperty getKernelProperty() {
        return kernel;
    }
    /**
     * Read by FxServer as the raw architecture string, for example "x86_64".
     */
    public StringProperty getArchitectureProperty() {
        return architecture;
    }
}
