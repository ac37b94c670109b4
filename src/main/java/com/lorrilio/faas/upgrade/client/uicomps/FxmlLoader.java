/*
 * Loads the FXML file that sits beside a class and bears its simple name, and returns the loaded
 * root.
 */
package com.lorrilio.faas.upgrade.client.uicomps;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;

public class FxmlLoader {

    public static <T> T load(Class<?> clazz) throws IOException {

        FXMLLoader loader = new FXMLLoader();
        // A relative name resolves against the class's package, so class Foo in a.b needs
        // a/b/Foo.fxml. The returned T is an unchecked cast, so a wrong type fails only where it
        // is used.
        URL url = clazz.getResource(clazz.getSimpleName() + ".fxml");
        loader.setLocation(url);

        return loader.load();
    }

}
