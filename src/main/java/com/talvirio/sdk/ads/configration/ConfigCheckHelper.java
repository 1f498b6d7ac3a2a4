/*
 * Checks whether a class can be loaded by name. Class.forName also initialises the class, and
 * errors other than ClassNotFoundException still propagate.
 */
package com.talvirio.sdk.ads.configration;

public class ConfigCheckHelper {

    /**
     * Whether the class is on the class path.
     */
    public static boolean checkIfPackageMainClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
