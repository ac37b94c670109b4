/*
 * Points the inherited splash screen at the startup image on the classpath.
 */
package com.lorrilio.faas.upgrade.client.uicomps.splash;

import de.felixroske.jfxsupport.SplashScreen;

public class StartSplashScreen extends SplashScreen {
    @Override
    public String getImagePath() {
        return "/images/main/guide.png";
    }
}
