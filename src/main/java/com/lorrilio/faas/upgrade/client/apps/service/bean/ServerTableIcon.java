package com.lorrilio.faas.upgrade.client.apps.service.bean;

import javafx.scene.image.Image;

public class ServerTableIcon {
    private String name;
    private Image img;
    
    public ServerTableIcon() {
        
    }
    
    /**
     * Loads the image right away. A path without a URL scheme is looked up on the classpath, and a
     * bad or missing resource makes the Image constructor throw IllegalArgumentException.
     */
    public ServerTableIcon(String name,String pitureUrl) {
        this.setName(name);
        this.setImg(new Image(pitureUrl));
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the img
     */
    public Image getImg() {
        return img;
    }

    /**
     * @param img the img to set
     */
    public void setImg(Image img) {
        this.img = img;
    }
}
